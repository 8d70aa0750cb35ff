/*
 * Builds the five columns of a title's representatives: identifier, commission percentage,
 * representative, title and commission base value, in the order TituloRepresentantesTableModel
 * reads them.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloRepresentantesColumnModel extends StandardColumnModel {

    public TituloRepresentantesColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Perc Comissao"));
        addColumn(criaColuna(2, 10, true, "Representante"));
        addColumn(criaColuna(3, 10, true, "Titulo"));
        addColumn(criaColuna(4, 10, true, "Vr BCComissao"));
    }
}
