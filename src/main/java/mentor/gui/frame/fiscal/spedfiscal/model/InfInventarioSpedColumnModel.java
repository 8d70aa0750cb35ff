/*
 * Declares the three complementary inventory columns. Both amount columns, the editable ones in
 * InfInventarioSpedTableModel, get numeric editors.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class InfInventarioSpedColumnModel extends StandardColumnModel {

    public InfInventarioSpedColumnModel() {
        addColumn(criaColuna(0, 20, true, "Incidência ICMS"));
        addColumn(criaColuna(1, 15, true, "Base Cálculo ICMS", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(2, 15, true, "Valor ICMS", new ContatoDoubleTextField(2)));
    }
}
