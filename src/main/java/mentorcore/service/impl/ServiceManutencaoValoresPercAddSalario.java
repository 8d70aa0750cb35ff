package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceManutencaoValoresPercAddSalario extends CoreService {
}
