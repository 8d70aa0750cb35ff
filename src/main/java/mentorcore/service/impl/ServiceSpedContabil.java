package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSpedContabil extends CoreService {
}
