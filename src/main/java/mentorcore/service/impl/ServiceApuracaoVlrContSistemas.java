package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceApuracaoVlrContSistemas extends CoreService {
}
