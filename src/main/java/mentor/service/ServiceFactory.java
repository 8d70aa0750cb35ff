/*
 * Hands callers the program's services by name: almost every getter passes a fixed string to
 * service, which asks CoreServiceFactory for the entry under that name and returns it as a
 * CoreService that callers cast to the type they need. Three getters instead build a new concrete
 * service on each call, skipping the lookup. Several services come in two spellings, one ending in
 * Service and one starting with Service; those are separate keys, so each getter reaches only the
 * entry its own string names.
 */
package mentor.service;

import mentor.service.impl.lancamento.ServiceLancamento;
import mentor.service.impl.locacaobens.ServiceNotaContratoLocacao;

import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.ServicePedido;

/**
 * The services of the program, each by its name.
 */
public class ServiceFactory {

    /**
     * The one place that turns a name into a service; the string goes to CoreServiceFactory
     * unchanged, so a getter's literal is the whole key.
     */
    private static CoreService service(String simpleName) {
        return CoreServiceFactory.getService(simpleName);
    }

    /**
     * Asks for AberturaPeriodoService, while getServiceAberturaPeriodo asks for
     * ServiceAberturaPeriodo, a different key. A caller that casts the result to the wrong
     * concrete type gets a ClassCastException at its own call site.
     */
    public static CoreService getAberturaPeriodoService() {
        return service("AberturaPeriodoService");
    }

    public static CoreService getAdiantamentoViagemService() {
        return service("AdiantamentoViagemService");
    }

    public static CoreService getApuracaoIcmsService() {
        return service("ApuracaoIcmsService");
    }

    /**
     * BaixaTituloService here and ServiceBaixaTitulo in getServiceBaixaTitulo are two distinct
     * names handed to the lookup.
     */
    public static CoreService getBaixaTituloService() {
        return service("BaixaTituloService");
    }

    public static CoreService getBloqueioContabilService() {
        return service("BloqueioContabilService");
    }

    public static CoreService getBorderoTitulosService() {
        return service("BorderoTitulosService");
    }

    public static CoreService getCancelamentoNFeService() {
        return service("CancelamentoNFeService");
    }

    public static CoreService getChequeService() {
        return service("ChequeService");
    }

    public static CoreService getClienteService() {
        return service("ClienteService");
    }

    public static CoreService getColaboradorSalarioService() {
        return service("ColaboradorSalarioService");
    }

    /**
     * ColaboradorService differs from ServiceColaborador, requested by getServiceColaborador, and
     * from ColaboradorSalarioService above.
     */
    public static CoreService getColaboradorService() {
        return service("ColaboradorService");
    }

    public static CoreService getComunicadoProducaoService() {
        return service("ComunicadoProducaoService");
    }

    public static CoreService getCteService() {
        return service("CteService");
    }

    public static CoreService getDepreciacaoCiapService() {
        return service("DepreciacaoCiapService");
    }

    public static CoreService getDuplicataTransporteService() {
        return service("DuplicataTransporteService");
    }

    public static CoreService getEmbalagemProducaoService() {
        return service("EmbalagemProducaoService");
    }

    public static CoreService getEncerramentoContabilService() {
        return service("EncerramentoContabilService");
    }

    public static CoreService getEquipamentoService() {
        return service("EquipamentoService");
    }

    public static CoreService getEventoOSProdSobEncService() {
        return service("EventoOSProdSobEncService");
    }

    public static CoreService getEventoService() {
        return service("EventoService");
    }

    public static CoreService getExpedicaoService() {
        return service("ExpedicaoService");
    }

    public static CoreService getFaturamentoNFeService() {
        return service("FaturamentoNFeService");
    }

    public static CoreService getFornecedorService() {
        return service("FornecedorService");
    }

    public static CoreService getFuncaoService() {
        return service("FuncaoService");
    }

    /**
     * GNREService and the ServiceGuiaGnre of getServiceGuiaGnre are separate names, each reached
     * only through its own getter.
     */
    public static CoreService getGNREService() {
        return service("GNREService");
    }

    public static CoreService getGeracaoArquivoSpedContabilService() {
        return service("GeracaoArquivoSpedContabilService");
    }

    public static CoreService getGradeCotacaoVendasService() {
        return service("GradeCotacaoVendasService");
    }

    public static CoreService getGradeItemPedidoService() {
        return service("GradeItemPedidoService");
    }

    public static CoreService getGrupoUsuarioService() {
        return service("GrupoUsuarioService");
    }

    public static CoreService getImportarImplantacaoSaldoService() {
        return service("ImportarImplantacaoSaldoService");
    }

    public static CoreService getItemDiasGozoFeriasService() {
        return service("ItemDiasGozoFeriasService");
    }

