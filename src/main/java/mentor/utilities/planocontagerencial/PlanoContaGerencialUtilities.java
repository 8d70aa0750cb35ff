/*
 * Loads management accounts by identifier, by the leading characters of their code, or through the
 * finder, and turns a missing result into PlanoContaGerencialNotFoundException. Unlike the
 * chart-of-accounts lookup, these methods never return null: a finder that returns nothing also
 * throws not-found. The analytic check here looks at structure rather than at a flag. isSintetico
 * runs a prefix query on the account's code and counts any other account whose code starts with it
 * as a child. The two by-identifier methods share the same load path and differ only in that
 * check.
 */
package mentor.utilities.planocontagerencial;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.exceptions.ExceptionService;

public class PlanoContaGerencialUtilities {

    /**
     * The analytic management account with this identifier; a null identifier opens the finder.
     * An account is synthetic when other accounts hang under its code.
     */
    public static PlanoContaGerencial findPlanoContaGerencialAnalitico(Long identificador) throws PlanoContaGerencialNotFoundException, PlanoContaGerencialSinteticoException, ExceptionService {
        PlanoContaGerencial pc;
        if (identificador == null) {
            pc = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        } else {
            pc = (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), identificador);
        }
        if (pc == null) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial inexistente!");
        }
        // This costs one extra query per call. It runs only after the not-found check because
        // isSintetico dereferences pc.
        if (isSintetico(pc)) {
            throw new PlanoContaGerencialSinteticoException("Plano de Conta Gerencial sintético!");
        }
        return pc;
    }

    /**
     * The management account (analytic or synthetic) with this identifier; a null identifier
     * opens the finder.
     */
    public static PlanoContaGerencial findPlanoContaGerencial(Long identificador) throws PlanoContaGerencialNotFoundException, PlanoContaGerencialSinteticoException, ExceptionService {
        PlanoContaGerencial pc;
        if (identificador == null) {
            pc = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        } else {
            pc = (PlanoContaGerencial) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), identificador);
        }
        if (pc == null) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial inexistente!");
        }
        return pc;
    }

    /**
     * The first management account whose code begins with the digits of this code; a code
     * without digits opens the finder.
     */
    public static PlanoContaGerencial findPlanoContaGerencial(String codigo) throws PlanoContaGerencialNotFoundException, ExceptionService {
        PlanoContaGerencial pc;
        // the digits of a code typed through a mask, which may hold fewer than the stored code
        codigo = ToolString.refina(codigo);
        // When refining leaves nothing, the method falls back to the finder, and a finder that
        // returns nothing then throws not-found below.
        if (codigo == null || codigo.isEmpty()) {
            pc = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
        } else {
            Map params = new HashMap();
            // The trailing % makes this a prefix match: 12 matches 12, 1201, 1299 and so on.
            params.put("codigo", codigo + "%");
            List list = DAOFactory.getInstance().getPlanoContaGerencialDAO().executeHQL(params,
                    "from PlanoContaGerencial p where p.codigo like :codigo order by p.codigo");
            // Ordering by codigo puts the shortest prefix-equal code first, so an exact code 12
            // comes before 1201 when both exist.
            pc = list.isEmpty() ? null : (PlanoContaGerencial) list.get(0);
        }
        if (pc == null) {
            throw new PlanoContaGerencialNotFoundException("Plano de Conta Gerencial inexistente!");
        }
        return pc;
    }

    private static boolean isSintetico(PlanoContaGerencial pc) {
        // Without a code there is nothing to prefix-match, so the account counts as analytic.
        if (pc.getCodigo() == null || pc.getCodigo().trim().isEmpty()) {
            return false;
        }
        Map params = new HashMap();
        // Any longer code that starts with these characters counts as a child; for example, 120
        // counts under 12.
        params.put("codigo", pc.getCodigo().trim() + "%");
        // Excluding the account's own identifier matters because its own code always satisfies the
        // like and would otherwise make every coded account synthetic.
        params.put("id", pc.getIdentificador());
        List filhos = DAOFactory.getInstance().getPlanoContaGerencialDAO().executeHQL(params,
                "select p.identificador from PlanoContaGerencial p where p.codigo like :codigo and p.identificador <> :id");
        return !filhos.isEmpty();
    }
}
