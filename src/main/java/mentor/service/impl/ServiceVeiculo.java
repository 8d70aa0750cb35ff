package mentor.service.impl;

import mentor.service.Service;

public class ServiceVeiculo extends Service {
}
