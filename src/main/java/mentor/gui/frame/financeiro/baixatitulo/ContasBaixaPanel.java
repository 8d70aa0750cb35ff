/*
 * Modal dialog that shows and edits the accounting accounts, managerial accounts, cost centers,
 * extra amounts and SPED PIS/COFINS withholding data attached to one BaixaTitulo. showContasBaixas
 * builds it, calls preencherContas to copy the baixa and its ContasBaixa onto the tabs, then
 * blocks on setVisible until the dialog is disposed. While the dialog is open, focusLost writes
 * some amount fields straight back into the shared baixa and re-runs verificarSpedPisCofins.
 * Confirmar runs confirmarTransacao, which copies every finder and amount field into baixa and
 * disposes the dialog. The caller gets back the same baixa instance, changed in place.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaRetencaoFonte;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The dialog is its own ActionListener, used only for the Confirmar button, and its own
 * FocusListener, used for the amount fields registered in initFieldsContabeis. One instance
 * therefore sends all these events through actionPerformed and focusLost, and both methods tell
 * the sources apart by comparing e.getSource() against the field references.
 */
public class ContasBaixaPanel extends JDialog implements ActionListener, FocusListener {

    /**
     * Receives the ExceptionService errors caught in preencherContas and findIndicador before the
     * user sees an error dialog.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbIndicadorNaturezaRetencaoFonteCofins;
    private ContatoComboBox cmbIndicadorNaturezaRetencaoFontePis;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel8;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoScrollPane contatoScrollPane3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupIndNatCofins;
    private ContatoButtonGroup groupIndNatPis;
    private JLabel jLabel82;
    private JLabel jLabel83;
    private JLabel jLabel84;
    private JLabel jLabel85;
    private JLabel jLabel87;
    private JLabel jLabel88;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigoReceita;
    private ContatoLabel lblCodigoReceita1;
    private ContatoLabel lblIndicadorNaturezaRetencaoFonte;
    private ContatoLabel lblIndicadorNaturezaRetencaoFonte1;
    private ContatoPanel pnlBaixaTituloPis;
    private ContatoPanel pnlBaixaTituloPis1;
    /**
     * Generic finder for the title's carteira de cobrança. The constructor gives it the carteira
     * DAO and then disables it, and preencherContas only fills it when the baixa has a
     * ContasBaixa. confirmarTransacao never reads it back, so it only displays data.
     */
    private SearchEntityFrame pnlCarteiraCobranca;
    private ContatoPanel pnlCarteirasCobranca;
    private CentroCustoSearchFrame pnlCentroCustoAbatimento;
    private CentroCustoSearchFrame pnlCentroCustoAtMonetaria;
    private CentroCustoSearchFrame pnlCentroCustoCartorio;
    private CentroCustoSearchFrame pnlCentroCustoCofins;
    private CentroCustoSearchFrame pnlCentroCustoContrSocial;
    private CentroCustoSearchFrame pnlCentroCustoDescontos;
    private CentroCustoSearchFrame pnlCentroCustoDespBancarias;
    private CentroCustoSearchFrame pnlCentroCustoFaltaPagamento;
    private CentroCustoSearchFrame pnlCentroCustoIOF;
    private CentroCustoSearchFrame pnlCentroCustoIR;
    private CentroCustoSearchFrame pnlCentroCustoJuros;
    private CentroCustoSearchFrame pnlCentroCustoMulta;
    private CentroCustoSearchFrame pnlCentroCustoPis;
    private CentroCustoSearchFrame pnlCentroCustoValorAdd;
    private ContatoPanel pnlContasContabeis;
    private ContatoPanel pnlContasGerenciais;
    private PlanoContaGerencialSearchFrame pnlGerAbatimento;
    private PlanoContaGerencialSearchFrame pnlGerAtualizacaoMonetariaPag;
    private PlanoContaGerencialSearchFrame pnlGerAtualizacaoMonetariaRec;
    private PlanoContaGerencialSearchFrame pnlGerCofins;
    private PlanoContaGerencialSearchFrame pnlGerContSocial;
    private PlanoContaGerencialSearchFrame pnlGerDesconto;
    private PlanoContaGerencialSearchFrame pnlGerDespBancCnabRecebidas;
    private PlanoContaGerencialSearchFrame pnlGerDespBancRecebidas;
    private PlanoContaGerencialSearchFrame pnlGerDespBancariasCnabPaga;
    private PlanoContaGerencialSearchFrame pnlGerDespBancariasPaga;
    private PlanoContaGerencialSearchFrame pnlGerDespesaCartorioPaga;
    private PlanoContaGerencialSearchFrame pnlGerDespesaCartorioRecebidas;
    private PlanoContaGerencialSearchFrame pnlGerFaltaPagamento;
    private PlanoContaGerencialSearchFrame pnlGerIOFPago;
    private PlanoContaGerencialSearchFrame pnlGerIOFRecebido;
    private PlanoContaGerencialSearchFrame pnlGerIR;
    private PlanoContaGerencialSearchFrame pnlGerJuros;
    private PlanoContaGerencialSearchFrame pnlGerMulta;
    private PlanoContaGerencialSearchFrame pnlGerPis;
    private PlanoContaGerencialSearchFrame pnlGerValorAdicional;
    private ContatoPanel pnlIndicadorNaturezaReceita;
    private ContatoPanel pnlIndicadorNaturezaReceita1;
    private ContatoPanel pnlLancamentoLiquidacao;
    private ContatoPanel pnlOutrosValores;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaSearchFrame pnlPlanoContaAbatimentos;
    private PlanoContaSearchFrame pnlPlanoContaAntecipacao;
    private PlanoContaSearchFrame pnlPlanoContaAtMonetariaPag;
    private PlanoContaSearchFrame pnlPlanoContaAtMonetariaRec;
    private PlanoContaSearchFrame pnlPlanoContaCofins;
    private PlanoContaSearchFrame pnlPlanoContaContrSocial;
    private PlanoContaSearchFrame pnlPlanoContaDesconto;
    private PlanoContaSearchFrame pnlPlanoContaDescontosEmbutidos;
    private PlanoContaSearchFrame pnlPlanoContaDespBancCnabPaga;
    private PlanoContaSearchFrame pnlPlanoContaDespBancPaga;
    private PlanoContaSearchFrame pnlPlanoContaDespCnabRecebida;
    private PlanoContaSearchFrame pnlPlanoContaDespRecebida;
    private PlanoContaSearchFrame pnlPlanoContaDespesaCartorioPaga;
    private PlanoContaSearchFrame pnlPlanoContaDespesaCartorioRecebidas;
    private PlanoContaSearchFrame pnlPlanoContaIOFPago;
    private PlanoContaSearchFrame pnlPlanoContaIOFRecebimento;
    private PlanoContaSearchFrame pnlPlanoContaIR;
    private PlanoContaSearchFrame pnlPlanoContaJuros;
    private PlanoContaSearchFrame pnlPlanoContaJurosEmbutidos;
    private PlanoContaSearchFrame pnlPlanoContaMulta;
    private PlanoContaSearchFrame pnlPlanoContaMultaEmbutida;
    private PlanoContaSearchFrame pnlPlanoContaPis;
    private PlanoContaSearchFrame pnlPlanoContaValorAdiciconal;
    private ContatoPanel pnlSpedPisCofins;
    private CentroCustoSearchFrame pnlTaxaCartaoCentroCusto;
    private PlanoContaGerencialSearchFrame pnlTaxaCartaoGerencial;
    private PlanoContaSearchFrame pnlTaxaCartaoPlanoConta;
    private ContatoRadioButton rdbReceitaNaturezaCumulativaCofins;
    private ContatoRadioButton rdbReceitaNaturezaCumulativaPis;
    private ContatoRadioButton rdbReceitaNaturezaNaoCumulativaCofins;
    private ContatoRadioButton rdbReceitaNaturezaNaoCumulativaPis;
    /**
     * Shows the title's managerial accounting entries. Its generated placeholder model is replaced
     * in initFieldsContabeis by a TituloLancCtbGerencialTableModel, and the table is made
     * read-only and disabled there.
     */
    private ContatoTable tblLancamentosLiquidacao;
    /**
     * The PIS and COFINS revenue-code fields are copied verbatim into
     * BaixaTituloSpedPis/Cofins.codRec by the preencher methods. verificarSpedPisCofins loads them
     * back from existing records.
     */
    private ContatoTextField txtCodigoReceitaCofins;
    private ContatoTextField txtCodigoReceitaPis;
    private ContatoDoubleTextField txtValorAdicional;
    private ContatoDoubleTextField txtValorDespesasCartoriosPagas;
    private ContatoDoubleTextField txtValorDespesasCartoriosRecebidas;
    private ContatoDoubleTextField txtValorTaxaCartao;
    private ContatoDoubleTextField txtVrAbatimento;
    private ContatoDoubleTextField txtVrAtMonetariaPaga;
    private ContatoDoubleTextField txtVrAtMonetariaRecebida;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrContrSocial;
    private ContatoDoubleTextField txtVrDescEmbRec;
    private ContatoDoubleTextField txtVrDespBancPaga;
    private ContatoDoubleTextField txtVrDespBancRec;
    private ContatoDoubleTextField txtVrIR;
    private ContatoDoubleTextField txtVrIofPago;
    private ContatoDoubleTextField txtVrIofRecebido;
    /**
     * The embedded fine and interest fields are read-only on screen. Their values come only from
     * the apportioning logic in preencherContas, and confirmarTransacao copies them into baixa.
     */
    private ContatoDoubleTextField txtVrJurosEmbRec;
    private ContatoDoubleTextField txtVrMultaEmbRec;
    private ContatoDoubleTextField txtVrPis;
    /**
     * Package-private so showContasBaixas can return it after the modal dialog closes. It is the
     * same object the caller passed in, so every write from focusLost or confirmarTransacao
     * changes the caller's instance directly; nothing is copied. It stays null only if a null
     * BaixaTitulo is passed, in which case preencherContas does nothing.
     */
    BaixaTitulo baixa = null;

    /**
     * Builds the widgets first, because initFieldsContabeis and the listener registration need the
     * fields to exist. It then stores the baixa and applies the cost-center and state-dependent
     * enabling. No data is loaded here: showContasBaixas calls preencherContas separately after
     * sizing the dialog.
     */
    public ContasBaixaPanel(Frame parent, boolean modal, BaixaTitulo b, int state) {
        super(parent, modal);
        initComponents();
        initFieldsContabeis();
        // Confirmar is routed through this class's actionPerformed instead of an anonymous
        // listener, so confirmarTransacao runs only when the event source equals btnConfirmar.
        btnConfirmar.addActionListener(this);
        // Storing baixa after the focus listeners are attached is harmless here, because focus
        // events cannot arrive before the dialog is shown, and by then baixa is set.
        baixa = b;
        // Disables every cost-center finder whatever the state value, so the Centro Custo tab
        // always displays the ContasBaixa cost centers without letting them be edited.
        enablePainelCentroCusto();

        // Only state 0 is tested. It puts the dialog into a view-only mode by disabling the Outros
        // Valores, Contas Contábeis, Contas Gerenciais, Sped Pis Cofins and Lançamentos Liquidação
        // panels and the three embedded-amount fields. Any other value leaves those panels
        // enabled. Confirmar stays active in both modes.
        if (state == 0) {
            pnlOutrosValores.setEnabled(false);
            pnlContasContabeis.setEnabled(false);
            pnlContasGerenciais.setEnabled(false);
            pnlSpedPisCofins.setEnabled(false);
            pnlLancamentoLiquidacao.setEnabled(false);
            txtVrMultaEmbRec.setEnabled(false);
            txtVrDescEmbRec.setEnabled(false);
            txtVrJurosEmbRec.setEnabled(false);
            // Repeats the cost-center disabling inside the state 0 branch. This gives the same
            // outcome as the earlier call, because nothing between the two calls re-enables those
            // finders.
            enablePainelCentroCusto();
        }
        // The carteira finder needs its DAO before currentObjectToScreen is used in
        // preencherContas. It is then disabled so the user sees the carteira but cannot change it.
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobranca.setEnabled(false);
    }

