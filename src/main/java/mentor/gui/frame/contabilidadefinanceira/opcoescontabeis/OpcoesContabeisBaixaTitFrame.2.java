package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.frame.BasePanel;

/**
 * Options panel for the accounts used when settling titles (baixa): each field is a search panel
 * that picks a ledger account (PlanoConta), a managerial account (PlanoContaGerencial) or another
 * entity, and the class listens for both action and focus events.
 */
public class OpcoesContabeisBaixaTitFrame extends BasePanel implements ActionListener, FocusListener {

   private PlanoContaSearchFrame pnlAbatimentosPagamento;
    private PlanoContaGerencialSearchFrame pnlAbatimentosPagamentoGerencial;
    private PlanoContaSearchFrame pnlAbatimentosRecebimento;
    private PlanoContaGerencialSearchFrame pnlAbatimentosRecebimentoGerencial;
    private PlanoContaSearchFrame pnlAtualizacaoMonetariaPagas;
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaPagasGerencial;
    private PlanoContaSearchFrame pnlAtualizacaoMonetariaRecebidas;
    private PlanoContaGerencialSearchFrame pnlAtualizacaoMonetariaRecebidasGerencial;
    private PlanoContaSearchFrame pnlCartaoCredito;
    private PlanoContaGerencialSearchFrame pnlCartaoCreditoGerencial;
    private SearchEntityFrame pnlCentroCustoLiquidacao;
    private PlanoContaSearchFrame pnlCofinsPagos;
    private PlanoContaGerencialSearchFrame pnlCofinsPagosGerencial;
    private PlanoContaSearchFrame pnlCofinsRecebidos;
    private PlanoContaGerencialSearchFrame pnlCofinsRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDescontoNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespAcessNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosPag;
    private PlanoContaGerencialSearchFrame pnlContaGerencialDespesasBancariasEmbutidosRec;
    private PlanoContaGerencialSearchFrame pnlContaGerencialFreteNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialSeguroNaoDestacado;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddPAgo;
    private PlanoContaGerencialSearchFrame pnlContaGerencialValorAddRecebido;
    private PlanoContaSearchFrame pnlContribuicaoSocialPagos;
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialPagosGerencial;
    private PlanoContaSearchFrame pnlContribuicaoSocialRecebidos;
    private PlanoContaGerencialSearchFrame pnlContribuicaoSocialRecebidosGerencial;
    private PlanoContaSearchFrame pnlDescontosConcebidos;
    private PlanoContaGerencialSearchFrame pnlDescontosConcebidosGerencial;
    private PlanoContaSearchFrame pnlDescontosEmbutidosPagos;
    private PlanoContaSearchFrame pnlDescontosEmbutidosRecebidos;
    private PlanoContaSearchFrame pnlDescontosRecebidos;
    private PlanoContaGerencialSearchFrame pnlDescontosRecebidosGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioPag;
    private PlanoContaSearchFrame pnlDespesaCartorioPaga;
    private PlanoContaGerencialSearchFrame pnlDespesaCartorioRec;
    private PlanoContaSearchFrame pnlDespesaCartorioRecebida;
    private PlanoContaSearchFrame pnlDespesasBancariasEmbutidosPagos;
    private PlanoContaSearchFrame pnlDespesasBancariasEmbutidosRecebidos;
    private PlanoContaSearchFrame pnlDespesasBancariasPagas;
    private PlanoContaSearchFrame pnlDespesasBancariasPagasCnab;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasPagasGerencialCnab;
    private PlanoContaSearchFrame pnlDespesasBancariasRecebidas;
    private PlanoContaSearchFrame pnlDespesasBancariasRecebidasCnab;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencial;
    private PlanoContaGerencialSearchFrame pnlDespesasBancariasRecebidasGerencialCnab;
    private SearchEntityFrame pnlHistoricoLancCofins;
    private SearchEntityFrame pnlHistoricoLancPis;
    private PlanoContaGerencialSearchFrame pnlIRPagGerencial;
    private PlanoContaGerencialSearchFrame pnlIRRecGerencial;
    private PlanoContaSearchFrame pnlIofPagamento;
    private PlanoContaGerencialSearchFrame pnlIofPagamentoGerencial;
    private PlanoContaSearchFrame pnlIofRecebimento;
    private PlanoContaGerencialSearchFrame pnlIofRecebimentoGerencial;
    private PlanoContaSearchFrame pnlJurosEmbutidosPagos;
    private PlanoContaGerencialSearchFrame pnlJurosEmbutidosPagosGerencial;

