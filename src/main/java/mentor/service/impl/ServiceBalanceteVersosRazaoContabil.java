package mentor.service.impl;

import mentor.service.Service;

public class ServiceBalanceteVersosRazaoContabil extends Service {
}
