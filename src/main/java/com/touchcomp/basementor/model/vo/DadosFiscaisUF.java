/*
 * Persists one fiscal entry tying an Empresa to a UnidadeFederativa, with an Integer
 * inscritoEstado value. Both links are lazy many-to-one keys, and equality, hashing and text come
 * from the generated key.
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
@Table(name = "dados_fiscais_uf")
public class DadosFiscaisUF implements Serializable {

    /**
     * inscritoEstado is an Integer wrapper, so null is distinct from 0. This class accepts any
     * value.
     */
    @Column(name = "inscrito_estado")
    private Integer inscritoEstado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The field is named uf while the column is id_unidade_federativa, so queries by property name
     * must use uf.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa uf;

    @Id
    @GeneratedValue
    @Column(name = "id_dados_fiscais_uf")
    private Long identificador;

    public Integer getInscritoEstado() {
        return inscritoEstado;
    }

    public void setInscritoEstado(Integer inscritoEstado) {
        this.inscritoEstado = inscritoEstado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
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
        if (!(obj instanceof DadosFiscaisUF)) {
            return false;
        }
        // Matches only on equal non-null keys; an unsaved entry equals only itself.
        return identificador != null && identificador.equals(((DadosFiscaisUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the key is generated.
        return String.valueOf(identificador);
    }
}
