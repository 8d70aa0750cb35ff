package mentor.service.impl.lancamento;

import mentor.service.Service;

public class ServiceLancamento extends Service {
}
