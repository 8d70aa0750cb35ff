package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceGradeCor extends CoreService {
}
