package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSeguroCTeCliente extends CoreService {
}
