package mentor.service.impl;

import mentor.service.Service;

public class ServiceSituacaoItemPedido extends Service {
}
