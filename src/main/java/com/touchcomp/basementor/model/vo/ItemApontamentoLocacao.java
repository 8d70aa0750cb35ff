/*
 * Maps table item_apontamento_locacao as a JPA entity for one entry under an
 * ApontamentoLocacaoEquipamento. The entry holds an operator Pessoa, start and end timestamps, a
 * large-text note and a total value under a generated key. The accessors only store values, and
 * valorTotal is not derived here from the two times. A convenience constructor fills in only the
 * operator.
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
@Table(name = "item_apontamento_locacao")
public class ItemApontamentoLocacao implements Serializable {

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apontamento_locacao_equipame")
    private ApontamentoLocacaoEquipamento apontamentoLocacaoEquipamento;

    /**
     * TIMESTAMP keeps both the date and the time of day; nothing here requires horaFinal to come
     * after horaInicial.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "hora_inicial")
    private Date horaInicial;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "hora_final")
    private Date horaFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_operador")
    private Pessoa operador;

    /**
     * New instances start at 0.0 instead of null, but a row loaded from the table takes the stored
     * column value, which may be null.
     */
    @Column(name = "valor_total")
    private Double valorTotal = 0.0;

    @Id
    @GeneratedValue
    @Column(name = "id_item_apontamento_locacao")
    private Long identificador;

    /**
     * No-argument constructor for the provider; it keeps valorTotal at its 0.0 default.
     */
    public ItemApontamentoLocacao() {
    }

    /**
     * Sets only the operator: valorTotal still starts at 0.0, and the parent link, times and note
     * stay null.
     */
    public ItemApontamentoLocacao(Pessoa operador) {
        this.operador = operador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public ApontamentoLocacaoEquipamento getApontamentoLocacaoEquipamento() {
        return apontamentoLocacaoEquipamento;
    }

    public void setApontamentoLocacaoEquipamento(ApontamentoLocacaoEquipamento apontamentoLocacaoEquipamento) {
        this.apontamentoLocacaoEquipamento = apontamentoLocacaoEquipamento;
    }

    public Date getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(Date horaInicial) {
        this.horaInicial = horaInicial;
    }

    public Date getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(Date horaFinal) {
        this.horaFinal = horaFinal;
    }

    public Pessoa getOperador() {
        return operador;
    }

    public void setOperador(Pessoa operador) {
        this.operador = operador;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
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
        if (!(obj instanceof ItemApontamentoLocacao)) {
            return false;
        }
        // Compares keys only, so entries with identical times and operator but different keys are
        // different.
        return identificador != null && identificador.equals(((ItemApontamentoLocacao) obj).getIdentificador());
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
