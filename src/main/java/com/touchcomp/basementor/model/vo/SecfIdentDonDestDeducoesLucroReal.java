/*
 * Stores one row of secf_id_don_dest_ded_lc_real linked to a SpedEcf. It holds a cpfCnpj text of
 * up to 14 characters, a name of up to 150 and an amount. Equality and hash follow only the
 * generated key.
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
@Table(name = "secf_id_don_dest_ded_lc_real")
public class SecfIdentDonDestDeducoesLucroReal implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_id_don_dest_ded_lc_real")
    private Long identificador;

    /**
     * Lazy link through column id_sped_ecf: the SpedEcf loads on first access, so reading it needs
     * the persistence context still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    @Column(name = "cpf_cnpj", length = 14)
    private String cpfCnpj;

    @Column(name = "nome", length = 150)
    private String nome;

    /**
     * Starts at 0.0, so a new row has an amount even if it is never set; the setter still accepts
     * null.
     */
    @Column(name = "valor")
    private Double valor = 0.0;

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

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfIdentDonDestDeducoesLucroReal)) {
            return false;
        }
        // An unsaved instance (null key) equals only itself; the other side's key is read through
        // its getter.
        return identificador != null && identificador.equals(((SecfIdentDonDestDeducoesLucroReal) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null key, so the hash changes once the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
