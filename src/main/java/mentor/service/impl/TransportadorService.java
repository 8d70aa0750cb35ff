package mentor.service.impl;

import mentor.service.Service;

public class TransportadorService extends Service {
}
