/*
 * Declares the four card operation columns in the indexes the table model reads. The credit and
 * debit totals, its editable columns, get numeric editors.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class OperacoesCartaoDebitoCreditoColumnModel extends StandardColumnModel {

    public OperacoesCartaoDebitoCreditoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Operadora"));
        addColumn(criaColuna(1, 40, true, "Operadora"));
        addColumn(criaColuna(2, 15, true, "Total Crédito", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(3, 15, true, "Total Débito", new ContatoDoubleTextField(2)));
    }
}
