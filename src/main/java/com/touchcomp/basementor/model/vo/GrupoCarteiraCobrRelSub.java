/*
 * Maps grupo_carteira_cobr_rel_sub, an entry that wraps one lazy reference to CarteiraCobranca
 * under its own generated id. GrupoCarteiraCobrRel collects these entries through a join table.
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
@Table(name = "grupo_carteira_cobr_rel_sub")
public class GrupoCarteiraCobrRelSub implements Serializable {

    /**
     * Loaded on first access, which needs an open persistence context. Nothing cascades, so the
     * CarteiraCobranca must already exist when this entry is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_carteira_cobr_rel_sub")
    private Long identificador;

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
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
        if (!(obj instanceof GrupoCarteiraCobrRelSub)) {
            return false;
        }
        // Two entries that point to the same CarteiraCobranca are still unequal if their ids
        // differ.
        return identificador != null && identificador.equals(((GrupoCarteiraCobrRelSub) obj).getIdentificador());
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
