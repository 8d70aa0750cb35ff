package mentorcore.service.impl.relacionamentopessoa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceRelacionamentoPessoa extends CoreService {

    public static final String FIND_NR_PROTOCOLO = "findNrProtocolo";

    /**
     * The next protocol number of the relationships: one more than the highest given.
     */
    public Long findNrProtocolo(CoreRequestContext request) {
        Long max = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(r.nrProtocolo) from RelacionamentoPessoa r")
                .uniqueResult();
        return max == null ? 1L : max + 1;
    }
}
