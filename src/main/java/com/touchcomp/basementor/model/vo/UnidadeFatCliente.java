/*
 * Describes one billing unit of a Cliente: the Pessoa it bills as, an optional delivery Endereco,
 * a CategoriaPessoa and a list of TalhaoPropriedade plots, all lazy and persisted through JPA. The
 * plot list is stored in the join table unidade_fat_cli_talhoes, which this entity owns, so
 * changes to the list rewrite that table on flush. Equality uses the generated identificador, and
 * toString delegates to the linked Pessoa.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "unidade_fat_cliente")
public class UnidadeFatCliente implements Serializable {

    /**
     * Declared without cascade, so the TalhaoPropriedade rows must already be persisted. Only the
     * join-table rows linking them to this unit are written or removed when the list changes.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "unidade_fat_cli_talhoes", joinColumns = @JoinColumn(name = "id_unidade_fat_cliente"), inverseJoinColumns = @JoinColumn(name = "id_talhao_propriedade_r"))
    private List<TalhaoPropriedade> talhoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Maps id_endereco_entrega with no cascade, so a new Endereco must be saved separately before
     * this unit references it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_endereco_entrega")
    private Endereco enderecoEntrega;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_unidade_fat_cliente")
    private Long identificador;

    public List<TalhaoPropriedade> getTalhoes() {
        return talhoes;
    }

    public void setTalhoes(List<TalhaoPropriedade> talhoes) {
        this.talhoes = talhoes;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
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
        if (!(obj instanceof UnidadeFatCliente)) {
            return false;
        }
        return identificador != null && identificador.equals(((UnidadeFatCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Calling toString touches the lazy pessoa, which can trigger a database load. With no
        // Pessoa linked it returns an empty string.
        return pessoa == null ? "" : pessoa.toString();
    }

    public Endereco getEnderecoEntrega() {
        return enderecoEntrega;
    }

    public void setEnderecoEntrega(Endereco enderecoEntrega) {
        this.enderecoEntrega = enderecoEntrega;
    }
}
