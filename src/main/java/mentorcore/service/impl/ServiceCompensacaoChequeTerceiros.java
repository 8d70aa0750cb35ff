package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceCompensacaoChequeTerceiros extends CoreService {
}
