/*
 * Maps the ativo table to an entity with a generated id, a codigo and a nome. equals and hashCode
 * use only the id, while toString shows the nome.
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
@Table(name = "ativo")
public class Ativo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_ativo")
    private Long identificador;

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "nome")
    private String nome;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * Only identificador decides equality, so two rows sharing codigo and nome but with different
     * ids are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ativo)) {
            return false;
        }
        return identificador != null && identificador.equals(((Ativo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the nome, or an empty string when it is null, so display code never receives null;
     * unlike the id-based classes here, the id does not appear.
     */
    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}
