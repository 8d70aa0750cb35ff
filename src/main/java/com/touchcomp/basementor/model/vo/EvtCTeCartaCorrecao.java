/*
 * Maps a correction-letter event on a Cte as an EventoCTe subclass, with a row keyed by
 * id_evt_c_te_carta_correcao. Besides the Cte, the LoteEventosCTe batch, the event date and a
 * sequence number, it links a CondicaoUso and a list of GrupoCartaCorrecaoCte through a join
 * table. Its only methods are accessors.
 */
package com.touchcomp.basementor.model.vo;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "evt_c_te_carta_correcao")
@PrimaryKeyJoinColumn(name = "id_evt_c_te_carta_correcao")
public class EvtCTeCartaCorrecao extends EventoCTe {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_eventos_c_te")
    private LoteEventosCTe loteEventosCTe;

    /**
     * Stored as a date only, so the time part is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    /**
     * This event keeps its sequence number as text, while the NFe event classes in this package
     * keep theirs as Long.
     */
    @Column(name = "num_seq_evento")
    private String numSeqEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicao_uso")
    private CondicaoUso condicaoUso;

    /**
     * There is no mappedBy, so this side owns the join table and the rows in
     * evt_c_te_carta__grupo_carta_cor follow the contents of this list. No cascade is set, so
     * every GrupoCartaCorrecaoCte placed in it must already be persisted before this event is
     * flushed.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "evt_c_te_carta__grupo_carta_cor", joinColumns = @JoinColumn(name = "id_evt_c_te_carta_correcao"), inverseJoinColumns = @JoinColumn(name = "id_grupo_carta_correcao_cte_r"))
    private List<GrupoCartaCorrecaoCte> grupoCartaCorrecaoCte;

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

    public String getNumSeqEvento() {
        return numSeqEvento;
    }

    public void setNumSeqEvento(String numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    public CondicaoUso getCondicaoUso() {
        return condicaoUso;
    }

    public void setCondicaoUso(CondicaoUso condicaoUso) {
        this.condicaoUso = condicaoUso;
    }

    public List<GrupoCartaCorrecaoCte> getGrupoCartaCorrecaoCte() {
        return grupoCartaCorrecaoCte;
    }

    public void setGrupoCartaCorrecaoCte(List<GrupoCartaCorrecaoCte> grupoCartaCorrecaoCte) {
        this.grupoCartaCorrecaoCte = grupoCartaCorrecaoCte;
    }
}
