/*
 * Persists a BI additional-data record made of a parameter class name, a parameter key, a Short
 * flag and a list of other DadoAdicionalBI records. That list is a self-referencing many-to-many
 * link through a join table, so one record can point to many others and be pointed to by many.
 * Equality, hashing and text come from the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "dado_adicional_bi")
public class DadoAdicionalBI implements Serializable {

    /**
     * classeParametro and chaveParametro are plain strings stored as given; nothing here checks
     * them against real classes or keys.
     */
    @Column(name = "classe_parametro")
    private String classeParametro;

    /**
     * usarCondicaoIn is a Short, so null is distinct from any number, and no range is enforced
     * here.
     */
    @Column(name = "usar_condicao_in")
    private Short usarCondicaoIn;

    @Column(name = "chave_parametro")
    private String chaveParametro;

    /**
     * This side owns the join table. Each list entry becomes a row pairing this record's key in
     * id_dado_adicional_bi with the child's key in id_dado_adicional_bi_r. No cascade is set, so
     * children must already be persisted when the parent is saved. Nothing in the mapping rules
     * out cycles, so code that walks the children recursively should track the records it has
     * visited.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "dado_adicional__dado_adicional_", joinColumns = @JoinColumn(name = "id_dado_adicional_bi"), inverseJoinColumns = @JoinColumn(name = "id_dado_adicional_bi_r"))
    private List<DadoAdicionalBI> dadoAdicionalBIFilhos = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_dado_adicional_bi")
    private Long identificador;

    public String getClasseParametro() {
        return classeParametro;
    }

    public void setClasseParametro(String classeParametro) {
        this.classeParametro = classeParametro;
    }

    public Short getUsarCondicaoIn() {
        return usarCondicaoIn;
    }

    public void setUsarCondicaoIn(Short usarCondicaoIn) {
        this.usarCondicaoIn = usarCondicaoIn;
    }

    public String getChaveParametro() {
        return chaveParametro;
    }

    public void setChaveParametro(String chaveParametro) {
        this.chaveParametro = chaveParametro;
    }

    public List<DadoAdicionalBI> getDadoAdicionalBIFilhos() {
        return dadoAdicionalBIFilhos;
    }

    /**
     * Replacing the list changes the whole set of join-table rows for this record on the next
     * flush.
     */
    public void setDadoAdicionalBIFilhos(List<DadoAdicionalBI> dadoAdicionalBIFilhos) {
        this.dadoAdicionalBIFilhos = dadoAdicionalBIFilhos;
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
        if (!(obj instanceof DadoAdicionalBI)) {
            return false;
        }
        // Equality uses only the key, so an unsaved child added twice to the list is not seen as a
        // duplicate by equals.
        return identificador != null && identificador.equals(((DadoAdicionalBI) obj).getIdentificador());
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
