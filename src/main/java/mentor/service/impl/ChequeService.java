package mentor.service.impl;

import mentor.service.Service;

public class ChequeService extends Service {
}
