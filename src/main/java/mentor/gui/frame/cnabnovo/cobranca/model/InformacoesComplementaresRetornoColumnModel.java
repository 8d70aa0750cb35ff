/*
 * Defines three columns (identifier, title and CNAB collection return) at model indexes 0 to 2 for
 * return items.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class InformacoesComplementaresRetornoColumnModel extends StandardColumnModel {

    public InformacoesComplementaresRetornoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Titulo"));
        addColumn(criaColuna(2, 10, true, "Retorno Cnab Cobranca"));
    }
}
