/*
 * Three headers, Identificador, Descrição and Padrão, in the order in which
 * BusinessIntelligencePrefModel returns identifier, description and the default flag.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import mentor.gui.components.table.StandardColumnModel;

public class BusinessIntelligencePrefColumnModel extends StandardColumnModel {

    public BusinessIntelligencePrefColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Padrão"));
    }
}
