package mentor.service.impl;

import mentor.service.Service;

public class EventoOSProdSobEncService extends Service {
}
