package com.touchcomp.basementorservice.helpers.impl.rps;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Rps;

import org.springframework.stereotype.Component;

/**
 * Reads an RPS: build takes it, the methods answer from it.
 */
@Component
public class HelperRPS {

    private static final short STATUS_CANCELADO = 2;

    private Rps rps;

    public HelperRPS build(Rps rps) {
        this.rps = rps;
        return this;
    }

    /**
     * The RPS may be sent to become an NFS-e: it is not cancelled, has no NFS-e number yet and is
     * in no batch.
     */
    public Boolean rpsAptoParaEmissaoNFSe(OpcoesFaturamentoNFSe opcoes) {
        if (rps.getStatus() != null && rps.getStatus() == STATUS_CANCELADO) {
            return false;
        }
        return rps.getNumeroNFse() == null && rps.getLoteRps() == null;
    }
}
