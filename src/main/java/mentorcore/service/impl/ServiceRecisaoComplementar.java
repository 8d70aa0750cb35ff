package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceRecisaoComplementar extends CoreService {
}
