/*
 * Finds a productive cell by identifier, or by the user's choice in the finder, through a generic
 * DAO built for the CelulaProdutiva class.
 */
package mentor.utilities.celulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.celulaprodutiva.exceptions.CelulaProdutivaNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class CelulaProdutivaUtilities {

    /**
     * A null identifier opens the finder (null when nothing is chosen); an identifier is looked up
     * directly and must exist.
     */
    public static CelulaProdutiva findCelulaProdutiva(Long identificador) throws CelulaProdutivaNotFoundException, ExceptionService {
        // A new DAO is built on each call and shared by the finder and the key lookup.
        CoreBaseDAO dao = new CoreBaseDAO(CelulaProdutiva.class);
        if (identificador == null) {
            return (CelulaProdutiva) FinderFrame.findOne(dao);
        }
        CelulaProdutiva celula = (CelulaProdutiva) Service.simpleFindByPrimaryKey(dao, identificador, null, null);
        if (celula == null) {
            throw new CelulaProdutivaNotFoundException("Célula Produtiva inexistente!");
        }
        return celula;
    }
}
