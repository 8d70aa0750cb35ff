/*
 * Declares four columns in index order 0 to 3: the observation text, the NFCe flag, the
 * product-observation flag and the active flag.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import mentor.gui.components.table.StandardColumnModel;

public class ObsFiscoModFiscalColunaModel extends StandardColumnModel {

    public ObsFiscoModFiscalColunaModel() {
        addColumn(criaColuna(0, 10, true, "Observação"));
        addColumn(criaColuna(1, 10, true, "Usar na NFCe"));
        addColumn(criaColuna(2, 10, true, "Obs. Produto"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }
}
