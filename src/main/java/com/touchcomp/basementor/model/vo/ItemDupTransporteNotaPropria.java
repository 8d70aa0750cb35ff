/*
 * Maps one row of item_dup_transporte_nota_propri that pairs a NotaFiscalPropria with an
 * ItemDuplicataTransporte and records valorRateio, valorEstFrete, percFrete and an informarManual
 * Short for that pair. It is the element type of the itemDuplicataTransNF list on
 * ItemDuplicataTransporte, which cascades every operation to it and deletes it when it leaves that
 * list. No value here is computed from another; callers fill each one.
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
@Table(name = "item_dup_transporte_nota_propri")
public class ItemDupTransporteNotaPropria implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Column(name = "valor_rateio")
    private Double valorRateio;

    @Column(name = "valor_est_frete")
    private Double valorEstFrete;

    /**
     * Owning side of the itemDuplicataTransNF mapping, which is mappedBy this field:
     * id_item_duplicata_transporte is written only from here, so an item added to the parent's
     * list without this set is stored with no parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_duplicata_transporte")
    private ItemDuplicataTransporte itemDuplicataTransporte;

    /**
     * percFrete is kept beside valorRateio and valorEstFrete without any check that they agree; a
     * change to one does not update the others.
     */
    @Column(name = "perc_frete")
    private Double percFrete;

    @Column(name = "informar_manual")
    private Short informarManual;

    @Id
    @GeneratedValue
    @Column(name = "id_item_dup_transporte_nota_pro")
    private Long identificador;

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Double getValorRateio() {
        return valorRateio;
    }

    public void setValorRateio(Double valorRateio) {
        this.valorRateio = valorRateio;
    }

    public Double getValorEstFrete() {
        return valorEstFrete;
    }

    public void setValorEstFrete(Double valorEstFrete) {
        this.valorEstFrete = valorEstFrete;
    }

    public ItemDuplicataTransporte getItemDuplicataTransporte() {
        return itemDuplicataTransporte;
    }

    public void setItemDuplicataTransporte(ItemDuplicataTransporte itemDuplicataTransporte) {
        this.itemDuplicataTransporte = itemDuplicataTransporte;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Short getInformarManual() {
        return informarManual;
    }

    public void setInformarManual(Short informarManual) {
        this.informarManual = informarManual;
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
        if (!(obj instanceof ItemDupTransporteNotaPropria)) {
            return false;
        }
        // False for any pair where this side's identificador is null, so an unsaved pairing
        // matches only its own reference.
        return identificador != null && identificador.equals(((ItemDupTransporteNotaPropria) obj).getIdentificador());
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
