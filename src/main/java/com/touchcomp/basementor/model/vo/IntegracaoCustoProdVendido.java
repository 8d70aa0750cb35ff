/*
 * Records one run over a date range for a company, with per-date child rows, a linked stock-change
 * lock and several Short options. The child list and the lock are both cascaded from this entity,
 * so persisting, merging or removing it does the same to them. The company is only referenced.
 * Equality, hashing and toString use only the generated identifier, so unsaved instances compare
 * by reference.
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
@Table(name = "integracao_custo_prod_vendido")
public class IntegracaoCustoProdVendido implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_custo_prod_vendid")
    private Long identificador;

    /**
     * Both range ends are stored as DATE values, dropping any time of day. Nothing here checks
     * that dataInicial is not after dataFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Owned by the children: each IntegCustoProdVendidoData must have its
     * integracaoCustoProdVendido field set to this entity for the row to be linked. Removing an
     * element from this list deletes that row on flush.
     */
    @OneToMany(mappedBy = "integracaoCustoProdVendido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<IntegCustoProdVendidoData> itemIntegCustoProdVendData;

    /**
     * Cascade ALL on a many-to-one includes REMOVE, so deleting this entity also deletes the
     * referenced BloqueioAlteracaoEstoque. A new, unsaved lock is saved along with this entity.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_bloqueio_alteracao_estoque")
    private BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque;

    /**
     * These four options are nullable Short wrappers, so an unset option reads as null, not 0.
     * Callers that unbox them must check for null first.
     */
    @Column(name = "gerar_contabil")
    private Short gerarContabil;

    @Column(name = "gerar_gerencial")
    private Short gerarGerencial;

    @Column(name = "gerar_lanc_analitico")
    private Short gerarLancAnalitico;

    @Column(name = "tipo_proc_devolucoes")
    private Short tipoProcDevolucoes;

    /**
     * Plain lazy reference with no cascade, so the Empresa must already be persisted. Reading it
     * after the persistence context closes works only if it was loaded earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<IntegCustoProdVendidoData> getItemIntegCustoProdVendData() {
        return itemIntegCustoProdVendData;
    }

    public void setItemIntegCustoProdVendData(List<IntegCustoProdVendidoData> itemIntegCustoProdVendData) {
        this.itemIntegCustoProdVendData = itemIntegCustoProdVendData;
    }

    public BloqueioAlteracaoEstoque getBloqueioAlteracaoEstoque() {
        return bloqueioAlteracaoEstoque;
    }

    public void setBloqueioAlteracaoEstoque(BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque) {
        this.bloqueioAlteracaoEstoque = bloqueioAlteracaoEstoque;
    }

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public Short getGerarGerencial() {
        return gerarGerencial;
    }

    public void setGerarGerencial(Short gerarGerencial) {
        this.gerarGerencial = gerarGerencial;
    }

    public Short getGerarLancAnalitico() {
        return gerarLancAnalitico;
    }

    public void setGerarLancAnalitico(Short gerarLancAnalitico) {
        this.gerarLancAnalitico = gerarLancAnalitico;
    }

    public Short getTipoProcDevolucoes() {
        return tipoProcDevolucoes;
    }

    public void setTipoProcDevolucoes(Short tipoProcDevolucoes) {
        this.tipoProcDevolucoes = tipoProcDevolucoes;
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
        if (!(obj instanceof IntegracaoCustoProdVendido)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntegracaoCustoProdVendido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so the hash changes once the key is generated.
        // Put instances into hash-based sets only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
