/*
 * Builds the six columns of the quotation table in the index order that
 * CotacaoTableModel.getValueAt uses, from the identifier to the closed flag.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of CotacaoTableModel.
 */
public class CotacaoColumnModel extends StandardColumnModel {

    public CotacaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Cotação"));
        addColumn(criaColuna(2, 10, true, "Prev. Finalização"));
        addColumn(criaColuna(3, 20, true, "Situação"));
        addColumn(criaColuna(4, 20, true, "Comprador"));
        addColumn(criaColuna(5, 8, true, "Fechada"));
    }
}
