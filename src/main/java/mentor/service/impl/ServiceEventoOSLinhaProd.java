package mentor.service.impl;

import mentor.service.Service;

public class ServiceEventoOSLinhaProd extends Service {
}
