/*
 * Declares the single movement type column, model index 0.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class SpedFiscalTipoMovimentoColumnModel extends StandardColumnModel {

    public SpedFiscalTipoMovimentoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Tipo Movimento"));
    }
}
