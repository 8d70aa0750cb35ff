package mentorcore.service.impl.vendas;

public class ServiceTabelaPrecoBase {
}
