/*
 * Builds the columns of a generated-titles table: identifier, lot number, installment, four dates,
 * value, note, document type, portfolio, an optional person column and a second identifier column.
 * The person column can be left out through the constructor flag. The other positions stay
 * numbered as given whether or not it is shown.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloGeradoColumnModel extends StandardColumnModel {

    public TituloGeradoColumnModel() {
        // Shows the person column, for thirteen columns in all.
        this(true);
    }

    /**
     * exibirPessoa: whether the column of the title's person is shown.
     */
    public TituloGeradoColumnModel(boolean exibirPessoa) {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Numero Lote"));
        addColumn(criaColuna(2, 10, true, "Num Parc Titulo Estnota"));
        addColumn(criaColuna(3, 10, true, "Data Vencimento"));
        addColumn(criaColuna(4, 10, true, "Data Emissao"));
        addColumn(criaColuna(5, 10, true, "Data Competencia"));
        addColumn(criaColuna(6, 10, true, "Data Entrada Saida"));
        addColumn(criaColuna(7, 10, true, "Valor"));
        addColumn(criaColuna(8, 10, true, "Observacao"));
        addColumn(criaColuna(9, 10, true, "Tipo Doc"));
        addColumn(criaColuna(10, 10, true, "Carteira Cobranca"));
        // With false, position 11 is skipped and twelve columns remain, with the last one still
        // numbered 12.
        if (exibirPessoa) {
            addColumn(criaColuna(11, 10, true, "Pessoa"));
        }
        // A second "Identificador" header at position 12, apart from the one at position 0.
        addColumn(criaColuna(12, 10, true, "Identificador"));
    }
}
