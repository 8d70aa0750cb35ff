package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceTicketFiscalTerceiros extends CoreService {
}
