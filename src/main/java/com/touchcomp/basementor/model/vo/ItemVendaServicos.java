/*
 * Maps one row of item_venda_servicos: a Double value and a due date, tied to a VendaServicosTouch
 * through the lazily loaded column id_venda_servicos_touch and keyed by a generated Long.
 * ItemVendaServicosTouch uses the same join column name, so rows of both kinds can point at one
 * VendaServicosTouch. Equality, hash and text use only the key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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

@Entity
@Table(name = "item_venda_servicos")
public class ItemVendaServicos implements Serializable {

    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_venda_servicos_touch")
    private VendaServicosTouch vendaServicosTouch;

    /**
     * Only the date part is kept in data_vencimento, so a due date set with a time of day reads
     * back with the time cleared once the row is reloaded.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @Id
    @GeneratedValue
    @Column(name = "id_item_venda_servicos")
    private Long identificador;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public VendaServicosTouch getVendaServicosTouch() {
        return vendaServicosTouch;
    }

    public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
        this.vendaServicosTouch = vendaServicosTouch;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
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
        if (!(obj instanceof ItemVendaServicos)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemVendaServicos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders only the key, so a row not yet saved gives the text null.
        return String.valueOf(identificador);
    }
}
