package mentor.service.impl.ordemcompra;

public class OrdemCompraService {
}
