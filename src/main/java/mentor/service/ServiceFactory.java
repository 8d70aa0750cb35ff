package mentor.service;

import mentor.service.impl.AberturaPeriodoService;
import mentor.service.impl.AdiantamentoViagemService;
import mentor.service.impl.ApuracaoIcmsService;
import mentor.service.impl.BaixaTituloService;
import mentor.service.impl.BloqueioContabilService;
import mentor.service.impl.BorderoTitulosService;
import mentor.service.impl.CancelamentoNFeService;
import mentor.service.impl.ChequeService;
import mentor.service.impl.ClienteService;
import mentor.service.impl.ColaboradorSalarioService;
import mentor.service.impl.ColaboradorService;
import mentor.service.impl.ComunicadoProducaoService;
import mentor.service.impl.DepreciacaoCiapService;
import mentor.service.impl.DuplicataTransporteService;
import mentor.service.impl.EmbalagemProducaoService;
import mentor.service.impl.EncerramentoContabilService;
import mentor.service.impl.EquipamentoService;
import mentor.service.impl.EventoOSProdSobEncService;
import mentor.service.impl.EventoService;
import mentor.service.impl.ExpedicaoService;
import mentor.service.impl.FornecedorService;
import mentor.service.impl.FuncaoService;
import mentor.service.impl.GNREService;
import mentor.service.impl.GeracaoArquivoSpedContabilService;
import mentor.service.impl.GradeCotacaoVendasService;
import mentor.service.impl.GradeItemPedidoService;
import mentor.service.impl.GrupoUsuarioService;
import mentor.service.impl.ImportarImplantacaoSaldoService;
import mentor.service.impl.ItemDiasGozoFeriasService;
import mentor.service.impl.LancamentoService;
import mentor.service.impl.LoteContabilService;
import mentor.service.impl.LoteFaturamentoService;
import mentor.service.impl.MovimentoBancarioService;
import mentor.service.impl.NotaFiscalTerceirosService;
import mentor.service.impl.OrdemServicoProdLinhaProdService;
import mentor.service.impl.OrdemServicoProdSobEncService;
import mentor.service.impl.PedidoService;
import mentor.service.impl.PeriodoAqFeriasColabService;
import mentor.service.impl.PesquisaCboService;
import mentor.service.impl.PessoaService;
import mentor.service.impl.ProdutoService;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.RoteiroProducaoService;
import mentor.service.impl.SaidaNotasService;
import mentor.service.impl.SaldoEstoqueService;
import mentor.service.impl.ScriptVersoesService;
import mentor.service.impl.ServiceAcuracidadeEstoque;
import mentor.service.impl.ServiceBalanceteVersosRazaoContabil;
import mentor.service.impl.ServiceBorderoChequesTerceiros;
import mentor.service.impl.ServiceCadastroReducaoSuspensaoContrato;
import mentor.service.impl.ServiceCalculoInssEmpresa;
import mentor.service.impl.ServiceConsumoAtivo;
import mentor.service.impl.ServiceControleEntregaNotaPropria;
import mentor.service.impl.ServiceControleEntregaNotasPropria;
import mentor.service.impl.ServiceDeParaItemEstFornecedor;
import mentor.service.impl.ServiceDirf;
import mentor.service.impl.ServiceEmbalagemProducaoOS;
import mentor.service.impl.ServiceEventoOSLinhaProd;
import mentor.service.impl.ServiceExportarImportarBI;
import mentor.service.impl.ServiceFechamentoOrdemServico;
import mentor.service.impl.ServiceFechamentoPeriodo;
import mentor.service.impl.ServiceFeriado;
import mentor.service.impl.ServiceGeracaoReciboRPA;
import mentor.service.impl.ServiceGeracaoTitulo;
import mentor.service.impl.ServiceGuiaGnre;
import mentor.service.impl.ServiceHorarioTrabalho;
import mentor.service.impl.ServiceIntegAdiantViagemAdiantViagem;
import mentor.service.impl.ServiceIntegracaoMovimentoFolha;
import mentor.service.impl.ServiceLancamentoExcelFolha;
import mentor.service.impl.ServiceLeadTimeFornecedor;
import mentor.service.impl.ServiceModeloRPS;
import mentor.service.impl.ServiceNFSE;
import mentor.service.impl.ServicePedidoAlmoxarifado;
import mentor.service.impl.ServicePeriodoEmissaoCTe;
import mentor.service.impl.ServicePeriodoProducao;
import mentor.service.impl.ServicePlanoConta;
import mentor.service.impl.ServicePrevisaoImpostosNCMNBM;
import mentor.service.impl.ServiceProduto;
import mentor.service.impl.ServiceRecisaoNova;
import mentor.service.impl.ServiceRelatoriosFinanceiro;
import mentor.service.impl.ServiceSefazManifestoCte;
import mentor.service.impl.ServiceSituacaoItemPedido;
import mentor.service.impl.ServiceSped;
import mentor.service.impl.ServiceSpedPisCofins;
import mentor.service.impl.ServiceTabelaCalculoFrete;
import mentor.service.impl.ServiceTabelaDescontoFinanc;
import mentor.service.impl.ServiceTipoCalculoEvento;
import mentor.service.impl.ServiceTransferenciaContaValor;
import mentor.service.impl.ServiceVeiculo;
import mentor.service.impl.TabelaINSSService;
import mentor.service.impl.TabelaIRRFService;
import mentor.service.impl.TicketFiscalService;
import mentor.service.impl.TipoBemService;
import mentor.service.impl.TipoCalculoService;
import mentor.service.impl.TituloService;
import mentor.service.impl.TransportadorService;
import mentor.service.impl.VersaoNFeService;
import mentor.service.impl.apuracaolocacao.ServiceApuracaoLocacao;
import mentor.service.impl.apuracaovalorescontsistemas.ServiceApuracaoValoresContSistemas;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentor.service.impl.cnab.ServiceRetornoCnab;
import mentor.service.impl.cotacaovendas.ServiceCotacaoVendas;
import mentor.service.impl.cte.CteService;
import mentor.service.impl.exclusaonotapropria.ServiceExclusaoNotaPropria;
import mentor.service.impl.exportararquivoconvenio.ServiceExportacaoArquivoConvenios;
import mentor.service.impl.faturamentonfe.FaturamentoNFeService;
import mentor.service.impl.faturatitulos.ServiceFaturaTitulos;
import mentor.service.impl.geracaofaturamento.ServiceGeracaoFaturamento;
import mentor.service.impl.lancamento.ServiceLancamento;
import mentor.service.impl.locacaobens.ServiceNotaContratoLocacao;
import mentor.service.impl.lotefaturamentocte.ServiceLoteFaturamentoCte;
import mentor.service.impl.movimentofolha.MovimentoFolhaService;
import mentor.service.impl.notafiscalpropria.ServiceNotaFiscalPropria;
import mentor.service.impl.ordemcompra.OrdemCompraService;
import mentor.service.impl.recepcaomercadorias.RecepcaoMercadoriasService;
import mentor.service.impl.recisao.ServiceRecisao;

