package mentor.service.impl;

import mentor.service.Service;

public class DuplicataTransporteService extends Service {
}
