/*
 * Maps one row of atend_pedido_almox_item_grade to an object through JPA annotations. Quantities,
 * dates, short flags and text become columns. Single references become foreign-key columns loaded
 * lazily, and two many-to-many lists are stored in their own join tables. The getters and setters
 * only read and write fields and check nothing, so any relation between the quantity fields is
 * kept by callers. equals, hashCode and toString read only the generated identificador, so two
 * instances stand for the same row exactly when their ids are equal and non-null.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "atend_pedido_almox_item_grade")
public class AtendPedidoAlmoxItemGrade implements Serializable {

    /**
     * Links are kept in the join table aten_pedi_almo_item_gra_ite_req, keyed by this row's id and
     * the ItemRequisicao id. The initializer gives a new instance an empty list rather than null,
     * while a loaded instance gets the provider's collection instead.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "aten_pedi_almo_item_gra_ite_req", joinColumns = @JoinColumn(name = "id_atend_pedid_almox_item_grade"), inverseJoinColumns = @JoinColumn(name = "id_item_requisicao"))
    private List<ItemRequisicao> itensRequisicao = new ArrayList<>();

    /**
     * The 0.0 default applies only to instances built with new; a row whose column is NULL loads
     * as null, so readers must still handle null.
     */
    @Column(name = "quantidade_cotar")
    private Double quantidadeCotar = 0.0;

    @Column(name = "quantidade_transferencia_nf")
    private Double quantidadeTransferenciaNF = 0.0;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set here is dropped on
     * save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_necessidade")
    private Date dataNecessidade;

    /**
     * Starts at 0 on new instances; the code shown gives no meaning to other values.
     */
    @Column(name = "tipo_necessidade")
    private Short tipoNecessidade = (short) 0;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * This is one of two separate CentroCusto references, each with its own column; this one uses
     * id_centro_custo, the other id_centro_custo_pedido_almox.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Stored as a Short defaulting to 0, like naoAtender; nothing here links it to
     * motivoAtendParcial.
     */
    @Column(name = "atender_parcialmente")
    private Short atenderParcialmente = (short) 0;

    @Column(name = "motivo_atend_parcial")
    private String motivoAtendParcial;

    @Column(name = "nao_atender")
    private Short naoAtender = (short) 0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_ped_almox")
    private GradeItemPedidoAlmoxarifado gradeItemPedAlmox;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atend_ped_item_grade_nec_com")
    private AtendPedItemGradeNecCompra atendPedItemGradeNecCompra;

    /**
     * Uses its own join table, atend_pedido_al_item_transf_cen, so these links are independent of
     * itensRequisicao. The list is likewise empty rather than null on new instances.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "atend_pedido_al_item_transf_cen", joinColumns = @JoinColumn(name = "id_atend_pedido_almox_item_grad"), inverseJoinColumns = @JoinColumn(name = "id_item_transf_centro_estoqu_r"))
    private List<ItemTransfCentroEstoque> itemTransfCentroEst = new ArrayList<>();

    @Column(name = "qtd_pedido_almox")
    private Double qtdPedidoAlmox = 0.0;

    @Temporal(TemporalType.DATE)
    @Column(name = "dt_pedido_almox")
    private Date dtPedidoAlmox;

    /**
     * CascadeType.ALL passes persist, merge, remove, refresh and detach of this row on to the
     * referenced PedidoAlmoxarifado, so removing this row also removes that PedidoAlmoxarifado.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_pedido_almoxarifado")
    private PedidoAlmoxarifado pedidoAlmoxarifado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atend_pedido_almox_item")
    private AtendPedidoAlmoxItem atendPedidoAlmoxItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_pedido_almox")
    private CentroCusto centroCustoPedidoAlmox;

    /**
     * Unlike the quantities above, these three totals have no initializer and are null on new
     * instances until set.
     */
    @Column(name = "quantidade_requisicao")
    private Double quantidadeRequisicao;

    @Column(name = "quantidade_transferencia")
    private Double quantidadeTransferencia;

    @Column(name = "quantidade_total_atend")
    private Double quantidadeTotalAtend;

    @Id
    @GeneratedValue
    @Column(name = "id_atend_pedido_almox_item_grad")
    private Long identificador;

    /**
     * Returns the held list itself, so adding or removing elements changes the join-table rows
     * written at the next flush.
     */
    public List<ItemRequisicao> getItensRequisicao() {
        return itensRequisicao;
    }

    public void setItensRequisicao(List<ItemRequisicao> itensRequisicao) {
        this.itensRequisicao = itensRequisicao;
    }

    public Double getQuantidadeCotar() {
        return quantidadeCotar;
    }

    public void setQuantidadeCotar(Double quantidadeCotar) {
        this.quantidadeCotar = quantidadeCotar;
    }

    public Double getQuantidadeTransferenciaNF() {
        return quantidadeTransferenciaNF;
    }

    public void setQuantidadeTransferenciaNF(Double quantidadeTransferenciaNF) {
        this.quantidadeTransferenciaNF = quantidadeTransferenciaNF;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public Short getTipoNecessidade() {
        return tipoNecessidade;
    }

    public void setTipoNecessidade(Short tipoNecessidade) {
        this.tipoNecessidade = tipoNecessidade;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Short getAtenderParcialmente() {
        return atenderParcialmente;
    }

    public void setAtenderParcialmente(Short atenderParcialmente) {
        this.atenderParcialmente = atenderParcialmente;
    }

    public String getMotivoAtendParcial() {
        return motivoAtendParcial;
    }

    public void setMotivoAtendParcial(String motivoAtendParcial) {
        this.motivoAtendParcial = motivoAtendParcial;
    }

    public Short getNaoAtender() {
        return naoAtender;
    }

    public void setNaoAtender(Short naoAtender) {
        this.naoAtender = naoAtender;
    }

    public GradeItemPedidoAlmoxarifado getGradeItemPedAlmox() {
        return gradeItemPedAlmox;
    }

    public void setGradeItemPedAlmox(GradeItemPedidoAlmoxarifado gradeItemPedAlmox) {
        this.gradeItemPedAlmox = gradeItemPedAlmox;
    }

    public AtendPedItemGradeNecCompra getAtendPedItemGradeNecCompra() {
        return atendPedItemGradeNecCompra;
    }

    public void setAtendPedItemGradeNecCompra(AtendPedItemGradeNecCompra atendPedItemGradeNecCompra) {
        this.atendPedItemGradeNecCompra = atendPedItemGradeNecCompra;
    }

    public List<ItemTransfCentroEstoque> getItemTransfCentroEst() {
        return itemTransfCentroEst;
    }

    public void setItemTransfCentroEst(List<ItemTransfCentroEstoque> itemTransfCentroEst) {
        this.itemTransfCentroEst = itemTransfCentroEst;
    }

    public Double getQtdPedidoAlmox() {
        return qtdPedidoAlmox;
    }

    public void setQtdPedidoAlmox(Double qtdPedidoAlmox) {
        this.qtdPedidoAlmox = qtdPedidoAlmox;
    }

    public Date getDtPedidoAlmox() {
        return dtPedidoAlmox;
    }

    public void setDtPedidoAlmox(Date dtPedidoAlmox) {
        this.dtPedidoAlmox = dtPedidoAlmox;
    }

    public PedidoAlmoxarifado getPedidoAlmoxarifado() {
        return pedidoAlmoxarifado;
    }

    public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
        this.pedidoAlmoxarifado = pedidoAlmoxarifado;
    }

    public AtendPedidoAlmoxItem getAtendPedidoAlmoxItem() {
        return atendPedidoAlmoxItem;
    }

    public void setAtendPedidoAlmoxItem(AtendPedidoAlmoxItem atendPedidoAlmoxItem) {
        this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
    }

    public CentroCusto getCentroCustoPedidoAlmox() {
        return centroCustoPedidoAlmox;
    }

    public void setCentroCustoPedidoAlmox(CentroCusto centroCustoPedidoAlmox) {
        this.centroCustoPedidoAlmox = centroCustoPedidoAlmox;
    }

    public Double getQuantidadeRequisicao() {
        return quantidadeRequisicao;
    }

    public void setQuantidadeRequisicao(Double quantidadeRequisicao) {
        this.quantidadeRequisicao = quantidadeRequisicao;
    }

    public Double getQuantidadeTransferencia() {
        return quantidadeTransferencia;
    }

    public void setQuantidadeTransferencia(Double quantidadeTransferencia) {
        this.quantidadeTransferencia = quantidadeTransferencia;
    }

    public Double getQuantidadeTotalAtend() {
        return quantidadeTotalAtend;
    }

    public void setQuantidadeTotalAtend(Double quantidadeTotalAtend) {
        this.quantidadeTotalAtend = quantidadeTotalAtend;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances match when they are the same reference, or when the other is this type or a
     * subtype and both hold the same non-null identificador. The other side is read through
     * getIdentificador(), so a subclass that overrides the getter supplies its id. Ids 7 and 7
     * give true, while two unsaved instances with null ids are unequal unless they are identical.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtendPedidoAlmoxItemGrade)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtendPedidoAlmoxItemGrade) obj).getIdentificador());
    }

    /**
     * Objects.hashCode returns 0 while identificador is null and the Long's hash once it is set,
     * so the value changes when the id is assigned. Equal ids give equal hashes, which keeps
     * hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf turns a null id into the text "null" rather than throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
