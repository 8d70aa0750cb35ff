package mentor.service.impl;

import mentor.service.Service;

public class ClienteService extends Service {
}
