package mentor.service.impl;

import mentor.service.Service;

public class ServicePeriodoProducao extends Service {
}
