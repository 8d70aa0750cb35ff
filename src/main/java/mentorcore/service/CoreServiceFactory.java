package mentorcore.service;

import mentor.service.impl.lancamento.ServiceLancamento;

import mentorcore.service.impl.CoreReportService;
import mentorcore.service.impl.CoreServiceEvtNfeCancelamento;
import mentorcore.service.impl.CoreServiceFolhaLeite;
import mentorcore.service.impl.CoreServiceImportarNotaPropria;
import mentorcore.service.impl.CoreServiceRateioValoresDirf;
import mentorcore.service.impl.ServiceAberturaPeriodo;
import mentorcore.service.impl.ServiceAfastamentoColaborador;
import mentorcore.service.impl.ServiceAliquotaSt;
import mentorcore.service.impl.ServiceAlteracaoESocialAux;
import mentorcore.service.impl.ServiceAlteracaoEstoqueTerceiros;
import mentorcore.service.impl.ServiceAnaliseCredito;
import mentorcore.service.impl.ServiceApuracaoComissaoRep;
import mentorcore.service.impl.ServiceApuracaoPisCofins;
import mentorcore.service.impl.ServiceApuracaoPontoColaboradorFolha;
import mentorcore.service.impl.ServiceApuracaoTitulosCartaoDebCred;
import mentorcore.service.impl.ServiceApuracaoValorDecimoTerceiro;
import mentorcore.service.impl.ServiceApuracaoVlrContSistemas;
import mentorcore.service.impl.ServiceAtualizacaoCTPS;
import mentorcore.service.impl.ServiceAtualizacaoFormulacoesLinProd;
import mentorcore.service.impl.ServiceCFOP;
import mentorcore.service.impl.ServiceCliente;
import mentorcore.service.impl.ServiceClienteTouch;
import mentorcore.service.impl.ServiceCnab;
import mentorcore.service.impl.ServiceCompensacaoChequeTerceiros;
import mentorcore.service.impl.ServiceConferenciaNFTerceiros;
import mentorcore.service.impl.ServiceContratoLocacao;
import mentorcore.service.impl.ServiceControleQualLinProd;
import mentorcore.service.impl.ServiceConvencaoColetiva;
import mentorcore.service.impl.ServiceCotacaoCompra;
import mentorcore.service.impl.ServiceDadosFiscaisUF;
import mentorcore.service.impl.ServiceDepreciacaoCiap;
import mentorcore.service.impl.ServiceDevolucaoPedComercio;
import mentorcore.service.impl.ServiceDevolucaoVendas;
import mentorcore.service.impl.ServiceDistribuicaoSobraCooperado;
import mentorcore.service.impl.ServiceDuplicataTransporte;
import mentorcore.service.impl.ServiceESocialAux;
import mentorcore.service.impl.ServiceEmissaoAvisoTrabalhado;
import mentorcore.service.impl.ServiceEsocAquisicaoProducaoRural;
import mentorcore.service.impl.ServiceEsocFechamentoEventosPeriodicos;
import mentorcore.service.impl.ServiceEsocFechamentoFolha;
import mentorcore.service.impl.ServiceEsocMigracaoRecibo;
import mentorcore.service.impl.ServiceEsocReaberturaEventos;
import mentorcore.service.impl.ServiceExclusaoESocialAux;
import mentorcore.service.impl.ServiceFechamentoPedidoComercio;
import mentorcore.service.impl.ServiceFeriasColaborador;
import mentorcore.service.impl.ServiceGradeCor;
import mentorcore.service.impl.ServiceIntegracaoFinanceiroRh;
import mentorcore.service.impl.ServiceLancamentoAtestado;
import mentorcore.service.impl.ServiceListagemBaseCalculo;
import mentorcore.service.impl.ServiceListagemCtePorFatura;
import mentorcore.service.impl.ServiceListagensFiscal;
import mentorcore.service.impl.ServiceListagensRH;
import mentorcore.service.impl.ServiceManifestoCteEletronico;
import mentorcore.service.impl.ServiceManutencaoValoresPercAddSalario;
import mentorcore.service.impl.ServiceModeloFiscalICMSST;
import mentorcore.service.impl.ServiceMovimentoFolha;
import mentorcore.service.impl.ServiceNecessidadeCompra;
import mentorcore.service.impl.ServiceNotaFiscalPropriaCore;
import mentorcore.service.impl.ServiceOpcoesContabeisFiscal;
import mentorcore.service.impl.ServiceOpcoesRelatorio;
import mentorcore.service.impl.ServiceOrdemServico;
import mentorcore.service.impl.ServicePagamentoDecTerceiroSalario;
import mentorcore.service.impl.ServiceParametrizacaoFinanceiraFolha;
import mentorcore.service.impl.ServicePedido;
import mentorcore.service.impl.ServicePedidoComercio;
import mentorcore.service.impl.ServicePeriodoEmissaoNFe;
import mentorcore.service.impl.ServiceProvisaoDecimoTerceiro;
import mentorcore.service.impl.ServiceProvisaoFerias;
import mentorcore.service.impl.ServiceRecisaoComplementar;
import mentorcore.service.impl.ServiceRecisaoComplementarEsocial;
import mentorcore.service.impl.ServiceRelPessoaContato;
import mentorcore.service.impl.ServiceRotaClientePedido;
import mentorcore.service.impl.ServiceSaldoEstProprio;
import mentorcore.service.impl.ServiceSaneamentoColaboradorEsocial;
import mentorcore.service.impl.ServiceSaneamentoEsocial;
import mentorcore.service.impl.ServiceSefazNFe;
import mentorcore.service.impl.ServiceSeguroCTeCliente;
import mentorcore.service.impl.ServiceSituacaoCotacaoCompra;
import mentorcore.service.impl.ServiceSituacaoDocumento;
import mentorcore.service.impl.ServiceSolicitacaoServico;
import mentorcore.service.impl.ServiceSpedContabil;
import mentorcore.service.impl.ServiceSpedEcf;
import mentorcore.service.impl.ServiceSubstituicaoTitulos;
import mentorcore.service.impl.ServiceTicketFiscalTerceiros;
import mentorcore.service.impl.ServiceTransfCentroEstoque;
import mentorcore.service.impl.ServiceUF;
import mentorcore.service.impl.ServiceUnificacaoPedido;
import mentorcore.service.impl.colaborador.colaborador.ServiceColaborador;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.service.impl.vendas.ServiceTabelaPrecoBase;

