package com.touchcomp.basementorservice.components.opcoes;

import com.touchcomp.basementor.constants.enums.opcoescontabeis.EnumConstImpostosRetidos;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesContabeisImpostosRetidos;

/**
 * Reads the accounting options.
 */
public class CompOpcoesContabeis {

    /**
     * The settings of that withheld tax in the accounting options; null when it has none.
     */
    public static OpcoesContabeisImpostosRetidos getOpcoesImpostoRetido(OpcoesContabeis opcoes, EnumConstImpostosRetidos imposto) {
        if (opcoes == null || opcoes.getImpostosRetidos() == null) {
            return null;
        }
        for (OpcoesContabeisImpostosRetidos i : opcoes.getImpostosRetidos()) {
            if (imposto.name().equals(i.getImpostoRetido())) {
                return i;
            }
        }
        return null;
    }
}
