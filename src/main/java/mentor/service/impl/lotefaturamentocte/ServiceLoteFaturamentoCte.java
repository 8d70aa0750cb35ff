/*
 * Saves a billing batch and then each of its CTes. The batch is first stored with an empty CTe
 * list. Each original CTe is then linked to the stored batch and saved through CteService, and the
 * instances it returns become the batch's list.
 */
package mentor.service.impl.lotefaturamentocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.CteService;

import mentorcore.service.CoreRequestContext;

public class ServiceLoteFaturamentoCte extends Service {

    public static final String SALVAR_LOTE_FATURAMENTO_CTE = "salvarLoteFatCte";

    public Object salvarLoteFatCte(CoreRequestContext requestContext) throws Exception {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) requestContext.getAttribute("lote");
        List<Cte> ctesNovos = new ArrayList<Cte>();
        List<Cte> ctesOld = lote.getCtes();
        // The CTes are detached here, so the batch is saved without them. Each CTe can then point
        // to the stored batch returned by simpleSave before it is saved itself.
        lote.setCtes(ctesNovos);
        lote = (LoteFaturamentoCTe) simpleSave(DAOFactory.getInstance().getLoteFaturamentoCTeDAO(), lote);
        for (Cte c : ctesOld) {
            // salvarCte takes its CTe from the "cte" attribute, so the attribute is overwritten on
            // each pass. The instance it returns, not the original, goes into ctesNovos.
            requestContext.setAttribute("cte", c);
            c.setLoteFaturamentoCTe(lote);
            c = (Cte) ((CteService) ServiceFactory.getCteService()).salvarCte(requestContext);
            ctesNovos.add(c);
        }
        lote.setCtes(ctesNovos);
        return lote;
    }

}
