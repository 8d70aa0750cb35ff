package com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class HelperLancamentoCtbGerencial {

    /**
     * Fills a management entry with the values given: the one passed when not null, else a new one.
     * dataCadastro is the entry's (competence) date, dataPrevista the date it is expected to be
     * realized, debCred debit or credit, gerado whether the system generated it, provRealizado
     * whether it is a provision or realized, tipoLancamento its kind (competence, settlement...).
     */
    public LancamentoCtbGerencial newLancamentoCtbGerencial(LancamentoCtbGerencial lancamento, Date dataCadastro, Date dataPrevista,
            Short debCred, Empresa empresa, Short gerado, String historico, PlanoContaGerencial planoContaGerencial,
            Short provRealizado, Short tipoLancamento, CentroCusto centroCusto, Double valor, Long idLancOrigem) {
        LancamentoCtbGerencial lanc = lancamento != null ? lancamento : new LancamentoCtbGerencial();
        lanc.setDataCadastro(dataCadastro);
        lanc.setDataPrevista(dataPrevista);
        lanc.setDebCred(debCred);
        lanc.setEmpresa(empresa);
        lanc.setGerado(gerado);
        lanc.setHistorico(historico);
        lanc.setPlanoContaGerencial(planoContaGerencial);
        lanc.setProvRealizado(provRealizado);
        lanc.setTipoLancamento(tipoLancamento);
        lanc.setCentroCusto(centroCusto);
        lanc.setValor(valor);
        lanc.setIdLancOrigem(idLancOrigem);
        lanc.setDataAtualizacao(new Date());
        return lanc;
    }
}
