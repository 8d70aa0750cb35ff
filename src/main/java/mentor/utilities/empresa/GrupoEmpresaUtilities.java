/*
 * Resolves a company group from its identifier, or falls back to the interactive finder when the
 * identifier is null.
 */
package mentor.utilities.empresa;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.empresa.exceptions.GrupoEmpresaNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class GrupoEmpresaUtilities {

    /**
     * A null identifier opens the finder (null when nothing is chosen); an identifier is looked up
     * directly and must exist.
     */
    public static GrupoEmpresa findGrupoEmpresa(Long identificador) throws ExceptionService, GrupoEmpresaNotFoundException {
        // The same factory DAO serves both the finder and the direct lookup.
        CoreBaseDAO dao = CoreDAOFactory.getInstance().getDAOGrupoEmpresa();
        if (identificador == null) {
            return (GrupoEmpresa) FinderFrame.findOne(dao);
        }
        GrupoEmpresa grupo = (GrupoEmpresa) Service.simpleFindByPrimaryKey(dao, identificador, null, null);
        // A group that is not found becomes a checked exception, so a given identifier never
        // yields null. Only the finder path can return null, when nothing is chosen.
        if (grupo == null) {
            throw new GrupoEmpresaNotFoundException("Grupo de Empresa inexistente!");
        }
        return grupo;
    }
}
