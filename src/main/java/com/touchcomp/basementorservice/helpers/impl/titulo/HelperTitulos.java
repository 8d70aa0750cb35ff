package com.touchcomp.basementorservice.helpers.impl.titulo;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import org.springframework.stereotype.Component;

@Component
public class HelperTitulos {

    /**
     * Moves the title's management entries to its dates: the entry date to the competence date and
     * the expected date to the due date.
     */
    public void atualizaDatadasLancGerencial(Titulo titulo) {
        if (titulo == null || titulo.getLancCtbGerencial() == null) {
            return;
        }
        for (LancamentoCtbGerencial lanc : titulo.getLancCtbGerencial()) {
            lanc.setDataCadastro(titulo.getDataCompetencia());
            lanc.setDataPrevista(titulo.getDataVencimento());
        }
    }
}
