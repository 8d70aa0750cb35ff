package mentor.service.impl;

import mentor.service.Service;

public class ServicePeriodoEmissaoCTe extends Service {
}
