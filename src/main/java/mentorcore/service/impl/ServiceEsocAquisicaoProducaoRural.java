package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceEsocAquisicaoProducaoRural extends CoreService {
}
