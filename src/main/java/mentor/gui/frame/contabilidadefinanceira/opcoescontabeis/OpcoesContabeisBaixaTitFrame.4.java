package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import contato.swing.ContatoCheckBox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.frame.BasePanel;

/**
 * Panel that shows one OpcoesContabeisBaixaTitulos record: how title settlements are posted, with
 * a ledger account, a managerial account and a standard history for each kind of amount. It also
 * reacts to actions and focus changes.
 */
public class OpcoesContabeisBaixaTitFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Standard histories for each kind of posted amount, mostly in credit/debit pairs. They are
     * held here so the display helpers can read them after a record is loaded.
     */
    private HistoricoPadrao histFormaPagamento;
    private HistoricoPadrao histBaixaDebito;
    private HistoricoPadrao histBaixaCredito;
    private HistoricoPadrao histMultaDebito;
    private HistoricoPadrao histMultaCredito;
    private HistoricoPadrao histJurosCredito;
    private HistoricoPadrao histJurosDebito;
    private HistoricoPadrao histDescontoCredito;
    private HistoricoPadrao histDescontoDebito;
    private HistoricoPadrao histDespBancCredito;
    private HistoricoPadrao histDespBancDebito;
    private HistoricoPadrao histAtMonetCredito;
    private HistoricoPadrao histAtMonetDebito;
    private HistoricoPadrao histPisDebito;
    private HistoricoPadrao histPisCredito;
    private HistoricoPadrao histCofinsDebito;
    private HistoricoPadrao histCofinsCredito;
    private HistoricoPadrao histContrSocialCredito;
    private HistoricoPadrao histContrSocialDebito;
    private HistoricoPadrao histMultaEmbDebito;
    private HistoricoPadrao histMultaEmbCredito;
    private HistoricoPadrao histJurosEmbCredito;
    private HistoricoPadrao histJurosEmbDebito;
    private HistoricoPadrao histDespesaCartorio;
    private HistoricoPadrao histValorAdicional;
    private HistoricoPadrao histTaxaCartao;

    /**
     * Copied from the loaded record and kept alongside it; it is not shown on this screen.
     */
    private Timestamp dataAtualizacao;
    private Empresa empresa;

    private void chkCartaoDebitoActionPerformed(ActionEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing on screen is touched, so whatever an earlier record left
        // in the fields stays visible.
        if (currentObject != null) {
            OpcoesContabeisBaixaTitulos vo = (OpcoesContabeisBaixaTitulos) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());

            // The record's Empresa is kept in a field as well as shown. toString is called on it
            // directly, so the record must carry an Empresa.
            empresa = vo.getEmpresa();

            txtEmpresa.setText(empresa.toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            // pagRec is a short code. 1 selects Recebimento and 0 selects Pagamento. Any other
            // value falls through to Ambos, so a new code added to the record will show as Ambos
            // unless a branch is added here.
            if (isEquals(vo.getPagRec(), ((short) 1))) {
                rdbRecebimento.setSelected(true);
            } else if (isEquals(vo.getPagRec(), ((short) 0))) {
                rdbPagamento.setSelected(true);
            } else {
                rdbAmbos.setSelected(true);
            }

            // The payment-method checkboxes take the record's flag values as they are, one box per
            // method.
            chkCheques.setSelectedFlag(vo.getFormaPagamentoCheque());
            chkInstituicaoFinanceira.setSelectedFlag(vo.getFormaPagamentoContaValor());
            chkDevolucao.setSelectedFlag(vo.getFormaPagamentoDevolucao());

            chkChequeTerceiros.setSelectedFlag(vo.getFormaPagamentoChequeTerceiros());
            chkBorderoCobranca.setSelectedFlag(vo.getFormaPagamentoBorderoCobranca());
            chkFaltaPagamento.setSelectedFlag(vo.getFormaPagamentoFaltaPagamento());
            chkCartaoCredito.setSelectedFlag(vo.getFormaPagamentoCartaoCredito());
            chkCartaoDebito.setSelectedFlag(vo.getFormaPagamentoCartaoDebito());
            chkCompensacaoTitulos.setSelectedFlag(vo.getFormaPagamentoCompensacaoTitulos());

            // The document type, value type and person classification tables are loaded from the
            // record's collections.
            tblTipoDocFinanceiro.addRows(vo.getTipoDocOpcoesCtbBaixaTit(), false);
            tblTipoValoresTitulos.addRows(vo.getTipoValoresTitulosOpcoesCtbBaixaTit(), false);
            tblClassificacaoPessoa.addRows(vo.getOpcoesCtbBaixaTitClassClientes(), false);

            // Each ...ToScreen helper takes no argument and can only show what is already in its
            // field. That is why every history field is assigned before its helper is called.
            // Swapping the two lines would show the previous record's history.
            histFormaPagamento = vo.getHistFormaPagamento();
            histFormaPagamentoToScreen();

            // Credit values come from the getHistCred... getters and debit values from the
            // getHistDev... getters. Keep each pair matched to the field with the same
            // Credito/Debito suffix.
            histBaixaCredito = vo.getHistCredValorBaixa();
            histBaixaCreditoToScreen();
            histBaixaDebito = vo.getHistDevValorBaixa();
            histBaixaDebitoToScreen();

            histMultaCredito = vo.getHistCredValorMulta();
            histMultaCreditoToScreen();
            histMultaDebito = vo.getHistDevValorMulta();
            histMultaDebitoToScreen();

            histJurosCredito = vo.getHistCredValorJuros();
            histJurosCreditoToScreen();
            histJurosDebito = vo.getHistDevValorJuros();
            histJurosDebitoToScreen();

            histDescontoCredito = vo.getHistCredValorDesconto();
            histDescontoCreditoToScreen();
            histDescontoDebito = vo.getHistDevValorDesconto();
            histDescontoDebitoToScreen();

            histDespBancCredito = vo.getHistCredValorDespBancaria();
            histDespBancariaCreditoToScreen();
            histDespBancDebito = vo.getHistDevValorDespBancaria();
            histDespBancariaDebitoToScreen();

            histAtMonetCredito = vo.getHistCredValorAtMonetaria();
            histAtMonetCreditoToScreen();
            histAtMonetDebito = vo.getHistDevValorAtMonetaria();
            histAtMonetDebitoToScreen();

            histPisCredito = vo.getHistCredValorPis();
            histPisCreditoToScreen();
            histPisDebito = vo.getHistDevValorPis();
            histPisDebitoToScreen();

            histCofinsCredito = vo.getHistCredValorCofins();
            histCofinsCreditoToScreen();
            histCofinsDebito = vo.getHistDevValorCofins();
            histCofinsDebitoToScreen();

            histContrSocialCredito = vo.getHistCredValorContrSocial();
            histContrSocialCreditoToScreen();
            histContrSocialDebito = vo.getHistDevValorContrSocial();
            histContrSocialDebitoToScreen();

            histMultaEmbCredito = vo.getHistCredValorMultaEmb();
            histMultaEmbCreditoToScreen();
            histMultaEmbDebito = vo.getHistDevValorMultaEmb();
            histMultaEmbDebitoToScreen();

            histJurosEmbCredito = vo.getHistCredValorJurosEmb();
            histJurosEmbCreditoToScreen();
            histJurosEmbDebito = vo.getHistDevValorJurosEmb();
            histJurosEmbDebitoToScreen();

            // These three histories have no credit/debit pair; each has one field and one display
            // helper.
            histDespesaCartorio = vo.getHistDespesaCartorio();
            historicoDespesaCartorioScreen();

            histValorAdicional = vo.getHistValorAdicional();
            historicoValorAdicionalScreen();

            histTaxaCartao = vo.getHistTaxaCartao();
            historicoHistTaxaCartao();

            // The update timestamp is kept in a field only and is not shown on screen. It belongs
            // to the loaded record, so it must be refreshed on every load.
            dataAtualizacao = vo.getDataAtualizacao();

            // For the ledger account panels, getters ending in 1 go to the Recebidos panel and
            // getters ending in 2 go to the Pagos panel.
            pnlJurosRecebidos.setAndShowCurrentObject(vo.getPlanoContaJuros1());
            pnlJurosPagos.setAndShowCurrentObject(vo.getPlanoContaJuros2());

            pnlDescontosConcebidos.setAndShowCurrentObject(vo.getPlanoContaDesc1());
            pnlDescontosRecebidos.setAndShowCurrentObject(vo.getPlanoContaDesc2());

            pnlAtualizacaoMonetariaRecebidas.setAndShowCurrentObject(vo.getPlanoContaAt1());
            pnlAtualizacaoMonetariaPagas.setAndShowCurrentObject(vo.getPlanoContaAt2());

            pnlMultasRecebidas.setAndShowCurrentObject(vo.getPlanoContaMulta1());
            pnlMultasPagas.setAndShowCurrentObject(vo.getPlanoContaMulta2());

            pnlDespesasBancariasRecebidas.setAndShowCurrentObject(vo.getPlanoContaDespBan1());
            pnlDespesasBancariasPagas.setAndShowCurrentObject(vo.getPlanoContaDespBan2());

            // The CNAB bank expense accounts are separate from the ordinary bank expense accounts
            // just above and are set independently.
            pnlDespesasBancariasRecebidasCnab.setAndShowCurrentObject(vo.getPlanoContaDespBanCnabRec());
            pnlDespesasBancariasPagasCnab.setAndShowCurrentObject(vo.getPlanoContaDespBanCnabPag());

            pnlPisRecebidas.setAndShowCurrentObject(vo.getPlanoPis1());
            pnlPisPagas.setAndShowCurrentObject(vo.getPlanoPis2());

            pnlCofinsRecebidos.setAndShowCurrentObject(vo.getPlanoConfins1());
            pnlCofinsPagos.setAndShowCurrentObject(vo.getPlanoConfins2());

            pnlContribuicaoSocialRecebidos.setAndShowCurrentObject(vo.getPlanoContrSoc1());
            pnlContribuicaoSocialPagos.setAndShowCurrentObject(vo.getPlanoContrSoc2());

            // Embedded fine, interest and discount accounts use Pag/Rec suffixes in the getter
            // names, not 1/2.
            pnlMultasEmbutidasPagas.setAndShowCurrentObject(vo.getPcMultaEmbutidaPag());
            pnlMultasEmbutidasRecebidas.setAndShowCurrentObject(vo.getPcMultaEmbutidaRec());
            pnlJurosEmbutidosRecebidos.setAndShowCurrentObject(vo.getPcJurosEmbutidoRec());
            pnlJurosEmbutidosPagos.setAndShowCurrentObject(vo.getPcJurosEmbutidoPag());
            pnlDescontosEmbutidosPagos.setAndShowCurrentObject(vo.getPcDescEmbutidoPag());
            pnlDescontosEmbutidosRecebidos.setAndShowCurrentObject(vo.getPcDescEmbutidoRec());

            pnlIofRecebimento.setAndShowCurrentObject(vo.getPcIOFRecebidos());
            pnlIofPagamento.setAndShowCurrentObject(vo.getPcIOFPagos());

            pnlAbatimentosRecebimento.setAndShowCurrentObject(vo.getPcAbatimentosRecebidos());
            pnlAbatimentosPagamento.setAndShowCurrentObject(vo.getPcAbatimentosPagos());

            pnlAbatimentosRecebimento.setAndShowCurrentObject(vo.getPcAbatimentosRecebidos());

            pnlDespesaCartorioRecebida.setAndShowCurrentObject(vo.getPlanoDespesaCartorioRec());
            pnlDespesaCartorioPaga.setAndShowCurrentObject(vo.getPlanoDespesaCartorioPag());

            pnlDespesasBancariasEmbutidosPagos.setAndShowCurrentObject((vo.getPcDespBanEmbutidoPag()));
            pnlDespesasBancariasEmbutidosRecebidos.setAndShowCurrentObject((vo.getPcDespBanEmbutidoRec()));

            pnlValorAdicionalPago.setAndShowCurrentObject(vo.getPcVrAdicionalPago());
            pnlValorAdicionalRecebido.setAndShowCurrentObject(vo.getPcVrAdicionalRecebido());

            pnlPlanoIRPagamento.setAndShowCurrentObject(vo.getPlanoContaIRPag());
            pnlPlanoIRRecebimento.setAndShowCurrentObject(vo.getPlanoContaIRRec());

            // Only one credit card ledger account exists, with no paid/received split.
            pnlCartaoCredito.setAndShowCurrentObject(vo.getPcCartaoCredito());

            pnlPlanoContaAntecipacaoPag.setAndShowCurrentObject(vo.getPlanoContaBaixaAntPag());
            pnlPlanoContaAntecipacaoRec.setAndShowCurrentObject(vo.getPlanoContaBaixaAntRec());

            pnlPlanoContaFaltaPag.setAndShowCurrentObject(vo.getPlanoContaFaltaPagamento());

            // Managerial accounts fill a second set of panels of type
            // PlanoContaGerencialSearchFrame. Each panel takes the getter written beside it, so
            // match on the panel name when adding a pair.
            pnlJurosPagosGerencial.setAndShowCurrentObject(vo.getPlanoContaJuros2Gerencial());
            pnlJurosRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoContaJuros1Gerencial());

            pnlDescontosConcebidosGerencial.setAndShowCurrentObject(vo.getPlanoContaDesc2Gerencial());
            pnlDescontosRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoContaDesc1Gerencial());

            pnlAtualizacaoMonetariaRecebidasGerencial.setAndShowCurrentObject(vo.getPlanoContaAt1Gerencial());
            pnlAtualizacaoMonetariaPagasGerencial.setAndShowCurrentObject(vo.getPlanoContaAt2Gerencial());

            pnlMultasRecebidasGerencial.setAndShowCurrentObject(vo.getPlanoContaMulta1Gerencial());
            pnlMultasPagasGerencial.setAndShowCurrentObject(vo.getPlanoContaMulta2Gerencial());

            pnlDespesasBancariasRecebidasGerencial.setAndShowCurrentObject(vo.getPlanoContaDespBan1Gerencial());
            pnlDespesasBancariasPagasGerencial.setAndShowCurrentObject(vo.getPlanoContaDespBan2Gerencial());

            pnlDespesasBancariasRecebidasGerencialCnab.setAndShowCurrentObject(vo.getPlanoContaDespBanCnabGerencialRec());
            pnlDespesasBancariasPagasGerencialCnab.setAndShowCurrentObject(vo.getPlanoContaDespBanCnabGerencialPag());

            pnlPisRecebidasGerencial.setAndShowCurrentObject(vo.getPlanoPis1Gerencial());
            pnlPisPagasGerencial.setAndShowCurrentObject(vo.getPlanoPis2Gerencial());

            pnlCofinsRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoConfins1Gerencial());
            pnlCofinsPagosGerencial.setAndShowCurrentObject(vo.getPlanoConfins2Gerencial());

            pnlContribuicaoSocialRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoContrSoc1Gerencial());
            pnlContribuicaoSocialPagosGerencial.setAndShowCurrentObject(vo.getPlanoContrSoc2Gerencial());

            pnlIofRecebimentoGerencial.setAndShowCurrentObject(vo.getPlanoIOFRecebimentoGerencial());
            pnlIofPagamentoGerencial.setAndShowCurrentObject(vo.getPlanoIOFPagamentoGerencial());

            pnlAbatimentosRecebimentoGerencial.setAndShowCurrentObject(vo.getPlanoAbatimentoRecebimentoGerencial());
            pnlAbatimentosPagamentoGerencial.setAndShowCurrentObject(vo.getPlanoAbatimentoPagamentoGerencial());

            pnlDespesaCartorioRec.setAndShowCurrentObject(vo.getPlanoGerencialDespCartorioRec());
            pnlDespesaCartorioPag.setAndShowCurrentObject(vo.getPlanoGerencialDespCartorioPag());

            pnlJurosEmbutidosPagosGerencial.setAndShowCurrentObject(vo.getPlanoGerencialJurosEmbutidosPag());
            pnlJurosEmbutidosRecebidosGerencial.setAndShowCurrentObject(vo.getPlanoGerencialJurosEmbutidosRec());

            pnlMultaEmbutidaPagGerencial.setAndShowCurrentObject(vo.getPlanoGerencialMultaEmbutidaPag());
            pnlMultaEmbutidaRecGerencial.setAndShowCurrentObject(vo.getPlanoGerencialMultaEmbutidaRec());

            // The four "not highlighted" managerial accounts have no ledger-account counterpart on
            // this screen.
            pnlContaGerencialDescontoNaoDestacado.setAndShowCurrentObject(vo.getPlanoGerencialDescontoNaoDest());
            pnlContaGerencialSeguroNaoDestacado.setAndShowCurrentObject(vo.getPlanoGerencialSeguroNaoDest());
            pnlContaGerencialFreteNaoDestacado.setAndShowCurrentObject(vo.getPlanoGerencialFreteNaoDest());
            pnlContaGerencialDespAcessNaoDestacado.setAndShowCurrentObject(vo.getPlanoGerencialDespAcessNaoDest());

            pnlContaGerencialDespesasBancariasEmbutidosPag.setAndShowCurrentObject(vo.getPlanoGerencialDespBanEmbutidosPag());
            pnlContaGerencialDespesasBancariasEmbutidosRec.setAndShowCurrentObject(vo.getPlanoGerencialDespBanEmbutidosRec());

            pnlContaGerencialValorAddPAgo.setAndShowCurrentObject(vo.getPlanoGerencialVrAdicionalPago());
            pnlContaGerencialValorAddRecebido.setAndShowCurrentObject(vo.getPlanoGerencialVrAdicionalRecebido());

            pnlIRPagGerencial.setAndShowCurrentObject(vo.getPlanoGerencialIRPag());
            pnlIRRecGerencial.setAndShowCurrentObject(vo.getPlanoGerencialIRRec());

            pnlCartaoCreditoGerencial.setAndShowCurrentObject(vo.getPlanoGerencialCartaoCredito());

            // The cost center panel is a plain SearchEntityFrame, so the value is set first and
            // then shown with a separate call.
            pnlCentroCustoLiquidacao.setCurrentObject(vo.getCentroCustoLiquidacao());
            pnlCentroCustoLiquidacao.currentObjectToScreen();

            pnlPcDebRepasse.setAndShowCurrentObject(vo.getPcDebRepasse());
            pnlPcCredRepasse.setAndShowCurrentObject(vo.getPcCredRepasse());

            // Each PIS and COFINS entry carries a debit account, a credit account and a launch
            // history. All three are filled here from the same record.
            pnlPlanoContaPisDeb.setAndShowCurrentObject(vo.getPlanoContaPisDeb());
            pnlPlanoContaPisCred.setAndShowCurrentObject(vo.getPlanoContaPisCred());
            pnlHistoricoLancPis.setAndShowCurrentObject(vo.getHistLancamentoPis());

            pnlPlanoContaCofinsDeb.setAndShowCurrentObject(vo.getPlanoContaCofinsDeb());
            pnlPlanoContaCofinsCred.setAndShowCurrentObject(vo.getPlanoContaCofinsCred());
            pnlHistoricoLancCofins.setAndShowCurrentObject(vo.getHistLancamentoCofins());
        }
    }
    /**
     * The payment-method checkboxes filled in currentObjectToScreen.
     */
    private ContatoCheckBox chkBorderoCobranca;
    private ContatoCheckBox chkCartaoCredito;
    private ContatoCheckBox chkCartaoDebito;
    private ContatoCheckBox chkChequeTerceiros;
    private ContatoCheckBox chkCheques;
    private ContatoCheckBox chkCompensacaoTitulos;
    private ContatoCheckBox chkDevolucao;
    private ContatoCheckBox chkFaltaPagamento;
    private ContatoCheckBox chkInstituicaoFinanceira;
    /**
     * Ledger and managerial account lookup panels, each set from one getter of the record.
     */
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
}
