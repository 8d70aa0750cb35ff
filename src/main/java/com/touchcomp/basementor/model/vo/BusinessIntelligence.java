/*
 * Maps a report definition in business_intelligence: its number, description, LOB notes, model
 * class, Java class code, extra data and output formats (through two join tables), printer
 * settings, template type, and the report files and menu-node links it owns. Two self-references
 * point at other rows of the same table. One of them, businessIntelligenceInf, is read through a
 * getter that falls back to this object, so it never yields null. The files list has no back
 * reference, so Hibernate fills their id_business_intelligence column from this side. The node
 * list is mapped by each node's businessIntelligence field, so each node must point here.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "business_intelligence")
public class BusinessIntelligence implements Serializable {

    /**
     * Lazy like every relation here, so reading it outside an open session fails for a proxy that
     * has not been loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classe_modelo_bi")
    private ClasseModeloBI classeModeloBI;

    /**
     * A link to another row of this same table, stored in id_business_intelligence_objeto. Unlike
     * businessIntelligenceInf, its getter returns the stored value as is, null included.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence_objeto")
    private BusinessIntelligence businessIntelligenceObjetos;

    /**
     * Stored as an Integer, not a Boolean. This class does not check or interpret the value.
     */
    @Column(name = "usar_distinct")
    private Integer usarDistinct;

    /**
     * Held apart from the generated identificador. Nothing in this class assigns it or checks that
     * it is unique.
     */
    @Column(name = "numero_bi")
    private Long numeroBI;

    @Column(name = "descricao")
    private String descricao;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_java_class_code")
    private BusinessJavaClassCode businessJavaClassCode;

    /**
     * The join table holds only links: DadoAdicionalBI rows are not saved or deleted with the BI,
     * so they must already exist.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "business_intell_dados_adicional", joinColumns = @JoinColumn(name = "id_business_intelligence"), inverseJoinColumns = @JoinColumn(name = "id_dado_adicional_bi_r"))
    private List<DadoAdicionalBI> dadosAdicionalBI;

    @Id
    @GeneratedValue
    @Column(name = "id_business_intelligence")
    private Long identificador;

    /**
     * Each element is a BusinessIntelligenceFormGer row, which in turn wraps one FormatoGeracaoBI.
     * Adding a format therefore means linking a saved FormGer row, and there is no cascade.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "business_intell_formatos_geraca", joinColumns = @JoinColumn(name = "id_business_intelligence"), inverseJoinColumns = @JoinColumn(name = "id_business_intelligence_for_r"))
    private List<BusinessIntelligenceFormGer> formatosGeracao;

    /**
     * Per the fallback getter below, the printer settings may be read from a linked BI rather than
     * from this one.
     */
    @Column(name = "nome_impressora")
    private String nomeImpressora;

    /**
     * Raw link. Code outside this class sees it only through the fallback getter.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence_inf")
    private BusinessIntelligence businessIntelligenceInf;

    /**
     * A Short code. This class does not define or check its values.
     */
    @Column(name = "tipo_impressora")
    private Short tipoImpressora;

    // The kind of its report files: EnumConstBusinessIntTipoTemplate's ordinal.
    @Column(name = "tipo_template")
    private Short tipoTemplate;

    // The report files of the BI (the main design and its sub-reports), saved with it.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence")
    private List<BusinessIntelligenceFiles> businessIntelligenceFiles = new ArrayList<>();

    // The menu nodes whose screens print through the BI, saved with it.
    @OneToMany(mappedBy = "businessIntelligence", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BusinessIntelligenceNodo> businessIntelligenceNodos = new ArrayList<>();

    public ClasseModeloBI getClasseModeloBI() {
        return classeModeloBI;
    }

    public void setClasseModeloBI(ClasseModeloBI classeModeloBI) {
        this.classeModeloBI = classeModeloBI;
    }

    public BusinessIntelligence getBusinessIntelligenceObjetos() {
        return businessIntelligenceObjetos;
    }

    public void setBusinessIntelligenceObjetos(BusinessIntelligence businessIntelligenceObjetos) {
        this.businessIntelligenceObjetos = businessIntelligenceObjetos;
    }

    public Integer getUsarDistinct() {
        return usarDistinct;
    }

    public void setUsarDistinct(Integer usarDistinct) {
        this.usarDistinct = usarDistinct;
    }

    public Long getNumeroBI() {
        return numeroBI;
    }

    public void setNumeroBI(Long numeroBI) {
        this.numeroBI = numeroBI;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public BusinessJavaClassCode getBusinessJavaClassCode() {
        return businessJavaClassCode;
    }

    public void setBusinessJavaClassCode(BusinessJavaClassCode businessJavaClassCode) {
        this.businessJavaClassCode = businessJavaClassCode;
    }

    public List<DadoAdicionalBI> getDadosAdicionalBI() {
        return dadosAdicionalBI;
    }

    public void setDadosAdicionalBI(List<DadoAdicionalBI> dadosAdicionalBI) {
        this.dadosAdicionalBI = dadosAdicionalBI;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<BusinessIntelligenceFormGer> getFormatosGeracao() {
        return formatosGeracao;
    }

    public void setFormatosGeracao(List<BusinessIntelligenceFormGer> formatosGeracao) {
        this.formatosGeracao = formatosGeracao;
    }

    public String getNomeImpressora() {
        return nomeImpressora;
    }

    public void setNomeImpressora(String nomeImpressora) {
        this.nomeImpressora = nomeImpressora;
    }

    /**
     * The BI that holds the print settings (printer name and type): the one linked, or else this
     * BI itself.
     */
    public BusinessIntelligence getBusinessIntelligenceInf() {
        // A BI with no link is its own source. For example, a BI with no link but with a printer
        // name yields itself, and its own name is used. Callers never get null, so they need no
        // null check.
        return businessIntelligenceInf != null ? businessIntelligenceInf : this;
    }

    /**
     * Passing null brings back the self fallback. Because the getter never returns null, only the
     * field shows whether a link is actually stored.
     */
    public void setBusinessIntelligenceInf(BusinessIntelligence businessIntelligenceInf) {
        this.businessIntelligenceInf = businessIntelligenceInf;
    }

    public Short getTipoImpressora() {
        return tipoImpressora;
    }

    public void setTipoImpressora(Short tipoImpressora) {
        this.tipoImpressora = tipoImpressora;
    }

    public Short getTipoTemplate() {
        return tipoTemplate;
    }

    public void setTipoTemplate(Short tipoTemplate) {
        this.tipoTemplate = tipoTemplate;
    }

    public List<BusinessIntelligenceFiles> getBusinessIntelligenceFiles() {
        return businessIntelligenceFiles;
    }

    /**
     * Both this list and the node list use orphanRemoval, so on a loaded BI change them in place.
     * Files removed from the list are deleted at flush.
     */
    public void setBusinessIntelligenceFiles(List<BusinessIntelligenceFiles> businessIntelligenceFiles) {
        this.businessIntelligenceFiles = businessIntelligenceFiles;
    }

    public List<BusinessIntelligenceNodo> getBusinessIntelligenceNodos() {
        return businessIntelligenceNodos;
    }

    /**
     * Each node added must have its businessIntelligence set to this BI, because that field holds
     * the foreign key.
     */
    public void setBusinessIntelligenceNodos(List<BusinessIntelligenceNodo> businessIntelligenceNodos) {
        this.businessIntelligenceNodos = businessIntelligenceNodos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessIntelligence)) {
            return false;
        }
        // Equal only on matching non-null ids, read through the other side's getter so that lazy
        // proxies compare correctly. An unsaved BI equals only itself.
        return identificador != null && identificador.equals(((BusinessIntelligence) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the id is null, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or an empty string when it is null, unlike the id-based toString
        // of the other entities.
        return descricao == null ? "" : descricao;
    }
}
