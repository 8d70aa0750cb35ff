package mentor.utilities.calculofrete;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

public class CalculoFreteUtilities {

    /**
     * The quote's freight from its items (the sum of their freight, and its percentage on the
     * gross value), and the quote totals that follow from it.
     */
    public void calcularFrete(CotacaoVendas cotacao) throws CalculoFreteException {
        if (cotacao.getItemCotacaoVendas() == null || cotacao.getItemCotacaoVendas().isEmpty()) {
            throw new CalculoFreteException("A cotação não possui itens.");
        }
        double frete = 0.0, bruto = 0.0, comImpostos = 0.0;
        for (ItemCotacaoVendas i : cotacao.getItemCotacaoVendas()) {
            frete += valor(i.getValorFrete());
            bruto += valor(i.getValorTotalBruto());
            comImpostos += valor(i.getValorTotalComImpostos()) - valor(i.getValorTotal());
        }
        frete = Math.round(frete * 100) / 100.0;
        cotacao.setValorFrete(frete);
        cotacao.setPercFrete(bruto > 0 ? frete / bruto * 100 : 0.0);
        double total = bruto - valor(cotacao.getValorDesconto()) + frete + valor(cotacao.getValorSeguro()) + valor(cotacao.getValorDespAcessoria());
        cotacao.setValorTotal(Math.round(total * 100) / 100.0);
        cotacao.setValorTotalComImpostos(Math.round((total + comImpostos) * 100) / 100.0);
    }

    /**
     * The note's freight from its items (the sum of their freight), rounded to 2 decimals; the
     * note is left as it is.
     */
    public double calcularFreteRetornarValor(NotaFiscalPropria nota) throws CalculoFreteException {
        if (nota.getItensNotaPropria() == null || nota.getItensNotaPropria().isEmpty()) {
            throw new CalculoFreteException("A nota fiscal não possui itens.");
        }
        double frete = 0.0;
        for (ItemNotaFiscalPropria i : nota.getItensNotaPropria()) {
            frete += valor(i.getValorFrete());
        }
        return Math.round(frete * 100) / 100.0;
    }

    /**
     * Sets the note's freight total to its items' freight.
     */
    public void calcularFrete(NotaFiscalPropria nota) throws CalculoFreteException {
        if (nota.getValoresNfPropria() != null) {
            nota.getValoresNfPropria().setValorFrete(calcularFreteRetornarValor(nota));
        }
    }

    private static double valor(Double d) {
        return d != null ? d : 0.0;
    }
}
