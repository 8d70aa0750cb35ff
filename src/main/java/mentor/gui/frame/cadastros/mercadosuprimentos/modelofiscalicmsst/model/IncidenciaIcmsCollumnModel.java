/*
 * Declares three columns, model indices 0 to 2, for the identifier, code and description that
 * IncidenciaICMSTableModel returns.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import mentor.gui.components.table.StandardColumnModel;

public class IncidenciaIcmsCollumnModel extends StandardColumnModel {

    public IncidenciaIcmsCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Incidência"));
        addColumn(criaColuna(1, 20, true, "Código"));
        addColumn(criaColuna(2, 20, true, "Descrição"));
    }
}
