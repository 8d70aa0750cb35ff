/*
 * Looks up a product through its active bar-code rows, taking the lowest-identifier row when
 * several share the code.
 */
package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the products.
 */
public class ProdutoService extends Service {

    /**
     * The product of the active bar code "codigoBarra", or null.
     */
    public Object findProdutoCodBarra(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select c.produto from CodigoBarras c where c.codigoBarras = :codigo and c.ativo = 1 order by c.identificador")
                .setParameter("codigo", (String) request.getAttribute("codigoBarra"))
                .setMaxResults(1)
                .list();
        // No active bar code gives an empty list rather than an exception, so callers receive
        // null.
        return l.isEmpty() ? null : l.get(0);
    }
}
