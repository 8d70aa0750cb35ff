/*
 * Defines five headers (description, total hours, hours used, bonus hours and value) whose indexes
 * 0 to 4 match ItemVendaBancoHorasTableModel.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemVendaBancoHorasColumnModel extends StandardColumnModel {

    public ItemVendaBancoHorasColumnModel() {
        addColumn(criaColuna(0, 40, true, "Descrição"));
        addColumn(criaColuna(1, 12, true, "Total Horas"));
        addColumn(criaColuna(2, 12, true, "Horas Utilizadas"));
        addColumn(criaColuna(3, 12, true, "Horas Bonificadas"));
        addColumn(criaColuna(4, 12, true, "Valor"));
    }
}
