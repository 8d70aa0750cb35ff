package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a supplier's billing unit; a unit of an inactive supplier is refused.
 */
public class UnidadeFatFornecedorSearchFrame extends SearchEntityFrame {

    public UnidadeFatFornecedorSearchFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
        setValidadeEntity(new UnidadeFatFornecedorValidateEntityImp());
    }
}
