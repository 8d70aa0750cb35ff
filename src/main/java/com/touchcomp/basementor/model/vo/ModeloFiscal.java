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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "modelo_fiscal")
public class ModeloFiscal implements Serializable {

    @Column(name = "movimentacao_fisica")
    private Short movimentacaoFisica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_icms")
    private ModeloFiscalIcms modeloFiscalIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_ipi")
    private ModeloFiscalIpi modeloFiscalIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_pis_cofins")
    private ModeloFiscalPisCofins modeloFiscalPisCofins;

    @Column(name = "tipo_irrf")
    private Integer tipoIRRF;

    @Column(name = "tipo_inss")
    private Integer tipoINSS;

    @Column(name = "tipo_funrural")
    private Integer tipoFunrural;

    @Column(name = "tipo_rat")
    private Integer tipoRat;

    @Column(name = "tipo_senar")
    private Integer tipoSenar;

    @Column(name = "tipo_taxa_animal")
    private Integer tipoTaxaAnimal;

    @Column(name = "tipo_lei10833")
    private Integer tipoLei10833;

    @Column(name = "tipo_calculo_cide")
    private Integer tipoCalculoCide;

    @Column(name = "tipo_outros")
    private Integer tipoOutros;

    @Column(name = "tipo_cont_soc")
    private Integer tipoContSoc;

    @Column(name = "iss_retido")
    private Integer issRetido;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @Column(name = "integrar_patrimonio")
    private Short integrarPatrimonio;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_natureza_operacao", joinColumns = @JoinColumn(name = "id_modelo_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_natureza_operacao_mod_fis_r"))
    private List<NaturezaOperacaoModFiscal> naturezaOperacao;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "tipo_sest_senat")
    private Integer tipoSestSenat;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_categoria_pessoa", joinColumns = @JoinColumn(name = "id_modelo_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_categoria_pessoa_mod_fisc_r"))
    private List<CategoriaPessoaModFiscal> categoriaPessoa;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_unidade_federativ", joinColumns = @JoinColumn(name = "id_modelo_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_modelo_fiscal_uf_r"))
    private List<ModeloFiscalUF> unidadeFederativas;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_fiscal_empresas", joinColumns = @JoinColumn(name = "id_modelo_fiscal"), inverseJoinColumns = @JoinColumn(name = "id_modelo_fiscal_empresa_r"))
    private List<ModeloFiscalEmpresa> empresas;

    @Column(name = "tipo_inscricao_estadual")
    private Integer tipoInscricaoEstadual;

    @Column(name = "tipo_inscricao_federal")
    private Integer tipoInscricaoFederal;

    @Column(name = "suframa")
    private String suframa;

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public ModeloFiscalIcms getModeloFiscalIcms() {
        return modeloFiscalIcms;
    }

    public void setModeloFiscalIcms(ModeloFiscalIcms modeloFiscalIcms) {
        this.modeloFiscalIcms = modeloFiscalIcms;
    }

    public ModeloFiscalIpi getModeloFiscalIpi() {
        return modeloFiscalIpi;
    }

    public void setModeloFiscalIpi(ModeloFiscalIpi modeloFiscalIpi) {
        this.modeloFiscalIpi = modeloFiscalIpi;
    }

    public ModeloFiscalPisCofins getModeloFiscalPisCofins() {
        return modeloFiscalPisCofins;
    }

    public void setModeloFiscalPisCofins(ModeloFiscalPisCofins modeloFiscalPisCofins) {
        this.modeloFiscalPisCofins = modeloFiscalPisCofins;
    }

    public Integer getTipoIRRF() {
        return tipoIRRF;
    }

    public void setTipoIRRF(Integer tipoIRRF) {
        this.tipoIRRF = tipoIRRF;
    }

    public Integer getTipoINSS() {
        return tipoINSS;
    }

    public void setTipoINSS(Integer tipoINSS) {
        this.tipoINSS = tipoINSS;
    }

    public Integer getTipoFunrural() {
        return tipoFunrural;
    }

    public void setTipoFunrural(Integer tipoFunrural) {
        this.tipoFunrural = tipoFunrural;
    }

    public Integer getTipoRat() {
        return tipoRat;
    }

    public void setTipoRat(Integer tipoRat) {
        this.tipoRat = tipoRat;
    }

    public Integer getTipoSenar() {
        return tipoSenar;
    }

    public void setTipoSenar(Integer tipoSenar) {
        this.tipoSenar = tipoSenar;
    }

    public Integer getTipoTaxaAnimal() {
        return tipoTaxaAnimal;
    }

    public void setTipoTaxaAnimal(Integer tipoTaxaAnimal) {
        this.tipoTaxaAnimal = tipoTaxaAnimal;
    }

    public Integer getTipoLei10833() {
        return tipoLei10833;
    }

    public void setTipoLei10833(Integer tipoLei10833) {
        this.tipoLei10833 = tipoLei10833;
    }

    public Integer getTipoCalculoCide() {
        return tipoCalculoCide;
    }

    public void setTipoCalculoCide(Integer tipoCalculoCide) {
        this.tipoCalculoCide = tipoCalculoCide;
    }

    public Integer getTipoOutros() {
        return tipoOutros;
    }

    public void setTipoOutros(Integer tipoOutros) {
        this.tipoOutros = tipoOutros;
    }

    public Integer getTipoContSoc() {
        return tipoContSoc;
    }

    public void setTipoContSoc(Integer tipoContSoc) {
        this.tipoContSoc = tipoContSoc;
    }

    public Integer getIssRetido() {
        return issRetido;
    }

    public void setIssRetido(Integer issRetido) {
        this.issRetido = issRetido;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getIntegrarPatrimonio() {
        return integrarPatrimonio;
    }

    public void setIntegrarPatrimonio(Short integrarPatrimonio) {
        this.integrarPatrimonio = integrarPatrimonio;
    }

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

    public List<NaturezaOperacaoModFiscal> getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(List<NaturezaOperacaoModFiscal> naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Integer getTipoSestSenat() {
        return tipoSestSenat;
    }

    public void setTipoSestSenat(Integer tipoSestSenat) {
        this.tipoSestSenat = tipoSestSenat;
    }

    public List<CategoriaPessoaModFiscal> getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(List<CategoriaPessoaModFiscal> categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public List<ModeloFiscalUF> getUnidadeFederativas() {
        return unidadeFederativas;
    }

    public void setUnidadeFederativas(List<ModeloFiscalUF> unidadeFederativas) {
        this.unidadeFederativas = unidadeFederativas;
    }

    public List<ModeloFiscalEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<ModeloFiscalEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Integer getTipoInscricaoEstadual() {
        return tipoInscricaoEstadual;
    }

    public void setTipoInscricaoEstadual(Integer tipoInscricaoEstadual) {
        this.tipoInscricaoEstadual = tipoInscricaoEstadual;
    }

    public Integer getTipoInscricaoFederal() {
        return tipoInscricaoFederal;
    }

    public void setTipoInscricaoFederal(Integer tipoInscricaoFederal) {
        this.tipoInscricaoFederal = tipoInscricaoFederal;
    }

    public String getSuframa() {
        return suframa;
    }

    public void setSuframa(String suframa) {
        this.suframa = suframa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
