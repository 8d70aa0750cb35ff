package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceLancamentoAtestado extends CoreService {
}
