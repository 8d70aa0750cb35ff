package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceCFOP extends CoreService {
}
