package mentor.gui.components.swing.entityfinder.especificos.carteiracobranca;

import java.util.List;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Finder of a collection wallet (carteira de cobrança). The search window may keep to the user's own saved filters.
 */
public class SearchCarteiraCobrancaFrame extends SearchEntityFrame {

    private List<BaseFilter> restrictions;

    public SearchCarteiraCobrancaFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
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