    /**
     * The getter's name does not follow its key: it looks up ServiceLancamento by name, whereas
     * getServiceLancamento builds a new ServiceLancamento object without any lookup.
     */
    public static CoreService getLancamentoService() {
        return service("ServiceLancamento");
    }

    public static CoreService getLoteContabilService() {
        return service("LoteContabilService");
    }

    public static CoreService getLoteFaturamentoService() {
        return service("LoteFaturamentoService");
    }

    public static CoreService getMovimentoBancarioService() {
        return service("MovimentoBancarioService");
    }

    public static CoreService getMovimentoFolhaService() {
        return service("MovimentoFolhaService");
    }

    /**
     * Named like the other ...Service getters but passes ServiceNotaFiscalTerceiros, the reversed
     * spelling.
     */
    public static CoreService getNotaFiscalTerceirosService() {
        return service("ServiceNotaFiscalTerceiros");
    }

    public static CoreService getOrdemCompraService() {
        return service("OrdemCompraService");
    }

    public static CoreService getOrdemServicoProdLinhaProdService() {
        return service("OrdemServicoProdLinhaProdService");
    }

    public static CoreService getOrdemServicoProdSobEncService() {
        return service("OrdemServicoProdSobEncService");
    }

    /**
     * Looks up PedidoService, while getServicePedido returns a fresh mentorcore ServicePedido
     * instead.
     */
    public static CoreService getPedidoService() {
        return service("PedidoService");
    }

    public static CoreService getPeriodoAqFeriasColabService() {
        return service("PeriodoAqFeriasColabService");
    }

    public static CoreService getPesquisaCboService() {
        return service("PesquisaCboService");
    }

    public static CoreService getPessoaService() {
        return service("PessoaService");
    }

    /**
     * ProdutoService here; getServiceProduto asks for ServiceProduto, a separate key.
     */
    public static CoreService getProdutoService() {
        return service("ProdutoService");
    }

    public static CoreService getRecepcaoMercadoriasService() {
        return service("RecepcaoMercadoriasService");
    }

    /**
     * RelatorioService is its own key, apart from ServiceOpcoesRelatorio and
     * ServiceRelatoriosFinanceiro, which have their own getters.
     */
    public static CoreService getRelatorioService() {
        return service("RelatorioService");
    }

    public static CoreService getRoteiroProducaoService() {
        return service("RoteiroProducaoService");
    }

    public static CoreService getSaidaNotasService() {
        return service("SaidaNotasService");
    }

    public static CoreService getSaldoEstoqueService() {
        return service("SaldoEstoqueService");
    }

    public static CoreService getScriptVersoesService() {
        return service("ScriptVersoesService");
    }

    /**
     * ServiceAberturaPeriodo, the counterpart key of the AberturaPeriodoService in
     * getAberturaPeriodoService.
     */
    public static CoreService getServiceAberturaPeriodo() {
        return service("ServiceAberturaPeriodo");
    }

    public static CoreService getServiceAcuracidadeEstoque() {
        return service("ServiceAcuracidadeEstoque");
    }

    public static CoreService getServiceApuracaoComissaoRep() {
        return service("ServiceApuracaoComissaoRep");
    }

    public static CoreService getServiceApuracaoLocacao() {
        return service("ServiceApuracaoLocacao");
    }

    public static CoreService getServiceApuracaoValorDecimoTerceiro() {
        return service("ServiceApuracaoValorDecimoTerceiro");
    }

    /**
     * ServiceApuracaoValoresContSistemas and the ServiceApuracaoVlrContSistemas of the next getter
     * are two different keys despite their close names.
     */
    public static CoreService getServiceApuracaoValoresContSistemas() {
        return service("ServiceApuracaoValoresContSistemas");
    }

    public static CoreService getServiceApuracaoVlrContSistemas() {
        return service("ServiceApuracaoVlrContSistemas");
    }

    /**
     * ServiceBaixaTitulo, distinct from the BaixaTituloService of getBaixaTituloService.
     */
    public static CoreService getServiceBaixaTitulo() {
        return service("ServiceBaixaTitulo");
    }

    public static CoreService getServiceBalanceteVersosRazaoContabil() {
        return service("ServiceBalanceteVersosRazaoContabil");
    }

    public static CoreService getServiceBorderoChequesTerceiros() {
        return service("ServiceBorderoChequesTerceiros");
    }

    public static CoreService getServiceCadastroReducaoSuspensaoContrato() {
        return service("ServiceCadastroReducaoSuspensaoContrato");
    }

    public static CoreService getServiceCalculoInssEmpresa() {
        return service("ServiceCalculoInssEmpresa");
    }

