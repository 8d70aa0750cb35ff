/*
 * Maps one row of celula_produtiva to an entity with a generated identifier, a description, a
 * lazily loaded cost centre and a many-to-many list of CelulaProdCentroEstoque rows reached
 * through a join table. Identity is the database identifier alone: equals and hashCode read only
 * identificador, so two objects for the same row compare equal whatever their other fields hold.
 * toString shows the description, or an empty string when it is null.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "celula_produtiva")
public class CelulaProdutiva implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_celula_produtiva")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * The list has no initializer, so on a new instance the getter returns null until
     * setCentroEstoque is called or the provider loads it; the join table pairs
     * id_celula_produtiva with id_celula_prod_centro_estoqu_r.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "celula_produtiv_centro_estoque", joinColumns = @JoinColumn(name = "id_celula_produtiva"), inverseJoinColumns = @JoinColumn(name = "id_celula_prod_centro_estoqu_r"))
    private List<CelulaProdCentroEstoque> centroEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<CelulaProdCentroEstoque> getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(List<CelulaProdCentroEstoque> centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CelulaProdutiva)) {
            return false;
        }
        // Unsaved objects have a null identifier and so equal only themselves; hashCode is then 0
        // and changes once an identifier is assigned.
        return identificador != null && identificador.equals(((CelulaProdutiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