import mentorcore.service.impl.ServiceAberturaPeriodo;
import mentorcore.service.impl.ServiceApuracaoComissaoRep;
import mentorcore.service.impl.ServiceApuracaoValorDecimoTerceiro;
import mentorcore.service.impl.ServiceApuracaoVlrContSistemas;
import mentorcore.service.impl.ServiceControleQualLinProd;
import mentorcore.service.impl.ServiceCotacaoCompra;
import mentorcore.service.impl.ServiceGradeCor;
import mentorcore.service.impl.ServiceManifestoCteEletronico;
import mentorcore.service.impl.ServiceNecessidadeCompra;
import mentorcore.service.impl.ServiceOpcoesRelatorio;
import mentorcore.service.impl.ServiceOrdemServico;
import mentorcore.service.impl.ServicePedido;
import mentorcore.service.impl.ServicePedidoComercio;
import mentorcore.service.impl.ServiceSefazNFe;
import mentorcore.service.impl.colaborador.colaborador.ServiceColaborador;
import mentorcore.service.impl.relacionamentopessoa.ServiceRelacionamentoPessoa;
import mentorcore.service.impl.titulo.ServiceTitulo;

/**
 * The services of the program, each by its name.
 */
public class ServiceFactory {

    public static AberturaPeriodoService getAberturaPeriodoService() {
        return new AberturaPeriodoService();
    }

