package mentor.service.impl;

import mentor.service.Service;

public class ServiceAcuracidadeEstoque extends Service {
}
