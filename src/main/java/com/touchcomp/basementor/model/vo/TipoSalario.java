/*
 * Maps tipo_salario rows to an entity with a codigo, a generated key, an eSocial code and a
 * description. Equality and hashing rest on the key, and toString builds a label from codigo and
 * description.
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
@Table(name = "tipo_salario")
public class TipoSalario implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_salario")
    private Long identificador;

    @Column(name = "codigo_esocial")
    private String codigoEsocial;

    /**
     * Filled from the descricao column when the row is loaded, and within this class only toString
     * reads it.
     */
    @Column(name = "descricao")
    private String descricao;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoEsocial() {
        return codigoEsocial;
    }

    public void setCodigoEsocial(String codigoEsocial) {
        this.codigoEsocial = codigoEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoSalario)) {
            return false;
        }
        // Same non-null key means equal, whatever the codes and description hold.
        return identificador != null && identificador.equals(((TipoSalario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // codigo "A" with descricao "B" gives "A - B", codigo "A" with no description gives "A",
        // and a null codigo gives an empty string even when a description is present.
        return codigo == null ? "" : codigo + (descricao == null ? "" : " - " + descricao);
    }
}
