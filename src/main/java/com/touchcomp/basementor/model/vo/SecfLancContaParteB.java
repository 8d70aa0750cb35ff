/*
 * Represents one entry in secf_lanc_conta_parte_b attached to a SpedEcf. It holds an account code,
 * an amount, a period date, a free-text historico, a counterpart code and four Short fields.
 * Unlike SecfLancParteALacs and SecfLancParteALalur, it stores the account as a plain code string
 * rather than a SecfTabelaDinamica link. Equality and hash rest on the generated key, and toString
 * prints it.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "secf_lanc_conta_parte_b")
public class SecfLancContaParteB implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_lanc_conta_parte_b")
    private Long identificador;

    /**
     * Many entries share one SpedEcf via id_sped_ecf, fetched lazily when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Plain text, not a foreign key, so nothing here checks that the code exists.
     */
    @Column(name = "codigo_conta")
    private String codigoConta;

    @Column(name = "valor")
    private Double valor;

    /**
     * The DATE mapping keeps only the calendar day of the period.
     */
    @Column(name = "periodo")
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * tipo, codigoTributo and the two indicador fields are nullable Shorts with no defaults, and
     * this class checks no range on them.
     */
    @Column(name = "tipo")
    private Short tipo;

    @Column(name = "codigo_tributo")
    private Short codigoTributo;

    @Column(name = "indicador_lancamento")
    private Short indicadorLancamento;

    /**
     * Kept in its own column next to indicadorLancamento; setting one does not change the other.
     */
    @Column(name = "indicador_lancamento_anterior")
    private Short indicadorLancamentoAnterior;

    /**
     * No length is given, so the column size comes from the provider default or the schema.
     */
    @Column(name = "historico")
    private String historico;

    /**
     * Like codigoConta, a plain string with no join to another entity.
     */
    @Column(name = "codigo_contra_partida")
    private String codigoContraPartida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoConta() {
        return codigoConta;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getCodigoTributo() {
        return codigoTributo;
    }

    public void setCodigoTributo(Short codigoTributo) {
        this.codigoTributo = codigoTributo;
    }

    public Short getIndicadorLancamento() {
        return indicadorLancamento;
    }

    public void setIndicadorLancamento(Short indicadorLancamento) {
        this.indicadorLancamento = indicadorLancamento;
    }

    public Short getIndicadorLancamentoAnterior() {
        return indicadorLancamentoAnterior;
    }

    public void setIndicadorLancamentoAnterior(Short indicadorLancamentoAnterior) {
        this.indicadorLancamentoAnterior = indicadorLancamentoAnterior;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public String getCodigoContraPartida() {
        return codigoContraPartida;
    }

    public void setCodigoContraPartida(String codigoContraPartida) {
        this.codigoContraPartida = codigoContraPartida;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfLancContaParteB)) {
            return false;
        }
        // A null key makes this false for every other object; identity was already handled above.
        return identificador != null && identificador.equals(((SecfLancContaParteB) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns String.valueOf of the key, which is "null" before persisting.
        return String.valueOf(identificador);
    }
}
