/*
 * Maps a row that pairs an ItemExportacaoImportacao with a file-type code held as a Short, keyed
 * by a generated identifier. The item loads lazily, and equality, hashing and text all depend only
 * on that identifier.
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
@Table(name = "modelo_exportacao_importacao")
public class ModeloExportacaoImportacao implements Serializable {

    /**
     * Lazy many-to-one through id_item_exportacao_importacao; several rows here may share one
     * item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_exportacao_importacao")
    private ItemExportacaoImportacao itemExportacaoImportacao;

    /**
     * Nullable Short, so an unset type reads back as null, and unboxing it to short would throw
     * NullPointerException.
     */
    @Column(name = "tipo_arquivo")
    private Short tipoArquivo;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_exportacao_importacao")
    private Long identificador;

    public ItemExportacaoImportacao getItemExportacaoImportacao() {
        return itemExportacaoImportacao;
    }

    public void setItemExportacaoImportacao(ItemExportacaoImportacao itemExportacaoImportacao) {
        this.itemExportacaoImportacao = itemExportacaoImportacao;
    }

    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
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
        if (!(obj instanceof ModeloExportacaoImportacao)) {
            return false;
        }
        // A null key never equals another instance, so two unsaved rows with the same item and
        // type still differ.
        return identificador != null && identificador.equals(((ModeloExportacaoImportacao) obj).getIdentificador());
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
