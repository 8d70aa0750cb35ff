package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceAliquotaSt extends CoreService {
}
