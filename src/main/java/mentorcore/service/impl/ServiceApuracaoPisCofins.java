package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class ServiceApuracaoPisCofins extends CoreService {
}
