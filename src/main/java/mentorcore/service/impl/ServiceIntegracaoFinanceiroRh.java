package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceIntegracaoFinanceiroRh extends CoreService {
}
