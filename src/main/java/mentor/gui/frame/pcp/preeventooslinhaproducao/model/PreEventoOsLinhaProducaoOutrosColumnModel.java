/*
 * Declares the five columns (id, event date, collaborator, product and quantity) in the index
 * order that PreEventoOsLinhaProducaoOutrosTableModel reads them.
 */
package mentor.gui.frame.pcp.preeventooslinhaproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreEventoOsLinhaProducaoOutrosColumnModel extends StandardColumnModel {

    public PreEventoOsLinhaProducaoOutrosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Data Evento"));
        addColumn(criaColuna(2, 30, true, "Colaborador"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
    }
}
