/*
 * Persistent record tied to a Bem, with emission day, number, serie, key string, ModeloDocFiscal,
 * Pessoa and an emitter indicator, stored in doc_fiscal_bem. It owns its DocFiscalBemProduto rows
 * through produtos. Persisting, merging or removing this object cascades to them, and dropping an
 * item from the list deletes that row. Each item points back through its docFiscalBem field, which
 * holds the foreign key. Equality and hashing follow the generated identificador.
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
@Table(name = "doc_fiscal_bem")
public class DocFiscalBem implements Serializable {

    /**
     * Generated on persist. New objects have a null id and compare equal only to themselves.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_doc_fiscal_bem")
    private Long identificador;

    /**
     * DATE temporal type keeps only the calendar day; any time part set on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "numero_nota")
    private Integer numeroNota;

    @Column(name = "serie")
    private String serie;

    /**
     * Held as plain text and not checked here against numeroNota or serie.
     */
    @Column(name = "chave_n_fe")
    private String chaveNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Any Short, including null, is accepted; no range is enforced in this class.
     */
    @Column(name = "indicador_emitente")
    private Short indicadorEmitente;

    /**
     * Inverse side: DocFiscalBemProduto.docFiscalBem owns the foreign key, so an item added here
     * is stored linked only if its setDocFiscalBem points at this object. Cascade ALL passes
     * persist, merge and remove on to the items, and orphanRemoval deletes an item row once it
     * leaves the list. The list is null on a new object until one is set.
     */
    @OneToMany(mappedBy = "docFiscalBem", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocFiscalBemProduto> produtos;

    /**
     * Lazy link to the Bem, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem")
    private Bem bem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getIndicadorEmitente() {
        return indicadorEmitente;
    }

    public void setIndicadorEmitente(Short indicadorEmitente) {
        this.indicadorEmitente = indicadorEmitente;
    }

    public List<DocFiscalBemProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<DocFiscalBemProduto> produtos) {
        this.produtos = produtos;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    /**
     * Instances compare by non-null id only, apart from the same-reference case.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocFiscalBem)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocFiscalBem) obj).getIdentificador());
    }

    /**
     * Uses Objects.hashCode, so a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
