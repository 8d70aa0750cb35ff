/*
 * Maps a responsavel_empresa row holding a name and a lazy link to a Complemento. Equality and
 * hashing use the generated identificador, while the text form uses the name.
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
@Table(name = "responsavel_empresa")
public class ResponsavelEmpresa implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_complemento")
    private Complemento complemento;

    @Column(name = "nome")
    private String nome;

    @Id
    @GeneratedValue
    @Column(name = "id_responsavel_empresa")
    private Long identificador;

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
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
        if (!(obj instanceof ResponsavelEmpresa)) {
            return false;
        }
        return identificador != null && identificador.equals(((ResponsavelEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Unlike equals, this ignores the identifier. A null nome yields an empty string, and a nome
     * of "X" yields "X". As a result, two distinct rows with the same name print identically while
     * still comparing unequal.
     */
    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}
