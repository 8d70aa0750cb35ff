/*
 * Supplies the figures of a Simples Nacional assessment through HQL on the shared Hibernate
 * session. It returns the monthly assessments already stored for the twelve months before a
 * period, and the sums of a company's invoice sales, invoice returns and RPS services between two
 * dates. It also finds the table band whose range contains an accumulated value. Each of the three
 * sum methods passes its query's single result through valor, so a query that matches no rows
 * yields 0.0 instead of null. No state is kept between calls apart from the two constants.
 */
package com.touchcomp.basementorservice.service.impl.apuracaosimplesnacional;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.AnexoSimplesNacional;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalMes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TabelaSimplesNacional;
import com.touchcomp.basementorservice.service.interfaces.ServiceApuracaoSimplesNacional;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

/**
 * The revenue of the months of a Simples Nacional assessment and the band of the Simples table
 * that it falls in.
 */
@Service
public class ServiceApuracaoSimplesNacionalImpl implements ServiceApuracaoSimplesNacional {

    /**
     * Value of naturezaOperacao.entradaSaida that both invoice queries compare against: the sales
     * sum requires equality and the returns sum requires a different value.
     */
    private static final short SAIDA = 1;
    /**
     * RPS status left out of the services sum; an RPS whose status is null is still counted.
     */
    private static final short RPS_CANCELADO = 2;

    /**
     * The company's months of the annex already assessed in the twelve months before the period
     * (which ends on the given day).
     */
    @Override
    public List<ApuracaoSimplesNacionalMes> getPeriodosAnteriores(Date periodo, Empresa empresa, AnexoSimplesNacional anexo) {
        // Both bounds come from one calendar: first day 1 of the period's month, then the same day
        // a year earlier. For a period on day 15 of a month, day 1 of that month is the exclusive
        // upper bound, so the current month is left out. Day 1 of the same month one year before
        // is the inclusive lower bound.
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicioMes = c.getTime();
        // inicioMes is read before this add because add changes c in place.
        c.add(Calendar.MONTH, -12);
        return session()
                .createQuery("from ApuracaoSimplesNacionalMes m where m.empresa = :empresa and m.anexoSimplesNacional = :anexo"
                        + " and m.periodo >= :inicio and m.periodo < :inicioMes order by m.periodo")
                .setParameter("empresa", empresa)
                .setParameter("anexo", anexo)
                .setParameter("inicio", c.getTime())
                .setParameter("inicioMes", inicioMes)
                .list();
    }

    /**
     * The authorized invoices of sale (not of return) that the company issued in the period.
     */
    @Override
    public Double valorTotalFaturamentoAnexoIndustria(Date dataInicial, Date dataFinal, Empresa empresa) {
        // Sales sum over authorized statuses and both dates inclusive, with an outgoing nature
        // whose natOperacaoDevolucao is null or other than 1.
        return valor(session()
                .createQuery("select sum(n.valoresNfPropria.valorTotal) from NotaFiscalPropria n"
                        + " where n.empresa = :empresa and n.dataEmissaoNota between :dataInicial and :dataFinal"
                        + " and n.status in (:autorizadas) and n.naturezaOperacao.entradaSaida = :saida"
                        + " and (n.naturezaOperacao.natOperacaoDevolucao is null or n.naturezaOperacao.natOperacaoDevolucao <> 1)")
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setParameterList("autorizadas", EnumConstNFeStatus.getStatusAutorizadaShort())
                .setParameter("saida", SAIDA)
                .uniqueResult());
    }

    /**
     * The authorized invoices of return of sales (of entry) that the company issued in the period.
     */
    @Override
    public Double valorTotalDevolucoesAnexoIndustria(Date dataInicial, Date dataFinal, Empresa empresa) {
        // Returns sum over the same statuses and dates, with entradaSaida different from SAIDA and
        // natOperacaoDevolucao exactly 1. A note with an outgoing nature and natOperacaoDevolucao
        // 1 falls in neither this sum nor the sales sum.
        return valor(session()
                .createQuery("select sum(n.valoresNfPropria.valorTotal) from NotaFiscalPropria n"
                        + " where n.empresa = :empresa and n.dataEmissaoNota between :dataInicial and :dataFinal"
                        + " and n.status in (:autorizadas) and n.naturezaOperacao.entradaSaida <> :saida"
                        + " and n.naturezaOperacao.natOperacaoDevolucao = 1")
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setParameterList("autorizadas", EnumConstNFeStatus.getStatusAutorizadaShort())
                .setParameter("saida", SAIDA)
                .uniqueResult());
    }

    /**
     * The services of the RPS (not cancelled) that the company issued in the period.
     */
    @Override
    public Double valorTotalFaturamentoAnexoServicos(Date dataInicial, Date dataFinal, Empresa empresa) {
        // The status is null test stands apart because the <> comparison alone drops rows whose
        // status is null in SQL.
        return valor(session()
                .createQuery("select sum(r.valorServico) from Rps r where r.empresa = :empresa"
                        + " and r.dataEmissao between :dataInicial and :dataFinal"
                        + " and (r.status is null or r.status <> :cancelado)")
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setParameter("cancelado", RPS_CANCELADO)
                .uniqueResult());
    }

    /**
     * The band of the annex's table whose revenue range holds the twelve months' revenue.
     */
    @Override
    public TabelaSimplesNacional findAliquotaSimples(AnexoSimplesNacional anexo, Double valorAcumulado) {
        // When ranges meet at a shared limit, ordering by faixa with one result makes the lower
        // band win. The method returns null when no band's range holds the value, for example a
        // value above the last valorFinal.
        return (TabelaSimplesNacional) session()
                .createQuery("from TabelaSimplesNacional t where t.anexoSimplesNacional = :anexo"
                        + " and t.valorInicial <= :valor and t.valorFinal >= :valor order by t.faixa")
                .setParameter("anexo", anexo)
                .setParameter("valor", valorAcumulado)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Turns the null that sum yields for no matching rows into 0.0; the cast expects the summed
     * field to map to Double.
     */
    private static Double valor(Object soma) {
        return soma != null ? (Double) soma : 0.0;
    }

    /**
     * Every query here runs on this session taken from CoreBdUtil, so its results follow that
     * session's state and transaction.
     */
    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }
}
