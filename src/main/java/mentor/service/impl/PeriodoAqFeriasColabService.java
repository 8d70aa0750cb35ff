package mentor.service.impl;

import mentor.service.Service;

public class PeriodoAqFeriasColabService extends Service {
}
