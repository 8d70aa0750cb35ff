package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceDevolucaoVendas extends CoreService {
}
