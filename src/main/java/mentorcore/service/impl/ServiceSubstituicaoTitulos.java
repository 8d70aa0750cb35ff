package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceSubstituicaoTitulos extends CoreService {
}
