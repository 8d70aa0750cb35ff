/*
 * Defines the three column headers for toll plazas: the plaza identifier, the toll value and the
 * number of occurrences.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemDestFretePcaPedagioColumnModel extends StandardColumnModel {

    public RemDestFretePcaPedagioColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Praça Pedágio"));
        addColumn(criaColuna(1, 15, true, "Valor Pedágio"));
        addColumn(criaColuna(2, 15, true, "Qtd. Ocorrências"));
    }
}
