package mentor.service.impl;

import mentor.service.Service;

public class EmbalagemProducaoService extends Service {
}
