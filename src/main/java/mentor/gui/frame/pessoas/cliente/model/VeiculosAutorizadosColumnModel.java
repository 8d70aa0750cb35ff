/*
 * Declares the headers Id., Placa and Marca/Modelo for indices 0 to 2 of
 * VeiculosAutorizadosTableModel.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class VeiculosAutorizadosColumnModel extends StandardColumnModel {

    public VeiculosAutorizadosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Placa"));
        addColumn(criaColuna(2, 30, true, "Marca/Modelo"));
    }
}
