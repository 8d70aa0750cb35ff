package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceDevolucaoPedComercio extends CoreService {
}
