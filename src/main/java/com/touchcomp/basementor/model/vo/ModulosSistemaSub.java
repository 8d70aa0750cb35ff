/*
 * Maps one row of the modulos_sistema_sub table, which holds a lazy many-to-one reference to a
 * ModuloSistema plus a generated Long key. Many rows can point at one module through
 * id_modulo_sistema. Equality, hashing and the text form use only the key.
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
@Table(name = "modulos_sistema_sub")
public class ModulosSistemaSub implements Serializable {

    /**
     * Owning side of the link; setting it here is what writes id_modulo_sistema.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modulo_sistema")
    private ModuloSistema moduloSistema;

    @Id
    @GeneratedValue
    @Column(name = "id_modulos_sistema_sub")
    private Long identificador;

    public ModuloSistema getModuloSistema() {
        return moduloSistema;
    }

    public void setModuloSistema(ModuloSistema moduloSistema) {
        this.moduloSistema = moduloSistema;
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
        if (!(obj instanceof ModulosSistemaSub)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModulosSistemaSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the key is null and the Long hash after persist, so the hash of a new
        // instance changes once it is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
