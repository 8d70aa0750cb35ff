package mentor.service.impl;

import mentor.service.Service;

public class ServiceControleEntregaNotaPropria extends Service {
}
