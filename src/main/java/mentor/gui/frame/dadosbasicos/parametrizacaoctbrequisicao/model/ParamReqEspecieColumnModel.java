/*
 * Defines two columns, subspecies id and name, which match indexes 0 and 1 of
 * ParamReqEspecieTableModel.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParamReqEspecieColumnModel extends StandardColumnModel {

    public ParamReqEspecieColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Subespécie"));
        addColumn(criaColuna(1, 40, true, "Subespécie"));
    }
}
