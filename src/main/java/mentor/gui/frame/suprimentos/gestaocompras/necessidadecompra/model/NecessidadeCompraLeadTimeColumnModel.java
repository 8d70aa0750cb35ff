/*
 * Lays out the eleven columns of the supplier lead-time grid: supplier identity and location, the
 * lead time and its three stage values, last entry, efficiency and the Cotar column.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the supplier lead-time grid; indexes as in NecessidadeCompraLeadTimeTableModel.
 */
public class NecessidadeCompraLeadTimeColumnModel extends StandardColumnModel {

    public NecessidadeCompraLeadTimeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Fornecedor"));
        addColumn(criaColuna(1, 50, true, "Fornecedor"));
        addColumn(criaColuna(2, 25, true, "Cidade"));
        addColumn(criaColuna(3, 5, true, "UF"));
        addColumn(criaColuna(4, 10, true, "Lead Time"));
        addColumn(criaColuna(5, 10, true, "LT Emissão OC"));
        addColumn(criaColuna(6, 10, true, "LT Prev. Faturamento"));
        addColumn(criaColuna(7, 10, true, "LT Prev. Chegada"));
        addColumn(criaColuna(8, 15, true, "Última Entrada"));
        addColumn(criaColuna(9, 10, true, "Eficiência (%)"));
        // Cotar is the last index, 10, so the table model's column count must cover all eleven
        // indexes.
        addColumn(criaColuna(10, 8, true, "Cotar"));
    }
}
