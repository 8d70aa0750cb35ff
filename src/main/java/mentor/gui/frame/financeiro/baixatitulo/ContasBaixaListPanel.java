/*
 * Shows a modal dialog over a list of BaixaTitulo objects in which percentage fields recompute
 * amounts on each baixa, search panels show and set the accounts and cost centres of each
 * ContasBaixa, and two panels build the SPED PIS and COFINS records. showContasBaixas drives it:
 * the constructor snapshots every baixa, preencherContas loads the screen, and setVisible blocks
 * until Confirmar or Cancelar disposes the dialog. focusLost writes straight into the caller's
 * objects and refreshes the table. Confirmar copies the screen choices onto every ContasBaixa and
 * builds the SPED lists; Cancelar restores the snapshots and returns an empty list.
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
import mentor.gui.frame.financeiro.baixatitulo.model.BaixaTituloContaPanelListColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.BaixaTituloContaPanelListTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The dialog is its own ActionListener for the two buttons and its own FocusListener for the
 * seventeen percentage fields. Both callbacks tell their sources apart by calling equals on the
 * event source, so a new button or field needs its own branch in actionPerformed or focusLost. All
 * baixas share one set of screen controls, so each value typed or chosen here applies to the whole
 * batch.
 */
public class ContasBaixaListPanel extends JDialog implements ActionListener, FocusListener {
    /**
     * Used only by findIndicador, to log a failed lookup of the retention indicators before the
     * error dialog is shown.
     */
    private final TLogger logger = TLogger.get(getClass());
    /**
     * Holds the caller's own list, not a copy. focusLost and confirmarTransacao change its
     * BaixaTitulo objects in place, and showContasBaixas returns this field once the dialog
     * closes. cancelarTransacao replaces it with a new empty list, which is how the caller sees a
     * cancel. The field is package-private because the static showContasBaixas reads it from the
     * instance it created.
     */
    List<BaixaTitulo> baixas = null;
    // Copies of the baixas as received, put back on the caller's objects by Cancelar.
    private final List<BaixaTitulo> baixasRecebidas = new ArrayList<>();
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    /**
     * findIndicador fills both combos, giving each its own model, so the PIS and COFINS selections
     * move independently. preencherBaixaTituloSpedPis and preencherBaixaTituloSpedCofins read the
     * selected item and cast it to IndicadorNaturezaRetencaoFonte.
     */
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
    /**
     * Each group takes the cumulative and non-cumulative radio buttons of one tax.
     * verificarSpedPisCofins selects one of them from a stored record, and the SPED builders turn
     * the choice into an indNatRec of 1 or 0.
     */
    private ContatoButtonGroup groupIndNatCofins;
    private ContatoButtonGroup groupIndNatPis;
    private JLabel jLabel82;
    private JLabel jLabel83;
    private JLabel jLabel84;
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
     * Shows the carteira of the last baixa that preencherContas loads. The constructor gives it
     * its DAO and then disables it, and confirmarTransacao never reads it back, so it only
     * displays a value.
     */
    private SearchEntityFrame pnlCarteiraCobranca;
    private ContatoPanel pnlCarteirasCobranca;
    /**
     * The fifteen cost-centre panels, pnlTaxaCartaoCentroCusto included, are filled by
     * preencherContas and read back by confirmarTransacao. enablePainelCentroCusto sets all of
     * them disabled in the constructor.
     */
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
    /**
     * Holds the accounting search panels in one column inside contatoScrollPane1. The constructor
     * disables it when acao is 0.
     */
    private ContatoPanel pnlContasContabeis;
    private ContatoPanel pnlContasGerenciais;
    /**
     * The twenty-one management-account panels, pnlTaxaCartaoGerencial included, each map to one
     * PlanoContaGerencial property of ContasBaixa. preencherContas and confirmarTransacao both
     * list them, so an account added to one method must be added to the other too, or it is shown
     * but never saved, or saved without ever being loaded.
     */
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
    /**
     * Wraps the scroll pane of tblBaixas as the tab Valores Baixas Recalculados. The constructor
     * disables it when acao is 0.
     */
    private ContatoPanel pnlLancamentoLiquidacao;
    private ContatoPanel pnlOutrosValores;
    /**
     * The twenty-five PlanoContaSearchFrame panels, pnlTaxaCartaoPlanoConta included, follow the
     * same load-and-save pairing as the management panels. Each one holds the account for a single
     * ContasBaixa property.
     */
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
    /**
     * Holds the PIS box on the left and the COFINS box on the right. The constructor disables it
     * when acao is 0, and verificarSpedPisCofins enables or disables the controls inside it.
     */
    private ContatoPanel pnlSpedPisCofins;
    private CentroCustoSearchFrame pnlTaxaCartaoCentroCusto;
    private PlanoContaGerencialSearchFrame pnlTaxaCartaoGerencial;
    private PlanoContaSearchFrame pnlTaxaCartaoPlanoConta;
    private ContatoRadioButton rdbReceitaNaturezaCumulativaCofins;
    private ContatoRadioButton rdbReceitaNaturezaCumulativaPis;
    private ContatoRadioButton rdbReceitaNaturezaNaoCumulativaCofins;
    private ContatoRadioButton rdbReceitaNaturezaNaoCumulativaPis;
    /**
     * Lists the baixas with their current values. initTable makes it read-only, and focusLost
     * refills it after every recalculation so the new amounts show.
     */
    private ContatoTable tblBaixas;
    /**
     * Whatever text these fields hold is copied unchanged into codRec by the SPED builders.
     * verificarSpedPisCofins sets them from stored records and clears them when the tax amount is
     * not positive.
     */
    private ContatoTextField txtCodigoReceitaCofins;
    private ContatoTextField txtCodigoReceitaPis;
    /**
     * Every ContatoDoubleTextField declared here holds a percentage, not an amount. focusLost
     * multiplies each baixa's getValor by the field's value divided by 100 and stores the result
     * in the matching BaixaTitulo property. Nothing in this class writes into these fields; they
     * only feed focusLost.
     */
    private ContatoDoubleTextField txtValorAdicional;
    private ContatoDoubleTextField txtValorDespesasCartoriosPagas;
    private ContatoDoubleTextField txtValorDespesasCartoriosRecebidas;
    private ContatoDoubleTextField txtVrAbatimento;
    private ContatoDoubleTextField txtVrAtMonetariaPaga;
    private ContatoDoubleTextField txtVrAtMonetariaRecebida;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrContrSocial;
    /**
     * txtVrDescEmbRec, txtVrJurosEmbRec and txtVrMultaEmbRec are made read-only in initComponents
     * and disabled when acao is 0. focusLost still maps them to vrDesconto, vrJuros and vrMulta.
     */
    private ContatoDoubleTextField txtVrDescEmbRec;
    private ContatoDoubleTextField txtVrDespBancPaga;
    private ContatoDoubleTextField txtVrDespBancRec;
    private ContatoDoubleTextField txtVrIR;
    private ContatoDoubleTextField txtVrIofPago;
    private ContatoDoubleTextField txtVrIofRecebido;
    private ContatoDoubleTextField txtVrJurosEmbRec;
    private ContatoDoubleTextField txtVrMultaEmbRec;
    private ContatoDoubleTextField txtVrPis;

    /**
     * Builds the controls, wires the listeners and snapshots the baixas. The list must not be
     * null, because the constructor iterates it at once. preencherContas has to be called
     * afterwards and before setVisible for the panels to show the baixas' accounts;
     * showContasBaixas does this. An acao of 0 disables the editing panels; any other value leaves
     * them enabled.
     */
    public ContasBaixaListPanel(Frame frame, boolean modal, List<BaixaTitulo> baixas, int acao) {
        super(frame, modal);
        // initComponents must run first, because initFieldsContabeis, initTable and the listener
        // calls below all use fields it creates.
        initComponents();
        initFieldsContabeis();
        // Runs after initComponents so that it replaces the placeholder table model created there.
        initTable();
        this.btnConfirmar.addActionListener(this);
        this.btnCancelar.addActionListener(this);
        // The list is kept by reference, so every later change lands in the caller's objects.
        this.baixas = baixas;
        // Each snapshot is a fresh BaixaTitulo filled by copiarBaixa before any focus event can
        // change the originals. cancelarTransacao copies the snapshots back by index, so this list
        // must keep the same order and size as baixas.
        for (BaixaTitulo b : baixas) {
            this.baixasRecebidas.add(copiarBaixa(b, new BaixaTitulo()));
        }
        // Runs before the acao check, so the cost-centre panels are disabled whatever acao is.
        enablePainelCentroCusto();
        // 0 is WindowConstants.DO_NOTHING_ON_CLOSE, which overrides the DISPOSE_ON_CLOSE set in
        // initComponents. The window's close button therefore does nothing, and only Confirmar and
        // Cancelar, which call dispose, end the modal wait in showContasBaixas.
        setDefaultCloseOperation(0);
        // With acao 0, the value, account, management, SPED and table panels and the three
        // embedded-value fields are disabled.
        if (acao == 0) {
            this.pnlOutrosValores.setEnabled(false);
            this.pnlContasContabeis.setEnabled(false);
            this.pnlContasGerenciais.setEnabled(false);
            this.pnlSpedPisCofins.setEnabled(false);
            this.pnlLancamentoLiquidacao.setEnabled(false);
            this.txtVrMultaEmbRec.setEnabled(false);
            this.txtVrDescEmbRec.setEnabled(false);
            this.txtVrJurosEmbRec.setEnabled(false);
            enablePainelCentroCusto();
        }
        // The carteira panel gets its DAO and is then disabled, so it only displays what
        // preencherContas puts in it.
        this.pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        this.pnlCarteiraCobranca.setEnabled(false);
        // Fills the table from the same list that focusLost later uses to refresh it.
        this.tblBaixas.addRows(baixas, false);
    }

    /**
     * Replaces the four-by-four placeholder from initComponents with the BaixaTitulo table model
     * and column model, and makes the table read-only. The model starts with null; rows come from
     * addRows in the constructor and in focusLost.
     */
    private void initTable() {
        this.tblBaixas.setModel(new BaixaTituloContaPanelListTableModel(null));
        this.tblBaixas.setColumnModel(new BaixaTituloContaPanelListColumnModel());
        this.tblBaixas.setReadOnly();
    }

    private void contatoTabbedPane1MouseClicked(MouseEvent evt) {
    }

