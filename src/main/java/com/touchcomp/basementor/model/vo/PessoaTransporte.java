/*
 * Maps pessoa_transporte: a generated id, lazy links to a Pessoa and an Empresa, a registration
 * timestamp, and an owned list of UnidadeFatTransporte children. Saving, merging or removing this
 * row cascades to the children, but the two lazy references must already be persistent. Equality,
 * hashing and toString depend only on the id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pessoa_transporte")
public class PessoaTransporte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_pessoa_transporte")
    private Long identificador;

    /**
     * No cascade, so the Pessoa must be saved before this row and survives when this row is
     * removed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * The inverse side: each UnidadeFatTransporte writes the foreign key through its own
     * pessoaTransporte field. Dropping an element from this list deletes that child on flush
     * because of orphanRemoval.
     */
    @OneToMany(mappedBy = "pessoaTransporte", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<UnidadeFatTransporte> unidadeFatTransporte;

    /**
     * TIMESTAMP stores both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<UnidadeFatTransporte> getUnidadeFatTransporte() {
        return unidadeFatTransporte;
    }

    public void setUnidadeFatTransporte(List<UnidadeFatTransporte> unidadeFatTransporte) {
        this.unidadeFatTransporte = unidadeFatTransporte;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PessoaTransporte)) {
            return false;
        }
        // Equal only for the same object or for a matching non-null identifier.
        return identificador != null && identificador.equals(((PessoaTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash moves from 0 to the Long's hash once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
