package com.touchcomp.basementor.constants.enums.eventonfe;

/**
 * Status codes (cStat) that the tax authority returns for an NF-e event.
 */
public enum NFeConstStatusEventoNFe {

    EVENTO_REGISTRADO_VINC_NFE(135),
    EVENTO_REGISTRADO_NAO_VINC_NFE(136),
    EVENTO_REGISTRADO_FORA_PRAZO(155);

    private final Integer value;

    private NFeConstStatusEventoNFe(Integer value) {
        this.value = value;
    }

    public Integer getCodigo() {
        return value;
    }

    /**
     * True when the event was registered, so its status no longer changes.
     */
    public static boolean isStatusFinal(Number status) {
        if (status == null) {
            return false;
        }
        for (NFeConstStatusEventoNFe e : values()) {
            if (e.value == status.intValue()) {
                return true;
            }
        }
        return false;
    }
}
