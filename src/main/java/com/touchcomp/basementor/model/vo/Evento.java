/*
 * JPA entity for the evento table describing one event with a type, a code, a description, a
 * formula and reference settings. It links lazily to a following Evento, to an
 * EsocRubricasFolhaPagamento and to a DeParaTipoEventoDirf, and owns a cascaded list of
 * TipoCalculoEvento rows. Equality and hashing follow the generated identifier, and toString shows
 * the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "evento")
public class Evento implements Serializable {

    /**
     * Boxed Short code, null when unset; its allowed values are defined outside this class.
     */
    @Column(name = "tipo_evento")
    private Short tipoEvento;

    @Column(name = "codigo")
    private Long codigo;

    /**
     * Self-reference to another Evento through id_evento_posterior; the mapping permits chains and
     * cycles, so code following eventoPosterior repeatedly has to guard against revisiting a row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_posterior")
    private Evento eventoPosterior;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "evento_fixo_para_media")
    private Short eventoFixoParaMedia;

    @Column(name = "valor_referencia_padrao")
    private Double valorReferenciaPadrao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_rubricas_folha_pagament")
    private EsocRubricasFolhaPagamento esocRubricasFolhaPagamento;

    /**
     * Raw List whose targetEntity tells JPA the elements are TipoCalculoEvento; mappedBy makes
     * each element's evento field own the key, and cascade ALL with orphanRemoval deletes an
     * element's row when it leaves a loaded list. The compiler cannot check element types, so
     * callers must cast what they read.
     */
    @OneToMany(mappedBy = "evento", targetEntity = TipoCalculoEvento.class, cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List tipoCalculoEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_evento")
    private Long identificador;

    /**
     * The formula text is stored as given; nothing in this class parses or validates it.
     */
    @Column(name = "formula")
    private String formula;

    @Column(name = "referencia")
    private String referencia;

    @Column(name = "tipo_referencia_padrao")
    private Short tipoReferenciaPadrao;

    /**
     * Inverse one-to-one: the foreign key lives in the evento field of DeParaTipoEventoDirf, so
     * the link is changed on that side.
     */
    @OneToOne(mappedBy = "evento", fetch = FetchType.LAZY)
    private DeParaTipoEventoDirf deParaTipoEventoDirf;

    @Column(name = "evento_padrao_rescisao")
    private Short eventoPadraoRescisao;

    @Column(name = "campo")
    private String campo;

    @Column(name = "chave")
    private String chave;

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public Evento getEventoPosterior() {
        return eventoPosterior;
    }

    public void setEventoPosterior(Evento eventoPosterior) {
        this.eventoPosterior = eventoPosterior;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEventoFixoParaMedia() {
        return eventoFixoParaMedia;
    }

    public void setEventoFixoParaMedia(Short eventoFixoParaMedia) {
        this.eventoFixoParaMedia = eventoFixoParaMedia;
    }

    public Double getValorReferenciaPadrao() {
        return valorReferenciaPadrao;
    }

    public void setValorReferenciaPadrao(Double valorReferenciaPadrao) {
        this.valorReferenciaPadrao = valorReferenciaPadrao;
    }

    public EsocRubricasFolhaPagamento getEsocRubricasFolhaPagamento() {
        return esocRubricasFolhaPagamento;
    }

    public void setEsocRubricasFolhaPagamento(EsocRubricasFolhaPagamento esocRubricasFolhaPagamento) {
        this.esocRubricasFolhaPagamento = esocRubricasFolhaPagamento;
    }

    public List getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(List tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public Short getTipoReferenciaPadrao() {
        return tipoReferenciaPadrao;
    }

    public void setTipoReferenciaPadrao(Short tipoReferenciaPadrao) {
        this.tipoReferenciaPadrao = tipoReferenciaPadrao;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public DeParaTipoEventoDirf getDeParaTipoEventoDirf() {
        return deParaTipoEventoDirf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Evento)) {
            return false;
        }
        // Compares only identificador; two events with the same codigo but different ids are
        // different.
        return identificador != null && identificador.equals(((Evento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Lists and combo boxes that call toString show a blank entry rather than null.
        return descricao == null ? "" : descricao;
    }
}