    /**
     * Loads the screen from the baixas one after another into a single set of panels, so the last
     * baixa with a ContasBaixa decides what is shown. Example: baixa A's ContasBaixa has account X
     * for planoContaJuros and B's has Y. After the loop pnlPlanoContaJuros shows Y, and Confirmar
     * then writes Y into both. Baixas whose ContasBaixa is null are skipped entirely, including
     * the SPED check and the carteira. If no baixa has a ContasBaixa, every panel stays empty.
     */
    public void preencherContas() {
        for (BaixaTitulo bt : this.baixas) {
            ContasBaixa contas = bt.getContasBaixa();
            if (contas != null) {
                // Each panel gets setCurrentObject followed by currentObjectToScreen. A null
                // account from ContasBaixa is passed along as it stands.
                this.pnlPlanoConta.setCurrentObject(contas.getPlanoConta());
                this.pnlPlanoConta.currentObjectToScreen();
                this.pnlPlanoContaJuros.setCurrentObject(contas.getPlanoContaJuros());
                this.pnlPlanoContaJuros.currentObjectToScreen();
                this.pnlPlanoContaAtMonetariaRec.setCurrentObject(contas.getPlanoContaAtualMonRecebida());
                this.pnlPlanoContaAtMonetariaRec.currentObjectToScreen();
                this.pnlPlanoContaAtMonetariaPag.setCurrentObject(contas.getPlanoContaAtualMonPaga());
                this.pnlPlanoContaAtMonetariaPag.currentObjectToScreen();
                this.pnlPlanoContaMulta.setCurrentObject(contas.getPlanoContaMulta());
                this.pnlPlanoContaMulta.currentObjectToScreen();
                this.pnlPlanoContaPis.setCurrentObject(contas.getPlanoContaPis());
                this.pnlPlanoContaPis.currentObjectToScreen();
                this.pnlPlanoContaCofins.setCurrentObject(contas.getPlanoContaCofins());
                this.pnlPlanoContaCofins.currentObjectToScreen();
                this.pnlPlanoContaContrSocial.setCurrentObject(contas.getPlanoContaContrSoc());
                this.pnlPlanoContaContrSocial.currentObjectToScreen();
                this.pnlPlanoContaAntecipacao.setCurrentObject(contas.getPlanoContaAntecipacao());
                this.pnlPlanoContaAntecipacao.currentObjectToScreen();
                this.pnlPlanoContaJurosEmbutidos.setCurrentObject(contas.getPlanoContaJurosEmb());
                this.pnlPlanoContaJurosEmbutidos.currentObjectToScreen();
                this.pnlPlanoContaMultaEmbutida.setCurrentObject(contas.getPlanoContaMultaEmb());
                this.pnlPlanoContaMultaEmbutida.currentObjectToScreen();
                this.pnlPlanoContaDescontosEmbutidos.setCurrentObject(contas.getPlanoContaDescontosEmb());
                this.pnlPlanoContaDescontosEmbutidos.currentObjectToScreen();
                this.pnlPlanoContaDesconto.setCurrentObject(contas.getPlanoContaDesc());
                this.pnlPlanoContaDesconto.currentObjectToScreen();
                this.pnlPlanoContaAbatimentos.setCurrentObject(contas.getPlanoContaAbatimento());
                this.pnlPlanoContaAbatimentos.currentObjectToScreen();
                this.pnlPlanoContaIOFPago.setCurrentObject(contas.getPlanoContaIofPag());
                this.pnlPlanoContaIOFPago.currentObjectToScreen();
                this.pnlPlanoContaIOFRecebimento.setCurrentObject(contas.getPlanoContaIofRec());
                this.pnlPlanoContaIOFRecebimento.currentObjectToScreen();
                this.pnlPlanoContaDespBancPaga.setCurrentObject(contas.getPlanoContaDespBancPag());
                this.pnlPlanoContaDespBancPaga.currentObjectToScreen();
                this.pnlPlanoContaDespRecebida.setCurrentObject(contas.getPlanoContaDespBancRec());
                this.pnlPlanoContaDespRecebida.currentObjectToScreen();
                this.pnlPlanoContaDespBancCnabPaga.setCurrentObject(contas.getPlanoContaDespBancCnabPag());
                this.pnlPlanoContaDespBancCnabPaga.currentObjectToScreen();
                this.pnlPlanoContaDespCnabRecebida.setCurrentObject(contas.getPlanoContaDespBancCnabRec());
                this.pnlPlanoContaDespCnabRecebida.currentObjectToScreen();
                this.pnlPlanoContaDespesaCartorioPaga.setCurrentObject(contas.getPlanoContaCartorioPag());
                this.pnlPlanoContaDespesaCartorioPaga.currentObjectToScreen();
                this.pnlPlanoContaDespesaCartorioRecebidas.setCurrentObject(contas.getPlanoContaCartorioRec());
                this.pnlPlanoContaDespesaCartorioRecebidas.currentObjectToScreen();
                this.pnlPlanoContaValorAdiciconal.setCurrentObject(contas.getPlanoContaValorAdd());
                this.pnlPlanoContaValorAdiciconal.currentObjectToScreen();
                // The IR and card-fee panels use setAndShowCurrentObject as a single call instead
                // of the two-step pair.
                this.pnlPlanoContaIR.setAndShowCurrentObject(contas.getPlanoContaIR());
                this.pnlTaxaCartaoPlanoConta.setAndShowCurrentObject(contas.getPlanoContaTaxaCartao());
                this.pnlGerJuros.setCurrentObject(contas.getPlanoContaGerencialJuros());
                this.pnlGerJuros.currentObjectToScreen();
                this.pnlGerAtualizacaoMonetariaRec.setCurrentObject(contas.getPlanoContaGerencialAtualMonRecebida());
                this.pnlGerAtualizacaoMonetariaRec.currentObjectToScreen();
                this.pnlGerAtualizacaoMonetariaPag.setCurrentObject(contas.getPlanoContaGerencialAtualMonPaga());
                this.pnlGerAtualizacaoMonetariaPag.currentObjectToScreen();
                this.pnlGerMulta.setCurrentObject(contas.getPlanoContaGerencialMulta());
                this.pnlGerMulta.currentObjectToScreen();
                this.pnlGerPis.setCurrentObject(contas.getPlanoContaGerencialPis());
                this.pnlGerPis.currentObjectToScreen();
                this.pnlGerCofins.setCurrentObject(contas.getPlanoContaGerencialCofins());
                this.pnlGerCofins.currentObjectToScreen();
                this.pnlGerContSocial.setCurrentObject(contas.getPlanoContaGerencialContrSoc());
                this.pnlGerContSocial.currentObjectToScreen();
                this.pnlGerDesconto.setCurrentObject(contas.getPlanoContaGerencialDesc());
                this.pnlGerDesconto.currentObjectToScreen();
                this.pnlGerAbatimento.setCurrentObject(contas.getPlanoContaGerencialAbatimento());
                this.pnlGerAbatimento.currentObjectToScreen();
                this.pnlGerDespBancariasPaga.setCurrentObject(contas.getPlanoContaGerencialDespBancPag());
                this.pnlGerDespBancariasPaga.currentObjectToScreen();
                this.pnlGerDespBancariasCnabPaga.setCurrentObject(contas.getPlanoContaGerencialDespBancCnabPag());
                this.pnlGerDespBancariasCnabPaga.currentObjectToScreen();
                this.pnlGerDespBancRecebidas.setCurrentObject(contas.getPlanoContaGerencialDespBancRec());
                this.pnlGerDespBancRecebidas.currentObjectToScreen();
                this.pnlGerDespBancCnabRecebidas.setCurrentObject(contas.getPlanoContaGerencialDespBancCnabRec());
                this.pnlGerDespBancCnabRecebidas.currentObjectToScreen();
                this.pnlGerIOFPago.setCurrentObject(contas.getPlanoContaGerencialIofPag());
                this.pnlGerIOFPago.currentObjectToScreen();
                this.pnlGerIOFRecebido.setCurrentObject(contas.getPlanoContaGerencialIofRec());
                this.pnlGerIOFRecebido.currentObjectToScreen();
                this.pnlGerDespesaCartorioPaga.setCurrentObject(contas.getPlanoContaGerencialCartorioPag());
                this.pnlGerDespesaCartorioPaga.currentObjectToScreen();
                this.pnlGerDespesaCartorioRecebidas.setCurrentObject(contas.getPlanoContaGerencialCartorioRec());
                this.pnlGerDespesaCartorioRecebidas.currentObjectToScreen();
                this.pnlGerFaltaPagamento.setCurrentObject(contas.getPlanoContaGerencialFaltaPagamento());
                this.pnlGerFaltaPagamento.currentObjectToScreen();
                this.pnlGerValorAdicional.setCurrentObject(contas.getPlanoContaGerencialVrAdd());
                this.pnlGerValorAdicional.currentObjectToScreen();
                this.pnlGerIR.setAndShowCurrentObject(contas.getPlanoContaGerencialIR());
                this.pnlTaxaCartaoGerencial.setAndShowCurrentObject(contas.getPlanoContaGerencialTaxaCartao());
                // Each cost-centre panel first gets a new always-true validator from
                // getValidateEntityInterface and then its value, even though
                // enablePainelCentroCusto has already disabled these panels.
                this.pnlCentroCustoAtMonetaria.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoAtMonetaria.setCurrentObject(contas.getCentroCustoAt());
                this.pnlCentroCustoAtMonetaria.currentObjectToScreen();
                this.pnlCentroCustoCofins.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoCofins.setCurrentObject(contas.getCentroCustoCofins());
                this.pnlCentroCustoCofins.currentObjectToScreen();
                this.pnlCentroCustoContrSocial.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoContrSocial.setCurrentObject(contas.getCentroCustoContrSoc());
                this.pnlCentroCustoContrSocial.currentObjectToScreen();
                this.pnlCentroCustoDescontos.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoDescontos.setCurrentObject(contas.getCentroCustoDesc());
                this.pnlCentroCustoDescontos.currentObjectToScreen();
                this.pnlCentroCustoDespBancarias.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoDespBancarias.setCurrentObject(contas.getCentroCustoDespBanc());
                this.pnlCentroCustoDespBancarias.currentObjectToScreen();
                this.pnlCentroCustoJuros.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoJuros.setCurrentObject(contas.getCentroCustoJuros());
                this.pnlCentroCustoJuros.currentObjectToScreen();
                this.pnlCentroCustoMulta.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoMulta.setCurrentObject(contas.getCentroCustoMulta());
                this.pnlCentroCustoMulta.currentObjectToScreen();
                this.pnlCentroCustoPis.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoPis.setCurrentObject(contas.getCentroCustoPis());
                this.pnlCentroCustoPis.currentObjectToScreen();
                this.pnlCentroCustoAbatimento.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoAbatimento.setCurrentObject(contas.getCentroCustoAbatimento());
                this.pnlCentroCustoAbatimento.currentObjectToScreen();
                this.pnlCentroCustoIOF.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoIOF.setCurrentObject(contas.getCentroCustoIof());
                this.pnlCentroCustoIOF.currentObjectToScreen();
                this.pnlCentroCustoCartorio.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoCartorio.setCurrentObject(contas.getCentroCustoCartorio());
                this.pnlCentroCustoCartorio.currentObjectToScreen();
                this.pnlCentroCustoFaltaPagamento.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoFaltaPagamento.setCurrentObject(contas.getCentroCustoFaltaPagamento());
                this.pnlCentroCustoFaltaPagamento.currentObjectToScreen();
                this.pnlCentroCustoValorAdd.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoValorAdd.setCurrentObject(contas.getCentroCustoVrAdicional());
                this.pnlCentroCustoValorAdd.currentObjectToScreen();
                this.pnlCentroCustoIR.setValidadeEntity(getValidateEntityInterface());
                this.pnlCentroCustoIR.setAndShowCurrentObject(contas.getCentroCustoIR());
                // Syncs the SPED PIS and COFINS controls with this baixa. It runs once per baixa,
                // so the controls end up reflecting the last baixa processed.
                verificarSpedPisCofins(bt);
                // The carteira is read through getTitulo, so every baixa with a ContasBaixa needs
                // a non-null titulo at this point.
                this.pnlCarteiraCobranca.setCurrentObject(bt.getTitulo().getCarteiraCobranca());
                this.pnlCarteiraCobranca.currentObjectToScreen();
                this.pnlTaxaCartaoCentroCusto.setAndShowCurrentObject(contas.getCentroCustoTaxaCartao());
            }
        }
    }

