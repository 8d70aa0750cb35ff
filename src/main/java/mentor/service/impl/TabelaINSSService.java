/*
 * Finds the INSS table in force for a period and reads its brackets. findItens is the single
 * bracket query, and its direction argument decides whether the first row has the lowest or the
 * highest upper limit. findTabelaPorPeriodo attaches the ascending brackets to the table it
 * returns.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TabelaINSS;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Reads the INSS tables: the one in force in a period, with its brackets, and its lowest or
 * highest bracket.
 */
public class TabelaINSSService extends Service {

    public TabelaINSS findTabelaPorPeriodo(CoreRequestContext request) {
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        // A table qualifies only if it covers the whole period. With a period of 1 to 31 March, a
        // table from 1 January to 31 December matches, but one starting 15 March does not. When
        // tables overlap, the latest start wins.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TabelaINSS t where t.dataInicial <= :periodoInicial"
                + " and t.dataFinal >= :periodoFinal order by t.dataInicial desc");
        q.setParameter("periodoInicial", periodoInicial);
        q.setParameter("periodoFinal", periodoFinal);
        // With at most one row, uniqueResult cannot fail on several matches.
        q.setMaxResults(1);
        TabelaINSS t = (TabelaINSS) q.uniqueResult();
        if (t != null) {
            t.setItensTabelaINSS(findItens(t, "asc"));
        }
        return t;
    }

    public Object findItemTabelaMaiorIndice(CoreRequestContext request) {
        List itens = findItens((TabelaINSS) request.getAttribute("tabelaINSS"), "desc");
        return itens.isEmpty() ? null : itens.get(0);
    }

    public Object findItemTabelaMenorIndice(CoreRequestContext request) {
        List itens = findItens((TabelaINSS) request.getAttribute("tabelaINSS"), "asc");
        return itens.isEmpty() ? null : itens.get(0);
    }

    // The table's brackets ordered by their upper limit.
    private List findItens(TabelaINSS tabela, String ordem) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemTabelaINSS i where i.tabelaINSS = :tabela"
                + " order by i.valorAte " + ordem);
        q.setParameter("tabela", tabela);
        return q.list();
    }
}
