package mentor.service.impl.apuracaolocacao;

import mentor.service.Service;

public class ServiceApuracaoLocacao extends Service {
}
