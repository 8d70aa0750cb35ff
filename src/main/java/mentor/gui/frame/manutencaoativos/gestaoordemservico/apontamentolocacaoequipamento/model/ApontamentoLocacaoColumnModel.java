/*
 * Defines the five columns of the rental time entries.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTableDateTimeTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the rental time entries, in ApontamentoLocacaoTableModel's order; column 2 holds the
 * operator search button.
 */
public class ApontamentoLocacaoColumnModel extends StandardColumnModel {

    public ApontamentoLocacaoColumnModel() {
        // Both time columns use a date-time text field as their editor.
        addColumn(criaColuna(0, 20, true, "Hora Inicial", new ContatoTableDateTimeTextField()));
        addColumn(criaColuna(1, 20, true, "Hora Final", new ContatoTableDateTimeTextField()));
        // The search column is created without an editor of its own, unlike columns 0, 1 and 4.
        addColumn(criaColuna(2, 15, true, "Pesq. Operador"));
        addColumn(criaColuna(3, 40, true, "Operador"));
        // The total value column uses a ContatoDoubleTextField built with 2.
        addColumn(criaColuna(4, 15, true, "Valor Total", new ContatoDoubleTextField(2)));
    }
}
