/*
 * Defines the three columns of the grade table in the quotation divider: grade identifier, colour
 * name and quantity. They are indexed the way GradeItemDivisorCotacaoTableModel reads them.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemDivisorCotacaoColumnModel extends StandardColumnModel {

    public GradeItemDivisorCotacaoColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Grade"));
        addColumn(criaColuna(1, 20, true, "Cor"));
        addColumn(criaColuna(2, 8, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
