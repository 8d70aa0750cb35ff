/*
 * Maps one row of item_cte_doc_ant, tying a ComponenteFrete and a valor to a DocAntTransporteCTe
 * through two lazy many-to-one columns. valor is a boxed Double that stays null until set, so code
 * that unboxes it must check for null first.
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
@Table(name = "item_cte_doc_ant")
public class ItemCteDocAnt implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_componente_frete")
    private ComponenteFrete componenteFrete;

    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_doc_ant_transporte_c_te")
    private DocAntTransporteCTe docAntTransporteCTe;

    @Id
    @GeneratedValue
    @Column(name = "id_item_cte_doc_ant")
    private Long identificador;

    public ComponenteFrete getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(ComponenteFrete componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public DocAntTransporteCTe getDocAntTransporteCTe() {
        return docAntTransporteCTe;
    }

    public void setDocAntTransporteCTe(DocAntTransporteCTe docAntTransporteCTe) {
        this.docAntTransporteCTe = docAntTransporteCTe;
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
        if (!(obj instanceof ItemCteDocAnt)) {
            return false;
        }
        // A null identificador makes this false even against an identical-looking object, so
        // unsaved items equal only themselves; instanceof admits subclasses such as provider
        // proxies, and the other side's id is read through its getter.
        return identificador != null && identificador.equals(((ItemCteDocAnt) obj).getIdentificador());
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
