package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceOrdemServico extends CoreService {
}
