/*
 * JPA entity for table item_movimento_ferias, with one row per EventoColaborador amount under a
 * FeriasColaborador. Each row holds a provisioned value, a value, a reference and Short code
 * columns, plus a lazy link to an ItemMovimentoFolha. Equality, hashing and the string form use
 * the generated key only.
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
@Table(name = "item_movimento_ferias")
public class ItemMovimentoFerias implements Serializable {

    /**
     * valorProvisionado, valor and referencia are independent nullable Doubles; no code here
     * computes one from another.
     */
    @Column(name = "valor_provisionado")
    private Double valorProvisionado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    /**
     * Short column with no range check; this class does not switch between valor and referencia
     * based on it.
     */
    @Column(name = "informar_valor")
    private Short informarValor;

    @Column(name = "valor")
    private Double valor;

    @Column(name = "referencia")
    private Double referencia;

    /**
     * Declared between the other fields, but field order does not affect the mapping; only the
     * annotations decide the key column.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_movimento_ferias")
    private Long identificador;

    /**
     * Owning side of the link to FeriasColaborador. The id_ferias column is written from this
     * reference, so it must be set before persist for the row to belong to one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ferias")
    private FeriasColaborador ferias;

    @Column(name = "lancado")
    private Short lancado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_origem")
    private ItemMovimentoFolha itemOrigem;

    public Double getValorProvisionado() {
        return valorProvisionado;
    }

    public void setValorProvisionado(Double valorProvisionado) {
        this.valorProvisionado = valorProvisionado;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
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

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FeriasColaborador getFerias() {
        return ferias;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemMovimentoFerias)) {
            return false;
        }
        // Null keys never match, so unsaved rows differ unless they are the same object; ids 9 and
        // 9, for example, match.
        return identificador != null && identificador.equals(((ItemMovimentoFerias) obj).getIdentificador());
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
