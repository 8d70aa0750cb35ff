/*
 * Declares the two headers, Id. then Responsável, in the same order as the two values the doctor
 * table model returns for each row.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EsocCondAmbTrabMedicoTableModel, in its order.
 */
public class EsocCondAmbTrabMedicoColumnModel extends StandardColumnModel {

    public EsocCondAmbTrabMedicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Responsável"));
    }
}
