/*
 * Declares the relationship id, protocol, subject and total time columns, matching
 * RelPessoaContatoServicosTableModel's indexes 0 to 3.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaContatoServicosColumnModel extends StandardColumnModel {

    public RelPessoaContatoServicosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Relacionamento"));
        addColumn(criaColuna(1, 10, true, "Protocolo"));
        addColumn(criaColuna(2, 40, true, "Assunto"));
        addColumn(criaColuna(3, 15, true, "Tempo Total"));
    }
}
