package mentor.service.impl;

import mentor.service.Service;

public class ServiceGeracaoReciboRPA extends Service {
}
