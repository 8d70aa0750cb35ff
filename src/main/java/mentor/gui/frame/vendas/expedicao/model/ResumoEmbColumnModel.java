/*
 * Builds the six headers of the box summary table, matching ResumoEmbTableModel: box number,
 * package, check date, gross weight, net weight and whether sealed.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ResumoEmbColumnModel extends StandardColumnModel {

    public ResumoEmbColumnModel() {
        addColumn(criaColuna(0, 6, true, "Nr. Caixa"));
        addColumn(criaColuna(1, 20, true, "Embalagem"));
        addColumn(criaColuna(2, 12, true, "Conferência"));
        addColumn(criaColuna(3, 10, true, "Peso Bruto"));
        addColumn(criaColuna(4, 10, true, "Peso Líquido"));
        addColumn(criaColuna(5, 5, true, "Lacrada"));
    }
}
