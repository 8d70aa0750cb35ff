/*
 * Maps a folha complementar period together with the Rubricas1200 entries linked to it through a
 * join table. A second list, rubricas1210, exists only in memory. Identity is the generated id, as
 * in the sibling entities.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "folha_complementar_periodo")
public class FolhaComplementarPeriodo implements Serializable {

    /**
     * Many-to-many through folha_complemen_rubricas1200 with no cascade: linked Rubricas1200 rows
     * must already exist. The field is not initialised, so a new instance returns null until a
     * list is set or loaded.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "folha_complemen_rubricas1200", joinColumns = @JoinColumn(name = "id_folha_complementar_periodo"), inverseJoinColumns = @JoinColumn(name = "id_rubricas1200_r"))
    private List<Rubricas1200> rubricas1200;

    /**
     * Transient raw List, never stored. It starts null and is null again on every instance loaded
     * from the database.
     */
    @Transient
    private List rubricas1210;

    @Id
    @GeneratedValue
    @Column(name = "id_folha_complementar_periodo")
    private Long identificador;

    public List<Rubricas1200> getRubricas1200() {
        return rubricas1200;
    }

    public void setRubricas1200(List<Rubricas1200> rubricas1200) {
        this.rubricas1200 = rubricas1200;
    }

    public List getRubricas1210() {
        return rubricas1210;
    }

    public void setRubricas1210(List rubricas1210) {
        this.rubricas1210 = rubricas1210;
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
        if (!(obj instanceof FolhaComplementarPeriodo)) {
            return false;
        }
        // A null id matches nothing but the same instance.
        return identificador != null && identificador.equals(((FolhaComplementarPeriodo) obj).getIdentificador());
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
