package mentor.service.impl;

import mentor.service.Service;

public class OrdemServicoProdLinhaProdService extends Service {
}
