/*
 * Rebuilds the accounting batches of the company's NFC-e cash controls in a date range. Both
 * public methods use the same fetch: the dates must be given and the period must hold at least one
 * control. They then replace each control's sales batch or tax batch with a new one from the
 * posting component, saving the controls one by one. A failure midway leaves the controls saved
 * before it with their new batches.
 */
package com.touchcomp.basementorservice.service.impl.integnfcecontrolecaixa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.IntegNFCeControleCaixa;
import com.touchcomp.basementor.model.vo.NFCeControleCaixa;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.nfcecontrolecaixa.ServiceNFCeControleCaixaImpl;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The online accounting integration of the NFC-e cash controls: each finalized control gets its
 * own batch (sales) and its own tax batch.
 */
@Service
public class ServiceIntegNFCeControleCaixaImpl extends ServiceGenericEntityImpl<IntegNFCeControleCaixa, Long> {

    /**
     * Supplies the controls of the period and persists each updated control.
     */
    @Autowired
    private ServiceNFCeControleCaixaImpl serviceControleCaixa;

    /**
     * Builds the batches. The same component makes both the sales and the tax postings.
     */
    @Autowired
    private CompLancamentosEntradaSaidaFiscais compLancamentos;

    public ServiceIntegNFCeControleCaixaImpl() {
        super(IntegNFCeControleCaixa.class);
    }

    /**
     * Makes again the batch of each finalized control of the period.
     */
    public void reprocessarLancamentosContabeis(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesContabeis opcoes,
            EmpresaContabilidade empresaContabilidade) throws ExceptionInvalidData {
        for (NFCeControleCaixa controle : getControles(dataInicial, dataFinal, empresa)) {
            // The previous batch reference is overwritten by the new one.
            controle.setLoteContabil(compLancamentos.contabilizar(controle, opcoes));
            serviceControleCaixa.saveOrUpdate(controle);
        }
    }

    /**
     * Makes again the tax batch of each finalized control of the period, between the given
     * accounts or, when null, those of the accounting options.
     */
    public void reprocessarLancamentosContabeisImpostos(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesContabeis opcoes,
            EmpresaContabilidade empresaContabilidade, PlanoConta planoContaDeb, PlanoConta planoContaCred) throws ExceptionInvalidData {
        // Each account falls back on its own. A given debit with a null credit still takes the
        // credit account from the options.
        PlanoConta deb = planoContaDeb != null ? planoContaDeb : opcoes.getNfcePlanoContaImpostoDeb();
        PlanoConta cred = planoContaCred != null ? planoContaCred : opcoes.getNfcePlanoContaImpostoCred();
        for (NFCeControleCaixa controle : getControles(dataInicial, dataFinal, empresa)) {
            controle.setLoteContabilImpostos(compLancamentos.contabilizarImpostos(controle, deb, cred));
            serviceControleCaixa.saveOrUpdate(controle);
        }
    }

    /**
     * A missing date is rejected before querying. An empty result raises ExceptionObjectNotFound
     * instead of silently doing nothing.
     */
    private List<NFCeControleCaixa> getControles(Date dataInicial, Date dataFinal, Empresa empresa) throws ExceptionInvalidData {
        if (dataInicial == null || dataFinal == null) {
            throw new ExceptionInvalidData("Informe a data inicial e a final.");
        }
        List<NFCeControleCaixa> controles = serviceControleCaixa.getControles(dataInicial, dataFinal, empresa);
        if (controles.isEmpty()) {
            throw new ExceptionObjectNotFound("Nenhum controle de caixa finalizado no período.");
        }
        return controles;
    }
}
