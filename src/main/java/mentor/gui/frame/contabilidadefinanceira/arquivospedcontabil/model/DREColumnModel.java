/*
 * Heads the five DRE columns, indexes 0 to 4, in the order DRETableModel.getValueAt returns
 * identifier, the two dates, Tipo Dem Balancete and Sped Contabil.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class DREColumnModel extends StandardColumnModel {

    public DREColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Inicial"));
        addColumn(criaColuna(2, 10, true, "Data Final"));
        addColumn(criaColuna(3, 10, true, "Tipo Dem Balancete"));
        addColumn(criaColuna(4, 10, true, "Sped Contabil"));
    }
}
