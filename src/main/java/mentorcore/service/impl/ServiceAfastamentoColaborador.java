package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceAfastamentoColaborador extends CoreService {
}
