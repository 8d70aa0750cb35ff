/*
 * Represents one line of a saida_notas grouping, tying a NotaFiscalPropria to its SaidaNotas
 * header with a delivery date and a long note. Both references load lazily. The saidaNotas field
 * is the owning side of the header's child list, and the generated key alone defines equality,
 * hash and text form.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "saida_notas_saida")
public class SaidaNotasSaida implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Mapped as a large object so the note is not bound by an ordinary string column length.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Owning side of SaidaNotas.saidaNotasSaida: this field, not the header's list, decides what
     * id_saida_notas stores.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_saida_notas")
    private SaidaNotas saidaNotas;

    /**
     * Date-only column, so any time of day set on the Date is dropped on save; a value of 14:30 on
     * some day reads back with its time part cleared.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrega")
    private Date dataEntrega;

    @Id
    @GeneratedValue
    @Column(name = "id_saida_notas_saida")
    private Long identificador;

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public SaidaNotas getSaidaNotas() {
        return saidaNotas;
    }

    public void setSaidaNotas(SaidaNotas saidaNotas) {
        this.saidaNotas = saidaNotas;
    }

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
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
        if (!(obj instanceof SaidaNotasSaida)) {
            return false;
        }
        // A null key never equals another instance, so unsaved lines stay distinct.
        return identificador != null && identificador.equals(((SaidaNotasSaida) obj).getIdentificador());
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
