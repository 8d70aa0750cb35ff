package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceNotaFiscalPropriaCore extends CoreService {
}
