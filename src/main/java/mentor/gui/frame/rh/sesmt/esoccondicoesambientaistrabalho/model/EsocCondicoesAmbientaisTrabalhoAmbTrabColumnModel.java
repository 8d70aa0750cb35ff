/*
 * Declares the two headers, Id. then Ambiente de Trabalho, in the same order as the two values the
 * work-environment table model returns for each row.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EsocCondicoesAmbientaisTrabalhoAmbTrabTableModel, in its order.
 */
public class EsocCondicoesAmbientaisTrabalhoAmbTrabColumnModel extends StandardColumnModel {

    public EsocCondicoesAmbientaisTrabalhoAmbTrabColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Ambiente de Trabalho"));
    }
}
