/*
 * Lays out four columns, member or client, movement date, value and observation, in the order
 * LancEvtCooperadoTableModel.getValueAt reads them.
 */
package mentor.gui.frame.eventocooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancEvtCooperadoColumnModel extends StandardColumnModel {

    public LancEvtCooperadoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Cooperado/Cliente"));
        addColumn(criaColuna(1, 15, true, "Data Movimento"));
        addColumn(criaColuna(2, 15, true, "Valor"));
        addColumn(criaColuna(3, 30, true, "Observação"));
    }
}
