/*
 * Maps one row of secf_livro_caixa to a JPA entity: a dated entry with an index, a document
 * number, a text, incoming and outgoing amounts, a closing balance and a Short flag, linked to one
 * SpedEcf. The class only holds values. The closing balance is stored as set and is never computed
 * here from the two amounts or from earlier rows, so the code that fills these rows must supply
 * it. Equality and hashing rest only on the generated key.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "secf_livro_caixa")
public class SecfLivroCaixa implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_livro_caixa")
    private Long identificador;

    @Column(name = "indice")
    private Integer indice;

    /**
     * The DATE temporal type writes only the calendar day, so any time of day on the Date is
     * dropped when saved.
     */
    @Column(name = "data_lancamento")
    @Temporal(TemporalType.DATE)
    private Date data;

    @Column(name = "numero_documento")
    private String numeroDocumento;

    @Column(name = "historico")
    private String historico;

    /**
     * Starts at 0.0, so a new entry reads as zero rather than null, though the setter still
     * accepts null.
     */
    @Column(name = "valor_entrada")
    private Double valorEntrada = 0.0;

    @Column(name = "valor_saida")
    private Double valorSaida = 0.0;

    /**
     * Has no default, unlike the two amounts above, so it stays null until set.
     */
    @Column(name = "saldo_final")
    private Double saldoFinal;

    @Column(name = "manual")
    private Short manual;

    /**
     * Loaded lazily, so getSpedEcf may return a proxy that needs an open persistence context
     * before its data can be read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public Double getValorEntrada() {
        return valorEntrada;
    }

    public void setValorEntrada(Double valorEntrada) {
        this.valorEntrada = valorEntrada;
    }

    public Double getValorSaida() {
        return valorSaida;
    }

    public void setValorSaida(Double valorSaida) {
        this.valorSaida = valorSaida;
    }

    public Double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(Double saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public Short getManual() {
        return manual;
    }

    public void setManual(Short manual) {
        this.manual = manual;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * The same instance is equal to itself. Otherwise obj must be this type or a subclass, and
     * both ids must be non-null and equal, so two unsaved entries never match. The other side's id
     * is read through its getter, so a lazily loaded proxy subclass can supply it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfLivroCaixa)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfLivroCaixa) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the id's hash once it is assigned, so an entry's hash
     * changes when it is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
