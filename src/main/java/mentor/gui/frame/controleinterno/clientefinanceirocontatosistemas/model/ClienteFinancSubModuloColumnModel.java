/*
 * Declares the single submodule column read by ClienteFinancSubModuloTableModel.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancSubModuloColumnModel extends StandardColumnModel {

    public ClienteFinancSubModuloColumnModel() {
        addColumn(criaColuna(0, 40, true, "Submódulo"));
    }
}
