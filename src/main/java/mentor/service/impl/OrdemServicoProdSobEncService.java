package mentor.service.impl;

import mentor.service.Service;

public class OrdemServicoProdSobEncService extends Service {
}
