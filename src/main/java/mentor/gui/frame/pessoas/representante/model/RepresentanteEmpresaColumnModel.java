/*
 * Declares the three columns (company id, company name and the active check box) that read model
 * indexes 0 to 2 of RepresentanteEmpresaTableModel.
 */
package mentor.gui.frame.pessoas.representante.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of RepresentanteEmpresaTableModel, in its order.
 */
public class RepresentanteEmpresaColumnModel extends StandardColumnModel {

    public RepresentanteEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Empresa"));
        addColumn(criaColuna(1, 40, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
