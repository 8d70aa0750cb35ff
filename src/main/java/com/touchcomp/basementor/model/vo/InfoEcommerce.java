/*
 * Maps a JPA entity to table info_ecommerce with two free-text columns, sku and uri_resource, plus
 * a generated Long key that alone drives equals, hashCode and toString.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "info_ecommerce")
public class InfoEcommerce implements Serializable {

    /**
     * Stored as given, with no format or length checked in this class.
     */
    @Column(name = "sku")
    private String sku;

    @Column(name = "uri_resource")
    private String uriResource;

    @Id
    @GeneratedValue
    @Column(name = "id_info_ecommerce")
    private Long identificador;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUriResource() {
        return uriResource;
    }

    public void setUriResource(String uriResource) {
        this.uriResource = uriResource;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Identity is by key only: two rows with the same sku but different identificador values are
     * unequal, and a null key matches nothing but the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoEcommerce)) {
            return false;
        }
        return identificador != null && identificador.equals(((InfoEcommerce) obj).getIdentificador());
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
