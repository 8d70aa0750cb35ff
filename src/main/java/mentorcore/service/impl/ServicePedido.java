package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServicePedido extends CoreService {
}
