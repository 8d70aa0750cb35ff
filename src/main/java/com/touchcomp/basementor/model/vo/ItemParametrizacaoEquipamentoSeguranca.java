/*
 * Maps the item_param_equip_seguranca table to an entity that joins a
 * ParametrizacaoEquipamentoSeguranca to a GradeCor and keeps a certificadoAprovacaoEpi string for
 * that pair. Identity rests on the generated identificador.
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

/**
 * A safety equipment (a product's grade and colour) of a parametrization, with its approval
 * certificate (CA).
 */
@Entity
@Table(name = "item_param_equip_seguranca")
public class ItemParametrizacaoEquipamentoSeguranca implements Serializable {

    /**
     * Null until the provider assigns it on persist, and equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_param_equip_seguranca")
    private Long identificador;

    /**
     * Both links load lazily and do not cascade, so the referenced rows must be saved first; this
     * field writes id_parametrizacao_equipamento_s.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_parametrizacao_equipamento_s")
    private ParametrizacaoEquipamentoSeguranca parametrizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * No length is given, so generated schemas use the JPA default of 255 characters.
     */
    @Column(name = "certificado_aprovacao_epi")
    private String certificadoAprovacaoEpi;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ParametrizacaoEquipamentoSeguranca getParametrizacao() {
        return parametrizacao;
    }

    public void setParametrizacao(ParametrizacaoEquipamentoSeguranca parametrizacao) {
        this.parametrizacao = parametrizacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getCertificadoAprovacaoEpi() {
        return certificadoAprovacaoEpi;
    }

    public void setCertificadoAprovacaoEpi(String certificadoAprovacaoEpi) {
        this.certificadoAprovacaoEpi = certificadoAprovacaoEpi;
    }

    /**
     * The null-id test is folded into the type test, so an unsaved instance is equal only to
     * itself. A saved instance equals any instance of this type with the same id, read straight
     * from the other object's field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemParametrizacaoEquipamentoSeguranca) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParametrizacaoEquipamentoSeguranca) o).identificador);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
