/*
 * Persistence mapping for table parametrizacao_ctb_com_prod_sub. Each row links one
 * ParametrizacaoCtbComProd to one SubEspecie under a generated Long key. Both links are lazy
 * many-to-one references whose foreign keys sit in this table. Equality, hashing and text output
 * all rest on the key alone.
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
@Table(name = "parametrizacao_ctb_com_prod_sub")
public class ParametrizacaoCtbComProdSub implements Serializable {

    /**
     * Lazy, so the parent row is fetched on first access, and that access needs an open
     * persistence context. The foreign key is held here, so setting this field is what stores the
     * link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_parametrizacao_ctb_com_prod")
    private ParametrizacaoCtbComProd parametrizacaoCtbComProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subespecie")
    private SubEspecie subespecie;

    /**
     * Stays null until the provider assigns a value on persist, because no strategy or value is
     * given here.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_ctb_com_prod_")
    private Long identificador;

    public ParametrizacaoCtbComProd getParametrizacaoCtbComProd() {
        return parametrizacaoCtbComProd;
    }

    public void setParametrizacaoCtbComProd(ParametrizacaoCtbComProd parametrizacaoCtbComProd) {
        this.parametrizacaoCtbComProd = parametrizacaoCtbComProd;
    }

    public SubEspecie getSubespecie() {
        return subespecie;
    }

    public void setSubespecie(SubEspecie subespecie) {
        this.subespecie = subespecie;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        // Two unsaved instances, both with a null key, are equal only when they are the same
        // object. Otherwise both keys must match, so two separate loads of key 7 compare equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoCtbComProdSub)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParametrizacaoCtbComProdSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the Long's hash once it is set, so saved rows that are
        // equal hash alike.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved row prints the text "null", and key 42 prints "42".
        return String.valueOf(identificador);
    }
}
