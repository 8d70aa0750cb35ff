/*
 * Maps table pre_acuracidade_est as a header that owns a list of PreAcuracidadeEstItem rows and
 * holds lazy links to an ApuracidadeEstoque, a CentroEstoque and an Empresa. Persisting, merging
 * or removing the header cascades to its items, but each item's back-reference field is what
 * writes the link column. Identity and the text form come from the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "pre_acuracidade_est")
public class PreAcuracidadeEst implements Serializable {

    /**
     * LAZY asks the provider to load the related row on first access instead of together with the
     * header. JPA treats this as a hint, and how access behaves once the persistence context has
     * closed depends on the provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracidade_estoque")
    private ApuracidadeEstoque apuracidadeEstoque;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_apuracidade_estoque")
    private Date dataApuracidadeEstoque;

    /**
     * The foreign key belongs to each item's preAcuracidadeEstoque field, so an item added here
     * must also have that field pointing to this header, or its link column is not written.
     * CascadeType.ALL carries persist, merge, remove and refresh to the items, and orphanRemoval
     * deletes an item row once it is taken out of this list. The list is null on a new instance
     * until setItens is called.
     */
    @OneToMany(mappedBy = "preAcuracidadeEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PreAcuracidadeEstItem> itens;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_acuracidade_est")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public ApuracidadeEstoque getApuracidadeEstoque() {
        return apuracidadeEstoque;
    }

    public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        this.apuracidadeEstoque = apuracidadeEstoque;
    }

    public Date getDataApuracidadeEstoque() {
        return dataApuracidadeEstoque;
    }

    public void setDataApuracidadeEstoque(Date dataApuracidadeEstoque) {
        this.dataApuracidadeEstoque = dataApuracidadeEstoque;
    }

    public List<PreAcuracidadeEstItem> getItens() {
        return itens;
    }

    public void setItens(List<PreAcuracidadeEstItem> itens) {
        this.itens = itens;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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
        if (!(obj instanceof PreAcuracidadeEst)) {
            return false;
        }
        // Only the identical reference, or another instance with the same non-null key, is equal.
        return identificador != null && identificador.equals(((PreAcuracidadeEst) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
