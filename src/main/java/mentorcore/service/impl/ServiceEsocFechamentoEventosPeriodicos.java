package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceEsocFechamentoEventosPeriodicos extends CoreService {
}
