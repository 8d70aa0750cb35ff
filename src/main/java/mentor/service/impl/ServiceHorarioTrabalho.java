package mentor.service.impl;

import mentor.service.Service;

public class ServiceHorarioTrabalho extends Service {
}
