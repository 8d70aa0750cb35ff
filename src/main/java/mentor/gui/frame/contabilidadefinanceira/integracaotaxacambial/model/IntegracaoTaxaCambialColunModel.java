/*
 * Defines six resizable columns: a narrow selection column, then title, person, value, value in
 * the other currency and variation. Their indices match IntegracaoTaxaCambialTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegracaoTaxaCambialColunModel extends StandardColumnModel {

    public IntegracaoTaxaCambialColunModel() {
        addColumn(criaColuna(0, 5, true, "Sel."));
        addColumn(criaColuna(1, 10, true, "Título"));
        addColumn(criaColuna(2, 30, true, "Pessoa"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Valor Outra Moeda"));
        addColumn(criaColuna(5, 10, true, "Variação"));
    }
}