    /**
     * ServiceColaborador; ColaboradorService and ColaboradorSalarioService are reached by other
     * getters.
     */
    public static CoreService getServiceColaborador() {
        return service("ServiceColaborador");
    }

    public static CoreService getServiceConsumoAtivo() {
        return service("ServiceConsumoAtivo");
    }

    /**
     * This getter and getServiceControleEntregaNotasPropria below pass the same string,
     * ServiceControleEntregaNotasPropria, so both return what the factory gives for that one name.
     */
    public static CoreService getServiceControleEntregaNotaPropria() {
        return service("ServiceControleEntregaNotasPropria");
    }

    public static CoreService getServiceControleEntregaNotasPropria() {
        return service("ServiceControleEntregaNotasPropria");
    }

    public static CoreService getServiceControleQualLinProd() {
        return service("ServiceControleQualLinProd");
    }

    public static CoreService getServiceCotacaoCompra() {
        return service("ServiceCotacaoCompra");
    }

    public static CoreService getServiceCotacaoVendas() {
        return service("ServiceCotacaoVendas");
    }

    public static CoreService getServiceDeParaItemEstFornecedor() {
        return service("ServiceDeParaItemEstFornecedor");
    }

    public static CoreService getServiceDirf() {
        return service("ServiceDirf");
    }

    public static CoreService getServiceEmbalagemProducaoOS() {
        return service("ServiceEmbalagemProducaoOS");
    }

    public static CoreService getServiceEventoOSLinhaProd() {
        return service("ServiceEventoOSLinhaProd");
    }

    public static CoreService getServiceExclusaoNotaPropria() {
        return service("ServiceExclusaoNotaPropria");
    }

    public static CoreService getServiceExportacaoArquivoConvenios() {
        return service("ServiceExportacaoArquivoConvenios");
    }

    public static CoreService getServiceExportarImportarBI() {
        return service("ServiceExportarImportarBI");
    }

    public static CoreService getServiceFaturaTitulos() {
        return service("ServiceFaturaTitulos");
    }

    public static CoreService getServiceFechamentoOrdemServico() {
        return service("ServiceFechamentoOrdemServico");
    }

    public static CoreService getServiceFechamentoPeriodo() {
        return service("ServiceFechamentoPeriodo");
    }

    public static CoreService getServiceFeriado() {
        return service("ServiceFeriado");
    }

    public static CoreService getServiceGeracaoFaturamento() {
        return service("ServiceGeracaoFaturamento");
    }

    public static CoreService getServiceGeracaoReciboRPA() {
        return service("ServiceGeracaoReciboRPA");
    }

    public static CoreService getServiceGeracaoTitulo() {
        return service("ServiceGeracaoTitulo");
    }

    public static CoreService getServiceGradeCor() {
        return service("ServiceGradeCor");
    }

    /**
     * ServiceGuiaGnre, kept apart from the GNREService of getGNREService.
     */
    public static CoreService getServiceGuiaGnre() {
        return service("ServiceGuiaGnre");
    }

    public static CoreService getServiceHorarioTrabalho() {
        return service("ServiceHorarioTrabalho");
    }

    public static CoreService getServiceIntegAdiantViagemAdiantViagem() {
        return service("ServiceIntegAdiantViagemAdiantViagem");
    }

    public static CoreService getServiceIntegracaoMovimentoFolha() {
        return service("ServiceIntegracaoMovimentoFolha");
    }

    /**
     * Skips the name lookup and returns a new ServiceLancamento on each call, typed as its own
     * class so callers need no cast; two calls give two distinct objects.
     */
    public static ServiceLancamento getServiceLancamento() {
        return new ServiceLancamento();
    }

    public static CoreService getServiceLancamentoExcelFolha() {
        return service("ServiceLancamentoExcelFolha");
    }

    public static CoreService getServiceLeadTimeFornecedor() {
        return service("ServiceLeadTimeFornecedor");
    }

    public static CoreService getServiceLoteFaturamentoCte() {
        return service("ServiceLoteFaturamentoCte");
    }

    /**
     * ServiceManifestoCteEletronico and the ServiceSefazManifestoCte of
     * getServiceSefazManifestoCte are two separate keys with close names.
     */
    public static CoreService getServiceManifestoCteEletronico() {
        return service("ServiceManifestoCteEletronico");
    }

    public static CoreService getServiceModeloRPS() {
        return service("ServiceModeloRPS");
    }

    public static CoreService getServiceNFSE() {
        return service("ServiceNFSE");
    }

    public static CoreService getServiceNecessidadeCompra() {
        return service("ServiceNecessidadeCompra");
    }

