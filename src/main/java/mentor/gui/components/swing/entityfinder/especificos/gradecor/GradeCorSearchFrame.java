/*
 * Finder for grade-and-colour records. It builds the base finder first, then sets the grade-colour
 * DAO that its searches use.
 */
package mentor.gui.components.swing.entityfinder.especificos.gradecor;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a product's grade and colour.
 */
public class GradeCorSearchFrame extends SearchEntityFrame {

    public GradeCorSearchFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor());
    }
}
