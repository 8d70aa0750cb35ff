/*
 * Defines five headings at indexes 0 to 4: posting identifier, Cooperado, event, movement date and
 * value.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoEventoCooperadoColumnModel extends StandardColumnModel {

    public LancamentoEventoCooperadoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Lançamento"));
        addColumn(criaColuna(1, 30, true, "Cooperado"));
        addColumn(criaColuna(2, 20, true, "Evento"));
        addColumn(criaColuna(3, 10, true, "Data Movimento"));
        addColumn(criaColuna(4, 10, true, "Valor"));
    }
}
