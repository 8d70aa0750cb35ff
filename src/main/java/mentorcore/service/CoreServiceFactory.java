/*
 * Hands out CoreService instances by class simple name. On first use, getServices scans the
 * service packages with Spring's classpath scanner for subclasses of CoreService, loads each one
 * and caches a map from simple name to class for the life of the class. getService then
 * instantiates the mapped class through its no-argument constructor on every call. Most named
 * getters just delegate to that lookup with a fixed name, while three construct their class
 * directly and one casts the scanned instance to its concrete type.
 */
package mentorcore.service;

import java.util.HashMap;
import java.util.Map;

import mentor.service.impl.lancamento.ServiceLancamento;

import mentorcore.service.impl.ServicePedido;
import mentorcore.service.impl.sefaznfe.ServiceSefazNFe;
import mentorcore.service.impl.situacaodocumento.ServiceSituacaoDocumento;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;

/**
 * The core services, each by its name.
 */
public class CoreServiceFactory {

    /**
     * Map from simple name to class, filled once by getServices and never refreshed.
     */
    private static Map<String, Class> services;

    /**
     * A new service of the class of this simple name, found among the services of the program
     * (mentor.service.impl and mentorcore.service.impl), so that the factories hold no part of
     * the program that may be missing from the build.
     */
    public static CoreService getService(String simpleName) {
        // The first call of any getter that goes through here triggers the classpath scan.
        Class c = getServices().get(simpleName);
        // Both unknown names and classes that failed to load during the scan end up here.
        if (c == null) {
            throw new IllegalStateException("Servico " + simpleName + " nao disponivel.");
        }
        try {
            // A missing or inaccessible no-argument constructor, or one that throws, ends as
            // IllegalStateException with the reflection error kept as the cause.
            return (CoreService) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Servico " + simpleName + " nao disponivel.", ex);
        }
    }

    /**
     * Synchronized, and the field is assigned only after the scan finishes, so concurrent first
     * calls neither scan twice nor see a half-filled map.
     */
    private static synchronized Map<String, Class> getServices() {
        if (services == null) {
            // false turns off Spring's default filters, so classes are chosen by type alone rather
            // than by stereotype annotations; by Spring's default candidate rule, only concrete,
            // independent classes are returned, so abstract services are never registered.
            ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
            // Matches any class that extends CoreService, directly or through intermediate
            // classes.
            scanner.addIncludeFilter(new AssignableTypeFilter(CoreService.class));
            Map<String, Class> found = new HashMap<>();
            for (String pkg : new String[]{"mentor.service.impl", "mentorcore.service.impl"}) {
                for (BeanDefinition bd : scanner.findCandidateComponents(pkg)) {
                    try {
                        // Class.forName also runs static initializers; a class that fails to load,
                        // link or initialize is left out of the map, so its getter fails later
                        // instead of the whole scan failing.
                        Class c = Class.forName(bd.getBeanClassName());
                        // putIfAbsent keeps the first class found for a simple name;
                        // mentor.service.impl is scanned first, so its class wins over a namesake
                        // in mentorcore.service.impl, and within one package the scanner's order
                        // decides.
                        found.putIfAbsent(c.getSimpleName(), c);
                    } catch (ClassNotFoundException | LinkageError ex) {
                        // a class left out of the build
                    }
                }
            }
            // Published only after both packages have been scanned.
            services = found;
        }
        return services;
    }

    /**
     * Private shorthand used by the named getters.
     */
    private static CoreService service(String simpleName) {
        return getService(simpleName);
    }

    /**
     * Names must match the class's simple name exactly, case included, because the map is a plain
     * HashMap keyed by getSimpleName.
     */
    public static CoreService getCoreReportService() {
        return service("CoreReportService");
    }

    public static CoreService getCoreServiceEvtNfeCancelamento() {
        return service("CoreServiceEvtNfeCancelamento");
    }

    public static CoreService getCoreServiceFolhaLeite() {
        return service("CoreServiceFolhaLeite");
    }

    public static CoreService getCoreServiceImportarNotaPropria() {
        return service("CoreServiceImportarNotaPropria");
    }

    public static CoreService getCoreServiceRateioValoresDirf() {
        return service("CoreServiceRateioValoresDirf");
    }

    public static CoreService getServiceAberturaPeriodo() {
        return service("ServiceAberturaPeriodo");
    }

    public static CoreService getServiceAfastamentoColaborador() {
        return service("ServiceAfastamentoColaborador");
    }

    public static CoreService getServiceAliquotaSt() {
        return service("ServiceAliquotaSt");
    }

    public static CoreService getServiceAlteracaoESocialAux() {
        return service("ServiceAlteracaoESocialAux");
    }

    public static CoreService getServiceAlteracaoEstoqueTerceiros() {
        return service("ServiceAlteracaoEstoqueTerceiros");
    }

    public static CoreService getServiceAnaliseCredito() {
        return service("ServiceAnaliseCredito");
    }

    public static CoreService getServiceApuracaoComissaoRep() {
        return service("ServiceApuracaoComissaoRep");
    }

