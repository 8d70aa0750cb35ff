/*
 * Declares the three service columns, id, municipal code and description, in the order
 * ServicoRPSTableModel returns them.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ServicoRPSColumnModel extends StandardColumnModel {

    public ServicoRPSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Serviço"));
        addColumn(criaColuna(1, 30, true, "Cód. Município"));
        addColumn(criaColuna(2, 30, true, "Descrição"));
    }
}
