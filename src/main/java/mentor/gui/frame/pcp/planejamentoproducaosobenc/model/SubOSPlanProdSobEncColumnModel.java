/*
 * Declares the five columns of the production-order subdivision table in the index order
 * SubOSPlanProdSobEncTableModel uses. The description, planned-hours and planned-end columns, the
 * ones that model makes editable, are built with text, double and date fields.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class SubOSPlanProdSobEncColumnModel extends StandardColumnModel {

    public SubOSPlanProdSobEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Ordem"));
        addColumn(criaColuna(1, 30, true, "Descrição", new ContatoTextField()));
        addColumn(criaColuna(2, 20, true, "Fase Produtiva"));
        addColumn(criaColuna(3, 10, true, "Horas Previstas", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 10, true, "Prev. Fechamento", new ContatoDateTextField()));
    }
}
