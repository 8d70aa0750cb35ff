/*
 * Defines three headers (title, due date and value) matching the columns of TituloApVlrTableModel.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloApVlrColumnModel extends StandardColumnModel {

    public TituloApVlrColumnModel() {
        addColumn(criaColuna(0, 10, true, "Título"));
        addColumn(criaColuna(1, 15, true, "Vencimento"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}
