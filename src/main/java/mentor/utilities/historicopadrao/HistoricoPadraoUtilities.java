/*
 * Resolves a standard history by identifier through a base DAO for the entity, or opens the
 * interactive finder when the identifier is null.
 */
package mentor.utilities.historicopadrao;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class HistoricoPadraoUtilities {

    /**
     * The standard history with this identifier; a null identifier opens the finder (null when
     * nothing is picked).
     */
    public static HistoricoPadrao findHistoricoPadrao(Long identificador) throws ExceptionService, HistoricoPadraoNotFoundException {
        // The DAO is built for this call and shared by both paths.
        CoreBaseDAO dao = new CoreBaseDAO(HistoricoPadrao.class);
        if (identificador == null) {
            return (HistoricoPadrao) FinderFrame.findOne(dao);
        }
        HistoricoPadrao hp = (HistoricoPadrao) Service.simpleFindByPrimaryKey(dao, identificador);
        // A given identifier never yields null: a missing row raises the checked
        // HistoricoPadraoNotFoundException.
        if (hp == null) {
            throw new HistoricoPadraoNotFoundException("Histórico Padrão inexistente!");
        }
        return hp;
    }
}
