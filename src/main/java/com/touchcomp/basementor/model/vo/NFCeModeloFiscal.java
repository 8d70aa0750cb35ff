/*
 * Maps one row of nf_ce_modelo_fiscal to an object through JPA annotations on its fields, so the
 * provider reads and writes the fields directly and the getters and setters only pass references
 * in and out, with no checks or copies. The row holds scalar settings, lazy references to other
 * entities and five child lists. Each child row points back here through its own modeloFiscalNFCe
 * field. Children are persisted, merged and deleted with this entity, and a child dropped from its
 * list is deleted. Equality and hashing rest only on the generated identificador, which is null
 * until the first persist.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "nf_ce_modelo_fiscal")
public class NFCeModeloFiscal implements Serializable {

    /**
     * Stored as the foreign key id_modelo_fiscal_pis_cofins. LAZY is a hint to the provider, so
     * the referenced row may be loaded only when first read, and that read needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_pis_cofins")
    private ModeloFiscalPisCofins modeloFiscalPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_icms")
    private ModeloFiscalIcms modeloFiscalIcms;

    /**
     * This entity's own foreign key to an NFCeModeloFiscalProd. That class has a separate column
     * pointing back here, and setting one side leaves the other unchanged, so code that links the
     * two must set both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_modelo_fiscal_prod")
    private NFCeModeloFiscalProd nfceModeloFiscalProd;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_modelo_fiscal")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Boxed Short, so a null column comes back as null, and unboxing it straight into a short
     * throws NullPointerException.
     */
    @Column(name = "ativo")
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @Column(name = "movimentacao_fisica")
    private Short movimentacaoFisica;

    @Column(name = "tipo_iss")
    private Short tipoIss;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "opcao_contabilizacao")
    private Short opcaoContabilizacao;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "descricao_nat_operacao")
    private String descricaoNatOperacao;

    /**
     * Inverse side of the link. The child's modeloFiscalNFCe field owns the foreign key, so an
     * element added here without setting that field is saved with no parent. The mappedBy text
     * must match that field name exactly. No initializer, so the list is null on a new instance
     * until it is set.
     */
    @OneToMany(mappedBy = "modeloFiscalNFCe", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NFCeModeloFiscalEmpresa> empresas;

    @OneToMany(mappedBy = "modeloFiscalNFCe", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NFCeModeloFiscalObsContrib> observacoesIntContrib;

    @OneToMany(mappedBy = "modeloFiscalNFCe", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NFCeModeloFiscalObsFisco> observacoesIntFisco;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_observacao_geral_contribuint")
    private ObjectObsDinamica observacaoGeralContribuinte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_observacao_geral_fisco")
    private ObjectObsDinamica observacaoGeralFisco;

    @OneToMany(mappedBy = "modeloFiscalNFCe", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NFCeModeloFiscalNCM> ncms;

    @OneToMany(mappedBy = "modeloFiscalNFCe", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NFCeModeloFiscalCatPessoa> categoriaPessoa;

    @Column(name = "imprimir_prev_imp_inf_prod")
    private Short imprimirPrevImpInfProd;

    /**
     * Double is binary floating point, so decimal amounts are approximate; 0.1 + 0.2 evaluates to
     * 0.30000000000000004.
     */
    @Column(name = "valor_minimo_iss")
    private Double valorMinimoISS;

    public ModeloFiscalPisCofins getModeloFiscalPisCofins() {
        return modeloFiscalPisCofins;
    }

    public void setModeloFiscalPisCofins(ModeloFiscalPisCofins modeloFiscalPisCofins) {
        this.modeloFiscalPisCofins = modeloFiscalPisCofins;
    }

    public ModeloFiscalIcms getModeloFiscalIcms() {
        return modeloFiscalIcms;
    }

    public void setModeloFiscalIcms(ModeloFiscalIcms modeloFiscalIcms) {
        this.modeloFiscalIcms = modeloFiscalIcms;
    }

    public NFCeModeloFiscalProd getNfceModeloFiscalProd() {
        return nfceModeloFiscalProd;
    }

    public void setNfceModeloFiscalProd(NFCeModeloFiscalProd nfceModeloFiscalProd) {
        this.nfceModeloFiscalProd = nfceModeloFiscalProd;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * The single empresa column is independent of the empresas list of NFCeModeloFiscalEmpresa
     * rows, and setting one does not touch the other.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getOpcaoContabilizacao() {
        return opcaoContabilizacao;
    }

    public void setOpcaoContabilizacao(Short opcaoContabilizacao) {
        this.opcaoContabilizacao = opcaoContabilizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricaoNatOperacao() {
        return descricaoNatOperacao;
    }

    public void setDescricaoNatOperacao(String descricaoNatOperacao) {
        this.descricaoNatOperacao = descricaoNatOperacao;
    }

    /**
     * Returns the live list, not a copy. Adding or removing through it changes what cascade and
     * orphan removal act on at the next flush.
     */
    public List<NFCeModeloFiscalEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<NFCeModeloFiscalEmpresa> empresas) {
        this.empresas = empresas;
    }

    public List<NFCeModeloFiscalObsContrib> getObservacoesIntContrib() {
        return observacoesIntContrib;
    }

    public void setObservacoesIntContrib(List<NFCeModeloFiscalObsContrib> observacoesIntContrib) {
        this.observacoesIntContrib = observacoesIntContrib;
    }

    public List<NFCeModeloFiscalObsFisco> getObservacoesIntFisco() {
        return observacoesIntFisco;
    }

    public void setObservacoesIntFisco(List<NFCeModeloFiscalObsFisco> observacoesIntFisco) {
        this.observacoesIntFisco = observacoesIntFisco;
    }

    public ObjectObsDinamica getObservacaoGeralContribuinte() {
        return observacaoGeralContribuinte;
    }

    public void setObservacaoGeralContribuinte(ObjectObsDinamica observacaoGeralContribuinte) {
        this.observacaoGeralContribuinte = observacaoGeralContribuinte;
    }

    public ObjectObsDinamica getObservacaoGeralFisco() {
        return observacaoGeralFisco;
    }

    public void setObservacaoGeralFisco(ObjectObsDinamica observacaoGeralFisco) {
        this.observacaoGeralFisco = observacaoGeralFisco;
    }

    public List<NFCeModeloFiscalNCM> getNcms() {
        return ncms;
    }

    public void setNcms(List<NFCeModeloFiscalNCM> ncms) {
        this.ncms = ncms;
    }

    public List<NFCeModeloFiscalCatPessoa> getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(List<NFCeModeloFiscalCatPessoa> categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getImprimirPrevImpInfProd() {
        return imprimirPrevImpInfProd;
    }

    public void setImprimirPrevImpInfProd(Short imprimirPrevImpInfProd) {
        this.imprimirPrevImpInfProd = imprimirPrevImpInfProd;
    }

    public Double getValorMinimoISS() {
        return valorMinimoISS;
    }

    public void setValorMinimoISS(Double valorMinimoISS) {
        this.valorMinimoISS = valorMinimoISS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rather than a class comparison lets a subclass instance, such as a
        // lazy-loading proxy of this type, compare equal.
        if (!(obj instanceof NFCeModeloFiscal)) {
            return false;
        }
        // Reads the other id through its getter, which a proxy can serve. A null identificador
        // here yields false, so two unsaved instances are never equal.
        return identificador != null && identificador.equals(((NFCeModeloFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and the Long hash otherwise. An unsaved instance hashes to 0, and
        // once persist assigns identificador 42 it hashes to 42, so it is not found again in a
        // hash set it joined before the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or the empty string rather than null when none is set.
        return descricao == null ? "" : descricao;
    }
}
