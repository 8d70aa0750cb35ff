/*
 * Posts an RPS to accounting when its model is flagged for it. contabilizar first calls
 * getPlanoContas, which finds the credit and debit accounts set for the RPS's company in the model
 * and returns them as a DadosContas pair. It then stamps both accounts on the RPS and gets a batch
 * from the lot service and an entry from the entry service. It fills that single entry and stores
 * the batch back on the RPS. The RPS must already carry its model, company, issue date and values,
 * because each of them feeds the batch and the entry.
 */
package com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ModeloRpsEmpresa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Posts a service invoice (RPS) to accounting with the accounts set in its RPS model for the
 * issuing company: the service revenue credited and the taker's account debited.
 */
@Component
public class CompLancamentosRpsNFSe {

    /**
     * Builds or rebuilds the batch the entry is posted into.
     */
    @Autowired
    private SCompCriacaoLoteContabilImpl sCompLote;

    /**
     * Creates each new entry bound to a batch and a company.
     */
    @Autowired
    private SCompCriacaoLancamentoImpl sCompLancamento;

    /**
     * When the RPS model posts to accounting, the RPS gets its model's accounts and a batch with
     * one entry of its net value, debiting the taker's account and crediting the revenue's.
     */
    public void contabilizar(Rps rps) throws ExceptionInvalidData {
        // Only a flag equal to 1 posts. A null model, a null flag or any other value returns at
        // once, leaving the RPS's accounts and batch as they were.
        if (rps.getModeloRps() == null || rps.getModeloRps().getContabilizar() == null || rps.getModeloRps().getContabilizar() != 1) {
            return;
        }
        // The lookup throws before anything on the RPS is set, so a model with no accounts for
        // this company leaves the RPS unchanged.
        DadosContas contas = getPlanoContas(rps.getModeloRps(), rps.getEmpresa(), rps.getUnidadeTomPrestRPS());
        rps.setPlanoContaCred(contas.getPlanoContaCred());
        rps.setPlanoContaDeb(contas.getPlanoContaDeb());
        // The net NFSe value comes first, then the service value, then 0.0. For example, net null
        // and service 150.0 post 150.0.
        double valor = rps.getValorLiquidoNfse() != null ? rps.getValorLiquidoNfse() : (rps.getValorServico() != null ? rps.getValorServico() : 0.0);
        // The RPS's current batch, which may be null, goes to the lot service with the issue date,
        // and the service returns the batch to fill.
        LoteContabil lote = sCompLote.criaRecriaLoteContabil(rps.getLoteContabil(), rps.getDataEmissao(), rps.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        Lancamento lanc = sCompLancamento.newLancamento(lote, rps.getEmpresa());
        lanc.setPlanoContaDeb(contas.getPlanoContaDeb());
        lanc.setPlanoContaCred(contas.getPlanoContaCred());
        lanc.setValor(valor);
        // Gives, for example, "RPS 123 - name". A null number with no recipient gives just "RPS ".
        lanc.setHistorico("RPS " + (rps.getNumero() != null ? rps.getNumero() : "")
                + (rps.getDestinatario() != null ? " - " + rps.getDestinatario().getNome() : ""));
        lote.getLancamentos().add(lanc);
        // Both totals equal the one entry's value and the balance is zero. For 150.0 that is 150.0
        // debit, 150.0 credit, 0.0 balance.
        lote.setTotalDebitos(valor);
        lote.setTotalCreditos(valor);
        lote.setSaldo(0.0);
        rps.setLoteContabil(lote);
    }

    /**
     * The first company row that equals the given company and has both accounts wins. Rows missing
     * either account are skipped rather than returned half-filled. The unit is used only to name
     * the taker in the error text.
     */
    public DadosContas getPlanoContas(ModeloRPS modelo, Empresa empresa, UnidadeFatTomPrestRPS unidade) throws ExceptionInvalidData {
        if (modelo != null && modelo.getModeloRpsEmpresas() != null) {
            for (ModeloRpsEmpresa m : modelo.getModeloRpsEmpresas()) {
                if (m.getEmpresa() != null && m.getEmpresa().equals(empresa) && m.getPlanoContaCred() != null && m.getPlanoContaDeb() != null) {
                    return new DadosContas(m.getPlanoContaCred(), m.getPlanoContaDeb());
                }
            }
        }
        throw new ExceptionInvalidData("Informe as contas contábeis do modelo de RPS " + (modelo != null ? modelo.getDescricao() : "")
                + " para a empresa " + (empresa != null ? empresa.getIdentificador() : "")
                + (unidade != null ? " (tomador " + unidade.getDescricao() + ")" : "") + ".");
    }

    /**
     * Immutable pair, so the lookup result cannot be changed after it is returned.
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
