package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSpedEcf extends CoreService {
}
