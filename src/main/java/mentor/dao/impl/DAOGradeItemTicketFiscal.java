/*
 * Loads GradeItemTicketFiscal items for a product. If HelperGradeCor finds an active principal
 * grade, that grade is the only result; otherwise every GradeCor with ativo 1 is returned in
 * indice order. The class extends CoreBaseDAO and runs its query on the session from CoreBdUtil.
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

public class DAOGradeItemTicketFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemTicketFiscal.class;
    }

    /**
     * The product comes from request attribute "produto". A non-null principal-grade list is
     * returned without querying.
     */
    public List findGradeItemTicketFiscalByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        // The fallback loads only active grades of the product and sorts them by indice.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemTicketFiscal(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Null means no active principal grade. Otherwise the grade is wrapped in a one-item list.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gc = ((HelperGradeCor) ConfApplicationContext.getBean(HelperGradeCor.class)).buscarGradePrincipalAtivoDoProduto(prod);
        if (gc != null) {
            List l = new ArrayList();
            GradeItemTicketFiscal gi = new GradeItemTicketFiscal(gc);
            l.add(gi);
            return l;
        }
        return null;
    }
}
