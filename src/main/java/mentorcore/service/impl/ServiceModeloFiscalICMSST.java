package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceModeloFiscalICMSST extends CoreService {
}