    /**
     * Like getServiceLancamento, builds a fresh ServiceNotaContratoLocacao per call rather than
     * asking CoreServiceFactory.
     */
    public static ServiceNotaContratoLocacao getServiceNotaContratoLocacao() {
        return new ServiceNotaContratoLocacao();
    }

    public static CoreService getServiceNotaFiscalPropria() {
        return service("ServiceNotaFiscalPropria");
    }

    public static CoreService getServiceOpcoesRelatorio() {
        return service("ServiceOpcoesRelatorio");
    }

    public static CoreService getServiceOrdemServico() {
        return service("ServiceOrdemServico");
    }

    /**
     * Returns a new mentorcore ServicePedido per call, distinct from the PedidoService lookup in
     * getPedidoService.
     */
    public static ServicePedido getServicePedido() {
        return new ServicePedido();
    }

    public static CoreService getServicePedidoAlmoxarifado() {
        return service("ServicePedidoAlmoxarifado");
    }

    public static CoreService getServicePedidoComercio() {
        return service("ServicePedidoComercio");
    }

    public static CoreService getServicePeriodoEmissaoCTe() {
        return service("ServicePeriodoEmissaoCTe");
    }

    public static CoreService getServicePeriodoProducao() {
        return service("ServicePeriodoProducao");
    }

    public static CoreService getServicePlanoConta() {
        return service("ServicePlanoConta");
    }

    public static CoreService getServicePrevisaoImpostosNCMNBM() {
        return service("ServicePrevisaoImpostosNCMNBM");
    }

    /**
     * ServiceProduto, the second product key beside ProdutoService.
     */
    public static CoreService getServiceProduto() {
        return service("ServiceProduto");
    }

    /**
     * ServiceRecisao and the ServiceRecisaoNova of the next getter are separate entries; each
     * getter reaches only its own.
     */
    public static CoreService getServiceRecisao() {
        return service("ServiceRecisao");
    }

    public static CoreService getServiceRecisaoNova() {
        return service("ServiceRecisaoNova");
    }

    public static CoreService getServiceRelacionamentoPessoa() {
        return service("ServiceRelacionamentoPessoa");
    }

    public static CoreService getServiceRelatoriosFinanceiro() {
        return service("ServiceRelatoriosFinanceiro");
    }

    public static CoreService getServiceRetornoCnab() {
        return service("ServiceRetornoCnab");
    }

    public static CoreService getServiceSefazManifestoCte() {
        return service("ServiceSefazManifestoCte");
    }

    public static CoreService getServiceSefazNFe() {
        return service("ServiceSefazNFe");
    }

    public static CoreService getServiceSituacaoItemPedido() {
        return service("ServiceSituacaoItemPedido");
    }

    public static CoreService getServiceSped() {
        return service("ServiceSped");
    }

    public static CoreService getServiceSpedPisCofins() {
        return service("ServiceSpedPisCofins");
    }

    public static CoreService getServiceTabelaCalculoFrete() {
        return service("ServiceTabelaCalculoFrete");
    }

    public static CoreService getServiceTabelaDescontoFinanc() {
        return service("ServiceTabelaDescontoFinanc");
    }

    public static CoreService getServiceTipoCalculoEvento() {
        return service("ServiceTipoCalculoEvento");
    }

    /**
     * ServiceTitulo; getTituloService further down asks for TituloService instead.
     */
    public static CoreService getServiceTitulo() {
        return service("ServiceTitulo");
    }

    public static CoreService getServiceTransferenciaContaValor() {
        return service("ServiceTransferenciaContaValor");
    }

    public static CoreService getServiceVeiculo() {
        return service("ServiceVeiculo");
    }

    /**
     * The INSS and IRRF tables each have their own key, TabelaINSSService here and
     * TabelaIRRFService in the next getter.
     */
    public static CoreService getTabelaINSSService() {
        return service("TabelaINSSService");
    }

    public static CoreService getTabelaIRRFService() {
        return service("TabelaIRRFService");
    }

    public static CoreService getTicketFiscalService() {
        return service("TicketFiscalService");
    }

    public static CoreService getTipoBemService() {
        return service("TipoBemService");
    }

    public static CoreService getTipoCalculoService() {
        return service("TipoCalculoService");
    }

    /**
     * TituloService, separate from the ServiceTitulo of getServiceTitulo.
     */
    public static CoreService getTituloService() {
        return service("TituloService");
    }

    public static CoreService getTransportadorService() {
        return service("TransportadorService");
    }

    /**
     * The last lookup; another service is reached by adding a getter that passes its registered
     * name to service in the same way.
     */
    public static CoreService getVersaoNFeService() {
        return service("VersaoNFeService");
    }
}
