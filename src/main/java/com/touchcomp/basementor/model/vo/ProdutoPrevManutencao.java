/*
 * Maps one row of produto_prev_manutencao, recording a planned and an actual quantity for a
 * GradeCor. It also links the record to a lot, stock centre, requisition nature, procedure,
 * diagnostic item and company. All references are lazy many-to-one links whose foreign keys are
 * written from this side, and the two Short fields are nullable codes whose values this class does
 * not check. Equality and hashing use only the generated identifier, so two distinct unsaved
 * records are never equal to each other.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "produto_prev_manutencao")
public class ProdutoPrevManutencao implements Serializable {

    /**
     * qtdReal and qtdPrevista are separate boxed Double columns; nothing here keeps them in step,
     * and either may be null, so arithmetic on them needs a null check first.
     */
    @Column(name = "qtd_real")
    private Double qtdReal;

    /**
     * Lazy reference; its value can be an uninitialized proxy, so its fields load only while a
     * persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Nullable Short code; whatever value is set is stored as is, with no range check.
     */
    @Column(name = "tipo_mov_produto_cons")
    private Short tipoMovProdutoCons;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_procedimento")
    private Procedimento procedimento;

    /**
     * Stored as a nullable Short rather than a boolean, so callers must handle null as well as the
     * values they set.
     */
    @Column(name = "gerar_pagamento_agregado")
    private Short gerarPagamentoAgregado;

    /**
     * Named itemDiagnostico but typed DiagnosticoOSAtivoItens, joined on id_item_diagnostico.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_diagnostico")
    private DiagnosticoOSAtivoItens itemDiagnostico;

    @Column(name = "qtd_prevista")
    private Double qtdPrevista;

    /**
     * Assigned by the persistence provider on insert and null until then; equals and hashCode key
     * on this value.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_produto_prev_manutencao")
    private Long identificador;

    public Double getQtdReal() {
        return qtdReal;
    }

    public void setQtdReal(Double qtdReal) {
        this.qtdReal = qtdReal;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getTipoMovProdutoCons() {
        return tipoMovProdutoCons;
    }

    public void setTipoMovProdutoCons(Short tipoMovProdutoCons) {
        this.tipoMovProdutoCons = tipoMovProdutoCons;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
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

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Procedimento getProcedimento() {
        return procedimento;
    }

    public void setProcedimento(Procedimento procedimento) {
        this.procedimento = procedimento;
    }

    public Short getGerarPagamentoAgregado() {
        return gerarPagamentoAgregado;
    }

    public void setGerarPagamentoAgregado(Short gerarPagamentoAgregado) {
        this.gerarPagamentoAgregado = gerarPagamentoAgregado;
    }

    public DiagnosticoOSAtivoItens getItemDiagnostico() {
        return itemDiagnostico;
    }

    public void setItemDiagnostico(DiagnosticoOSAtivoItens itemDiagnostico) {
        this.itemDiagnostico = itemDiagnostico;
    }

    public Double getQtdPrevista() {
        return qtdPrevista;
    }

    public void setQtdPrevista(Double qtdPrevista) {
        this.qtdPrevista = qtdPrevista;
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
        if (!(obj instanceof ProdutoPrevManutencao)) {
            return false;
        }
        // With identifier 12 on both sides the result is true; with null on this side it is false
        // even if the other object also has null.
        return identificador != null && identificador.equals(((ProdutoPrevManutencao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, e.g. 12, or the text null before the row is saved.
        return String.valueOf(identificador);
    }
}
