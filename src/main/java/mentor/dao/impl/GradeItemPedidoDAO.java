/*
 * Builds GradeItemPedido wrappers around a product's GradeCor rows. One method lists the active
 * grades that are not the principal one and keeps the grades the caller already holds. The two
 * others return a single wrapped grade: either the active principal grade found by HelperGradeCor,
 * or the one returned by the GradeCor service's "findPrimeiraGradeCor" action.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.helpers.impl.gradecor.HelperGradeCor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GradeItemPedidoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemPedido.class;
    }

    /**
     * Reads "produto" and "grades" from the request. With no product it returns an empty list, and
     * a null grade list is treated as empty.
     */
    public List findGradeItemPedidoByProdutoExcAll(CoreRequestContext request) throws ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList<GradeItemPedido>();
        }
        if (grades == null) {
            grades = new ArrayList<GradeItemPedido>();
        }
        String query = "select new GradeItemPedido(g) from GradeCor g where g.produtoGrade.produto=:produto and (g.gradePrincipal is null or g.gradePrincipal <>1) and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);
        // Each held grade adds one exclusion, which keeps it out of the query result. For example,
        // two held grades append " and  g <> :gradeCor0 and  g <> :gradeCor1" before the ordering
        // clause.
        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            GradeItemPedido g = (GradeItemPedido) grades.get(i);
            query += " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query += " order by g.indice";
        List aux = (List) this.executeHQL(map,query);
        // Held grades are appended after the queried ones, so they come last rather than in indice
        // order. A null query result is returned as is.
        if (aux != null) {
            aux.addAll(grades);
        }
        return aux;
    }

    public Object findGradePrincipalProduto(Produto p) throws ExceptionService {
        GradeCor gc = ConfApplicationContext.getBean(HelperGradeCor.class).buscarGradePrincipalAtivoDoProduto(p);
        if (gc != null) {
            return new GradeItemPedido(gc);
        }
        return null;
    }

    /**
     * Wraps what the GradeCor service returns for the product, or returns null when the service
     * returns nothing.
     */
    public Object findPrimeiraGradeProduto(Produto p) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", p);
        GradeCor gc = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(r, "findPrimeiraGradeCor");
        if (gc != null) {
            return new GradeItemPedido(gc);
        }
        return null;
    }
}
