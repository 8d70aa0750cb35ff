package mentorcore.service.impl.vendas;

import mentorcore.service.CoreService;

public class ServiceTabelaPrecoBase extends CoreService {

    public static final String GERAR_LISTAGEM_TABELA_PRECO_BASE_COM_VALOR_LIQUIDO = "gerarListagemTabelaPrecoBaseComValorLiquido";
}
