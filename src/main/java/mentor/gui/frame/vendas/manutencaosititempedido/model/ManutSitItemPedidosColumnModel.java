/*
 * Lays out the item-situation table and makes its last column a combo box of every
 * SituacaoItemPedido found, so the situation cell is edited by picking one of the stored
 * situations.
 */
package mentor.gui.frame.vendas.manutencaosititempedido.model;

import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class ManutSitItemPedidosColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ManutSitItemPedidosColumnModel.class);

    public ManutSitItemPedidosColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Pedido"));
        addColumn(criaColuna(1, 10, true, "Emissão"));
        addColumn(criaColuna(2, 30, true, "Cliente"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 8, true, "Quantidade"));
        addColumn(getColumnSituacao());
    }

    private TableColumn getColumnSituacao() {
        TableColumn t = criaColuna(5, 20, true, "Situação");
        ContatoComboBox c = new ContatoComboBox();
        try {
            // The list is loaded once, when the column model is built; if the lookup fails, the
            // error is only logged and the combo keeps its initial model.
            c.setModel(new DefaultComboBoxModel(CoreService.simpleFindAll(new CoreBaseDAO(SituacaoItemPedido.class)).toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        // The editor sits on model column 5, which the table model marks as the only editable one.
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
}
