/*
 * Looks up the products listed as similar to a product for the logged company and offers them in
 * one selection dialog. Each is priced with the same client, representative, date, payment
 * condition, freight, nature, currency, installments and user. The chosen one comes back in a map
 * together with its price.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresItensImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.dialog.ContatoDialogsHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.StaticObjects;

/**
 * Lets the user pick one of the products similar to the given one, each shown with its sale
 * value for the client, date and payment condition given. The result holds the choice under
 * produtoSimilar, or is null when none was picked.
 */
public class ShowProdutosSimilaresFrame {

    /**
     * The private constructor keeps the class to its static show.
     */
    private ShowProdutosSimilaresFrame() {
    }

    public static HashMap show(UnidadeFatCliente unidade, Representante representante, CondicoesPagamento condicoesPagamento, Date data,
            TipoFrete tipoFrete, NaturezaOperacao naturezaOperacao, Produto produto, Moeda moeda, String parcelas, Usuario usuario) {
        List<ProdutosSimilaresItens> similares = ConfApplicationContext.getBean(ServiceProdutosSimilaresItensImpl.class)
                .get(produto, StaticObjects.getLogedEmpresa());
        // A null or empty list shows a notice and returns null, the same result as cancelling.
        if (similares == null || similares.isEmpty()) {
            ContatoDialogsHelper.showInfo("Nenhum produto similar encontrado.");
            return null;
        }
        ServiceCalcTabelaPrecosImpl servicePrecos = ConfApplicationContext.getBean(ServiceCalcTabelaPrecosImpl.class);
        // One option per similar product, in the service's order; a pricing failure leaves its
        // value null rather than dropping the product.
        List<Opcao> opcoes = new ArrayList<>();
        for (ProdutosSimilaresItens s : similares) {
            Double valor = null;
            try {
                ValoresPrecoItemPedido v = servicePrecos.calcularValores(StaticObjects.getOpcoesFaturamento(), unidade, representante,
                        s.getProduto(), data, moeda, condicoesPagamento, parcelas, tipoFrete, StaticObjects.getLogedEmpresa(),
                        naturezaOperacao, usuario, null);
                // The calculation's suggested value is the price listed in the dialog and returned
                // as valorVenda.
                valor = v.getValorSugerido();
            } catch (Exception ex) {
                // A product with no price in force is listed without a value.
            }
            opcoes.add(new Opcao(s, valor));
        }
        Opcao escolhida = (Opcao) ContatoDialogsHelper.showInputDialog("Selecione o produto similar", "Produtos Similares", opcoes.toArray());
        if (escolhida == null) {
            return null;
        }
        // produtoSimilar holds the chosen ProdutosSimilaresItens and valorVenda its price, which
        // is null when pricing failed.
        HashMap h = new HashMap();
        h.put("produtoSimilar", escolhida.similar);
        h.put("valorVenda", escolhida.valor);
        return h;
    }

    private static class Opcao {

        private final ProdutosSimilaresItens similar;
        private final Double valor;

        private Opcao(ProdutosSimilaresItens similar, Double valor) {
            this.similar = similar;
            this.valor = valor;
        }

        @Override
        public String toString() {
            // The label is the product's text, plus the price to two decimals in the default
            // locale when known; 12.5 shows as " - 12.50" with the locale's decimal separator.
            return similar.getProduto() + (valor != null ? " - " + String.format("%.2f", valor) : "");
        }
    }
}
