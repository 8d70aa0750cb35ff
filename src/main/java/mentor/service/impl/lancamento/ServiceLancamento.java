package mentor.service.impl.lancamento;

public class ServiceLancamento {
}
