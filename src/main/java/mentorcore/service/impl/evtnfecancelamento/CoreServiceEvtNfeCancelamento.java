package mentorcore.service.impl.evtnfecancelamento;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The NF-e cancellation events, kept until they are sent to the tax authority in a lot.
 */
public class CoreServiceEvtNfeCancelamento extends CoreService {

    /**
     * Saves the cancellation event ("evtNFeCancelamento").
     */
    public Object salvarEvtCancelamento(CoreRequestContext request) throws ExceptionDatabase {
        return CoreBaseDAO.GENERIC_DAO.saveOrUpdate(request.getAttribute("evtNFeCancelamento"));
    }
}
