package mentor.service.impl;

import mentor.service.Service;

public class TituloService extends Service {
}
