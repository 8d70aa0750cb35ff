/*
 * Lays out four columns: identifier, commission calculation, title write-off and value. The
 * identifier is narrower, at width 5, than the others at 10.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaTituloApurComissaoRepresColumnModel extends StandardColumnModel {

    public BaixaTituloApurComissaoRepresColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Apuracao Comissao Representante"));
        addColumn(criaColuna(2, 10, true, "Baixa Titulo"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
