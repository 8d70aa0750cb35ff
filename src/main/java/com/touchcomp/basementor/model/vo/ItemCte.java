/*
 * Maps one row of item_cte as a JPA entity linking a Cte to a ComponenteFrete, with a Double valor
 * and a Short informarManualmente that callers fill; nothing here computes or checks either value.
 * Both links are lazy many-to-one columns, so a getter may return a placeholder that is loaded on
 * first use and needs the persistence context still open. Identity is the generated identificador
 * alone.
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
@Table(name = "item_cte")
public class ItemCte implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_componente_frete")
    private ComponenteFrete componenteFrete;

    @Column(name = "informar_manualmente")
    private Short informarManualmente;

    @Column(name = "valor")
    private Double valor;

    /**
     * Null until the provider assigns it on persist, using the default AUTO generation strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_cte")
    private Long identificador;

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public Short getInformarManualmente() {
        return informarManualmente;
    }

    public void setInformarManualmente(Short informarManualmente) {
        this.informarManualmente = informarManualmente;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof ItemCte)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null and the Long's hash afterwards, so
        // an instance put in a HashSet before saving is looked up in the wrong bucket once it is
        // saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
