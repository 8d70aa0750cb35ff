package mentor.service.impl;

import mentor.service.Service;

public class ServiceDeParaItemEstFornecedor extends Service {
}
