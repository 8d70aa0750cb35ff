package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.HashMap;

/**
 * Asks for the discount that gives the items' minimum price.
 */
public class AlterarPrecoMinimoDialog {

    /**
     * Filters, "opcaoValor" and "desconto" (see AlteracaoPrecosDialog.show); null when cancelled.
     */
    public static HashMap showDialog() {
        return AlteracaoPrecosDialog.show("Alterar Preço Mínimo", false, true, "Desconto", "desconto");
    }
}
