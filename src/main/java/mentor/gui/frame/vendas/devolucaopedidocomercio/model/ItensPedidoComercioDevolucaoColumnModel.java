/*
 * Lays out the five columns of the returned order items: product identifier and name, sold
 * quantity, unit value, and the quantity to return. Only the quantity to return gets a double
 * editor.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItensPedidoComercioDevolucaoColumnModel extends StandardColumnModel {

    public ItensPedidoComercioDevolucaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 8, true, "Quantidade"));
        addColumn(criaColuna(3, 8, true, "Valor Unitário"));
        addColumn(criaColuna(4, 8, true, "Qtde. Devolver", new ContatoDoubleTextField(4)));
    }
}
