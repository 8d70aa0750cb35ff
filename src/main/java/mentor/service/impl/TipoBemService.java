package mentor.service.impl;

import mentor.service.Service;

public class TipoBemService extends Service {
}
