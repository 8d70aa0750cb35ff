package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceListagemCtePorFatura extends CoreService {
}
