package com.touchcomp.basementor.constants.enums.mdfe;

/**
 * Status of an MDF-e from the cStat that the tax authority returns; codes that name no other
 * constant are NAO_AUTORIZADA.
 */
public enum EnumConstMDFeStatus {

    AUTORIZADA(100),
    CANCELADA(101),
    ENCERRADA(132),
    NAO_AUTORIZADA(0);

    private final short value;

    private EnumConstMDFeStatus(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }

    public static EnumConstMDFeStatus getByCodigo(String codigo) {
        for (EnumConstMDFeStatus e : values()) {
            if (String.valueOf(e.value).equals(codigo)) {
                return e;
            }
        }
        return NAO_AUTORIZADA;
    }
}
