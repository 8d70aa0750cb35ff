/*
 * Turns one value-account transfer into a single balanced accounting entry. contabilizar is the
 * only entry point and changes the transfer in place. After the opt-out and account checks, it
 * gets the batch from the lot service, adds one entry from the entry service, and sets the batch
 * back on the transfer.
 */
package com.touchcomp.basementorservice.components.lancamentocontabil.impl.transferenciacontavalor;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;

import mentorcore.exceptions.ExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Posts a transfer between two value accounts: the destination account's ledger account is
 * debited and the origin's credited by the transfer value, in the transfer's batch.
 */
@Component
public class CompTransferenciaContaValor {

    @Autowired
    private SCompCriacaoLoteContabilImpl sCompLote;

    @Autowired
    private SCompCriacaoLancamentoImpl sCompLancamento;

    public void contabilizar(TransferenciaContaValor vo) throws ExceptionService, ExceptionInvalidData {
        // Flag 1 skips posting and also clears the transfer's batch reference, so no batch stays
        // linked to a transfer marked as not posted.
        if (vo.getNaoContabilizarTransf() != null && vo.getNaoContabilizarTransf() == 1) {
            vo.setLoteContabil(null);
            return;
        }
        // Both account checks run before any batch is requested. A missing origin or destination
        // ledger account therefore fails with nothing changed.
        if (vo.getContaOrigem() == null || vo.getContaOrigem().getPlanoConta() == null) {
            throw new ExceptionService("Informe o plano de contas da conta de valores de origem.");
        }
        if (vo.getContaDestino() == null || vo.getContaDestino().getPlanoConta() == null) {
            throw new ExceptionService("Informe o plano de contas da conta de valores de destino.");
        }
        LoteContabil lote = sCompLote.criaRecriaLoteContabil(vo.getLoteContabil(), vo.getDataTransferencia(),
                vo.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        Lancamento lanc = sCompLancamento.newLancamento(lote, vo.getEmpresa());
        // The value arriving in the destination is debited, and the origin it leaves is credited.
        lanc.setPlanoContaDeb(vo.getContaDestino().getPlanoConta());
        lanc.setPlanoContaCred(vo.getContaOrigem().getPlanoConta());
        lanc.setValor(vo.getValor());
        lanc.setHistorico(vo.getHistorico());
        lote.getLancamentos().add(lanc);
        // Debits and credits both equal the transfer value with a zero balance, because the batch
        // is given this one entry.
        lote.setTotalDebitos(vo.getValor());
        lote.setTotalCreditos(vo.getValor());
        lote.setSaldo(0.0);
        vo.setLoteContabil(lote);
    }
}
