/*
 * Defines three headers (protocol, subject and total time), read in this index order by
 * RelacionamentoTableModel.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelacionamentoColumnModel extends StandardColumnModel {

    public RelacionamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Protocolo"));
        addColumn(criaColuna(1, 40, true, "Assunto"));
        addColumn(criaColuna(2, 12, true, "Tempo Total"));
    }
}
