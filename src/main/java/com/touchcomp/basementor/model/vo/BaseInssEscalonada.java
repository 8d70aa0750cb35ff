/*
 * Maps base_inss_escalonada. The only data it holds is a lazy link to a MovimentoFolha. Instances
 * are identified by the generated identificador, which drives equals, hashCode and toString.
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
@Table(name = "base_inss_escalonada")
public class BaseInssEscalonada implements Serializable {

    /**
     * Lazy many-to-one: the MovimentoFolha row is fetched on first access, which may need the
     * persistence context to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    @Id
    @GeneratedValue
    @Column(name = "id_base_inss_escalonada")
    private Long identificador;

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

    /**
     * The same reference, or the same non-null key, counts as equal. New instances with null keys
     * never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseInssEscalonada)) {
            return false;
        }
        return identificador != null && identificador.equals(((BaseInssEscalonada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
