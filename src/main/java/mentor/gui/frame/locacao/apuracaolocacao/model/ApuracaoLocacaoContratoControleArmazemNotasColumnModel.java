/*
 * A single column at index 0 that shows each note object as the notes table model returns it.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLocacaoContratoControleArmazemNotasColumnModel extends StandardColumnModel {

    public ApuracaoLocacaoContratoControleArmazemNotasColumnModel() {
        addColumn(criaColuna(0, 20, true, "Nota"));
    }
}
