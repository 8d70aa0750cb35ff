package mentor.service.impl;

import mentor.service.Service;

public class GradeCotacaoVendasService extends Service {
}
