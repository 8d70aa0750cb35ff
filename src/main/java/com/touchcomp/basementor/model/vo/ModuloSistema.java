/*
 * Maps one row of the modulo_sistema table, which places a NodoModulo under a ClassificacaoModulo
 * through two lazy many-to-one columns under a generated Long key. ModulosSistemaSub rows point
 * back at this entity, so one module can have many sub rows. Identity, hashing and the text form
 * rest only on the key.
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
@Table(name = "modulo_sistema")
public class ModuloSistema implements Serializable {

    /**
     * Joined through id_nodo_mod_child and loaded only when first read; it may be null if the
     * column is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nodo_mod_child")
    private NodoModulo nodoModChild;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_modulo")
    private ClassificacaoModulo classificacaoModulo;

    @Id
    @GeneratedValue
    @Column(name = "id_modulo_sistema")
    private Long identificador;

    public NodoModulo getNodoModChild() {
        return nodoModChild;
    }

    public void setNodoModChild(NodoModulo nodoModChild) {
        this.nodoModChild = nodoModChild;
    }

    public ClassificacaoModulo getClassificacaoModulo() {
        return classificacaoModulo;
    }

    public void setClassificacaoModulo(ClassificacaoModulo classificacaoModulo) {
        this.classificacaoModulo = classificacaoModulo;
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
        if (!(obj instanceof ModuloSistema)) {
            return false;
        }
        // A null identifier on this side returns false even if the other side's key is also null;
        // only the same reference counts as equal then.
        return identificador != null && identificador.equals(((ModuloSistema) obj).getIdentificador());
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
