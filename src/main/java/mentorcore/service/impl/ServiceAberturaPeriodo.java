package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceAberturaPeriodo extends CoreService {
}
