/*
 * Maps a recipient manifest event as a subclass of EventoNFe. It links the event to a
 * NotaFiscalTerceiros, a ConsultaNFeDestNFe and a TipoEventoManifestoNFe, and each of these is
 * loaded lazily.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "evt_n_fe_manifesto_dest")
@PrimaryKeyJoinColumn(name = "id_evt_n_fe_manifesto_dest")
public class EvtNFeManifestoDest extends EventoNFe {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * consultaNfeDest has only a getter, as does tipoEvento, so notaFiscalTerceiros is the only
     * link with a setter.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_consulta_nfe_dest")
    private ConsultaNFeDestNFe consultaNfeDest;

    /**
     * Stored in id_tipo_evento without cascade, so the referenced type row must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEventoManifestoNFe tipoEvento;

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public ConsultaNFeDestNFe getConsultaNfeDest() {
        return consultaNfeDest;
    }

    public TipoEventoManifestoNFe getTipoEvento() {
        return tipoEvento;
    }
}
