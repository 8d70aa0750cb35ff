/*
 * Maps one row of table inventario_sped as a JPA entity. The row has a generated key, lazy
 * many-to-one links to SpedFiscal, Produto and Pessoa through their id columns, a Short flag,
 * three Double amounts and a list of InfCompInventarioSped children that it owns. The accessors
 * only read and write fields, and nothing here computes vlrItem from quantidade and valorUnitario.
 * equals, hashCode and toString rest on the generated key alone, so identity only becomes
 * meaningful once the row has been persisted.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "inventario_sped")
public class InventarioSped implements Serializable {

    /**
     * Stays null until the persistence provider assigns it on persist; equals, hashCode and
     * toString all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_inventario_sped")
    private Long identificador;

    /**
     * Lazy, so the SpedFiscal row is fetched when it is first dereferenced rather than together
     * with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal")
    private SpedFiscal spedFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Column(name = "indicador_propriedade")
    private Short indicadorPropriedade;

    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    @Column(name = "vlr_item")
    private Double vlrItem;

    /**
     * The child's inventarioSped field holds the foreign key, so each child must point back to
     * this row for the link to be written. Persist, merge and remove on this row cascade to the
     * list, and a child dropped from the list is deleted.
     */
    @OneToMany(mappedBy = "inventarioSped", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<InfCompInventarioSped> infComplInventario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedFiscal getSpedFiscal() {
        return spedFiscal;
    }

    public void setSpedFiscal(SpedFiscal spedFiscal) {
        this.spedFiscal = spedFiscal;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getIndicadorPropriedade() {
        return indicadorPropriedade;
    }

    public void setIndicadorPropriedade(Short indicadorPropriedade) {
        this.indicadorPropriedade = indicadorPropriedade;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getVlrItem() {
        return vlrItem;
    }

    public void setVlrItem(Double vlrItem) {
        this.vlrItem = vlrItem;
    }

    public List<InfCompInventarioSped> getInfComplInventario() {
        return infComplInventario;
    }

    public void setInfComplInventario(List<InfCompInventarioSped> infComplInventario) {
        this.infComplInventario = infComplInventario;
    }

    /**
     * Matches the same object, or another InventarioSped (subclasses such as lazy proxies
     * included) with an equal non-null key; two unsaved instances with null keys never match each
     * other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InventarioSped)) {
            return false;
        }
        // The other side's key is read through its getter, so a lazy proxy whose own fields are
        // not filled in still yields its key.
        return identificador != null && identificador.equals(((InventarioSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0 and key 42 hashes to 42, so the hash changes when the key is
        // first assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, for example "42", or "null" for a row not yet persisted.
        return String.valueOf(identificador);
    }
}
