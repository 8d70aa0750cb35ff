package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSaneamentoEsocial extends CoreService {
}
