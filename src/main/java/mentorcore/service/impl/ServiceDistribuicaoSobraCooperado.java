package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceDistribuicaoSobraCooperado extends CoreService {
}
