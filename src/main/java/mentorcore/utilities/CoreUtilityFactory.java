/*
 * Hands out the core's utility objects. Each static getter builds and returns a new instance on
 * every call, so nothing is cached and no state is shared between callers through this class. A
 * caller that wants to reuse an object must keep its own reference. The getters take no arguments
 * and do no other work, so any setup an object needs is left to its own constructor or to the
 * caller.
 */
package mentorcore.utilities;

import mentorcore.utilities.impl.acuracidadeestoque.UtilityAcuracidadeEstoque;
import mentorcore.utilities.impl.calculosimpostosfiscaiscotacao.UtilityCalculosImpostosFiscaisCotacao;
import mentorcore.utilities.impl.centrocusto.UtilityCentroCusto;
import mentorcore.utilities.impl.cfop.UtilityCFOP;
import mentorcore.utilities.impl.diagnosticoosativo.UtilityDiagnosticoOSAtivo;
import mentorcore.utilities.impl.empresa.UtilityEmpresa;
import mentorcore.utilities.impl.file.UtilityFile;
import mentorcore.utilities.impl.geracaonfpropria.UtilityGeracaoNFPropria;
import mentorcore.utilities.impl.geracaonfterceiros.UtilityGeracaoNFTerceiros;
import mentorcore.utilities.impl.jasperreports.UtilityJasperReports;
import mentorcore.utilities.impl.lancamentosgerenciais.UtilityLancamentosGerenciais;
import mentorcore.utilities.impl.locacao.UtilityLocacao;
import mentorcore.utilities.impl.lotefabricacao.UtilityLoteFabricacao;
import mentorcore.utilities.impl.manifestocte.UtilityManifestoCte;
import mentorcore.utilities.impl.movimentofinanceiro.UtilityMovimentoFinanceiro;
import mentorcore.utilities.impl.nfe.UtilityNFe;
import mentorcore.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;
import mentorcore.utilities.impl.notafiscalterceiros.UtilityNotaFiscalTerceiros;
import mentorcore.utilities.impl.objectbeans.UtilityObjectBeans;
import mentorcore.utilities.impl.ordemcompra.UtilityOrdemCompra;
import mentorcore.utilities.impl.pedido.UtilityPedido;
import mentorcore.utilities.impl.pedidocomercio.UtilityPedidoComercio;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;
import mentorcore.utilities.impl.requisicao.UtilityRequisicao;
import mentorcore.utilities.impl.rpsnfse.UtilityRpsNFSe;
import mentorcore.utilities.impl.tabelaprecosbase.UtilityTabelaPrecosBase;
import mentorcore.utilities.impl.titulos.UtilityTitulos;

/**
 * The utilities of the core, each by its name.
 */
public class CoreUtilityFactory {

    /**
     * Gives the stock-accuracy utility, which turns an accuracy's differences into a requisition,
     * a balance entry or own notes.
     */
    public static UtilityAcuracidadeEstoque getUtilityAcuracidadeEstoque() {
        return new UtilityAcuracidadeEstoque();
    }

    public static UtilityCFOP getUtilityCFOP() {
        return new UtilityCFOP();
    }

    public static UtilityCalculosImpostosFiscaisCotacao getUtilityCalculosImpostosFiscaisCotacao() {
        return new UtilityCalculosImpostosFiscaisCotacao();
    }

    public static UtilityCentroCusto getUtilityCentroCusto() {
        return new UtilityCentroCusto();
    }

    public static UtilityDiagnosticoOSAtivo getUtilityDiagnosticoOSAtivo() {
        return new UtilityDiagnosticoOSAtivo();
    }

    public static UtilityEmpresa getUtilityEmpresa() {
        return new UtilityEmpresa();
    }

    public static UtilityFile getUtilityFile() {
        return new UtilityFile();
    }

    /**
     * UtilityAcuracidadeEstoque calls this once for each note it builds, so every note there is
     * generated through a fresh utility object.
     */
    public static UtilityGeracaoNFPropria getUtilityGeracaoNFPropria() {
        return new UtilityGeracaoNFPropria();
    }

    public static UtilityGeracaoNFTerceiros getUtilityGeracaoNFTerceiros() {
        return new UtilityGeracaoNFTerceiros();
    }

    public static UtilityJasperReports getUtilityJasperReports() {
        return new UtilityJasperReports();
    }

    public static UtilityLancamentosGerenciais getUtilityLancamentosGerenciais() {
        return new UtilityLancamentosGerenciais();
    }

    public static UtilityLocacao getUtilityLocacao() {
        return new UtilityLocacao();
    }

    public static UtilityLoteFabricacao getUtilityLoteFabricacao() {
        return new UtilityLoteFabricacao();
    }

    public static UtilityManifestoCte getUtilityManifestoCte() {
        return new UtilityManifestoCte();
    }

    public static UtilityMovimentoFinanceiro getUtilityMovimentoFinanceiro() {
        return new UtilityMovimentoFinanceiro();
    }

    public static UtilityNFe getUtilityNFe() {
        return new UtilityNFe();
    }

    public static UtilityNotaFiscalPropria getUtilityNotaFiscalPropria() {
        return new UtilityNotaFiscalPropria();
    }

    public static UtilityNotaFiscalTerceiros getUtilityNotaFiscalTerceiros() {
        return new UtilityNotaFiscalTerceiros();
    }

    public static UtilityObjectBeans getUtilityObjectBeans() {
        return new UtilityObjectBeans();
    }

    public static UtilityOrdemCompra getUtilityOrdemCompra() {
        return new UtilityOrdemCompra();
    }

    public static UtilityPedido getUtilityPedido() {
        return new UtilityPedido();
    }

    public static UtilityPedidoComercio getUtilityPedidoComercio() {
        return new UtilityPedidoComercio();
    }

    public static UtilityPessoa getUtilityPessoa() {
        return new UtilityPessoa();
    }

    public static UtilityRequisicao getUtilityRequisicao() {
        return new UtilityRequisicao();
    }

    public static UtilityRpsNFSe getUtilityRpsNFSe() {
        return new UtilityRpsNFSe();
    }

    public static UtilityTabelaPrecosBase getUtilityTabelaPrecosBase() {
        return new UtilityTabelaPrecosBase();
    }

    public static UtilityTitulos getUtilityTitulos() {
        return new UtilityTitulos();
    }
}
