/*
 * Maps codigo_dctf, a record holding a Short tipo and a code string of at most six characters
 * beside its generated key. Printing a record yields its code text.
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
@Table(name = "codigo_dctf")
public class CodigoDCTF implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_codigo_dctf")
    private Long identificador;

    /**
     * A short code stored as given; this class does not restrict which values it can take.
     */
    @Column(name = "tipo")
    private Short tipo;

    // The revenue code of the DCTF (5856, COFINS non-cumulative), as the M605 register details it.
    @Column(name = "codigo", length = 6)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * Equality ignores codigo and tipo, so two records with the same code but different keys are
     * treated as different.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodigoDCTF)) {
            return false;
        }
        return identificador != null && identificador.equals(((CodigoDCTF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns codigo as it is, so a record without a code returns null from toString. String
     * concatenation then shows the word null.
     */
    @Override
    public String toString() {
        return codigo;
    }
}
