package mentor.service.impl;

import mentor.service.Service;

public class ServiceFeriado extends Service {
}
