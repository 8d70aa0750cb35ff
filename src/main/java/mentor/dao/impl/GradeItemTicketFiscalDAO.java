/*
 * Lists GradeItemTicketFiscal wrappers for a product's grades. When HelperGradeCor finds an active
 * principal grade, only that grade is returned. Otherwise the query wraps every active GradeCor of
 * the product, ordered by indice.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.helpers.impl.gradecor.HelperGradeCor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class GradeItemTicketFiscalDAO extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemTicketFiscal.class;
    }

    public List findGradeItemTicketFiscalByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        // A non-null result means a principal grade exists, so the full query is skipped and a
        // one-element list is returned.
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // The constructor expression builds one GradeItemTicketFiscal per matching GradeCor, with
        // ativo bound as the short 1. The result is an empty list when the product has no active
        // grade.
        Query q = s.createQuery("select new com.touchcomp.basementor.model.vo.GradeItemTicketFiscal(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Returns null rather than an empty list when there is no active principal grade, which is how
     * the caller tells the two cases apart.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        HelperGradeCor helper = ConfApplicationContext.getBean(HelperGradeCor.class);
        GradeCor gc = helper.buscarGradePrincipalAtivoDoProduto(prod);
        if (gc != null) {
            List l = new ArrayList<GradeItemTicketFiscal>();
            GradeItemTicketFiscal gi = new GradeItemTicketFiscal(gc);
            l.add(gi);
            return l;
        }
        return null;
    }
}
