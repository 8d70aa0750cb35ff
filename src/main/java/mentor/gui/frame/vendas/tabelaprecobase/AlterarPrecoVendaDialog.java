package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.HashMap;

/**
 * Asks for a change of the items' sale price.
 */
public class AlterarPrecoVendaDialog {

    /**
     * Filters, "operador", "opcaoValor" and "valorVenda" (see AlteracaoPrecosDialog.show); null when cancelled.
     */
    public static HashMap showDialog() {
        return AlteracaoPrecosDialog.show("Alterar Preço de Venda", true, true, "Valor", "valorVenda");
    }
}
