/*
 * Maps a row of classe_modelo_bi that ties a class name held in classe to a lazily loaded
 * BusinessIntelligence object and to three lists of BI nodes: selection, ordering and condition.
 * Each list lives in its own join table keyed by id_classe_modelo_bi, so the many-to-many mapping
 * lets the same node rows be linked from several models. All four references load on first access.
 * Equality, hashing and toString use only the generated id.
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
@Table(name = "classe_modelo_bi")
public class ClasseModeloBI implements Serializable {

    @Column(name = "classe")
    private String classe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence_objeto")
    private BusinessIntelligence businessIntelligenceObjetos;

    /**
     * Join table classe_modelo_b_nodos_selecao pairs this model's id with CheckNodeBI ids in
     * column id_check_node_bi_r.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "classe_modelo_b_nodos_selecao", joinColumns = @JoinColumn(name = "id_classe_modelo_bi"), inverseJoinColumns = @JoinColumn(name = "id_check_node_bi_r"))
    private List<CheckNodeBI> nodosSelecao;

    /**
     * Ordering nodes sit in join table classe_modelo_b_nodos_ordenacao, referenced through column
     * id_order_node_bi_r.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "classe_modelo_b_nodos_ordenacao", joinColumns = @JoinColumn(name = "id_classe_modelo_bi"), inverseJoinColumns = @JoinColumn(name = "id_order_node_bi_r"))
    private List<OrderNodeBI> nodosOrdenacao;

    /**
     * Condition nodes come from WhereNodeBI rows through classe_modelo_b_nodos_condicao and column
     * id_where_node_bi_r.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "classe_modelo_b_nodos_condicao", joinColumns = @JoinColumn(name = "id_classe_modelo_bi"), inverseJoinColumns = @JoinColumn(name = "id_where_node_bi_r"))
    private List<WhereNodeBI> nodosCondicao;

    @Id
    @GeneratedValue
    @Column(name = "id_classe_modelo_bi")
    private Long identificador;

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public BusinessIntelligence getBusinessIntelligenceObjetos() {
        return businessIntelligenceObjetos;
    }

    public void setBusinessIntelligenceObjetos(BusinessIntelligence businessIntelligenceObjetos) {
        this.businessIntelligenceObjetos = businessIntelligenceObjetos;
    }

    public List<CheckNodeBI> getNodosSelecao() {
        return nodosSelecao;
    }

    /**
     * The list passed in is stored by reference, so later changes made by the caller through that
     * same list show up in this entity's collection.
     */
    public void setNodosSelecao(List<CheckNodeBI> nodosSelecao) {
        this.nodosSelecao = nodosSelecao;
    }

    public List<OrderNodeBI> getNodosOrdenacao() {
        return nodosOrdenacao;
    }

    public void setNodosOrdenacao(List<OrderNodeBI> nodosOrdenacao) {
        this.nodosOrdenacao = nodosOrdenacao;
    }

    public List<WhereNodeBI> getNodosCondicao() {
        return nodosCondicao;
    }

    public void setNodosCondicao(List<WhereNodeBI> nodosCondicao) {
        this.nodosCondicao = nodosCondicao;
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
        if (!(obj instanceof ClasseModeloBI)) {
            return false;
        }
        // Only the id is compared; classe, the linked object and all three node lists are ignored.
        return identificador != null && identificador.equals(((ClasseModeloBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before one is generated.
        return String.valueOf(identificador);
    }
}
