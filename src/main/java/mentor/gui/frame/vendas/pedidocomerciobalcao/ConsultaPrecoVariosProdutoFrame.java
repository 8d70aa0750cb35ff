/*
 * Asks for the start of a product name and loads up to MAX_PRODUTOS active products that match it.
 * Each product is priced against the base price table for the logged company, today and the
 * billing options' currency. The user then picks one row. Every row is an Object[]{Produto, Double
 * or null}, and the chosen row is returned as it is.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaBaseImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilSelecaoLista;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Shows the base-table prices of the active products whose name starts with the typed text and
 * returns {product, price} of the one chosen ({null, null} when cancelled).
 */
public class ConsultaPrecoVariosProdutoFrame {

    /**
     * The query is capped here, which also caps the price lookups at 100 per search.
     */
    private static final int MAX_PRODUTOS = 100;

    public static Object[] showDialog() {
        String nome = DialogsHelper.showInputDialog("Informe o início do nome do produto", "");
        // Null means the input dialog was cancelled; an empty text still searches, and its pattern
        // "%" matches every active product.
        if (nome == null) {
            return new Object[]{null, null};
        }
        List<Produto> produtos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where upper(p.nome) like :nome and p.ativo = :ativo order by p.nome", Produto.class)
                .setParameter("nome", nome.trim().toUpperCase() + "%")
                .setParameter("ativo", (short) 1)
                .setMaxResults(MAX_PRODUTOS)
                .list();
        ServiceCalcTabelaBaseImpl service = ConfApplicationContext.getBean(ServiceCalcTabelaBaseImpl.class);
        List<Object[]> linhas = new ArrayList<>();
        for (Produto p : produtos) {
            // The price stays null when the lookup throws.
            Double preco = null;
            try {
                ValoresPrecoItemPedido val = service.findPrecoProdutoTabelaBase(StaticObjects.getOpcoesFaturamento(), StaticObjects.getLogedEmpresa(),
                        p, new Date(), StaticObjects.getOpcoesFaturamento().getMoeda());
                preco = val.getValorSugerido();
            } catch (Exception ex) {
                // A product out of the price table is listed without a price.
            }
            linhas.add(new Object[]{p, preco});
        }
        // Each row is labelled like "15 - CAFE - 12.5", with "sem preço" in place of a missing
        // price.
        Object[] sel = UtilSelecaoLista.selecionar(MainFrame.getInstance(), "Consulta de Preços", linhas,
                l -> ((Produto) l[0]).getIdentificador() + " - " + ((Produto) l[0]).getNome() + " - " + (l[1] != null ? l[1] : "sem preço"));
        // A cancelled pick becomes {null, null}, so callers can read both positions without a null
        // check.
        return sel != null ? sel : new Object[]{null, null};
    }
}
