package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.HashMap;

/**
 * Asks for the increase that gives the items' maximum price.
 */
public class AlterarPrecoMaximoDialog {

    /**
     * Filters, "opcaoValor" and "acrescimo" (see AlteracaoPrecosDialog.show); null when cancelled.
     */
    public static HashMap showDialog() {
        return AlteracaoPrecosDialog.show("Alterar Preço Máximo", false, true, "Acréscimo", "acrescimo");
    }
}