    /**
     * Creates every control and lays them out with GridBagLayout in seven tabs: Outros Valores,
     * Contas Contábeis, Contas Gerenciais, Centro Custo, Carteira Cobrança, Sped Pis Cofins and
     * Valores Baixas Recalculados. It only builds and places components; the button and focus
     * listeners are added by the constructor and initFieldsContabeis. The integer constants below
     * are the standard AWT and Swing ones, and each is named where it first appears.
     */
    private void initComponents() {
        this.groupIndNatPis = new ContatoButtonGroup();
        this.groupIndNatCofins = new ContatoButtonGroup();
        this.contatoTabbedPane1 = new ContatoTabbedPane();
        this.pnlOutrosValores = new ContatoPanel();
        this.contatoPanel5 = new ContatoPanel();
        this.contatoLabel4 = new ContatoLabel();
        this.txtVrPis = new ContatoDoubleTextField();
        this.txtVrCofins = new ContatoDoubleTextField();
        this.contatoLabel5 = new ContatoLabel();
        this.txtVrContrSocial = new ContatoDoubleTextField();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoLabel8 = new ContatoLabel();
        this.txtVrIR = new ContatoDoubleTextField();
        this.contatoPanel6 = new ContatoPanel();
        this.txtVrAtMonetariaPaga = new ContatoDoubleTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.contatoLabel6 = new ContatoLabel();
        this.txtVrAbatimento = new ContatoDoubleTextField();
        this.contatoLabel11 = new ContatoLabel();
        this.txtVrIofPago = new ContatoDoubleTextField();
        this.jLabel83 = new JLabel();
        this.txtVrMultaEmbRec = new ContatoDoubleTextField();
        this.jLabel84 = new JLabel();
        this.txtVrJurosEmbRec = new ContatoDoubleTextField();
        this.jLabel82 = new JLabel();
        this.txtVrDespBancRec = new ContatoDoubleTextField();
        this.contatoLabel1 = new ContatoLabel();
        this.txtValorDespesasCartoriosPagas = new ContatoDoubleTextField();
        this.txtValorAdicional = new ContatoDoubleTextField();
        this.contatoLabel7 = new ContatoLabel();
        this.txtVrDespBancPaga = new ContatoDoubleTextField();
        this.jLabel87 = new JLabel();
        this.txtVrDescEmbRec = new ContatoDoubleTextField();
        this.jLabel88 = new JLabel();
        this.txtVrIofRecebido = new ContatoDoubleTextField();
        this.contatoLabel10 = new ContatoLabel();
        this.txtValorDespesasCartoriosRecebidas = new ContatoDoubleTextField();
        this.contatoLabel9 = new ContatoLabel();
        this.contatoLabel12 = new ContatoLabel();
        this.txtVrAtMonetariaRecebida = new ContatoDoubleTextField();
        this.contatoScrollPane1 = new ContatoScrollPane();
        this.pnlContasContabeis = new ContatoPanel();
        this.pnlPlanoContaCofins = new PlanoContaSearchFrame();
        this.pnlPlanoContaPis = new PlanoContaSearchFrame();
        this.pnlPlanoContaMulta = new PlanoContaSearchFrame();
        this.pnlPlanoContaAtMonetariaRec = new PlanoContaSearchFrame();
        this.pnlPlanoContaContrSocial = new PlanoContaSearchFrame();
        this.pnlPlanoContaDesconto = new PlanoContaSearchFrame();
        this.pnlPlanoContaAbatimentos = new PlanoContaSearchFrame();
        this.pnlPlanoContaJuros = new PlanoContaSearchFrame();
        this.pnlPlanoConta = new PlanoContaSearchFrame();
        this.pnlPlanoContaIOFPago = new PlanoContaSearchFrame();
        this.pnlPlanoContaIOFRecebimento = new PlanoContaSearchFrame();
        this.pnlPlanoContaDespRecebida = new PlanoContaSearchFrame();
        this.pnlPlanoContaDespBancPaga = new PlanoContaSearchFrame();
        this.pnlPlanoContaAntecipacao = new PlanoContaSearchFrame();
        this.pnlPlanoContaDescontosEmbutidos = new PlanoContaSearchFrame();
        this.pnlPlanoContaJurosEmbutidos = new PlanoContaSearchFrame();
        this.pnlPlanoContaMultaEmbutida = new PlanoContaSearchFrame();
        this.pnlPlanoContaDespesaCartorioPaga = new PlanoContaSearchFrame();
        this.pnlPlanoContaValorAdiciconal = new PlanoContaSearchFrame();
        this.pnlPlanoContaIR = new PlanoContaSearchFrame();
        this.pnlPlanoContaDespBancCnabPaga = new PlanoContaSearchFrame();
        this.pnlPlanoContaDespCnabRecebida = new PlanoContaSearchFrame();
        this.pnlPlanoContaDespesaCartorioRecebidas = new PlanoContaSearchFrame();
        this.pnlPlanoContaAtMonetariaPag = new PlanoContaSearchFrame();
        this.pnlTaxaCartaoPlanoConta = new PlanoContaSearchFrame();
        this.contatoScrollPane2 = new ContatoScrollPane();
        this.pnlContasGerenciais = new ContatoPanel();
        this.pnlGerPis = new PlanoContaGerencialSearchFrame();
        this.pnlGerJuros = new PlanoContaGerencialSearchFrame();
        this.pnlGerCofins = new PlanoContaGerencialSearchFrame();
        this.pnlGerDesconto = new PlanoContaGerencialSearchFrame();
        this.pnlGerMulta = new PlanoContaGerencialSearchFrame();
        this.pnlGerAtualizacaoMonetariaRec = new PlanoContaGerencialSearchFrame();
        this.pnlGerAbatimento = new PlanoContaGerencialSearchFrame();
        this.pnlGerDespBancariasPaga = new PlanoContaGerencialSearchFrame();
        this.pnlGerDespBancRecebidas = new PlanoContaGerencialSearchFrame();
        this.pnlGerContSocial = new PlanoContaGerencialSearchFrame();
        this.pnlGerIOFPago = new PlanoContaGerencialSearchFrame();
        this.pnlGerIOFRecebido = new PlanoContaGerencialSearchFrame();
        this.pnlGerDespesaCartorioPaga = new PlanoContaGerencialSearchFrame();
        this.pnlGerFaltaPagamento = new PlanoContaGerencialSearchFrame();
        this.pnlGerValorAdicional = new PlanoContaGerencialSearchFrame();
        this.pnlGerIR = new PlanoContaGerencialSearchFrame();
        this.pnlGerDespBancariasCnabPaga = new PlanoContaGerencialSearchFrame();
        this.pnlGerDespBancCnabRecebidas = new PlanoContaGerencialSearchFrame();
        this.pnlGerDespesaCartorioRecebidas = new PlanoContaGerencialSearchFrame();
        this.pnlGerAtualizacaoMonetariaPag = new PlanoContaGerencialSearchFrame();
        this.pnlTaxaCartaoGerencial = new PlanoContaGerencialSearchFrame();
        this.contatoScrollPane3 = new ContatoScrollPane();
        this.contatoPanel3 = new ContatoPanel();
        this.pnlCentroCustoMulta = new CentroCustoSearchFrame();
        this.pnlCentroCustoDespBancarias = new CentroCustoSearchFrame();
        this.pnlCentroCustoAtMonetaria = new CentroCustoSearchFrame();
        this.pnlCentroCustoJuros = new CentroCustoSearchFrame();
        this.pnlCentroCustoCofins = new CentroCustoSearchFrame();
        this.pnlCentroCustoPis = new CentroCustoSearchFrame();
        this.pnlCentroCustoDescontos = new CentroCustoSearchFrame();
        this.pnlCentroCustoContrSocial = new CentroCustoSearchFrame();
        this.pnlCentroCustoAbatimento = new CentroCustoSearchFrame();
        this.pnlCentroCustoIOF = new CentroCustoSearchFrame();
        this.pnlCentroCustoCartorio = new CentroCustoSearchFrame();
        this.pnlCentroCustoFaltaPagamento = new CentroCustoSearchFrame();
        this.pnlCentroCustoValorAdd = new CentroCustoSearchFrame();
        this.pnlCentroCustoIR = new CentroCustoSearchFrame();
        this.pnlTaxaCartaoCentroCusto = new CentroCustoSearchFrame();
        this.pnlCarteirasCobranca = new ContatoPanel();
        this.pnlCarteiraCobranca = new SearchEntityFrame();
        this.pnlSpedPisCofins = new ContatoPanel();
        this.pnlBaixaTituloPis = new ContatoPanel();
        this.cmbIndicadorNaturezaRetencaoFontePis = new ContatoComboBox();
        this.txtCodigoReceitaPis = new ContatoTextField();
        this.lblIndicadorNaturezaRetencaoFonte = new ContatoLabel();
        this.lblCodigoReceita = new ContatoLabel();
        this.pnlIndicadorNaturezaReceita = new ContatoPanel();
        this.rdbReceitaNaturezaNaoCumulativaPis = new ContatoRadioButton();
        this.rdbReceitaNaturezaCumulativaPis = new ContatoRadioButton();
        this.pnlBaixaTituloPis1 = new ContatoPanel();
        this.cmbIndicadorNaturezaRetencaoFonteCofins = new ContatoComboBox();
        this.txtCodigoReceitaCofins = new ContatoTextField();
        this.lblIndicadorNaturezaRetencaoFonte1 = new ContatoLabel();
        this.lblCodigoReceita1 = new ContatoLabel();
        this.pnlIndicadorNaturezaReceita1 = new ContatoPanel();
        this.rdbReceitaNaturezaNaoCumulativaCofins = new ContatoRadioButton();
        this.rdbReceitaNaturezaCumulativaCofins = new ContatoRadioButton();
        this.pnlLancamentoLiquidacao = new ContatoPanel();
        this.jScrollPane1 = new JScrollPane();
        this.tblBaixas = new ContatoTable();
        this.contatoPanel8 = new ContatoPanel();
        this.btnConfirmar = new ContatoButton();
        this.btnCancelar = new ContatoButton();
        // 2 is WindowConstants.DISPOSE_ON_CLOSE. The constructor replaces it with 0 as soon as
        // this method returns.
        setDefaultCloseOperation(2);
        getContentPane().setLayout(new GridBagLayout());
        // The minimum and preferred sizes are both 655 by 483, so pack at the end sizes the dialog
        // around the tabs. showContasBaixas later resizes the dialog to the main frame's maximum
        // on-screen size.
        this.contatoTabbedPane1.setMinimumSize(new Dimension(655, 483));
        this.contatoTabbedPane1.setPreferredSize(new Dimension(655, 483));
        this.contatoTabbedPane1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                ContasBaixaListPanel.this.contatoTabbedPane1MouseClicked(evt);
            }
        });
        this.pnlOutrosValores.setMinimumSize(new Dimension(255, 181));
        this.pnlOutrosValores.setPreferredSize(new Dimension(255, 181));
        // Retenções holds four percentages in one row pair, with labels on gridy 2 and fields on
        // gridy 3. Columns 0 to 3 are Contr. Social, Cofins, Pis and IR.
        this.contatoPanel5.setBorder(BorderFactory.createTitledBorder("Retenções"));
        this.contatoLabel4.setText("% Pis");
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START and 18 is NORTHWEST; both keep a
        // component at the top-left of its cell. A fresh GridBagConstraints is made for each
        // component so that no gridx, fill or weight carries over from the one before.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel5.add(this.contatoLabel4, gridBagConstraints);
        // Every percentage field gets the same 100 by 25 size, so all fields in the grid are the
        // same width.
        this.txtVrPis.setMaximumSize(new Dimension(100, 25));
        this.txtVrPis.setMinimumSize(new Dimension(100, 25));
        this.txtVrPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel5.add(this.txtVrPis, gridBagConstraints);
        this.txtVrCofins.setMaximumSize(new Dimension(100, 25));
        this.txtVrCofins.setMinimumSize(new Dimension(100, 25));
        this.txtVrCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel5.add(this.txtVrCofins, gridBagConstraints);
        this.contatoLabel5.setText("% Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel5.add(this.contatoLabel5, gridBagConstraints);
        this.txtVrContrSocial.setMaximumSize(new Dimension(100, 25));
        this.txtVrContrSocial.setMinimumSize(new Dimension(100, 25));
        this.txtVrContrSocial.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel5.add(this.txtVrContrSocial, gridBagConstraints);
        this.contatoLabel3.setText("% Contr. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel5.add(this.contatoLabel3, gridBagConstraints);
        this.contatoLabel8.setText("% IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel5.add(this.contatoLabel8, gridBagConstraints);
        this.txtVrIR.setMaximumSize(new Dimension(100, 25));
        this.txtVrIR.setMinimumSize(new Dimension(100, 25));
        this.txtVrIR.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel5.add(this.txtVrIR, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        // Retenções is the first child of pnlOutrosValores, and Outros valores goes below it at
        // gridy 1.
        this.pnlOutrosValores.add(this.contatoPanel5, gridBagConstraints);
        // Outros valores uses two label and field row pairs. Rows 0 and 1 hold At. Monetária Pag.,
        // At. Monetária Rec., Abatimento, IOF Pag., IOF Rec. and Multa in columns 0 to 5. Rows 3
        // and 4 hold Descontos, Juros, Desp. Banc. Paga, Desp. Banc. Rec, Adicional, Desp.
        // Cartórios Pag. and Desp. Cartórios Rec. in columns 0 to 6.
        this.contatoPanel6.setBorder(BorderFactory.createTitledBorder("Outros valores"));
        this.txtVrAtMonetariaPaga.setMaximumSize(new Dimension(100, 25));
        this.txtVrAtMonetariaPaga.setMinimumSize(new Dimension(100, 25));
        this.txtVrAtMonetariaPaga.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // fill 2 is GridBagConstraints.HORIZONTAL, which stretches the component to the width of
        // its column.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        this.contatoPanel6.add(this.txtVrAtMonetariaPaga, gridBagConstraints);
        this.contatoLabel2.setText("% At. Monetária Rec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.contatoLabel2, gridBagConstraints);
        this.contatoLabel6.setText("% Abatimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.contatoLabel6, gridBagConstraints);
        this.txtVrAbatimento.setMaximumSize(new Dimension(100, 25));
        this.txtVrAbatimento.setMinimumSize(new Dimension(100, 25));
        this.txtVrAbatimento.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        this.contatoPanel6.add(this.txtVrAbatimento, gridBagConstraints);
        this.contatoLabel11.setText("% IOF Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.contatoLabel11, gridBagConstraints);
        this.txtVrIofPago.setMaximumSize(new Dimension(100, 25));
        this.txtVrIofPago.setMinimumSize(new Dimension(100, 25));
        this.txtVrIofPago.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        this.contatoPanel6.add(this.txtVrIofPago, gridBagConstraints);
        this.jLabel83.setText("% Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        this.contatoPanel6.add(this.jLabel83, gridBagConstraints);
        this.txtVrMultaEmbRec.setMaximumSize(new Dimension(100, 25));
        this.txtVrMultaEmbRec.setMinimumSize(new Dimension(100, 25));
        this.txtVrMultaEmbRec.setPreferredSize(new Dimension(100, 25));
        this.txtVrMultaEmbRec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel6.add(this.txtVrMultaEmbRec, gridBagConstraints);
        this.jLabel84.setText("% Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        this.contatoPanel6.add(this.jLabel84, gridBagConstraints);
        this.txtVrJurosEmbRec.setMaximumSize(new Dimension(100, 25));
        this.txtVrJurosEmbRec.setMinimumSize(new Dimension(100, 25));
        this.txtVrJurosEmbRec.setPreferredSize(new Dimension(100, 25));
        this.txtVrJurosEmbRec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel6.add(this.txtVrJurosEmbRec, gridBagConstraints);
        this.jLabel82.setText("% Desp. Banc. Rec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        this.contatoPanel6.add(this.jLabel82, gridBagConstraints);
        this.txtVrDespBancRec.setMaximumSize(new Dimension(100, 25));
        this.txtVrDespBancRec.setMinimumSize(new Dimension(100, 25));
        this.txtVrDespBancRec.setPreferredSize(new Dimension(100, 25));
        this.txtVrJurosEmbRec.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        // This weightx and the weighty on the bottom-row cells below give spare space to that
        // column and row. Without any weights GridBagLayout would centre the whole grid in the
        // panel.
        gridBagConstraints.weightx = 0.1d;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.contatoPanel6.add(this.txtVrDespBancRec, gridBagConstraints);
        this.contatoLabel1.setText("% Desp. Cartórios Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.contatoLabel1, gridBagConstraints);
        this.txtValorDespesasCartoriosPagas.setMaximumSize(new Dimension(100, 25));
        this.txtValorDespesasCartoriosPagas.setMinimumSize(new Dimension(100, 25));
        this.txtValorDespesasCartoriosPagas.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 0.1d;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel6.add(this.txtValorDespesasCartoriosPagas, gridBagConstraints);
        this.txtValorAdicional.setMaximumSize(new Dimension(100, 25));
        this.txtValorAdicional.setMinimumSize(new Dimension(100, 25));
        this.txtValorAdicional.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 0.1d;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel6.add(this.txtValorAdicional, gridBagConstraints);
        this.contatoLabel7.setText("% Adicional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.contatoLabel7, gridBagConstraints);
        this.txtVrDespBancPaga.setMaximumSize(new Dimension(100, 25));
        this.txtVrDespBancPaga.setMinimumSize(new Dimension(100, 25));
        this.txtVrDespBancPaga.setPreferredSize(new Dimension(100, 25));
        this.txtVrDescEmbRec.setReadOnly();
        this.txtVrDespBancPaga.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ContasBaixaListPanel.this.txtVrDespBancPagaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel6.add(this.txtVrDespBancPaga, gridBagConstraints);
        this.jLabel87.setText("% Desp. Banc. Paga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.jLabel87, gridBagConstraints);
        this.txtVrDescEmbRec.setMaximumSize(new Dimension(100, 25));
        this.txtVrDescEmbRec.setMinimumSize(new Dimension(100, 25));
        this.txtVrDescEmbRec.setPreferredSize(new Dimension(100, 25));
        this.txtVrDescEmbRec.setReadOnly();
        this.txtVrDescEmbRec.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ContasBaixaListPanel.this.txtVrDescEmbRecActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel6.add(this.txtVrDescEmbRec, gridBagConstraints);
        this.jLabel88.setText("% Descontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.jLabel88, gridBagConstraints);
        this.txtVrIofRecebido.setMaximumSize(new Dimension(100, 25));
        this.txtVrIofRecebido.setMinimumSize(new Dimension(100, 25));
        this.txtVrIofRecebido.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        this.contatoPanel6.add(this.txtVrIofRecebido, gridBagConstraints);
        this.contatoLabel10.setText("% IOF Rec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.contatoLabel10, gridBagConstraints);
        this.txtValorDespesasCartoriosRecebidas.setMaximumSize(new Dimension(100, 25));
        this.txtValorDespesasCartoriosRecebidas.setMinimumSize(new Dimension(100, 25));
        this.txtValorDespesasCartoriosRecebidas.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 0.1d;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel6.add(this.txtValorDespesasCartoriosRecebidas, gridBagConstraints);
        this.contatoLabel9.setText("% Desp. Cartórios Rec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.contatoLabel9, gridBagConstraints);
        this.contatoLabel12.setText("% At. Monetária Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel6.add(this.contatoLabel12, gridBagConstraints);
        this.txtVrAtMonetariaRecebida.setMaximumSize(new Dimension(100, 25));
        this.txtVrAtMonetariaRecebida.setMinimumSize(new Dimension(100, 25));
        this.txtVrAtMonetariaRecebida.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        this.contatoPanel6.add(this.txtVrAtMonetariaRecebida, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1d;
        gridBagConstraints.weighty = 0.1d;
        // A weightx and weighty of 0.1 let Outros valores take the spare space of the tab, so both
        // bordered panels stay at the top-left.
        this.pnlOutrosValores.add(this.contatoPanel6, gridBagConstraints);
        this.contatoTabbedPane1.addTab("Outros Valores", this.pnlOutrosValores);
        // 32 is HORIZONTAL_SCROLLBAR_ALWAYS and 22 is VERTICAL_SCROLLBAR_ALWAYS, so both scroll
        // bars always show on the long account list.
        this.contatoScrollPane1.setHorizontalScrollBarPolicy(32);
        this.contatoScrollPane1.setVerticalScrollBarPolicy(22);
        this.contatoScrollPane1.setAutoscrolls(true);
        // The accounting panels form one column with gridy values from 0 to 27 and gaps at 9, 10
        // and 25. GridBagLayout gives empty rows no height, so only the relative order of the
        // gridy values matters, and a new panel can take any unused gridy between its neighbours.
        this.pnlPlanoContaCofins.setBorder(BorderFactory.createTitledBorder("Plano Conta Cofins"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaCofins, gridBagConstraints);
        this.pnlPlanoContaPis.setBorder(BorderFactory.createTitledBorder("Plano Conta Pis"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaPis, gridBagConstraints);
        this.pnlPlanoContaMulta.setBorder(BorderFactory.createTitledBorder("Plano Conta Multa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaMulta, gridBagConstraints);
        this.pnlPlanoContaAtMonetariaRec.setBorder(BorderFactory.createTitledBorder("Plano Conta Atualização Monetária Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaAtMonetariaRec, gridBagConstraints);
        this.pnlPlanoContaContrSocial.setBorder(BorderFactory.createTitledBorder("Plano Conta Contribuição Social"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaContrSocial, gridBagConstraints);
        this.pnlPlanoContaDesconto.setBorder(BorderFactory.createTitledBorder("Desconto"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaDesconto, gridBagConstraints);
        this.pnlPlanoContaAbatimentos.setBorder(BorderFactory.createTitledBorder("Abatimentos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaAbatimentos, gridBagConstraints);
        this.pnlPlanoContaJuros.setBorder(BorderFactory.createTitledBorder("Plano Conta Juros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        this.pnlContasContabeis.add(this.pnlPlanoContaJuros, gridBagConstraints);
        // Plano Conta at gridy 0 and Juros at gridy 1 have no insets, so they sit flush, while
        // every other panel is offset by 3 pixels at the top and 5 on the left.
        this.pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Plano Conta"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        this.pnlContasContabeis.add(this.pnlPlanoConta, gridBagConstraints);
        this.pnlPlanoContaIOFPago.setBorder(BorderFactory.createTitledBorder("IOF Pago"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaIOFPago, gridBagConstraints);
        this.pnlPlanoContaIOFRecebimento.setBorder(BorderFactory.createTitledBorder("IOF Recebimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaIOFRecebimento, gridBagConstraints);
        this.pnlPlanoContaDespRecebida.setBorder(BorderFactory.createTitledBorder("Despesa Bancária Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaDespRecebida, gridBagConstraints);
        this.pnlPlanoContaDespBancPaga.setBorder(BorderFactory.createTitledBorder("Despesa Bancária Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaDespBancPaga, gridBagConstraints);
        this.pnlPlanoContaAntecipacao.setBorder(BorderFactory.createTitledBorder("Antecipação"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaAntecipacao, gridBagConstraints);
        this.pnlPlanoContaDescontosEmbutidos.setBorder(BorderFactory.createTitledBorder("Descontos Embutidos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaDescontosEmbutidos, gridBagConstraints);
        this.pnlPlanoContaJurosEmbutidos.setBorder(BorderFactory.createTitledBorder("Juros Embutidos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaJurosEmbutidos, gridBagConstraints);
        this.pnlPlanoContaMultaEmbutida.setBorder(BorderFactory.createTitledBorder("Multa Embutida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaMultaEmbutida, gridBagConstraints);
        this.pnlPlanoContaDespesaCartorioPaga.setBorder(BorderFactory.createTitledBorder("Despesa Cartório Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaDespesaCartorioPaga, gridBagConstraints);
        this.pnlPlanoContaValorAdiciconal.setBorder(BorderFactory.createTitledBorder("Valor Adicional"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = 23;
        // Valor Adicional, the last row at gridy 27, carries the only weights in the column. The
        // spare space goes below it, and the stack stays packed at the top.
        gridBagConstraints.weightx = 0.1d;
        gridBagConstraints.weighty = 0.1d;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaValorAdiciconal, gridBagConstraints);
        this.pnlPlanoContaIR.setBorder(BorderFactory.createTitledBorder("Plano Conta IR"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaIR, gridBagConstraints);
        this.pnlPlanoContaDespBancCnabPaga.setBorder(BorderFactory.createTitledBorder("Despesa Bancária Cnab Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaDespBancCnabPaga, gridBagConstraints);
        this.pnlPlanoContaDespBancCnabPaga.getAccessibleContext().setAccessibleDescription("");
        this.pnlPlanoContaDespCnabRecebida.setBorder(BorderFactory.createTitledBorder("Despesa Bancária Cnab Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaDespCnabRecebida, gridBagConstraints);
        this.pnlPlanoContaDespesaCartorioRecebidas.setBorder(BorderFactory.createTitledBorder("Despesa Cartório Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaDespesaCartorioRecebidas, gridBagConstraints);
        this.pnlPlanoContaAtMonetariaPag.setBorder(BorderFactory.createTitledBorder("Plano Conta Atualização Monetária Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlPlanoContaAtMonetariaPag, gridBagConstraints);
        this.pnlTaxaCartaoPlanoConta.setBorder(BorderFactory.createTitledBorder("Taxa Cartão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.pnlContasContabeis.add(this.pnlTaxaCartaoPlanoConta, gridBagConstraints);
        // The panel is the scroll pane's view, so the column scrolls instead of making the tab
        // grow.
        this.contatoScrollPane1.setViewportView(this.pnlContasContabeis);
        this.contatoTabbedPane1.addTab("Contas Contábeis", this.contatoScrollPane1);
        // Contas Gerenciais repeats the one-column layout in pnlContasGerenciais on rows 1 to 22,
        // with Falta de Pagamento last and carrying the weights. Juros is added with default
        // constraints, which leave gridx and gridy as RELATIVE.
        this.pnlGerPis.setBorder(BorderFactory.createTitledBorder("Pis"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerPis, gridBagConstraints);
        this.pnlGerJuros.setBorder(BorderFactory.createTitledBorder("Juros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.pnlContasGerenciais.add(this.pnlGerJuros, gridBagConstraints);
        this.pnlGerCofins.setBorder(BorderFactory.createTitledBorder("Cofins"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerCofins, gridBagConstraints);
        this.pnlGerDesconto.setBorder(BorderFactory.createTitledBorder("Desconto"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerDesconto, gridBagConstraints);
        this.pnlGerMulta.setBorder(BorderFactory.createTitledBorder("Multa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerMulta, gridBagConstraints);
        this.pnlGerAtualizacaoMonetariaRec.setBorder(BorderFactory.createTitledBorder("Atualização Monetária Recebida"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerAtualizacaoMonetariaRec, gridBagConstraints);
        this.pnlGerAbatimento.setBorder(BorderFactory.createTitledBorder("Abatimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerAbatimento, gridBagConstraints);
        this.pnlGerDespBancariasPaga.setBorder(BorderFactory.createTitledBorder("Despesas Bancarias Pagas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerDespBancariasPaga, gridBagConstraints);
        this.pnlGerDespBancRecebidas.setBorder(BorderFactory.createTitledBorder("Despesas Bancarias Recebidas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerDespBancRecebidas, gridBagConstraints);
        this.pnlGerContSocial.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerContSocial, gridBagConstraints);
        this.pnlGerIOFPago.setBorder(BorderFactory.createTitledBorder("IOF Pago"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerIOFPago, gridBagConstraints);
        this.pnlGerIOFRecebido.setBorder(BorderFactory.createTitledBorder("IOF Recebido"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerIOFRecebido, gridBagConstraints);
        this.pnlGerDespesaCartorioPaga.setBorder(BorderFactory.createTitledBorder("Despesa Cartório Pagas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerDespesaCartorioPaga, gridBagConstraints);
        this.pnlGerFaltaPagamento.setBorder(BorderFactory.createTitledBorder("Falta de Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1d;
        gridBagConstraints.weighty = 0.1d;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerFaltaPagamento, gridBagConstraints);
        this.pnlGerValorAdicional.setBorder(BorderFactory.createTitledBorder("Valor Adicional"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerValorAdicional, gridBagConstraints);
        this.pnlGerIR.setBorder(BorderFactory.createTitledBorder("Plano IR"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerIR, gridBagConstraints);
        this.pnlGerDespBancariasCnabPaga.setBorder(BorderFactory.createTitledBorder("Despesas Bancarias Cnab Pagas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerDespBancariasCnabPaga, gridBagConstraints);
        this.pnlGerDespBancCnabRecebidas.setBorder(BorderFactory.createTitledBorder("Despesas Bancarias Cnab Recebidas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerDespBancCnabRecebidas, gridBagConstraints);
        this.pnlGerDespesaCartorioRecebidas.setBorder(BorderFactory.createTitledBorder("Despesa Cartório Recebidas"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerDespesaCartorioRecebidas, gridBagConstraints);
        this.pnlGerAtualizacaoMonetariaPag.setBorder(BorderFactory.createTitledBorder("Atualização Monetária Paga"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlGerAtualizacaoMonetariaPag, gridBagConstraints);
        this.pnlTaxaCartaoGerencial.setBorder(BorderFactory.createTitledBorder("Taxa Cartão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.pnlContasGerenciais.add(this.pnlTaxaCartaoGerencial, gridBagConstraints);
        this.contatoScrollPane2.setViewportView(this.pnlContasGerenciais);
        this.contatoTabbedPane1.addTab("Contas Gerenciais", this.contatoScrollPane2);
        // The cost-centre tab stacks its panels the same way in contatoPanel3 on rows 0 to 16,
        // with Falta de Pagamento last and carrying the weights.
        this.pnlCentroCustoMulta.setBorder(BorderFactory.createTitledBorder("Multa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoMulta, gridBagConstraints);
        this.pnlCentroCustoDespBancarias.setBorder(BorderFactory.createTitledBorder("Despesas Bancárias"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoDespBancarias, gridBagConstraints);
        this.pnlCentroCustoAtMonetaria.setBorder(BorderFactory.createTitledBorder("Atualização monetárias"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoAtMonetaria, gridBagConstraints);
        this.pnlCentroCustoJuros.setBorder(BorderFactory.createTitledBorder("Juros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoJuros, gridBagConstraints);
        this.pnlCentroCustoCofins.setBorder(BorderFactory.createTitledBorder("Cofins"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoCofins, gridBagConstraints);
        this.pnlCentroCustoPis.setBorder(BorderFactory.createTitledBorder("Pis"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoPis, gridBagConstraints);
        this.pnlCentroCustoDescontos.setBorder(BorderFactory.createTitledBorder("Descontos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoDescontos, gridBagConstraints);
        this.pnlCentroCustoContrSocial.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoContrSocial, gridBagConstraints);
        this.pnlCentroCustoAbatimento.setBorder(BorderFactory.createTitledBorder("Abatimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoAbatimento, gridBagConstraints);
        this.pnlCentroCustoIOF.setBorder(BorderFactory.createTitledBorder("IOF"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoIOF, gridBagConstraints);
        this.pnlCentroCustoCartorio.setBorder(BorderFactory.createTitledBorder("Despesa Cartorio"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoCartorio, gridBagConstraints);
        this.pnlCentroCustoFaltaPagamento.setBorder(BorderFactory.createTitledBorder("Falta de Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1d;
        gridBagConstraints.weighty = 0.1d;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoFaltaPagamento, gridBagConstraints);
        this.pnlCentroCustoValorAdd.setBorder(BorderFactory.createTitledBorder("Valor Adicional"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoValorAdd, gridBagConstraints);
        this.pnlCentroCustoIR.setBorder(BorderFactory.createTitledBorder("IR"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlCentroCustoIR, gridBagConstraints);
        this.pnlTaxaCartaoCentroCusto.setBorder(BorderFactory.createTitledBorder("Taxa Cartão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        this.contatoPanel3.add(this.pnlTaxaCartaoCentroCusto, gridBagConstraints);
        this.contatoScrollPane3.setViewportView(this.contatoPanel3);
        this.contatoTabbedPane1.addTab("Centro Custo", this.contatoScrollPane3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new Insets(3, 5, 5, 0);
        // The carteira panel is the only child of its tab. It gets full weights and a top-left
        // anchor, so it sits in the corner with the spare space around it.
        this.pnlCarteirasCobranca.add(this.pnlCarteiraCobranca, gridBagConstraints);
        this.contatoTabbedPane1.addTab("Carteira Cobrança", this.pnlCarteirasCobranca);
        this.pnlSpedPisCofins.setMinimumSize(new Dimension(255, 181));
        this.pnlSpedPisCofins.setPreferredSize(new Dimension(255, 181));
        // In createTitledBorder(null, title, 1, 0), 1 is TitledBorder.LEFT and 0 is
        // DEFAULT_POSITION. A null border lets the look and feel supply its default border.
        this.pnlBaixaTituloPis.setBorder(BorderFactory.createTitledBorder(null, "PIS", 1, 0));
        this.pnlBaixaTituloPis.setMinimumSize(new Dimension(300, 150));
        this.pnlBaixaTituloPis.setPreferredSize(new Dimension(300, 200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlBaixaTituloPis.add(this.cmbIndicadorNaturezaRetencaoFontePis, gridBagConstraints);
        this.txtCodigoReceitaPis.setMinimumSize(new Dimension(50, 18));
        this.txtCodigoReceitaPis.setPreferredSize(new Dimension(50, 18));
        // The code field is given a FixedLengthDocument built with 4. The COFINS code field below
        // gets the same settings.
        this.txtCodigoReceitaPis.putClientProperty("ACCESS", 1);
        this.txtCodigoReceitaPis.setDocument(new FixedLengthDocument(4));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlBaixaTituloPis.add(this.txtCodigoReceitaPis, gridBagConstraints);
        this.lblIndicadorNaturezaRetencaoFonte.setText("Indicador de Natureza da Retenção Fonte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlBaixaTituloPis.add(this.lblIndicadorNaturezaRetencaoFonte, gridBagConstraints);
        this.lblCodigoReceita.setText("Codigo da Receita Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlBaixaTituloPis.add(this.lblCodigoReceita, gridBagConstraints);
        this.pnlIndicadorNaturezaReceita.setBorder(BorderFactory.createTitledBorder(null, "Indicador da Natureza da Receita", 1, 0));
        this.pnlIndicadorNaturezaReceita.setMinimumSize(new Dimension(250, 80));
        this.pnlIndicadorNaturezaReceita.setPreferredSize(new Dimension(250, 80));
        // Both PIS radio buttons go into groupIndNatPis and the COFINS pair below into
        // groupIndNatCofins, so the two taxes keep separate choices.
        this.groupIndNatPis.add(this.rdbReceitaNaturezaNaoCumulativaPis);
        this.rdbReceitaNaturezaNaoCumulativaPis.setText("Receita de Natureza Não Cumulativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.pnlIndicadorNaturezaReceita.add(this.rdbReceitaNaturezaNaoCumulativaPis, gridBagConstraints);
        this.groupIndNatPis.add(this.rdbReceitaNaturezaCumulativaPis);
        this.rdbReceitaNaturezaCumulativaPis.setText("Receita de Natureza Cumulativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        this.pnlIndicadorNaturezaReceita.add(this.rdbReceitaNaturezaCumulativaPis, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The nature box goes on gridy 4, under the combo on row 1 and the code field on row 3,
        // whose labels are on rows 0 and 2. It takes the panel's spare space.
        this.pnlBaixaTituloPis.add(this.pnlIndicadorNaturezaReceita, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlSpedPisCofins.add(this.pnlBaixaTituloPis, gridBagConstraints);
        this.pnlBaixaTituloPis1.setBorder(BorderFactory.createTitledBorder(null, "COFINS", 1, 0));
        this.pnlBaixaTituloPis1.setMinimumSize(new Dimension(300, 150));
        this.pnlBaixaTituloPis1.setPreferredSize(new Dimension(300, 200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlBaixaTituloPis1.add(this.cmbIndicadorNaturezaRetencaoFonteCofins, gridBagConstraints);
        this.txtCodigoReceitaCofins.setMinimumSize(new Dimension(50, 18));
        this.txtCodigoReceitaCofins.setPreferredSize(new Dimension(50, 18));
        this.txtCodigoReceitaCofins.putClientProperty("ACCESS", 1);
        this.txtCodigoReceitaCofins.setDocument(new FixedLengthDocument(4));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlBaixaTituloPis1.add(this.txtCodigoReceitaCofins, gridBagConstraints);
        this.lblIndicadorNaturezaRetencaoFonte1.setText("Indicador de Natureza da Retenção Fonte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlBaixaTituloPis1.add(this.lblIndicadorNaturezaRetencaoFonte1, gridBagConstraints);
        this.lblCodigoReceita1.setText("Codigo da Receita Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlBaixaTituloPis1.add(this.lblCodigoReceita1, gridBagConstraints);
        this.pnlIndicadorNaturezaReceita1.setBorder(BorderFactory.createTitledBorder(null, "Indicador da Natureza da Receita", 1, 0));
        this.pnlIndicadorNaturezaReceita1.setMinimumSize(new Dimension(250, 80));
        this.pnlIndicadorNaturezaReceita1.setPreferredSize(new Dimension(250, 80));
        this.groupIndNatCofins.add(this.rdbReceitaNaturezaNaoCumulativaCofins);
        this.rdbReceitaNaturezaNaoCumulativaCofins.setText("Receita de Natureza Não Cumulativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        this.pnlIndicadorNaturezaReceita1.add(this.rdbReceitaNaturezaNaoCumulativaCofins, gridBagConstraints);
        this.groupIndNatCofins.add(this.rdbReceitaNaturezaCumulativaCofins);
        this.rdbReceitaNaturezaCumulativaCofins.setText("Receita de Natureza Cumulativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        this.pnlIndicadorNaturezaReceita1.add(this.rdbReceitaNaturezaCumulativaCofins, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlBaixaTituloPis1.add(this.pnlIndicadorNaturezaReceita1, gridBagConstraints);
        // The COFINS box goes in column 1 beside the PIS box and takes the tab's spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlSpedPisCofins.add(this.pnlBaixaTituloPis1, gridBagConstraints);
        this.contatoTabbedPane1.addTab("Sped Pis Cofins", this.pnlSpedPisCofins);
        // A four-by-four placeholder model. initTable replaces both the model and the column model
        // right after initComponents, so nothing reads these titles.
        this.tblBaixas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView(this.tblBaixas);
        gridBagConstraints = new GridBagConstraints();
        // fill 1 is GridBagConstraints.BOTH, so the table's scroll pane fills its tab.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1d;
        gridBagConstraints.weighty = 0.1d;
        this.pnlLancamentoLiquidacao.add(this.jScrollPane1, gridBagConstraints);
        this.contatoTabbedPane1.addTab("Valores Baixas Recalculados", this.pnlLancamentoLiquidacao);
        // The tabs go on row 2 of the content pane and the button bar on row 1, which puts
        // Confirmar and Cancelar above the tabs. fill BOTH and full weights give the tabs all the
        // spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        getContentPane().add(this.contatoTabbedPane1, gridBagConstraints);
        // The icons are loaded from the classpath under /images. getResource returns null if a
        // file is absent, and new ImageIcon with a null URL then throws.
        this.btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        this.btnConfirmar.setText("Confirmar");
        this.btnConfirmar.setMaximumSize(new Dimension(105, 20));
        this.btnConfirmar.setMinimumSize(new Dimension(125, 20));
        this.btnConfirmar.setPreferredSize(new Dimension(125, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        this.contatoPanel8.add(this.btnConfirmar, gridBagConstraints);
        this.btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        this.btnCancelar.setText("Cancelar");
        this.btnCancelar.setMaximumSize(new Dimension(105, 20));
        this.btnCancelar.setMinimumSize(new Dimension(125, 20));
        this.btnCancelar.setPreferredSize(new Dimension(125, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        this.contatoPanel8.add(this.btnCancelar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        getContentPane().add(this.contatoPanel8, gridBagConstraints);
        // pack sizes the dialog from the preferred sizes set above; showContasBaixas overrides
        // that size afterwards.
        pack();
    }

    private void txtVrDespBancPagaActionPerformed(ActionEvent evt) {
    }

    private void txtVrDescEmbRecActionPerformed(ActionEvent evt) {
    }

    /**
     * Registers the dialog as the focus listener of all seventeen percentage fields, which is the
     * only way focusLost is reached. A new percentage field needs a line here and a branch in
     * focusLost.
     */
    private void initFieldsContabeis() {
        this.txtVrPis.addFocusListener(this);
        this.txtVrCofins.addFocusListener(this);
        this.txtVrContrSocial.addFocusListener(this);
        this.txtVrIR.addFocusListener(this);
        this.txtVrAtMonetariaPaga.addFocusListener(this);
        this.txtVrAtMonetariaRecebida.addFocusListener(this);
        this.txtVrAbatimento.addFocusListener(this);
        this.txtVrIofRecebido.addFocusListener(this);
        this.txtVrIofPago.addFocusListener(this);
        this.txtVrMultaEmbRec.addFocusListener(this);
        this.txtVrDescEmbRec.addFocusListener(this);
        this.txtVrJurosEmbRec.addFocusListener(this);
        this.txtVrDespBancPaga.addFocusListener(this);
        this.txtVrDespBancRec.addFocusListener(this);
        this.txtValorAdicional.addFocusListener(this);
        this.txtValorDespesasCartoriosPagas.addFocusListener(this);
        this.txtValorDespesasCartoriosRecebidas.addFocusListener(this);
    }

    /**
     * Only btnConfirmar and btnCancelar have this listener, added in the constructor. Any other
     * source matches neither check and does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(this.btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(this.btnCancelar)) {
            cancelarTransacao();
        }
    }

    /**
     * Required by FocusListener. Recalculation happens only when a field loses focus.
     */
    @Override
    public void focusGained(FocusEvent fe) {
    }

    /**
     * Turns the percentage in the field that lost focus into an amount on every baixa: amount =
     * getValor × percent / 100, written into the caller's objects at once. Example: valor 2000.00
     * with 1.5 in % IOF Rec. gives setVrIofRecebido(30.00). Typing 3 later gives 60.00, because
     * each entry replaces the earlier amount instead of adding to it. After any branch the whole
     * table is refilled so the new amounts show.
     */
    @Override
    public void focusLost(FocusEvent fe) {
        // PIS and COFINS take the else branch below because they also drive the SPED records. Each
        // of the other fields has its own branch.
        if (!fe.getSource().equals(this.txtVrPis) && !fe.getSource().equals(this.txtVrCofins)) {
            // Each branch overwrites one value on every baixa and leaves the rest of the baixa
            // untouched.
            if (fe.getSource().equals(this.txtVrAbatimento)) {
                for (BaixaTitulo baixa : this.baixas) {
                    // Example: valor 1500.00 with 2 in % Abatimento gives vrAbatimento 30.00, and
                    // a rate of 0 gives 0.00 on every baixa.
                    baixa.setVrAbatimento(baixa.getValor() * (this.txtVrAbatimento.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrIofRecebido)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrIofRecebido(baixa.getValor() * (this.txtVrIofRecebido.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrIofPago)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrIofPago(baixa.getValor() * (this.txtVrIofPago.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrDespBancPaga)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrDespBancariaPaga(baixa.getValor() * (this.txtVrDespBancPaga.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrDespBancRec)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrDespBancariaRecebida(baixa.getValor() * (this.txtVrDespBancRec.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrIR)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrIR(baixa.getValor() * (this.txtVrIR.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrContrSocial)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrContribSocial(baixa.getValor() * (this.txtVrContrSocial.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrAtMonetariaPaga)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrAtualizacaoMonetariaPaga(baixa.getValor() * (this.txtVrAtMonetariaPaga.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrAtMonetariaRecebida)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrAtualizacaoMonetariaRecebida(baixa.getValor() * (this.txtVrAtMonetariaRecebida.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtValorAdicional)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setValorAdicional(baixa.getValor() * (this.txtValorAdicional.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtValorDespesasCartoriosPagas)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrDespesaCartorioPaga(baixa.getValor() * (this.txtValorDespesasCartoriosPagas.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtValorDespesasCartoriosRecebidas)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrDespesaCartorioRecebida(baixa.getValor() * (this.txtValorDespesasCartoriosRecebidas.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrJurosEmbRec)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrJuros(baixa.getValor() * (this.txtVrJurosEmbRec.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrMultaEmbRec)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrMulta(baixa.getValor() * (this.txtVrMultaEmbRec.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrMultaEmbRec)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrMulta(baixa.getValor() * (this.txtVrMultaEmbRec.getDouble() / 100.0));
                }
            } else if (fe.getSource().equals(this.txtVrDescEmbRec)) {
                for (BaixaTitulo baixa : this.baixas) {
                    baixa.setVrDesconto(baixa.getValor() * (this.txtVrDescEmbRec.getDouble() / 100.0));
                }
            }
        } else {
            // Whichever of the two fields lost focus, PIS and COFINS are both recomputed from the
            // current values of both fields. Example: valor 1000.00 with 0.65 and 3 gives vrPis
            // 6.50 and vrConfins 30.00.
            for (BaixaTitulo baixa : this.baixas) {
                // Both rates are read again on every pass, but they are the same for every baixa
                // in the loop.
                Double v_prcPis = this.txtVrPis.getDouble();
                Double v_prcCofins = this.txtVrCofins.getDouble();
                baixa.setVrPis(baixa.getValor() * (v_prcPis / 100.0));
                baixa.setVrConfins(baixa.getValor() * (v_prcCofins / 100.0));
                // Runs after both amounts are set. A rate of 0 clears that baixa's SPED list and
                // disables the controls. A positive rate on a baixa with no SPED list yet enables
                // the controls with their defaults.
                verificarSpedPisCofins(baixa);
            }
        }
        // Refills the table with every baixa, not only the changed column.
        this.tblBaixas.addRows(this.baixas, false);
    }

    /**
     * Copies every selected account and cost centre onto the ContasBaixa of each baixa. All baixas
     * get the same screen values. A panel with no selection writes null over the account that was
     * there before. As in preencherContas, baixas whose ContasBaixa is null get no accounts
     * written.
     */
    private void confirmarTransacao() {
        for (BaixaTitulo baixa : this.baixas) {
            if (baixa.getContasBaixa() != null) {
                // Every setter in this block has a matching getter call in preencherContas. Keep
                // the two lists in step when adding an account, and keep each cast matching the
                // entity type its panel searches.
                baixa.getContasBaixa().setPlanoConta((PlanoConta) this.pnlPlanoConta.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaJuros((PlanoConta) this.pnlPlanoContaJuros.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaAtualMonRecebida((PlanoConta) this.pnlPlanoContaAtMonetariaRec.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaAtualMonPaga((PlanoConta) this.pnlPlanoContaAtMonetariaPag.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaMulta((PlanoConta) this.pnlPlanoContaMulta.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaPis((PlanoConta) this.pnlPlanoContaPis.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaCofins((PlanoConta) this.pnlPlanoContaCofins.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaContrSoc((PlanoConta) this.pnlPlanoContaContrSocial.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaAntecipacao((PlanoConta) this.pnlPlanoContaAntecipacao.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaJurosEmb((PlanoConta) this.pnlPlanoContaJurosEmbutidos.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaMultaEmb((PlanoConta) this.pnlPlanoContaMultaEmbutida.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaDescontosEmb((PlanoConta) this.pnlPlanoContaDescontosEmbutidos.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaDesc((PlanoConta) this.pnlPlanoContaDesconto.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaAbatimento((PlanoConta) this.pnlPlanoContaAbatimentos.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaIofPag((PlanoConta) this.pnlPlanoContaIOFPago.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaIofRec((PlanoConta) this.pnlPlanoContaIOFRecebimento.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaDespBancPag((PlanoConta) this.pnlPlanoContaDespBancPaga.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaDespBancRec((PlanoConta) this.pnlPlanoContaDespRecebida.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaDespBancCnabPag((PlanoConta) this.pnlPlanoContaDespBancCnabPaga.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaDespBancCnabRec((PlanoConta) this.pnlPlanoContaDespCnabRecebida.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaCartorioPag((PlanoConta) this.pnlPlanoContaDespesaCartorioPaga.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaCartorioRec((PlanoConta) this.pnlPlanoContaDespesaCartorioRecebidas.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaIR((PlanoConta) this.pnlPlanoContaIR.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaTaxaCartao((PlanoConta) this.pnlTaxaCartaoPlanoConta.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialTaxaCartao((PlanoContaGerencial) this.pnlTaxaCartaoGerencial.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialJuros((PlanoContaGerencial) this.pnlGerJuros.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialAtualMonRecebida((PlanoContaGerencial) this.pnlGerAtualizacaoMonetariaRec.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialAtualMonPaga((PlanoContaGerencial) this.pnlGerAtualizacaoMonetariaPag.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialMulta((PlanoContaGerencial) this.pnlGerMulta.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialPis((PlanoContaGerencial) this.pnlGerPis.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialCofins((PlanoContaGerencial) this.pnlGerCofins.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialContrSoc((PlanoContaGerencial) this.pnlGerContSocial.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialDesc((PlanoContaGerencial) this.pnlGerDesconto.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialAbatimento((PlanoContaGerencial) this.pnlGerAbatimento.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialDespBancPag((PlanoContaGerencial) this.pnlGerDespBancariasPaga.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialDespBancRec((PlanoContaGerencial) this.pnlGerDespBancRecebidas.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialDespBancCnabPag((PlanoContaGerencial) this.pnlGerDespBancariasCnabPaga.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialDespBancCnabRec((PlanoContaGerencial) this.pnlGerDespBancCnabRecebidas.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialIofPag((PlanoContaGerencial) this.pnlGerIOFPago.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialIofRec((PlanoContaGerencial) this.pnlGerIOFRecebido.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialCartorioPag((PlanoContaGerencial) this.pnlGerDespesaCartorioPaga.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialCartorioRec((PlanoContaGerencial) this.pnlGerDespesaCartorioRecebidas.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialFaltaPagamento((PlanoContaGerencial) this.pnlGerFaltaPagamento.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialIR((PlanoContaGerencial) this.pnlGerIR.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoAt((CentroCusto) this.pnlCentroCustoAtMonetaria.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoJuros((CentroCusto) this.pnlCentroCustoJuros.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoDesc((CentroCusto) this.pnlCentroCustoDescontos.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoDespBanc((CentroCusto) this.pnlCentroCustoDespBancarias.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoMulta((CentroCusto) this.pnlCentroCustoMulta.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoPis((CentroCusto) this.pnlCentroCustoPis.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoCofins((CentroCusto) this.pnlCentroCustoCofins.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoContrSoc((CentroCusto) this.pnlCentroCustoContrSocial.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoAbatimento((CentroCusto) this.pnlCentroCustoAbatimento.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoIof((CentroCusto) this.pnlCentroCustoIOF.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoCartorio((CentroCusto) this.pnlCentroCustoCartorio.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoFaltaPagamento((CentroCusto) this.pnlCentroCustoFaltaPagamento.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoIR((CentroCusto) this.pnlCentroCustoIR.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoTaxaCartao((CentroCusto) this.pnlTaxaCartaoCentroCusto.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaValorAdd((PlanoConta) this.pnlPlanoContaValorAdiciconal.getCurrentObject());
                baixa.getContasBaixa().setPlanoContaGerencialVrAdd((PlanoContaGerencial) this.pnlGerValorAdicional.getCurrentObject());
                baixa.getContasBaixa().setCentroCustoVrAdicional((CentroCusto) this.pnlCentroCustoValorAdd.getCurrentObject());
            }
            // Runs whether or not ContasBaixa is null. When vrPis is above 0, the baixa gets a new
            // one-element SPED PIS list built from the current controls, replacing any list it
            // held. When vrPis is null or 0, the list is not touched here.
            if (baixa.getVrPis() != null && baixa.getVrPis() > 0.0) {
                baixa.setBaixaTituloSpedPis(preencherBaixaTituloSpedPis(baixa));
            }
            // The same rule for COFINS, using vrConfins and the COFINS controls.
            if (baixa.getVrConfins() != null && baixa.getVrConfins() > 0.0) {
                baixa.setBaixaTituloSpedCofins(preencherBaixaTituloSpedCofins(baixa));
            }
        }
        // dispose ends the modal setVisible in showContasBaixas, which then returns this.baixas:
        // the caller's list with the edits applied.
        dispose();
    }

    private void cancelarTransacao() {
        // The values and SPED lists that focusLost wrote into the caller's BaixaTitulo objects are
        // put back. The field is then replaced instead of cleared, so the caller's own list is
        // left untouched and only the value returned by showContasBaixas becomes empty.
        for (int i = 0; i < this.baixasRecebidas.size(); i++) {
            // Copies each snapshot back over the original at the same index. Both lists still have
            // the size baixas had in the constructor, because nothing in this class adds or
            // removes baixas.
            copiarBaixa(this.baixasRecebidas.get(i), this.baixas.get(i));
        }
        this.baixas = new ArrayList<>();
        dispose();
    }

    /**
     * Copies the properties of origem onto destino with PropertyUtils.copyProperties, whose
     * argument order puts the destination first. It returns destino so the constructor can create
     * and add a snapshot in one expression.
     */
    private static BaixaTitulo copiarBaixa(BaixaTitulo origem, BaixaTitulo destino) {
        try {
            PropertyUtils.copyProperties(destino, origem);
        } catch (ReflectiveOperationException ex) {
            // The checked exceptions that copyProperties declares (IllegalAccessException,
            // InvocationTargetException and NoSuchMethodException) all extend
            // ReflectiveOperationException. They are rethrown unchecked, so a failed copy
            // propagates out of the constructor or out of cancelarTransacao.
            throw new IllegalStateException(ex);
        }
        return destino;
    }

    /**
     * Opens the dialog modally for list b and blocks until it closes. After Confirmar it returns b
     * itself, edited in place; after Cancelar it returns a new empty list. A caller that passes an
     * empty b gets an empty list either way, so emptiness only signals a cancel when b had
     * entries.
     */
    public static List<BaixaTitulo> showContasBaixas(List<BaixaTitulo> b, int acao) {
        // A new hidden JFrame owns the modal dialog and is disposed once the dialog closes.
        JFrame owner = new JFrame();
        ContasBaixaListPanel cc = new ContasBaixaListPanel(owner, true, b, acao);
        // The size and preferred size come from the main frame's maximum on-screen size and
        // replace what pack chose. setLocationRelativeTo(null) then centres the dialog on the
        // screen.
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setPreferredSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        // Must come before setVisible, because setVisible(true) on a modal dialog does not return
        // until dispose, which would be too late to load the screen.
        cc.preencherContas();
        cc.setVisible(true);
        owner.dispose();
        // cc.baixas is read after the dialog is disposed, so it reflects any replacement made by
        // cancelarTransacao.
        return cc.baixas;
    }

    /**
     * Loads every IndicadorNaturezaRetencaoFonte through Service.simpleFindAll and gives each
     * combo a new DefaultComboBoxModel over the result. A new DefaultComboBoxModel selects its
     * first element when it has one, so any earlier selection is replaced;
     * findIndicadorMantendoSelecao puts it back. On ExceptionService the error is logged and
     * shown, and both combos keep their old models.
     */
    private void findIndicador() {
        try {
            List ob = (List) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorNaturezaRetencaoFonteDAO());
            // An empty result only shows a message. The models are still set, which leaves both
            // combos empty.
            if (ob == null || ob.isEmpty()) {
                ContatoDialogsHelper.showError("Cadastre Indicador de Natureza da Retenção Fonte!");
            }
            this.cmbIndicadorNaturezaRetencaoFontePis.setModel(new DefaultComboBoxModel<>(ob.toArray()));
            this.cmbIndicadorNaturezaRetencaoFonteCofins.setModel(new DefaultComboBoxModel<>(ob.toArray()));
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao buscar Indicador de Natureza da Retenção Fonte!");
        }
    }

    /**
     * Keeps the current indicator selections across a reload by reading both before findIndicador
     * replaces the models and writing them back afterwards. A null selection is not restored, so
     * the first item chosen by the new model stays selected. Whether a restored item matches one
     * of the reloaded objects depends on how IndicadorNaturezaRetencaoFonte defines equals.
     */
    private void findIndicadorMantendoSelecao() {
        Object selPis = this.cmbIndicadorNaturezaRetencaoFontePis.getSelectedItem();
        Object selCofins = this.cmbIndicadorNaturezaRetencaoFonteCofins.getSelectedItem();
        findIndicador();
        if (selPis != null) {
            this.cmbIndicadorNaturezaRetencaoFontePis.setSelectedItem(selPis);
        }
        if (selCofins != null) {
            this.cmbIndicadorNaturezaRetencaoFonteCofins.setSelectedItem(selCofins);
        }
    }

    /**
     * Builds the single BaixaTituloSpedPis of a baixa from the PIS controls and returns it as a
     * one-element list, which confirmarTransacao assigns to the baixa. The screen values are read
     * on every call, so every baixa with a positive vrPis gets the same code, nature and
     * indicator; only the CNPJ and indDec come from the baixa itself.
     */
    private List<BaixaTituloSpedPis> preencherBaixaTituloSpedPis(BaixaTitulo baixa) {
        List l = new ArrayList<>();
        BaixaTituloSpedPis b = new BaixaTituloSpedPis();
        b.setBaixaTitulo(baixa);
        b.setCodRec(this.txtCodigoReceitaPis.getText());
        // The cumulative button maps to indNatRec 1, and anything else maps to 0, including
        // neither button being selected. verificarSpedPisCofins reads the value back the same way:
        // 0 selects the non-cumulative button, and any other value selects the cumulative one.
        if (this.rdbReceitaNaturezaCumulativaPis.isSelected()) {
            b.setIndNatRec((short) 1);
        } else {
            b.setIndNatRec((short) 0);
        }
        // The selected combo item is cast straight to IndicadorNaturezaRetencaoFonte, so an empty
        // combo gives null.
        b.setIndicadorNaturezaRetencaoFonte((IndicadorNaturezaRetencaoFonte) this.cmbIndicadorNaturezaRetencaoFontePis.getSelectedItem());
        // indDec is the inverse of the titulo's pagRec flag: a pagRec of 1 gives 0, and any other
        // value, for example 0, gives 1.
        if (baixa.getTitulo().getPagRec().shortValue() == 1) {
            b.setIndDec((short) 0);
        } else {
            b.setIndDec((short) 1);
        }
        // The CNPJ is reached through titulo, pessoa and complemento, so all three must be
        // non-null for any baixa with a positive vrPis.
        b.setCnpj(baixa.getTitulo().getPessoa().getComplemento().getCnpj());
        l.add(b);
        return l;
    }

    /**
     * Mirror of preencherBaixaTituloSpedPis for COFINS. It uses the same nature, indDec and CNPJ
     * mapping but reads txtCodigoReceitaCofins, the COFINS radio buttons and the COFINS combo.
     */
    private List<BaixaTituloSpedCofins> preencherBaixaTituloSpedCofins(BaixaTitulo baixa) {
        List l = new ArrayList<>();
        BaixaTituloSpedCofins b = new BaixaTituloSpedCofins();
        b.setBaixaTitulo(baixa);
        b.setCodRec(this.txtCodigoReceitaCofins.getText());
        if (this.rdbReceitaNaturezaCumulativaCofins.isSelected()) {
            b.setIndNatRec((short) 1);
        } else {
            b.setIndNatRec((short) 0);
        }
        b.setIndicadorNaturezaRetencaoFonte((IndicadorNaturezaRetencaoFonte) this.cmbIndicadorNaturezaRetencaoFonteCofins.getSelectedItem());
        if (baixa.getTitulo().getPagRec().shortValue() == 1) {
            b.setIndDec((short) 0);
        } else {
            b.setIndDec((short) 1);
        }
        b.setCnpj(baixa.getTitulo().getPessoa().getComplemento().getCnpj());
        l.add(b);
        return l;
    }

    /**
     * Brings the SPED controls in line with one baixa, PIS first and then COFINS, each in three
     * cases. A positive amount with stored records loads them onto the screen. A positive amount
     * with no records enables the controls, defaulting to non-cumulative. A null or non-positive
     * amount drops the baixa's records and clears and disables the controls. It runs per baixa
     * from preencherContas and focusLost, so the controls end up matching the last baixa handled.
     */
    private void verificarSpedPisCofins(BaixaTitulo baixa) {
        if (baixa.getVrPis() != null && baixa.getVrPis() > 0.0) {
            if (baixa.getBaixaTituloSpedPis() != null && !baixa.getBaixaTituloSpedPis().isEmpty()) {
                List l = baixa.getBaixaTituloSpedPis();
                // The combo is reloaded before the stored indicator is selected, so
                // setSelectedItem searches among the fresh items.
                findIndicadorMantendoSelecao();
                // With several stored records, each one overwrites the screen, so the last record
                // in the list is the one shown. This branch leaves the enabled state of the
                // controls as it was.
                for (Object o : l) {
                    BaixaTituloSpedPis b = (BaixaTituloSpedPis) o;
                    this.cmbIndicadorNaturezaRetencaoFontePis.setSelectedItem(b.getIndicadorNaturezaRetencaoFonte());
                    this.txtCodigoReceitaPis.setText(b.getCodRec());
                    if (b.getIndNatRec().equals(Short.valueOf("0"))) {
                        this.rdbReceitaNaturezaNaoCumulativaPis.setSelected(true);
                    } else {
                        this.rdbReceitaNaturezaCumulativaPis.setSelected(true);
                    }
                }
            } else {
                // With no stored record, the nature defaults to non-cumulative and the controls
                // are enabled so they can be filled before Confirmar.
                findIndicadorMantendoSelecao();
                this.rdbReceitaNaturezaNaoCumulativaPis.setSelected(true);
                this.cmbIndicadorNaturezaRetencaoFontePis.setEnabled(true);
                this.txtCodigoReceitaPis.setEnabled(true);
                this.rdbReceitaNaturezaNaoCumulativaPis.setEnabled(true);
                this.rdbReceitaNaturezaCumulativaPis.setEnabled(true);
            }
        } else {
            // A zero or missing PIS amount discards the baixa's SPED PIS list. confirmarTransacao
            // builds a list only for positive amounts, so none is created later either.
            baixa.setBaixaTituloSpedPis(null);
            this.cmbIndicadorNaturezaRetencaoFontePis.clear();
            this.txtCodigoReceitaPis.clear();
            this.cmbIndicadorNaturezaRetencaoFontePis.setEnabled(false);
            this.txtCodigoReceitaPis.setEnabled(false);
            this.rdbReceitaNaturezaNaoCumulativaPis.setEnabled(false);
            this.rdbReceitaNaturezaCumulativaPis.setEnabled(false);
        }
        // The COFINS half follows the same three cases. Its return statements end the method,
        // since nothing follows it.
        if (baixa.getVrConfins() != null && baixa.getVrConfins() > 0.0) {
            if (baixa.getBaixaTituloSpedCofins() != null && !baixa.getBaixaTituloSpedCofins().isEmpty()) {
                List l = baixa.getBaixaTituloSpedCofins();
                findIndicadorMantendoSelecao();
                for (Object o : l) {
                    BaixaTituloSpedCofins b = (BaixaTituloSpedCofins) o;
                    this.cmbIndicadorNaturezaRetencaoFonteCofins.setSelectedItem(b.getIndicadorNaturezaRetencaoFonte());
                    this.txtCodigoReceitaCofins.setText(b.getCodRec());
                    if (b.getIndNatRec().equals(Short.valueOf("0"))) {
                        this.rdbReceitaNaturezaNaoCumulativaCofins.setSelected(true);
                    } else {
                        this.rdbReceitaNaturezaCumulativaCofins.setSelected(true);
                    }
                }
                return;
            }
            findIndicadorMantendoSelecao();
            this.rdbReceitaNaturezaNaoCumulativaCofins.setSelected(true);
            this.cmbIndicadorNaturezaRetencaoFonteCofins.setEnabled(true);
            this.txtCodigoReceitaCofins.setEnabled(true);
            this.rdbReceitaNaturezaNaoCumulativaCofins.setEnabled(true);
            this.rdbReceitaNaturezaCumulativaCofins.setEnabled(true);
            return;
        }
        // Reached only when vrConfins is null or not above 0.
        baixa.setBaixaTituloSpedCofins(null);
        this.cmbIndicadorNaturezaRetencaoFonteCofins.clear();
        this.txtCodigoReceitaCofins.clear();
        this.cmbIndicadorNaturezaRetencaoFonteCofins.setEnabled(false);
        this.txtCodigoReceitaCofins.setEnabled(false);
        this.rdbReceitaNaturezaNaoCumulativaCofins.setEnabled(false);
        this.rdbReceitaNaturezaCumulativaCofins.setEnabled(false);
    }

    /**
     * Returns a new validator on every call. Its isValidEntity returns true for any source and
     * object.
     */
    private ValidateEntityInterface getValidateEntityInterface() {
        return new ValidateEntityInterface() {
            @Override
            public boolean isValidEntity(Object eSource, Object obj) {
                return true;
            }
        };
    }

    /**
     * Sets each of the fifteen cost-centre panels, pnlTaxaCartaoCentroCusto included, to disabled.
     * No code in this class calls setEnabled(true) on them.
     */
    private void enablePainelCentroCusto() {
        this.pnlCentroCustoAtMonetaria.setEnabled(false);
        this.pnlCentroCustoCofins.setEnabled(false);
        this.pnlCentroCustoContrSocial.setEnabled(false);
        this.pnlCentroCustoDescontos.setEnabled(false);
        this.pnlCentroCustoDespBancarias.setEnabled(false);
        this.pnlCentroCustoJuros.setEnabled(false);
        this.pnlCentroCustoMulta.setEnabled(false);
        this.pnlCentroCustoPis.setEnabled(false);
        this.pnlCentroCustoAbatimento.setEnabled(false);
        this.pnlCentroCustoIOF.setEnabled(false);
        this.pnlCentroCustoCartorio.setEnabled(false);
        this.pnlCentroCustoFaltaPagamento.setEnabled(false);
        this.pnlCentroCustoValorAdd.setEnabled(false);
        this.pnlCentroCustoIR.setEnabled(false);
        this.pnlTaxaCartaoCentroCusto.setEnabled(false);
    }
}
