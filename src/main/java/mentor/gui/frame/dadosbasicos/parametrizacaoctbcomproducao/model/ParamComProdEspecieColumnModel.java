/*
 * Defines two columns, subspecies id and name, which match indexes 0 and 1 of
 * ParamComProdEspecieTableModel.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamComProdEspecieColumnModel extends StandardColumnModel {

    public ParamComProdEspecieColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Subespécie"));
        addColumn(criaColuna(1, 40, true, "Subespécie"));
    }
}
