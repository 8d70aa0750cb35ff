/*
 * Persistent item row linking a Produto to its parent DocFiscalBem in doc_fiscal_bem_produto. Its
 * docFiscalBem field is the owning side of the parent's produtos list.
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
@Table(name = "doc_fiscal_bem_produto")
public class DocFiscalBemProduto implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Writes id_doc_fiscal_bem. This field, not the parent's list, decides the stored link, so it
     * must be set whenever an item is added to DocFiscalBem.produtos.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_doc_fiscal_bem")
    private DocFiscalBem docFiscalBem;

    /**
     * Assigned by the provider on persist, including when persist cascades from the parent.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_doc_fiscal_bem_produto")
    private Long identificador;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public DocFiscalBem getDocFiscalBem() {
        return docFiscalBem;
    }

    public void setDocFiscalBem(DocFiscalBem docFiscalBem) {
        this.docFiscalBem = docFiscalBem;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Id-based, so unsaved items differ unless they are the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocFiscalBemProduto)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocFiscalBemProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * For example, id 7 prints "7".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
