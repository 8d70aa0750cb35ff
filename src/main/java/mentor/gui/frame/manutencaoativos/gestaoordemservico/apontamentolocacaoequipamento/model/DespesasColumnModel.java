/*
 * Defines the two columns of the rental expense table: the execution date with a date editor and
 * the value with a decimal editor. Indices 0 and 1 must match what DespesasTableModel reads and
 * writes.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the rental expenses, in DespesasTableModel's order.
 */
public class DespesasColumnModel extends StandardColumnModel {

    public DespesasColumnModel() {
        addColumn(criaColuna(0, 20, true, "Data Execução", new ContatoDateTextField()));
        addColumn(criaColuna(1, 15, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
