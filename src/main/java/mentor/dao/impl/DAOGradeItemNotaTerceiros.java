/*
 * Builds GradeItemNotaTerceiros lists for a product, following the same principal-grade-first rule
 * as the other grade lookups. The Exc variant accepts chosen items of either
 * GradeItemNotaFiscalPropria or GradeItemNotaTerceiros type. Where it converts the former, it
 * copies lot and quantity and sets valorCusto to 0.0. HelperGradeCor supplies the principal grade,
 * and HQL supplies the remaining active grades.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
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

public class DAOGradeItemNotaTerceiros extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemNotaTerceiros.class;
    }

    /**
     * Null means no active principal grade; the finders then query all active grades instead.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gradeCor = ((HelperGradeCor) ConfApplicationContext.getBean(HelperGradeCor.class)).buscarGradePrincipalAtivoDoProduto(prod);
        if (ToolMethods.isNotNull(gradeCor)) {
            List l = new ArrayList();
            GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros(gradeCor);
            l.add(gi);
            return l;
        }
        return null;
    }

    /**
     * Reads the product from request attribute "produto". Returns either one principal-grade item
     * or all GradeCor rows with ativo 1, ordered by indice.
     */
    public List findGradeItemNotaTerceirosByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");

        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemNotaTerceiros(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo =:ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    public List findGradeItemNotaTerceirosByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");

        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        // Items of any other type leave gradePrincipal null and are never picked as principal
        // here.
        for (Object o : grades) {
            Short gradePrincipal = null;
            if (o instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                gradePrincipal = g.getGradeCor().getGradePrincipal();
            } else if (o instanceof GradeItemNotaTerceiros) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                gradePrincipal = g.getGradeCor().getGradePrincipal();
            }

            if ((gradePrincipal != null) && (gradePrincipal == 1)) {
                List l = new ArrayList();
                // A principal own-invoice item comes back as a new GradeItemNotaTerceiros with the
                // same GradeCor, lot and quantity and valorCusto 0.0. A principal third-party item
                // is returned as it is.
                if (o instanceof GradeItemNotaFiscalPropria) {
                    GradeItemNotaFiscalPropria gradeItemNotaFiscalPropria = (GradeItemNotaFiscalPropria) o;
                    GradeItemNotaTerceiros grItemTerceiros = new GradeItemNotaTerceiros(gradeItemNotaFiscalPropria.getGradeCor());
                    grItemTerceiros.setLoteFabricacao(gradeItemNotaFiscalPropria.getLoteFabricacao());
                    grItemTerceiros.setQuantidade(gradeItemNotaFiscalPropria.getQuantidade());
                    grItemTerceiros.setValorCusto(0.0);
                    l.add(grItemTerceiros);
                } else {
                    l.add(o);
                }
                return l;
            }
        }
        // The database principal grade is appended only when no chosen item of either type has an
        // equal GradeCor. In this branch the caller's list is returned with its items unconverted.
        List l = getGradePrincipal(produto);
        if ((l != null) && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemNotaTerceiros gi = (GradeItemNotaTerceiros) o;
                boolean achou = false;
                for (Object oc : grades) {
                    if (oc instanceof GradeItemNotaFiscalPropria) {
                        GradeItemNotaFiscalPropria aux = (GradeItemNotaFiscalPropria) oc;
                        if (aux.getGradeCor().equals(gi.getGradeCor())) {
                            achou = true;
                            break;
                        }
                    } else {
                        // Anything that is not a GradeItemNotaFiscalPropria is cast to
                        // GradeItemNotaTerceiros.
                        GradeItemNotaTerceiros aux = (GradeItemNotaTerceiros) oc;
                        if (aux.getGradeCor().equals(gi.getGradeCor())) {
                            achou = true;
                            break;
                        }
                    }
                }
                if (!achou) {
                    grades.add(o);
                }
            }
            return grades;
        }
        // The constructor expression names the class fully qualified, and only active grades of
        // the product are selected.
        String query = "select new com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // One "g <> :gradeCorN" condition is added per chosen item. For example, three chosen
        // items bind gradeCor0, gradeCor1 and gradeCor2 and exclude those GradeCor rows.
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            query += " g <> :gradeCor" + i;
            if (grades.get(i) instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) grades.get(i);
                map.put("gradeCor" + i, g.getGradeCor());
            } else {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) grades.get(i);
                map.put("gradeCor" + i, g.getGradeCor());
            }

        }
        query += " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // Chosen items follow the query results. Own-invoice items are converted to third-party
        // items with cost 0.0, and third-party items are added unchanged.
        for (Object o2 : grades) {
            if (o2 instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria gradeItemNotaFiscalPropria = (GradeItemNotaFiscalPropria) o2;
                GradeItemNotaTerceiros grItemTerceiros = new GradeItemNotaTerceiros(gradeItemNotaFiscalPropria.getGradeCor());
                grItemTerceiros.setLoteFabricacao(gradeItemNotaFiscalPropria.getLoteFabricacao());
                grItemTerceiros.setQuantidade(gradeItemNotaFiscalPropria.getQuantidade());
                grItemTerceiros.setValorCusto(0.0);
                aux.add(grItemTerceiros);
            } else {
                aux.add(o2);
            }
        }
        return aux;
    }
}
