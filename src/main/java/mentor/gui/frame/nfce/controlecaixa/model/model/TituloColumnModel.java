/*
 * Declares the seven columns of a Titulo table, in index order 0 to 6, each index naming the
 * column that TituloTableModel.getValueAt fills for it.
 */
package mentor.gui.frame.nfce.controlecaixa.model.model;

import mentor.gui.components.table.StandardColumnModel;

public class TituloColumnModel extends StandardColumnModel {

    public TituloColumnModel() {
        // The first argument of criaColuna is the model index the column reads, so keep it in step
        // with getValueAt when you add or move columns.
        addColumn(criaColuna(0, 8, true, "Id. Título"));
        addColumn(criaColuna(1, 5, true, "Antecipado"));
        addColumn(criaColuna(2, 15, true, "Carteira Cobrança"));
        addColumn(criaColuna(3, 15, true, "Meio Pagamento"));
        addColumn(criaColuna(4, 15, true, "Carteira Destino"));
        addColumn(criaColuna(5, 15, true, "Lanç. Contábil Adic."));
        addColumn(criaColuna(6, 10, true, "Data Cadastro"));
    }
}
