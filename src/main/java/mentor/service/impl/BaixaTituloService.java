package mentor.service.impl;

import mentor.service.Service;

public class BaixaTituloService extends Service {
}
