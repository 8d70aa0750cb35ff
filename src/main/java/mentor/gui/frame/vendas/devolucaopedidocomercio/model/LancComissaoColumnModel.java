/*
 * Lays out the four columns of a return's commission entries: entry identifier, entry date,
 * representative and value.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancComissaoColumnModel extends StandardColumnModel {

    public LancComissaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Lançamento"));
        addColumn(criaColuna(1, 10, true, "Data Lançamento"));
        addColumn(criaColuna(2, 30, true, "Representante"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
