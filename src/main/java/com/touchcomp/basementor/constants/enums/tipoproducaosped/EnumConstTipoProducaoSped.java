/*
 * SPED production kinds with codes 0 to 5, looked up from any stored value by get.
 */
package com.touchcomp.basementor.constants.enums.tipoproducaosped;

/**
 * Kinds of production of the SPED (TipoProducaoSped).
 */
public enum EnumConstTipoProducaoSped {

    PRODUCAO_INTERNA(0),
    PRODUCAO_EXTERNA_INDUSTRIALIZACAO(1),
    PRODUCAO_INTERNA_CONJUNTA(2),
    PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA(3),
    DESMONTAGEM(4),
    PRODUCAO_INTERNA_OUTROS_NAO_SPED(5);

    public final short value;

    private EnumConstTipoProducaoSped(int value) {
        this.value = (short) value;
    }

    public static EnumConstTipoProducaoSped get(Object value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoProducaoSped e : values()) {
            // Matches by text, so a Short 4, an Integer 4 or the String "4" all give DESMONTAGEM;
            // null, "04" or an unknown code give null.
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    /**
     * Dismantling and joint productions have several outputs from one requisition.
     */
    public boolean isDesmancheOuProdConjunt() {
        return this == DESMONTAGEM || this == PRODUCAO_INTERNA_CONJUNTA || this == PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA;
    }
}
