/*
 * Maps one row of item_cont_sindical_evento, linking a TipoCalculoEvento to an EsocContSindical
 * through two lazily loaded foreign keys, with a generated Long key. Equality, hashing and the
 * text form depend only on that key, so two instances count as the same row even when their links
 * differ.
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
@Table(name = "item_cont_sindical_evento")
public class ItemContSindicalEvento implements Serializable {

    /**
     * Lazy: the TipoCalculoEvento is fetched on first access, which in Hibernate needs the loading
     * session to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_con_sindical")
    private EsocContSindical esocConSindical;

    @Id
    @GeneratedValue
    @Column(name = "id_item_cont_sindical_evento")
    private Long identificador;

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public EsocContSindical getEsocConSindical() {
        return esocConSindical;
    }

    public void setEsocConSindical(EsocContSindical esocConSindical) {
        this.esocConSindical = esocConSindical;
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
        if (!(obj instanceof ItemContSindicalEvento)) {
            return false;
        }
        // An instance whose key is still null equals only itself, so two unsaved items never
        // match. Two loads of row 7 do match. The other side's key is read through its getter, so
        // a lazy proxy reports its real key.
        return identificador != null && identificador.equals(((ItemContSindicalEvento) obj).getIdentificador());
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
