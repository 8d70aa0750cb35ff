package mentor.service.impl;

import mentor.service.Service;

public class ServicePlanoConta extends Service {
}
