package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceApuracaoValorDecimoTerceiro extends CoreService {
}
