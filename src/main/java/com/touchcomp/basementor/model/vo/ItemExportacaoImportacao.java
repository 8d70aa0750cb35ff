/*
 * Describes one item as a row of item_exportacao_importacao. It holds a class name, an attribute
 * name and its full path, an XML tag, two integer fields, a list of WhereExpImp entries and a list
 * of child items of this same type. Children are other rows of this table reached through a join
 * table, so items can nest to any depth or share children. Because both lists are lazy, each level
 * is loaded only when accessed. Identity for equals, hashCode and toString is the generated key
 * only.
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
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_exportacao_importacao")
public class ItemExportacaoImportacao implements Serializable {

    @Column(name = "classe")
    private String classe;

    /**
     * Stored in item_exportacao_where_exp_imp, with one row per pair of this item's key and a
     * WhereExpImp key.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_exportacao_where_exp_imp", joinColumns = @JoinColumn(name = "id_item_exportacao_importacao"), inverseJoinColumns = @JoinColumn(name = "id_where_exp_imp_r"))
    private List<WhereExpImp> whereExpImp;

    /**
     * Self-reference: child items are rows of this same table, linked through
     * item_exportacao_item_exp_imp, where id_item_exportacao_importaca_r holds the child's key.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_exportacao_item_exp_imp", joinColumns = @JoinColumn(name = "id_item_exportacao_importacao"), inverseJoinColumns = @JoinColumn(name = "id_item_exportacao_importaca_r"))
    private List<ItemExportacaoImportacao> itemExpImp;

    @Column(name = "tipo_acao_registro")
    private Integer tipoAcaoRegistro;

    /**
     * Integer rather than boolean, so it may be null or any int value; nothing here checks it.
     */
    @Column(name = "is_entity")
    private Integer isEntity;

    @Column(name = "atributo")
    private String atributo;

    @Lob
    @Column(name = "xml_tag")
    private String xmlTag;

    @Column(name = "full_path_atributo")
    private String fullPathAtributo;

    @Id
    @GeneratedValue
    @Column(name = "id_item_exportacao_importacao")
    private Long identificador;

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public List<WhereExpImp> getWhereExpImp() {
        return whereExpImp;
    }

    public void setWhereExpImp(List<WhereExpImp> whereExpImp) {
        this.whereExpImp = whereExpImp;
    }

    public List<ItemExportacaoImportacao> getItemExpImp() {
        return itemExpImp;
    }

    /**
     * Keeps the caller's list as is, with no copy, so later edits to that list show through this
     * entity.
     */
    public void setItemExpImp(List<ItemExportacaoImportacao> itemExpImp) {
        this.itemExpImp = itemExpImp;
    }

    public Integer getTipoAcaoRegistro() {
        return tipoAcaoRegistro;
    }

    public void setTipoAcaoRegistro(Integer tipoAcaoRegistro) {
        this.tipoAcaoRegistro = tipoAcaoRegistro;
    }

    public Integer getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(Integer isEntity) {
        this.isEntity = isEntity;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public String getXmlTag() {
        return xmlTag;
    }

    public void setXmlTag(String xmlTag) {
        this.xmlTag = xmlTag;
    }

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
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
        if (!(obj instanceof ItemExportacaoImportacao)) {
            return false;
        }
        // Two items describing the same class and attribute are unequal if their keys differ, so
        // comparing by content needs explicit field checks.
        return identificador != null && identificador.equals(((ItemExportacaoImportacao) obj).getIdentificador());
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
