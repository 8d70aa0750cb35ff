/*
 * Persists a named IndiceEconomico together with its LinhasIndiceEconomico rows, which it owns
 * through a cascaded one-to-many. The lines load lazily and sorted by their indice property.
 * Equality and hashing rest only on the generated identificador.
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
import javax.persistence.OrderBy;
import javax.persistence.Table;

@Entity
@Table(name = "indice_economico")
public class IndiceEconomico implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_indice_economico")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * mappedBy makes the indiceEconomico field of each LinhasIndiceEconomico the owner of the
     * foreign key, so a line added here must also point back to this index to be linked; cascade
     * ALL saves and deletes lines with it, and orphanRemoval deletes a line dropped from the list
     * on flush.
     */
    @OneToMany(mappedBy = "indiceEconomico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @OrderBy("indice")
    private List<LinhasIndiceEconomico> linhas;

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

    public List<LinhasIndiceEconomico> getLinhas() {
        return linhas;
    }

    public void setLinhas(List<LinhasIndiceEconomico> linhas) {
        this.linhas = linhas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndiceEconomico)) {
            return false;
        }
        // Only a non-null, equal identificador on both sides makes two instances equal.
        return identificador != null && identificador.equals(((IndiceEconomico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows descricao, or "" when it is null.
        return descricao == null ? "" : descricao;
    }
}
