package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceOpcoesContabeisFiscal extends CoreService {
}
