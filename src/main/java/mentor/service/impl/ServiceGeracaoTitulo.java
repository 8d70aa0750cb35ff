package mentor.service.impl;

import mentor.service.Service;

public class ServiceGeracaoTitulo extends Service {
}
