package mentor.service.impl;

import mentor.service.Service;

public class ServiceEmbalagemProducaoOS extends Service {
}
