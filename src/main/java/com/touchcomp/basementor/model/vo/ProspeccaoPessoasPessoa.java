/*
 * Maps a row of prospeccao_pessoas_pessoa that links one ProspeccaoPessoas to one Pessoa, and
 * serves as the element type of the parent's indicantes list.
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
@Table(name = "prospeccao_pessoas_pessoa")
public class ProspeccaoPessoasPessoa implements Serializable {

    /**
     * Owning side of that list: the parent's cascade inserts this row, but id_prospeccao_pessoas
     * is filled only when this field is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_prospeccao_pessoas")
    private ProspeccaoPessoas prospeccaoPessoas;

    /**
     * No cascade: the Pessoa must already be saved before this link is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_prospeccao_pessoas_pessoa")
    private Long identificador;

    public ProspeccaoPessoas getProspeccaoPessoas() {
        return prospeccaoPessoas;
    }

    public void setProspeccaoPessoas(ProspeccaoPessoas prospeccaoPessoas) {
        this.prospeccaoPessoas = prospeccaoPessoas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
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
        if (!(obj instanceof ProspeccaoPessoasPessoa)) {
            return false;
        }
        // The same Pessoa linked twice gets two rows with different keys, which this method treats
        // as unequal.
        return identificador != null && identificador.equals(((ProspeccaoPessoasPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
