/*
 * Two headers, file name and folder, with widths 40 and 60, for attachment columns 0 and 1.
 */
package mentor.gui.frame.marketing.email.model;

import mentor.gui.components.table.StandardColumnModel;

public class AnexoEmailColumnModel extends StandardColumnModel {

    public AnexoEmailColumnModel() {
        addColumn(criaColuna(0, 40, true, "Arquivo"));
        addColumn(criaColuna(1, 60, true, "Pasta"));
    }
}
