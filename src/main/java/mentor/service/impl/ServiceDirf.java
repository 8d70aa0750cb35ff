package mentor.service.impl;

import mentor.service.Service;

public class ServiceDirf extends Service {
}
