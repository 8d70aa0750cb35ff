/*
 * Defines the five columns of a quality control's suborders, in the order ItemContQualTableModel
 * fills them.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemContQualColumnModel extends StandardColumnModel {

    public ItemContQualColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. SubOS"));
        addColumn(criaColuna(1, 10, true, "Código OS"));
        addColumn(criaColuna(2, 10, true, "Nr. Ordem"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Qtd. Prevista"));
    }
}
