/*
 * Maps table item_alocador_tomador_servico as a JPA entity that joins one MovimentoFolha to one
 * AlocadorTomadorServico under a generated key. Each reference is a lazy many-to-one through its
 * own id column. They are independent nullable foreign keys, and nothing here checks that both are
 * set. Equality and hashing depend only on the key.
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
@Table(name = "item_alocador_tomador_servico")
public class ItemAlocadorTomadorServico implements Serializable {

    /**
     * Lazy, so the MovimentoFolha row is read only when first dereferenced.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    @Id
    @GeneratedValue
    @Column(name = "id_item_alocador_tomador_servic")
    private Long identificador;

    /**
     * The field name is not the column stem, so JPQL queries must use alocadorTomador while SQL
     * uses id_alocador_tomador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_alocador_tomador")
    private AlocadorTomadorServico alocadorTomador;

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AlocadorTomadorServico getAlocadorTomador() {
        return alocadorTomador;
    }

    public void setAlocadorTomador(AlocadorTomadorServico alocadorTomador) {
        this.alocadorTomador = alocadorTomador;
    }

    /**
     * True for the same object, or for another instance of this class (proxy subclasses included)
     * with the same non-null key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemAlocadorTomadorServico)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemAlocadorTomadorServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Key only, as text; it reads "null" until the row is persisted.
        return String.valueOf(identificador);
    }
}
