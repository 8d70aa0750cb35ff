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
@Table(name = "item_pedido_fiscal")
public class ItemPedidoFiscal implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_pedido_fiscal")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    @Column(name = "vr_icms")
    private Double vrIcms;

    @Column(name = "vr_icms_outros")
    private Double vrIcmsOutros;

    @Column(name = "vr_icms_tributado")
    private Double vrIcmsTributado;

    @Column(name = "vr_icms_isento")
    private Double vrIcmsIsento;

    @Column(name = "vr_icms_sem_aprov")
    private Double vrIcmsSemAprov;

    @Column(name = "vr_icms_st")
    private Double vrIcmsSt;

    @Column(name = "vr_ipi_tributado")
    private Double vrIpiTributado;

    @Column(name = "vr_ipi_outros")
    private Double vrIpiOutros;

    @Column(name = "vr_ipi_isento")
    private Double vrIpiIsento;

    @Column(name = "vr_ipi_industria")
    private Double vrIpiIndustria;

    @Column(name = "vr_bc_cofins")
    private Double vrBCCofins;

    @Column(name = "vr_bc_cofins_st")
    private Double vrBCCofinsSt;

    @Column(name = "vr_pis")
    private Double vrPis;

    @Column(name = "vr_pis_st")
    private Double vrPisSt;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsOutros() {
        return vrIcmsOutros;
    }

    public void setVrIcmsOutros(Double vrIcmsOutros) {
        this.vrIcmsOutros = vrIcmsOutros;
    }

    public Double getVrIcmsTributado() {
        return vrIcmsTributado;
    }

    public void setVrIcmsTributado(Double vrIcmsTributado) {
        this.vrIcmsTributado = vrIcmsTributado;
    }

    public Double getVrIcmsIsento() {
        return vrIcmsIsento;
    }

    public void setVrIcmsIsento(Double vrIcmsIsento) {
        this.vrIcmsIsento = vrIcmsIsento;
    }

    public Double getVrIcmsSemAprov() {
        return vrIcmsSemAprov;
    }

    public void setVrIcmsSemAprov(Double vrIcmsSemAprov) {
        this.vrIcmsSemAprov = vrIcmsSemAprov;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrIpiTributado() {
        return vrIpiTributado;
    }

    public void setVrIpiTributado(Double vrIpiTributado) {
        this.vrIpiTributado = vrIpiTributado;
    }

    public Double getVrIpiOutros() {
        return vrIpiOutros;
    }

    public void setVrIpiOutros(Double vrIpiOutros) {
        this.vrIpiOutros = vrIpiOutros;
    }

    public Double getVrIpiIsento() {
        return vrIpiIsento;
    }

    public void setVrIpiIsento(Double vrIpiIsento) {
        this.vrIpiIsento = vrIpiIsento;
    }

    public Double getVrIpiIndustria() {
        return vrIpiIndustria;
    }

    public void setVrIpiIndustria(Double vrIpiIndustria) {
        this.vrIpiIndustria = vrIpiIndustria;
    }

    public Double getVrBCCofins() {
        return vrBCCofins;
    }

    public void setVrBCCofins(Double vrBCCofins) {
        this.vrBCCofins = vrBCCofins;
    }

    public Double getVrBCCofinsSt() {
        return vrBCCofinsSt;
    }

    public void setVrBCCofinsSt(Double vrBCCofinsSt) {
        this.vrBCCofinsSt = vrBCCofinsSt;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrPisSt() {
        return vrPisSt;
    }

    public void setVrPisSt(Double vrPisSt) {
        this.vrPisSt = vrPisSt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPedidoFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemPedidoFiscal) obj).getIdentificador());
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
