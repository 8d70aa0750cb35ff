/*
 * Persists a standalone row holding a single producao String and a generated key, with no links to
 * other entities. Identity depends on the key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "item_saneam_dados_colabo_libera")
public class ItemSaneamentoDadosColaboradorLiberados implements Serializable {

    /**
     * Nullable String in the producao column.
     */
    @Column(name = "producao")
    private String producao;

    /**
     * Null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_sanea_dados_colab_liber")
    private Long identificador;

    public String getProducao() {
        return producao;
    }

    public void setProducao(String producao) {
        this.producao = producao;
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
        if (!(obj instanceof ItemSaneamentoDadosColaboradorLiberados)) {
            return false;
        }
        // False whenever this key is null, so unsaved rows equal only themselves.
        return identificador != null && identificador.equals(((ItemSaneamentoDadosColaboradorLiberados) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, not producao, so two rows with the same producao print
        // differently.
        return String.valueOf(identificador);
    }
}
