/*
 * JPA entity for table secf_parte_b_lalur_lacs, tied lazily to one SpedEcf. Each row holds an
 * account code and description, a creation date, single-character flags and an opening balance
 * amount. Only that amount has a default, 0.0, so every other field starts null. Identity for
 * equals and hashCode comes solely from the generated identificador.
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
@Table(name = "secf_parte_b_lalur_lacs")
public class SecfParteBLalurLacs implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_parte_b_lalur_lacs")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * length = 60 sizes the column only in the mapped schema. The class does no length check, so a
     * longer value goes to the database as is.
     */
    @Column(name = "codigo_conta", length = 60)
    private String codigoConta;

    @Column(name = "descricao", length = 200)
    private String descricao;

    /**
     * TemporalType.DATE keeps only the calendar date. Any time of day on the Date is dropped when
     * the row is stored.
     */
    @Column(name = "data_criacao")
    @Temporal(TemporalType.DATE)
    private Date dataCriacao;

    /**
     * One character wide, like indicadorSaldoInicial. Which characters are accepted is not checked
     * here.
     */
    @Column(name = "tributo", length = 1)
    private String tributo;

    /**
     * Defaults to 0.0 on new instances. A loaded NULL column or a null passed to the setter still
     * leaves null.
     */
    @Column(name = "valor_saldo_inicial")
    private Double valorSaldoInicial = 0.0;

    @Column(name = "indicador_saldo_inicial", length = 1)
    private String indicadorSaldoInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public String getCodigoConta() {
        return codigoConta;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public String getTributo() {
        return tributo;
    }

    public void setTributo(String tributo) {
        this.tributo = tributo;
    }

    public Double getValorSaldoInicial() {
        return valorSaldoInicial;
    }

    public void setValorSaldoInicial(Double valorSaldoInicial) {
        this.valorSaldoInicial = valorSaldoInicial;
    }

    public String getIndicadorSaldoInicial() {
        return indicadorSaldoInicial;
    }

    public void setIndicadorSaldoInicial(String indicadorSaldoInicial) {
        this.indicadorSaldoInicial = indicadorSaldoInicial;
    }

    /**
     * Equal only when both ids are non-null and equal, so an unsaved instance equals nothing but
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfParteBLalurLacs)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfParteBLalurLacs) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is set, so the hash changes at persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
