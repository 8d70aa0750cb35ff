/*
 * Declares the four columns of the contracting-party table with their titles. Indexes 0 to 3 match
 * the getValueAt columns of OpcoesFatManifestoContratanteTableModel.
 */
package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesFatManifestoContratanteColumnModel extends StandardColumnModel {

    public OpcoesFatManifestoContratanteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Contratante"));
        addColumn(criaColuna(2, 20, true, "CNPJ/CPF"));
        addColumn(criaColuna(3, 15, true, "Tipo Transportador"));
    }
}
