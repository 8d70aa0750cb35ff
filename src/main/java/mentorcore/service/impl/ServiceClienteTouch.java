package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceClienteTouch extends CoreService {
}
