package mentor.gui.frame.estoque.produto;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The product screen, that the first commit only links to; its own content is not part of it.
 */
public class ProdutoFrame extends BasePanel {

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getProdutoDAO();
    }
}
