package mentor.service.impl.spedpiscofins;

import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.SpedPisCofins;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Service operations of the SPED PIS/COFINS file.
 */
public class ServiceSpedPisCofins extends CoreService {

    /**
     * Deletes the file after releasing its F600 rows, which belong to the title settlements and
     * can then go into another file.
     */
    public Boolean deletarSpedPisCofis(CoreRequestContext request) throws ExceptionService {
        SpedPisCofins vo = (SpedPisCofins) request.getAttribute("spedPisCofins");
        Session session = CoreBdUtil.getInstance().getSession();
        SpedPisCofins sped = session.get(SpedPisCofins.class, vo.getIdentificador());
        if (sped == null) {
            throw new ExceptionService("Sped Pis/Cofins inexistente.");
        }
        for (BaixaTituloSpedPis b : sped.getRegistrosF600Pis()) {
            b.setSpedPisCofins(null);
        }
        for (BaixaTituloSpedCofins b : sped.getRegistrosF600Cofins()) {
            b.setSpedPisCofins(null);
        }
        session.flush();
        sped.getRegistrosF600Pis().clear();
        sped.getRegistrosF600Cofins().clear();
        session.delete(sped);
        session.flush();
        return Boolean.TRUE;
    }
}
