package mentor.service.impl;

import mentor.service.Service;

public class PesquisaCboService extends Service {
}
