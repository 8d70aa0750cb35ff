package mentor.service.impl;

import mentor.service.Service;

public class TabelaIRRFService extends Service {
}
