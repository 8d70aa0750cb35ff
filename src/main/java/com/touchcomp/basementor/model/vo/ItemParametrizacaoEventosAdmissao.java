/*
 * Maps the item_parametrizacao_eventos_adm table to an entity linking a
 * ParametrizacaoEventosAdmissao, a TipoEventoAdmissao and a TipoCalculoEvento, and holding a mes
 * value. It can be built empty or with only tipoCalculo set. Equality, hash and text form use the
 * generated identificador.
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
@Table(name = "item_parametrizacao_eventos_adm")
public class ItemParametrizacaoEventosAdmissao implements Serializable {

    /**
     * These links are lazy and non-cascading: each referenced row must already be saved, and it is
     * fetched only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_parametrizacao")
    private ParametrizacaoEventosAdmissao parametrizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento_admissao")
    private TipoEventoAdmissao tipoEventoAdmissao;

    /**
     * This is a wrapper Short, so an unset column reads back as null; no range is checked here.
     */
    @Column(name = "mes")
    private Short mes;

    // The event's calculation type that the admission adds.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculo;

    @Id
    @GeneratedValue
    @Column(name = "id_item_parametrizacao_eventos_")
    private Long identificador;

    /**
     * JPA needs this no-argument constructor to build instances when loading rows.
     */
    public ItemParametrizacaoEventosAdmissao() {
    }

    /**
     * Sets only tipoCalculo; every other field, including the links and the id, stays null until
     * set.
     */
    public ItemParametrizacaoEventosAdmissao(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public ParametrizacaoEventosAdmissao getParametrizacao() {
        return parametrizacao;
    }

    public void setParametrizacao(ParametrizacaoEventosAdmissao parametrizacao) {
        this.parametrizacao = parametrizacao;
    }

    public TipoEventoAdmissao getTipoEventoAdmissao() {
        return tipoEventoAdmissao;
    }

    public void setTipoEventoAdmissao(TipoEventoAdmissao tipoEventoAdmissao) {
        this.tipoEventoAdmissao = tipoEventoAdmissao;
    }

    public Short getMes() {
        return mes;
    }

    public void setMes(Short mes) {
        this.mes = mes;
    }

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Same object, or both saved with the same identificador; two unsaved instances are never
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemParametrizacaoEventosAdmissao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemParametrizacaoEventosAdmissao) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the id is assigned, and then it changes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The text form is the id; for example, 7 gives "7" and an unsaved instance gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
