package mentor.service.impl;

import mentor.service.Service;

public class GNREService extends Service {
}
