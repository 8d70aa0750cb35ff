package mentor.service.impl;

import mentor.service.Service;

public class ServiceModeloRPS extends Service {
}