/**
 * The core services, each by its name.
 */
public class CoreServiceFactory {

    public static CoreReportService getCoreReportService() {
        return new CoreReportService();
    }

    public static CoreServiceEvtNfeCancelamento getCoreServiceEvtNfeCancelamento() {
        return new CoreServiceEvtNfeCancelamento();
    }

    public static CoreServiceFolhaLeite getCoreServiceFolhaLeite() {
        return new CoreServiceFolhaLeite();
    }

    public static CoreServiceImportarNotaPropria getCoreServiceImportarNotaPropria() {
        return new CoreServiceImportarNotaPropria();
    }

    public static CoreServiceRateioValoresDirf getCoreServiceRateioValoresDirf() {
        return new CoreServiceRateioValoresDirf();
    }

    public static ServiceAberturaPeriodo getServiceAberturaPeriodo() {
        return new ServiceAberturaPeriodo();
    }

    public static ServiceAfastamentoColaborador getServiceAfastamentoColaborador() {
        return new ServiceAfastamentoColaborador();
    }

    public static ServiceAliquotaSt getServiceAliquotaSt() {
        return new ServiceAliquotaSt();
    }

    public static ServiceAlteracaoESocialAux getServiceAlteracaoESocialAux() {
        return new ServiceAlteracaoESocialAux();
    }

    public static ServiceAlteracaoEstoqueTerceiros getServiceAlteracaoEstoqueTerceiros() {
        return new ServiceAlteracaoEstoqueTerceiros();
    }

    public static ServiceAnaliseCredito getServiceAnaliseCredito() {
        return new ServiceAnaliseCredito();
    }

    public static ServiceApuracaoComissaoRep getServiceApuracaoComissaoRep() {
        return new ServiceApuracaoComissaoRep();
    }

    public static ServiceApuracaoPisCofins getServiceApuracaoPisCofins() {
        return new ServiceApuracaoPisCofins();
    }

    public static ServiceApuracaoPontoColaboradorFolha getServiceApuracaoPontoColaboradorFolha() {
        return new ServiceApuracaoPontoColaboradorFolha();
    }

    public static ServiceApuracaoTitulosCartaoDebCred getServiceApuracaoTitulosCartaoDebCred() {
        return new ServiceApuracaoTitulosCartaoDebCred();
    }

    public static ServiceApuracaoValorDecimoTerceiro getServiceApuracaoValorDecimoTerceiro() {
        return new ServiceApuracaoValorDecimoTerceiro();
    }

    public static ServiceApuracaoVlrContSistemas getServiceApuracaoVlrContSistemas() {
        return new ServiceApuracaoVlrContSistemas();
    }

    public static ServiceAtualizacaoCTPS getServiceAtualizacaoCTPS() {
        return new ServiceAtualizacaoCTPS();
    }

    public static ServiceAtualizacaoFormulacoesLinProd getServiceAtualizacaoFormulacoesLinProd() {
        return new ServiceAtualizacaoFormulacoesLinProd();
    }

    public static ServiceCFOP getServiceCFOP() {
        return new ServiceCFOP();
    }

    public static ServiceCliente getServiceCliente() {
        return new ServiceCliente();
    }

