/*
 * Heads four columns, indexes 0 to 3, in the order SpedContabilFatoContabilTableModel reads them:
 * Cód. Histórico, description, value and D/C.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class SpedContabilFatoContabilColumnModel extends StandardColumnModel {

    public SpedContabilFatoContabilColumnModel() {
        addColumn(criaColuna(0, 10, true, "Cód. Histórico"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Valor"));
        addColumn(criaColuna(3, 5, true, "D/C"));
    }
}
