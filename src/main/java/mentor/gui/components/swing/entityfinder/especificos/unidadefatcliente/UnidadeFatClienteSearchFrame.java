/*
 * Finder for customer billing units. It builds the base finder first, then sets the billing-unit
 * DAO that its searches run against.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Finder of a customer's billing unit.
 */
public class UnidadeFatClienteSearchFrame extends SearchEntityFrame {

    public UnidadeFatClienteSearchFrame() {
        super();
        setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente());
    }
}
