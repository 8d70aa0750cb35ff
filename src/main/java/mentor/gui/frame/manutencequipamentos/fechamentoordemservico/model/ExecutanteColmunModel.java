/*
 * Builds the seven columns that ExecutanteTableModel fills, each first argument being the model
 * index that getValueAt reads. Start and end get date-time editors, and hourly rate and total get
 * two-decimal editors.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTableDateTimeTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the executors of a service order closing, in ExecutanteTableModel's order.
 */
public class ExecutanteColmunModel extends StandardColumnModel {

    public ExecutanteColmunModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 40, true, "Executante"));
        addColumn(criaColuna(2, 20, true, "Data/Hora Início", new ContatoTableDateTimeTextField()));
        addColumn(criaColuna(3, 20, true, "Data/Hora Final", new ContatoTableDateTimeTextField()));
        // Tempo gets no editor of its own here; ExecutanteTableModel refuses edits in column 4,
        // where the hours are computed.
        addColumn(criaColuna(4, 10, true, "Tempo (h)"));
        addColumn(criaColuna(5, 15, true, "Valor Hora", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(6, 15, true, "Valor Total", new ContatoDoubleTextField(2)));
    }
}
