/*
 * Declares four columns, identifier, assessment, representative title and value, in the index
 * order used by the billing and due-date title table models.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloRepApComissaoColumnModel extends StandardColumnModel {

    public TituloRepApComissaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Apuracao Comissao Representante"));
        addColumn(criaColuna(2, 10, true, "Titulo Representante"));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
