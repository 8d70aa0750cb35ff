package mentor.service.impl;

import mentor.service.Service;

public class TabelaINSSService extends Service {
}
