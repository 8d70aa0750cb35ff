/*
 * Maps table modelo_fiscal_icmsst_item, a row with a description, an ICMS rate, a default
 * discount, a change index and several Short settings. Five many-to-many link tables tie each row
 * to CNAE, Ncm, IncidenciaIcms, CategoriaSt and CategoriaPessoa records. All five collections are
 * lazy, so each is read from its link table only when it is first touched inside an open
 * persistence context. Equality and hashing use only the generated identificador, and toString
 * shows the description.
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
@Table(name = "modelo_fiscal_icmsst_item")
public class ModeloFiscalICMSSTItem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal_icmsst_item")
    private Long identificador;

    /**
     * Has no initializer, so a new item holds null here until setInativo is called.
     */
    @Column(name = "inativo")
    private Short inativo;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "desconto_padrao")
    private Double descontoPadrao;

    @Column(name = "indice_alteracao")
    private Double indiceAlteracao;

    /**
     * Each row of modelo_fiscal_icmsst_item_cnae pairs an id_modelo_fiscal_icmsst_item with an
     * id_cnae. The other four lists below follow the same join-column pattern, each in its own
     * table.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_icmsst_item_cnae", joinColumns = @JoinColumn(name = "id_modelo_fiscal_icmsst_item"), inverseJoinColumns = @JoinColumn(name = "id_cnae"))
    private List<CNAE> cnaes;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_icmsst_item_ncms", joinColumns = @JoinColumn(name = "id_modelo_fiscal_icmsst_item"), inverseJoinColumns = @JoinColumn(name = "id_ncm"))
    private List<Ncm> ncms;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "mod_fiscal_icmsst_item_inc_icms", joinColumns = @JoinColumn(name = "id_modelo_fiscal_icmsst_item"), inverseJoinColumns = @JoinColumn(name = "id_incidencia_icms"))
    private List<IncidenciaIcms> incidenciaIcms;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "mod_fiscal_icmsst_item_cat_st", joinColumns = @JoinColumn(name = "id_modelo_fiscal_icmsst_item"), inverseJoinColumns = @JoinColumn(name = "id_categoria_st"))
    private List<CategoriaSt> categoriaST;

    @Column(name = "contribuinte_estado")
    private Short contribuinteEstado;

    @Column(name = "consumidor_final")
    private Short consumidorFinal;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "model_fisca_icms_item_cate_pess", joinColumns = @JoinColumn(name = "id_modelo_fiscal_icmsst_item"), inverseJoinColumns = @JoinColumn(name = "id_categoria_pessoa"))
    private List<CategoriaPessoa> categoriaPessoa;

    @Column(name = "fator_calculo")
    private Short fatorCalculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInativo() {
        return inativo;
    }

    public void setInativo(Short inativo) {
        this.inativo = inativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getDescontoPadrao() {
        return descontoPadrao;
    }

    public void setDescontoPadrao(Double descontoPadrao) {
        this.descontoPadrao = descontoPadrao;
    }

    public Double getIndiceAlteracao() {
        return indiceAlteracao;
    }

    public void setIndiceAlteracao(Double indiceAlteracao) {
        this.indiceAlteracao = indiceAlteracao;
    }

    /**
     * Returns the field itself, which is null on a new item until setCnaes is called.
     */
    public List<CNAE> getCnaes() {
        return cnaes;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list change
     * this item's association. On a managed entity those edits reach the link table at the next
     * flush.
     */
    public void setCnaes(List<CNAE> cnaes) {
        this.cnaes = cnaes;
    }

    public List<Ncm> getNcms() {
        return ncms;
    }

    public void setNcms(List<Ncm> ncms) {
        this.ncms = ncms;
    }

    public List<IncidenciaIcms> getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(List<IncidenciaIcms> incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public List<CategoriaSt> getCategoriaST() {
        return categoriaST;
    }

    public void setCategoriaST(List<CategoriaSt> categoriaST) {
        this.categoriaST = categoriaST;
    }

    public Short getContribuinteEstado() {
        return contribuinteEstado;
    }

    public void setContribuinteEstado(Short contribuinteEstado) {
        this.contribuinteEstado = contribuinteEstado;
    }

    public Short getConsumidorFinal() {
        return consumidorFinal;
    }

    public void setConsumidorFinal(Short consumidorFinal) {
        this.consumidorFinal = consumidorFinal;
    }

    public List<CategoriaPessoa> getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(List<CategoriaPessoa> categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getFatorCalculo() {
        return fatorCalculo;
    }

    public void setFatorCalculo(Short fatorCalculo) {
        this.fatorCalculo = fatorCalculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalICMSSTItem)) {
            return false;
        }
        // An unsaved item with a null identificador equals only the very same reference, so two
        // new items are never equal even if all their fields match.
        return identificador != null && identificador.equals(((ModeloFiscalICMSSTItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while identificador is null and the id's own hash once it is assigned, so the
        // value changes across the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Turns a null description into an empty string, so display code never receives null from
        // here.
        return descricao == null ? "" : descricao;
    }
}
