/*
 * Defines the eight columns of the product conversion rows, covering origin, destination and
 * values. Only origin quantity, destination lot and destination quantity get editors, the same
 * three columns that ConversaoProdutosItemTableModel lets the user edit.
 */
package mentor.gui.frame.estoque.conversaoprodutos.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the rows of a product conversion, in ConversaoProdutosItemTableModel's order.
 */
public class ConversaoProdutosItemColumnModel extends StandardColumnModel {

    /**
     * Both quantity editors are ContatoDoubleTextField(6), and the unit and total value columns
     * have no editor because their cells are read-only.
     */
    public ConversaoProdutosItemColumnModel() {
        addColumn(criaColuna(0, 20, true, "Centro Estoque Origem"));
        addColumn(criaColuna(1, 20, true, "Lote Origem"));
        addColumn(criaColuna(2, 15, true, "Qtde Origem", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 20, true, "Centro Estoque Destino"));
        addColumn(criaColuna(4, 20, true, "Lote Destino", new ContatoTextField()));
        addColumn(criaColuna(5, 15, true, "Qtde Destino", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6, 15, true, "Valor Unitário"));
        addColumn(criaColuna(7, 15, true, "Valor Total"));
    }
}
