package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The financial discount tables of the products by client classification.
 */
public class ServiceTabelaDescontoFinanc extends Service {

    /**
     * The line of the product "produto" in the latest active discount table of the client
     * classification "classificacaoClientes", or null when there is none.
     */
    public Object findDescontoFinanceiro(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaDescFinancProduto p where p.produto = :produto"
                        + " and p.tabelaDescontoFinanc.classificacaoClientes = :classificacao"
                        + " and p.tabelaDescontoFinanc.ativo = 1 order by p.tabelaDescontoFinanc.identificador desc")
                .setParameter("produto", request.getAttribute("produto"))
                .setParameter("classificacao", request.getAttribute("classificacaoClientes"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
