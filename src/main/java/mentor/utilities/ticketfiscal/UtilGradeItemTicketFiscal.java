/*
 * Asks the ticket fiscal service for the grade items of one product, sending the product and the
 * lot flag in a request context. A null product returns an empty list without calling the service.
 * An empty or null answer becomes a ProdutoSemGradesException naming the product. An
 * ExceptionService raised inside the try is logged and replaced by a new ExceptionService carrying
 * the product's identifier and name.
 */
package mentor.utilities.ticketfiscal;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UtilGradeItemTicketFiscal {

    protected static final TLogger logger = TLogger.get(UtilGradeItemTicketFiscal.class);

    /**
     * setLote is passed unchanged to the service operation findGradeItemTicketFiscalByProduto,
     * which decides its effect.
     */
    public static List findGradesTicketFiscal(Produto produto, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("setLote", setLote);
            List lista = (List) ServiceFactory.getTicketFiscalService().execute(request, "findGradeItemTicketFiscalByProduto");
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
}
