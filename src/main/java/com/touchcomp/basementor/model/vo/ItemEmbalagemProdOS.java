/*
 * Entity for item_embalagem_prod_os that carries only its generated key and a lazily loaded link
 * to one EmbalagemProducaoOS through the id_embalagem_producao_os column. Equality, hash and text
 * form all come from the key alone.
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
@Table(name = "item_embalagem_prod_os")
public class ItemEmbalagemProdOS implements Serializable {

    /**
     * Many rows may point to the same EmbalagemProducaoOS; the reference is fetched only when
     * first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem_producao_os")
    private EmbalagemProducaoOS embalagemProducaoOS;

    @Id
    @GeneratedValue
    @Column(name = "id_item_embalagem_prod_os")
    private Long identificador;

    public EmbalagemProducaoOS getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(EmbalagemProducaoOS embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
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
        if (!(obj instanceof ItemEmbalagemProdOS)) {
            return false;
        }
        // Compares keys with Long.equals, so a second instance carrying the same stored key, e.g.
        // loaded in another session, counts as equal.
        return identificador != null && identificador.equals(((ItemEmbalagemProdOS) obj).getIdentificador());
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
