package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceConferenciaNFTerceiros extends CoreService {
}
