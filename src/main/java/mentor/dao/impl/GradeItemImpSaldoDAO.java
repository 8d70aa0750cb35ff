/*
 * Chooses the color grades of a product for a balance import, wrapping each active GradeCor in a
 * GradeItemImpSaldo. A principal grade among the caller's grades wins outright. Failing that, the
 * product's active principal grade from HelperGradeCor is merged into the caller's list. Only when
 * neither exists are the other active grades queried and the held ones appended.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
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

public class GradeItemImpSaldoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemImpSaldo.class;
    }

    /**
     * Needs "produto" in the request; "grades" is optional. A null product returns an empty list.
     */
    public List findGradeItemImpSaldoByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");

        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }

        for (Object o : grades) {
            GradeItemImpSaldo g = (GradeItemImpSaldo) o;
            // The first held grade with gradePrincipal 1 is returned alone, and the null check
            // keeps a null flag from being unboxed.
            if (g.getGradeCor().getGradePrincipal() != null && g.getGradeCor().getGradePrincipal() == 1) {
                List l = new ArrayList();
                l.add(g);
                return l;
            }
        }

        List l = this.getGradePrincipal(produto);
        // Merging compares GradeCor with equals, so a principal already held is not added twice,
        // and the caller's list is changed and returned.
        if (l != null && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemImpSaldo gi = (GradeItemImpSaldo) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemImpSaldo aux = (GradeItemImpSaldo) oc;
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

        String query = "select new com.touchcomp.basementor.model.vo.GradeItemImpSaldo(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";

        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);

        // Each held grade becomes a numbered "g <> :gradeCorN" condition, so an empty grades list
        // leaves only the product and active filters.
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            GradeItemImpSaldo g = (GradeItemImpSaldo) grades.get(i);
            query += " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query += " order by g.indice";

        // The held grades are appended after the query result, which is ordered by indice.
        List aux = (List) executeHQL(map, query);
        aux.addAll(grades);

        return aux;
    }

    /**
     * Returns null, not an empty list, when the product has no active principal grade.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gradeCor = ConfApplicationContext.getBean(HelperGradeCor.class).buscarGradePrincipalAtivoDoProduto(prod);
        if (ToolMethods.isNotNull(gradeCor)) {
            List l = new ArrayList();
            GradeItemImpSaldo gi = new GradeItemImpSaldo(gradeCor);
            l.add(gi);
            return l;
        }
        return null;
    }
}
