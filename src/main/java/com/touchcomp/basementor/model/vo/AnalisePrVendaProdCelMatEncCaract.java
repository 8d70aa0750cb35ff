/*
 * Maps one row of anal_pr_ven_pro_cel_mat_enc_car as a JPA entity that pairs a text key with a
 * Double value. A generated Long id drives equality, hashing and the string form.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "anal_pr_ven_pro_cel_mat_enc_car")
public class AnalisePrVendaProdCelMatEncCaract implements Serializable {

    @Column(name = "valor")
    private Double valor;

    @Column(name = "chave")
    private String chave;

    /**
     * Stays null until the persistence provider assigns it on persist. The default GeneratedValue
     * strategy lets the provider choose how the value is produced.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ana_pr_ven_pro_cel_mat_enc_c")
    private Long identificador;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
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
        if (!(obj instanceof AnalisePrVendaProdCelMatEncCaract)) {
            return false;
        }
        // Two instances are equal only when this id is non-null and matches the other's. Two
        // unsaved instances are therefore different unless they are the same reference.
        return identificador != null && identificador.equals(((AnalisePrVendaProdCelMatEncCaract) obj).getIdentificador());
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
