/*
 * Maps table c_te_outros: a document row linked to a Cte and to a TipoDoc by lazily fetched
 * foreign keys, and to many ItemProdNFCTeInf rows through a join table. It carries the same value,
 * weight, quantity, volume and issue-date fields as CTeNFe, but names its document by a
 * numeroDocumento string and a descricaoOutros text rather than a key string. Equality and hashing
 * rest only on the generated identificador.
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
@Table(name = "c_te_outros")
public class CTeOutros implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @Column(name = "qtd_total_nf")
    private Double qtdTotalNF;

    /**
     * Only the day is stored under the DATE temporal type.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "descricao_outros")
    private String descricaoOutros;

    /**
     * Many-to-many through c_te_outro_item_prod_nf_cte_inf, mapping id_c_te_outros to
     * id_item_prod_nfc_te_inf. This side owns the join rows, so changes to this list are what the
     * provider writes to that table. The list is loaded lazily and stays null on a new instance
     * until it is set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "c_te_outro_item_prod_nf_cte_inf", joinColumns = @JoinColumn(name = "id_c_te_outros"), inverseJoinColumns = @JoinColumn(name = "id_item_prod_nfc_te_inf"))
    private List<ItemProdNFCTeInf> itemProdNFCteInf;

    /**
     * Text, not a number, so letters and leading zeros are allowed.
     */
    @Column(name = "numero_documento")
    private String numeroDocumento;

    @Column(name = "peso_total_nf")
    private Double pesoTotalNf;

    @Column(name = "qtd_total_volumes_nf")
    private Double qtdTotalVolumesNf;

    /**
     * Lazy like cte, so the TipoDoc is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    @Column(name = "valor_documento")
    private Double valorDocumento;

    @Id
    @GeneratedValue
    @Column(name = "id_c_te_outros")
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getDescricaoOutros() {
        return descricaoOutros;
    }

    public void setDescricaoOutros(String descricaoOutros) {
        this.descricaoOutros = descricaoOutros;
    }

    public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Double getPesoTotalNf() {
        return pesoTotalNf;
    }

    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
    }

    public Double getQtdTotalVolumesNf() {
        return qtdTotalVolumesNf;
    }

    public void setQtdTotalVolumesNf(Double qtdTotalVolumesNf) {
        this.qtdTotalVolumesNf = qtdTotalVolumesNf;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Double getValorDocumento() {
        return valorDocumento;
    }

    public void setValorDocumento(Double valorDocumento) {
        this.valorDocumento = valorDocumento;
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
        if (!(obj instanceof CTeOutros)) {
            return false;
        }
        // Equal only when both sides hold the same non-null key. A subclass passes the instanceof
        // test and is compared by its getIdentificador.
        return identificador != null && identificador.equals(((CTeOutros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 while the key is null and to the key's hash afterwards, so the value changes
        // once the entity is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" while the entity is unsaved.
        return String.valueOf(identificador);
    }
}
