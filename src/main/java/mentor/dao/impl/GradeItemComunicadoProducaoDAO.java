/*
 * Builds the color grades offered for a product in a production notice, wrapping each active
 * GradeCor in a GradeItemComunicadoProducao. The product's active principal grade, found through
 * the HelperGradeCor bean, takes precedence. When it exists, it is returned alone or added to the
 * caller's grades. Otherwise the product's active grades are queried; the Exc variant excludes
 * those the caller already holds and appends them after the query result.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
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

public class GradeItemComunicadoProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemComunicadoProducao.class;
    }

    /**
     * Returns only the principal grade when the product has one. Otherwise it returns every active
     * grade of the product, wrapped by the select-new constructor and ordered by indice.
     */
    public List findGradeItemComunicadoProducaoByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemComunicadoProducao(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * The request needs "produto" and may carry "grades", the wrappers already chosen. A null
     * product gives an empty list, and a null grades list counts as empty.
     */
    public List findGradeItemComunicadoProducaoByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");

        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }

        for (Object o : grades) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            // The null check keeps a null gradePrincipal from being unboxed. The first held
            // wrapper flagged 1 is returned on its own, and the rest are dropped.
            if (g.getGradeCor().getGradePrincipal() != null && g.getGradeCor().getGradePrincipal() == 1) {
                List l = new ArrayList();
                l.add(g);
                return l;
            }
        }

        // The principal grade is appended unless a held wrapper has an equal GradeCor, and the
        // caller's own list is returned, changed in place.
        List l = this.getGradePrincipal(produto);
        if (l != null && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemComunicadoProducao gi = (GradeItemComunicadoProducao) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemComunicadoProducao aux = (GradeItemComunicadoProducao) oc;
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

        String query = "select new GradeItemComunicadoProducao(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";

        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);

        // Adds one inequality per held grade, each with a numbered parameter; two held grades add
        // "and g <> :gradeCor0 and g <> :gradeCor1".
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) grades.get(i);
            query += " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query += " order by g.indice";

        // The result lists the queried grades by indice, followed by the held grades in the
        // caller's order.
        List aux = (List) executeHQL(map, query);
        aux.addAll(grades);

        return aux;
    }

    /**
     * Returns a one-element list holding the wrapped principal grade, or null rather than an empty
     * list when the product has none.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gradeCor = ConfApplicationContext.getBean(HelperGradeCor.class).buscarGradePrincipalAtivoDoProduto(prod);
        if (ToolMethods.isNotNull(gradeCor)) {
            List l = new ArrayList();
            GradeItemComunicadoProducao gi = new GradeItemComunicadoProducao(gradeCor);
            l.add(gi);
            return l;
        }
        return null;
    }
}
