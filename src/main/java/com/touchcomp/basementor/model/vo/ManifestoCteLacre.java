/*
 * Maps one row of table manifesto_cte_lacre: a string number column plus a Long key that the
 * persistence provider generates on save. Equality and hashing rest only on that key, so instances
 * compare equal only once saved, and toString prints the key.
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
@Table(name = "manifesto_cte_lacre")
public class ManifestoCteLacre implements Serializable {

    @Column(name = "numero_lacre")
    private String numeroLacre;

    @Id
    @GeneratedValue
    @Column(name = "id_manifesto_cte_lacre")
    private Long identificador;

    public String getNumeroLacre() {
        return numeroLacre;
    }

    public void setNumeroLacre(String numeroLacre) {
        this.numeroLacre = numeroLacre;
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
        if (!(obj instanceof ManifestoCteLacre)) {
            return false;
        }
        // An unsaved instance (null key) equals nothing but itself. The other side's key is read
        // through its getter, which a proxy subclass still answers.
        return identificador != null && identificador.equals(((ManifestoCteLacre) obj).getIdentificador());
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
