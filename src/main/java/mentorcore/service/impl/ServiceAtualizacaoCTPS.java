package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceAtualizacaoCTPS extends CoreService {
}
