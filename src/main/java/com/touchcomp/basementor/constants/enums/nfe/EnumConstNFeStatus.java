/*
 * Holds each NF-e status code as an int and offers it as int, Short or string lists for queries.
 * The isStatus methods test a number against groups of codes, and each one delegates to the
 * private is helper, which compares int values.
 */
package com.touchcomp.basementor.constants.enums.nfe;

import java.util.Arrays;
import java.util.List;

/**
 * Status codes (cStat) that the tax authority returns for an NF-e or NFC-e, and the groups of
 * them that the notes are filtered by.
 */
public enum EnumConstNFeStatus {

    CONTINGENCIA_OFFLINE(9),
    AUTORIZADA(100),
    CANCELADA(101),
    INUTILIZADA(102),
    LOTE_NAO_LOCALIZADO(106),
    DENEGADA(110),
    AUTORIZADA_FORA_PRAZO(150),
    CANCELADA_FORA_PRAZO(151),
    REJ_NFE_NAO_CONSTA_BASE_DADOS_SEFAZ(217),
    DENEGADA_IRREGULARIDADE_EMITENTE(301),
    DENEGADA_IRREGULARIDADE_DESTINATARIO(302),
    DENEGADA_DESTINATARIO_NAO_HABILITADO(303);

    /**
     * Kept as an int so it can feed both the Integer and Short lists. Every code is at most 303,
     * so the casts to short never change a value.
     */
    private final int value;

    private EnumConstNFeStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public Short getValueShort() {
        return (short) value;
    }

    /**
     * Returns a fixed-size list of 100 and 150. Callers cannot add to it or remove from it.
     */
    public static List<Short> getStatusAutorizadaShort() {
        return Arrays.asList((short) AUTORIZADA.value, (short) AUTORIZADA_FORA_PRAZO.value);
    }

    public static List<Integer> getStatusAutorizadaInteger() {
        return Arrays.asList(AUTORIZADA.value, AUTORIZADA_FORA_PRAZO.value);
    }

    /**
     * Holds only the text "102", for comparing against statuses stored as strings.
     */
    public static List<String> getStatusInutilizadaString() {
        return Arrays.asList(String.valueOf(INUTILIZADA.value));
    }

    public static boolean isStatusAutorizada(Number status) {
        return is(status, AUTORIZADA, AUTORIZADA_FORA_PRAZO);
    }

    /**
     * Adds contingency code 9 to the authorized group, so a note issued offline counts alongside
     * authorized ones.
     */
    public static boolean isStatusAutorizadaOuContigencia(Number status) {
        return is(status, AUTORIZADA, AUTORIZADA_FORA_PRAZO, CONTINGENCIA_OFFLINE);
    }

    public static boolean isStatusCancelada(Number status) {
        return is(status, CANCELADA, CANCELADA_FORA_PRAZO);
    }

    public static boolean isStatusDenegada(Number status) {
        return is(status, DENEGADA, DENEGADA_IRREGULARIDADE_EMITENTE, DENEGADA_IRREGULARIDADE_DESTINATARIO,
                DENEGADA_DESTINATARIO_NAO_HABILITADO);
    }

    /**
     * A null status is false, not an error. intValue truncates, so Long 150 matches
     * AUTORIZADA_FORA_PRAZO and Double 100.9 becomes 100 and matches AUTORIZADA.
     */
    private static boolean is(Number status, EnumConstNFeStatus... statuses) {
        if (status == null) {
            return false;
        }
        for (EnumConstNFeStatus s : statuses) {
            if (s.value == status.intValue()) {
                return true;
            }
        }
        return false;
    }
}
