package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceDepreciacaoCiap extends CoreService {
}
