/*
 * Lays out the fourteen columns that ItemOrdemCompraTableModel serves, one model index per column
 * from 0 to 13. Every column comes from criaColuna except index 11, which is built by hand so it
 * can carry a combo editor for choosing the conversion unit.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOrdemCompraColumnModel extends StandardColumnModel {

    public ItemOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 10, false, "Nr. O.C."));
        addColumn(criaColuna(1, 10, false, "Nr. Item O.C."));
        addColumn(criaColuna(2, 10, false, "Id. Produto"));
        addColumn(criaColuna(3, 10, false, "Cod. Auxiliar"));
        addColumn(criaColuna(4, 50, false, "Descricao"));
        addColumn(criaColuna(5, 10, false, "Unid. Med"));
        addColumn(criaColuna(6, 20, false, "Grade"));
        addColumn(criaColuna(7, 10, false, "Valor"));
        addColumn(criaColuna(8, 10, false, "Quantidade"));
        addColumn(criaColuna(9, 10, false, "Saldo"));
        addColumn(criaColuna(10, 10, false, "Qtde a recepcionar"));
        // Placing this call between indexes 10 and 12 keeps the view order equal to the model
        // order.
        addColumn(getFatorConversao());
        addColumn(criaColuna(12, 10, false, "Nat. Operação"));
        addColumn(criaColuna(13, 10, false, "Modelo Fiscal"));
    }

    private TableColumn getFatorConversao() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(11);
        t.setMinWidth(50);
        t.setPreferredWidth(50);
        t.setHeaderValue("Fator Conversao");
        ContatoComboBox cb = new ContatoComboBox();
        // The combo starts empty; ComboUndConversaoEditor fills it from the row's product units
        // each time editing begins.
        t.setCellEditor(new ComboUndConversaoEditor(cb));
        return t;
    }
}
