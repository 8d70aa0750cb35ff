/*
 * Builds GradeItemOrdemCompra lists for a product, keeping any principal grade first. The single
 * lookup reads the product and the chosen grades from the request. If a chosen item is principal,
 * it is returned alone. Otherwise the principal grade from HelperGradeCor is added when found;
 * failing that, the remaining active grades are queried with the chosen ones excluded.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.helpers.impl.gradecor.HelperGradeCor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class DAOGradeItemOrdemCompra extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemOrdemCompra.class;
    }

    public List findGradeItemOrdemCompraByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");

        // No product yields an empty list. A missing "grades" attribute is treated as an empty
        // selection.
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        // Every chosen element must be a GradeItemOrdemCompra. The first whose GradeCor has
        // gradePrincipal 1 is returned alone.
        for (Object o : grades) {
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) o;
            if ((g.getGradeCor().getGradePrincipal() != null) && (g.getGradeCor().getGradePrincipal() == 1)) {
                List l = new ArrayList();
                l.add(g);
                return l;
            }
        }
        // The caller's list is extended in place with the principal grade, unless an item with an
        // equal GradeCor is already present, and then returned.
        List l = getGradePrincipal(produto);
        if ((l != null) && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemOrdemCompra gi = (GradeItemOrdemCompra) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemOrdemCompra aux = (GradeItemOrdemCompra) oc;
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
        String query = "select new com.touchcomp.basementor.model.vo.GradeItemOrdemCompra(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // With two chosen grades the query gets "and g <> :gradeCor0 and g <> :gradeCor1", each
        // parameter bound to that item's GradeCor.
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) grades.get(i);
            query += " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query += " order by g.indice";
        // The fetched grades keep their indice order, and the chosen grades are appended after
        // them.
        List aux = (List) executeHQL(map, query);
        aux.addAll(grades);
        return aux;
    }

    /**
     * Returns null rather than an empty list when HelperGradeCor finds no active principal grade.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gradeCor = ((HelperGradeCor) ConfApplicationContext.getBean(HelperGradeCor.class)).buscarGradePrincipalAtivoDoProduto(prod);
        if (ToolMethods.isNotNull(gradeCor)) {
            List l = new ArrayList();
            GradeItemOrdemCompra gi = new GradeItemOrdemCompra(gradeCor);
            l.add(gi);
            return l;
        }
        return null;
    }
}
