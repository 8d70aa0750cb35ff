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

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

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

    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "habilitar_aliq_icms")
    private String habilitarAliqIcms;

    @Column(name = "calcular_icms_simples")
    private Short calcularIcmsSimples;

    @Column(name = "calcular_diferenca_aliquota")
    private Short calcularDiferencaAliquota;

    @Column(name = "calcular_icms_st_cliente")
    private Short calcularIcmsStCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaST;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    @Column(name = "inclui_desconto")
    private String incluiDesconto;

    @Column(name = "inclui_desp_acess")
    private String incluiDespAcess;

    @Column(name = "inclui_frete")
    private String incluiFrete;

    @Column(name = "inclui_seguro")
    private String incluiSeguro;

    @Column(name = "inclui_desp_acess_calc_red")
    private String incluiDespAcessCalcRed;

    @Column(name = "indice_calc_importacao")
    private Double indiceCalcImportacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_desoneracao_icms")
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;

    @Column(name = "inclui_desconto_st")
    private String incluiDescontoST;

    @Column(name = "inclui_desp_acess_st")
    private String incluiDespAcessST;

    @Column(name = "inclui_frete_st")
    private String incluiFreteST;

    @Column(name = "inclui_seguro_st")
    private String incluiSeguroST;

    @Column(name = "inclui_ipist")
    private String incluiIPIST;

    @Column(name = "ipi_compoe_bc_dif_aliquota")
    private Short ipiCompoeBCDifAliquota;

    @Column(name = "reducao_base_calc_icms_st")
    private String reducaoBaseCalcIcmsST;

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
    private String naoCalcularFCP;

    @Column(name = "incluir_icms_desonerado")
    private String incluirIcmsDesonerado;

    @Column(name = "tipo_perc_diferimento")
    private Short tipoPercDiferimento;

    @Column(name = "tipo_perc_reducao_base_calc_icm")
    private Short tipoPercReducaoBaseCalcIcms;

    @Column(name = "percentual_diferimento")
    private Double percentualDiferimento;

    @Column(name = "reducao_base_calc_icms")
    private Double reducaoBaseCalcIcms;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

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

    public String getHabilitarAliqIcms() {
        return habilitarAliqIcms;
    }

    public void setHabilitarAliqIcms(String habilitarAliqIcms) {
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

    public void setCategoriaST(CategoriaSt categoriaST) {
        this.categoriaST = categoriaST;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public String getIncluiDesconto() {
        return incluiDesconto;
    }

    public void setIncluiDesconto(String incluiDesconto) {
        this.incluiDesconto = incluiDesconto;
    }

    public String getIncluiDespAcess() {
        return incluiDespAcess;
    }

    public void setIncluiDespAcess(String incluiDespAcess) {
        this.incluiDespAcess = incluiDespAcess;
    }

    public String getIncluiFrete() {
        return incluiFrete;
    }

    public void setIncluiFrete(String incluiFrete) {
        this.incluiFrete = incluiFrete;
    }

    public String getIncluiSeguro() {
        return incluiSeguro;
    }

    public void setIncluiSeguro(String incluiSeguro) {
        this.incluiSeguro = incluiSeguro;
    }

    public String getIncluiDespAcessCalcRed() {
        return incluiDespAcessCalcRed;
    }

    public void setIncluiDespAcessCalcRed(String incluiDespAcessCalcRed) {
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

    public String getIncluiDescontoST() {
        return incluiDescontoST;
    }

    public void setIncluiDescontoST(String incluiDescontoST) {
        this.incluiDescontoST = incluiDescontoST;
    }

    public String getIncluiDespAcessST() {
        return incluiDespAcessST;
    }

    public void setIncluiDespAcessST(String incluiDespAcessST) {
        this.incluiDespAcessST = incluiDespAcessST;
    }

    public String getIncluiFreteST() {
        return incluiFreteST;
    }

    public void setIncluiFreteST(String incluiFreteST) {
        this.incluiFreteST = incluiFreteST;
    }

    public String getIncluiSeguroST() {
        return incluiSeguroST;
    }

    public void setIncluiSeguroST(String incluiSeguroST) {
        this.incluiSeguroST = incluiSeguroST;
    }

    public String getIncluiIPIST() {
        return incluiIPIST;
    }

    public void setIncluiIPIST(String incluiIPIST) {
        this.incluiIPIST = incluiIPIST;
    }

    public Short getIpiCompoeBCDifAliquota() {
        return ipiCompoeBCDifAliquota;
    }

    public void setIpiCompoeBCDifAliquota(Short ipiCompoeBCDifAliquota) {
        this.ipiCompoeBCDifAliquota = ipiCompoeBCDifAliquota;
    }

    public String getReducaoBaseCalcIcmsST() {
        return reducaoBaseCalcIcmsST;
    }

    public void setReducaoBaseCalcIcmsST(String reducaoBaseCalcIcmsST) {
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

    public String getNaoCalcularFCP() {
        return naoCalcularFCP;
    }

    public void setNaoCalcularFCP(String naoCalcularFCP) {
        this.naoCalcularFCP = naoCalcularFCP;
    }

    public String getIncluirIcmsDesonerado() {
        return incluirIcmsDesonerado;
    }

    public void setIncluirIcmsDesonerado(String incluirIcmsDesonerado) {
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

    public void setCodBeneficioFiscal(String codBeneficioFiscal) {
        this.codBeneficioFiscal = codBeneficioFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalIcms)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloFiscalIcms) obj).getIdentificador());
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
