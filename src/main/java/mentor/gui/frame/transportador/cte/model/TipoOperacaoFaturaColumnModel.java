/*
 * Headers and widths for the three columns of TipoOperacaoFaturaTableModel, indexes 0 to 2.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoOperacaoFaturaColumnModel extends StandardColumnModel {

    public TipoOperacaoFaturaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Tipo de Operação"));
        addColumn(criaColuna(1, 15, true, "Nr. Faturas"));
        addColumn(criaColuna(2, 15, true, "Valor Total"));
    }
}
