/*
 * Finds cost centres by identifier, finder choice or code and passes every result through
 * checkAnalitico, so callers get an analytic cost centre or a checked exception, never null.
 */
package mentor.utilities.centrocusto;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.CentroCusto;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;

public class CentroCustoUtilities {

    /**
     * The analytic cost centre with this identifier; a null identifier opens the finder.
     */
    public static CentroCusto findCentroCustoAnalitico(Long identificador) throws CentroCustoNotFoundException, CentroCustoSinteticoException, ExceptionService {
        CentroCusto cc;
        if (identificador == null) {
            // Unlike the other finders, closing this one without a choice does not yield null:
            // checkAnalitico turns it into a not-found exception.
            cc = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        } else {
            cc = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), identificador);
        }
        return checkAnalitico(cc);
    }

    /**
     * The analytic cost centre with this code.
     */
    public static CentroCusto findCentroCustoAnalitico(String codigo) throws CentroCustoNotFoundException, CentroCustoSinteticoException, ExceptionService {
        CentroCusto cc = null;
        if (codigo != null) {
            // The code is trimmed before the lookup; a null code skips the lookup and ends as not
            // found.
            cc = (CentroCusto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", codigo.trim(), 0);
        }
        return checkAnalitico(cc);
    }

    /**
     * Absence is checked first, so a missing centre never reaches the mark test.
     */
    private static CentroCusto checkAnalitico(CentroCusto cc) throws CentroCustoNotFoundException, CentroCustoSinteticoException {
        if (cc == null) {
            throw new CentroCustoNotFoundException("Centro de Custo inexistente!");
        }
        // A null mark counts as synthetic; only the ANALITICO value passes.
        if (cc.getMarca() == null || cc.getMarca() != EnumConstSinteticoAnalitico.ANALITICO.getValue()) {
            throw new CentroCustoSinteticoException("Centro de Custo sintético! Informe um Centro de Custo analítico.");
        }
        return cc;
    }
}
