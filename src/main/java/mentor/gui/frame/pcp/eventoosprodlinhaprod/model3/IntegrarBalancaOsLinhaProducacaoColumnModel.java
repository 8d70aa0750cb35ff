/*
 * Sets up the twelve columns, model indices 0 to 11, of the scale integration table, each built by
 * criaColuna without an editor argument. The weighed quantities in columns 9 and 10 sit beside
 * Quantidade and its accumulated value in columns 7 and 8.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model3;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of IntegrarBalancaOsLinhaProducacaoTableModel.
 */
public class IntegrarBalancaOsLinhaProducacaoColumnModel extends StandardColumnModel {

    public IntegrarBalancaOsLinhaProducacaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Índice"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Id. Lote"));
        addColumn(criaColuna(5, 10, true, "Lote"));
        addColumn(criaColuna(6, 10, true, "Qtd. Referência"));
        addColumn(criaColuna(7, 10, true, "Quantidade"));
        addColumn(criaColuna(8, 10, true, "Qtd. Acumulada"));
        addColumn(criaColuna(9, 10, true, "Qtd. Pesada"));
        addColumn(criaColuna(10, 10, true, "Qtd. Acum. Pesada"));
        addColumn(criaColuna(11, 10, true, "Permitir Qtd. Zerada"));
    }
}
