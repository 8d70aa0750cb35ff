/*
 * Finds an accounting lot by number within a company group and refuses it when its date falls in a
 * period blocked by an accounting closing. The closing check is done by the shared closing
 * service, which the Spring context supplies.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorservice.service.impl.encerramentocontabil.ServiceEncerramentoContabilImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LoteContabilService extends Service {

    /**
     * Holds the name of the method below as a string.
     */
    public static final String FIND_LOTE_VALIDA_ENCERRAMENTO = "findLoteValidaEncerramento";

    /**
     * The accounting lot with the request's "numeroLote" in the group of the request's "empresa",
     * or null; a lot dated in a period that an accounting closing blocks is refused.
     */
    public LoteContabil findLoteValidaEncerramento(CoreRequestContext request) throws ExceptionService {
        Long numeroLote = (Long) request.getAttribute("numeroLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Map<String, Object> params = new HashMap<>();
        params.put("numero", numeroLote);
        // The lot is matched on the company's group, not on the company itself, so a lot from any
        // company of the group is found.
        params.put("grupo", empresa.getGrupoEmpresa());
        List<LoteContabil> lotes = new CoreBaseDAO(LoteContabil.class).executeHQL(params,
                "from LoteContabil l where l.numeroLote = :numero and l.grupoEmpresa = :grupo");
        // No lot means null, and no closing check is made.
        if (lotes.isEmpty()) {
            return null;
        }
        // When several lots share the number within the group, only the first returned is used and
        // checked.
        LoteContabil lote = lotes.get(0);
        // A lot without a date skips the closing check and is returned as is.
        if (lote.getDataLote() != null) {
            EncerramentoContabil enc = Context.get(ServiceEncerramentoContabilImpl.class)
                    .getVerificarExisteEncerramentoContabilNaDataEmpresaBloquearPeriodo(lote.getDataLote(), empresa, (short) 1);
            if (enc != null) {
                // The message names the lot number and its date, formatted by ToolDate.
                throw new ExceptionService("O lote " + numeroLote + " de " + ToolDate.dateToStr(lote.getDataLote())
                        + " está num período contábil bloqueado por encerramento.");
            }
        }
        return lote;
    }
}
