/*
 * Declares the module and value columns at indices 0 and 1, matching what
 * ClienteFinancMensalModTableModel returns.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancMensalModColumnModel extends StandardColumnModel {

    public ClienteFinancMensalModColumnModel() {
        addColumn(criaColuna(0, 40, true, "Módulo"));
        addColumn(criaColuna(1, 15, true, "Valor"));
    }
}
