/*
 * Builds the six columns of the third-party invoice integration table: selection flag, number,
 * series, entry date, supplier and posted value. Their index order matches what
 * IntegrandoNfTerceirosTableModel reads.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoNfTerceirosColumnModel extends StandardColumnModel {

    public IntegrandoNfTerceirosColumnModel() {
        addColumn(criaColuna(0, 5, true, "Integrar"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Data Entrada"));
        addColumn(criaColuna(4, 40, true, "Fornecedor"));
        addColumn(criaColuna(5, 15, true, "Valor Lançado"));
    }
}
