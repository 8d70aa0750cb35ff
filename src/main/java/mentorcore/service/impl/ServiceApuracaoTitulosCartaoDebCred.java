package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceApuracaoTitulosCartaoDebCred extends CoreService {
}