    public static CoreService getServiceApuracaoPisCofins() {
        return service("ServiceApuracaoPisCofins");
    }

    public static CoreService getServiceApuracaoPontoColaboradorFolha() {
        return service("ServiceApuracaoPontoColaboradorFolha");
    }

    public static CoreService getServiceApuracaoTitulosCartaoDebCred() {
        return service("ServiceApuracaoTitulosCartaoDebCred");
    }

    public static CoreService getServiceApuracaoValorDecimoTerceiro() {
        return service("ServiceApuracaoValorDecimoTerceiro");
    }

    public static CoreService getServiceApuracaoVlrContSistemas() {
        return service("ServiceApuracaoVlrContSistemas");
    }

    public static CoreService getServiceAtualizacaoCTPS() {
        return service("ServiceAtualizacaoCTPS");
    }

    public static CoreService getServiceAtualizacaoFormulacoesLinProd() {
        return service("ServiceAtualizacaoFormulacoesLinProd");
    }

    public static CoreService getServiceCFOP() {
        return service("ServiceCFOP");
    }

    public static CoreService getServiceCliente() {
        return service("ServiceCliente");
    }

    public static CoreService getServiceClienteTouch() {
        return service("ServiceClienteTouch");
    }

    public static CoreService getServiceCnab() {
        return service("ServiceCnab");
    }

    public static CoreService getServiceColaborador() {
        return service("ServiceColaborador");
    }

    public static CoreService getServiceCompensacaoChequeTerceiros() {
        return service("ServiceCompensacaoChequeTerceiros");
    }

    public static CoreService getServiceConferenciaNFTerceiros() {
        return service("ServiceConferenciaNFTerceiros");
    }

    public static CoreService getServiceContratoLocacao() {
        return service("ServiceContratoLocacao");
    }

    public static CoreService getServiceControleQualLinProd() {
        return service("ServiceControleQualLinProd");
    }

    public static CoreService getServiceConvencaoColetiva() {
        return service("ServiceConvencaoColetiva");
    }

    public static CoreService getServiceCotacaoCompra() {
        return service("ServiceCotacaoCompra");
    }

    public static CoreService getServiceDadosFiscaisUF() {
        return service("ServiceDadosFiscaisUF");
    }

    public static CoreService getServiceDepreciacaoCiap() {
        return service("ServiceDepreciacaoCiap");
    }

    public static CoreService getServiceDevolucaoPedComercio() {
        return service("ServiceDevolucaoPedComercio");
    }

    public static CoreService getServiceDevolucaoVendas() {
        return service("ServiceDevolucaoVendas");
    }

    public static CoreService getServiceDistribuicaoSobraCooperado() {
        return service("ServiceDistribuicaoSobraCooperado");
    }

    public static CoreService getServiceDuplicataTransporte() {
        return service("ServiceDuplicataTransporte");
    }

    public static CoreService getServiceESocialAux() {
        return service("ServiceESocialAux");
    }

    public static CoreService getServiceEmissaoAvisoTrabalhado() {
        return service("ServiceEmissaoAvisoTrabalhado");
    }

    public static CoreService getServiceEsocAquisicaoProducaoRural() {
        return service("ServiceEsocAquisicaoProducaoRural");
    }

    public static CoreService getServiceEsocFechamentoEventosPeriodicos() {
        return service("ServiceEsocFechamentoEventosPeriodicos");
    }

    public static CoreService getServiceEsocFechamentoFolha() {
        return service("ServiceEsocFechamentoFolha");
    }

    public static CoreService getServiceEsocMigracaoRecibo() {
        return service("ServiceEsocMigracaoRecibo");
    }

    public static CoreService getServiceEsocReaberturaEventos() {
        return service("ServiceEsocReaberturaEventos");
    }

    public static CoreService getServiceExclusaoESocialAux() {
        return service("ServiceExclusaoESocialAux");
    }

    public static CoreService getServiceFechamentoPedidoComercio() {
        return service("ServiceFechamentoPedidoComercio");
    }

    public static CoreService getServiceFeriasColaborador() {
        return service("ServiceFeriasColaborador");
    }

    public static CoreService getServiceGradeCor() {
        return service("ServiceGradeCor");
    }

    public static CoreService getServiceIntegracaoFinanceiroRh() {
        return service("ServiceIntegracaoFinanceiroRh");
    }

    /**
     * Built directly instead of looked up, so it returns the concrete type without a cast and does
     * not depend on the scan having found the class.
     */
    public static ServiceLancamento getServiceLancamento() {
        return new ServiceLancamento();
    }

    public static CoreService getServiceLancamentoAtestado() {
        return service("ServiceLancamentoAtestado");
    }

    public static CoreService getServiceListagemBaseCalculo() {
        return service("ServiceListagemBaseCalculo");
    }

    public static CoreService getServiceListagemCtePorFatura() {
        return service("ServiceListagemCtePorFatura");
    }

