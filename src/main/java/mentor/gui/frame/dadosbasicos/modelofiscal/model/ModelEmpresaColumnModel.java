/*
 * Declares the three company-table columns, id, company and active flag, in the order
 * ModeloEmpresaTableModel reads them.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModelEmpresaColumnModel extends StandardColumnModel {

    public ModelEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Empresa"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
