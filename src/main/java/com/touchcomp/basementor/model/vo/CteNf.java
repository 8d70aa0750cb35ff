/*
 * Maps table cte_nf: a record tied to a Cte that carries numero, serie, dataEmissao, weights,
 * volume counts, value and ICMS amounts, and links to Cfop and ModeloDocFiscal. It also owns a
 * many-to-many link to ItemProdNFCTeInf through join table cte_nf_item_prod_nf_cte_inf. Every
 * association is lazy and is fetched on first access. Equality, hashCode and toString use only the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cte_nf")
public class CteNf implements Serializable {

    /**
     * Many CteNf rows can reference the same Cte through id_cte.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Boxed Double, so null means not filled. No total in this class is computed from or checked
     * against another field.
     */
    @Column(name = "qtd_total_nf")
    private Double qtdTotalNF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    /**
     * This side owns the join table: its rows are written from this list, with id_cte_nf pointing
     * here and id_item_prod_nfc_te_inf pointing to each item. No cascade is declared, so each
     * ItemProdNFCTeInf must already be persisted or be persisted on its own. Removing an item from
     * the list removes only the join row, not the item.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "cte_nf_item_prod_nf_cte_inf", joinColumns = @JoinColumn(name = "id_cte_nf"), inverseJoinColumns = @JoinColumn(name = "id_item_prod_nfc_te_inf"))
    private List<ItemProdNFCTeInf> itemProdNFCteInf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Order and romaneio numbers are kept as text, while numero below is a Long.
     */
    @Column(name = "nr_pedido")
    private String nrPedido;

    @Column(name = "nr_romaneio")
    private String nrRomaneio;

    @Column(name = "numero")
    private Long numero;

    @Column(name = "peso")
    private Double peso;

    @Column(name = "peso_total_nf")
    private Double pesoTotalNf;

    /**
     * Stored as free text with no format check here.
     */
    @Column(name = "pin_suframa")
    private String pinSuframa;

    @Column(name = "qtd_total_volumes_nf")
    private Double qtdTotalVolumesNf;

    /**
     * An Integer here, whereas CteOrdemColeta keeps its serie as a String.
     */
    @Column(name = "serie")
    private Integer serie;

    /**
     * The ICMS and value amounts are independent columns. Setting vrBcIcms to 100 does not change
     * vrIcms, which moves only through setVrIcms.
     */
    @Column(name = "vr_bc_icms")
    private Double vrBcIcms;

    @Column(name = "vr_bc_icms_st")
    private Double vrBcIcmsSt;

    @Column(name = "vr_icms")
    private Double vrIcms;

    @Column(name = "vr_icms_st")
    private Double vrIcmsSt;

    @Column(name = "vr_produtos")
    private Double vrProdutos;

    /**
     * vrTotal is not summed from vrProdutos or the ICMS fields; it holds whatever was last set.
     */
    @Column(name = "vr_total")
    private Double vrTotal;

    /**
     * Plain text, not a link to another entity.
     */
    @Column(name = "remetente_retirada")
    private String remetenteRetirada;

    /**
     * Generated on insert; it stays null for a new object and drives equality.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cte_nf")
    private Long identificador;

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Double getQtdTotalNF() {
        return qtdTotalNF;
    }

    public void setQtdTotalNF(Double qtdTotalNF) {
        this.qtdTotalNF = qtdTotalNF;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    /**
     * Returns the mapped list itself, so changes made through it reach the join table on flush.
     */
    public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public String getNrRomaneio() {
        return nrRomaneio;
    }

    public void setNrRomaneio(String nrRomaneio) {
        this.nrRomaneio = nrRomaneio;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Double getPesoTotalNf() {
        return pesoTotalNf;
    }

    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
    }

    public String getPinSuframa() {
        return pinSuframa;
    }

    public void setPinSuframa(String pinSuframa) {
        this.pinSuframa = pinSuframa;
    }

    public Double getQtdTotalVolumesNf() {
        return qtdTotalVolumesNf;
    }

    public void setQtdTotalVolumesNf(Double qtdTotalVolumesNf) {
        this.qtdTotalVolumesNf = qtdTotalVolumesNf;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public Double getVrBcIcms() {
        return vrBcIcms;
    }

    public void setVrBcIcms(Double vrBcIcms) {
        this.vrBcIcms = vrBcIcms;
    }

    public Double getVrBcIcmsSt() {
        return vrBcIcmsSt;
    }

    public void setVrBcIcmsSt(Double vrBcIcmsSt) {
        this.vrBcIcmsSt = vrBcIcmsSt;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrProdutos() {
        return vrProdutos;
    }

    public void setVrProdutos(Double vrProdutos) {
        this.vrProdutos = vrProdutos;
    }

    public Double getVrTotal() {
        return vrTotal;
    }

    public void setVrTotal(Double vrTotal) {
        this.vrTotal = vrTotal;
    }

    public String getRemetenteRetirada() {
        return remetenteRetirada;
    }

    public void setRemetenteRetirada(String remetenteRetirada) {
        this.remetenteRetirada = remetenteRetirada;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Same reference, or a CteNf with the same non-null identificador. Two unsaved instances never
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteNf)) {
            return false;
        }
        return identificador != null && identificador.equals(((CteNf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until an id is assigned, after which it follows the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the first insert.
        return String.valueOf(identificador);
    }
}
