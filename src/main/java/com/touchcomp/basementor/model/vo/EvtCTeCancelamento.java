/*
 * Maps a cancellation event on a Cte as a subclass of EventoCTe, stored in its own table. It
 * records the Cte, the LoteEventosCTe batch it belongs to, an event date and a free-text
 * justification, and it has no behaviour beyond plain getters and setters.
 */
package com.touchcomp.basementor.model.vo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * id_evt_c_te_cancelamento is both this table's key and the column JPA joins to the key of the
 * EventoCTe row.
 */
@Entity
@Table(name = "evt_c_te_cancelamento")
@PrimaryKeyJoinColumn(name = "id_evt_c_te_cancelamento")
public class EvtCTeCancelamento extends EventoCTe {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_eventos_c_te")
    private LoteEventosCTe loteEventosCTe;

    /**
     * DATE precision stores only the calendar day, so any time of day set on this Date is lost
     * once the row is saved and reloaded.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    @Column(name = "justificativa_evento")
    private String justificativaEvento;

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public LoteEventosCTe getLoteEventosCTe() {
        return loteEventosCTe;
    }

    public void setLoteEventosCTe(LoteEventosCTe loteEventosCTe) {
        this.loteEventosCTe = loteEventosCTe;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }
}
