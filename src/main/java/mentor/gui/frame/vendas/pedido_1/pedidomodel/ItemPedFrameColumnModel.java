/*
 * Builds the item columns of the order screen, adding each of the ten only when its flag is set;
 * the no-argument constructor shows all of them.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemPedFrameTableModel; the flags choose which of them are shown.
 */
public class ItemPedFrameColumnModel extends StandardColumnModel {

    public ItemPedFrameColumnModel() {
        this(true, true, true, true, true, true, true, true, true, true);
    }

    /**
     * Each column keeps its own number whatever the flags say. Hiding codAux, for example, drops
     * number 3 and leaves 0 to 2 and 4 to 9 as they are, instead of renumbering them. These
     * numbers match the cases of ItemPedFrameTableModel.getValueAt.
     */
    public ItemPedFrameColumnModel(boolean nrSeq, boolean nrItem, boolean id, boolean codAux, boolean produto,
            boolean comissao, boolean qtd, boolean vrUnit, boolean vrTotal, boolean volume) {
        if (nrSeq) {
            addColumn(criaColuna(0, 5, true, "Nr. Seq."));
        }
        if (nrItem) {
            addColumn(criaColuna(1, 5, true, "Nr. Item"));
        }
        if (id) {
            addColumn(criaColuna(2, 8, true, "Id. Produto"));
        }
        if (codAux) {
            addColumn(criaColuna(3, 10, true, "Cód. Auxiliar"));
        }
        if (produto) {
            addColumn(criaColuna(4, 40, true, "Produto"));
        }
        if (comissao) {
            addColumn(criaColuna(5, 8, true, "% Comissão"));
        }
        if (qtd) {
            addColumn(criaColuna(6, 10, true, "Quantidade"));
        }
        if (vrUnit) {
            addColumn(criaColuna(7, 10, true, "Valor Unitário"));
        }
        if (vrTotal) {
            addColumn(criaColuna(8, 10, true, "Valor Total"));
        }
        if (volume) {
            addColumn(criaColuna(9, 10, true, "Volume"));
        }
    }
}