    public static ServiceClienteTouch getServiceClienteTouch() {
        return new ServiceClienteTouch();
    }

    public static ServiceCnab getServiceCnab() {
        return new ServiceCnab();
    }

    public static ServiceColaborador getServiceColaborador() {
        return new ServiceColaborador();
    }

    public static ServiceCompensacaoChequeTerceiros getServiceCompensacaoChequeTerceiros() {
        return new ServiceCompensacaoChequeTerceiros();
    }

    public static ServiceConferenciaNFTerceiros getServiceConferenciaNFTerceiros() {
        return new ServiceConferenciaNFTerceiros();
    }

    public static ServiceContratoLocacao getServiceContratoLocacao() {
        return new ServiceContratoLocacao();
    }

    public static ServiceControleQualLinProd getServiceControleQualLinProd() {
        return new ServiceControleQualLinProd();
    }

    public static ServiceConvencaoColetiva getServiceConvencaoColetiva() {
        return new ServiceConvencaoColetiva();
    }

    public static ServiceCotacaoCompra getServiceCotacaoCompra() {
        return new ServiceCotacaoCompra();
    }

    public static ServiceDadosFiscaisUF getServiceDadosFiscaisUF() {
        return new ServiceDadosFiscaisUF();
    }

    public static ServiceDepreciacaoCiap getServiceDepreciacaoCiap() {
        return new ServiceDepreciacaoCiap();
    }

    public static ServiceDevolucaoPedComercio getServiceDevolucaoPedComercio() {
        return new ServiceDevolucaoPedComercio();
    }

    public static ServiceDevolucaoVendas getServiceDevolucaoVendas() {
        return new ServiceDevolucaoVendas();
    }

    public static ServiceDistribuicaoSobraCooperado getServiceDistribuicaoSobraCooperado() {
        return new ServiceDistribuicaoSobraCooperado();
    }

    public static ServiceDuplicataTransporte getServiceDuplicataTransporte() {
        return new ServiceDuplicataTransporte();
    }

    public static ServiceESocialAux getServiceESocialAux() {
        return new ServiceESocialAux();
    }

    public static ServiceEmissaoAvisoTrabalhado getServiceEmissaoAvisoTrabalhado() {
        return new ServiceEmissaoAvisoTrabalhado();
    }

    public static ServiceEsocAquisicaoProducaoRural getServiceEsocAquisicaoProducaoRural() {
        return new ServiceEsocAquisicaoProducaoRural();
    }

    public static ServiceEsocFechamentoEventosPeriodicos getServiceEsocFechamentoEventosPeriodicos() {
        return new ServiceEsocFechamentoEventosPeriodicos();
    }

    public static ServiceEsocFechamentoFolha getServiceEsocFechamentoFolha() {
        return new ServiceEsocFechamentoFolha();
    }

    public static ServiceEsocMigracaoRecibo getServiceEsocMigracaoRecibo() {
        return new ServiceEsocMigracaoRecibo();
    }

    public static ServiceEsocReaberturaEventos getServiceEsocReaberturaEventos() {
        return new ServiceEsocReaberturaEventos();
    }

    public static ServiceExclusaoESocialAux getServiceExclusaoESocialAux() {
        return new ServiceExclusaoESocialAux();
    }

    public static ServiceFechamentoPedidoComercio getServiceFechamentoPedidoComercio() {
        return new ServiceFechamentoPedidoComercio();
    }

    public static ServiceFeriasColaborador getServiceFeriasColaborador() {
        return new ServiceFeriasColaborador();
    }

    public static ServiceGradeCor getServiceGradeCor() {
        return new ServiceGradeCor();
    }

    public static ServiceIntegracaoFinanceiroRh getServiceIntegracaoFinanceiroRh() {
        return new ServiceIntegracaoFinanceiroRh();
    }

    public static ServiceLancamento getServiceLancamento() {
        return new ServiceLancamento();
    }

    public static ServiceLancamentoAtestado getServiceLancamentoAtestado() {
        return new ServiceLancamentoAtestado();
    }

    public static ServiceListagemBaseCalculo getServiceListagemBaseCalculo() {
        return new ServiceListagemBaseCalculo();
    }

    public static ServiceListagemCtePorFatura getServiceListagemCtePorFatura() {
        return new ServiceListagemCtePorFatura();
    }

    public static ServiceListagensFiscal getServiceListagensFiscal() {
        return new ServiceListagensFiscal();
    }

    public static ServiceListagensRH getServiceListagensRH() {
        return new ServiceListagensRH();
    }

    public static ServiceManifestoCteEletronico getServiceManifestoCteEletronico() {
        return new ServiceManifestoCteEletronico();
    }

    public static ServiceManutencaoValoresPercAddSalario getServiceManutencaoValoresPercAddSalario() {
        return new ServiceManutencaoValoresPercAddSalario();
    }

