/*
 * JPA entity for the reducao_z table with a generated identificador, a contadorCrz counter column
 * and a lazy many-to-many link to LivroFiscal rows; equality and hashing rest on the identificador
 * alone.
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

@Entity
@Table(name = "reducao_z")
public class ReducaoZ implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_reducao_z")
    private Long identificador;

    @Column(name = "contador_crz")
    private Integer contadorCrz;

    /**
     * Links are stored in the reducao_z_livros_fiscais join table; with no cascade, linked
     * LivroFiscal rows must already be persistent, and deleting this row leaves them in place.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "reducao_z_livros_fiscais", joinColumns = @JoinColumn(name = "id_reducao_z"), inverseJoinColumns = @JoinColumn(name = "id_livro_fiscal"))
    private List<LivroFiscal> livrosFiscais;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to an instance with the same non-null identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReducaoZ)) {
            return false;
        }
        return identificador != null && identificador.equals(((ReducaoZ) obj).getIdentificador());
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
