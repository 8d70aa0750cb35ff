/*
 * Work-environment condition items for eSocial per function: methodology as 0 and complementary
 * observation as 1, each returned by getValue as a short.
 */
package com.touchcomp.basementor.constants.enums.parametrizacaoambientetrabalhofuncao;

public enum EnumParametrizacaoAmbienteTrabalhoFuncao {

    ESOC_COND_AMB_TRAB_METODOLOGIA(0),
    ESOC_COND_AMB_TRAB_OBS_COMPLEMENTAR(1);

    private final short value;

    private EnumParametrizacaoAmbienteTrabalhoFuncao(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
