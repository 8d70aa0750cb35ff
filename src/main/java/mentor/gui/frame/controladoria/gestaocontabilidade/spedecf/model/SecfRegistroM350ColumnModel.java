/*
 * Sets up the four headers of the M350 grid; the indices given to criaColuna are the columns
 * SecfRegistroM350TableModel returns values for.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM350ColumnModel extends StandardColumnModel {

    public SecfRegistroM350ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Período"));
        addColumn(criaColuna(1, 10, true, "Tabela Dinâmica"));
        addColumn(criaColuna(2, 10, true, "Histórico"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
