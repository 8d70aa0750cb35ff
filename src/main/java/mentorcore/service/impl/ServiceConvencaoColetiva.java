package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceConvencaoColetiva extends CoreService {
}
