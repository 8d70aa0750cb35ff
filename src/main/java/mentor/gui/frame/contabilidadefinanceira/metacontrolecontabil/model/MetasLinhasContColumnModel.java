package mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.model;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of the goals table, which the screen adds: the account, then one for each period of
 * the interval.
 */
public class MetasLinhasContColumnModel extends StandardColumnModel {

    /**
     * Adds the column of the given model index; the type of value it shows is kept as the column's
     * identifier.
     */
    public TableColumn addColumn(int modelIndex, boolean resizable, int tipoValor, String header) {
        TableColumn col = criaColuna(modelIndex, modelIndex == 0 ? 30 : 10, resizable, header);
        col.setIdentifier(tipoValor);
        addColumn(col);
        return col;
    }
}
