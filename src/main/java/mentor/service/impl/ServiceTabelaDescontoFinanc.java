package mentor.service.impl;

import mentor.service.Service;

public class ServiceTabelaDescontoFinanc extends Service {
}
