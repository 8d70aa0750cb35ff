package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the color grades of the products.
 */
public class ServiceGradeCor extends Service {

    /**
     * The first active grade of the product "produto" (the main one, if any), or null.
     */
    public Object findPrimeiraGradeCor(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto = :produto and g.ativo = 1"
                        + " order by case when g.gradePrincipal = 1 then 0 else 1 end, g.identificador")
                .setParameter("produto", request.getAttribute("produto"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The color grades of the product of identifier "idProduto".
     */
    public List findGradeCor(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto.identificador = :idProduto order by g.identificador")
                .setParameter("idProduto", request.getAttribute("idProduto"))
                .list();
    }
}
