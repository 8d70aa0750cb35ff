/*
 * Declares the identifier and module columns read by ClienteFinancUsuariosTableModel at indices 0
 * and 1.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancUsuariosColumnModel extends StandardColumnModel {

    public ClienteFinancUsuariosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Módulo"));
    }
}
