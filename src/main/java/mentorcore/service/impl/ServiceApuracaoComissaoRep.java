package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceApuracaoComissaoRep extends CoreService {
}
