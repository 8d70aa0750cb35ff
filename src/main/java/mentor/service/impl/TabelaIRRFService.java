/*
 * Finds the IRRF table in force on a payment date and reads its brackets. findItens is the single
 * bracket query, and its direction argument chooses whether the first row has the lowest or the
 * highest upper limit. findTabelaPorDataPagamento attaches the ascending brackets to its result.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TabelaIRRF;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Reads the IRRF tables: the one in force on a payment date, with its brackets, and its lowest
 * or highest bracket.
 */
public class TabelaIRRFService extends Service {

    public TabelaIRRF findTabelaPorDataPagamento(CoreRequestContext request) {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        // Both bounds are inclusive, so a payment on the table's last day still matches; when
        // tables overlap, the latest start wins.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TabelaIRRF t where t.dataInicial <= :dataPagamento"
                + " and t.dataFinal >= :dataPagamento order by t.dataInicial desc");
        q.setParameter("dataPagamento", dataPagamento);
        q.setMaxResults(1);
        TabelaIRRF t = (TabelaIRRF) q.uniqueResult();
        if (t != null) {
            t.setItensTabela(findItens(t, "asc"));
        }
        return t;
    }

    /**
     * Descending order puts the largest valorAte first, giving the highest bracket; a table with
     * no brackets gives null.
     */
    public Object findItemTabelaMaiorIndice(CoreRequestContext request) {
        List itens = findItens((TabelaIRRF) request.getAttribute("tabelaIRRF"), "desc");
        return itens.isEmpty() ? null : itens.get(0);
    }

    public Object findItemTabelaMenorIndice(CoreRequestContext request) {
        List itens = findItens((TabelaIRRF) request.getAttribute("tabelaIRRF"), "asc");
        return itens.isEmpty() ? null : itens.get(0);
    }

    // The table's brackets ordered by their upper limit.
    private List findItens(TabelaIRRF tabela, String ordem) {
        // Callers pass only "asc" or "desc", which is spliced into the order by clause.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemTabelaIRRF i where i.tabelaIRRF = :tabela"
                + " order by i.valorAte " + ordem);
        q.setParameter("tabela", tabela);
        return q.list();
    }
}
