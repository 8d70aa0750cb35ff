/*
 * Maps table c_te_n_fe. Each row describes one document attached to a Cte through the lazily
 * fetched id_cte key: its chaveNFe, series and number, issue date, value, weight, quantity, volume
 * count and a pin string. One field, itemProdNFCteInf, is transient and exists only in memory.
 * Equality and hashing use only the generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "c_te_n_fe")
public class CTeNFe implements Serializable {

    /**
     * Kept as a string, so any leading zeros in the key survive; no length or check-digit
     * validation happens here.
     */
    @Column(name = "chave_n_fe")
    private String chaveNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Value, weight and quantities are boxed Doubles, so null means not filled in, which is
     * distinct from 0.0.
     */
    @Column(name = "valor_documento")
    private Double valorDocumento;

    @Column(name = "peso_total_nf")
    private Double pesoTotalNf;

    @Column(name = "qtd_total_nf")
    private Double qtdTotalNF;

    /**
     * Series and number are Integers, unlike the string key, so any leading zeros in them are
     * dropped.
     */
    @Column(name = "serie")
    private Integer serie;

    @Column(name = "nr_nota")
    private Integer nrNota;

    /**
     * The DATE temporal type keeps only the day; any time of day set on the Date is not written to
     * the column.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "qtd_total_volumes_nf")
    private Double qtdTotalVolumesNf;

    /**
     * Transient raw List, neither written to nor read from the database. After a load it is null
     * until code sets it, and its element type is not checked.
     */
    @Transient
    private List itemProdNFCteInf;

    @Column(name = "pin_n_fe")
    private String pinNFe;

    @Id
    @GeneratedValue
    @Column(name = "id_c_te_n_fe")
    private Long identificador;

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Double getValorDocumento() {
        return valorDocumento;
    }

    public void setValorDocumento(Double valorDocumento) {
        this.valorDocumento = valorDocumento;
    }

    public Double getPesoTotalNf() {
        return pesoTotalNf;
    }

    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
    }

    public Double getQtdTotalNF() {
        return qtdTotalNF;
    }

    public void setQtdTotalNF(Double qtdTotalNF) {
        this.qtdTotalNF = qtdTotalNF;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public Integer getNrNota() {
        return nrNota;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Double getQtdTotalVolumesNf() {
        return qtdTotalVolumesNf;
    }

    public void setQtdTotalVolumesNf(Double qtdTotalVolumesNf) {
        this.qtdTotalVolumesNf = qtdTotalVolumesNf;
    }

    public List getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    public void setItemProdNFCteInf(List itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public String getPinNFe() {
        return pinNFe;
    }

    public void setPinNFe(String pinNFe) {
        this.pinNFe = pinNFe;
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
        if (!(obj instanceof CTeNFe)) {
            return false;
        }
        // Two unsaved instances with the same chaveNFe are still unequal, because a null
        // identificador makes this return false.
        return identificador != null && identificador.equals(((CTeNFe) obj).getIdentificador());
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
