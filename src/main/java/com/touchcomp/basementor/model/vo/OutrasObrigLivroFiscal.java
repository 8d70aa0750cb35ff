/*
 * Maps a row of outras_obrig_livro_fiscal that links a TipoAjusteICMSDocFiscal and a Produto to a
 * set of Double amounts and a Short ajusteManual flag. The amounts are stored exactly as set. No
 * method here computes vlrIcmsIcmsST from vlrBCIcmsIcmsST and aliquotaIcms, so nothing in this
 * class keeps them consistent.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "outras_obrig_livro_fiscal")
public class OutrasObrigLivroFiscal implements Serializable {

    /**
     * Both references are lazy many-to-one links, and either may be null because no join column is
     * marked non-nullable here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ajuste_icms_doc_fiscal")
    private TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * The Doubles are boxed, so an amount that was never set is null, not 0.0. Sums over these
     * fields have to skip or default the nulls.
     */
    @Column(name = "vlr_bc_icms_icms_st")
    private Double vlrBCIcmsIcmsST;

    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "vlr_icms_icms_st")
    private Double vlrIcmsIcmsST;

    @Column(name = "vlr_outros")
    private Double vlrOutros;

    /**
     * Short flag stored as set; nothing in this class reads it.
     */
    @Column(name = "ajuste_manual")
    private Short ajusteManual;

    @Id
    @GeneratedValue
    @Column(name = "id_outras_obrig_livro_fiscal")
    private Long identificador;

    public TipoAjusteICMSDocFiscal getTipoAjusteIcmsDocFiscal() {
        return tipoAjusteIcmsDocFiscal;
    }

    public void setTipoAjusteIcmsDocFiscal(TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal) {
        this.tipoAjusteIcmsDocFiscal = tipoAjusteIcmsDocFiscal;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getVlrBCIcmsIcmsST() {
        return vlrBCIcmsIcmsST;
    }

    public void setVlrBCIcmsIcmsST(Double vlrBCIcmsIcmsST) {
        this.vlrBCIcmsIcmsST = vlrBCIcmsIcmsST;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getVlrIcmsIcmsST() {
        return vlrIcmsIcmsST;
    }

    public void setVlrIcmsIcmsST(Double vlrIcmsIcmsST) {
        this.vlrIcmsIcmsST = vlrIcmsIcmsST;
    }

    public Double getVlrOutros() {
        return vlrOutros;
    }

    public void setVlrOutros(Double vlrOutros) {
        this.vlrOutros = vlrOutros;
    }

    public Short getAjusteManual() {
        return ajusteManual;
    }

    public void setAjusteManual(Short ajusteManual) {
        this.ajusteManual = ajusteManual;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Key-only equality: a null identificador means the instance is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutrasObrigLivroFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((OutrasObrigLivroFiscal) obj).getIdentificador());
    }

    /**
     * Returns 0 until the key is generated, then the key's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The text form is only the key, which is "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
