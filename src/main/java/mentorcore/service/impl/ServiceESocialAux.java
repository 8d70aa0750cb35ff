package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceESocialAux extends CoreService {
}
