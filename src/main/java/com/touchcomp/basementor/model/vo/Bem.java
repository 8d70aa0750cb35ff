/*
 * Maps one row of the bem table: a description, purchase and registration dates, purchase and
 * ICMS-related amounts, and lazy links to ItemNotaTerceiros, TipoBem, CentroCusto, Empresa,
 * BemSpedPisCofins and a principal Bem. Three one-to-many collections are inverse sides owned by
 * DocFiscalBem, BaixaBem and BemTipoDepreciacao through their bem field. Only the DocFiscalBem
 * list is cascaded, so the other children are saved and deleted on their own. Equality and hashing
 * use identificador, and toString shows the description.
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
@Table(name = "bem")
public class Bem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_bem")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    /**
     * Stored as a date only, so any time of day set on this Date is dropped. dataCadastro below is
     * a TIMESTAMP and keeps the time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_compra")
    private Date dataCompra;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "valor_icms")
    private Double valorIcms;

    @Column(name = "valor_icms_st")
    private Double valorIcmsSt;

    @Column(name = "valor_icms_dif_aliquota")
    private Double valorIcmsDifAliquota;

    @Column(name = "valor_compra")
    private Double valorCompra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_bem")
    private TipoBem tipoBem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Inverse side: the link lives in DocFiscalBem.bem, so each child must point to this Bem for
     * the row to be stored. With cascade ALL, saving or deleting this Bem does the same to its
     * children. With orphanRemoval, a child removed from this list is deleted.
     */
    @OneToMany(mappedBy = "bem", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocFiscalBem> docFiscaisBem;

    /**
     * A Short count that nothing in this class checks or uses.
     */
    @Column(name = "nr_parcelas_icms")
    private Short nrParcelasIcms;

    @Column(name = "valor_icms_frete")
    private Double valorIcmsFrete;

    /**
     * Self-reference to another Bem through id_bem_principal. Nothing here stops a Bem from
     * pointing to itself or forming a cycle.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem_principal")
    private Bem bemPrincipal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A separate foreign key from BemSpedPisCofins.bem, which is stored in the other table.
     * Linking the two rows both ways needs both fields set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem_sped_pis_cofins")
    private BemSpedPisCofins bemSpedPisCofins;

    @Column(name = "bem_usado_pis_cofins")
    private Short bemUsadoPisCofins;

    /**
     * The raw List type gives no element type, so targetEntity tells the provider the items are
     * BaixaBem. There is no cascade, so BaixaBem rows are persisted independently.
     */
    @OneToMany(mappedBy = "bem", fetch = FetchType.LAZY, targetEntity = BaixaBem.class)
    private List baixasBem;

    /**
     * Inverse of BemTipoDepreciacao.bem, loaded lazily. It is not cascaded.
     */
    @OneToMany(mappedBy = "bem", fetch = FetchType.LAZY)
    private List<BemTipoDepreciacao> bensTipoDepreciacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public Date getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(Date dataCompra) {
        this.dataCompra = dataCompra;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorIcmsDifAliquota() {
        return valorIcmsDifAliquota;
    }

    public void setValorIcmsDifAliquota(Double valorIcmsDifAliquota) {
        this.valorIcmsDifAliquota = valorIcmsDifAliquota;
    }

    public Double getValorCompra() {
        return valorCompra;
    }

    public void setValorCompra(Double valorCompra) {
        this.valorCompra = valorCompra;
    }

    public TipoBem getTipoBem() {
        return tipoBem;
    }

    public void setTipoBem(TipoBem tipoBem) {
        this.tipoBem = tipoBem;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<DocFiscalBem> getDocFiscaisBem() {
        return docFiscaisBem;
    }

    /**
     * Replaces the whole list reference. Because of orphanRemoval on this mapping, children
     * missing from the new list can be deleted when the entity is flushed.
     */
    public void setDocFiscaisBem(List<DocFiscalBem> docFiscaisBem) {
        this.docFiscaisBem = docFiscaisBem;
    }

    public Short getNrParcelasIcms() {
        return nrParcelasIcms;
    }

    public void setNrParcelasIcms(Short nrParcelasIcms) {
        this.nrParcelasIcms = nrParcelasIcms;
    }

    public Double getValorIcmsFrete() {
        return valorIcmsFrete;
    }

    public void setValorIcmsFrete(Double valorIcmsFrete) {
        this.valorIcmsFrete = valorIcmsFrete;
    }

    public Bem getBemPrincipal() {
        return bemPrincipal;
    }

    public void setBemPrincipal(Bem bemPrincipal) {
        this.bemPrincipal = bemPrincipal;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public BemSpedPisCofins getBemSpedPisCofins() {
        return bemSpedPisCofins;
    }

    public void setBemSpedPisCofins(BemSpedPisCofins bemSpedPisCofins) {
        this.bemSpedPisCofins = bemSpedPisCofins;
    }

    public Short getBemUsadoPisCofins() {
        return bemUsadoPisCofins;
    }

    public void setBemUsadoPisCofins(Short bemUsadoPisCofins) {
        this.bemUsadoPisCofins = bemUsadoPisCofins;
    }

    public List getBaixasBem() {
        return baixasBem;
    }

    public void setBaixasBem(List baixasBem) {
        this.baixasBem = baixasBem;
    }

    /**
     * Equal only for the same reference or the same non-null identificador. Two unsaved assets
     * with identical descriptions are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bem)) {
            return false;
        }
        return identificador != null && identificador.equals(((Bem) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null and the Long hash of the key afterwards, so the value
     * changes on save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or an empty string when it is null, never null itself.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
