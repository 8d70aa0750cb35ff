/*
 * Persists one line of a ReinfR2060 header: an economic activity code with its gross revenue and
 * contribution amounts. The line owns the foreign key to its header, so an item added to the
 * header's itens list is linked only when r2060 is also set here. Equality rests on the generated
 * key.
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
@Table(name = "reinf_r2060_item")
public class ReinfR2060Item implements Serializable {

    /**
     * Owning side of ReinfR2060.itens. If it is left null, the row is saved with a null id_r2060
     * and does not show up in any header's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_r2060")
    private ReinfR2060 r2060;

    /**
     * Many items may share one activity code, and this class does not apply that code's rate to
     * the amounts.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reinf_cod_ativ_economica")
    private ReinfCodAtividadeEconomica codAtividadeEconomica;

    /**
     * A nullable Double. Nothing here rounds or validates it, and the header total is not updated
     * when it changes.
     */
    @Column(name = "valor_receita_bruta")
    private Double valorReceitaBruta;

    @Column(name = "valor_contrib_prev")
    private Double valorContribPrev;

    @Id
    @GeneratedValue
    @Column(name = "id_reinf_r2060_item")
    private Long identificador;

    public ReinfR2060 getR2060() {
        return r2060;
    }

    public void setR2060(ReinfR2060 r2060) {
        this.r2060 = r2060;
    }

    public Double getValorContribPrev() {
        return valorContribPrev;
    }

    public void setValorContribPrev(Double valorContribPrev) {
        this.valorContribPrev = valorContribPrev;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ReinfCodAtividadeEconomica getCodAtividadeEconomica() {
        return codAtividadeEconomica;
    }

    public void setCodAtividadeEconomica(ReinfCodAtividadeEconomica codAtividadeEconomica) {
        this.codAtividadeEconomica = codAtividadeEconomica;
    }

    public Double getValorReceitaBruta() {
        return valorReceitaBruta;
    }

    public void setValorReceitaBruta(Double valorReceitaBruta) {
        this.valorReceitaBruta = valorReceitaBruta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfR2060Item)) {
            return false;
        }
        // Items with equal amounts and codes still differ unless their non-null keys match.
        return identificador != null && identificador.equals(((ReinfR2060Item) obj).getIdentificador());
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
