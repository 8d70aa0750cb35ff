package mentor.service.impl;

import mentor.service.Service;

public class ServiceSped extends Service {
}
