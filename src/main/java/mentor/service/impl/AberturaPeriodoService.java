package mentor.service.impl;

import mentor.service.Service;

public class AberturaPeriodoService extends Service {
}
