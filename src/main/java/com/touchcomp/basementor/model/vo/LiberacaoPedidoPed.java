/*
 * JPA entity for table liberacao_pedido_ped that owns a list of LiberacaoPedidoPedItem rows, plus
 * its own liberado flag and a date column. The items point back through their liberacaoPedidoPed
 * field, which is what writes the foreign key. An item added here must therefore also have that
 * field set to this object.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "liberacao_pedido_ped")
public class LiberacaoPedidoPed implements Serializable {

    /**
     * mappedBy names LiberacaoPedidoPedItem.liberacaoPedidoPed, so renaming that field without
     * updating this string makes the mapping fail at startup. Items are persisted and deleted with
     * the parent, and an item removed from the list is deleted.
     */
    @OneToMany(mappedBy = "liberacaoPedidoPed", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LiberacaoPedidoPedItem> itens;

    /**
     * A new instance starts at 0 rather than null, so it is stored as 0 unless set. A row whose
     * column is NULL still loads as null.
     */
    @Column(name = "liberado")
    private Short liberado = 0;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao_td_itens")
    private Date dataLiberacaoTdItens;

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_pedido_ped")
    private Long identificador;

    public List<LiberacaoPedidoPedItem> getItens() {
        return itens;
    }

    public void setItens(List<LiberacaoPedidoPedItem> itens) {
        this.itens = itens;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public Date getDataLiberacaoTdItens() {
        return dataLiberacaoTdItens;
    }

    public void setDataLiberacaoTdItens(Date dataLiberacaoTdItens) {
        this.dataLiberacaoTdItens = dataLiberacaoTdItens;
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
        if (!(obj instanceof LiberacaoPedidoPed)) {
            return false;
        }
        return identificador != null && identificador.equals(((LiberacaoPedidoPed) obj).getIdentificador());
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
