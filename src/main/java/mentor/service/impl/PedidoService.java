package mentor.service.impl;

import mentor.service.Service;

public class PedidoService extends Service {
}