    public static AdiantamentoViagemService getAdiantamentoViagemService() {
        return new AdiantamentoViagemService();
    }

    public static ApuracaoIcmsService getApuracaoIcmsService() {
        return new ApuracaoIcmsService();
    }

    public static BaixaTituloService getBaixaTituloService() {
        return new BaixaTituloService();
    }

    public static BloqueioContabilService getBloqueioContabilService() {
        return new BloqueioContabilService();
    }

    public static BorderoTitulosService getBorderoTitulosService() {
        return new BorderoTitulosService();
    }

    public static CancelamentoNFeService getCancelamentoNFeService() {
        return new CancelamentoNFeService();
    }

    public static ChequeService getChequeService() {
        return new ChequeService();
    }

    public static ClienteService getClienteService() {
        return new ClienteService();
    }

    public static ColaboradorSalarioService getColaboradorSalarioService() {
        return new ColaboradorSalarioService();
    }

    public static ColaboradorService getColaboradorService() {
        return new ColaboradorService();
    }

    public static ComunicadoProducaoService getComunicadoProducaoService() {
        return new ComunicadoProducaoService();
    }

    public static CteService getCteService() {
        return new CteService();
    }

    public static DepreciacaoCiapService getDepreciacaoCiapService() {
        return new DepreciacaoCiapService();
    }

    public static DuplicataTransporteService getDuplicataTransporteService() {
        return new DuplicataTransporteService();
    }

    public static EmbalagemProducaoService getEmbalagemProducaoService() {
        return new EmbalagemProducaoService();
    }

    public static EncerramentoContabilService getEncerramentoContabilService() {
        return new EncerramentoContabilService();
    }

    public static EquipamentoService getEquipamentoService() {
        return new EquipamentoService();
    }

    public static EventoOSProdSobEncService getEventoOSProdSobEncService() {
        return new EventoOSProdSobEncService();
    }

    public static EventoService getEventoService() {
        return new EventoService();
    }

    public static ExpedicaoService getExpedicaoService() {
        return new ExpedicaoService();
    }

    public static FaturamentoNFeService getFaturamentoNFeService() {
        return new FaturamentoNFeService();
    }

    public static FornecedorService getFornecedorService() {
        return new FornecedorService();
    }

    public static FuncaoService getFuncaoService() {
        return new FuncaoService();
    }

    public static GNREService getGNREService() {
        return new GNREService();
    }

    public static GeracaoArquivoSpedContabilService getGeracaoArquivoSpedContabilService() {
        return new GeracaoArquivoSpedContabilService();
    }

    public static GradeCotacaoVendasService getGradeCotacaoVendasService() {
        return new GradeCotacaoVendasService();
    }

    public static GradeItemPedidoService getGradeItemPedidoService() {
        return new GradeItemPedidoService();
    }

    public static GrupoUsuarioService getGrupoUsuarioService() {
        return new GrupoUsuarioService();
    }

    public static ImportarImplantacaoSaldoService getImportarImplantacaoSaldoService() {
        return new ImportarImplantacaoSaldoService();
    }

    public static ItemDiasGozoFeriasService getItemDiasGozoFeriasService() {
        return new ItemDiasGozoFeriasService();
    }

    public static LancamentoService getLancamentoService() {
        return new LancamentoService();
    }

    public static LoteContabilService getLoteContabilService() {
        return new LoteContabilService();
    }

    public static LoteFaturamentoService getLoteFaturamentoService() {
        return new LoteFaturamentoService();
    }

    public static MovimentoBancarioService getMovimentoBancarioService() {
        return new MovimentoBancarioService();
    }

    public static MovimentoFolhaService getMovimentoFolhaService() {
        return new MovimentoFolhaService();
    }

