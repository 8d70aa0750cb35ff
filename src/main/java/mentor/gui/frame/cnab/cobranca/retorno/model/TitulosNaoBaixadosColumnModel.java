/*
 * Defines four columns for titles that were not written off: title id, person, due date and value,
 * at model indexes 0 to 3.
 */
package mentor.gui.frame.cnab.cobranca.retorno.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosNaoBaixadosColumnModel extends StandardColumnModel {

    public TitulosNaoBaixadosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Título"));
        addColumn(criaColuna(1, 40, true, "Pessoa"));
        addColumn(criaColuna(2, 15, true, "Vencimento"));
        addColumn(criaColuna(3, 15, true, "Valor"));
    }
}
