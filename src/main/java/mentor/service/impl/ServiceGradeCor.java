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
     * The first active grade (the main one, if any) of the product that has the active barcode
     * "codBarras", or null.
     */
    public Object findfirstGradeCorCodBarrasProduto(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select g from GradeCor g, CodigoBarras c where c.produto = g.produtoGrade.produto"
                        + " and c.codigoBarras = :codBarras and (c.ativo is null or c.ativo = 1) and g.ativo = 1"
                        + " order by case when g.gradePrincipal = 1 then 0 else 1 end, g.identificador")
                .setParameter("codBarras", request.getAttribute("codBarras"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The grade whose own barcode is "codBarras", or null.
     */
    public Object findGradeCorCodigoBarras(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.codigoBarras = :codBarras order by g.identificador")
                .setParameter("codBarras", request.getAttribute("codBarras"))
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
