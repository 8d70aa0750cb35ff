/*
 * Finder that calls the base constructor first, then sets the business-intelligence DAO for its
 * searches.
 */
package mentor.gui.components.swing.entityfinder;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a Business Intelligence.
 */
public class SearchEntityBIFrame extends SearchEntityFrame {

    public SearchEntityBIFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
    }
}
