/*
 * Maps rows of carteira_cobranca as a JPA entity. It holds a generated key, a name, a code, a
 * starting nosso numero value with its date, a contract due date, an active flag and a day count,
 * plus lazy many-to-one links to a ContaValores and a SituacaoCobranca. Getters and setters read
 * and write the fields directly with no checks or conversion. Equality and hashing rest on the
 * generated key only, while the text form is the name, so two portfolios with the same name stay
 * distinct.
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
@Table(name = "carteira_cobranca")
public class CarteiraCobranca implements Serializable {

    /**
     * Both associations are lazy, so reading a row does not load its ContaValores or
     * SituacaoCobranca until they are accessed. Many portfolios may point to the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_valor")
    private ContaValores contaValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_cobranca")
    private SituacaoCobranca situacaoCobranca;

    /**
     * TemporalType.DATE persists only the calendar date, so any time of day held in this Date is
     * not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_in_nosso_numero")
    private Date dataInNossoNumero;

    /**
     * Kept as text rather than a number, so leading zeros in the starting value are preserved and
     * no arithmetic is done on it here.
     */
    @Column(name = "nosso_numero_inicial")
    private String nossoNumeroInicial;

    @Column(name = "codigo_carteira")
    private String codigoCarteira;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_venc_contrato")
    private Date dataVencContrato;

    /**
     * Unlike several sibling entities, this flag is an Integer with no default, so a new instance
     * holds null until a value is set.
     */
    @Column(name = "ativo")
    private Integer ativo;

    @Column(name = "nome")
    private String nome;

    @Id
    @GeneratedValue
    @Column(name = "id_carteira_cobranca")
    private Long identificador;

    /**
     * The field maps to the column named exactly dias_conpensacao. Renaming the Java field does
     * not change the column, but changing this name breaks the mapping to the table.
     */
    @Column(name = "dias_conpensacao")
    private Integer diasCompensacao;

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public SituacaoCobranca getSituacaoCobranca() {
        return situacaoCobranca;
    }

    public void setSituacaoCobranca(SituacaoCobranca situacaoCobranca) {
        this.situacaoCobranca = situacaoCobranca;
    }

    public Date getDataInNossoNumero() {
        return dataInNossoNumero;
    }

    public void setDataInNossoNumero(Date dataInNossoNumero) {
        this.dataInNossoNumero = dataInNossoNumero;
    }

    public String getNossoNumeroInicial() {
        return nossoNumeroInicial;
    }

    public void setNossoNumeroInicial(String nossoNumeroInicial) {
        this.nossoNumeroInicial = nossoNumeroInicial;
    }

    public String getCodigoCarteira() {
        return codigoCarteira;
    }

    public void setCodigoCarteira(String codigoCarteira) {
        this.codigoCarteira = codigoCarteira;
    }

    public Date getDataVencContrato() {
        return dataVencContrato;
    }

    public void setDataVencContrato(Date dataVencContrato) {
        this.dataVencContrato = dataVencContrato;
    }

    public Integer getAtivo() {
        return ativo;
    }

    public void setAtivo(Integer ativo) {
        this.ativo = ativo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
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
        if (!(obj instanceof CarteiraCobranca)) {
            return false;
        }
        // A null key makes every instance unequal to all but itself, so two unsaved portfolios
        // with identical fields are still different objects for equals.
        return identificador != null && identificador.equals(((CarteiraCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // An unsaved instance hashes to 0, and the value changes once the key is generated. Do not
        // rely on hash-based collections across that change.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the name, or an empty string instead of "null" when no name is set, so it can be
        // shown directly in text.
        return nome == null ? "" : nome;
    }
}
