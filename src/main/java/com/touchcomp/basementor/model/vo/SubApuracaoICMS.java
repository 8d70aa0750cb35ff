/*
 * Persists an indicator string under an ApuracaoICMS parent, together with two lazily loaded
 * many-to-many lists, ajustes and obrigacoes. Each list is held in its own join table keyed by
 * id_sub_apuracao_icms. This entity owns both join tables, so their rows are written from the
 * current list contents when it is saved. Identity, the hash and toString use only the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sub_apuracao_icms")
public class SubApuracaoICMS implements Serializable {

    @Column(name = "indicador_sub_apuracao")
    private String indicadorSubApuracao;

    /**
     * No cascade is set, so every AjustesSubApuracaoICMS put in the list must already be
     * persistent. The list itself is null on a new instance until set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "sub_apuracao_ic_ajustes", joinColumns = @JoinColumn(name = "id_sub_apuracao_icms"), inverseJoinColumns = @JoinColumn(name = "id_ajustes_sub_apuracao_icms_r"))
    private List<AjustesSubApuracaoICMS> ajustes;

    /**
     * Same rules as ajustes: owning side, no cascade and lazy loading, so reading it needs an open
     * persistence context.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "sub_apuracao_ic_obrigacoes", joinColumns = @JoinColumn(name = "id_sub_apuracao_icms"), inverseJoinColumns = @JoinColumn(name = "id_obrig_sub_apuracao_icms_r"))
    private List<ObrigSubApuracaoIcms> obrigacoes;

    /**
     * Many rows can reference one ApuracaoICMS, and the link is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_icms")
    private ApuracaoICMS apuracaoICMS;

    @Id
    @GeneratedValue
    @Column(name = "id_sub_apuracao_icms")
    private Long identificador;

    public String getIndicadorSubApuracao() {
        return indicadorSubApuracao;
    }

    public void setIndicadorSubApuracao(String indicadorSubApuracao) {
        this.indicadorSubApuracao = indicadorSubApuracao;
    }

    public List<AjustesSubApuracaoICMS> getAjustes() {
        return ajustes;
    }

    public void setAjustes(List<AjustesSubApuracaoICMS> ajustes) {
        this.ajustes = ajustes;
    }

    public List<ObrigSubApuracaoIcms> getObrigacoes() {
        return obrigacoes;
    }

    public void setObrigacoes(List<ObrigSubApuracaoIcms> obrigacoes) {
        this.obrigacoes = obrigacoes;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoICMS getApuracaoICMS() {
        return apuracaoICMS;
    }

    public void setApuracaoICMS(ApuracaoICMS apuracaoICMS) {
        this.apuracaoICMS = apuracaoICMS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubApuracaoICMS)) {
            return false;
        }
        // A null id on this side means this instance is unequal to any other object.
        return identificador != null && identificador.equals(((SubApuracaoICMS) obj).getIdentificador());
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
