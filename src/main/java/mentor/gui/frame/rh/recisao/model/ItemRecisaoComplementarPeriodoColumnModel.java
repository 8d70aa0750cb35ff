/*
 * Builds four columns, indices 0 to 3, for the code, the event, the event value and the
 * complementary value, with width arguments 10, 40, 15 and 15.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemRecisaoComplementarPeriodoTableModel, in its order.
 */
public class ItemRecisaoComplementarPeriodoColumnModel extends StandardColumnModel {

    public ItemRecisaoComplementarPeriodoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 15, true, "Valor Evento"));
        addColumn(criaColuna(3, 15, true, "Valor Complementar"));
    }
}
