package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceContratoLocacao extends CoreService {
}
