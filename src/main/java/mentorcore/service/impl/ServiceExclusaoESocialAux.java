package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceExclusaoESocialAux extends CoreService {
}
