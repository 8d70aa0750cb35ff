/*
 * Maps table pre_cadastro_colaborador to a name, a lazy link to an Endereco row and a generated
 * key, with equality by key and toString returning the name.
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
@Table(name = "pre_cadastro_colaborador")
public class PreCadastroColaborador implements Serializable {

    @Column(name = "nome")
    private String nome;

    /**
     * Only the foreign key id_endereco is stored here. With no cascade declared, the Endereco must
     * already be persistent, or be saved separately, before this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_cadastro_colaborador")
    private Long identificador;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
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
        if (!(obj instanceof PreCadastroColaborador)) {
            return false;
        }
        return identificador != null && identificador.equals(((PreCadastroColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null name prints as an empty string and any other value prints unchanged, so two
        // records with the same name look alike here even though their keys differ.
        return nome == null ? "" : nome;
    }
}
