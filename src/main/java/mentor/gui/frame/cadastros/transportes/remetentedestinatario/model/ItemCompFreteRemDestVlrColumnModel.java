/*
 * Defines six column headers for freight component values: the carrier set type, whether the value
 * is fixed, the value, the calculation table's identifier and name, and a search column.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCompFreteRemDestVlrColumnModel extends StandardColumnModel {

    public ItemCompFreteRemDestVlrColumnModel() {
        addColumn(criaColuna(0, 30, true, "Tipo Conjunto Transportador"));
        addColumn(criaColuna(1, 10, true, "Valor Fixo"));
        addColumn(criaColuna(2, 15, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Id. Tabela"));
        addColumn(criaColuna(4, 30, true, "Tabela de Cálculo de Frete"));
        addColumn(criaColuna(5, 10, true, "Pesquisar"));
    }
}
