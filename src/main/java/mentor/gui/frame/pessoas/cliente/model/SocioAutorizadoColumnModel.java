/*
 * Declares the two headers, Nome and CPF, for the indices 0 and 1 that SocioAutorizadoTableModel
 * serves.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class SocioAutorizadoColumnModel extends StandardColumnModel {

    public SocioAutorizadoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Nome"));
        addColumn(criaColuna(1, 20, true, "CPF"));
    }
}
