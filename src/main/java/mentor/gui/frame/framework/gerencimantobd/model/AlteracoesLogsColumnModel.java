/*
 * One column, 400 wide, for the single text cell that AlteracoesLogsV2TableModel gives each
 * change.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import mentor.gui.components.table.StandardColumnModel;

public class AlteracoesLogsColumnModel extends StandardColumnModel {

    public AlteracoesLogsColumnModel() {
        addColumn(criaColuna(0, 400, true, "Alteração"));
    }
}
