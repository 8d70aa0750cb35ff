/*
 * Persists one entry of an InfAdicionalPessoa, tied to a ModeloFichaTecnica and owning a list of
 * ItemInfAdicionalPesInf. It sits in the middle of a three-level tree: InfAdicionalPessoa cascades
 * to these rows, and these rows cascade to their items. Identity rests on the generated
 * identificador.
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
@Table(name = "inf_adicional_pes_inf")
public class InfAdicionalPesInf implements Serializable {

    /**
     * Not cascaded, so saving or deleting this row leaves the ModeloFichaTecnica untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFicha;

    /**
     * The owning side of InfAdicionalPessoa.infAdicionalPesInf: this field, not that list, writes
     * id_inf_adicional_pessoa, so set it whenever the row is added to the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inf_adicional_pessoa")
    private InfAdicionalPessoa infAdicionalPessoa;

    /**
     * The infAdicionalPesInf field of each item owns the key; cascade ALL saves and deletes items
     * with this row, orphanRemoval deletes items dropped from the list, and the list starts null
     * on a new instance.
     */
    @OneToMany(mappedBy = "infAdicionalPesInf", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemInfAdicionalPesInf> itemInfAdicionalPesInf;

    @Id
    @GeneratedValue
    @Column(name = "id_inf_adicional_pes_inf")
    private Long identificador;

    public InfAdicionalPessoa getInfAdicionalPessoa() {
        return infAdicionalPessoa;
    }

    public void setInfAdicionalPessoa(InfAdicionalPessoa infAdicionalPessoa) {
        this.infAdicionalPessoa = infAdicionalPessoa;
    }

    public List<ItemInfAdicionalPesInf> getItemInfAdicionalPesInf() {
        return itemInfAdicionalPesInf;
    }

    public void setItemInfAdicionalPesInf(List<ItemInfAdicionalPesInf> itemInfAdicionalPesInf) {
        this.itemInfAdicionalPesInf = itemInfAdicionalPesInf;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFicha() {
        return modeloFicha;
    }

    public void setModeloFicha(ModeloFichaTecnica modeloFicha) {
        this.modeloFicha = modeloFicha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfAdicionalPesInf)) {
            return false;
        }
        // Only a shared non-null identificador makes two instances equal.
        return identificador != null && identificador.equals(((InfAdicionalPesInf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the id has been generated.
        return String.valueOf(identificador);
    }
}
