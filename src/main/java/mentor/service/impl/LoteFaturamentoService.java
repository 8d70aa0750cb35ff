package mentor.service.impl;

import mentor.service.Service;

public class LoteFaturamentoService extends Service {
}