    public static NotaFiscalTerceirosService getNotaFiscalTerceirosService() {
        return new NotaFiscalTerceirosService();
    }

    public static OrdemCompraService getOrdemCompraService() {
        return new OrdemCompraService();
    }

    public static OrdemServicoProdLinhaProdService getOrdemServicoProdLinhaProdService() {
        return new OrdemServicoProdLinhaProdService();
    }

    public static OrdemServicoProdSobEncService getOrdemServicoProdSobEncService() {
        return new OrdemServicoProdSobEncService();
    }

    public static PedidoService getPedidoService() {
        return new PedidoService();
    }

    public static PeriodoAqFeriasColabService getPeriodoAqFeriasColabService() {
        return new PeriodoAqFeriasColabService();
    }

    public static PesquisaCboService getPesquisaCboService() {
        return new PesquisaCboService();
    }

    public static PessoaService getPessoaService() {
        return new PessoaService();
    }

    public static ProdutoService getProdutoService() {
        return new ProdutoService();
    }

    public static RecepcaoMercadoriasService getRecepcaoMercadoriasService() {
        return new RecepcaoMercadoriasService();
    }

    public static RelatorioService getRelatorioService() {
        return new RelatorioService();
    }

    public static RoteiroProducaoService getRoteiroProducaoService() {
        return new RoteiroProducaoService();
    }

    public static SaidaNotasService getSaidaNotasService() {
        return new SaidaNotasService();
    }

    public static SaldoEstoqueService getSaldoEstoqueService() {
        return new SaldoEstoqueService();
    }

    public static ScriptVersoesService getScriptVersoesService() {
        return new ScriptVersoesService();
    }

    public static ServiceAberturaPeriodo getServiceAberturaPeriodo() {
        return new ServiceAberturaPeriodo();
    }

    public static ServiceAcuracidadeEstoque getServiceAcuracidadeEstoque() {
        return new ServiceAcuracidadeEstoque();
    }

    public static ServiceApuracaoComissaoRep getServiceApuracaoComissaoRep() {
        return new ServiceApuracaoComissaoRep();
    }

    public static ServiceApuracaoLocacao getServiceApuracaoLocacao() {
        return new ServiceApuracaoLocacao();
    }

    public static ServiceApuracaoValorDecimoTerceiro getServiceApuracaoValorDecimoTerceiro() {
        return new ServiceApuracaoValorDecimoTerceiro();
    }

    public static ServiceApuracaoValoresContSistemas getServiceApuracaoValoresContSistemas() {
        return new ServiceApuracaoValoresContSistemas();
    }

    public static ServiceApuracaoVlrContSistemas getServiceApuracaoVlrContSistemas() {
        return new ServiceApuracaoVlrContSistemas();
    }

    public static ServiceBaixaTitulo getServiceBaixaTitulo() {
        return new ServiceBaixaTitulo();
    }

    public static ServiceBalanceteVersosRazaoContabil getServiceBalanceteVersosRazaoContabil() {
        return new ServiceBalanceteVersosRazaoContabil();
    }

    public static ServiceBorderoChequesTerceiros getServiceBorderoChequesTerceiros() {
        return new ServiceBorderoChequesTerceiros();
    }

    public static ServiceCadastroReducaoSuspensaoContrato getServiceCadastroReducaoSuspensaoContrato() {
        return new ServiceCadastroReducaoSuspensaoContrato();
    }

    public static ServiceCalculoInssEmpresa getServiceCalculoInssEmpresa() {
        return new ServiceCalculoInssEmpresa();
    }

    public static ServiceColaborador getServiceColaborador() {
        return new ServiceColaborador();
    }

    public static ServiceConsumoAtivo getServiceConsumoAtivo() {
        return new ServiceConsumoAtivo();
    }

    public static ServiceControleEntregaNotaPropria getServiceControleEntregaNotaPropria() {
        return new ServiceControleEntregaNotaPropria();
    }

    public static ServiceControleEntregaNotasPropria getServiceControleEntregaNotasPropria() {
        return new ServiceControleEntregaNotasPropria();
    }

    public static ServiceControleQualLinProd getServiceControleQualLinProd() {
        return new ServiceControleQualLinProd();
    }

