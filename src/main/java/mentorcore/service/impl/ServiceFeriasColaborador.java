package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceFeriasColaborador extends CoreService {
}
