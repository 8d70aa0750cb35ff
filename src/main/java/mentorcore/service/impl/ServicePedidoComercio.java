package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServicePedidoComercio extends CoreService {
}
