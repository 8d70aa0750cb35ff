package mentorcore.service.impl;

import mentorcore.service.CoreService;

public class CoreReportService extends CoreService {
}
