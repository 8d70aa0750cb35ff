/*
 * Declares seven columns: the OS id, code, issue date and product, then the order number, the
 * subdivision's product and the closing date. Each index 0 to 6 is the model column that column
 * shows.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import contato.swing.ContatoDateTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SubDivisaoOSLinhaProdTableModel; only the closing date (6) has an editor.
 */
public class SubDivisaoOSLinhaProdColumnModel extends StandardColumnModel {

    public SubDivisaoOSLinhaProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. OS"));
        addColumn(criaColuna(1, 10, true, "Código OS"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 30, true, "Produto OS"));
        addColumn(criaColuna(4, 10, true, "Nr. Ordem"));
        addColumn(criaColuna(5, 30, true, "Produto Subdivisão"));
        // The date field only edits the cell; whether the cell is editable is decided by the table
        // model's isCellEditable.
        addColumn(criaColuna(6, 10, true, "Data Fechamento", new ContatoDateTextField()));
    }
}