    /**
     * Copies the stored baixa onto every tab in a fixed order: the managerial-entry table, the
     * embedded discount, fine and interest amounts, and then, only when a ContasBaixa exists, all
     * account and cost-center finders, the SPED section, the other amounts and the carteira. If
     * baixa is null it does nothing. An ExceptionService from the service calls stops the fill
     * partway, so fields set before the failure keep their values.
     */
    public void preencherContas() {
        if (baixa != null) {
            try {
                // Builds the table rows with the baixa's single managerial entry first, if
                // present, followed by every liquidation entry. With no main entry and a null or
                // empty liquidation list, the table is given an empty list.
                List lancGerenciais = new ArrayList();
                if (baixa.getLancamentoCtbGerencial() != null) {
                    lancGerenciais.add(baixa.getLancamentoCtbGerencial());
                }
                if (baixa.getLancCTbGerencialLiquidacao() != null && !baixa.getLancCTbGerencialLiquidacao().isEmpty()) {
                    lancGerenciais.addAll(baixa.getLancCTbGerencialLiquidacao());
                }
                tblLancamentosLiquidacao.addRows(lancGerenciais, false);
                // A null ContasBaixa is tolerated here. The table and the embedded amounts are
                // still filled, but the finders, the SPED section, the other values and the
                // carteira are skipped and stay blank.
                ContasBaixa c = baixa.getContasBaixa();
                // Embedded discounts are shown as the title's full embedded-discount value, with
                // no proportional split. Fine and interest below, by contrast, are prorated by the
                // share of the title being settled.
                txtVrDescEmbRec.setDouble(baixa.getTitulo().getValorDescontosEmbutido());
                // Partial settlement of a title with an embedded fine: the paid amount is positive
                // and does not bring the balance to exactly zero. The fine is prorated by the
                // payment's share of the title's face value.
                if (baixa.getValor() > 0 && baixa.getTitulo().getValorMultaEmbutida() > 0
                        && baixa.getTitulo().getValorSaldo() - baixa.getValor() != 0) {
                    // The payment share is computed as a percentage rounded to two decimals.
                    // Example: payment 250 on a title worth 1000 gives 100 * 250 / 1000 = 25.00.
                    // Because this percentage is rounded first, the final amount can differ by a
                    // cent from a direct ratio.
                    Double rateioMulta = ContatoFormatUtil.arrredondarNumero(100 * baixa.getValor() / baixa.getTitulo().getValor(), 2);
                    // The rounded percentage is applied to the embedded fine and rounded again.
                    // Continuing the example: an embedded fine of 40 gives 25.00 / 100 * 40 =
                    // 10.00, shown in the Valor Multa field.
                    rateioMulta = ContatoFormatUtil.arrredondarNumero(rateioMulta / 100 * baixa.getTitulo().getValorMultaEmbutida(), 2);
                    txtVrMultaEmbRec.setDouble(rateioMulta);
                } else if (baixa.getValor() > 0 && baixa.getTitulo().getValorMultaEmbutida() > 0
                        && (baixa.getTitulo().getValorSaldo() - baixa.getValor()) == 0) {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("titulo", baixa.getTitulo());
                    // Asks the BaixaTitulo service, command "saldoMultaEmbutida", for a fine
                    // amount for this title, passing the title as the request attribute "titulo".
                    // The result is cast to Double and subtracted below.
                    Double saldoMultaConteplada = (Double) ServiceFactory.getBaixaTituloService().execute(request, "saldoMultaEmbutida");
                    // Example: an embedded fine of 40 and a service result of 30 leave 10 for this
                    // final settlement.
                    Double saldo = baixa.getTitulo().getValorMultaEmbutida() - saldoMultaConteplada;
                    txtVrMultaEmbRec.setDouble(saldo);
                } else if (baixa.getValor() == 0 && baixa.getVrMultaEmbutido() > 0) {
                    txtVrMultaEmbRec.setDouble(baixa.getVrMultaEmbutido());
                }
                // Interest follows the same three cases as the fine. Example: payment 250 on a
                // title of 1000 with embedded interest 60 gives a 25.00 percent share and 25.00 /
                // 100 * 60 = 15.00.
                if (baixa.getValor() > 0 && baixa.getTitulo().getValorJurosEmbutido() > 0 && baixa.getTitulo().getValorSaldo() - baixa.getValor() != 0) {
                    Double rateioJuros = ContatoFormatUtil.arrredondarNumero(100 * baixa.getValor() / baixa.getTitulo().getValor(), 2);
                    rateioJuros = ContatoFormatUtil.arrredondarNumero(rateioJuros / 100 * baixa.getTitulo().getValorJurosEmbutido(), 2);
                    txtVrJurosEmbRec.setDouble(rateioJuros);
                } else if (baixa.getValor() > 0 && baixa.getTitulo().getValorJurosEmbutido() > 0
                        && (baixa.getTitulo().getValorSaldo() - baixa.getValor()) == 0) {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("titulo", baixa.getTitulo());
                    // The final-settlement interest query uses the service command
                    // "findSaldoJurosEmbutida", which is named differently from the fine command
                    // above. Its result is subtracted from the title's embedded interest in the
                    // same way.
                    Double saldoJurosConteplado = (Double) ServiceFactory.getBaixaTituloService().execute(request, "findSaldoJurosEmbutida");
                    Double saldo = baixa.getTitulo().getValorJurosEmbutido() - saldoJurosConteplado;
                    txtVrJurosEmbRec.setDouble(saldo);
                } else if (baixa.getValor() == 0 && baixa.getVrJurosEmbutido() > 0) {
                    txtVrJurosEmbRec.setDouble(baixa.getVrJurosEmbutido());
                }
                // Each ContasBaixa property is paired with the finder of matching meaning, and
                // confirmarTransacao reverses this mapping setter by setter. Adding an account
                // type means extending both methods, or the value will be shown but not saved, or
                // saved as null.
                if (c != null) {
                    // The two-step pattern stores the entity in the finder and then refreshes the
                    // finder's visible fields from it. A null account is passed through as is.
                    pnlPlanoConta.setCurrentObject(c.getPlanoConta());
                    pnlPlanoConta.currentObjectToScreen();
                    pnlPlanoContaJuros.setCurrentObject(c.getPlanoContaJuros());
                    pnlPlanoContaJuros.currentObjectToScreen();
                    pnlPlanoContaAtMonetariaRec.setCurrentObject(c.getPlanoContaAtualMonRecebida());
                    pnlPlanoContaAtMonetariaRec.currentObjectToScreen();
                    pnlPlanoContaAtMonetariaPag.setCurrentObject(c.getPlanoContaAtualMonPaga());
                    pnlPlanoContaAtMonetariaPag.currentObjectToScreen();
                    pnlPlanoContaMulta.setCurrentObject(c.getPlanoContaMulta());
                    pnlPlanoContaMulta.currentObjectToScreen();
                    pnlPlanoContaPis.setCurrentObject(c.getPlanoContaPis());
                    pnlPlanoContaPis.currentObjectToScreen();
                    pnlPlanoContaCofins.setCurrentObject(c.getPlanoContaCofins());
                    pnlPlanoContaCofins.currentObjectToScreen();
                    pnlPlanoContaContrSocial.setCurrentObject(c.getPlanoContaContrSoc());
                    pnlPlanoContaContrSocial.currentObjectToScreen();
                    pnlPlanoContaAntecipacao.setCurrentObject(c.getPlanoContaAntecipacao());
                    pnlPlanoContaAntecipacao.currentObjectToScreen();
                    pnlPlanoContaJurosEmbutidos.setCurrentObject(c.getPlanoContaJurosEmb());
                    pnlPlanoContaJurosEmbutidos.currentObjectToScreen();
                    pnlPlanoContaMultaEmbutida.setCurrentObject(c.getPlanoContaMultaEmb());
                    pnlPlanoContaMultaEmbutida.currentObjectToScreen();
                    pnlPlanoContaDescontosEmbutidos.setCurrentObject(c.getPlanoContaDescontosEmb());
                    pnlPlanoContaDescontosEmbutidos.currentObjectToScreen();
                    pnlPlanoContaDesconto.setCurrentObject(c.getPlanoContaDesc());
                    pnlPlanoContaDesconto.currentObjectToScreen();
                    pnlPlanoContaAbatimentos.setCurrentObject(c.getPlanoContaAbatimento());
                    pnlPlanoContaAbatimentos.currentObjectToScreen();
                    pnlPlanoContaIOFPago.setCurrentObject(c.getPlanoContaIofPag());
                    pnlPlanoContaIOFPago.currentObjectToScreen();
                    pnlPlanoContaIOFRecebimento.setCurrentObject(c.getPlanoContaIofRec());
                    pnlPlanoContaIOFRecebimento.currentObjectToScreen();
                    pnlPlanoContaDespBancPaga.setCurrentObject(c.getPlanoContaDespBancPag());
                    pnlPlanoContaDespBancPaga.currentObjectToScreen();
                    pnlPlanoContaDespRecebida.setCurrentObject(c.getPlanoContaDespBancRec());
                    pnlPlanoContaDespRecebida.currentObjectToScreen();
                    pnlPlanoContaDespBancCnabPaga.setCurrentObject(c.getPlanoContaDespBancCnabPag());
                    pnlPlanoContaDespBancCnabPaga.currentObjectToScreen();
                    pnlPlanoContaDespCnabRecebida.setCurrentObject(c.getPlanoContaDespBancCnabRec());
                    pnlPlanoContaDespCnabRecebida.currentObjectToScreen();
                    pnlPlanoContaDespesaCartorioPaga.setCurrentObject(c.getPlanoContaCartorioPag());
                    pnlPlanoContaDespesaCartorioPaga.currentObjectToScreen();
                    pnlPlanoContaDespesaCartorioRecebidas.setCurrentObject(c.getPlanoContaCartorioRec());
                    pnlPlanoContaDespesaCartorioRecebidas.currentObjectToScreen();
                    
                    pnlPlanoContaValorAdiciconal.setCurrentObject(c.getPlanoContaValorAdd());
                    pnlPlanoContaValorAdiciconal.currentObjectToScreen();

                    // IR and Taxa Cartão use the single-call setAndShowCurrentObject form instead
                    // of the separate set and refresh calls used elsewhere.
                    pnlPlanoContaIR.setAndShowCurrentObject(c.getPlanoContaIR());
                    pnlTaxaCartaoPlanoConta.setAndShowCurrentObject(c.getPlanoContaTaxaCartao());
                    

                    // Managerial (gerencial) accounts use the same ContasBaixa object and the same
                    // set-then-show pattern as the accounting accounts. The Falta de Pagamento
                    // account has a managerial finder and a cost-center finder here, but no
                    // accounting finder.
                    pnlGerJuros.setCurrentObject(c.getPlanoContaGerencialJuros());
                    pnlGerJuros.currentObjectToScreen();
                    pnlGerAtualizacaoMonetariaRec.setCurrentObject(c.getPlanoContaGerencialAtualMonRecebida());
                    pnlGerAtualizacaoMonetariaRec.currentObjectToScreen();
                    pnlGerAtualizacaoMonetariaPag.setCurrentObject(c.getPlanoContaGerencialAtualMonPaga());
                    pnlGerAtualizacaoMonetariaPag.currentObjectToScreen();
                    pnlGerMulta.setCurrentObject(c.getPlanoContaGerencialMulta());
                    pnlGerMulta.currentObjectToScreen();
                    pnlGerPis.setCurrentObject(c.getPlanoContaGerencialPis());
                    pnlGerPis.currentObjectToScreen();
                    pnlGerCofins.setCurrentObject(c.getPlanoContaGerencialCofins());
                    pnlGerCofins.currentObjectToScreen();
                    pnlGerContSocial.setCurrentObject(c.getPlanoContaGerencialContrSoc());
                    pnlGerContSocial.currentObjectToScreen();
                    pnlGerDesconto.setCurrentObject(c.getPlanoContaGerencialDesc());
                    pnlGerDesconto.currentObjectToScreen();
                    pnlGerAbatimento.setCurrentObject(c.getPlanoContaGerencialAbatimento());
                    pnlGerAbatimento.currentObjectToScreen();
                    pnlGerDespBancariasPaga.setCurrentObject(c.getPlanoContaGerencialDespBancPag());
                    pnlGerDespBancariasPaga.currentObjectToScreen();
                    pnlGerDespBancariasCnabPaga.setCurrentObject(c.getPlanoContaGerencialDespBancCnabPag());
                    pnlGerDespBancariasCnabPaga.currentObjectToScreen();
                    pnlGerDespBancRecebidas.setCurrentObject(c.getPlanoContaGerencialDespBancRec());
                    pnlGerDespBancRecebidas.currentObjectToScreen();
                    pnlGerDespBancCnabRecebidas.setCurrentObject(c.getPlanoContaGerencialDespBancCnabRec());
                    pnlGerDespBancCnabRecebidas.currentObjectToScreen();
                    pnlGerIOFPago.setCurrentObject(c.getPlanoContaGerencialIofPag());
                    pnlGerIOFPago.currentObjectToScreen();
                    pnlGerIOFRecebido.setCurrentObject(c.getPlanoContaGerencialIofRec());
                    pnlGerIOFRecebido.currentObjectToScreen();
                    pnlGerDespesaCartorioPaga.setCurrentObject(c.getPlanoContaGerencialCartorioPag());
                    pnlGerDespesaCartorioPaga.currentObjectToScreen();
                    pnlGerDespesaCartorioRecebidas.setCurrentObject(c.getPlanoContaGerencialCartorioRec());
                    pnlGerDespesaCartorioRecebidas.currentObjectToScreen();
                    pnlGerFaltaPagamento.setCurrentObject(c.getPlanoContaGerencialFaltaPagamento());
                    pnlGerFaltaPagamento.currentObjectToScreen();
                    
                    pnlGerValorAdicional.setCurrentObject(c.getPlanoContaGerencialVrAdd());
                    pnlGerValorAdicional.currentObjectToScreen();
                    
                    pnlGerIR.setAndShowCurrentObject(c.getPlanoContaGerencialIR());
                    pnlTaxaCartaoGerencial.setAndShowCurrentObject(c.getPlanoContaGerencialTaxaCartao());

                    // Each cost-center finder gets a validator before its value is set. The
                    // validator returned by getValidateEntityInterface accepts every entity, so
                    // validation by the finder never rejects the stored cost center.
                    pnlCentroCustoAtMonetaria.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoAtMonetaria.setCurrentObject(c.getCentroCustoAt());
                    pnlCentroCustoAtMonetaria.currentObjectToScreen();
                    pnlCentroCustoCofins.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoCofins.setCurrentObject(c.getCentroCustoCofins());
                    pnlCentroCustoCofins.currentObjectToScreen();
                    pnlCentroCustoContrSocial.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoContrSocial.setCurrentObject(c.getCentroCustoContrSoc());
                    pnlCentroCustoContrSocial.currentObjectToScreen();
                    pnlCentroCustoDescontos.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoDescontos.setCurrentObject(c.getCentroCustoDesc());
                    pnlCentroCustoDescontos.currentObjectToScreen();
                    pnlCentroCustoDespBancarias.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoDespBancarias.setCurrentObject(c.getCentroCustoDespBanc());
                    pnlCentroCustoDespBancarias.currentObjectToScreen();
                    pnlCentroCustoJuros.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoJuros.setCurrentObject(c.getCentroCustoJuros());
                    pnlCentroCustoJuros.currentObjectToScreen();
                    pnlCentroCustoMulta.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoMulta.setCurrentObject(c.getCentroCustoMulta());
                    pnlCentroCustoMulta.currentObjectToScreen();
                    pnlCentroCustoPis.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoPis.setCurrentObject(c.getCentroCustoPis());
                    pnlCentroCustoPis.currentObjectToScreen();
                    pnlCentroCustoAbatimento.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoAbatimento.setCurrentObject(c.getCentroCustoAbatimento());
                    pnlCentroCustoAbatimento.currentObjectToScreen();
                    pnlCentroCustoIOF.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoIOF.setCurrentObject(c.getCentroCustoIof());
                    pnlCentroCustoIOF.currentObjectToScreen();
                    pnlCentroCustoCartorio.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoCartorio.setCurrentObject(c.getCentroCustoCartorio());
                    pnlCentroCustoCartorio.currentObjectToScreen();
                    pnlCentroCustoFaltaPagamento.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoFaltaPagamento.setCurrentObject(c.getCentroCustoFaltaPagamento());
                    pnlCentroCustoFaltaPagamento.currentObjectToScreen();
                    
                    pnlCentroCustoValorAdd.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoValorAdd.setCurrentObject(c.getCentroCustoVrAdicional());
                    pnlCentroCustoValorAdd.currentObjectToScreen();
                    
                    pnlCentroCustoIR.setValidadeEntity(getValidateEntityInterface());
                    pnlCentroCustoIR.setAndShowCurrentObject(c.getCentroCustoIR());
                    pnlTaxaCartaoCentroCusto.setValidadeEntity(getValidateEntityInterface());
                    pnlTaxaCartaoCentroCusto.setAndShowCurrentObject(c.getCentroCustoTaxaCartao());

                    // Both calls read amounts from baixa, not from the screen.
                    // verificarSpedPisCofins enables or clears the PIS/COFINS tab from baixa's PIS
                    // and COFINS values, and preencherOutrosValores then copies baixa's amounts
                    // into the Outros Valores fields.
                    verificarSpedPisCofins();
                    preencherOutrosValores();
                    // Shows the carteira de cobrança of the baixa's title in the disabled finder.
                    // This runs only inside the ContasBaixa branch, so with no ContasBaixa the
                    // carteira tab stays empty.
                    pnlCarteiraCobranca.setCurrentObject(baixa.getTitulo().getCarteiraCobranca());
                    pnlCarteiraCobranca.currentObjectToScreen();
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupIndNatPis = new ContatoButtonGroup();
        groupIndNatCofins = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlOutrosValores = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        txtVrCofins = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtVrContrSocial = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtVrIR = new ContatoDoubleTextField();
        contatoPanel6 = new ContatoPanel();
        txtVrAtMonetariaPaga = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtVrAbatimento = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtVrIofPago = new ContatoDoubleTextField();
        jLabel83 = new JLabel();
        txtVrMultaEmbRec = new ContatoDoubleTextField();
        jLabel84 = new JLabel();
        txtVrJurosEmbRec = new ContatoDoubleTextField();
        jLabel82 = new JLabel();
        txtVrDespBancRec = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtValorDespesasCartoriosPagas = new ContatoDoubleTextField();
        txtValorAdicional = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrDespBancPaga = new ContatoDoubleTextField();
        jLabel87 = new JLabel();
        txtVrDescEmbRec = new ContatoDoubleTextField();
        jLabel88 = new JLabel();
        txtVrIofRecebido = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtValorDespesasCartoriosRecebidas = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtVrAtMonetariaRecebida = new ContatoDoubleTextField();
        jLabel85 = new JLabel();
        txtValorTaxaCartao = new ContatoDoubleTextField();
        contatoScrollPane1 = new ContatoScrollPane();
        pnlContasContabeis = new ContatoPanel();
        pnlPlanoContaCofins = new PlanoContaSearchFrame();
        pnlPlanoContaPis = new PlanoContaSearchFrame();
        pnlPlanoContaMulta = new PlanoContaSearchFrame();
        pnlPlanoContaAtMonetariaRec = new PlanoContaSearchFrame();
        pnlPlanoContaContrSocial = new PlanoContaSearchFrame();
        pnlPlanoContaDesconto = new PlanoContaSearchFrame();
        pnlPlanoContaAbatimentos = new PlanoContaSearchFrame();
        pnlPlanoContaJuros = new PlanoContaSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoContaIOFPago = new PlanoContaSearchFrame();
        pnlPlanoContaIOFRecebimento = new PlanoContaSearchFrame();
        pnlPlanoContaDespRecebida = new PlanoContaSearchFrame();
        pnlPlanoContaDespBancPaga = new PlanoContaSearchFrame();
        pnlPlanoContaAntecipacao = new PlanoContaSearchFrame();
        pnlPlanoContaDescontosEmbutidos = new PlanoContaSearchFrame();
        pnlPlanoContaJurosEmbutidos = new PlanoContaSearchFrame();
        pnlPlanoContaMultaEmbutida = new PlanoContaSearchFrame();
        pnlPlanoContaDespesaCartorioPaga = new PlanoContaSearchFrame();
        pnlPlanoContaValorAdiciconal = new PlanoContaSearchFrame();
        pnlPlanoContaIR = new PlanoContaSearchFrame();
        pnlPlanoContaDespBancCnabPaga = new PlanoContaSearchFrame();
        pnlPlanoContaDespCnabRecebida = new PlanoContaSearchFrame();
        pnlPlanoContaDespesaCartorioRecebidas = new PlanoContaSearchFrame();
        pnlPlanoContaAtMonetariaPag = new PlanoContaSearchFrame();
        pnlTaxaCartaoPlanoConta = new PlanoContaSearchFrame();
        contatoScrollPane2 = new ContatoScrollPane();
        pnlContasGerenciais = new ContatoPanel();
        pnlGerPis = new PlanoContaGerencialSearchFrame();
        pnlGerJuros = new PlanoContaGerencialSearchFrame();
        pnlGerCofins = new PlanoContaGerencialSearchFrame();
        pnlGerDesconto = new PlanoContaGerencialSearchFrame();
        pnlGerMulta = new PlanoContaGerencialSearchFrame();
        pnlGerAtualizacaoMonetariaRec = new PlanoContaGerencialSearchFrame();
        pnlGerAbatimento = new PlanoContaGerencialSearchFrame();
        pnlGerDespBancariasPaga = new PlanoContaGerencialSearchFrame();
        pnlGerDespBancRecebidas = new PlanoContaGerencialSearchFrame();
        pnlGerContSocial = new PlanoContaGerencialSearchFrame();
        pnlGerIOFPago = new PlanoContaGerencialSearchFrame();
        pnlGerIOFRecebido = new PlanoContaGerencialSearchFrame();
        pnlGerDespesaCartorioPaga = new PlanoContaGerencialSearchFrame();
        pnlGerFaltaPagamento = new PlanoContaGerencialSearchFrame();
        pnlGerValorAdicional = new PlanoContaGerencialSearchFrame();
        pnlGerIR = new PlanoContaGerencialSearchFrame();
        pnlGerDespBancariasCnabPaga = new PlanoContaGerencialSearchFrame();
        pnlGerDespBancCnabRecebidas = new PlanoContaGerencialSearchFrame();
        pnlGerDespesaCartorioRecebidas = new PlanoContaGerencialSearchFrame();
        pnlGerAtualizacaoMonetariaPag = new PlanoContaGerencialSearchFrame();
        pnlTaxaCartaoGerencial = new PlanoContaGerencialSearchFrame();
        contatoScrollPane3 = new ContatoScrollPane();
        contatoPanel3 = new ContatoPanel();
        pnlCentroCustoMulta = new CentroCustoSearchFrame();
        pnlCentroCustoDespBancarias = new CentroCustoSearchFrame();
        pnlCentroCustoAtMonetaria = new CentroCustoSearchFrame();
        pnlCentroCustoJuros = new CentroCustoSearchFrame();
        pnlCentroCustoCofins = new CentroCustoSearchFrame();
        pnlCentroCustoPis = new CentroCustoSearchFrame();
        pnlCentroCustoDescontos = new CentroCustoSearchFrame();
        pnlCentroCustoContrSocial = new CentroCustoSearchFrame();
        pnlCentroCustoAbatimento = new CentroCustoSearchFrame();
        pnlCentroCustoIOF = new CentroCustoSearchFrame();
        pnlCentroCustoCartorio = new CentroCustoSearchFrame();
        pnlCentroCustoFaltaPagamento = new CentroCustoSearchFrame();
        pnlCentroCustoValorAdd = new CentroCustoSearchFrame();
        pnlCentroCustoIR = new CentroCustoSearchFrame();
        pnlTaxaCartaoCentroCusto = new CentroCustoSearchFrame();
        pnlCarteirasCobranca = new ContatoPanel();
        pnlCarteiraCobranca = new SearchEntityFrame();
        pnlSpedPisCofins = new ContatoPanel();
        pnlBaixaTituloPis = new ContatoPanel();
        cmbIndicadorNaturezaRetencaoFontePis = new ContatoComboBox();
        txtCodigoReceitaPis = new ContatoTextField();
        lblIndicadorNaturezaRetencaoFonte = new ContatoLabel();
        lblCodigoReceita = new ContatoLabel();
        pnlIndicadorNaturezaReceita = new ContatoPanel();
        rdbReceitaNaturezaNaoCumulativaPis = new ContatoRadioButton();
        rdbReceitaNaturezaCumulativaPis = new ContatoRadioButton();
        pnlBaixaTituloPis1 = new ContatoPanel();
        cmbIndicadorNaturezaRetencaoFonteCofins = new ContatoComboBox();
        txtCodigoReceitaCofins = new ContatoTextField();
        lblIndicadorNaturezaRetencaoFonte1 = new ContatoLabel();
        lblCodigoReceita1 = new ContatoLabel();
        pnlIndicadorNaturezaReceita1 = new ContatoPanel();
        rdbReceitaNaturezaNaoCumulativaCofins = new ContatoRadioButton();
        rdbReceitaNaturezaCumulativaCofins = new ContatoRadioButton();
        pnlLancamentoLiquidacao = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamentosLiquidacao = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();

        // Closing the window disposes the dialog without running confirmarTransacao. setVisible
        // then returns in showContasBaixas and the baixa goes back to the caller with only the
        // changes focusLost already wrote.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // Fixed tab-pane size. showContasBaixas later resizes the whole dialog to the main frame's
        // maximum on-screen size, and the tab pane fills it through its BOTH fill and weights.
        contatoTabbedPane1.setMinimumSize(new Dimension(655, 483));
        contatoTabbedPane1.setPreferredSize(new Dimension(655, 483));
        // Mouse clicks on the tab strip go to contatoTabbedPane1MouseClicked, whose body is empty.
        // Tab switching therefore depends only on the tab pane's built-in handling.
        contatoTabbedPane1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                contatoTabbedPane1MouseClicked(evt);
            }
        });

        pnlOutrosValores.setMinimumSize(new Dimension(255, 181));
        pnlOutrosValores.setPreferredSize(new Dimension(255, 181));

        // The Retenções box places labels on row 2 and fields on row 3 across four columns: Contr.
        // Social at 0, Cofins at 1, Pis at 2, IR at 3. Pis, Cofins and IR have focus listeners;
        // Contr. Social is read only when Confirmar is pressed.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Retenções"));

        contatoLabel4.setText("Vr. Pis");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        // Min, max and preferred size are all set to 100x25 so GridBagLayout keeps each amount
        // field at a fixed width. The same triple repeats for every amount field on this tab.
        txtVrPis.setMaximumSize(new Dimension(100, 25));
        txtVrPis.setMinimumSize(new Dimension(100, 25));
        txtVrPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtVrPis, gridBagConstraints);

