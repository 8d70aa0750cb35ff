/*
 * One column, 400 wide, for the single text cell that VisualizarLogsV2TableModel gives each log.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import mentor.gui.components.table.StandardColumnModel;

public class VisualizarLogsColumnModel extends StandardColumnModel {

    public VisualizarLogsColumnModel() {
        addColumn(criaColuna(0, 400, true, "Log"));
    }
}
