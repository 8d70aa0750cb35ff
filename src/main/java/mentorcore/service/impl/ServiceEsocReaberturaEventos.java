package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceEsocReaberturaEventos extends CoreService {
}
