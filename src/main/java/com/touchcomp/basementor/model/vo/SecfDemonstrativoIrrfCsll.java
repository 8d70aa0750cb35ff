/*
 * Maps table secf_demonstrativo_irrf_csll to a JPA entity tied to a SpedEcf. It stores a cnpjFonte
 * and nomeEmpresa, a Short indicadorOrgaoPublico, a codigoReceita, and three Double amounts:
 * valorRendimento, valorIrRetido and valorCsllRetida. The accessors only read and write fields.
 * The provider assigns the identifier on insert, and equality and hashing use that identifier
 * alone.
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
@Table(name = "secf_demonstrativo_irrf_csll")
public class SecfDemonstrativoIrrfCsll implements Serializable {

    /**
     * Null on a new instance and generated by the provider when the row is persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_secf_demonstrativo_irrf_csll")
    private Long identificador;

    /**
     * Lazy association, so the SpedEcf may be read only when it is accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Held as a String exactly as set, with no format or length check here, so any punctuation is
     * kept as given.
     */
    @Column(name = "cnpj_fonte")
    private String cnpjFonte;

    @Column(name = "nome_empresa")
    private String nomeEmpresa;

    /**
     * Any Short or null is accepted, and this class gives no meaning to particular values.
     */
    @Column(name = "indicador_orgao_publico")
    private Short indicadorOrgaoPublico;

    /**
     * Stored as text rather than a number, so leading zeros in a code are preserved.
     */
    @Column(name = "codigo_receita")
    private String codigoReceita;

    /**
     * The three amounts are independent Doubles, and each may be null. Nothing here sums them or
     * checks one against another.
     */
    @Column(name = "valor_rendimento")
    private Double valorRendimento;

    @Column(name = "valor_ir_retido")
    private Double valorIrRetido;

    @Column(name = "valor_csll_retida")
    private Double valorCsllRetida;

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

    public String getCnpjFonte() {
        return cnpjFonte;
    }

    public void setCnpjFonte(String cnpjFonte) {
        this.cnpjFonte = cnpjFonte;
    }

    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    public Short getIndicadorOrgaoPublico() {
        return indicadorOrgaoPublico;
    }

    public void setIndicadorOrgaoPublico(Short indicadorOrgaoPublico) {
        this.indicadorOrgaoPublico = indicadorOrgaoPublico;
    }

    public String getCodigoReceita() {
        return codigoReceita;
    }

    public void setCodigoReceita(String codigoReceita) {
        this.codigoReceita = codigoReceita;
    }

    public Double getValorRendimento() {
        return valorRendimento;
    }

    public void setValorRendimento(Double valorRendimento) {
        this.valorRendimento = valorRendimento;
    }

    public Double getValorIrRetido() {
        return valorIrRetido;
    }

    public void setValorIrRetido(Double valorIrRetido) {
        this.valorIrRetido = valorIrRetido;
    }

    public Double getValorCsllRetida() {
        return valorCsllRetida;
    }

    public void setValorCsllRetida(Double valorCsllRetida) {
        this.valorCsllRetida = valorCsllRetida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfDemonstrativoIrrfCsll)) {
            return false;
        }
        // Identical field values do not make two rows equal. Only a shared non-null identifier
        // does, so unsaved instances match only themselves.
        return identificador != null && identificador.equals(((SecfDemonstrativoIrrfCsll) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the identifier is null, and the hash changes once the row is saved.
        return Objects.hashCode(identificador);
    }

}
