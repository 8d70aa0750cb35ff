package mentor.service.impl;

import mentor.service.Service;

public class ServiceConsumoAtivo extends Service {
}
