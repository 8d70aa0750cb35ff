package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceEmissaoAvisoTrabalhado extends CoreService {
}
