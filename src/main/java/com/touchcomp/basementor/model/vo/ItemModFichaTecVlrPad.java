/*
 * JPA entity for table item_mod_ficha_tec_vlr_pad. Each row is one text value in the valoresPadrao
 * list of an ItemModeloFichaTecnica, which saves and deletes these rows through cascade and orphan
 * removal.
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
@Table(name = "item_mod_ficha_tec_vlr_pad")
public class ItemModFichaTecVlrPad implements Serializable {

    /**
     * Owning side of the valoresPadrao mapping; the parent list only mirrors this column. A value
     * added to that list without setting this field is saved with a null
     * id_item_modelo_ficha_tecnica.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_modelo_ficha_tecnica")
    private ItemModeloFichaTecnica itemModeloFichaTecnica;

    /**
     * Stored as text even though the parent item holds numeric limits; no conversion happens here.
     */
    @Column(name = "valor")
    private String valor;

    @Id
    @GeneratedValue
    @Column(name = "id_item_mod_ficha_tec_vlr_pad")
    private Long identificador;

    public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
        return itemModeloFichaTecnica;
    }

    public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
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
        if (!(obj instanceof ItemModFichaTecVlrPad)) {
            return false;
        }
        // Null ids never match, so new values compare unequal.
        return identificador != null && identificador.equals(((ItemModFichaTecVlrPad) obj).getIdentificador());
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
