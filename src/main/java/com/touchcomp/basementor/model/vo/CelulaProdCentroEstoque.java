/*
 * Maps celula_prod_centro_estoque as a JPA entity holding a generated key, a lazy many-to-one link
 * to a CentroEstoque and a Short flag named utilizarReq. The accessors pass values through
 * unchanged. Equality and hashing rest on the key alone, so several rows pointing to the same
 * CentroEstoque remain distinct.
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
@Table(name = "celula_prod_centro_estoque")
public class CelulaProdCentroEstoque implements Serializable {

    /**
     * Foreign key id_centro_estoque. Lazy fetch keeps the CentroEstoque row unloaded until the
     * reference is used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * No default is given, so the flag is null on a new instance until set.
     */
    @Column(name = "utilizar_req")
    private Short utilizarReq;

    @Id
    @GeneratedValue
    @Column(name = "id_celula_prod_centro_estoque")
    private Long identificador;

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Short getUtilizarReq() {
        return utilizarReq;
    }

    public void setUtilizarReq(Short utilizarReq) {
        this.utilizarReq = utilizarReq;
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
        if (!(obj instanceof CelulaProdCentroEstoque)) {
            return false;
        }
        // Neither the linked CentroEstoque nor the flag takes part in the comparison; only
        // matching non-null keys make distinct instances equal.
        return identificador != null && identificador.equals(((CelulaProdCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and the key's hash afterwards, so the value changes on
        // first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, for example "21", or "null" before one is generated.
        return String.valueOf(identificador);
    }
}
