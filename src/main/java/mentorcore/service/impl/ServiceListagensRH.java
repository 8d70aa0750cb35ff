package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceListagensRH extends CoreService {
}
