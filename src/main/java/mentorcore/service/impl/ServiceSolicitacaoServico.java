package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSolicitacaoServico extends CoreService {
}
