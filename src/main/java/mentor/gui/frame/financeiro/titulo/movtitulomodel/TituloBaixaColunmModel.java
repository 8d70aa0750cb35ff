/*
 * Builds the columns of a table of title settlements: the identifier, optionally the settled
 * title, then value, interest, fine and discount. Each column is made by criaColuna with a
 * position, a number and a header.
 */
package mentor.gui.frame.financeiro.titulo.movtitulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloBaixaColunmModel extends StandardColumnModel {

    public TituloBaixaColunmModel() {
        // Defaults to showing the title column, which gives six columns.
        this(true);
    }

    /**
     * exibirTitulo: whether the column of the settled title is shown.
     */
    public TituloBaixaColunmModel(boolean exibirTitulo) {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        // With false, the header for position 1 is never added. Five columns remain, and the later
        // ones keep the positions 2 to 5 they were given.
        if (exibirTitulo) {
            addColumn(criaColuna(1, 10, true, "Titulo"));
        }
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Vr Juros"));
        addColumn(criaColuna(4, 10, true, "Vr Multa"));
        addColumn(criaColuna(5, 10, true, "Vr Desconto"));
    }
}
