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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_faturamento_transp")
public class OpcoesFaturamentoTransp implements Serializable {

    @Column(name = "usar_tomador_remetente_destinat")
    private Short usarTomadorRemetenteDestinatario;

    @Column(name = "validar_ciot_transp_agreg")
    private Short validarCiotTranspAgreg;

    @Column(name = "gerar_tipo_oper_unificado")
    private Short gerarTipoOperUnificado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_frete")
    private TipoOperacao tipoOperacaoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_relac_transporte")
    private OpcoesRelacTransporte opcoesRelacTransporte;

    @Column(name = "gerar_boleto_fatura")
    private Short gerarBoletoFatura;

    @Column(name = "opcao_rps_imp_cte")
    private Short opcaoRpsImpCte;

    @Column(name = "filtrar_cnpj_geracao_cte")
    private Short filtrarCnpjGeracaoCte;

    @Lob
    @Column(name = "buscar_xml_empresa_transp")
    private Short buscarXmlEmpresaTransp;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_conjunto_transportador")
    private TipoConjuntoTransportador tipoConjuntoTransportador;

    @Column(name = "escolher_unidade_faturamento_re")
    private Short escolherUnidadeFaturamentoRem;

    @Column(name = "escolher_unidade_faturamento_de")
    private Short escolherUnidadeFaturamentoDest;

    @Column(name = "buscar_unid_pes_transp_padrao")
    private Short buscarUnidPesTranspPadrao;

    @Column(name = "criar_pessoa_imp_cte")
    private Short criarPessoaImpCte;

    @Column(name = "atualizar_dados_pessoa_pessoa_t")
    private Short atualizarDadosPessoaPessoaTransp;

    @Column(name = "criar_pessoa_transp_imp_cte")
    private Short criarPessoaTranspImpCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @Column(name = "criar_unid_fat_pes_transp_imp_c")
    private Short criarUnidFatPesTranspImpCte;

    @Column(name = "criar_pessoa_rps_imp_cte")
    private Short criarPessoaRpsImpCte;

    @Column(name = "criar_toma_prest_rps_imp_cte")
    private Short criarTomaPrestRpsImpCte;

    @Column(name = "criar_unid_toma_prest_rps_imp_c")
    private Short criarUnidTomaPrestRpsImpCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_c_te")
    private VersaoCTe versaoCTe;

    @Column(name = "modo_busca_comp_frete")
    private Short modoBuscaCompFrete;

    @Column(name = "tipo_calc_frete")
    private Short tipoCalcFrete;

