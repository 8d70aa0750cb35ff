package mentor.service.impl;

import mentor.service.Service;

public class LoteContabilService extends Service {
}
