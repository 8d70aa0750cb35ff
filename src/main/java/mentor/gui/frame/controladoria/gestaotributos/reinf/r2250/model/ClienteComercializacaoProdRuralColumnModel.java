/*
 * Defines three column headers (client, note count and gross value) in the index order that
 * ClienteComercializacaoProdRuralTableModel reads.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteComercializacaoProdRuralColumnModel extends StandardColumnModel {

    public ClienteComercializacaoProdRuralColumnModel() {
        addColumn(criaColuna(0, 40, true, "Cliente"));
        addColumn(criaColuna(1, 5, true, "Notas"));
        addColumn(criaColuna(2, 10, true, "Valor Bruto"));
    }
}
