/*
 * Maps formato_geracao_bi as two Short codes, a type and a web-release flag, plus a generated id.
 * The class stores the codes without interpreting them; callers decide what each value means.
 * Equality, hashing and printing use only the id.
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
@Table(name = "formato_geracao_bi")
public class FormatoGeracaoBI implements Serializable {

    /**
     * Boxed Short, so an unset column reads as null and must be checked before unboxing.
     */
    @Column(name = "tipo")
    private Short tipo;

    @Column(name = "liberar_web")
    private Short liberarWeb;

    @Id
    @GeneratedValue
    @Column(name = "id_formato_geracao_bi")
    private Long identificador;

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getLiberarWeb() {
        return liberarWeb;
    }

    public void setLiberarWeb(Short liberarWeb) {
        this.liberarWeb = liberarWeb;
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
        if (!(obj instanceof FormatoGeracaoBI)) {
            return false;
        }
        // A null id makes the instance equal only to itself, even when another instance has the
        // same tipo and liberarWeb.
        return identificador != null && identificador.equals(((FormatoGeracaoBI) obj).getIdentificador());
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
