package mentor.service.impl;

import mentor.service.Service;

public class ServiceRecisaoNova extends Service {
}
