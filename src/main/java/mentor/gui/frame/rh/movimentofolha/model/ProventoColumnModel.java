/*
 * Declares five columns: event code, event name, reference, earning and deduction.
 * ProventoTableModel fills at most one of the last two per row.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProventoTableModel, in its order.
 */
public class ProventoColumnModel extends StandardColumnModel {

    public ProventoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 15, true, "Referência"));
        addColumn(criaColuna(3, 15, true, "Provento"));
        addColumn(criaColuna(4, 15, true, "Desconto"));
    }
}
