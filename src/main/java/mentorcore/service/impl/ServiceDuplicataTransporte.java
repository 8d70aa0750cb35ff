package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceDuplicataTransporte extends CoreService {
}
