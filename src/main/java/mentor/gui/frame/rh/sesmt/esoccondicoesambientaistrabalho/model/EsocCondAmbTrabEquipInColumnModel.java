/*
 * Declares the two headers, C.A. then Equipamento, in the same order as the two values the
 * equipment table model returns for each row.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EsocCondAmbTrabEquipInTableModel, in its order.
 */
public class EsocCondAmbTrabEquipInColumnModel extends StandardColumnModel {

    public EsocCondAmbTrabEquipInColumnModel() {
        addColumn(criaColuna(0, 10, true, "C.A."));
        addColumn(criaColuna(1, 50, true, "Equipamento"));
    }
}
