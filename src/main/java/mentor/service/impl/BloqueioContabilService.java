package mentor.service.impl;

import mentor.service.Service;

public class BloqueioContabilService extends Service {
}
