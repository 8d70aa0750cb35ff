package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServicePeriodoEmissaoNFe extends CoreService {
}
