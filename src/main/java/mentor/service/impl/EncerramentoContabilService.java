package mentor.service.impl;

import mentor.service.Service;

public class EncerramentoContabilService extends Service {
}
