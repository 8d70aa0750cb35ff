package mentor.gui.frame.ferramentas.impressaoetiquetas.model;

import java.util.Map;

import mentor.gui.components.table.StandardColumnModel;

/**
 * One column for each key of the given row, in the row's key order.
 */
public class ImpressaoEtiquetasColumnModel extends StandardColumnModel {

    public ImpressaoEtiquetasColumnModel(Map row) {
        int i = 0;
        for (Object key : row.keySet()) {
            addColumn(criaColuna(i++, 20, true, String.valueOf(key)));
        }
    }
}
