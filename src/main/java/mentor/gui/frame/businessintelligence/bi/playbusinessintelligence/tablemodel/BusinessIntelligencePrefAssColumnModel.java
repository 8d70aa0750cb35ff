/*
 * Two headers, Identificador then Perfil, in the same order in which
 * BusinessIntelligencePrefAssModel returns the signature identifier and the profile description.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import mentor.gui.components.table.StandardColumnModel;

public class BusinessIntelligencePrefAssColumnModel extends StandardColumnModel {

    public BusinessIntelligencePrefAssColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Perfil"));
    }
}
