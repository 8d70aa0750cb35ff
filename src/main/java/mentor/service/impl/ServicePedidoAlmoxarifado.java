package mentor.service.impl;

import mentor.service.Service;

public class ServicePedidoAlmoxarifado extends Service {
}
