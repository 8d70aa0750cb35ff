/*
 * Lays out the order-situation maintenance table and fills the situation column's combo box with
 * the situations the service returns for the logged user's group, so each user picks only from the
 * situations listed for that group.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.StaticObjects;

public class ManutencSitPedColumnModel extends StandardColumnModel {

    public ManutencSitPedColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Pedido"));
        addColumn(criaColuna(1, 10, true, "Nr. Pedido"));
        addColumn(criaColuna(2, 8, true, "Id. Cliente"));
        addColumn(criaColuna(3, 30, true, "Cliente"));
        addColumn(criaColuna(4, 12, true, "Prev. Saída"));
        addColumn(criaColuna(5, 12, true, "Prev. Faturamento"));
        addColumn(criaColuna(6, 8, true, "Expedições"));
        addColumn(criaColuna(7, 8, true, "Notas Conf."));
        addColumn(criaColuna(8, 8, true, "Notas"));
        addColumn(criaColuna(9, 5, true, "Obs."));
        // Added between the Obs. and Liberado columns, so its model index 10 stays in sequence.
        addColumn(getColumnSituacao());
        addColumn(criaColuna(11, 5, true, "Liberado"));
    }

    private TableColumn getColumnSituacao() {
        TableColumn t = criaColuna(10, 20, true, "Situação");
        ContatoComboBox c = new ContatoComboBox();
        ServiceSituacaoPedidosImpl service = ConfApplicationContext.getBean(ServiceSituacaoPedidosImpl.class);
        // The list is fetched once, when the column model is built; a change of group or of
        // situations shows only in a new instance.
        c.setModel(new DefaultComboBoxModel(service.findSituacaoPedidos(StaticObjects.getGrupoUsuario()).toArray()));
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
}
