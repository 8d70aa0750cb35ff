package com.touchcomp.basementor.constants.enums.nfe;

/**
 * Purposes of an NF-e (finNFe); the value is its code in FinalidadeEmNFe.
 */
public enum EnumConstNFeFinalidadeEmissao {

    DEVOLUCAO_MERCADORIA(4);

    private final short value;

    private EnumConstNFeFinalidadeEmissao(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
