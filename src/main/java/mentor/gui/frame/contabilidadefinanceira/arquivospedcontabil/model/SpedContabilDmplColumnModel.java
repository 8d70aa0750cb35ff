/*
 * Heads the two Dmpl columns: the identifier, and at index 1 the count of J215 facts given by the
 * table model.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class SpedContabilDmplColumnModel extends StandardColumnModel {

    public SpedContabilDmplColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Fatos Contábeis (J215)"));
    }
}
