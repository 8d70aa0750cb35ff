/*
 * Builds the eleven headers of the price query grid; each index given to criaColuna must equal the
 * position of the matching key in ConsultaPrecoTableModel, or headers and HashMap values drift
 * apart.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ConsultaPrecoTableModel.
 */
public class ConsultaPrecoColumnModel extends StandardColumnModel {

    public ConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 25, true, "Condição Pagamento"));
        addColumn(criaColuna(1, 10, true, "Parcelas"));
        addColumn(criaColuna(2, 10, true, "Valor Venda"));
        addColumn(criaColuna(3, 10, true, "Valor Mínimo"));
        addColumn(criaColuna(4, 10, true, "Valor Máximo"));
        // Column 5 is the only cell the table model lets the user edit, so it alone gets its own
        // editor, a ContatoDoubleTextField.
        addColumn(criaColuna(5, 10, true, "Valor", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 10, true, "Valor Total"));
        addColumn(criaColuna(7, 8, true, "% Comissão"));
        addColumn(criaColuna(8, 10, true, "Valor Comissão"));
        addColumn(criaColuna(9, 10, true, "Valor Líquido"));
        addColumn(criaColuna(10, 5, true, "CST"));
    }
}
