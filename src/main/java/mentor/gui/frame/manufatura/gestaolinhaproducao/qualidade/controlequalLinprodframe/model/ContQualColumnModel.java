/*
 * Defines the six columns of the quality control search list, in the order ContQualTableModel
 * fills them.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContQualColumnModel extends StandardColumnModel {

    public ContQualColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Data Cadastro"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Liberado"));
        addColumn(criaColuna(4, 10, true, "Qtd. Total SubOS"));
        addColumn(criaColuna(5, 10, true, "Qtd. Verificada"));
    }
}