    public static ServiceCotacaoCompra getServiceCotacaoCompra() {
        return new ServiceCotacaoCompra();
    }

    public static ServiceCotacaoVendas getServiceCotacaoVendas() {
        return new ServiceCotacaoVendas();
    }

    public static ServiceDeParaItemEstFornecedor getServiceDeParaItemEstFornecedor() {
        return new ServiceDeParaItemEstFornecedor();
    }

    public static ServiceDirf getServiceDirf() {
        return new ServiceDirf();
    }

    public static ServiceEmbalagemProducaoOS getServiceEmbalagemProducaoOS() {
        return new ServiceEmbalagemProducaoOS();
    }

    public static ServiceEventoOSLinhaProd getServiceEventoOSLinhaProd() {
        return new ServiceEventoOSLinhaProd();
    }

    public static ServiceExclusaoNotaPropria getServiceExclusaoNotaPropria() {
        return new ServiceExclusaoNotaPropria();
    }

    public static ServiceExportacaoArquivoConvenios getServiceExportacaoArquivoConvenios() {
        return new ServiceExportacaoArquivoConvenios();
    }

    public static ServiceExportarImportarBI getServiceExportarImportarBI() {
        return new ServiceExportarImportarBI();
    }

    public static ServiceFaturaTitulos getServiceFaturaTitulos() {
        return new ServiceFaturaTitulos();
    }

    public static ServiceFechamentoOrdemServico getServiceFechamentoOrdemServico() {
        return new ServiceFechamentoOrdemServico();
    }

    public static ServiceFechamentoPeriodo getServiceFechamentoPeriodo() {
        return new ServiceFechamentoPeriodo();
    }

    public static ServiceFeriado getServiceFeriado() {
        return new ServiceFeriado();
    }

    public static ServiceGeracaoFaturamento getServiceGeracaoFaturamento() {
        return new ServiceGeracaoFaturamento();
    }

    public static ServiceGeracaoReciboRPA getServiceGeracaoReciboRPA() {
        return new ServiceGeracaoReciboRPA();
    }

    public static ServiceGeracaoTitulo getServiceGeracaoTitulo() {
        return new ServiceGeracaoTitulo();
    }

    public static ServiceGradeCor getServiceGradeCor() {
        return new ServiceGradeCor();
    }

    public static ServiceGuiaGnre getServiceGuiaGnre() {
        return new ServiceGuiaGnre();
    }

    public static ServiceHorarioTrabalho getServiceHorarioTrabalho() {
        return new ServiceHorarioTrabalho();
    }

    public static ServiceIntegAdiantViagemAdiantViagem getServiceIntegAdiantViagemAdiantViagem() {
        return new ServiceIntegAdiantViagemAdiantViagem();
    }

    public static ServiceIntegracaoMovimentoFolha getServiceIntegracaoMovimentoFolha() {
        return new ServiceIntegracaoMovimentoFolha();
    }

    public static ServiceLancamento getServiceLancamento() {
        return new ServiceLancamento();
    }

    public static ServiceLancamentoExcelFolha getServiceLancamentoExcelFolha() {
        return new ServiceLancamentoExcelFolha();
    }

    public static ServiceLeadTimeFornecedor getServiceLeadTimeFornecedor() {
        return new ServiceLeadTimeFornecedor();
    }

    public static ServiceLoteFaturamentoCte getServiceLoteFaturamentoCte() {
        return new ServiceLoteFaturamentoCte();
    }

    public static ServiceManifestoCteEletronico getServiceManifestoCteEletronico() {
        return new ServiceManifestoCteEletronico();
    }

    public static ServiceModeloRPS getServiceModeloRPS() {
        return new ServiceModeloRPS();
    }

    public static ServiceNFSE getServiceNFSE() {
        return new ServiceNFSE();
    }

    public static ServiceNecessidadeCompra getServiceNecessidadeCompra() {
        return new ServiceNecessidadeCompra();
    }

    public static ServiceNotaContratoLocacao getServiceNotaContratoLocacao() {
        return new ServiceNotaContratoLocacao();
    }

