/*
 * Maps a row of classificacao_plano_conta with a generated id, a one-character code and a
 * description. Equality and hashing follow the id alone, while toString joins the code and
 * description for display.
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
@Table(name = "classificacao_plano_conta")
public class ClassificacaoPlanoConta implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_classificacao_plano_conta")
    private Long identificador;

    // the DRE group indicator of the ECD (R or D) and its description
    @Column(name = "codigo", length = 1)
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassificacaoPlanoConta)) {
            return false;
        }
        // Two rows with the same code are still unequal unless their ids match, and a null id
        // equals only itself.
        return identificador != null && identificador.equals(((ClassificacaoPlanoConta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // With codigo R and descricao Sales, the result is "R - Sales".
        return codigo + " - " + descricao;
    }
}
