package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceEsocMigracaoRecibo extends CoreService {
}
