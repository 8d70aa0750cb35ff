/*
 * Builds the grade list for a sales quotation item. Existing grades that the caller already holds
 * are kept, and new, empty ones are added for the product's other active grades. One query
 * supplies the candidates; the caller's list is used only to skip duplicates and is appended at
 * the end.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The grades of the sales quotation items.
 */
public class GradeCotacaoVendasService extends Service {

    /**
     * A quotation grade for each active, non-principal grade of "produto" that is not among the
     * quotation grades "grades", by index; then "grades" themselves.
     */
    public List findGradeCotVendasByProdutoExcAll(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        List<GradeItemCotVendas> grades = (List<GradeItemCotVendas>) request.getAttribute("grades");
        List ret = new ArrayList();
        // Without a product the result is empty, even when "grades" holds entries.
        if (produto == null) {
            return ret;
        }
        // Collects the GradeCor already in use. contains below relies on GradeCor's equals, so
        // entity identity decides what counts as in use.
        List<GradeCor> usadas = new ArrayList<>();
        if (grades != null) {
            for (GradeItemCotVendas g : grades) {
                usadas.add(g.getGradeCor());
            }
        }
        // The principal grade is excluded, and a null gradePrincipal counts as non-principal.
        // Ordering by indice keeps the new entries in grade order.
        List<GradeCor> cores = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto = :produto and (g.gradePrincipal is null or g.gradePrincipal <> :principal)"
                        + " and g.ativo = :ativo order by g.indice")
                .setParameter("produto", produto)
                .setParameter("principal", (short) 1)
                .setParameter("ativo", (short) 1)
                .list();
        for (GradeCor c : cores) {
            // With grades A, B and C found and "grades" already holding B, the result is new items
            // for A and C followed by the existing B.
            if (!usadas.contains(c)) {
                GradeItemCotVendas g = new GradeItemCotVendas();
                g.setGradeCor(c);
                ret.add(g);
            }
        }
        if (grades != null) {
            ret.addAll(grades);
        }
        return ret;
    }
}
