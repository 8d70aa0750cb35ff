package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceProvisaoDecimoTerceiro extends CoreService {
}
