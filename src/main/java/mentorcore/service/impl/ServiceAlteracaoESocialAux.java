package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceAlteracaoESocialAux extends CoreService {
}
