/*
 * Looks up the single SituacaoDocumento whose codigo field equals the request's "codigo"
 * attribute, using the base service's criteria helper.
 */
package mentorcore.service.impl.situacaodocumento;

import com.touchcomp.basementor.model.vo.SituacaoDocumento;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceSituacaoDocumento extends CoreService {

    /**
     * The document situation of the code in the attribute "codigo" ("00" regular...).
     */
    public SituacaoDocumento getSituacaoDocumento(CoreRequestContext request) throws ExceptionService {
        // The helper's result is cast, so whatever it returns for the SituacaoDocumento lookup
        // reaches the caller as that type.
        return (SituacaoDocumento) simpleFindByCriteriaUniqueResult(new CoreBaseDAO(SituacaoDocumento.class), "codigo", request.getAttribute("codigo"), 0);
    }
}