        txtVrCofins.setMaximumSize(new Dimension(100, 25));
        txtVrCofins.setMinimumSize(new Dimension(100, 25));
        txtVrCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtVrCofins, gridBagConstraints);

        contatoLabel5.setText("Vr. Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel5, gridBagConstraints);

        txtVrContrSocial.setMaximumSize(new Dimension(100, 25));
        txtVrContrSocial.setMinimumSize(new Dimension(100, 25));
        txtVrContrSocial.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtVrContrSocial, gridBagConstraints);

        contatoLabel3.setText("Vr. Contr. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        contatoLabel8.setText("Vr. IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);

        txtVrIR.setMaximumSize(new Dimension(100, 25));
        txtVrIR.setMinimumSize(new Dimension(100, 25));
        txtVrIR.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtVrIR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOutrosValores.add(contatoPanel5, gridBagConstraints);

        // The Outros valores box uses rows 0/1 for the first band (At. Monetária Pag./Rec.,
        // Abatimento, IOF Pag./Rec., Multa, Taxa Cartão across columns 0 to 6). Rows 3/4 hold the
        // second band (Descontos, Juros, Desp. Banc. Paga/Rec, Vr Adicional, Desp. Cartórios
        // Pag./Rec.). Labels sit on the even row above their field.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Outros valores"));

        txtVrAtMonetariaPaga.setMaximumSize(new Dimension(100, 25));
        txtVrAtMonetariaPaga.setMinimumSize(new Dimension(100, 25));
        txtVrAtMonetariaPaga.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        contatoPanel6.add(txtVrAtMonetariaPaga, gridBagConstraints);

        contatoLabel2.setText("Vr. At. Monetária Rec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        contatoLabel6.setText("Vr. Abatimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel6, gridBagConstraints);

        txtVrAbatimento.setMaximumSize(new Dimension(100, 25));
        txtVrAbatimento.setMinimumSize(new Dimension(100, 25));
        txtVrAbatimento.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        contatoPanel6.add(txtVrAbatimento, gridBagConstraints);

        contatoLabel11.setText("Vr. IOF Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel11, gridBagConstraints);

        txtVrIofPago.setMaximumSize(new Dimension(100, 25));
        txtVrIofPago.setMinimumSize(new Dimension(100, 25));
        txtVrIofPago.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        contatoPanel6.add(txtVrIofPago, gridBagConstraints);

        jLabel83.setText("Valor Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel6.add(jLabel83, gridBagConstraints);

        txtVrMultaEmbRec.setMaximumSize(new Dimension(100, 25));
        txtVrMultaEmbRec.setMinimumSize(new Dimension(100, 25));
        txtVrMultaEmbRec.setPreferredSize(new Dimension(100, 25));
        // Read-only because preencherContas calculates the embedded fine from the title.
        // confirmarTransacao then stores the displayed value in baixa.setVrMultaEmbutido.
        txtVrMultaEmbRec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtVrMultaEmbRec, gridBagConstraints);

        jLabel84.setText("Valor Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel6.add(jLabel84, gridBagConstraints);

        txtVrJurosEmbRec.setMaximumSize(new Dimension(100, 25));
        txtVrJurosEmbRec.setMinimumSize(new Dimension(100, 25));
        txtVrJurosEmbRec.setPreferredSize(new Dimension(100, 25));
        txtVrJurosEmbRec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtVrJurosEmbRec, gridBagConstraints);

        jLabel82.setText("Vr. Desp. Banc. Rec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel6.add(jLabel82, gridBagConstraints);

        txtVrDespBancRec.setMaximumSize(new Dimension(100, 25));
        txtVrDespBancRec.setMinimumSize(new Dimension(100, 25));
        txtVrDespBancRec.setPreferredSize(new Dimension(100, 25));
        // This call targets txtVrJurosEmbRec, already made read-only above. The bank-expense field
        // txtVrDespBancRec itself is not made read-only here.
        txtVrJurosEmbRec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The small horizontal weight on the Desp. Banc. Rec field lets its column take a share of
        // spare width. Columns without weight keep their preferred size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtVrDespBancRec, gridBagConstraints);

        contatoLabel1.setText("Vr. Desp. Cartórios Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        txtValorDespesasCartoriosPagas.setMaximumSize(new Dimension(100, 25));
        txtValorDespesasCartoriosPagas.setMinimumSize(new Dimension(100, 25));
        txtValorDespesasCartoriosPagas.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The small vertical weights on the row 4 fields let the last row absorb spare height, so
        // the rows above stay packed against the top of the box.
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtValorDespesasCartoriosPagas, gridBagConstraints);

        txtValorAdicional.setMaximumSize(new Dimension(100, 25));
        txtValorAdicional.setMinimumSize(new Dimension(100, 25));
        txtValorAdicional.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtValorAdicional, gridBagConstraints);

        contatoLabel7.setText("Vr Adicional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel7, gridBagConstraints);

        txtVrDespBancPaga.setMaximumSize(new Dimension(100, 25));
        txtVrDespBancPaga.setMinimumSize(new Dimension(100, 25));
        txtVrDespBancPaga.setPreferredSize(new Dimension(100, 25));
        // The read-only call here targets the embedded-discount field, not the bank-expense field
        // being configured. txtVrDespBancPaga remains editable and is also the field whose value
        // focusLost writes into baixa.
        txtVrDescEmbRec.setReadOnly();
        txtVrDespBancPaga.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtVrDespBancPagaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtVrDespBancPaga, gridBagConstraints);

        jLabel87.setText("Vr. Desp. Banc. Paga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(jLabel87, gridBagConstraints);

        txtVrDescEmbRec.setMaximumSize(new Dimension(100, 25));
        txtVrDescEmbRec.setMinimumSize(new Dimension(100, 25));
        txtVrDescEmbRec.setPreferredSize(new Dimension(100, 25));
        txtVrDescEmbRec.setReadOnly();
        // The embedded-discount field gets an ActionListener that forwards to an empty handler.
        // Its value is shown only and is not read back by confirmarTransacao.
        txtVrDescEmbRec.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtVrDescEmbRecActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtVrDescEmbRec, gridBagConstraints);

        jLabel88.setText("Valor Descontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(jLabel88, gridBagConstraints);

        txtVrIofRecebido.setMaximumSize(new Dimension(100, 25));
        txtVrIofRecebido.setMinimumSize(new Dimension(100, 25));
        txtVrIofRecebido.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        contatoPanel6.add(txtVrIofRecebido, gridBagConstraints);

        contatoLabel10.setText("Vr. IOF Rec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel10, gridBagConstraints);

        txtValorDespesasCartoriosRecebidas.setMaximumSize(new Dimension(100, 25));
        txtValorDespesasCartoriosRecebidas.setMinimumSize(new Dimension(100, 25));
        txtValorDespesasCartoriosRecebidas.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtValorDespesasCartoriosRecebidas, gridBagConstraints);

        contatoLabel9.setText("Vr. Desp. Cartórios Rec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel9, gridBagConstraints);

        contatoLabel12.setText("Vr. At. Monetária Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel12, gridBagConstraints);

        txtVrAtMonetariaRecebida.setMaximumSize(new Dimension(100, 25));
        txtVrAtMonetariaRecebida.setMinimumSize(new Dimension(100, 25));
        txtVrAtMonetariaRecebida.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        contatoPanel6.add(txtVrAtMonetariaRecebida, gridBagConstraints);

        jLabel85.setText("Valor Taxa Cartão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel6.add(jLabel85, gridBagConstraints);

        txtValorTaxaCartao.setMaximumSize(new Dimension(100, 25));
        txtValorTaxaCartao.setMinimumSize(new Dimension(100, 25));
        txtValorTaxaCartao.setPreferredSize(new Dimension(100, 25));
        // Read-only is applied again to the embedded-fine field, not to txtValorTaxaCartao. The
        // card fee field stays editable and is copied into baixa on confirm.
        txtVrMultaEmbRec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtValorTaxaCartao, gridBagConstraints);

        // The Outros valores box sits below Retenções in pnlOutrosValores. Its weights push both
        // boxes to the top-left corner when the tab is larger than they need.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOutrosValores.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros Valores", pnlOutrosValores);

        // Both scroll bars always show on the Contas Contábeis tab, because its column of finders
        // is taller than the fixed 655x483 tab area.
        contatoScrollPane1.setHorizontalScrollBarPolicy(ContatoScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        contatoScrollPane1.setVerticalScrollBarPolicy(ContatoScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        contatoScrollPane1.setAutoscrolls(true);

        // The accounting finders stack in column 0 with gridy 0 to 31. Numbers with no component
        // (for example 9 and 10) collapse to zero height in GridBagLayout, so the on-screen order
        // follows gridy alone: Plano Conta, Juros, At. Mon. Paga, At. Mon. Rec., Multa, Pis,
        // Cofins, IR, Contr. Social, and so on.
        pnlPlanoContaCofins.setBorder(BorderFactory.createTitledBorder("Plano Conta Cofins"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaCofins, gridBagConstraints);

        pnlPlanoContaPis.setBorder(BorderFactory.createTitledBorder("Plano Conta Pis"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaPis, gridBagConstraints);

        pnlPlanoContaMulta.setBorder(BorderFactory.createTitledBorder("Plano Conta Multa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaMulta, gridBagConstraints);

        pnlPlanoContaAtMonetariaRec.setBorder(BorderFactory.createTitledBorder("Plano Conta Atualização Monetária Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaAtMonetariaRec, gridBagConstraints);

        pnlPlanoContaContrSocial.setBorder(BorderFactory.createTitledBorder("Plano Conta Contribuição Social"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaContrSocial, gridBagConstraints);

        pnlPlanoContaDesconto.setBorder(BorderFactory.createTitledBorder("Desconto"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaDesconto, gridBagConstraints);

        pnlPlanoContaAbatimentos.setBorder(BorderFactory.createTitledBorder("Abatimentos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaAbatimentos, gridBagConstraints);

        pnlPlanoContaJuros.setBorder(BorderFactory.createTitledBorder("Plano Conta Juros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Plano Conta Juros and the main Plano Conta finder use no insets, so these two top
        // finders sit flush to the panel's left and top edges while the rest get 3/5 pixel insets.
        pnlContasContabeis.add(pnlPlanoContaJuros, gridBagConstraints);

        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Plano Conta"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlContasContabeis.add(pnlPlanoConta, gridBagConstraints);

        pnlPlanoContaIOFPago.setBorder(BorderFactory.createTitledBorder("IOF Pago"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaIOFPago, gridBagConstraints);

        pnlPlanoContaIOFRecebimento.setBorder(BorderFactory.createTitledBorder("IOF Recebimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaIOFRecebimento, gridBagConstraints);

        pnlPlanoContaDespRecebida.setBorder(BorderFactory.createTitledBorder("Despesa Bancária Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaDespRecebida, gridBagConstraints);

        pnlPlanoContaDespBancPaga.setBorder(BorderFactory.createTitledBorder("Despesa Bancária Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaDespBancPaga, gridBagConstraints);

        pnlPlanoContaAntecipacao.setBorder(BorderFactory.createTitledBorder("Antecipação"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaAntecipacao, gridBagConstraints);

        pnlPlanoContaDescontosEmbutidos.setBorder(BorderFactory.createTitledBorder("Descontos Embutidos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaDescontosEmbutidos, gridBagConstraints);

        pnlPlanoContaJurosEmbutidos.setBorder(BorderFactory.createTitledBorder("Juros Embutidos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaJurosEmbutidos, gridBagConstraints);

        pnlPlanoContaMultaEmbutida.setBorder(BorderFactory.createTitledBorder("Multa Embutida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaMultaEmbutida, gridBagConstraints);

        pnlPlanoContaDespesaCartorioPaga.setBorder(BorderFactory.createTitledBorder("Despesa Cartório Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaDespesaCartorioPaga, gridBagConstraints);

        pnlPlanoContaValorAdiciconal.setBorder(BorderFactory.createTitledBorder("Valor Adicional"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The Valor Adicional finder is the last row (gridy 31). It is the only one with weights,
        // so it soaks up leftover space and keeps the other finders packed toward the top-left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaValorAdiciconal, gridBagConstraints);

        pnlPlanoContaIR.setBorder(BorderFactory.createTitledBorder("Plano Conta IR"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaIR, gridBagConstraints);

        pnlPlanoContaDespBancCnabPaga.setBorder(BorderFactory.createTitledBorder("Despesa Bancária Cnab Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaDespBancCnabPaga, gridBagConstraints);
        // Clears the accessible description on the Cnab Paga finder, so screen readers get no
        // description for it.
        pnlPlanoContaDespBancCnabPaga.getAccessibleContext().setAccessibleDescription("");

        pnlPlanoContaDespCnabRecebida.setBorder(BorderFactory.createTitledBorder("Despesa Bancária Cnab Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaDespCnabRecebida, gridBagConstraints);

        pnlPlanoContaDespesaCartorioRecebidas.setBorder(BorderFactory.createTitledBorder("Despesa Cartório Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaDespesaCartorioRecebidas, gridBagConstraints);

        pnlPlanoContaAtMonetariaPag.setBorder(BorderFactory.createTitledBorder("Plano Conta Atualização Monetária Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlPlanoContaAtMonetariaPag, gridBagConstraints);

        pnlTaxaCartaoPlanoConta.setBorder(BorderFactory.createTitledBorder("Taxa Cartão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlContasContabeis.add(pnlTaxaCartaoPlanoConta, gridBagConstraints);

        contatoScrollPane1.setViewportView(pnlContasContabeis);

        contatoTabbedPane1.addTab("Contas Contábeis", contatoScrollPane1);

        // Managerial finders in column 0, ordered by gridy. Juros has no explicit grid position,
        // and Atualização Monetária Paga sits at row 1, Recebida at row 2, Multa at row 3, Pis at
        // row 4, down to Falta de Pagamento at row 20.
        pnlGerPis.setBorder(BorderFactory.createTitledBorder("Pis"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerPis, gridBagConstraints);

        pnlGerJuros.setBorder(BorderFactory.createTitledBorder("Juros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlContasGerenciais.add(pnlGerJuros, gridBagConstraints);

        pnlGerCofins.setBorder(BorderFactory.createTitledBorder("Cofins"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerCofins, gridBagConstraints);

        pnlGerDesconto.setBorder(BorderFactory.createTitledBorder("Desconto"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerDesconto, gridBagConstraints);

        pnlGerMulta.setBorder(BorderFactory.createTitledBorder("Multa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerMulta, gridBagConstraints);

        pnlGerAtualizacaoMonetariaRec.setBorder(BorderFactory.createTitledBorder("Atualização Monetária Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerAtualizacaoMonetariaRec, gridBagConstraints);

        pnlGerAbatimento.setBorder(BorderFactory.createTitledBorder("Abatimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerAbatimento, gridBagConstraints);

        pnlGerDespBancariasPaga.setBorder(BorderFactory.createTitledBorder("Despesas Bancarias Pagas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerDespBancariasPaga, gridBagConstraints);

        pnlGerDespBancRecebidas.setBorder(BorderFactory.createTitledBorder("Despesas Bancarias Recebidas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerDespBancRecebidas, gridBagConstraints);

        pnlGerContSocial.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerContSocial, gridBagConstraints);

        pnlGerIOFPago.setBorder(BorderFactory.createTitledBorder("IOF Pago"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerIOFPago, gridBagConstraints);

        pnlGerIOFRecebido.setBorder(BorderFactory.createTitledBorder("IOF Recebido"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerIOFRecebido, gridBagConstraints);

        pnlGerDespesaCartorioPaga.setBorder(BorderFactory.createTitledBorder("Despesa Cartório Pagas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerDespesaCartorioPaga, gridBagConstraints);

        pnlGerFaltaPagamento.setBorder(BorderFactory.createTitledBorder("Falta de Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Falta de Pagamento is the managerial tab's bottom row (gridy 20). Its weights take the
        // spare space so the stack stays at the top.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerFaltaPagamento, gridBagConstraints);

        pnlGerValorAdicional.setBorder(BorderFactory.createTitledBorder("Valor Adicional"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerValorAdicional, gridBagConstraints);

        pnlGerIR.setBorder(BorderFactory.createTitledBorder("Plano IR"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerIR, gridBagConstraints);

        pnlGerDespBancariasCnabPaga.setBorder(BorderFactory.createTitledBorder("Despesas Bancarias Cnab Pagas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerDespBancariasCnabPaga, gridBagConstraints);

        pnlGerDespBancCnabRecebidas.setBorder(BorderFactory.createTitledBorder("Despesas Bancarias Cnab Recebidas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerDespBancCnabRecebidas, gridBagConstraints);

        pnlGerDespesaCartorioRecebidas.setBorder(BorderFactory.createTitledBorder("Despesa Cartório Recebidas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerDespesaCartorioRecebidas, gridBagConstraints);

        pnlGerAtualizacaoMonetariaPag.setBorder(BorderFactory.createTitledBorder("Atualização Monetária Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlGerAtualizacaoMonetariaPag, gridBagConstraints);

        pnlTaxaCartaoGerencial.setBorder(BorderFactory.createTitledBorder("Taxa Cartão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlContasGerenciais.add(pnlTaxaCartaoGerencial, gridBagConstraints);

        contatoScrollPane2.setViewportView(pnlContasGerenciais);

        contatoTabbedPane1.addTab("Contas Gerenciais", contatoScrollPane2);

        // Cost-center finders: Juros at row 0, Descontos at row 1, then Atualização, Despesas
        // Bancárias, Multa, Pis, Cofins, IR, Contr. Social, Abatimento, IOF, Cartório, Valor
        // Adicional, Taxa Cartão, and Falta de Pagamento at row 14. The constructor disables them
        // all.
        pnlCentroCustoMulta.setBorder(BorderFactory.createTitledBorder("Multa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoMulta, gridBagConstraints);

        pnlCentroCustoDespBancarias.setBorder(BorderFactory.createTitledBorder("Despesas Bancárias"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoDespBancarias, gridBagConstraints);

        pnlCentroCustoAtMonetaria.setBorder(BorderFactory.createTitledBorder("Atualização monetárias"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoAtMonetaria, gridBagConstraints);

        pnlCentroCustoJuros.setBorder(BorderFactory.createTitledBorder("Juros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoJuros, gridBagConstraints);

        pnlCentroCustoCofins.setBorder(BorderFactory.createTitledBorder("Cofins"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoCofins, gridBagConstraints);

        pnlCentroCustoPis.setBorder(BorderFactory.createTitledBorder("Pis"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoPis, gridBagConstraints);

        pnlCentroCustoDescontos.setBorder(BorderFactory.createTitledBorder("Descontos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoDescontos, gridBagConstraints);

        pnlCentroCustoContrSocial.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoContrSocial, gridBagConstraints);

        pnlCentroCustoAbatimento.setBorder(BorderFactory.createTitledBorder("Abatimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoAbatimento, gridBagConstraints);

        pnlCentroCustoIOF.setBorder(BorderFactory.createTitledBorder("IOF"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoIOF, gridBagConstraints);

        pnlCentroCustoCartorio.setBorder(BorderFactory.createTitledBorder("Despesa Cartorio"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoCartorio, gridBagConstraints);

        pnlCentroCustoFaltaPagamento.setBorder(BorderFactory.createTitledBorder("Falta de Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Falta de Pagamento is the last cost-center row and carries the weights that pin the rest
        // to the top.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoFaltaPagamento, gridBagConstraints);

        pnlCentroCustoValorAdd.setBorder(BorderFactory.createTitledBorder("Valor Adicional"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoValorAdd, gridBagConstraints);

        pnlCentroCustoIR.setBorder(BorderFactory.createTitledBorder("IR"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlCentroCustoIR, gridBagConstraints);

        pnlTaxaCartaoCentroCusto.setBorder(BorderFactory.createTitledBorder("Taxa Cartão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlTaxaCartaoCentroCusto, gridBagConstraints);

        contatoScrollPane3.setViewportView(contatoPanel3);

        contatoTabbedPane1.addTab("Centro Custo", contatoScrollPane3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 5, 0);
        // The single carteira finder fills the Carteira Cobrança tab with full weights. It is
        // anchored top-left with a 3 pixel top and 5 pixel left/bottom inset.
        pnlCarteirasCobranca.add(pnlCarteiraCobranca, gridBagConstraints);

        contatoTabbedPane1.addTab("Carteira Cobrança", pnlCarteirasCobranca);

        pnlSpedPisCofins.setMinimumSize(new Dimension(255, 181));
        pnlSpedPisCofins.setPreferredSize(new Dimension(255, 181));

        // The PIS box holds, top to bottom: the retention-nature indicator label and combo (rows 0
        // and 1), the revenue-code label and field (rows 2 and 3), and the revenue-nature radio
        // pair (row 4). The COFINS box below repeats the same layout.
        pnlBaixaTituloPis.setBorder(BorderFactory.createTitledBorder(null, "PIS", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlBaixaTituloPis.setMinimumSize(new Dimension(300, 150));
        pnlBaixaTituloPis.setPreferredSize(new Dimension(300, 200));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBaixaTituloPis.add(cmbIndicadorNaturezaRetencaoFontePis, gridBagConstraints);

        txtCodigoReceitaPis.setMinimumSize(new Dimension(50, 18));
        txtCodigoReceitaPis.setPreferredSize(new Dimension(50, 18));
        txtCodigoReceitaPis.putClientProperty("ACCESS", 1);
        // The revenue-code field's text model is replaced by a FixedLengthDocument built with 4.
        // Whatever the user types is later stored unchanged as codRec.
        txtCodigoReceitaPis.setDocument(new FixedLengthDocument(4));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBaixaTituloPis.add(txtCodigoReceitaPis, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte.setText("Indicador de Natureza da Retenção Fonte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBaixaTituloPis.add(lblIndicadorNaturezaRetencaoFonte, gridBagConstraints);

        lblCodigoReceita.setText("Codigo da Receita Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBaixaTituloPis.add(lblCodigoReceita, gridBagConstraints);

        pnlIndicadorNaturezaReceita.setBorder(BorderFactory.createTitledBorder(null, "Indicador da Natureza da Receita", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlIndicadorNaturezaReceita.setMinimumSize(new Dimension(250, 80));
        pnlIndicadorNaturezaReceita.setPreferredSize(new Dimension(250, 80));

        // Both PIS radio buttons join groupIndNatPis. preencherBaixaTituloSpedPis only asks
        // whether the Cumulativa button is selected and treats every other state, including
        // neither selected, as Não Cumulativa.
        groupIndNatPis.add(rdbReceitaNaturezaNaoCumulativaPis);
        rdbReceitaNaturezaNaoCumulativaPis.setText("Receita de Natureza Não Cumulativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIndicadorNaturezaReceita.add(rdbReceitaNaturezaNaoCumulativaPis, gridBagConstraints);

        groupIndNatPis.add(rdbReceitaNaturezaCumulativaPis);
        rdbReceitaNaturezaCumulativaPis.setText("Receita de Natureza Cumulativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        pnlIndicadorNaturezaReceita.add(rdbReceitaNaturezaCumulativaPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBaixaTituloPis.add(pnlIndicadorNaturezaReceita, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSpedPisCofins.add(pnlBaixaTituloPis, gridBagConstraints);

        // The COFINS box reuses the PIS layout with its own combo, code field and radio group. It
        // is placed at gridx 1 so it sits to the right of the PIS box.
        pnlBaixaTituloPis1.setBorder(BorderFactory.createTitledBorder(null, "COFINS", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlBaixaTituloPis1.setMinimumSize(new Dimension(300, 150));
        pnlBaixaTituloPis1.setPreferredSize(new Dimension(300, 200));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBaixaTituloPis1.add(cmbIndicadorNaturezaRetencaoFonteCofins, gridBagConstraints);

        txtCodigoReceitaCofins.setMinimumSize(new Dimension(50, 18));
        txtCodigoReceitaCofins.setPreferredSize(new Dimension(50, 18));
        txtCodigoReceitaCofins.putClientProperty("ACCESS", 1);
        txtCodigoReceitaCofins.setDocument(new FixedLengthDocument(4));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBaixaTituloPis1.add(txtCodigoReceitaCofins, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte1.setText("Indicador de Natureza da Retenção Fonte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBaixaTituloPis1.add(lblIndicadorNaturezaRetencaoFonte1, gridBagConstraints);

        lblCodigoReceita1.setText("Codigo da Receita Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBaixaTituloPis1.add(lblCodigoReceita1, gridBagConstraints);

        pnlIndicadorNaturezaReceita1.setBorder(BorderFactory.createTitledBorder(null, "Indicador da Natureza da Receita", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlIndicadorNaturezaReceita1.setMinimumSize(new Dimension(250, 80));
        pnlIndicadorNaturezaReceita1.setPreferredSize(new Dimension(250, 80));

        // groupIndNatCofins holds the COFINS pair independently of PIS, so the two taxes can carry
        // different revenue-nature choices.
        groupIndNatCofins.add(rdbReceitaNaturezaNaoCumulativaCofins);
        rdbReceitaNaturezaNaoCumulativaCofins.setText("Receita de Natureza Não Cumulativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIndicadorNaturezaReceita1.add(rdbReceitaNaturezaNaoCumulativaCofins, gridBagConstraints);

        groupIndNatCofins.add(rdbReceitaNaturezaCumulativaCofins);
        rdbReceitaNaturezaCumulativaCofins.setText("Receita de Natureza Cumulativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        pnlIndicadorNaturezaReceita1.add(rdbReceitaNaturezaCumulativaCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBaixaTituloPis1.add(pnlIndicadorNaturezaReceita1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSpedPisCofins.add(pnlBaixaTituloPis1, gridBagConstraints);

        contatoTabbedPane1.addTab("Sped Pis Cofins", pnlSpedPisCofins);

        // Placeholder four-column model from the form editor. initFieldsContabeis replaces it with
        // TituloLancCtbGerencialTableModel and its column model, so the placeholder is never what
        // the user sees.
        tblLancamentosLiquidacao.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane1.setViewportView(tblLancamentosLiquidacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlLancamentoLiquidacao.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Liquidação", pnlLancamentoLiquidacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The tab pane is at row 2 of the content pane, spans 27 columns and has full weights, so
        // it takes all space left after the Confirmar bar at row 1.
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoTabbedPane1, gridBagConstraints);

        // The icon is loaded from the classpath path /images/check.png. If that resource is
        // absent, getResource returns null and building the ImageIcon fails during construction.
        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(105, 20));
        btnConfirmar.setMinimumSize(new Dimension(105, 20));
        btnConfirmar.setPreferredSize(new Dimension(105, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        // The Confirmar bar occupies row 1 and fills horizontally. Row 0 is empty, so the button
        // appears directly above the tabs.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        // pack sizes the dialog to the components' preferred sizes. showContasBaixas overrides
        // that size right after construction.
        pack();
    }// </editor-fold>//GEN-END:initComponents

/**
 * Target of the tab pane's mouse listener. The body is empty, so clicks on tabs cause no extra
 * work.
 */
private void contatoTabbedPane1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_contatoTabbedPane1MouseClicked
// TODO add your handling code here:
}//GEN-LAST:event_contatoTabbedPane1MouseClicked

/**
 * Target of the embedded-discount field's ActionListener. The body is empty, so pressing Enter
 * there changes nothing.
 */
private void txtVrDescEmbRecActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtVrDescEmbRecActionPerformed
    // TODO add your handling code here:
}//GEN-LAST:event_txtVrDescEmbRecActionPerformed

/**
 * Target of the paid bank-expense field's ActionListener. The body is empty; this field's value
 * reaches baixa through focusLost and confirmarTransacao.
 */
private void txtVrDespBancPagaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtVrDespBancPagaActionPerformed
// TODO add your handling code here:
}//GEN-LAST:event_txtVrDespBancPagaActionPerformed

    /**
     * Wires the per-field focus handling and sets up the entries table. It must run after
     * initComponents, which creates every component used here.
     */
    private void initFieldsContabeis() {
        // Focus listeners are attached to seven amount fields: Pis, Cofins, Abatimento, IOF
        // Recebido, Desp. Banc. Paga, IR, Desp. Banc. Rec. On focus loss, focusLost copies the
        // field into baixa. The other amount fields reach baixa only through confirmarTransacao.
        txtVrPis.addFocusListener(this);
        txtVrCofins.addFocusListener(this);
        txtVrAbatimento.addFocusListener(this);
        txtVrIofRecebido.addFocusListener(this);
        txtVrDespBancPaga.addFocusListener(this);
        txtVrIR.addFocusListener(this);
        txtVrDespBancRec.addFocusListener(this);
        // Replaces the generated placeholder model with the managerial-entry table model, built
        // with a null argument. preencherContas later supplies the rows through addRows.
        tblLancamentosLiquidacao.setModel(new TituloLancCtbGerencialTableModel(null));
        tblLancamentosLiquidacao.setColumnModel(new TituloLancCtbGerencialColumnModel());
        // The entries table is both read-only and disabled. It only displays the entries, and
        // nothing in this dialog reads rows back from it.
        tblLancamentosLiquidacao.setReadOnly();
        tblLancamentosLiquidacao.setEnabled(false);

    }

    /**
     * Only the Confirmar button is registered with this listener. The source check still guards
     * confirmarTransacao in case other components are added as sources later.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        }
    }

    /**
     * Gaining focus needs no handling; all the work happens when a field loses focus.
     */
    public void focusGained(FocusEvent e) {

    }

    /**
     * Pushes the value of the field that lost focus into baixa right away, so the SPED section can
     * react before Confirmar is pressed. These writes are not undone if the dialog is closed
     * without confirming.
     */
    public void focusLost(FocusEvent e) {
        // Leaving either the Pis or the Cofins field writes both values. verificarSpedPisCofins
        // then re-checks both taxes with up-to-date amounts. Example: setting Pis to 12.5 enables
        // the PIS controls; clearing it to 0 nulls the PIS SPED records and disables them.
        if (e.getSource().equals(txtVrPis)) {
            baixa.setVrPis(txtVrPis.getDouble());
            baixa.setVrConfins(txtVrCofins.getDouble());
            verificarSpedPisCofins();
        } else if (e.getSource().equals(txtVrCofins)) {
            baixa.setVrPis(txtVrPis.getDouble());
            baixa.setVrConfins(txtVrCofins.getDouble());
            verificarSpedPisCofins();
        } else if (e.getSource().equals(txtVrAbatimento)) {
            baixa.setVrAbatimento(txtVrAbatimento.getDouble());
        } else if (e.getSource().equals(txtVrIofRecebido)) {
            baixa.setVrIofRecebido(txtVrIofRecebido.getDouble());
        } else if (e.getSource().equals(txtVrIofPago)) {
            baixa.setVrIofPago(txtVrIofPago.getDouble());
        } else if (e.getSource().equals(txtVrDespBancPaga)) {
            baixa.setVrDespBancariaPaga(txtVrDespBancPaga.getDouble());
        } else if (e.getSource().equals(txtVrDespBancRec)) {
            baixa.setVrDespBancariaRecebida(txtVrDespBancRec.getDouble());
        } else if (e.getSource().equals(txtVrIR)) {
            baixa.setVrIR(txtVrIR.getDouble());
        }
    }

    /**
     * Writes the whole screen back into baixa and closes the dialog. It requires
     * baixa.getContasBaixa() to be non-null, since every account and cost-center line goes through
     * it. Each finder's current object, possibly null, overwrites the matching ContasBaixa
     * property.
     */
    private void confirmarTransacao() {
        // Accounting accounts are copied in the same pairing that preencherContas used to display
        // them. Disabled finders in state 0 still hand back their loaded value, so saving them
        // does not change them.
        baixa.getContasBaixa().setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaJuros((PlanoConta) pnlPlanoContaJuros.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaAtualMonRecebida((PlanoConta) pnlPlanoContaAtMonetariaRec.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaAtualMonPaga((PlanoConta) pnlPlanoContaAtMonetariaPag.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaMulta((PlanoConta) pnlPlanoContaMulta.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaPis((PlanoConta) pnlPlanoContaPis.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaCofins((PlanoConta) pnlPlanoContaCofins.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaContrSoc((PlanoConta) pnlPlanoContaContrSocial.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaAntecipacao((PlanoConta) pnlPlanoContaAntecipacao.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaJurosEmb((PlanoConta) pnlPlanoContaJurosEmbutidos.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaMultaEmb((PlanoConta) pnlPlanoContaMultaEmbutida.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaDescontosEmb((PlanoConta) pnlPlanoContaDescontosEmbutidos.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaDesc((PlanoConta) pnlPlanoContaDesconto.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaAbatimento((PlanoConta) pnlPlanoContaAbatimentos.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaIofPag((PlanoConta) pnlPlanoContaIOFPago.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaIofRec((PlanoConta) pnlPlanoContaIOFRecebimento.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaDespBancPag((PlanoConta) pnlPlanoContaDespBancPaga.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaDespBancRec((PlanoConta) pnlPlanoContaDespRecebida.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaDespBancCnabPag((PlanoConta) pnlPlanoContaDespBancCnabPaga.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaDespBancCnabRec((PlanoConta) pnlPlanoContaDespCnabRecebida.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaCartorioPag((PlanoConta) pnlPlanoContaDespesaCartorioPaga.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaCartorioRec((PlanoConta) pnlPlanoContaDespesaCartorioRecebidas.getCurrentObject());
        
        baixa.getContasBaixa().setPlanoContaValorAdd((PlanoConta) pnlPlanoContaValorAdiciconal.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaIR((PlanoConta) pnlPlanoContaIR.getCurrentObject());
        
        baixa.getContasBaixa().setPlanoContaTaxaCartao((PlanoConta) pnlTaxaCartaoPlanoConta.getCurrentObject());

        // Managerial accounts follow the same rule: whatever each finder holds, including null,
        // replaces the stored value.
        baixa.getContasBaixa().setPlanoContaGerencialJuros((PlanoContaGerencial) pnlGerJuros.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialAtualMonRecebida((PlanoContaGerencial) pnlGerAtualizacaoMonetariaRec.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialAtualMonPaga((PlanoContaGerencial) pnlGerAtualizacaoMonetariaPag.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialMulta((PlanoContaGerencial) pnlGerMulta.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialPis((PlanoContaGerencial) pnlGerPis.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialCofins((PlanoContaGerencial) pnlGerCofins.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialContrSoc((PlanoContaGerencial) pnlGerContSocial.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialDesc((PlanoContaGerencial) pnlGerDesconto.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialAbatimento((PlanoContaGerencial) pnlGerAbatimento.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialDespBancPag((PlanoContaGerencial) pnlGerDespBancariasPaga.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialDespBancRec((PlanoContaGerencial) pnlGerDespBancRecebidas.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialDespBancCnabPag((PlanoContaGerencial) pnlGerDespBancariasCnabPaga.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialDespBancCnabRec((PlanoContaGerencial) pnlGerDespBancCnabRecebidas.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialIofPag((PlanoContaGerencial) pnlGerIOFPago.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialIofRec((PlanoContaGerencial) pnlGerIOFRecebido.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialCartorioPag((PlanoContaGerencial) pnlGerDespesaCartorioPaga.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialCartorioRec((PlanoContaGerencial) pnlGerDespesaCartorioRecebidas.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialFaltaPagamento((PlanoContaGerencial) pnlGerFaltaPagamento.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialVrAdd((PlanoContaGerencial) pnlGerValorAdicional.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialIR((PlanoContaGerencial) pnlGerIR.getCurrentObject());
        baixa.getContasBaixa().setPlanoContaGerencialTaxaCartao((PlanoContaGerencial) pnlTaxaCartaoGerencial.getCurrentObject());

        // The cost-center finders are disabled from construction, so these lines store back
        // exactly what preencherContas loaded. When ContasBaixa was null at load, this line is
        // never reached without a failure, since getContasBaixa is dereferenced above.
        baixa.getContasBaixa().setCentroCustoAt((CentroCusto) pnlCentroCustoAtMonetaria.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoJuros((CentroCusto) pnlCentroCustoJuros.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoDesc((CentroCusto) pnlCentroCustoDescontos.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoDespBanc((CentroCusto) pnlCentroCustoDespBancarias.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoMulta((CentroCusto) pnlCentroCustoMulta.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoPis((CentroCusto) pnlCentroCustoPis.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoCofins((CentroCusto) pnlCentroCustoCofins.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoContrSoc((CentroCusto) pnlCentroCustoContrSocial.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoAbatimento((CentroCusto) pnlCentroCustoAbatimento.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoIof((CentroCusto) pnlCentroCustoIOF.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoCartorio((CentroCusto) pnlCentroCustoCartorio.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoFaltaPagamento((CentroCusto) pnlCentroCustoFaltaPagamento.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoVrAdicional((CentroCusto) pnlCentroCustoValorAdd.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoIR((CentroCusto) pnlCentroCustoIR.getCurrentObject());
        baixa.getContasBaixa().setCentroCustoTaxaCartao((CentroCusto) pnlTaxaCartaoCentroCusto.getCurrentObject());
        

        // Saves the computed embedded fine and interest shown in the read-only fields, along with
        // the additional value. The embedded discount is not saved.
        baixa.setVrMultaEmbutido(txtVrMultaEmbRec.getDouble());
        baixa.setVrJurosEmbutido(txtVrJurosEmbRec.getDouble());
        baixa.setValorAdicional(txtValorAdicional.getDouble());
        // The SPED records are rebuilt from the PIS and COFINS amounts already in baixa, which
        // focusLost keeps in step with the fields. The fields' own values are copied into baixa
        // only afterwards. A positive amount replaces the record list with a single newly built
        // record; zero or null leaves the list as it is.
        if (baixa.getVrPis() != null && baixa.getVrPis() > 0) {
            baixa.setBaixaTituloSpedPis(preencherBaixaTituloSpedPis());
        }
        if (baixa.getVrConfins() != null && baixa.getVrConfins() > 0) {
            baixa.setBaixaTituloSpedCofins(preencherBaixaTituloSpedCofins());
        }
        // Copies every remaining amount field into baixa. Pis and Cofins are written again here
        // from the fields, so baixa ends with the on-screen values even if focusLost had not fired
        // for them.
        baixa.setVrAtualizacaoMonetariaRecebida(txtVrAtMonetariaRecebida.getDouble());
        baixa.setVrAtualizacaoMonetariaPaga(txtVrAtMonetariaPaga.getDouble());
        baixa.setVrContribSocial(txtVrContrSocial.getDouble());
        baixa.setVrPis(txtVrPis.getDouble());
        baixa.setVrConfins(txtVrCofins.getDouble());
        baixa.setVrAbatimento(txtVrAbatimento.getDouble());
        baixa.setVrIofPago(txtVrIofPago.getDouble());
        baixa.setVrIofRecebido(txtVrIofRecebido.getDouble());
        baixa.setVrDespBancariaPaga(txtVrDespBancPaga.getDouble());
        baixa.setVrDespBancariaRecebida(txtVrDespBancRec.getDouble());
        baixa.setVrDespesaCartorioPaga(txtValorDespesasCartoriosPagas.getDouble());
        baixa.setVrDespesaCartorioRecebida(txtValorDespesasCartoriosRecebidas.getDouble());
        baixa.setVrIR(txtVrIR.getDouble());
        baixa.setVrTaxaCartao(txtValorTaxaCartao.getDouble());
        // Disposing the modal dialog makes setVisible return in showContasBaixas, which then hands
        // baixa back to the caller.
        dispose();
    }

    /**
     * Opens the dialog modally and returns the baixa after it closes. Returns the same instance
     * that was passed in, whether the user confirmed or closed the window.
     */
    public static BaixaTitulo showContasBaixas(BaixaTitulo b, int state) {
        // A throwaway invisible JFrame is the dialog's owner, so the dialog does not depend on any
        // application window. It is disposed once the dialog closes.
        JFrame owner = new JFrame();
        ContasBaixaPanel cc = new ContasBaixaPanel(owner, true, b, state);
        // Sizes the dialog to the main frame's maximum on-screen size, replacing the size pack
        // chose, and centers it on the screen with a null relative component.
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setPreferredSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        // Loading must happen before setVisible, because on a modal dialog setVisible(true) blocks
        // until the dialog is disposed.
        cc.preencherContas();
        cc.setVisible(true);
        owner.dispose();
        // The returned baixa reflects confirmarTransacao if Confirmar was pressed. Otherwise it
        // reflects only what focusLost wrote while the dialog was open.
        return cc.baixa;
    }

    /**
     * Loads every IndicadorNaturezaRetencaoFonte and installs them in both SPED combos. It runs
     * each time verificarSpedPisCofins decides a tax is active, so each such call repeats the
     * database query. A service failure is logged and reported, and the combos keep their previous
     * models.
     */
    private void findIndicador() {
        try {
            List ob = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorNaturezaRetencaoFonteDAO());
            if (ob == null || ob.isEmpty()) {
                ContatoDialogsHelper.showError("Cadastre Indicador de Natureza da Retenção Fonte!");
            }
            // Each combo gets its own DefaultComboBoxModel over the same array, so PIS and COFINS
            // selections are independent even though they list the same entities.
            cmbIndicadorNaturezaRetencaoFontePis.setModel(new DefaultComboBoxModel(ob.toArray()));
            cmbIndicadorNaturezaRetencaoFonteCofins.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao buscar Indicador de Natureza da Retenção Fonte!");
        }
    }

    /**
     * Builds a one-element list holding a new PIS SPED record for this baixa from the PIS box. It
     * is only called when baixa's PIS amount is positive, and the caller replaces any earlier list
     * with it.
     */
    private List<BaixaTituloSpedPis> preencherBaixaTituloSpedPis() {
        List l = new ArrayList<>();
        BaixaTituloSpedPis b = new BaixaTituloSpedPis();
        b.setBaixaTitulo(baixa);
        b.setCodRec(txtCodigoReceitaPis.getText());
        // Revenue nature is stored as 1 when Cumulativa is selected and 0 otherwise.
        // verificarSpedPisCofins maps 0 back to Não Cumulativa, so the value survives a save and
        // reload.
        if (rdbReceitaNaturezaCumulativaPis.isSelected()) {
            b.setIndNatRec((short) 1);
        } else {
            b.setIndNatRec((short) 0);
        }
        b.setIndicadorNaturezaRetencaoFonte((IndicadorNaturezaRetencaoFonte) cmbIndicadorNaturezaRetencaoFontePis.getSelectedItem());
        // The declaration indicator depends on the title's pagRec flag: pagRec 1 gives IndDec 0,
        // and any other value gives 1.
        if (baixa.getTitulo().getPagRec() == 1) {
            b.setIndDec((short) 0);
        } else {
            b.setIndDec((short) 1);
        }
        // The CNPJ comes from the title's person via its complemento. The title must carry a
        // person with a complemento for the record to be built.
        b.setCnpj(baixa.getTitulo().getPessoa().getComplemento().getCnpj());
        l.add(b);
        return l;
    }

    /**
     * COFINS counterpart of the PIS builder, with the same field mapping, IndNatRec rule, IndDec
     * rule and CNPJ source. It reads the COFINS widgets instead.
     */
    private List<BaixaTituloSpedCofins> preencherBaixaTituloSpedCofins() {
        List l = new ArrayList<>();
        BaixaTituloSpedCofins b = new BaixaTituloSpedCofins();
        b.setBaixaTitulo(baixa);
        b.setCodRec(txtCodigoReceitaCofins.getText());
        if (rdbReceitaNaturezaCumulativaCofins.isSelected()) {
            b.setIndNatRec((short) 1);
        } else {
            b.setIndNatRec((short) 0);
        }
        b.setIndicadorNaturezaRetencaoFonte((IndicadorNaturezaRetencaoFonte) cmbIndicadorNaturezaRetencaoFonteCofins.getSelectedItem());
        if (baixa.getTitulo().getPagRec() == 1) {
            b.setIndDec((short) 0);
        } else {
            b.setIndDec((short) 1);
        }
        b.setCnpj(baixa.getTitulo().getPessoa().getComplemento().getCnpj());
        l.add(b);
        return l;
    }

    /**
     * Syncs the SPED tab with baixa's PIS and COFINS amounts, one tax at a time. Positive with
     * existing records: the last record is loaded into the widgets. Positive without records: the
     * controls are enabled with Não Cumulativa preselected. Null or not positive: the records are
     * cleared and the controls emptied and disabled.
     */
    private void verificarSpedPisCofins() {
        if (baixa.getVrPis() != null && baixa.getVrPis() > 0) {
            if (baixa.getBaixaTituloSpedPis() != null && !baixa.getBaixaTituloSpedPis().isEmpty()) {
                List<BaixaTituloSpedPis> l = baixa.getBaixaTituloSpedPis();
                findIndicador();
                // Every record is written into the same widgets, so with several records the
                // screen ends up showing the last one. The controls' enabled state is left
                // unchanged in this branch.
                for (Object o : l) {
                    BaixaTituloSpedPis b = (BaixaTituloSpedPis) o;
                    cmbIndicadorNaturezaRetencaoFontePis.setSelectedItem(b.getIndicadorNaturezaRetencaoFonte());
                    txtCodigoReceitaPis.setText(b.getCodRec());
                    // Stored 0 selects Não Cumulativa and any other value selects Cumulativa, the
                    // reverse of the mapping in preencherBaixaTituloSpedPis. Example: a record
                    // saved with Cumulativa holds 1 and reloads with Cumulativa selected.
                    if (b.getIndNatRec().equals(Short.valueOf("0"))) {
                        rdbReceitaNaturezaNaoCumulativaPis.setSelected(true);
                    } else {
                        rdbReceitaNaturezaCumulativaPis.setSelected(true);
                    }
                }

            } else {
                // First time a positive PIS amount is seen with no records: the combo gets its
                // list, Não Cumulativa is preselected as the default, and all PIS controls are
                // enabled for input.
                findIndicador();
                rdbReceitaNaturezaNaoCumulativaPis.setSelected(true);
                cmbIndicadorNaturezaRetencaoFontePis.setEnabled(true);
                txtCodigoReceitaPis.setEnabled(true);
                rdbReceitaNaturezaNaoCumulativaPis.setEnabled(true);
                rdbReceitaNaturezaCumulativaPis.setEnabled(true);
            }
        } else {
            // A zero or null PIS amount removes the PIS SPED records from baixa at once, not only
            // at confirm, and blanks and disables the PIS controls. Example: focusLost after
            // clearing the Pis field to 0 ends here.
            baixa.setBaixaTituloSpedPis(null);
            cmbIndicadorNaturezaRetencaoFontePis.clear();
            txtCodigoReceitaPis.clear();
            cmbIndicadorNaturezaRetencaoFontePis.setEnabled(false);
            txtCodigoReceitaPis.setEnabled(false);
            rdbReceitaNaturezaNaoCumulativaPis.setEnabled(false);
            rdbReceitaNaturezaCumulativaPis.setEnabled(false);
        }

        // COFINS goes through the same three cases using baixa's COFINS amount and records,
        // independent of the PIS outcome above.
        if (baixa.getVrConfins() != null && baixa.getVrConfins() > 0) {
            if (baixa.getBaixaTituloSpedCofins() != null && !baixa.getBaixaTituloSpedCofins().isEmpty()) {
                List<BaixaTituloSpedCofins> l = baixa.getBaixaTituloSpedCofins();
                findIndicador();
                for (Object o : l) {
                    BaixaTituloSpedCofins b = (BaixaTituloSpedCofins) o;
                    cmbIndicadorNaturezaRetencaoFonteCofins.setSelectedItem(b.getIndicadorNaturezaRetencaoFonte());
                    txtCodigoReceitaCofins.setText(b.getCodRec());
                    if (b.getIndNatRec().equals(Short.valueOf("0"))) {
                        rdbReceitaNaturezaNaoCumulativaCofins.setSelected(true);
                    } else {
                        rdbReceitaNaturezaCumulativaCofins.setSelected(true);
                    }
                }

            } else {
                findIndicador();
                rdbReceitaNaturezaNaoCumulativaCofins.setSelected(true);
                cmbIndicadorNaturezaRetencaoFonteCofins.setEnabled(true);
                txtCodigoReceitaCofins.setEnabled(true);
                rdbReceitaNaturezaNaoCumulativaCofins.setEnabled(true);
                rdbReceitaNaturezaCumulativaCofins.setEnabled(true);
            }
        } else {
            // A zero or null COFINS amount drops the COFINS SPED records from baixa and disables
            // the COFINS controls.
            baixa.setBaixaTituloSpedCofins(null);
            cmbIndicadorNaturezaRetencaoFonteCofins.clear();
            txtCodigoReceitaCofins.clear();
            cmbIndicadorNaturezaRetencaoFonteCofins.setEnabled(false);
            txtCodigoReceitaCofins.setEnabled(false);
            rdbReceitaNaturezaNaoCumulativaCofins.setEnabled(false);
            rdbReceitaNaturezaCumulativaCofins.setEnabled(false);
        }

    }

    /**
     * Copies baixa's stored amounts into the Outros Valores fields. A null amount leaves its field
     * untouched instead of writing zero.
     */
    private void preencherOutrosValores() {
        if (baixa.getVrPis() != null) {
            txtVrPis.setDouble(baixa.getVrPis());
        }
        if (baixa.getVrConfins() != null) {
            txtVrCofins.setDouble(baixa.getVrConfins());
        }
        if (baixa.getVrAtualizacaoMonetariaRecebida() != null) {
            txtVrAtMonetariaRecebida.setDouble(baixa.getVrAtualizacaoMonetariaRecebida());
        }
        if (baixa.getVrAtualizacaoMonetariaPaga() != null) {
            txtVrAtMonetariaPaga.setDouble(baixa.getVrAtualizacaoMonetariaPaga());
        }
        if (baixa.getVrContribSocial() != null) {
            txtVrContrSocial.setDouble(baixa.getVrContribSocial());
        }
        if (baixa.getVrAbatimento() != null) {
            txtVrAbatimento.setDouble(baixa.getVrAbatimento());
        }
        if (baixa.getVrIofRecebido() != null) {
            txtVrIofRecebido.setDouble(baixa.getVrIofRecebido());
        }
        if (baixa.getVrIofPago() != null) {
            txtVrIofPago.setDouble(baixa.getVrIofPago());
        }
        if (baixa.getVrDespBancariaPaga() != null) {
            txtVrDespBancPaga.setDouble(baixa.getVrDespBancariaPaga());
        }
        if (baixa.getVrDespBancariaRecebida() != null) {
            txtVrDespBancRec.setDouble(baixa.getVrDespBancariaRecebida());
        }
        if (baixa.getVrDespesaCartorioPaga() != null) {
            txtValorDespesasCartoriosPagas.setDouble(baixa.getVrDespesaCartorioPaga());
        }
        if (baixa.getVrDespesaCartorioRecebida() != null) {
            txtValorDespesasCartoriosRecebidas.setDouble(baixa.getVrDespesaCartorioRecebida());
        }
        if (baixa.getValorAdicional() != null) {
            txtValorAdicional.setDouble(baixa.getValorAdicional());
        }
        if(baixa.getVrTaxaCartao() != null){
            txtValorTaxaCartao.setDouble(baixa.getVrTaxaCartao());
        }
        // IR is the only amount written without a null check; the value from getVrIR is passed
        // straight to the field.
        txtVrIR.setDouble(baixa.getVrIR());
    }
    
    /**
     * Returns a new validator each time whose isValidEntity returns true for any entity and
     * object, so a finder using it accepts whatever cost center it is given.
     */
    private ValidateEntityInterface getValidateEntityInterface(){
        
        return new ValidateEntityInterface() {
            @Override
            public boolean isValidEntity(Object entity, Object object) {
                return true;
            }
        };
    }


    /**
     * Disables all fifteen cost-center finders. It enables none of them, so the Centro Custo tab
     * always shows the stored cost centers read-only, and confirmarTransacao writes them back
     * unchanged.
     */
    private void enablePainelCentroCusto(){
    
        pnlCentroCustoAtMonetaria.setEnabled(false);
        pnlCentroCustoCofins.setEnabled(false);
        pnlCentroCustoContrSocial.setEnabled(false);
        pnlCentroCustoDescontos.setEnabled(false);
        pnlCentroCustoDespBancarias.setEnabled(false);
        pnlCentroCustoJuros.setEnabled(false);
        pnlCentroCustoMulta.setEnabled(false);
        pnlCentroCustoPis.setEnabled(false);
        pnlCentroCustoAbatimento.setEnabled(false);
        pnlCentroCustoIOF.setEnabled(false);
        pnlCentroCustoCartorio.setEnabled(false);
        pnlCentroCustoFaltaPagamento.setEnabled(false);
        
        pnlCentroCustoValorAdd.setEnabled(false);
        
        pnlCentroCustoIR.setEnabled(false);
        
        pnlTaxaCartaoCentroCusto.setEnabled(false);

    }

}