    public static CoreService getServiceListagensFiscal() {
        return service("ServiceListagensFiscal");
    }

    public static CoreService getServiceListagensRH() {
        return service("ServiceListagensRH");
    }

    public static CoreService getServiceManifestoCteEletronico() {
        return service("ServiceManifestoCteEletronico");
    }

    public static CoreService getServiceManutencaoValoresPercAddSalario() {
        return service("ServiceManutencaoValoresPercAddSalario");
    }

    public static CoreService getServiceModeloFiscalICMSST() {
        return service("ServiceModeloFiscalICMSST");
    }

    public static CoreService getServiceMovimentoFolha() {
        return service("ServiceMovimentoFolha");
    }

    public static CoreService getServiceNecessidadeCompra() {
        return service("ServiceNecessidadeCompra");
    }

    public static CoreService getServiceNotaFiscalPropriaCore() {
        return service("ServiceNotaFiscalPropriaCore");
    }

    public static CoreService getServiceOpcoesContabeisFiscal() {
        return service("ServiceOpcoesContabeisFiscal");
    }

    public static CoreService getServiceOpcoesRelatorio() {
        return service("ServiceOpcoesRelatorio");
    }

    public static CoreService getServiceOrdemServico() {
        return service("ServiceOrdemServico");
    }

    public static CoreService getServicePagamentoDecTerceiroSalario() {
        return service("ServicePagamentoDecTerceiroSalario");
    }

    public static CoreService getServiceParametrizacaoFinanceiraFolha() {
        return service("ServiceParametrizacaoFinanceiraFolha");
    }

    /**
     * Constructed directly like getServiceLancamento, bypassing the scanned map.
     */
    public static ServicePedido getServicePedido() {
        return new ServicePedido();
    }

    public static CoreService getServicePedidoComercio() {
        return service("ServicePedidoComercio");
    }

    public static CoreService getServicePeriodoEmissaoNFe() {
        return service("ServicePeriodoEmissaoNFe");
    }

    public static CoreService getServiceProvisaoDecimoTerceiro() {
        return service("ServiceProvisaoDecimoTerceiro");
    }

    public static CoreService getServiceProvisaoFerias() {
        return service("ServiceProvisaoFerias");
    }

    public static CoreService getServiceRecisaoComplementar() {
        return service("ServiceRecisaoComplementar");
    }

    public static CoreService getServiceRecisaoComplementarEsocial() {
        return service("ServiceRecisaoComplementarEsocial");
    }

    public static CoreService getServiceRelPessoaContato() {
        return service("ServiceRelPessoaContato");
    }

    public static CoreService getServiceRotaClientePedido() {
        return service("ServiceRotaClientePedido");
    }

    public static CoreService getServiceSaldoEstProprio() {
        return service("ServiceSaldoEstProprio");
    }

    public static CoreService getServiceSaneamentoColaboradorEsocial() {
        return service("ServiceSaneamentoColaboradorEsocial");
    }

    public static CoreService getServiceSaneamentoEsocial() {
        return service("ServiceSaneamentoEsocial");
    }

    /**
     * The cast holds only while the class registered under this name is the imported
     * ServiceSefazNFe or a subclass of it; otherwise it throws ClassCastException.
     */
    public static ServiceSefazNFe getServiceSefazNFe() {
        return (ServiceSefazNFe) service("ServiceSefazNFe");
    }

    public static CoreService getServiceSeguroCTeCliente() {
        return service("ServiceSeguroCTeCliente");
    }

    public static CoreService getServiceSituacaoCotacaoCompra() {
        return service("ServiceSituacaoCotacaoCompra");
    }

    /**
     * Constructed directly, so it skips both the scan and the lookup by name.
     */
    public static ServiceSituacaoDocumento getServiceSituacaoDocumento() {
        return new ServiceSituacaoDocumento();
    }

    public static CoreService getServiceSolicitacaoServico() {
        return service("ServiceSolicitacaoServico");
    }

    public static CoreService getServiceSpedContabil() {
        return service("ServiceSpedContabil");
    }

    public static CoreService getServiceSpedEcf() {
        return service("ServiceSpedEcf");
    }

    public static CoreService getServiceSubstituicaoTitulos() {
        return service("ServiceSubstituicaoTitulos");
    }

    public static CoreService getServiceTabelaPrecoBase() {
        return service("ServiceTabelaPrecoBase");
    }

    public static CoreService getServiceTicketFiscalTerceiros() {
        return service("ServiceTicketFiscalTerceiros");
    }

    public static CoreService getServiceTitulo() {
        return service("ServiceTitulo");
    }

    public static CoreService getServiceTransfCentroEstoque() {
        return service("ServiceTransfCentroEstoque");
    }

    public static CoreService getServiceUF() {
        return service("ServiceUF");
    }

    /**
     * Like every scanned getter, this returns a fresh instance, so state set on one instance is
     * not seen by the instance returned by the next call.
     */
    public static CoreService getServiceUnificacaoPedido() {
        return service("ServiceUnificacaoPedido");
    }
}
