/*
 * Finder for collection wallets. It runs the base constructor first and then sets the wallet DAO,
 * whose entity class its searches cover.
 */
package mentor.gui.components.swing.entityfinder.especificos.carteiracobranca;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a collection wallet (carteira de cobrança).
 */
public class SearchCarteiraCobrancaFrame extends SearchEntityFrame {

    public SearchCarteiraCobrancaFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
    }
}
