/*
 * Maps one row of grade_item_pedido: a GradeCor quantity under an ItemPedido, with a movement
 * date, an Empresa, a CentroEstoque, a LoteFabricacao and two Short code columns. Three owned
 * child collections are cascaded with orphan removal. In each one the child owns the foreign key
 * through its gradeItemPedido field. Identity, hashing and text output use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "grade_item_pedido")
public class GradeItemPedido implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    /**
     * Starts as an empty list, so new rows can add children without a null check. Each child still
     * needs its gradeItemPedido set for the link to be stored, and a child removed from the list
     * is deleted.
     */
    @OneToMany(mappedBy = "gradeItemPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPlanProdEncProdGrPedido> itensPlanProdEncProd = new ArrayList<>();

    /**
     * Unlike the two planning lists, this one is not pre-initialised. On a new instance it is null
     * until setLotesFabricacao is called or the row is loaded, so callers must check before
     * adding.
     */
    @OneToMany(mappedBy = "gradeItemPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemPedidoLoteFab> lotesFabricacao;

    /**
     * DATE column, so only the day of the movement is kept.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimentacao")
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Nullable Short code column. Check for null before unboxing.
     */
    @Column(name = "movimentacao_fisica")
    private Short movimentacaoFisica;

    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_pedido")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Nullable Short stored as given. Nothing in this class interprets its value.
     */
    @Column(name = "reservar_estoque")
    private Short reservarEstoque;

    /**
     * Empty by default. It cascades all operations and removes orphans the same way as
     * itensPlanProdEncProd.
     */
    @OneToMany(mappedBy = "gradeItemPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPlanProdLinProdGrPedido> itensPlanProdLinProd = new ArrayList<>();

    @OneToMany(mappedBy = "gradeItemPedido", fetch = FetchType.LAZY)
    private List<ItemPlanProdLinProdGrPedido> itemPlanejamentoPrLinProd;

    @OneToMany(mappedBy = "gradeItemPedido", fetch = FetchType.LAZY)
    private List<ItemPlanProdEncProdGrPedido> itemPlanejamentoPrSobEnc;

    /**
     * Required by JPA. The two pre-initialised lists are already empty at this point.
     */
    public GradeItemPedido() {
    }

    /**
     * Sets only the GradeCor. The field initialisers still create the two empty planning lists.
     */
    public GradeItemPedido(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public List<ItemPlanProdEncProdGrPedido> getItensPlanProdEncProd() {
        return itensPlanProdEncProd;
    }

    /**
     * On a managed entity, replace contents through the existing list. Swapping in a new
     * collection breaks Hibernate's orphan-removal tracking and fails at flush.
     */
    public void setItensPlanProdEncProd(List<ItemPlanProdEncProdGrPedido> itensPlanProdEncProd) {
        this.itensPlanProdEncProd = itensPlanProdEncProd;
    }

    public List<GradeItemPedidoLoteFab> getLotesFabricacao() {
        return lotesFabricacao;
    }

    /**
     * Same rule as the other cascaded collections: on a managed entity, modify the current list
     * rather than assigning a different one.
     */
    public void setLotesFabricacao(List<GradeItemPedidoLoteFab> lotesFabricacao) {
        this.lotesFabricacao = lotesFabricacao;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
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

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public List<ItemPlanProdLinProdGrPedido> getItensPlanProdLinProd() {
        return itensPlanProdLinProd;
    }

    public void setItensPlanProdLinProd(List<ItemPlanProdLinProdGrPedido> itensPlanProdLinProd) {
        this.itensPlanProdLinProd = itensPlanProdLinProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemPedido)) {
            return false;
        }
        // Equal only when both ids are non-null and equal. The other id is read through its getter
        // so lazy proxies compare correctly.
        return identificador != null && identificador.equals(((GradeItemPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved row, so equal ids always give equal hashes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" if it has not been assigned.
        return String.valueOf(identificador);
    }
}
