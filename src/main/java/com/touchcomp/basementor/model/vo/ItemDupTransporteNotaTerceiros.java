/*
 * Maps one row of item_dup_transporte_nota_tercei that pairs a NotaFiscalTerceiros with an
 * ItemDuplicataTransporte and stores a valorRateio and percFrete for it. Rows live in the parent's
 * itemDuplicataTransNFTerc list, which cascades to them and removes orphans, so they are saved and
 * deleted along with that parent. Identity is the generated identificador alone.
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
@Table(name = "item_dup_transporte_nota_tercei")
public class ItemDupTransporteNotaTerceiros implements Serializable {

    /**
     * The parent's list is mappedBy this field, so only this reference writes
     * id_item_duplicata_transporte; adding the item to the list without also setting it leaves the
     * column null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_duplicata_transporte")
    private ItemDuplicataTransporte itemDuplicataTransporte;

    @Column(name = "valor_rateio")
    private Double valorRateio;

    @Column(name = "perc_frete")
    private Double percFrete;

    /**
     * Lazy: getNotaFiscalTerceiros may return an unloaded placeholder that needs an open
     * persistence context to read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_item_dup_transporte_nota_ter")
    private Long identificador;

    public ItemDuplicataTransporte getItemDuplicataTransporte() {
        return itemDuplicataTransporte;
    }

    public void setItemDuplicataTransporte(ItemDuplicataTransporte itemDuplicataTransporte) {
        this.itemDuplicataTransporte = itemDuplicataTransporte;
    }

    public Double getValorRateio() {
        return valorRateio;
    }

    public void setValorRateio(Double valorRateio) {
        this.valorRateio = valorRateio;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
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
        if (!(obj instanceof ItemDupTransporteNotaTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemDupTransporteNotaTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the identificador is generated and the Long's hash after, so do not hold
        // unsaved items in hash-based sets across a save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
