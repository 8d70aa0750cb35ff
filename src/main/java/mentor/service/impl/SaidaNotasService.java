package mentor.service.impl;

import mentor.service.Service;

public class SaidaNotasService extends Service {
}
