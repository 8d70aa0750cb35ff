/*
 * Persisted JPA entity for one CBS/IBS tax setting that only holds data. It keeps a description, a
 * start and end date, lazily loaded links to Empresa, CategoriaCbsIbs, TipoContribuinteCbsIbs,
 * Produto, Ncm, Nbs and Cfop, three code strings and three Double rates. No method here reads one
 * field to decide another; getters and setters pass values straight through. Identity rests on the
 * generated key, and toString adds the description when one is set.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A CBS/IBS tax setting: the tax situation, classification and rates applied to the documents
 * it fits. A criterion left empty fits any document.
 */
@Entity
@Table(name = "param_trib_cbs_ibs_class")
public class ParamTribCbsIbsClass implements Serializable {

    /**
     * Null until persist assigns it; equals and hashCode depend on it, so compare or hash
     * instances only after saving.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_param_trib_cbs_ibs_class")
    private Long identificador;

    @Column(name = "descricao", length = 200)
    private String descricao;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date set here is
     * not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    /**
     * Stored the same way as dataInicial; nothing in this class checks that it falls on or after
     * the start date.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * This link and the six after it are lazy: each getter can return an uninitialised proxy whose
     * fields can only be read inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_cbs_ibs")
    private CategoriaCbsIbs categoriaCbsIbs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_contribuinte_cbs_ibs")
    private TipoContribuinteCbsIbs tipoContribuinteCbsIbs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nbs")
    private Nbs nbs;

    // Code of the fiscal document model (55, 65, 57, 99), as in EnumConstModDocFiscal.
    @Column(name = "modelo_doc_fiscal", length = 2)
    private String modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * The column sizes of 3 and 6 characters are schema metadata only; the setters accept any
     * String, so length is not checked before a write.
     */
    @Column(name = "cst_cbs_ibs", length = 3)
    private String cstCbsIbs;

    @Column(name = "class_trib_cbs_ibs", length = 6)
    private String classTribCbsIbs;

    /**
     * Rates are Double wrappers, so null stays apart from 0.0; code that does arithmetic must
     * check for null first, since unboxing a null Double throws NullPointerException.
     */
    @Column(name = "aliquota_cbs")
    private Double aliquotaCbs;

    @Column(name = "aliquota_ibs_uf")
    private Double aliquotaIbsUf;

    @Column(name = "aliquota_ibs_mun")
    private Double aliquotaIbsMun;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public CategoriaCbsIbs getCategoriaCbsIbs() {
        return categoriaCbsIbs;
    }

    public void setCategoriaCbsIbs(CategoriaCbsIbs categoriaCbsIbs) {
        this.categoriaCbsIbs = categoriaCbsIbs;
    }

    public TipoContribuinteCbsIbs getTipoContribuinteCbsIbs() {
        return tipoContribuinteCbsIbs;
    }

    public void setTipoContribuinteCbsIbs(TipoContribuinteCbsIbs tipoContribuinteCbsIbs) {
        this.tipoContribuinteCbsIbs = tipoContribuinteCbsIbs;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public Nbs getNbs() {
        return nbs;
    }

    public void setNbs(Nbs nbs) {
        this.nbs = nbs;
    }

    public String getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(String modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public String getCstCbsIbs() {
        return cstCbsIbs;
    }

    public void setCstCbsIbs(String cstCbsIbs) {
        this.cstCbsIbs = cstCbsIbs;
    }

    public String getClassTribCbsIbs() {
        return classTribCbsIbs;
    }

    public void setClassTribCbsIbs(String classTribCbsIbs) {
        this.classTribCbsIbs = classTribCbsIbs;
    }

    public Double getAliquotaCbs() {
        return aliquotaCbs;
    }

    public void setAliquotaCbs(Double aliquotaCbs) {
        this.aliquotaCbs = aliquotaCbs;
    }

    public Double getAliquotaIbsUf() {
        return aliquotaIbsUf;
    }

    public void setAliquotaIbsUf(Double aliquotaIbsUf) {
        this.aliquotaIbsUf = aliquotaIbsUf;
    }

    public Double getAliquotaIbsMun() {
        return aliquotaIbsMun;
    }

    public void setAliquotaIbsMun(Double aliquotaIbsMun) {
        this.aliquotaIbsMun = aliquotaIbsMun;
    }

    /**
     * Equal only when this key is non-null and matches the other instance's key, so two unsaved
     * settings with the same fields are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamTribCbsIbsClass)) {
            return false;
        }
        return identificador != null && identificador.equals(((ParamTribCbsIbsClass) obj).getIdentificador());
    }

    /**
     * Gives 0 for a null key and changes once the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Key 12 with description "Padrão" prints "12 - Padrão". With no description it prints "12",
     * and an unsaved instance that has a description prints "null - " followed by it.
     */
    @Override
    public String toString() {
        return descricao != null ? identificador + " - " + descricao : String.valueOf(identificador);
    }
}
