package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServicePagamentoDecTerceiroSalario extends CoreService {
}
