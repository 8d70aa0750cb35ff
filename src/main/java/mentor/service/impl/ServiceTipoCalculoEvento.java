package mentor.service.impl;

import mentor.service.Service;

public class ServiceTipoCalculoEvento extends Service {
}
