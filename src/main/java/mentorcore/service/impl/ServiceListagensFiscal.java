package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceListagensFiscal extends CoreService {
}
