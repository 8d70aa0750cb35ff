package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceCnab extends CoreService {
}
