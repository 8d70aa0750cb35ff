/*
 * Builds GradeItemNotaFiscalPropria lists for a product, putting the active principal grade first.
 * The principal grade comes from HelperGradeCor. When it exists, it is the single result, or it is
 * appended to the grades already chosen. When there is none, active GradeCor rows are loaded by
 * HQL in indice order. The Exc variant reads the chosen grades from the request and returns them
 * merged with the remaining ones, without duplicating a GradeCor.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.helpers.impl.gradecor.HelperGradeCor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOGradeItemNotaFiscalPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemNotaFiscalPropria.class;
    }

    /**
     * Reads the product from request attribute "produto". A non-null principal list short-circuits
     * the query; otherwise every GradeCor with ativo 1 is returned.
     */
    public List findGradeItemEstNotaByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemNotaFiscalPropria(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Returns null, not an empty list, when the product has no active principal grade. Both
     * finders treat null as the cue to fall back to the database query.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gradeCor = ((HelperGradeCor) ConfApplicationContext.getBean(HelperGradeCor.class)).buscarGradePrincipalAtivoDoProduto(prod);
        if (ToolMethods.isNotNull(gradeCor)) {
            List l = new ArrayList();
            GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria(gradeCor);
            l.add(gi);
            return l;
        }
        return null;
    }

    public List findGradeItemEstNotaByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");

        // Without a product there is nothing to look up, so an empty list is returned. A missing
        // "grades" attribute counts as an empty selection.
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        // The first chosen item whose GradeCor has gradePrincipal 1 is returned alone, and the
        // other chosen items are dropped.
        for (Object o : grades) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if ((g.getGradeCor().getGradePrincipal() != null) && (g.getGradeCor().getGradePrincipal() == 1)) {
                List l = new ArrayList();
                l.add(g);
                return l;
            }
        }
        // The principal grade is added to the caller's own list, which is changed in place and
        // returned, unless an item with an equal GradeCor is already in it.
        List l = getGradePrincipal(produto);
        if ((l != null) && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemNotaFiscalPropria gi = (GradeItemNotaFiscalPropria) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemNotaFiscalPropria aux = (GradeItemNotaFiscalPropria) oc;
                    if (aux.getGradeCor().equals(gi.getGradeCor())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    grades.add(o);
                }
            }
            return grades;
        }
        String query = "select new GradeItemNotaFiscalPropria(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // Each chosen grade adds its own parameter. With two chosen grades, the where clause ends
        // in "and g <> :gradeCor0 and g <> :gradeCor1"; an empty selection adds nothing.
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) grades.get(i);
            query += " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query += " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // Query results come first, in indice order, followed by the chosen grades.
        aux.addAll(grades);
        return aux;
    }
}
