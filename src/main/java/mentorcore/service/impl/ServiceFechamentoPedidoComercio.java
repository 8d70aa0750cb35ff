package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceFechamentoPedidoComercio extends CoreService {
}
