package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceOpcoesRelatorio extends CoreService {
}
