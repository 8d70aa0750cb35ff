package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class CoreServiceFolhaLeite extends CoreService {
}
