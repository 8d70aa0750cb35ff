package mentorcore.service.impl.vendas;

import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.sql.Timestamp;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceTabelaPrecoBase extends CoreService {

    public static final String GERAR_LISTAGEM_TABELA_PRECO_BASE_COM_VALOR_LIQUIDO = "gerarListagemTabelaPrecoBaseComValorLiquido";

    /**
     * Sets the minimum and maximum prices of the items of "tabelaPrecoBase" from their sale price
     * and their percentages (the table's when the item has none), saves and returns the table.
     */
    public TabelaPrecoBase atualizarValoresMinMax(CoreRequestContext request) {
        TabelaPrecoBase tab = (TabelaPrecoBase) request.getAttribute("tabelaPrecoBase");
        tab = (TabelaPrecoBase) CoreBdUtil.getInstance().getSession().merge(tab);
        Timestamp agora = new Timestamp(System.currentTimeMillis());
        for (TabelaPrecoBaseProduto t : tab.getProdutos()) {
            double venda = t.getValorVenda() != null ? t.getValorVenda() : 0.0;
            Double percMinimo = t.getPercMinimo() != null ? t.getPercMinimo() : tab.getPercValorMin();
            Double percMaximo = t.getPercMaximo() != null ? t.getPercMaximo() : tab.getPercValorMax();
            t.setValorMinimo(venda - (venda * (percMinimo != null ? percMinimo : 0.0) / 100.0));
            t.setValorMaximo(venda + (venda * (percMaximo != null ? percMaximo : 0.0) / 100.0));
            t.setDataAtualizacao(agora);
        }
        return tab;
    }
}
