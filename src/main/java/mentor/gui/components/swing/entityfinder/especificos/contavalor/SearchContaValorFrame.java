package mentor.gui.components.swing.entityfinder.especificos.contavalor;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a cash or bank account (conta valor).
 */
public class SearchContaValorFrame extends SearchEntityFrame {

    public SearchContaValorFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOContaValores());
    }
}
