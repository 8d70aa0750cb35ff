/*
 * Lays out the two resizable columns of the index lines table: a narrow position column of width 5
 * and a wide description column of width 40.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class LinhaColumnModel extends StandardColumnModel {

    public LinhaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Linha"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
    }
}
