package mentor.service.impl;

import mentor.service.Service;

public class ServiceGuiaGnre extends Service {
}
