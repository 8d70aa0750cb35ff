package mentor.gui.components.swing.entityfinder.especificos.centrocusto;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a cost center (centro de custo).
 */
public class CentroCustoSearchFrame extends SearchEntityFrame {

    public CentroCustoSearchFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
    }
}
