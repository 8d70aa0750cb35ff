/*
 * Maps a row of item_grupo_apuracao_vlr_cont_si, which belongs to a GrupoApuracaoVlrContSistemas
 * and a ClienteFinancContSistemas and gathers monetary values with the child rows behind them.
 * Four one-to-many lists are owned by their children, cascade every operation and remove orphans,
 * so this item controls their life cycle. A many-to-many list of Titulo is kept in a join table.
 * The value columns (mensal, venda, reembolso, outros servicos, credito, debito, renegociacao,
 * total) are plain stored numbers: nothing in the class sums them or checks them against the child
 * lists. Identity rests only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_grupo_apuracao_vlr_cont_si")
public class ItemGrupoApuracaoVlrContSistemas implements Serializable {

    /**
     * Lazy link to the parent group through id_grupo_apuracao_vlr_cont_sist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_apuracao_vlr_cont_sist")
    private GrupoApuracaoVlrContSistemas grupoApuracaoVlrContSistemas;

    /**
     * mappedBy means the foreign key lives on GrApuracaoCredDebValorTouch in its itemGrupoApuracao
     * field, so each child must point back to this item for the link to be stored. Removing a
     * child from this list deletes it at flush. The list starts empty, not null.
     */
    @OneToMany(mappedBy = "itemGrupoApuracao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GrApuracaoCredDebValorTouch> creditoValorTouch = new ArrayList<>();

    /**
     * Same ownership rules as creditoValorTouch: the child's itemGrupoApuracao must be set, and
     * removal from the list deletes the row. Starts as an empty list.
     */
    @OneToMany(mappedBy = "itemGrupoApuracao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GrApuracaoItemVendaTouch> itemVendaServicosTouch = new ArrayList<>();

    /**
     * Owned by the child through itemGrupoApuracaoVlrContSistemas, with cascade and orphan
     * removal. Unlike the two lists above, this one has no initializer, so it is null on a new
     * instance until set or loaded.
     */
    @OneToMany(mappedBy = "itemGrupoApuracaoVlrContSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemOutrosServicosApuracao> itensOutrosServicosApuracao;

    /**
     * Same mapping as itensOutrosServicosApuracao, and also null on a new instance until set or
     * loaded.
     */
    @OneToMany(mappedBy = "itemGrupoApuracaoVlrContSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemReembolsoApuracao> itensReembolsoApuracao;

    /**
     * Two separate Rps links, rpsMensal through id_rps_mensal and rpsVenda through id_rps_venda;
     * either may be null independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rps_mensal")
    private Rps rpsMensal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rps_venda")
    private Rps rpsVenda;

    /**
     * This side owns item_grupo_apur_titulos, so list changes become join-table inserts and
     * deletes at flush. No cascade is set, so each Titulo must already be persisted. Starts as an
     * empty list.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_grupo_apur_titulos", joinColumns = @JoinColumn(name = "id_item_grupo_apuracao_vlr_cont"), inverseJoinColumns = @JoinColumn(name = "id_titulo_r"))
    private List<Titulo> titulos = new ArrayList<>();

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "valor_reembolso")
    private Double valorReembolso;

    @Column(name = "valor_outros_servicos")
    private Double valorOutrosServicos;

    /**
     * A stored value set from outside; this class never computes it from the other value fields.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_mensal")
    private Double valorMensal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_financ_cont_sistemas")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    @Column(name = "valor_credito")
    private Double valorCredito;

    @Column(name = "valor_debito")
    private Double valorDebito;

    /**
     * Nullable Short flag stored next to valorFatMensInf; this class does not link the two.
     */
    @Column(name = "inf_valor_fat_mensal")
    private Short infValorFatMensal;

    @Column(name = "valor_fat_mens_inf")
    private Double valorFatMensInf;

    /**
     * Lazy link to a CustoMensal through id_custo_mensal.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_custo_mensal")
    private CustoMensal custoMensal;

    @Column(name = "valor_renegociacao")
    private Double valorRenegociacao;

    @Column(name = "valor_venda")
    private Double valorVenda;

    /**
     * Null before persist; with no strategy given, the provider picks how the key is generated.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_grupo_apuracao_vlr_cont")
    private Long identificador;

    public GrupoApuracaoVlrContSistemas getGrupoApuracaoVlrContSistemas() {
        return grupoApuracaoVlrContSistemas;
    }

    public void setGrupoApuracaoVlrContSistemas(GrupoApuracaoVlrContSistemas grupoApuracaoVlrContSistemas) {
        this.grupoApuracaoVlrContSistemas = grupoApuracaoVlrContSistemas;
    }

    public List<GrApuracaoCredDebValorTouch> getCreditoValorTouch() {
        return creditoValorTouch;
    }

    /**
     * Stores the caller's list itself, so later changes to that list affect this entity.
     */
    public void setCreditoValorTouch(List<GrApuracaoCredDebValorTouch> creditoValorTouch) {
        this.creditoValorTouch = creditoValorTouch;
    }

    public List<GrApuracaoItemVendaTouch> getItemVendaServicosTouch() {
        return itemVendaServicosTouch;
    }

    public void setItemVendaServicosTouch(List<GrApuracaoItemVendaTouch> itemVendaServicosTouch) {
        this.itemVendaServicosTouch = itemVendaServicosTouch;
    }

    public List<ItemOutrosServicosApuracao> getItensOutrosServicosApuracao() {
        return itensOutrosServicosApuracao;
    }

    public void setItensOutrosServicosApuracao(List<ItemOutrosServicosApuracao> itensOutrosServicosApuracao) {
        this.itensOutrosServicosApuracao = itensOutrosServicosApuracao;
    }

    public List<ItemReembolsoApuracao> getItensReembolsoApuracao() {
        return itensReembolsoApuracao;
    }

    public void setItensReembolsoApuracao(List<ItemReembolsoApuracao> itensReembolsoApuracao) {
        this.itensReembolsoApuracao = itensReembolsoApuracao;
    }

    public Rps getRpsMensal() {
        return rpsMensal;
    }

    public void setRpsMensal(Rps rpsMensal) {
        this.rpsMensal = rpsMensal;
    }

    public Rps getRpsVenda() {
        return rpsVenda;
    }

    public void setRpsVenda(Rps rpsVenda) {
        this.rpsVenda = rpsVenda;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getValorReembolso() {
        return valorReembolso;
    }

    public void setValorReembolso(Double valorReembolso) {
        this.valorReembolso = valorReembolso;
    }

    public Double getValorOutrosServicos() {
        return valorOutrosServicos;
    }

    public void setValorOutrosServicos(Double valorOutrosServicos) {
        this.valorOutrosServicos = valorOutrosServicos;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorMensal() {
        return valorMensal;
    }

    public void setValorMensal(Double valorMensal) {
        this.valorMensal = valorMensal;
    }

    public ClienteFinancContSistemas getClienteFinancContSistemas() {
        return clienteFinancContSistemas;
    }

    public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
        this.clienteFinancContSistemas = clienteFinancContSistemas;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Short getInfValorFatMensal() {
        return infValorFatMensal;
    }

    public void setInfValorFatMensal(Short infValorFatMensal) {
        this.infValorFatMensal = infValorFatMensal;
    }

    public Double getValorFatMensInf() {
        return valorFatMensInf;
    }

    public void setValorFatMensInf(Double valorFatMensInf) {
        this.valorFatMensInf = valorFatMensInf;
    }

    public CustoMensal getCustoMensal() {
        return custoMensal;
    }

    public void setCustoMensal(CustoMensal custoMensal) {
        this.custoMensal = custoMensal;
    }

    public Double getValorRenegociacao() {
        return valorRenegociacao;
    }

    public void setValorRenegociacao(Double valorRenegociacao) {
        this.valorRenegociacao = valorRenegociacao;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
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
        if (!(obj instanceof ItemGrupoApuracaoVlrContSistemas)) {
            return false;
        }
        // Null ids never match unless both references are the same object; the other id is read
        // through its getter so proxies compare correctly.
        return identificador != null && identificador.equals(((ItemGrupoApuracaoVlrContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so the hash changes once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
