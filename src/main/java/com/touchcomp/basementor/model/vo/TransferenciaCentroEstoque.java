/*
 * JPA entity for table transferencia_centro_estoque: a row within an Empresa with origem and
 * destino CentroEstoque references and a transfer date. It holds three child collections,
 * itemTransfCentroEstoque, preEventos and itemEmbalagemProducao. Each is owned by the child's back
 * reference and cascades every operation with orphan removal, so children are written, merged and
 * deleted with this row. The remaining many-to-one links (pedido, atendPedidoAlmox,
 * preFaturamentoNF, the two Wms records and itemEmbalagemProdOS) are lazy and not cascaded.
 * Identity rests on the generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "transferencia_centro_estoque")
public class TransferenciaCentroEstoque implements Serializable {

    /**
     * Stored with date and time, whereas dataTransferencia keeps only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * TemporalType.DATE drops the time of day when the value is stored, so a value of 14:30 on a
     * given day reads back as midnight of that day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_transferencia")
    private Date dataTransferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Children point back through transfCentroEstoque, spelled differently from the
     * transferenciaCentroEstoque used by the other two collections. The mappedBy string must match
     * the child's field name.
     */
    @OneToMany(mappedBy = "transfCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemTransfCentroEstoque> itemTransfCentroEstoque;

    @Id
    @GeneratedValue
    @Column(name = "id_transferencia_centro_estoque")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * origem and destino use the same CentroEstoque type and differ only in join column; the
     * mapping itself does not compare them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_origem")
    private CentroEstoque origem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_destino")
    private CentroEstoque destino;

    /**
     * Like the other optional lazy links below it, this has no cascade. Each link may be null, and
     * any that is set must refer to a row already persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atend_pedido_almox")
    private AtendPedidoAlmox atendPedidoAlmox;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_wms_saida_estoque")
    private WmsSaidaEstoque wmsSaidaEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_wms_entrada_estoque")
    private WmsEntradaEstoque wmsEntradaEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_embalagem_prod_os")
    private ItemEmbalagemProdOS itemEmbalagemProdOS;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Owned by TransFerenciaCCPreEvento.transferenciaCentroEstoque. With orphanRemoval, a row is
     * deleted once it leaves this list and the session flushes.
     */
    @OneToMany(mappedBy = "transferenciaCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TransFerenciaCCPreEvento> preEventos;

    /**
     * Same ownership and cascade as preEventos, through
     * TransfCentroEstoqueItemEmbalagemProducao.transferenciaCentroEstoque.
     */
    @OneToMany(mappedBy = "transferenciaCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TransfCentroEstoqueItemEmbalagemProducao> itemEmbalagemProducao;

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live lazy collection, or null for a new instance because none of the three lists
     * is initialized. Iterating it outside an open session can fail if it has not been loaded.
     */
    public List<ItemTransfCentroEstoque> getItemTransfCentroEstoque() {
        return itemTransfCentroEstoque;
    }

    public void setItemTransfCentroEstoque(List<ItemTransfCentroEstoque> itemTransfCentroEstoque) {
        this.itemTransfCentroEstoque = itemTransfCentroEstoque;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(CentroEstoque origem) {
        this.origem = origem;
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public AtendPedidoAlmox getAtendPedidoAlmox() {
        return atendPedidoAlmox;
    }

    public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
        this.atendPedidoAlmox = atendPedidoAlmox;
    }

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public WmsSaidaEstoque getWmsSaidaEstoque() {
        return wmsSaidaEstoque;
    }

    public void setWmsSaidaEstoque(WmsSaidaEstoque wmsSaidaEstoque) {
        this.wmsSaidaEstoque = wmsSaidaEstoque;
    }

    public WmsEntradaEstoque getWmsEntradaEstoque() {
        return wmsEntradaEstoque;
    }

    public void setWmsEntradaEstoque(WmsEntradaEstoque wmsEntradaEstoque) {
        this.wmsEntradaEstoque = wmsEntradaEstoque;
    }

    public ItemEmbalagemProdOS getItemEmbalagemProdOS() {
        return itemEmbalagemProdOS;
    }

    public void setItemEmbalagemProdOS(ItemEmbalagemProdOS itemEmbalagemProdOS) {
        this.itemEmbalagemProdOS = itemEmbalagemProdOS;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<TransFerenciaCCPreEvento> getPreEventos() {
        return preEventos;
    }

    public void setPreEventos(List<TransFerenciaCCPreEvento> preEventos) {
        this.preEventos = preEventos;
    }

    public List<TransfCentroEstoqueItemEmbalagemProducao> getItemEmbalagemProducao() {
        return itemEmbalagemProducao;
    }

    public void setItemEmbalagemProducao(List<TransfCentroEstoqueItemEmbalagemProducao> itemEmbalagemProducao) {
        this.itemEmbalagemProducao = itemEmbalagemProducao;
    }

    /**
     * Equality uses the non-null id, so the same transfer loaded in two sessions compares equal,
     * while two new transfers never do.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferenciaCentroEstoque)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransferenciaCentroEstoque) obj).getIdentificador());
    }

    /**
     * The hash is 0 while unsaved and becomes the hash of the id afterwards.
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
