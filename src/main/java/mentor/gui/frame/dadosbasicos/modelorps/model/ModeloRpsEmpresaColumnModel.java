/*
 * Declares the two company columns, id and name, in the order ModeloRpsEmpresaTableModel returns
 * them.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModeloRpsEmpresaColumnModel extends StandardColumnModel {

    public ModeloRpsEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Empresa"));
        addColumn(criaColuna(1, 30, true, "Empresa"));
    }
}
