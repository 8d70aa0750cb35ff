/*
 * Builds one column per title, in array order, with all other arguments the same; an empty array
 * gives no columns.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroListaColumnModel extends StandardColumnModel {

    public SecfRegistroListaColumnModel(String[] titulos) {
        for (int i = 0; i < titulos.length; i++) {
            addColumn(criaColuna(i, 10, true, titulos[i]));
        }
    }
}
