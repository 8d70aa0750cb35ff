/*
 * Lays out five columns, title id, person, issue date, due date and value, in the order
 * TitulosEventosCooperadosTableModel.getValueAt reads them.
 */
package mentor.gui.frame.eventocooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosEventosCooperadosColumnModel extends StandardColumnModel {

    public TitulosEventosCooperadosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 40, true, "Pessoa"));
        addColumn(criaColuna(2, 15, true, "Emissão"));
        addColumn(criaColuna(3, 15, true, "Vencimento"));
        addColumn(criaColuna(4, 15, true, "Valor"));
    }
}
