package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceUnificacaoPedido extends CoreService {
}
