/*
 * Builds ten columns at positions 0 to 9. "Identificador" appears three times, "Coluna 4" and
 * "Coluna 7" have generic headers, and "Value" sits next to "Valor", so a change must go by
 * position rather than by header.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloLancCtbGerencialColumnModel extends StandardColumnModel {

    public TituloLancCtbGerencialColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Identificador"));
        addColumn(criaColuna(2, 10, true, "Codigo"));
        addColumn(criaColuna(3, 10, true, "Descricao"));
        addColumn(criaColuna(4, 10, true, "Coluna 4"));
        addColumn(criaColuna(5, 10, true, "Identificador"));
        addColumn(criaColuna(6, 10, true, "Nome"));
        addColumn(criaColuna(7, 10, true, "Coluna 7"));
        addColumn(criaColuna(8, 10, true, "Valor"));
        addColumn(criaColuna(9, 10, true, "Value"));
    }
}
