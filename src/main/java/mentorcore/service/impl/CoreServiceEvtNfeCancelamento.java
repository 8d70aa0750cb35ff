package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class CoreServiceEvtNfeCancelamento extends CoreService {
}
