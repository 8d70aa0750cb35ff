package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceApuracaoPontoColaboradorFolha extends CoreService {
}
