package mentor.service.impl;

import mentor.service.Service;

public class CancelamentoNFeService extends Service {
}
