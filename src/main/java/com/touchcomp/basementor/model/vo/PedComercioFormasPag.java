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

/**
 * Maps table ped_comercio_formas_pag. Each row records one amount paid through a
 * FormasPagCupomFiscal within a FechamentoPedidoComercio. Both references are lazy many-to-one
 * links held in this row. The generated key is the sole basis for equality, hashing and toString.
 */
@Entity
@Table(name = "ped_comercio_formas_pag")
public class PedComercioFormasPag implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formas_pag_cupom_fiscal")
    private FormasPagCupomFiscal formasPagCupomFiscal;

    /**
     * A nullable Double, stored as given. Adding several of these amounts uses binary floating
     * point, so a total such as 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * The join column id_fechamento_pedido_comercio ties this payment to its closing. Rows for one
     * closing are selected by that value.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_pedido_comercio")
    private FechamentoPedidoComercio fechamentoPedidoComercio;

    /**
     * Filled in by the provider on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ped_comercio_formas_pag")
    private Long identificador;

    public FormasPagCupomFiscal getFormasPagCupomFiscal() {
        return formasPagCupomFiscal;
    }

    public void setFormasPagCupomFiscal(FormasPagCupomFiscal formasPagCupomFiscal) {
        this.formasPagCupomFiscal = formasPagCupomFiscal;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public FechamentoPedidoComercio getFechamentoPedidoComercio() {
        return fechamentoPedidoComercio;
    }

    public void setFechamentoPedidoComercio(FechamentoPedidoComercio fechamentoPedidoComercio) {
        this.fechamentoPedidoComercio = fechamentoPedidoComercio;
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
        if (!(obj instanceof PedComercioFormasPag)) {
            return false;
        }
        // Compares keys only. Two unsaved payments with the same method and amount are different
        // unless they are the same object.
        return identificador != null && identificador.equals(((PedComercioFormasPag) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The key as text, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
