package mentor.service.impl;

import mentor.service.Service;

public class ServiceProduto extends Service {
}
