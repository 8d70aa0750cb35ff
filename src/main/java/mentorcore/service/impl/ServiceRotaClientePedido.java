package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceRotaClientePedido extends CoreService {
}
