/*
 * Maps categoria_sefip as a JPA entity with a generated key, a text code and a lazy many-to-one
 * link to a TipoAposentadoria. Equality and hashing depend only on the key. The text form is the
 * code, with an empty string when none is set.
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
@Table(name = "categoria_sefip")
public class CategoriaSefip implements Serializable {

    /**
     * Kept as text, so any leading zeros in the code survive.
     */
    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_categoria_sefip")
    private Long identificador;

    /**
     * Foreign key id_tipo_aposentadoria; it is fetched lazily, so loading a category does not load
     * this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_aposentadoria")
    private TipoAposentadoria tipoAposentadoria;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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
        if (!(obj instanceof CategoriaSefip)) {
            return false;
        }
        // Only the key decides equality; two categories with the same code but different keys
        // differ.
        return identificador != null && identificador.equals(((CategoriaSefip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key, so the hash changes once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the code, or an empty string when it is null.
        return codigo == null ? "" : codigo;
    }
}
