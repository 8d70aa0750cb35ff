/*
 * Declares the columns of the titles-to-release table: the release check box, title, person, due
 * date, value and balance. A sixth, the situation column, is added only on request.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosNaoLiberadosColumnModel extends StandardColumnModel {

    /**
     * exibirSituacao: whether the column of the title's situation is shown.
     */
    public TitulosNaoLiberadosColumnModel(boolean exibirSituacao) {
        addColumn(criaColuna(0, 5, true, "Liberar"));
        addColumn(criaColuna(1, 5, true, "Título"));
        addColumn(criaColuna(2, 20, true, "Pessoa"));
        addColumn(criaColuna(3, 10, true, "Vencimento"));
        addColumn(criaColuna(4, 10, true, "Valor"));
        addColumn(criaColuna(5, 10, true, "Saldo"));
        // The table model always reports seven columns. When exibirSituacao is false, index 6 is
        // simply absent from the column model, so the situation value is never displayed.
        if (exibirSituacao) {
            addColumn(criaColuna(6, 15, true, "Situação"));
        }
    }
}
