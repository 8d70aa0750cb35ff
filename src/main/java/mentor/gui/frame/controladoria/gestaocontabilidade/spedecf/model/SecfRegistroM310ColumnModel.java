/*
 * Sets up the four headers of the M310 grid; each index passed to criaColuna is the column number
 * that SecfRegistroM310TableModel answers for.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM310ColumnModel extends StandardColumnModel {

    public SecfRegistroM310ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Conta"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "D/C"));
    }
}
