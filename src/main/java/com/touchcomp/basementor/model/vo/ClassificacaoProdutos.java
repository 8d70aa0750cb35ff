/*
 * Maps a row of classificacao_produtos holding a code, a marca flag stored as a Short and a
 * generated id. The id alone decides equals and hashCode, and toString shows the code, or an empty
 * string when it is null.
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
@Table(name = "classificacao_produtos")
public class ClassificacaoProdutos implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    /**
     * marca has no default and stays null until it is set.
     */
    @Column(name = "marca")
    private Short marca;

    @Id
    @GeneratedValue
    @Column(name = "id_classificacao_produtos")
    private Long identificador;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getMarca() {
        return marca;
    }

    public void setMarca(Short marca) {
        this.marca = marca;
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
        if (!(obj instanceof ClassificacaoProdutos)) {
            return false;
        }
        // The same code with different ids gives false, and a null id equals only itself.
        return identificador != null && identificador.equals(((ClassificacaoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and changes once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return codigo == null ? "" : codigo;
    }
}
