/*
 * Maps one row of grade_item_nota_terceiros: a GradeCor quantity under an ItemNotaTerceiros, with
 * its LoteFabricacao, cost value, a Short code column, an EstoqueTerceiros link, an entry or exit
 * date, an Empresa, a conversion factor and a CentroEstoque. Every association is a lazy
 * many-to-one with no cascade, so each referenced entity must already be persistent before this
 * row is flushed. Equality, hash and text all come from the generated id.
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
@Table(name = "grade_item_nota_terceiros")
public class GradeItemNotaTerceiros implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "valor_custo")
    private Double valorCusto;

    /**
     * Nullable Short, so check it for null before unboxing.
     */
    @Column(name = "movimentacao_fisica")
    private Short movimentacaoFisica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    /**
     * No cascade here. An EstoqueTerceiros set on this row must already be persistent or saved
     * separately first, or the provider rejects the flush with a transient-instance error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estoque_terceiros")
    private EstoqueTerceiros estoqueTerceiros;

    /**
     * DATE column: the time of day is dropped on write.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_entrada_saida")
    private Date dataEntradaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as given and not applied to any other field in this class.
     */
    @Column(name = "fator_conversao")
    private Double fatorConversao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Null until the provider generates it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_nota_terceiros")
    private Long identificador;

    /**
     * No-argument constructor for JPA instantiation.
     */
    public GradeItemNotaTerceiros() {
    }

    /**
     * Only the GradeCor is filled. Every other field starts null.
     */
    public GradeItemNotaTerceiros(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public EstoqueTerceiros getEstoqueTerceiros() {
        return estoqueTerceiros;
    }

    /**
     * Only stores the reference. Saving it is the caller's job, as noted on the field.
     */
    public void setEstoqueTerceiros(EstoqueTerceiros estoqueTerceiros) {
        this.estoqueTerceiros = estoqueTerceiros;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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
        if (!(obj instanceof GradeItemNotaTerceiros)) {
            return false;
        }
        // A null id on this side returns false, so unsaved rows equal only themselves.
        return identificador != null && identificador.equals(((GradeItemNotaTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the Long hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" before persist.
        return String.valueOf(identificador);
    }
}
