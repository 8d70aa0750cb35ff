/*
 * Declares six columns, from the event code to the value, each created by criaColuna with the
 * index the table model answers for in getValueAt.
 */
package mentor.gui.frame.rh.afastamentocolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of MediaAfastamentoColaboradorTableModel, in its order.
 */
public class MediaAfastamentoColaboradorColumnModel extends StandardColumnModel {

    public MediaAfastamentoColaboradorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 15, true, "Tipo Média"));
        addColumn(criaColuna(3, 15, true, "Referência"));
        addColumn(criaColuna(4, 10, true, "Informar Valor"));
        addColumn(criaColuna(5, 15, true, "Valor"));
    }
}