    public static ServiceNotaFiscalPropria getServiceNotaFiscalPropria() {
        return new ServiceNotaFiscalPropria();
    }

    public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
        return new ServiceOpcoesRelatorio();
    }

    public static ServiceOrdemServico getServiceOrdemServico() {
        return new ServiceOrdemServico();
    }

    public static ServicePedido getServicePedido() {
        return new ServicePedido();
    }

    public static ServicePedidoAlmoxarifado getServicePedidoAlmoxarifado() {
        return new ServicePedidoAlmoxarifado();
    }

    public static ServicePedidoComercio getServicePedidoComercio() {
        return new ServicePedidoComercio();
    }

    public static ServicePeriodoEmissaoCTe getServicePeriodoEmissaoCTe() {
        return new ServicePeriodoEmissaoCTe();
    }

    public static ServicePeriodoProducao getServicePeriodoProducao() {
        return new ServicePeriodoProducao();
    }

    public static ServicePlanoConta getServicePlanoConta() {
        return new ServicePlanoConta();
    }

    public static ServicePrevisaoImpostosNCMNBM getServicePrevisaoImpostosNCMNBM() {
        return new ServicePrevisaoImpostosNCMNBM();
    }

    public static ServiceProduto getServiceProduto() {
        return new ServiceProduto();
    }

    public static ServiceRecisao getServiceRecisao() {
        return new ServiceRecisao();
    }

    public static ServiceRecisaoNova getServiceRecisaoNova() {
        return new ServiceRecisaoNova();
    }

    public static ServiceRelacionamentoPessoa getServiceRelacionamentoPessoa() {
        return new ServiceRelacionamentoPessoa();
    }

    public static ServiceRelatoriosFinanceiro getServiceRelatoriosFinanceiro() {
        return new ServiceRelatoriosFinanceiro();
    }

    public static ServiceRetornoCnab getServiceRetornoCnab() {
        return new ServiceRetornoCnab();
    }

    public static ServiceSefazManifestoCte getServiceSefazManifestoCte() {
        return new ServiceSefazManifestoCte();
    }

    public static ServiceSefazNFe getServiceSefazNFe() {
        return new ServiceSefazNFe();
    }

    public static ServiceSituacaoItemPedido getServiceSituacaoItemPedido() {
        return new ServiceSituacaoItemPedido();
    }

    public static ServiceSped getServiceSped() {
        return new ServiceSped();
    }

    public static ServiceSpedPisCofins getServiceSpedPisCofins() {
        return new ServiceSpedPisCofins();
    }

    public static ServiceTabelaCalculoFrete getServiceTabelaCalculoFrete() {
        return new ServiceTabelaCalculoFrete();
    }

    public static ServiceTabelaDescontoFinanc getServiceTabelaDescontoFinanc() {
        return new ServiceTabelaDescontoFinanc();
    }

    public static ServiceTipoCalculoEvento getServiceTipoCalculoEvento() {
        return new ServiceTipoCalculoEvento();
    }

    public static ServiceTitulo getServiceTitulo() {
        return new ServiceTitulo();
    }

    public static ServiceTransferenciaContaValor getServiceTransferenciaContaValor() {
        return new ServiceTransferenciaContaValor();
    }

    public static ServiceVeiculo getServiceVeiculo() {
        return new ServiceVeiculo();
    }

    public static TabelaINSSService getTabelaINSSService() {
        return new TabelaINSSService();
    }

    public static TabelaIRRFService getTabelaIRRFService() {
        return new TabelaIRRFService();
    }

    public static TicketFiscalService getTicketFiscalService() {
        return new TicketFiscalService();
    }

    public static TipoBemService getTipoBemService() {
        return new TipoBemService();
    }

    public static TipoCalculoService getTipoCalculoService() {
        return new TipoCalculoService();
    }

    public static TituloService getTituloService() {
        return new TituloService();
    }

    public static TransportadorService getTransportadorService() {
        return new TransportadorService();
    }

    public static VersaoNFeService getVersaoNFeService() {
        return new VersaoNFeService();
    }
}
