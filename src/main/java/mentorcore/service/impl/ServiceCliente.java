package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceCliente extends CoreService {
}
