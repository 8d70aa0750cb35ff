package mentor.service.impl;

import mentor.service.Service;

public class ServiceIntegAdiantViagemAdiantViagem extends Service {
}
