package mentor.gui.components.swing.entityfinder.especificos.contavalor;

import java.util.List;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Finder of a cash or bank account (conta valor). The search window may keep to the user's own saved filters.
 */
public class SearchContaValorFrame extends SearchEntityFrame {

    private List<BaseFilter> restrictions;

    public SearchContaValorFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOContaValores());
    }

    @Override
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        super.setBaseDAO(baseDAO, restrictions);
        this.restrictions = restrictions;
    }

    /**
     * Whether the search window applies the user's own saved filters.
     */
    public void setUsarSomenteFiltrosFixos(boolean usarSomenteFiltrosFixos) {
        super.setBaseDAO(getBaseDAO(), restrictions, usarSomenteFiltrosFixos);
    }
}
