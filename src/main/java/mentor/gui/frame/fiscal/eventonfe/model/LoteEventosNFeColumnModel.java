/*
 * Sets the headers and widths of the four columns of the NF-e event lot table, matching the four
 * columns of LoteEventosNFeTableModel.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteEventosNFeColumnModel extends StandardColumnModel {

    public LoteEventosNFeColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Evento"));
        addColumn(criaColuna(1, 20, true, "Tipo Evento"));
        addColumn(criaColuna(2, 10, true, "Número Nota"));
        addColumn(criaColuna(3, 8, true, "Status"));
    }
}
