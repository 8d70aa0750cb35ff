/*
 * Passes grade lookups for order items straight to the order-item grade DAO, taking the product
 * from the request where one is needed. It adds no state or logic of its own.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.GradeItemPedidoDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GradeItemPedidoService extends Service {

    /**
     * The active grades of the product ("produto") not among "grades", followed by "grades".
     */
    public List findGradeItemEstNotaByProdutoExcAll(CoreRequestContext request) throws ExceptionService {
        return getDAO().findGradeItemPedidoByProdutoExcAll(request);
    }

    /**
     * Returns whatever the DAO finds as the principal grade of the request's "produto"; that is
     * not checked here.
     */
    public Object findGradePrincipalProduto(CoreRequestContext request) throws ExceptionService {
        return getDAO().findGradePrincipalProduto((Produto) request.getAttribute("produto"));
    }

    /**
     * Fetched on each call; the cast gives access to the two order-grade finders above.
     */
    private GradeItemPedidoDAO getDAO() {
        return (GradeItemPedidoDAO) DAOFactory.getInstance().getGradeItemPedidoDAO();
    }
}
