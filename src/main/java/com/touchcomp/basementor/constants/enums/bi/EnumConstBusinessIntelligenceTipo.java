/*
 * Kind of BI item, a report (0) or a dashboard (1), with a label for display; get turns a stored
 * Short back into its constant.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligenceTipo {

    RELATORIO(0, "Relatório"),
    DASHBOARD(1, "Dashboard");

    private final short value;
    private final String descricao;

    private EnumConstBusinessIntelligenceTipo(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * A null input, or any code other than 0 and 1, gives null, so callers must check the result.
     */
    public static EnumConstBusinessIntelligenceTipo get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstBusinessIntelligenceTipo e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
