/*
 * Declares the seven columns of the hot panel table, indexes 0 to 6, in the order
 * HotPanelRelTableModel returns them. The last two columns show the recording flag and the start
 * or stop button text.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.model;

import mentor.gui.components.table.StandardColumnModel;

public class HotPanelRelColumnModel extends StandardColumnModel {

    public HotPanelRelColumnModel() {
        addColumn(criaColuna(0, 10, true, "Protocolo"));
        addColumn(criaColuna(1, 30, true, "Assunto"));
        addColumn(criaColuna(2, 15, true, "Agendamento"));
        addColumn(criaColuna(3, 30, true, "Observação"));
        addColumn(criaColuna(4, 10, true, "Tempo"));
        addColumn(criaColuna(5, 10, true, "Gravando"));
        addColumn(criaColuna(6, 10, true, "Gravação"));
    }
}
