package mentor.service.impl;

import mentor.service.Service;

public class RoteiroProducaoService extends Service {
}
