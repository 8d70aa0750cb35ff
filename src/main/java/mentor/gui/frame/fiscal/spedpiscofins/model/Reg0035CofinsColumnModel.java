/*
 * Declares the three columns at indexes 0 to 2: SCP code (CNPJ), SCP description and complementary
 * information, in Reg0035TableModel's order.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import mentor.gui.components.table.StandardColumnModel;

public class Reg0035CofinsColumnModel extends StandardColumnModel {

    public Reg0035CofinsColumnModel() {
        addColumn(criaColuna(0, 15, true, "Código SCP (CNPJ)"));
        addColumn(criaColuna(1, 40, true, "Descrição SCP"));
        addColumn(criaColuna(2, 40, true, "Inf. Complementar"));
    }
}
