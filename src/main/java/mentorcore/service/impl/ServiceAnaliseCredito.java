package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceAnaliseCredito extends CoreService {
}
