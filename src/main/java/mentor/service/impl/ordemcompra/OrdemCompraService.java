package mentor.service.impl.ordemcompra;

import mentor.service.Service;

public class OrdemCompraService extends Service {
}
