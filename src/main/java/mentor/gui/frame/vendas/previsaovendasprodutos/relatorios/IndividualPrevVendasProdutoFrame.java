package mentor.gui.frame.vendas.previsaovendasprodutos.relatorios;

import com.touchcomp.basementor.model.vo.PrevVendasProduto;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Prints the sales forecast on the screen with the screen's own individual report; the forecast
 * given is that record.
 */
public class IndividualPrevVendasProdutoFrame extends RelatorioIndividualFrame {

    public IndividualPrevVendasProdutoFrame(PrevVendasProduto previsao) {
        super();
    }
}
