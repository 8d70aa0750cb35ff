/*
 * JPA entity for table liberacao_lotes_fab_lote, one row per LoteFabricacao placed in a
 * LiberacaoLotesFab. It is the owning side of the parent's liberacaoLotesFabLote list, and it
 * passes save and merge, but not delete, on to its lot.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "liberacao_lotes_fab_lote")
public class LiberacaoLotesFabLote implements Serializable {

    /**
     * This field writes id_liberacao_lotes_fab; the parent's list uses it as mappedBy, so set it
     * on every link added to that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_lotes_fab")
    private LiberacaoLotesFab liberacaoLotesFab;

    /**
     * There is no REMOVE in the cascade: deleting this link row, including through the parent's
     * orphan removal, leaves the LoteFabricacao row in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    // saved with the release: the release screen frees the lot (flag, user, date, status)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private LoteFabricacao loteFabricacao;

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_lotes_fab_lote")
    private Long identificador;

    public LiberacaoLotesFab getLiberacaoLotesFab() {
        return liberacaoLotesFab;
    }

    public void setLiberacaoLotesFab(LiberacaoLotesFab liberacaoLotesFab) {
        this.liberacaoLotesFab = liberacaoLotesFab;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiberacaoLotesFabLote)) {
            return false;
        }
        // Key-only comparison, so two links to the same lot in the same parent are still different
        // if their keys differ.
        return identificador != null && identificador.equals(((LiberacaoLotesFabLote) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
