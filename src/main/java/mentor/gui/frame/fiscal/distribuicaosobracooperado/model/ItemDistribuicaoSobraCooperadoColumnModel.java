/*
 * Lays out the eight columns of the surplus distribution grid in the order
 * ItemDistribuicaoSobraCooperadoTableModel returns them. These are the member id and name, then
 * the sales, inbound billing, services, return, bonus and distribution values.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDistribuicaoSobraCooperadoColumnModel extends StandardColumnModel {

    public ItemDistribuicaoSobraCooperadoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Cooperado"));
        addColumn(criaColuna(1, 30, true, "Cooperado"));
        addColumn(criaColuna(2, 10, true, "Vr. Vendas"));
        addColumn(criaColuna(3, 10, true, "Vr. Fat. Entrada"));
        addColumn(criaColuna(4, 10, true, "Vr. Prest. Serviços"));
        addColumn(criaColuna(5, 10, true, "Vr. Devolução"));
        addColumn(criaColuna(6, 10, true, "Vr. Bonificação"));
        addColumn(criaColuna(7, 10, true, "Vr. Distribuição"));
    }
}
