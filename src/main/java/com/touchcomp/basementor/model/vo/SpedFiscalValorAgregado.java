/*
 * Maps one sped_fiscal_valor_agregado row: a valor tied to one SpedFiscal, one Cidade and a
 * codigoItem text of up to 60 characters. Identity rests only on the generated identificador,
 * which equals, hashCode and toString read.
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
@Table(name = "sped_fiscal_valor_agregado")
public class SpedFiscalValorAgregado implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_sped_fiscal_valor_agregado")
    private Long identificador;

    /**
     * This reference is lazy and has no cascade. The SpedFiscal must already be persisted when
     * this row is flushed, and its fields load only inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal")
    private SpedFiscal spedFiscal;

    // COD_ITEM_IPM: the item of the state's table for the municipalities' share of the ICMS
    @Column(name = "codigo_item", length = 60)
    private String codigoItem;

    /**
     * The Cidade is likewise not cascaded, so it must already be persisted before this row is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade")
    private Cidade cidade;

    /**
     * Starts at 0.0 on a new instance, but setValor and a null column can both make it null. Code
     * that unboxes it must handle that case or it throws NullPointerException.
     */
    @Column(name = "valor")
    private Double valor = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedFiscal getSpedFiscal() {
        return spedFiscal;
    }

    public void setSpedFiscal(SpedFiscal spedFiscal) {
        this.spedFiscal = spedFiscal;
    }

    public String getCodigoItem() {
        return codigoItem;
    }

    public void setCodigoItem(String codigoItem) {
        this.codigoItem = codigoItem;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalValorAgregado)) {
            return false;
        }
        // Uses getIdentificador on the other object so that a lazy proxy yields its id. instanceof
        // rather than an exact class check lets a proxy subclass match.
        return identificador != null && identificador.equals(((SpedFiscalValorAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, and the hash changes once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" before persisting, so no lazy association is loaded.
        return String.valueOf(identificador);
    }
}
