/*
 * Maps table modelo_fiscal_icms, one row of ICMS settings: a description, an update timestamp,
 * many Short settings and Double rates, and six lazily loaded references. Those references are
 * IncidenciaIcms, ModalidadeIcms, CategoriaSt, ModalidadeIcmsSt, MotivoDesoneracaoIcms and
 * CodigoTributacaoDia. The class performs no calculation; it only carries these values through
 * plain getters and setters. Identity follows the generated identificador, and toString returns
 * the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "modelo_fiscal_icms")
public class ModeloFiscalIcms implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal_icms")
    private Long identificador;

    /**
     * Nothing in this class sets or refreshes the timestamp; it changes only through
     * setDataAtualizacao or when a row is loaded.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Only id_incidencia_icms is stored in this table, and the referenced row is fetched on first
     * access. Outside an open persistence context that first access may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    /**
     * These Short settings have no initializer and start as null. Unboxing a null Short, for
     * example in a comparison with a short literal, throws NullPointerException.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "entrada_saida")
    private Short entradaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @Column(name = "tipo_aliquota_icms")
    private Short tipoAliquotaIcms;

    @Column(name = "recuperar_tributos_icms")
    private Short recuperarTributosIcms;

    @Column(name = "modo_dif_aliquota")
    private Short modoDifAliquota;

    /**
     * No range check happens here, so any Double, including null or a negative value, is stored as
     * given.
     */
    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "habilitar_aliq_icms")
    private Short habilitarAliqIcms;

    @Column(name = "calcular_icms_simples")
    private Short calcularIcmsSimples;

    @Column(name = "calcular_diferenca_aliquota")
    private Short calcularDiferencaAliquota;

    @Column(name = "calcular_icms_st_cliente")
    private Short calcularIcmsStCliente;

    /**
     * A single CategoriaSt is held here through id_categoria_st, whereas ModeloFiscalICMSSTItem
     * links many of them through a join table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaST;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    @Column(name = "inclui_desconto")
    private Short incluiDesconto;

    @Column(name = "inclui_desp_acess")
    private Short incluiDespAcess;

    @Column(name = "inclui_frete")
    private Short incluiFrete;

    @Column(name = "inclui_seguro")
    private Short incluiSeguro;

    /**
     * This is a separate column from inclui_desp_acess, and this class never keeps the two in
     * step.
     */
    @Column(name = "inclui_desp_acess_calc_red")
    private Short incluiDespAcessCalcRed;

    @Column(name = "indice_calc_importacao")
    private Double indiceCalcImportacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_desoneracao_icms")
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    /**
     * These ST columns sit beside the incluiDesconto, incluiDespAcess, incluiFrete and
     * incluiSeguro columns above. Each is its own column, so setting one family never changes the
     * other.
     */
    @Column(name = "inclui_desconto_st")
    private Short incluiDescontoST;

    @Column(name = "inclui_desp_acess_st")
    private Short incluiDespAcessST;

    @Column(name = "inclui_frete_st")
    private Short incluiFreteST;

    @Column(name = "inclui_seguro_st")
    private Short incluiSeguroST;

    @Column(name = "inclui_ipist")
    private Short incluiIPIST;

    @Column(name = "ipi_compoe_bc_dif_aliquota")
    private Short ipiCompoeBCDifAliquota;

    /**
     * Kept apart from reducaoBaseCalcIcms further down, since each maps its own column.
     */
    @Column(name = "reducao_base_calc_icms_st")
    private Double reducaoBaseCalcIcmsST;

    /**
     * Only the foreign key id_codigo_tributacao_dia lives in this table, and the referenced row's
     * fields come from its own table when they are accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_codigo_tributacao_dia")
    private CodigoTributacaoDia codigoTributacaoDia;

    @Column(name = "icms_dispensado_desconto")
    private Short icmsDispensadoDesconto;

    @Column(name = "calcular_icms_presumido_st")
    private Short calcularIcmsPresumidoST;

    @Column(name = "gerar_info_icmsst_ret")
    private Short gerarInfoICMSSTRet;

    @Column(name = "nao_calcular_fcp")
    private Short naoCalcularFCP;

    @Column(name = "incluir_icms_desonerado")
    private Short incluirIcmsDesonerado;

    @Column(name = "tipo_perc_diferimento")
    private Short tipoPercDiferimento;

    /**
     * The column name ends in calc_icm, not calc_icms like the field, so native SQL and schema
     * scripts must use the shorter name.
     */
    @Column(name = "tipo_perc_reducao_base_calc_icm")
    private Short tipoPercReducaoBaseCalcIcms;

    /**
     * Stored as a plain Double, and this class does not consult tipoPercDiferimento when reading
     * or writing it.
     */
    @Column(name = "percentual_diferimento")
    private Double percentualDiferimento;

    @Column(name = "reducao_base_calc_icms")
    private Double reducaoBaseCalcIcms;

    /**
     * Like the other tipo fields, these hold raw Short codes, and no enum or check in this class
     * limits them.
     */
    @Column(name = "tipo_tributacao_icms_st")
    private Short tipoTributacaoIcmsSt;

    @Column(name = "tipo_calculo_difal")
    private Short tipoCalculoDifal;

    @Column(name = "tipo_base_calculo_difal")
    private Short tipoBaseCalculoDifal;

    @Column(name = "tipo_cod_beneficio_fiscal")
    private Short tipoCodBeneficioFiscal;

    @Column(name = "cod_beneficio_fiscal")
    private String codBeneficioFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the stored Timestamp reference itself, so mutating the returned object changes this
     * entity's value.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Timestamp is mutable and the reference is kept as passed, so later changes the caller makes
     * to that object show up here.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * May return a reference whose data has not been loaded yet; its state is read from the
     * database when it is first used.
     */
    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public Short getTipoAliquotaIcms() {
        return tipoAliquotaIcms;
    }

    public void setTipoAliquotaIcms(Short tipoAliquotaIcms) {
        this.tipoAliquotaIcms = tipoAliquotaIcms;
    }

    public Short getRecuperarTributosIcms() {
        return recuperarTributosIcms;
    }

    public void setRecuperarTributosIcms(Short recuperarTributosIcms) {
        this.recuperarTributosIcms = recuperarTributosIcms;
    }

    public Short getModoDifAliquota() {
        return modoDifAliquota;
    }

    public void setModoDifAliquota(Short modoDifAliquota) {
        this.modoDifAliquota = modoDifAliquota;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Short getHabilitarAliqIcms() {
        return habilitarAliqIcms;
    }

    public void setHabilitarAliqIcms(Short habilitarAliqIcms) {
        this.habilitarAliqIcms = habilitarAliqIcms;
    }

    public Short getCalcularIcmsSimples() {
        return calcularIcmsSimples;
    }

    public void setCalcularIcmsSimples(Short calcularIcmsSimples) {
        this.calcularIcmsSimples = calcularIcmsSimples;
    }

    public Short getCalcularDiferencaAliquota() {
        return calcularDiferencaAliquota;
    }

    public void setCalcularDiferencaAliquota(Short calcularDiferencaAliquota) {
        this.calcularDiferencaAliquota = calcularDiferencaAliquota;
    }

    public Short getCalcularIcmsStCliente() {
        return calcularIcmsStCliente;
    }

    public void setCalcularIcmsStCliente(Short calcularIcmsStCliente) {
        this.calcularIcmsStCliente = calcularIcmsStCliente;
    }

    public CategoriaSt getCategoriaST() {
        return categoriaST;
    }

    /**
     * On a managed instance, passing null writes null to id_categoria_st at the next flush, which
     * the schema has to allow.
     */
    public void setCategoriaST(CategoriaSt categoriaST) {
        this.categoriaST = categoriaST;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public Short getIncluiDesconto() {
        return incluiDesconto;
    }

    public void setIncluiDesconto(Short incluiDesconto) {
        this.incluiDesconto = incluiDesconto;
    }

    public Short getIncluiDespAcess() {
        return incluiDespAcess;
    }

    public void setIncluiDespAcess(Short incluiDespAcess) {
        this.incluiDespAcess = incluiDespAcess;
    }

    public Short getIncluiFrete() {
        return incluiFrete;
    }

    public void setIncluiFrete(Short incluiFrete) {
        this.incluiFrete = incluiFrete;
    }

    public Short getIncluiSeguro() {
        return incluiSeguro;
    }

    public void setIncluiSeguro(Short incluiSeguro) {
        this.incluiSeguro = incluiSeguro;
    }

    public Short getIncluiDespAcessCalcRed() {
        return incluiDespAcessCalcRed;
    }

    public void setIncluiDespAcessCalcRed(Short incluiDespAcessCalcRed) {
        this.incluiDespAcessCalcRed = incluiDespAcessCalcRed;
    }

    public Double getIndiceCalcImportacao() {
        return indiceCalcImportacao;
    }

    public void setIndiceCalcImportacao(Double indiceCalcImportacao) {
        this.indiceCalcImportacao = indiceCalcImportacao;
    }

    public MotivoDesoneracaoIcms getMotivoDesoneracaoIcms() {
        return motivoDesoneracaoIcms;
    }

    public void setMotivoDesoneracaoIcms(MotivoDesoneracaoIcms motivoDesoneracaoIcms) {
        this.motivoDesoneracaoIcms = motivoDesoneracaoIcms;
    }

    public Short getIncluiDescontoST() {
        return incluiDescontoST;
    }

    public void setIncluiDescontoST(Short incluiDescontoST) {
        this.incluiDescontoST = incluiDescontoST;
    }

    public Short getIncluiDespAcessST() {
        return incluiDespAcessST;
    }

    public void setIncluiDespAcessST(Short incluiDespAcessST) {
        this.incluiDespAcessST = incluiDespAcessST;
    }

    public Short getIncluiFreteST() {
        return incluiFreteST;
    }

    public void setIncluiFreteST(Short incluiFreteST) {
        this.incluiFreteST = incluiFreteST;
    }

    public Short getIncluiSeguroST() {
        return incluiSeguroST;
    }

    public void setIncluiSeguroST(Short incluiSeguroST) {
        this.incluiSeguroST = incluiSeguroST;
    }

    public Short getIncluiIPIST() {
        return incluiIPIST;
    }

    public void setIncluiIPIST(Short incluiIPIST) {
        this.incluiIPIST = incluiIPIST;
    }

    public Short getIpiCompoeBCDifAliquota() {
        return ipiCompoeBCDifAliquota;
    }

    public void setIpiCompoeBCDifAliquota(Short ipiCompoeBCDifAliquota) {
        this.ipiCompoeBCDifAliquota = ipiCompoeBCDifAliquota;
    }

    public Double getReducaoBaseCalcIcmsST() {
        return reducaoBaseCalcIcmsST;
    }

    public void setReducaoBaseCalcIcmsST(Double reducaoBaseCalcIcmsST) {
        this.reducaoBaseCalcIcmsST = reducaoBaseCalcIcmsST;
    }

    public CodigoTributacaoDia getCodigoTributacaoDia() {
        return codigoTributacaoDia;
    }

    public void setCodigoTributacaoDia(CodigoTributacaoDia codigoTributacaoDia) {
        this.codigoTributacaoDia = codigoTributacaoDia;
    }

    public Short getIcmsDispensadoDesconto() {
        return icmsDispensadoDesconto;
    }

    public void setIcmsDispensadoDesconto(Short icmsDispensadoDesconto) {
        this.icmsDispensadoDesconto = icmsDispensadoDesconto;
    }

    public Short getCalcularIcmsPresumidoST() {
        return calcularIcmsPresumidoST;
    }

    public void setCalcularIcmsPresumidoST(Short calcularIcmsPresumidoST) {
        this.calcularIcmsPresumidoST = calcularIcmsPresumidoST;
    }

    public Short getGerarInfoICMSSTRet() {
        return gerarInfoICMSSTRet;
    }

    public void setGerarInfoICMSSTRet(Short gerarInfoICMSSTRet) {
        this.gerarInfoICMSSTRet = gerarInfoICMSSTRet;
    }

    public Short getNaoCalcularFCP() {
        return naoCalcularFCP;
    }

    public void setNaoCalcularFCP(Short naoCalcularFCP) {
        this.naoCalcularFCP = naoCalcularFCP;
    }

    public Short getIncluirIcmsDesonerado() {
        return incluirIcmsDesonerado;
    }

    public void setIncluirIcmsDesonerado(Short incluirIcmsDesonerado) {
        this.incluirIcmsDesonerado = incluirIcmsDesonerado;
    }

    public Short getTipoPercDiferimento() {
        return tipoPercDiferimento;
    }

    public void setTipoPercDiferimento(Short tipoPercDiferimento) {
        this.tipoPercDiferimento = tipoPercDiferimento;
    }

    public Short getTipoPercReducaoBaseCalcIcms() {
        return tipoPercReducaoBaseCalcIcms;
    }

    public void setTipoPercReducaoBaseCalcIcms(Short tipoPercReducaoBaseCalcIcms) {
        this.tipoPercReducaoBaseCalcIcms = tipoPercReducaoBaseCalcIcms;
    }

    public Double getPercentualDiferimento() {
        return percentualDiferimento;
    }

    public void setPercentualDiferimento(Double percentualDiferimento) {
        this.percentualDiferimento = percentualDiferimento;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public Short getTipoTributacaoIcmsSt() {
        return tipoTributacaoIcmsSt;
    }

    public void setTipoTributacaoIcmsSt(Short tipoTributacaoIcmsSt) {
        this.tipoTributacaoIcmsSt = tipoTributacaoIcmsSt;
    }

    public Short getTipoCalculoDifal() {
        return tipoCalculoDifal;
    }

    public void setTipoCalculoDifal(Short tipoCalculoDifal) {
        this.tipoCalculoDifal = tipoCalculoDifal;
    }

    public Short getTipoBaseCalculoDifal() {
        return tipoBaseCalculoDifal;
    }

    public void setTipoBaseCalculoDifal(Short tipoBaseCalculoDifal) {
        this.tipoBaseCalculoDifal = tipoBaseCalculoDifal;
    }

    public Short getTipoCodBeneficioFiscal() {
        return tipoCodBeneficioFiscal;
    }

    public void setTipoCodBeneficioFiscal(Short tipoCodBeneficioFiscal) {
        this.tipoCodBeneficioFiscal = tipoCodBeneficioFiscal;
    }

    public String getCodBeneficioFiscal() {
        return codBeneficioFiscal;
    }

    /**
     * Stores the string exactly as passed, with no trimming or case change.
     */
    public void setCodBeneficioFiscal(String codBeneficioFiscal) {
        this.codBeneficioFiscal = codBeneficioFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also handles null, because null fails the instanceof test and equals returns false.
        if (!(obj instanceof ModeloFiscalIcms)) {
            return false;
        }
        // Reads the other side's id through getIdentificador rather than its field, so a lazy
        // proxy subclass that passes the instanceof check still reports its id.
        return identificador != null && identificador.equals(((ModeloFiscalIcms) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while identificador is null and changes once a key is assigned on save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string when descricao is null.
        return descricao == null ? "" : descricao;
    }
}
