package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceNecessidadeCompra extends CoreService {
}
