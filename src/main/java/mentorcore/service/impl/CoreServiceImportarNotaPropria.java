package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class CoreServiceImportarNotaPropria extends CoreService {
}
