package mentor.service.impl;

import mentor.service.Service;

public class ServiceFechamentoOrdemServico extends Service {
}
