package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceListagemBaseCalculo extends CoreService {
}
