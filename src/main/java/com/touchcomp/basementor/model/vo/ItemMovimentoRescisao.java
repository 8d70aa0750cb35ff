/*
 * Maps one row of item_movimento_rescisao through JPA field annotations. Each row holds a valor
 * and referencia for an EventoColaborador within a Recisao, plus Short flags and a free-text
 * campo. It can point to an ItemMovimentoFolha through itemOrigem, while ItemMovimentoFolha keeps
 * its own separate key to this table. Equality and hashing depend only on the generated
 * identificador.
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
@Table(name = "item_movimento_rescisao")
public class ItemMovimentoRescisao implements Serializable {

    /**
     * Lazy and without cascade, so the Recisao is already persistent when this row is flushed;
     * Hibernate rejects a reference to a transient one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao")
    private Recisao recisao;

    @Column(name = "valor")
    private Double valor;

    @Column(name = "referencia")
    private Double referencia;

    @Column(name = "informar_valor")
    private Short informarValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    /**
     * The id_item_origem key is written only from this side. Assigning it does not set
     * ItemMovimentoFolha.itemMovRescisao, and no cascade reaches the folha item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_origem")
    private ItemMovimentoFolha itemOrigem;

    @Column(name = "lancado")
    private Short lancado;

    @Column(name = "campo")
    private String campo;

    @Column(name = "compoe_media_rescisao")
    private Short compoeMediaRescisao;

    /**
     * Null until persist; while it is null, equals matches only the same instance.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_movimento_rescisao")
    private Long identificador;

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public ItemMovimentoFolha getItemOrigem() {
        return itemOrigem;
    }

    public void setItemOrigem(ItemMovimentoFolha itemOrigem) {
        this.itemOrigem = itemOrigem;
    }

    public Short getLancado() {
        return lancado;
    }

    public void setLancado(Short lancado) {
        this.lancado = lancado;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public Short getCompoeMediaRescisao() {
        return compoeMediaRescisao;
    }

    public void setCompoeMediaRescisao(Short compoeMediaRescisao) {
        this.compoeMediaRescisao = compoeMediaRescisao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * The other id is read through its getter, so a Hibernate proxy of this class still compares
     * by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemMovimentoRescisao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemMovimentoRescisao) obj).getIdentificador());
    }

    /**
     * Objects.hashCode maps a null id to 0, so every unsaved instance shares one bucket until it
     * is persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, or "null" when unsaved, so no lazy association is loaded.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
