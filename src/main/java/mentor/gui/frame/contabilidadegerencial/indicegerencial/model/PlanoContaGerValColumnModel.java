/*
 * Sets up four columns (identifier, code, description and value), whose model indexes 0 to 3 match
 * PlanoContaGerValTableModel's getValueAt.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class PlanoContaGerValColumnModel extends StandardColumnModel {

    public PlanoContaGerValColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Codigo"));
        addColumn(criaColuna(2, 10, true, "Descricao"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
