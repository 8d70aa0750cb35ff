package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.HashMap;

/**
 * Asks for a change of the items' standard commission.
 */
public class AlterarComissaoDialog {

    /**
     * Filters, "operador" and "percComissao" (see AlteracaoPrecosDialog.show); null when cancelled.
     */
    public static HashMap showDialog() {
        return AlteracaoPrecosDialog.show("Alterar Comissão", true, false, "Comissão (%)", "percComissao");
    }
}