    @Column(name = "validar_todos_dados_tabela")
    private Short validarTodosDadosTabela;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    @Column(name = "informar_dados_reforma_tributar")
    private Short informarDadosReformaTributaria;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_faturame_opcoes_fat_down", joinColumns = @JoinColumn(name = "id_opcoes_faturamento_transp"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_fat_transp_aut_dow_r"))
    private List<OpcoesFatTranspAutDownXML> opcoesFatDownloadXMLCTe;

    @Lob
    @Column(name = "inf_cnpj_transp_agreg_down_xml")
    private Short infCnpjTranspAgregDownXml;

    @Column(name = "tipo_operacao_cte_imp_c_te")
    private Short tipoOperacaoCteImpCTe;

    @Column(name = "tipo_impressao")
    private Short tipoImpressao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_predominante_cte")
    private ProdutoPredominanteCte produtoPredominanteCte;

    @Column(name = "calc_comp_frete_imp_c_te_x_ml")
    private Short calcCompFreteImpCTeXMl;

    @Column(name = "criar_atualizar_expedidor")
    private Short criarAtualizarExpedidor;

    @Column(name = "criar_atualizar_recebedor")
    private Short criarAtualizarRecebedor;

    @Column(name = "criar_prod_pred_cte_auto")
    private Short criarProdPredCteAuto;

    @Column(name = "informar_dados_resp_tecnico")
    private Short informarDadosRespTecnico;

    @Column(name = "imprimir_obs_contrib_fisco")
    private Short imprimirObsContribFisco;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_componente_frete_diarias")
    private ComponenteFrete componenteFreteDiarias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao_diarias")
    private TipoOperacao tipoOperacaoDiarias;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_faturamento_transp")
    private Long identificador;

    public Short getUsarTomadorRemetenteDestinatario() {
        return usarTomadorRemetenteDestinatario;
    }

    public void setUsarTomadorRemetenteDestinatario(Short usarTomadorRemetenteDestinatario) {
        this.usarTomadorRemetenteDestinatario = usarTomadorRemetenteDestinatario;
    }

    public Short getValidarCiotTranspAgreg() {
        return validarCiotTranspAgreg;
    }

    public void setValidarCiotTranspAgreg(Short validarCiotTranspAgreg) {
        this.validarCiotTranspAgreg = validarCiotTranspAgreg;
    }

    public Short getGerarTipoOperUnificado() {
        return gerarTipoOperUnificado;
    }

    public void setGerarTipoOperUnificado(Short gerarTipoOperUnificado) {
        this.gerarTipoOperUnificado = gerarTipoOperUnificado;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public OpcoesRelacTransporte getOpcoesRelacTransporte() {
        return opcoesRelacTransporte;
    }

    public void setOpcoesRelacTransporte(OpcoesRelacTransporte opcoesRelacTransporte) {
        this.opcoesRelacTransporte = opcoesRelacTransporte;
    }

    public Short getGerarBoletoFatura() {
        return gerarBoletoFatura;
    }

    public void setGerarBoletoFatura(Short gerarBoletoFatura) {
        this.gerarBoletoFatura = gerarBoletoFatura;
    }

    public Short getOpcaoRpsImpCte() {
        return opcaoRpsImpCte;
    }

    public void setOpcaoRpsImpCte(Short opcaoRpsImpCte) {
        this.opcaoRpsImpCte = opcaoRpsImpCte;
    }

    public Short getFiltrarCnpjGeracaoCte() {
        return filtrarCnpjGeracaoCte;
    }

    public void setFiltrarCnpjGeracaoCte(Short filtrarCnpjGeracaoCte) {
        this.filtrarCnpjGeracaoCte = filtrarCnpjGeracaoCte;
    }

    public Short getBuscarXmlEmpresaTransp() {
        return buscarXmlEmpresaTransp;
    }

    public void setBuscarXmlEmpresaTransp(Short buscarXmlEmpresaTransp) {
        this.buscarXmlEmpresaTransp = buscarXmlEmpresaTransp;
    }

    public TipoConjuntoTransportador getTipoConjuntoTransportador() {
        return tipoConjuntoTransportador;
    }

    public void setTipoConjuntoTransportador(TipoConjuntoTransportador tipoConjuntoTransportador) {
        this.tipoConjuntoTransportador = tipoConjuntoTransportador;
    }

    public Short getEscolherUnidadeFaturamentoRem() {
        return escolherUnidadeFaturamentoRem;
    }

    public void setEscolherUnidadeFaturamentoRem(Short escolherUnidadeFaturamentoRem) {
        this.escolherUnidadeFaturamentoRem = escolherUnidadeFaturamentoRem;
    }

    public Short getEscolherUnidadeFaturamentoDest() {
        return escolherUnidadeFaturamentoDest;
    }

    public void setEscolherUnidadeFaturamentoDest(Short escolherUnidadeFaturamentoDest) {
        this.escolherUnidadeFaturamentoDest = escolherUnidadeFaturamentoDest;
    }

    public Short getBuscarUnidPesTranspPadrao() {
        return buscarUnidPesTranspPadrao;
    }

    public void setBuscarUnidPesTranspPadrao(Short buscarUnidPesTranspPadrao) {
        this.buscarUnidPesTranspPadrao = buscarUnidPesTranspPadrao;
    }

    public Short getCriarPessoaImpCte() {
        return criarPessoaImpCte;
    }

    public void setCriarPessoaImpCte(Short criarPessoaImpCte) {
        this.criarPessoaImpCte = criarPessoaImpCte;
    }

    public Short getAtualizarDadosPessoaPessoaTransp() {
        return atualizarDadosPessoaPessoaTransp;
    }

    public void setAtualizarDadosPessoaPessoaTransp(Short atualizarDadosPessoaPessoaTransp) {
        this.atualizarDadosPessoaPessoaTransp = atualizarDadosPessoaPessoaTransp;
    }

    public Short getCriarPessoaTranspImpCte() {
        return criarPessoaTranspImpCte;
    }

    public void setCriarPessoaTranspImpCte(Short criarPessoaTranspImpCte) {
        this.criarPessoaTranspImpCte = criarPessoaTranspImpCte;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Short getCriarUnidFatPesTranspImpCte() {
        return criarUnidFatPesTranspImpCte;
    }

    public void setCriarUnidFatPesTranspImpCte(Short criarUnidFatPesTranspImpCte) {
        this.criarUnidFatPesTranspImpCte = criarUnidFatPesTranspImpCte;
    }

    public Short getCriarPessoaRpsImpCte() {
        return criarPessoaRpsImpCte;
    }

    public void setCriarPessoaRpsImpCte(Short criarPessoaRpsImpCte) {
        this.criarPessoaRpsImpCte = criarPessoaRpsImpCte;
    }

    public Short getCriarTomaPrestRpsImpCte() {
        return criarTomaPrestRpsImpCte;
    }

    public void setCriarTomaPrestRpsImpCte(Short criarTomaPrestRpsImpCte) {
        this.criarTomaPrestRpsImpCte = criarTomaPrestRpsImpCte;
    }

    public Short getCriarUnidTomaPrestRpsImpCte() {
        return criarUnidTomaPrestRpsImpCte;
    }

    public void setCriarUnidTomaPrestRpsImpCte(Short criarUnidTomaPrestRpsImpCte) {
        this.criarUnidTomaPrestRpsImpCte = criarUnidTomaPrestRpsImpCte;
    }

    public VersaoCTe getVersaoCTe() {
        return versaoCTe;
    }

    public void setVersaoCTe(VersaoCTe versaoCTe) {
        this.versaoCTe = versaoCTe;
    }

    public Short getModoBuscaCompFrete() {
        return modoBuscaCompFrete;
    }

    public void setModoBuscaCompFrete(Short modoBuscaCompFrete) {
        this.modoBuscaCompFrete = modoBuscaCompFrete;
    }

    public Short getTipoCalcFrete() {
        return tipoCalcFrete;
    }

    public void setTipoCalcFrete(Short tipoCalcFrete) {
        this.tipoCalcFrete = tipoCalcFrete;
    }

    public Short getValidarTodosDadosTabela() {
        return validarTodosDadosTabela;
    }

    public void setValidarTodosDadosTabela(Short validarTodosDadosTabela) {
        this.validarTodosDadosTabela = validarTodosDadosTabela;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public Short getInformarDadosReformaTributaria() {
        return informarDadosReformaTributaria;
    }

    public void setInformarDadosReformaTributaria(Short informarDadosReformaTributaria) {
        this.informarDadosReformaTributaria = informarDadosReformaTributaria;
    }

    public List<OpcoesFatTranspAutDownXML> getOpcoesFatDownloadXMLCTe() {
        return opcoesFatDownloadXMLCTe;
    }

    public void setOpcoesFatDownloadXMLCTe(List<OpcoesFatTranspAutDownXML> opcoesFatDownloadXMLCTe) {
        this.opcoesFatDownloadXMLCTe = opcoesFatDownloadXMLCTe;
    }

    public Short getInfCnpjTranspAgregDownXml() {
        return infCnpjTranspAgregDownXml;
    }

    public void setInfCnpjTranspAgregDownXml(Short infCnpjTranspAgregDownXml) {
        this.infCnpjTranspAgregDownXml = infCnpjTranspAgregDownXml;
    }

    public Short getTipoOperacaoCteImpCTe() {
        return tipoOperacaoCteImpCTe;
    }

    public void setTipoOperacaoCteImpCTe(Short tipoOperacaoCteImpCTe) {
        this.tipoOperacaoCteImpCTe = tipoOperacaoCteImpCTe;
    }

    public Short getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Short tipoImpressao) {
        this.tipoImpressao = tipoImpressao;
    }

    public ProdutoPredominanteCte getProdutoPredominanteCte() {
        return produtoPredominanteCte;
    }

    public void setProdutoPredominanteCte(ProdutoPredominanteCte produtoPredominanteCte) {
        this.produtoPredominanteCte = produtoPredominanteCte;
    }

    public Short getCalcCompFreteImpCTeXMl() {
        return calcCompFreteImpCTeXMl;
    }

    public void setCalcCompFreteImpCTeXMl(Short calcCompFreteImpCTeXMl) {
        this.calcCompFreteImpCTeXMl = calcCompFreteImpCTeXMl;
    }

    public Short getCriarAtualizarExpedidor() {
        return criarAtualizarExpedidor;
    }

    public void setCriarAtualizarExpedidor(Short criarAtualizarExpedidor) {
        this.criarAtualizarExpedidor = criarAtualizarExpedidor;
    }

    public Short getCriarAtualizarRecebedor() {
        return criarAtualizarRecebedor;
    }

    public void setCriarAtualizarRecebedor(Short criarAtualizarRecebedor) {
        this.criarAtualizarRecebedor = criarAtualizarRecebedor;
    }

    public Short getCriarProdPredCteAuto() {
        return criarProdPredCteAuto;
    }

    public void setCriarProdPredCteAuto(Short criarProdPredCteAuto) {
        this.criarProdPredCteAuto = criarProdPredCteAuto;
    }

    public Short getInformarDadosRespTecnico() {
        return informarDadosRespTecnico;
    }

    public void setInformarDadosRespTecnico(Short informarDadosRespTecnico) {
        this.informarDadosRespTecnico = informarDadosRespTecnico;
    }

    public Short getImprimirObsContribFisco() {
        return imprimirObsContribFisco;
    }

    public void setImprimirObsContribFisco(Short imprimirObsContribFisco) {
        this.imprimirObsContribFisco = imprimirObsContribFisco;
    }

    public ComponenteFrete getComponenteFreteDiarias() {
        return componenteFreteDiarias;
    }

    public void setComponenteFreteDiarias(ComponenteFrete componenteFreteDiarias) {
        this.componenteFreteDiarias = componenteFreteDiarias;
    }

    public TipoOperacao getTipoOperacaoDiarias() {
        return tipoOperacaoDiarias;
    }

    public void setTipoOperacaoDiarias(TipoOperacao tipoOperacaoDiarias) {
        this.tipoOperacaoDiarias = tipoOperacaoDiarias;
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
        if (!(obj instanceof OpcoesFaturamentoTransp)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesFaturamentoTransp) obj).getIdentificador());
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
