package mentorcore.utilities.impl.tabelaprecosbase;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

/**
 * Keeps the values of a price table item consistent when one of its prices changes: the margin is
 * the sale price over the cost, and the minimum and maximum prices are percentages below and above
 * the sale price.
 */
public class UtilityTabelaPrecosBase {

    /**
     * Sets the sale price and recomputes the margin and the minimum and maximum prices from their
     * percentages.
     */
    public void atualizarValoresAposAtValorVenda(TabelaPrecoBaseProduto t, Double valorVenda) {
        t.setValorVenda(valorVenda);
        double custo = nvl(t.getValorCusto());
        t.setMargemLucro(custo > 0.0 ? ((valorVenda - custo) * 100.0) / custo : 0.0);
        t.setValorMinimo(valorVenda - (valorVenda * nvl(t.getPercMinimo()) / 100.0));
        t.setValorMaximo(valorVenda + (valorVenda * nvl(t.getPercMaximo()) / 100.0));
    }

    /**
     * Sets the minimum price and recomputes its percentage below the sale price.
     */
    public void atualizarValoresAposAtValorMinimo(TabelaPrecoBaseProduto t, Double valorMinimo) {
        t.setValorMinimo(valorMinimo);
        double venda = nvl(t.getValorVenda());
        t.setPercMinimo(venda > 0.0 ? ((venda - valorMinimo) * 100.0) / venda : 0.0);
    }

    /**
     * Sets the maximum price and recomputes its percentage above the sale price.
     */
    public void atualizarValoresAposAtValorMaximo(TabelaPrecoBaseProduto t, Double valorMaximo) {
        t.setValorMaximo(valorMaximo);
        double venda = nvl(t.getValorVenda());
        t.setPercMaximo(venda > 0.0 ? ((valorMaximo - venda) * 100.0) / venda : 0.0);
    }

    /**
     * 1 when the item's sale price is above the scenario's result by more than the analysis'
     * tolerance above, -1 when below it by more than the tolerance below, else 0.
     */
    public int valorEstaDentroTolerancia(TabelaPrecoBaseProduto t, AnalisePrVendaProdCen cenario) {
        if (cenario.getResultado() == null) {
            return 0;
        }
        double venda = nvl(t.getValorVenda());
        double resultado = cenario.getResultado();
        double acima = t.getAnalisePrecoVendaProd() != null ? nvl(t.getAnalisePrecoVendaProd().getToleranciaPrecoAcima()) : 0.0;
        double abaixo = t.getAnalisePrecoVendaProd() != null ? nvl(t.getAnalisePrecoVendaProd().getToleranciaPrecoAbaixo()) : 0.0;
        if (venda > resultado + (resultado * acima / 100.0)) {
            return 1;
        }
        if (venda < resultado - (resultado * abaixo / 100.0)) {
            return -1;
        }
        return 0;
    }

    private double nvl(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
