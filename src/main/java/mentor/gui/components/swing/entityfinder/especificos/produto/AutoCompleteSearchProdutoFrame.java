package mentor.gui.components.swing.entityfinder.especificos.produto;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a product that suggests the products whose name holds the typed text.
 */
public class AutoCompleteSearchProdutoFrame extends AutoCompleteSearchEntityFrame {

    public AutoCompleteSearchProdutoFrame() {
        super();
        build(CoreDAOFactory.getInstance().getDAOProduto(), new String[]{"nome"}, "identificador", 3);
    }
}
