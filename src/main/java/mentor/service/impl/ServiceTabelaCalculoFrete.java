package mentor.service.impl;

import mentor.service.Service;

public class ServiceTabelaCalculoFrete extends Service {
}
