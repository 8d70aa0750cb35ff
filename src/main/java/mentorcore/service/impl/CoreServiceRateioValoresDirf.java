package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class CoreServiceRateioValoresDirf extends CoreService {
}
