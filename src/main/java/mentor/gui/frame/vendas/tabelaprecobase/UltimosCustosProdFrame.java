/*
 * Read-only panel whose table shows a product's most recent purchase entries in the logged
 * company's group. showUltimosCustos fetches them from the third-party invoice service. Each call
 * clears the rows before loading new ones, so the panel always shows one product at a time.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraTableModel;
import mentor.service.StaticObjects;

/**
 * The last purchase entries of a product, with their cost and purchase price.
 */
public class UltimosCustosProdFrame extends ContatoPanel {

    private final ContatoTable tblUltimosCustos = new ContatoTable();

    public UltimosCustosProdFrame() {
        super(new BorderLayout());
        // The table starts with no rows.
        tblUltimosCustos.setModel(new ConsPrecoCustosCompraTableModel(null));
        tblUltimosCustos.setColumnModel(new ConsPrecoCustosCompraColumnModel(true, true, true));
        tblUltimosCustos.setReadOnly();
        add(new JScrollPane(tblUltimosCustos), BorderLayout.CENTER);
    }

    /**
     * Shows the product's last 10 entries; none when the product is null.
     */
    public void showUltimosCustos(Produto produto) {
        tblUltimosCustos.clear();
        if (produto == null) {
            return;
        }
        ServiceNotaFiscalTerceirosImpl service = Context.get(ServiceNotaFiscalTerceirosImpl.class);
        // At most 10 entries are fetched. They are looked up by product identifier within the
        // logged company's company group, and the remaining arguments are passed as fixed values.
        tblUltimosCustos.addRows(service.getUltimasEntradasProd(produto.getIdentificador(), 10, true, true, (short) 0,
                StaticObjects.getLogedEmpresa().getGrupoEmpresa()), false);
    }
}
