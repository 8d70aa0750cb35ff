/*
 * Declares the database type and active columns that ClienteFinancTiposAppTableModel fills at
 * indices 0 and 1.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancTiposAppColumnModel extends StandardColumnModel {

    public ClienteFinancTiposAppColumnModel() {
        addColumn(criaColuna(0, 40, true, "Tipo Banco de Dados"));
        addColumn(criaColuna(1, 10, true, "Ativo"));
    }
}
