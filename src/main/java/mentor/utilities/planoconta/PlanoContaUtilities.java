/*
 * Looks up chart-of-accounts entries either through the interactive finder or by their reduced
 * code, and refuses accounts whose marca is not the analytic value. The String overload opens the
 * finder on a null code; otherwise it loads the account through findPlanoConta and then passes it
 * to checkAnalitico. The finder-only overload also ends in checkAnalitico. A null result comes
 * back only when the finder returns nothing or, in findPlanoConta, when the code is blank; every
 * other failure is one of this package's two checked exceptions.
 */
package mentor.utilities.planoconta;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class PlanoContaUtilities {

    /**
     * The account picked in the finder; null when nothing is picked.
     */
    public static PlanoConta findPlanoContaAnalitico() throws ContaSinteticaException {
        PlanoConta pc = (PlanoConta) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPlanoConta());
        if (pc == null) {
            return null;
        }
        return checkAnalitico(pc);
    }

    /**
     * The analytic account with this reduced code; a null code opens the finder.
     */
    public static PlanoConta findPlanoContaAnalitico(String reduzida) throws ContaSinteticaException, ExceptionService, ContaNotFoundException {
        if (reduzida == null) {
            return findPlanoContaAnalitico();
        }
        PlanoConta pc = findPlanoConta(reduzida);
        if (pc == null) {
            // This is reached only for a blank but non-null code, because findPlanoConta returns
            // null for it and throws by itself when the lookup misses. So a code of "  " ends here
            // as not found.
            throw new ContaNotFoundException("Plano de Conta inexistente: " + reduzida);
        }
        return checkAnalitico(pc);
    }

    /**
     * The account with this reduced code, analytic or not; null for an empty code.
     */
    public static PlanoConta findPlanoConta(String reduzida) throws ExceptionService, ContaNotFoundException {
        if (reduzida == null || reduzida.trim().isEmpty()) {
            return null;
        }
        // The code is trimmed before it is matched against the reduzida property, so spaces around
        // the typed code do not change the lookup.
        PlanoConta pc = (PlanoConta) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOPlanoConta(), "reduzida", reduzida.trim(), 0);
        if (pc == null) {
            throw new ContaNotFoundException("Plano de Conta inexistente: " + reduzida);
        }
        return pc;
    }

    private static PlanoConta checkAnalitico(PlanoConta pc) throws ContaSinteticaException {
        // A null marca is treated as synthetic too, so only an explicit analytic value passes.
        if (pc.getMarca() == null || !pc.getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValueInt())) {
            throw new ContaSinteticaException("Plano de Conta sintético! Informe uma conta analítica.");
        }
        return pc;
    }
}
