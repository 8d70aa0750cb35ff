/*
 * Maps the tipo_calculo table to a JPA entity that holds a tipoFolha flag and a description and
 * points to one Evento and one EsocTipoRubrica row through foreign keys. Both links are marked
 * lazy, so each related row is fetched when first read through its getter rather than together
 * with this one. Equality and hashing use only the generated identifier, and the text form is the
 * description or an empty string.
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

@Entity
@Table(name = "tipo_calculo")
public class TipoCalculo implements Serializable {

    @Column(name = "tipo_folha")
    private Short tipoFolha;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_calculo")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Stored as the id_evento foreign key; many TipoCalculo rows may point to the same Evento, and
     * the field is null when no key is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento")
    private Evento evento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_tipo_rubrica")
    private EsocTipoRubrica esocTipoRubrica;

    @Column(name = "compoe_abertura_periodo")
    private Short compoeAberturaPeriodo;

    public Short getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(Short tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public EsocTipoRubrica getEsocTipoRubrica() {
        return esocTipoRubrica;
    }

    public void setEsocTipoRubrica(EsocTipoRubrica esocTipoRubrica) {
        this.esocTipoRubrica = esocTipoRubrica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoCalculo)) {
            return false;
        }
        // A null identifier on this side makes the result false, even when the other object also
        // has none.
        return identificador != null && identificador.equals(((TipoCalculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An absent description yields an empty string instead of the text null.
        return descricao == null ? "" : descricao;
    }
}
