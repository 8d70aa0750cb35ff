/*
 * Sums the managerial-ledger entries into one balance per managerial account, using a single HQL
 * aggregate over the entries joined to their accounts. The caller's date, account-code, company
 * and provisioning ranges are bound as parameters. Only two things change the query text: which
 * date field is filtered, and whether the entry-kind condition is present. Each result row becomes
 * a SaldoContaGerencial carrying the account id, its code and the balance.
 */
package com.touchcomp.basementorservice.service.impl.saldocontagerencial;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencialTipoData;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.impl.SaldoContaGerencial;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceSaldoContaGerencialImpl {

    /**
     * Balance (credits less debits) of each managerial account whose code lies between the given
     * codes, over the entries of the companies and provisioning kinds in the given ranges, dated
     * (by expected date or by registration date, as tipoData says) in the period. A kind of
     * COMPETENCIA_LIQUIDACAO takes entries of both kinds.
     */
    public List<SaldoContaGerencial> findSaldoGerencial(Date dataInicial, Date dataFinal, String codigoInicial, String codigoFinal,
            Long idEmpresaInicial, Long idEmpresaFinal, Short provInicial, Short provFinal,
            EnumTipoLancamentoCTBGerencial tipoLancamento, Short tipoData) {
        // A tipoData equal to the expected-date constant filters on dataPrevista; null or any
        // other value falls back to the registration date, dataCadastro.
        String campoData = tipoData != null && tipoData == EnumLancamentoCTBGerencialTipoData.TIPO_DATA_PREVISTA.getValue()
                ? "l.dataPrevista" : "l.dataCadastro";
        // A null kind is handled like COMPETENCIA_LIQUIDACAO: no kind condition is added, so
        // entries of every kind count.
        boolean todosTipos = tipoLancamento == null || tipoLancamento == EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO;
        // Entries whose debCred equals the credit value add to the balance and every other entry
        // subtracts. For credits of 100 and 40 and a debit of 30 on one account, that account's
        // balance is 110. Rows come back ordered by account code, one per account with at least
        // one matching entry.
        Query query = CoreBdUtil.getInstance().getSession().createQuery(
                "select p.identificador, p.codigo, sum(case when l.debCred = :credito then l.valor else 0 end)"
                + " - sum(case when l.debCred = :credito then 0 else l.valor end)"
                + " from LancamentoCtbGerencial l inner join l.planoContaGerencial p"
                + " where " + campoData + " between :dataInicial and :dataFinal"
                + " and p.codigo between :codigoInicial and :codigoFinal"
                + " and l.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal"
                + " and l.provRealizado between :provInicial and :provFinal"
                + (todosTipos ? "" : " and l.tipoLancamento = :tipoLancamento")
                + " group by p.identificador, p.codigo order by p.codigo");
        query.setParameter("credito", EnumLancamentoCTBGerencial.CREDITO.getValue());
        query.setParameter("dataInicial", dataInicial);
        query.setParameter("dataFinal", dataFinal);
        query.setParameter("codigoInicial", codigoInicial);
        query.setParameter("codigoFinal", codigoFinal);
        query.setParameter("idEmpresaInicial", idEmpresaInicial);
        query.setParameter("idEmpresaFinal", idEmpresaFinal);
        query.setParameter("provInicial", provInicial);
        query.setParameter("provFinal", provFinal);
        // The parameter is bound only when its condition is in the text, because Hibernate rejects
        // setting a named parameter the query does not declare.
        if (!todosTipos) {
            query.setParameter("tipoLancamento", tipoLancamento.getValue());
        }
        List<SaldoContaGerencial> saldos = new ArrayList<>();
        for (Object o : query.list()) {
            Object[] linha = (Object[]) o;
            SaldoContaGerencial saldo = new SaldoContaGerencial();
            saldo.setIdPlanoConta((Long) linha[0]);
            saldo.setCodigo((String) linha[1]);
            // The aggregate is read as any Number, and a null sum becomes 0.0.
            saldo.setSaldoAtual(linha[2] != null ? ((Number) linha[2]).doubleValue() : 0.0);
            saldos.add(saldo);
        }
        return saldos;
    }
}
