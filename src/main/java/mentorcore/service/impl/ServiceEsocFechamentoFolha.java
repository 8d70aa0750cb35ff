package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceEsocFechamentoFolha extends CoreService {
}
