package mentor.gui.components.swing.entityfinder.especificos.produto;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a product, whose name can be typed to choose among the products that contain it.
 */
public class ProdutoSearchFrame extends AutoCompleteSearchEntityFrame {

    public ProdutoSearchFrame() {
        super();
        build(CoreDAOFactory.getInstance().getDAOProduto(), new String[]{"nome"}, "identificador", 3);
    }
}
