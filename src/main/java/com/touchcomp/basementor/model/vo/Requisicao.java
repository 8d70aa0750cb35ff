/*
 * Maps a requisicao header with company, dates, a large observation text and a Short type. The
 * header owns a cascaded list of ItemRequisicao lines. It also carries optional lazy links to an
 * ItemComunicadoProducao, ApuracidadeEstoque, AtendPedidoAlmox, ControleEntregaEquipamento,
 * NotaFiscalTerceiros, EventoOsProducaoLinhaProd and ItemEventoOsProdSobEnc. Items are persisted,
 * merged and removed together with the header, and an item dropped from the list is deleted on
 * flush. Equality and hashing rely solely on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "requisicao")
public class Requisicao implements Serializable {

    /**
     * The requisicao property of ItemRequisicao owns this relationship, so an item is linked in
     * the database only when that property points back to this header. Adding the item to this
     * list alone does not write the foreign key. Cascade ALL carries persist, merge, remove,
     * refresh and detach to the items, and orphanRemoval deletes an item taken out of the list. A
     * new instance starts with an empty ArrayList, so getItensRequisicao returns an empty list
     * rather than null until setItensRequisicao replaces it.
     */
    @OneToMany(mappedBy = "requisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemRequisicao> itensRequisicao = new ArrayList<>();

    /**
     * Each of these lazy links is optional by default, so any of them may be null. Nothing in this
     * class checks how many are set at once.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * dataCadastro keeps date and time, but this field is TemporalType.DATE, so a time-of-day part
     * is not stored. For example, 14:30 on a given day reads back as the start of that day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_requisicao")
    private Date dataRequisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_requisicao")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracidade_estoque")
    private ApuracidadeEstoque apuracidadeEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atend_pedido_almox")
    private AtendPedidoAlmox atendPedidoAlmox;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_controle_entrega_equip")
    private ControleEntregaEquipamento controleEntregaEquipamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_terc")
    private NotaFiscalTerceiros notaFiscalTerc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_produca_linha_prod")
    private EventoOsProducaoLinhaProd eventoOsProducaoLinhaProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_evento_os_prod_sob_enc")
    private ItemEventoOsProdSobEnc itemEventoOsProdSobEnc;

    /**
     * Stored as a Short whose values are not defined in this class; null is allowed.
     */
    @Column(name = "tipo_requisicao")
    private Short tipoRequisicao;

    public List<ItemRequisicao> getItensRequisicao() {
        return itensRequisicao;
    }

    public void setItensRequisicao(List<ItemRequisicao> itensRequisicao) {
        this.itensRequisicao = itensRequisicao;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataRequisicao() {
        return dataRequisicao;
    }

    public void setDataRequisicao(Date dataRequisicao) {
        this.dataRequisicao = dataRequisicao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public ApuracidadeEstoque getApuracidadeEstoque() {
        return apuracidadeEstoque;
    }

    public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        this.apuracidadeEstoque = apuracidadeEstoque;
    }

    public AtendPedidoAlmox getAtendPedidoAlmox() {
        return atendPedidoAlmox;
    }

    public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
        this.atendPedidoAlmox = atendPedidoAlmox;
    }

    public ControleEntregaEquipamento getControleEntregaEquipamento() {
        return controleEntregaEquipamento;
    }

    public void setControleEntregaEquipamento(ControleEntregaEquipamento controleEntregaEquipamento) {
        this.controleEntregaEquipamento = controleEntregaEquipamento;
    }

    public NotaFiscalTerceiros getNotaFiscalTerc() {
        return notaFiscalTerc;
    }

    public void setNotaFiscalTerc(NotaFiscalTerceiros notaFiscalTerc) {
        this.notaFiscalTerc = notaFiscalTerc;
    }

    public EventoOsProducaoLinhaProd getEventoOsProducaoLinhaProd() {
        return eventoOsProducaoLinhaProd;
    }

    public void setEventoOsProducaoLinhaProd(EventoOsProducaoLinhaProd eventoOsProducaoLinhaProd) {
        this.eventoOsProducaoLinhaProd = eventoOsProducaoLinhaProd;
    }

    public ItemEventoOsProdSobEnc getItemEventoOsProdSobEnc() {
        return itemEventoOsProdSobEnc;
    }

    public void setItemEventoOsProdSobEnc(ItemEventoOsProdSobEnc itemEventoOsProdSobEnc) {
        this.itemEventoOsProdSobEnc = itemEventoOsProdSobEnc;
    }

    public Short getTipoRequisicao() {
        return tipoRequisicao;
    }

    public void setTipoRequisicao(Short tipoRequisicao) {
        this.tipoRequisicao = tipoRequisicao;
    }

    /**
     * Unsaved requisitions with null identifiers are equal only to themselves. So two new headers
     * built with the same items and dates still compare unequal until each is given an id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Requisicao)) {
            return false;
        }
        return identificador != null && identificador.equals(((Requisicao) obj).getIdentificador());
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
