/*
 * Resolves a manufacturer by identifier through the factory DAO, or opens the interactive finder
 * when the identifier is null.
 */
package mentor.utilities.fabricante;

import com.touchcomp.basementor.model.vo.Fabricante;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.fabricante.exceptions.FabricanteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class FabricanteUtilities {

    /**
     * The manufacturer of the id; a null id opens the finder (null when the user cancels).
     */
    public static Fabricante findFabricante(Long identificador) throws FabricanteNotFoundException, ExceptionService {
        if (identificador == null) {
            return (Fabricante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFabricante());
        }
        // The direct lookup goes through the service's primary-key search with two null extra
        // arguments.
        Fabricante f = (Fabricante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFabricante(), identificador, null, null);
        // A given identifier never yields null: absence raises the checked
        // FabricanteNotFoundException.
        if (f == null) {
            throw new FabricanteNotFoundException("Fabricante inexistente!");
        }
        return f;
    }
}
