/*
 * Declares two columns, the phase equipment id and the cell equipment text, in the order
 * EquipEvtOsSobEncProdTableModel reads them.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class EquipEvtOSProdSobEncColumnModel extends StandardColumnModel {

    public EquipEvtOSProdSobEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Equipamento Fase"));
        addColumn(criaColuna(1, 40, true, "Equipamento Célula"));
    }
}
