package mentor.service.impl;

import mentor.service.Service;

public class ApuracaoIcmsService extends Service {
}
