/*
 * Finds the CT-e's debit and credit accounts and builds its accounting batch. gerarLancamentos
 * first checks the fiscal model's posting option, then fills any missing accounts through
 * getPlanoContas. It takes the receivable value, falling back to the service value, and has the
 * batch service make a batch dated on the issue date. DadosContas carries the account pair from
 * the lookup back to the CT-e.
 */
package com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;

import mentorcore.exceptions.ExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Posts a CT-e to accounting when its fiscal model posts (opcaoContabilizacao 1): one entry of the
 * value receivable, debiting the taker's receivable account and crediting the freight revenue, both
 * taken from the accounting options of the company's group.
 */
@Component
public class CompLancamentosCTe {

    @Autowired
    private SCompCriacaoLoteContabilImpl sCompLote;

    @Autowired
    private SCompCriacaoLancamentoImpl sCompLancamento;

    @Autowired
    private DataCacheService dataCache;

    /**
     * The accounts of the CT-e; both null when its model does not post.
     */
    public DadosContas getPlanoContas(ModeloFiscalCte modelo, Empresa empresa, UnidadeFatCliente tomador,
            TipoOperacaoCte tipoOperacao) throws ExceptionService {
        // A model that does not post gives an empty pair rather than an error, so a caller can
        // store nulls on the CT-e.
        if (!contabiliza(modelo)) {
            return new DadosContas(null, null);
        }
        OpcoesContabeis opcoes = dataCache.getOpcoesContabeisGrEmp(empresa);
        // Both accounts must be set in the options; the error message names the taker when one is
        // given.
        if (opcoes.getCtePlanoContaCred() == null || opcoes.getCtePlanoContaDeb() == null) {
            throw new ExceptionService("Informe as contas contábeis de débito e crédito do CT-e nas opções contábeis"
                    + (tomador != null ? " (tomador " + tomador.getPessoa().getNome() + ")" : "") + ".");
        }
        // The holder takes the credit account first and the debit account second.
        return new DadosContas(opcoes.getCtePlanoContaCred(), opcoes.getCtePlanoContaDeb());
    }

    /**
     * Makes (or remakes) the CT-e's batch with its entry, taking the accounts again when the CT-e
     * has none.
     */
    public void gerarLancamentos(Cte cte) throws ExceptionService {
        if (!contabiliza(cte.getModeloFiscalCte())) {
            return;
        }
        // Accounts already on the CT-e are kept. Only when either one is missing are both replaced
        // from the options.
        if (cte.getPlanoContaCredor() == null || cte.getPlanoContaDevedor() == null) {
            DadosContas contas = getPlanoContas(cte.getModeloFiscalCte(), cte.getEmpresa(), cte.getClienteTomador(), cte.getTipoOperacaoCte());
            cte.setPlanoContaCredor(contas.getPlanoContaCred());
            cte.setPlanoContaDevedor(contas.getPlanoContaDeb());
        }
        double valor = 0.0;
        if (cte.getCteVlrImpostos() != null) {
            // Example: a null receivable value with a service value of 250.0 posts 250.0. With no
            // tax values object the value stays 0.
            Double v = cte.getCteVlrImpostos().getVrReceber() != null ? cte.getCteVlrImpostos().getVrReceber() : cte.getCteVlrImpostos().getVrPrestacao();
            valor = v != null ? v : 0.0;
        }
        // The batch is made even when the value is 0. A CT-e with no value then ends with a batch
        // that has no entries and zero totals.
        LoteContabil lote = sCompLote.criaRecriaLoteContabil(cte.getLoteContabil(), cte.getDataEmissao(), cte.getEmpresa(),
                ConstEnumOrigemLoteContabil.LANCAMENTO);
        if (valor > 0) {
            Lancamento lanc = sCompLancamento.newLancamento(lote, cte.getEmpresa());
            lanc.setPlanoContaDeb(cte.getPlanoContaDevedor());
            lanc.setPlanoContaCred(cte.getPlanoContaCredor());
            lanc.setValor(valor);
            // The number goes through longValue so the history shows no decimals. A missing
            // number, series or taker leaves that part out.
            lanc.setHistorico("CT-e " + (cte.getNumero() != null ? cte.getNumero().longValue() : "")
                    + (cte.getSerie() != null ? "/" + cte.getSerie() : "")
                    + (cte.getClienteTomador() != null ? " - " + cte.getClienteTomador().getPessoa().getNome() : ""));
            lote.getLancamentos().add(lanc);
        }
        lote.setTotalDebitos(valor > 0 ? valor : 0.0);
        lote.setTotalCreditos(valor > 0 ? valor : 0.0);
        lote.setSaldo(0.0);
        cte.setLoteContabil(lote);
    }

    /**
     * A null model or a null option counts as not posting; any option other than 1 also does not
     * post.
     */
    private boolean contabiliza(ModeloFiscalCte modelo) {
        return modelo != null && modelo.getOpcaoContabilizacao() != null && modelo.getOpcaoContabilizacao() == 1;
    }

    /**
     * Immutable pair of accounts returned by getPlanoContas; both are null when the model does not
     * post.
     */
    public static class DadosContas {

        private final PlanoConta planoContaCred;

        private final PlanoConta planoContaDeb;

        public DadosContas(PlanoConta planoContaCred, PlanoConta planoContaDeb) {
            this.planoContaCred = planoContaCred;
            this.planoContaDeb = planoContaDeb;
        }

        public PlanoConta getPlanoContaCred() {
            return planoContaCred;
        }

        public PlanoConta getPlanoContaDeb() {
            return planoContaDeb;
        }
    }
}
