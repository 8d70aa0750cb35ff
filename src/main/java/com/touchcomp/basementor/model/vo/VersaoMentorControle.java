/*
 * Maps table versao_mentor_controle to a record tying a described version entry to a VersaoMentor,
 * a TipoBDVersao, an update timestamp and an ordered list of child script rows. The script list is
 * the inverse side of a one-to-many, so each child's versaoMentorControle field owns the foreign
 * key and must point at this entity for the link to be written. Persisting, merging or removing
 * this entity carries over to the children. Equality and hashing use the generated key only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

@Entity
@Table(name = "versao_mentor_controle")
public class VersaoMentorControle implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_versao_mentor_controle")
    private Long identificador;

    /**
     * Raw List, so targetEntity names the element type; children load lazily in ascending
     * identificador order, and with orphanRemoval a script taken out of this list is deleted on
     * flush.
     */
    @OneToMany(mappedBy = "versaoMentorControle", targetEntity = ScriptsVersoesMentorCont.class, cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @OrderBy("identificador")
    private List scriptVersoes;

    @Column(name = "descricao_versao")
    private String descricaoVersao;

    /**
     * Loaded on first access, so read it while the persistence context that loaded this row is
     * still open; the same holds for tipoBdVersao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_disponibilizada")
    private VersaoMentor versaoDisponibilizada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_bd_versao")
    private TipoBDVersao tipoBdVersao;

    /**
     * Timestamp keeps the time of day as well as the date.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getScriptVersoes() {
        return scriptVersoes;
    }

    public void setScriptVersoes(List scriptVersoes) {
        this.scriptVersoes = scriptVersoes;
    }

    public String getDescricaoVersao() {
        return descricaoVersao;
    }

    public void setDescricaoVersao(String descricaoVersao) {
        this.descricaoVersao = descricaoVersao;
    }

    public VersaoMentor getVersaoDisponibilizada() {
        return versaoDisponibilizada;
    }

    public void setVersaoDisponibilizada(VersaoMentor versaoDisponibilizada) {
        this.versaoDisponibilizada = versaoDisponibilizada;
    }

    public TipoBDVersao getTipoBdVersao() {
        return tipoBdVersao;
    }

    public void setTipoBdVersao(TipoBDVersao tipoBdVersao) {
        this.tipoBdVersao = tipoBdVersao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoMentorControle)) {
            return false;
        }
        return identificador != null && identificador.equals(((VersaoMentorControle) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, which is the text null before the row is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
