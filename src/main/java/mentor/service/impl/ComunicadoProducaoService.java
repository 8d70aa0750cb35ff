package mentor.service.impl;

import mentor.service.Service;

public class ComunicadoProducaoService extends Service {
}
