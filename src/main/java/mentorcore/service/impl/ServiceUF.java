package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceUF extends CoreService {
}
