package mentor.service.impl;

import mentor.service.Service;

public class TipoCalculoService extends Service {
}
