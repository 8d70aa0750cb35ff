/*
 * Maps tabela_precos_terceiros, a header with a description, a Pessoa, a table date and a list of
 * TabelaPrecosTerceirosItem lines. The items hold the foreign key back to this header and are
 * persisted, merged and removed together with it. Any line dropped from the list is deleted as an
 * orphan. Identity rests on the generated id, and the text form prefers the description.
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

/**
 * A competitor's price list, as surveyed on a date.
 */
@Entity
@Table(name = "tabela_precos_terceiros")
public class TabelaPrecosTerceiros implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_precos_terceiros")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Only the calendar date is stored, and any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_tabela")
    private Date dataTabela;

    /**
     * Not initialized, so getItens returns null on a new header until setItens is called or the
     * entity is loaded. Each item must also have its tabelaPrecosTerceiros set, since that side
     * owns the column.
     */
    @OneToMany(mappedBy = "tabelaPrecosTerceiros", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TabelaPrecosTerceirosItem> itens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Date getDataTabela() {
        return dataTabela;
    }

    public void setDataTabela(Date dataTabela) {
        this.dataTabela = dataTabela;
    }

    public List<TabelaPrecosTerceirosItem> getItens() {
        return itens;
    }

    public void setItens(List<TabelaPrecosTerceirosItem> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecosTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaPrecosTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to the id when the description is null, e.g. id 7 with no description prints
        // 7. An empty description is returned as is, not replaced.
        return descricao != null ? descricao : String.valueOf(identificador);
    }
}
