package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceAlteracaoEstoqueTerceiros extends CoreService {
}
