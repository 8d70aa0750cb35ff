package com.touchcomp.basementorservice.service.impl.lancamento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.stereotype.Component;

/**
 * Creates the postings (Lancamento) of an accounting batch.
 */
@Component
public class SCompCriacaoLancamentoImpl {

    /**
     * A generated posting of the company in the batch, dated as the batch; the caller sets the
     * accounts, value and history and adds it to the batch.
     */
    public Lancamento newLancamento(LoteContabil lote, Empresa empresa) {
        Lancamento lanc = new Lancamento();
        lanc.setLoteContabil(lote);
        lanc.setEmpresa(empresa);
        lanc.setGrupoEmpresa(empresa.getGrupoEmpresa());
        lanc.setDataCadastro(new Date());
        lanc.setDataLancamento(lote.getDataLote());
        lanc.setGerado((short) 1);
        lanc.setLancamentosCtbCentroCustos(new ArrayList<>());
        return lanc;
    }
}
