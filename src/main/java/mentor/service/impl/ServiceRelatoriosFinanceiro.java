package mentor.service.impl;

import mentor.service.Service;

public class ServiceRelatoriosFinanceiro extends Service {
}
