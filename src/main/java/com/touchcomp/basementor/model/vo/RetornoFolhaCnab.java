/*
 * Maps a retorno_folha_cnab row that holds only a generated identificador and a cascaded list of
 * ItemRemessaFolhaCnab entries. The retornoFolhaCnab property on each entry owns the foreign key.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "retorno_folha_cnab")
public class RetornoFolhaCnab implements Serializable {

    /**
     * With cascade ALL and orphanRemoval, deleting this header, or dropping an entry from the
     * list, deletes the ItemRemessaFolhaCnab row. The list is null on a new instance until one is
     * set or loaded.
     */
    @OneToMany(mappedBy = "retornoFolhaCnab", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab;

    @Id
    @GeneratedValue
    @Column(name = "id_retorno_folha_cnab")
    private Long identificador;

    public List<ItemRemessaFolhaCnab> getItemRemessaFolhaCnab() {
        return itemRemessaFolhaCnab;
    }

    public void setItemRemessaFolhaCnab(List<ItemRemessaFolhaCnab> itemRemessaFolhaCnab) {
        this.itemRemessaFolhaCnab = itemRemessaFolhaCnab;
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
        if (!(obj instanceof RetornoFolhaCnab)) {
            return false;
        }
        // Since the header has no other mapped state, two unsaved instances can only be equal when
        // they are the same object; after saving, ids 9 and 9 match.
        return identificador != null && identificador.equals(((RetornoFolhaCnab) obj).getIdentificador());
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
