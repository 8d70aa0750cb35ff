package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.HashMap;

/**
 * Asks for a change of the items' profit margin.
 */
public class AlterarMargemLucroDialog {

    /**
     * Filters, "operador" and "margemLucro" (see AlteracaoPrecosDialog.show); null when cancelled.
     */
    public static HashMap showDialog(String titulo) {
        return AlteracaoPrecosDialog.show(titulo, true, false, "Margem de Lucro (%)", "margemLucro");
    }
}
