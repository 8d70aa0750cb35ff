/*
 * Builds the five columns that ExecutanteExternoTableModel fills, model indexes 0 to 4. Start and
 * end get date-time editors and the total a two-decimal one, while the person id and name columns
 * get none of their own.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTableDateTimeTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the external service providers of a service order closing, in
 * ExecutanteExternoTableModel's order.
 */
public class ExecutanteExternoColumnModel extends StandardColumnModel {

    public ExecutanteExternoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 40, true, "Prestador"));
        addColumn(criaColuna(2, 20, true, "Data/Hora Início", new ContatoTableDateTimeTextField()));
        addColumn(criaColuna(3, 20, true, "Data/Hora Final", new ContatoTableDateTimeTextField()));
        addColumn(criaColuna(4, 15, true, "Valor Total", new ContatoDoubleTextField(2)));
    }
}
