package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceRecisaoComplementarEsocial extends CoreService {
}
