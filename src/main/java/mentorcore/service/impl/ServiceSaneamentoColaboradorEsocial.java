package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSaneamentoColaboradorEsocial extends CoreService {
}
