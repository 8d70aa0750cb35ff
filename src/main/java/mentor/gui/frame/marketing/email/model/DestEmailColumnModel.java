/*
 * A single e-mail header, width 60, for the recipient column.
 */
package mentor.gui.frame.marketing.email.model;

import mentor.gui.components.table.StandardColumnModel;

public class DestEmailColumnModel extends StandardColumnModel {

    public DestEmailColumnModel() {
        addColumn(criaColuna(0, 60, true, "E-mail"));
    }
}
