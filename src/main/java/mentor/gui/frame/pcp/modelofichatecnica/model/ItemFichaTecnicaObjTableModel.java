package mentor.gui.frame.pcp.modelofichatecnica.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of a technical sheet's items; the screen that holds the sheet says how each cell reads and
 * writes its row.
 */
public abstract class ItemFichaTecnicaObjTableModel extends StandardTableModel {

    public ItemFichaTecnicaObjTableModel(List objects) {
        super(objects);
    }
}
