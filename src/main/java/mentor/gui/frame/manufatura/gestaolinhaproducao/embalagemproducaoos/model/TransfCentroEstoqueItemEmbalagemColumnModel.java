/*
 * Defines the four table columns for a packed item's stock centre transfers: identifier, transfer
 * date, origin and destination, in the same order TransfCentroEstoqueItemEmbalagemTableModel
 * returns its values.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TransfCentroEstoqueItemEmbalagemColumnModel extends StandardColumnModel {

    public TransfCentroEstoqueItemEmbalagemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Transferência"));
        addColumn(criaColuna(1, 15, true, "Data Transferência"));
        addColumn(criaColuna(2, 30, true, "Origem"));
        addColumn(criaColuna(3, 30, true, "Destino"));
    }
}
