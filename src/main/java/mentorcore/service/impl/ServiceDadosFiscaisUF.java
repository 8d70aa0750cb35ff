package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceDadosFiscaisUF extends CoreService {
}
