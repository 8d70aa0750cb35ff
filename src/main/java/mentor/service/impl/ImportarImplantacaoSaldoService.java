package mentor.service.impl;

import mentor.service.Service;

public class ImportarImplantacaoSaldoService extends Service {
}
