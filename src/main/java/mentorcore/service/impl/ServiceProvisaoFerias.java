package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceProvisaoFerias extends CoreService {
}
