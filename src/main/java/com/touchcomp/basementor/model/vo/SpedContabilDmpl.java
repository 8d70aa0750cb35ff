/*
 * Groups a list of SpedContabilFatoContabil rows, exposed as registroJ215, under one SpedContabil
 * record. The facts own the foreign key through their spedContabilDmpl field and are cascaded and
 * orphan-removed with this entity. Equality and hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "sped_contabil_dmpl")
public class SpedContabilDmpl implements Serializable {

    /**
     * Owning side of the link to SpedContabil through the id_sped_contabil column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_contabil")
    private SpedContabil spedContabil;

    /**
     * Null on a new instance until set or loaded. A fact added here is joined only if its
     * spedContabilDmpl points back at this entity, and one removed from the list is deleted on
     * flush.
     */
    @OneToMany(mappedBy = "spedContabilDmpl", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedContabilFatoContabil> registroJ215;

    @Id
    @GeneratedValue
    @Column(name = "id_sped_contabil_dmpl")
    private Long identificador;

    public SpedContabil getSpedContabil() {
        return spedContabil;
    }

    public void setSpedContabil(SpedContabil spedContabil) {
        this.spedContabil = spedContabil;
    }

    public List<SpedContabilFatoContabil> getRegistroJ215() {
        return registroJ215;
    }

    public void setRegistroJ215(List<SpedContabilFatoContabil> registroJ215) {
        this.registroJ215 = registroJ215;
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
        if (!(obj instanceof SpedContabilDmpl)) {
            return false;
        }
        return identificador != null && identificador.equals(((SpedContabilDmpl) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the entity is saved, and otherwise the id's digits.
        return String.valueOf(identificador);
    }
}