    /**
     * Sets the caption of every search panel through its custom label, so every panel referenced
     * here must already be constructed before this runs; any one still null stops the method with
     * a NullPointerException and leaves the remaining captions unset.
     */
    public void initLblCustom() {

        // Ledger accounts come first, grouped in received/paid pairs so each settlement item has
        // one account for receivables and one for payables.
        this.pnlJurosRecebidos.getLblCustom().setText("Juros Recebidos");
        this.pnlJurosPagos.getLblCustom().setText("Juros Pagos");
        this.pnlDescontosConcebidos.getLblCustom().setText("Decontos Concebidos");
        this.pnlDescontosRecebidos.getLblCustom().setText("Descontos Recebidos");
        this.pnlAtualizacaoMonetariaRecebidas.getLblCustom().setText("Atualizações Monetarias Recebidas");
        this.pnlAtualizacaoMonetariaPagas.getLblCustom().setText("Atualizações Monetarias Pagas");
        this.pnlMultasRecebidas.getLblCustom().setText("Multas Recebidas");
        this.pnlMultasPagas.getLblCustom().setText("Multas Pagas");
        this.pnlDespesasBancariasRecebidas.getLblCustom().setText("Despesas Bancarias Recebidas");
        this.pnlDespesasBancariasPagas.getLblCustom().setText("Despesas Bancarias Pagas");
        // The Cnab variants are separate from the plain bank-expense panels, so the same expense
        // can be routed to a different account when it comes through a Cnab file.
        this.pnlDespesasBancariasRecebidasCnab.getLblCustom().setText("Despesas Bancarias Recebidas Cnab");
        this.pnlDespesasBancariasPagasCnab.getLblCustom().setText("Despesas Bancarias Pagas Cnab");
        this.pnlPisRecebidas.getLblCustom().setText("PIS Recebidas");
        this.pnlPisPagas.getLblCustom().setText("PIS Pagas");
        this.pnlCofinsRecebidos.getLblCustom().setText("Cofins Recebidos");
        this.pnlCofinsPagos.getLblCustom().setText("Cofins Pagos");
        this.pnlContribuicaoSocialRecebidos.getLblCustom().setText("Contribuição Social Recebidos");
        this.pnlContribuicaoSocialPagos.getLblCustom().setText("Contribuição Social Pagos");

        // "Embutido" panels are for amounts carried inside the settled value itself, kept apart
        // from the amounts charged separately above.
        this.pnlMultasEmbutidasPagas.getLblCustom().setText("Multas Embutidas Pagas");
        this.pnlMultasEmbutidasRecebidas.getLblCustom().setText("Multas Embutidas Recebidas");
        this.pnlJurosEmbutidosRecebidos.getLblCustom().setText("Juros Embutidos Recebidos");
        this.pnlJurosEmbutidosPagos.getLblCustom().setText("Juros Embutidos Pagos");
        this.pnlDescontosEmbutidosPagos.getLblCustom().setText("Descontos Embutidos Pagos");
        this.pnlDescontosEmbutidosRecebidos.getLblCustom().setText("Descontos Embutidos Recebidos");
        this.pnlIofRecebimento.getLblCustom().setText("IOF Recebimento");
        this.pnlIofPagamento.getLblCustom().setText("IOF Pagamento");
        this.pnlAbatimentosRecebimento.getLblCustom().setText("Abatimentos Recebimento");
        this.pnlAbatimentosPagamento.getLblCustom().setText("Abatimentos Pagamento");
        this.pnlDespesaCartorioRecebida.getLblCustom().setText("Despesa Cartório Recebida");
        this.pnlDespesaCartorioPaga.getLblCustom().setText("Despesa Cartório Paga");
        this.pnlDespesasBancariasEmbutidosPagos.getLblCustom().setText("Despesas Bancarias Embutidos Pagos");
        this.pnlDespesasBancariasEmbutidosRecebidos.getLblCustom().setText("Despesas Bancarias Embutidos Recebidos");
        this.pnlValorAdicionalPago.getLblCustom().setText("Valor Adicional Pago");
        this.pnlValorAdicionalRecebido.getLblCustom().setText("Valor Adicional Recebido");
        this.pnlPlanoIRPagamento.getLblCustom().setText("IR Pagamento");
        // Shortfall and advance accounts are set here alongside the other ledger accounts; the
        // advance accounts come as a paid/received pair.
        this.pnlPlanoContaFaltaPag.getLblCustom().setText("Plano Conta Falta Pagamento");
        this.pnlPlanoContaAntecipacaoPag.getLblCustom().setText("Plano Conta Antecipação Pagas");
        this.pnlPlanoContaAntecipacaoRec.getLblCustom().setText("Plano Conta Antecipação Recebidas");

        this.pnlPlanoIRRecebimento.getLblCustom().setText("IR Recebimento");
        this.pnlCartaoCredito.getLblCustom().setText("Cartão Crédito");

        //Gerencial
        this.pnlJurosPagosGerencial.getLblCustom().setText("Juros Pagos Gerencial");
        this.pnlJurosRecebidosGerencial.getLblCustom().setText("Juros Recebidos Gerencial");
        this.pnlDescontosConcebidosGerencial.getLblCustom().setText("Descontos Concebidos Gerencial");
        this.pnlDescontosRecebidosGerencial.getLblCustom().setText("Descontos Recebidos Gerencial");
        this.pnlAtualizacaoMonetariaRecebidasGerencial.getLblCustom().setText("Atualização Monetária Recebidas Gerencial");
        this.pnlAtualizacaoMonetariaPagasGerencial.getLblCustom().setText("Atualização Monetária Pagas Gerencial");
        this.pnlMultasRecebidasGerencial.getLblCustom().setText("Multas Recebidas Gerencial");
        this.pnlMultasPagasGerencial.getLblCustom().setText("Multas Pagas Gerencial");
        this.pnlDespesasBancariasRecebidasGerencial.getLblCustom().setText("Despesas Bancarias Recebidas Gerencial");
        this.pnlDespesasBancariasPagasGerencial.getLblCustom().setText("Despesas Bancarias Pagas Gerencial");
        this.pnlDespesasBancariasRecebidasGerencialCnab.getLblCustom().setText("Despesas Bancarias Recebidas Gerencial Cnab");
        this.pnlDespesasBancariasPagasGerencialCnab.getLblCustom().setText("Despesas Bancarias Pagas Gerencial Cnab");
        this.pnlPisRecebidasGerencial.getLblCustom().setText("PIS Recebidas Gerencial");
        this.pnlPisPagasGerencial.getLblCustom().setText("PIS Pagas Gerencial");
        this.pnlCofinsRecebidosGerencial.getLblCustom().setText("Cofins Recebidos Gerencial");
        this.pnlCofinsPagosGerencial.getLblCustom().setText("Cofins Pagos Gerencial");
        this.pnlContribuicaoSocialRecebidosGerencial.getLblCustom().setText("Contribuição Social Recebidos Gerencial");
        this.pnlContribuicaoSocialPagosGerencial.getLblCustom().setText("Contribuição Social Pagos Gerencial");

        this.pnlIofRecebimentoGerencial.getLblCustom().setText("IOF Recebimento Gerencial");
        this.pnlIofPagamentoGerencial.getLblCustom().setText("IOF Pagamento Gerencial");
        this.pnlAbatimentosRecebimentoGerencial.getLblCustom().setText("Abatimentos Recebimento Gerencial");
        this.pnlAbatimentosPagamentoGerencial.getLblCustom().setText("Abatimentos Pagamento Gerencial");
        // These two managerial panels break the "...Gerencial" naming pattern:
        // pnlDespesaCartorioRec and pnlDespesaCartorioPag are the managerial counterparts of
        // pnlDespesaCartorioRecebida and pnlDespesaCartorioPaga, which differ only in their longer
        // suffix, so keep them apart when editing.
        this.pnlDespesaCartorioRec.getLblCustom().setText("Despesa Cartório Rec");
        this.pnlDespesaCartorioPag.getLblCustom().setText("Despesa Cartório Pag");

        // From here on the captions start with "Conta Gerencial" instead of ending with
        // "Gerencial", so the caption style alone does not show which kind of account a panel
        // holds; go by the field type.
        this.pnlJurosEmbutidosPagosGerencial.getLblCustom().setText("Conta Gerencial Juros Embutidos Pagos");
        this.pnlJurosEmbutidosRecebidosGerencial.getLblCustom().setText("Conta Gerencial Juros Embutidos Rec");
        this.pnlMultaEmbutidaPagGerencial.getLblCustom().setText("Conta Gerencial Multa Embutida Pag");
        this.pnlMultaEmbutidaRecGerencial.getLblCustom().setText("Conta Gerencial Multa Embutida Rec");

        // The "Não Destacado" accounts cover discount, insurance, freight and accessory expenses
        // that have no ledger panel of their own in this form.
        this.pnlContaGerencialDescontoNaoDestacado.getLblCustom().setText("Conta Gerencial Desconto Não Destacado");
        this.pnlContaGerencialSeguroNaoDestacado.getLblCustom().setText("Conta Gerencial Seguro NãoD estacado");
        this.pnlContaGerencialFreteNaoDestacado.getLblCustom().setText("Conta Gerencial Frete Não Destacado");
        this.pnlContaGerencialDespAcessNaoDestacado.getLblCustom().setText("Conta Gerencial Desp Acess Não Destacado");
        this.pnlContaGerencialDespesasBancariasEmbutidosPag.getLblCustom().setText("Conta Gerencial Despesas Bancarias Embutidos Pag");
        this.pnlContaGerencialDespesasBancariasEmbutidosRec.getLblCustom().setText("Conta Gerencial Despesas Bancarias Embutidos Rec");
        this.pnlContaGerencialValorAddPAgo.getLblCustom().setText("Conta Gerencial Valor Adicional Pago");
        this.pnlContaGerencialValorAddRecebido.getLblCustom().setText("Conta Gerencial Valor Adicional Recebido");
        this.pnlIRPagGerencial.getLblCustom().setText("Conta Gerencial Valor IR Pag");
        this.pnlIRRecGerencial.getLblCustom().setText("Conta Gerencial Valor IR Rec");
        this.pnlCartaoCreditoGerencial.getLblCustom().setText("Conta Gerencial Cartão Crédito");

        // Centro de custo for the settlement is a generic SearchEntityFrame rather than an account
        // panel, so it is typed differently from the rest.
        this.pnlCentroCustoLiquidacao.getLblCustom().setText("Centro Custo Liquidação");

        // Repasse is configured as an explicit debit/credit pair rather than a received/paid pair.
        this.pnlPcDebRepasse.getLblCustom().setText("Repasse - Débito");
        this.pnlPcCredRepasse.getLblCustom().setText("Repasse - Crédito");

        // PIS and COFINS each get a debit account, a credit account and a standard history
        // (Histórico Padrão), so a complete entry can be built from these three settings; the
        // history panels are generic SearchEntityFrame fields.
        this.pnlPlanoContaPisDeb.getLblCustom().setText("Plano Conta Débito - PIS");
        this.pnlPlanoContaPisCred.getLblCustom().setText("Plano Conta Crédito - PIS");
        this.pnlHistoricoLancPis.getLblCustom().setText("Histórico Padrão - PIS");

        this.pnlPlanoContaCofinsDeb.getLblCustom().setText("Plano Conta Débito - COFINS");
        this.pnlPlanoContaCofinsCred.getLblCustom().setText("Plano Conta Crédito - COFINS");
        this.pnlHistoricoLancCofins.getLblCustom().setText("Histórico Padrão - COFINS");

    }

}
