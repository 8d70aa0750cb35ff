/*
 * Declares the six headers of the DIRF event links, Código through Dependente; index 4 is the
 * column that the frame turns into the "Pesquisar" button column.
 */
package mentor.gui.frame.rh.tipoeventodirf.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TipoEventoDirfTableModel, in its order.
 */
public class TipoEventoDirfColumnModel extends StandardColumnModel {

    public TipoEventoDirfColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 15, true, "Provento/Desconto"));
        addColumn(criaColuna(3, 30, true, "Plano de Saúde"));
        addColumn(criaColuna(4, 10, true, "Pesquisar"));
        addColumn(criaColuna(5, 10, true, "Dependente"));
    }
}
