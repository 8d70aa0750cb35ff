package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceParametrizacaoFinanceiraFolha extends CoreService {
}
