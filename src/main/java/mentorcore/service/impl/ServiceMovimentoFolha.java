package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceMovimentoFolha extends CoreService {
}
