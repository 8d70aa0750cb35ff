package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceRelPessoaContato extends CoreService {
}
