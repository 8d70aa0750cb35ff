/*
 * Looks up a travel expense through a base DAO built for the entity, or lets the user pick one in
 * the finder when no code is given.
 */
package mentor.utilities.despesaviagem;

import com.touchcomp.basementor.model.vo.DespesaViagem;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.despesaviagem.exceptions.DespesaViagemNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class DespesaViagemUtilities {

    /**
     * The travel expense with this code (null for code 0); a null code opens the finder.
     */
    public static DespesaViagem findDespesaViagem(Long identificador) throws DespesaViagemNotFoundException, ExceptionService {
        CoreBaseDAO dao = new CoreBaseDAO(DespesaViagem.class);
        if (identificador == null) {
            return (DespesaViagem) FinderFrame.findOne(dao);
        }
        // Zero means no expense: it returns null without querying, whereas a null code prompts the
        // user.
        if (identificador == 0L) {
            return null;
        }
        // For any other code, this returns the result of the primary-key lookup as it comes.
        return (DespesaViagem) Service.simpleFindByPrimaryKey(dao, identificador);
    }
}