    public static ServiceModeloFiscalICMSST getServiceModeloFiscalICMSST() {
        return new ServiceModeloFiscalICMSST();
    }

    public static ServiceMovimentoFolha getServiceMovimentoFolha() {
        return new ServiceMovimentoFolha();
    }

    public static ServiceNecessidadeCompra getServiceNecessidadeCompra() {
        return new ServiceNecessidadeCompra();
    }

    public static ServiceNotaFiscalPropriaCore getServiceNotaFiscalPropriaCore() {
        return new ServiceNotaFiscalPropriaCore();
    }

    public static ServiceOpcoesContabeisFiscal getServiceOpcoesContabeisFiscal() {
        return new ServiceOpcoesContabeisFiscal();
    }

    public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
        return new ServiceOpcoesRelatorio();
    }

    public static ServiceOrdemServico getServiceOrdemServico() {
        return new ServiceOrdemServico();
    }

    public static ServicePagamentoDecTerceiroSalario getServicePagamentoDecTerceiroSalario() {
        return new ServicePagamentoDecTerceiroSalario();
    }

    public static ServiceParametrizacaoFinanceiraFolha getServiceParametrizacaoFinanceiraFolha() {
        return new ServiceParametrizacaoFinanceiraFolha();
    }

    public static ServicePedido getServicePedido() {
        return new ServicePedido();
    }

    public static ServicePedidoComercio getServicePedidoComercio() {
        return new ServicePedidoComercio();
    }

    public static ServicePeriodoEmissaoNFe getServicePeriodoEmissaoNFe() {
        return new ServicePeriodoEmissaoNFe();
    }

    public static ServiceProvisaoDecimoTerceiro getServiceProvisaoDecimoTerceiro() {
        return new ServiceProvisaoDecimoTerceiro();
    }

    public static ServiceProvisaoFerias getServiceProvisaoFerias() {
        return new ServiceProvisaoFerias();
    }

    public static ServiceRecisaoComplementar getServiceRecisaoComplementar() {
        return new ServiceRecisaoComplementar();
    }

    public static ServiceRecisaoComplementarEsocial getServiceRecisaoComplementarEsocial() {
        return new ServiceRecisaoComplementarEsocial();
    }

    public static ServiceRelPessoaContato getServiceRelPessoaContato() {
        return new ServiceRelPessoaContato();
    }

    public static ServiceRotaClientePedido getServiceRotaClientePedido() {
        return new ServiceRotaClientePedido();
    }

    public static ServiceSaldoEstProprio getServiceSaldoEstProprio() {
        return new ServiceSaldoEstProprio();
    }

    public static ServiceSaneamentoColaboradorEsocial getServiceSaneamentoColaboradorEsocial() {
        return new ServiceSaneamentoColaboradorEsocial();
    }

    public static ServiceSaneamentoEsocial getServiceSaneamentoEsocial() {
        return new ServiceSaneamentoEsocial();
    }

    public static ServiceSefazNFe getServiceSefazNFe() {
        return new ServiceSefazNFe();
    }

    public static ServiceSeguroCTeCliente getServiceSeguroCTeCliente() {
        return new ServiceSeguroCTeCliente();
    }

    public static ServiceSituacaoCotacaoCompra getServiceSituacaoCotacaoCompra() {
        return new ServiceSituacaoCotacaoCompra();
    }

    public static ServiceSituacaoDocumento getServiceSituacaoDocumento() {
        return new ServiceSituacaoDocumento();
    }

    public static ServiceSolicitacaoServico getServiceSolicitacaoServico() {
        return new ServiceSolicitacaoServico();
    }

    public static ServiceSpedContabil getServiceSpedContabil() {
        return new ServiceSpedContabil();
    }

    public static ServiceSpedEcf getServiceSpedEcf() {
        return new ServiceSpedEcf();
    }

    public static ServiceSubstituicaoTitulos getServiceSubstituicaoTitulos() {
        return new ServiceSubstituicaoTitulos();
    }

    public static ServiceTabelaPrecoBase getServiceTabelaPrecoBase() {
        return new ServiceTabelaPrecoBase();
    }

    public static ServiceTicketFiscalTerceiros getServiceTicketFiscalTerceiros() {
        return new ServiceTicketFiscalTerceiros();
    }

    public static ServiceTitulo getServiceTitulo() {
        return new ServiceTitulo();
    }

    public static ServiceTransfCentroEstoque getServiceTransfCentroEstoque() {
        return new ServiceTransfCentroEstoque();
    }

    public static ServiceUF getServiceUF() {
        return new ServiceUF();
    }

    public static ServiceUnificacaoPedido getServiceUnificacaoPedido() {
        return new ServiceUnificacaoPedido();
    }
}
