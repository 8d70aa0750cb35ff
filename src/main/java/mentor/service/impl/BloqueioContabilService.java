package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

public class BloqueioContabilService extends Service {

    public static final String VERIFICA_BLOQUEIO_REQUISICAO = "verificaBloqueioRequisicao";
    public static final String VERIFICA_BLOQUEIO_BAIXA_TITULOS = "verificaBloqueioBaixaTitulos";

    /**
     * The requisition blocks of the logged company that cover the period: those whose final date
     * is on or after the period's start ("dataInicial"; "dataFinal" is its end).
     */
    public List verificaBloqueioRequisicao(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from BloqueioRequisicao b where b.dataFinal >= :dataInicial"
                + (empresa != null ? " and b.empresa = :empresa" : ""));
        q.setParameter("dataInicial", dataInicial);
        if (empresa != null) {
            q.setParameter("empresa", empresa);
        }
        return q.list();
    }

    /**
     * How many write-off blocks of the logged company cover the period, as verificaBloqueioRequisicao
     * does for requisitions; null for none.
     */
    public Long verificaBloqueioBaixaTitulos(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(b) from BloqueioBaixaTitulos b where b.dataFinal >= :dataInicial"
                + (empresa != null ? " and b.empresa = :empresa" : ""));
        q.setParameter("dataInicial", dataInicial);
        if (empresa != null) {
            q.setParameter("empresa", empresa);
        }
        Long n = (Long) q.uniqueResult();
        // null when none: the screen warns on any value
        return n != null && n > 0 ? n : null;
    }
}
