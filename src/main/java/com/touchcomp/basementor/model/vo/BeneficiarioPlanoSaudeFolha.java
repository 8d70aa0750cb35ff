/*
 * Maps beneficiario_plano_saude_folha rows to a JPA entity recording one health-plan beneficiary:
 * name, CPF, birth date, an EsocTipoDependente link and the amount paid. The generated key drives
 * equals and hashCode, while toString shows the name.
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
@Table(name = "beneficiario_plano_saude_folha")
public class BeneficiarioPlanoSaudeFolha implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_beneficiario_plano_saude_fol")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of registration, unlike the DATE-only birth date
     * below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "nome")
    private String nome;

    @Column(name = "cpf")
    private String cpf;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_nascimnento")
    private Date dataNascimnento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_dependente_esoc")
    private EsocTipoDependente tipoDependenteEsoc;

    /**
     * Held as a Double, so amounts carry binary floating-point rounding: for example, 0.1 + 0.2
     * sums to 0.30000000000000004.
     */
    @Column(name = "valor_pago")
    private Double valorPago;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataNascimnento() {
        return dataNascimnento;
    }

    public void setDataNascimnento(Date dataNascimnento) {
        this.dataNascimnento = dataNascimnento;
    }

    public EsocTipoDependente getTipoDependenteEsoc() {
        return tipoDependenteEsoc;
    }

    public void setTipoDependenteEsoc(EsocTipoDependente tipoDependenteEsoc) {
        this.tipoDependenteEsoc = tipoDependenteEsoc;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeneficiarioPlanoSaudeFolha)) {
            return false;
        }
        // Only a non-null key can match, so two new beneficiaries with the same CPF stay unequal
        // until they are saved.
        return identificador != null && identificador.equals(((BeneficiarioPlanoSaudeFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the key's own hash afterwards, which keeps equal keys
        // hashing alike.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null name gives an empty string rather than the text "null", so callers that
        // concatenate it never print that word.
        return nome == null ? "" : nome;
    }
}
