/*
 * Maps one row of item_embalagem_expedicao to a JPA entity that holds a quantity of a GradeCor
 * inside an EmbalagemExpedicao. Both references are lazily loaded foreign keys. Identity for
 * equals, hashCode and toString rests only on the generated key, so until the row is persisted an
 * instance is equal only to itself.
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
@Table(name = "item_embalagem_expedicao")
public class ItemEmbalagemExpedicao implements Serializable {

    /**
     * Fetched lazily, so the GradeCor is read on first access rather than with this row, which may
     * need the loading persistence context to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem_expedicao")
    private EmbalagemExpedicao embalagemExpedicao;

    /**
     * Null on new instances; the provider fills it on persist, with the default AUTO strategy
     * choosing the generator.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_embalagem_expedicao")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public EmbalagemExpedicao getEmbalagemExpedicao() {
        return embalagemExpedicao;
    }

    public void setEmbalagemExpedicao(EmbalagemExpedicao embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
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
        if (!(obj instanceof ItemEmbalagemExpedicao)) {
            return false;
        }
        // With a null key, two distinct instances are unequal even when every other field matches;
        // after persisting, any instance with the same key is equal.
        return identificador != null && identificador.equals(((ItemEmbalagemExpedicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the Long's hash afterwards, e.g. 7 for key 7, so equal
        // keys always hash alike.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, or the text "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
