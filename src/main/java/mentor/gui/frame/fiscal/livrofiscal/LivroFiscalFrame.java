/*
 * Shows and edits a list of LivroFiscal records in a Swing panel with three tabs: a form of tax
 * values, an observations sub-panel and a totals table. Records arrive through setList or the
 * criarLivrosFiscais* methods, which build the list from notes or a Cte and move to the first
 * entry. currentObjectToScreen copies the current record into the widgets, and
 * screenToCurrentObject copies them back. Showing a record, starting a new one or beginning a
 * confirm makes calculaTotalizadores regroup the whole list by ICMS incidence and rate. The
 * constructor must build the widgets, then wire the lookups and observations panel, then install
 * the totals model.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.livrofiscal.SCompLivroFiscal;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel.livroTotalColumnModel;
import mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel.livroTotalTableModel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.utilities.CoreUtilityFactory;

public class LivroFiscalFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, New {

    /**
     * Shared by the criarLivrosFiscais* methods and atualizarTotalizadores, which log a failure
     * here before showing its message in a dialog.
     */
    private static final TLogger logger = TLogger.get(LivroFiscalFrame.class);
    /**
     * Created in initFields rather than initComponents and set as the view of scrollObservacao.
     * currentObjectToScreen, clearScreen, afterShow and getObservacoesLvFiscal all call into it,
     * so it must exist before any of them runs; the constructor guarantees this by calling
     * initFields straight after initComponents.
     */
    private ObservacaoLivroFiscalFrame pnlObservacaoLivroFiscalFrame;
    /**
     * Holds the record's UF outside any editable widget. currentObjectToScreen stores it and shows
     * only its sigla in txtUF, while screenToCurrentObject writes this field back instead of
     * reading txtUF, so text typed into txtUF never reaches the record. clearScreen sets it to
     * null so a later save does not carry over the previous record's UF.
     */
    private UnidadeFederativa uf;
    /**
     * Carried through like uf but never displayed: read from the record in currentObjectToScreen,
     * written back unchanged in screenToCurrentObject and reset to null by clearScreen. The cidade
     * parameter of criarLivrosFiscaisNFTerceiros shadows this field and does not change it.
     */
    private Cidade cidade;
    /**
     * Made read-only in initFields, so its state comes only from the record's cancelado flag in
     * currentObjectToScreen; screenToCurrentObject still copies the flag back into the record.
     */
    private ContatoCheckBox chcCancelado;
    private ContatoLabel contatoLabel1;
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel14;
    protected ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    /**
     * Header block of the first tab: identificador, UF and the cancel flag in its first two rows,
     * then the five lookup panels below them.
     */
    private ContatoPanel contatoPanel1;
    /**
     * Content of the "Livro Fiscal" tab, holding the header above the value grid. Its "ACCESS"
     * client property is set to 0 by initFields and to 1 by habilitarCampos, alongside hiding or
     * showing the New, Delete and Clone buttons.
     */
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    /**
     * Grid of value fields inside the first tab. Captions sit in even rows (0, 2, ..., 12)
     * directly above their fields in the next odd row, in columns 0, 6, 12, 18, 24, 29 and 34, so
     * a field is found by its caption's column and the row below it.
     */
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblAliqFCP;
    protected ContatoLabel lblAliqFCPSt;
    protected ContatoLabel lblAliqFCPStRetido;
    protected ContatoLabel lblAliquotaIcms;
    protected ContatoLabel lblAliquotaIcmsProduto;
    protected ContatoLabel lblBcIcmsst;
    protected ContatoLabel lblBcIcmsst1;
    protected ContatoLabel lblIcmsTributado;
    protected ContatoLabel lblIpiComercio;
    protected ContatoLabel lblIpiIndustria;
    protected ContatoLabel lblIpiIsento;
    protected ContatoLabel lblIpiObservacao;
    protected ContatoLabel lblIpiOutros;
    protected ContatoLabel lblIpiTributado;
    protected ContatoLabel lblValorFCP;
    protected ContatoLabel lblValorFCPSt;
    protected ContatoLabel lblValorFCPStRetido;
    protected ContatoLabel lblValorFCPStRetido1;
    protected ContatoLabel lblValorFCPStRetido2;
    protected ContatoLabel lblValorFundoPobreza1;
    protected ContatoLabel lblValorFundoPobreza2;
    protected ContatoLabel lblValorFunrural;
    protected ContatoLabel lblValorIcms;
    protected ContatoLabel lblValorIcms1;
    protected ContatoLabel lblValorIcmsIsento;
    protected ContatoLabel lblValorIcmsOutros;
    protected ContatoLabel lblValorIcmsst;
    protected ContatoLabel lblValorLei10833;
    protected ContatoLabel lblValorOutros;
    /**
     * Despite its name, this label carries the caption "Valor Dif.Alíquota" and sits above
     * txtValorDifAliquota; the numbered lblValorTotalN labels and contatoLabelN labels likewise
     * caption unrelated fields, so match captions to fields by their grid cells in initComponents,
     * not by name.
     */
    protected ContatoLabel lblValorTotal;
    protected ContatoLabel lblValorTotal1;
    protected ContatoLabel lblValorTotal11;
    protected ContatoLabel lblValorTotal12;
    protected ContatoLabel lblValorTotal2;
    protected ContatoLabel lblValorTotal3;
    protected ContatoLabel lblValorTotal4;
    protected ContatoLabel lblValorTotal5;
    protected ContatoLabel lblValorTotal6;
    protected ContatoLabel lblValorTotal7;
    protected ContatoLabel lblValorTotal8;
    protected ContatoLabel lblValorTotal9;
    /**
     * Lookup panel for the CFOP; its DAO comes from CoreDAOFactory in initFields, and its
     * selection is read back into the record's cfop by screenToCurrentObject.
     */
    private SearchEntityFrame pnlCFOP;
    /**
     * Lookup for the record's PlanoConta. initFields attaches a BaseFilter on "ativo" equal to
     * (short) 1, so only accounts whose ativo value is 1 are offered.
     */
    private SearchEntityFrame pnlContaContabil;
    private SearchEntityFrame pnlIncidenciaIPI;
    private SearchEntityFrame pnlIncidenciaIcms;
    /**
     * One lookup serves both PIS and COFINS: currentObjectToScreen fills it from the PIS
     * incidence, and screenToCurrentObject writes its selection into both the PIS and the COFINS
     * incidence, so after a save from this screen the two are the same object.
     */
    private SearchEntityFrame pnlIncidenciaPisCofins;
    private ContatoScrollPane scrollObservacao;
    /**
     * Totals grid on the "Totalizadores" tab, one row per distinct ICMS incidence and rate across
     * the whole list; initTblTotalizadores installs the livroTotalTableModel that
     * atualizarTotalizadores relies on.
     */
    private ContatoTable tblTotalizadores;
    private ContatoDoubleTextField txtAliqCofins;
    private ContatoDoubleTextField txtAliqCofinsQtde;
    private ContatoDoubleTextField txtAliqPis;
    private ContatoDoubleTextField txtAliqPisQtde;
    private ContatoDoubleTextField txtAliquotaFCP;
    private ContatoDoubleTextField txtAliquotaFCPSt;
    private ContatoDoubleTextField txtAliquotaFCPStRetido;
    protected ContatoDoubleTextField txtAliquotaIcms;
    protected ContatoDoubleTextField txtAliquotaIcmsProduto;
    protected ContatoDoubleTextField txtBCCofins;
    protected ContatoDoubleTextField txtBCCustoIcmsSt;
    protected ContatoDoubleTextField txtBCPis;
    protected ContatoDoubleTextField txtIcmsTributador;
    private IdentificadorTextField txtIdentificador;
    protected ContatoDoubleTextField txtIpiComercio;
    protected ContatoDoubleTextField txtIpiIndustria;
    protected ContatoDoubleTextField txtIpiIsento;
    protected ContatoDoubleTextField txtIpiObservacao;
    protected ContatoDoubleTextField txtIpiOutros;
    protected ContatoDoubleTextField txtIpiTributado;
    /**
     * Display-only view of the UF sigla; screenToCurrentObject never reads this field, it writes
     * the uf field instead.
     */
    private ContatoTextField txtUF;
    protected ContatoDoubleTextField txtValorBcIcmst;
    private ContatoDoubleTextField txtValorCofins;
    private ContatoDoubleTextField txtValorContSocial;
    private ContatoDoubleTextField txtValorDifAliquota;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPSt;
    private ContatoDoubleTextField txtValorFCPStRetido;
    protected ContatoDoubleTextField txtValorFunrural;
    protected ContatoDoubleTextField txtValorICMS;
    protected ContatoDoubleTextField txtValorICMSST;
    protected ContatoDoubleTextField txtValorICMSSemAproveitamento;
    protected ContatoDoubleTextField txtValorINSS;
    protected ContatoDoubleTextField txtValorIRRF;
    protected ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    protected ContatoDoubleTextField txtValorIcmsIsento;
    protected ContatoDoubleTextField txtValorIcmsOutros;
    private ContatoDoubleTextField txtValorIpiDevolucao;
    protected ContatoDoubleTextField txtValorLei10833;
    protected ContatoDoubleTextField txtValorOutros;
    private ContatoDoubleTextField txtValorPis;
    protected ContatoDoubleTextField txtValorSestSenat;
    protected ContatoDoubleTextField txtValorTotal;
    protected ContatoDoubleTextField txtVrCustoIcmsSt;
    protected ContatoDoubleTextField txtVrFundoPobreza;
    protected ContatoDoubleTextField txtVrIcmsDesoneracao;
    protected ContatoDoubleTextField txtVrIcmsDest;
    protected ContatoDoubleTextField txtVrIcmsRemetente;
    protected ContatoDoubleTextField txtVrNaoTribIcms;

    /**
     * The call order matters: initComponents creates every widget, initFields then wires the
     * lookups, toolbar and observations panel onto them, and initTblTotalizadores replaces the
     * placeholder table model. Swapping the first two would hit null widgets.
     */
    public LivroFiscalFrame() {
        initComponents();
        initFields();
        initTblTotalizadores();
    }

    /**
     * Builds the widget tree with GridBagLayout throughout: the tab pane at row 1 of this panel
     * plus the toolbar, and inside the first tab the header panel at row 1 and the value grid at
     * row 2. The observations tab gets only an empty scroll pane here; its view is attached later
     * by initFields.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlCFOP = new SearchEntityFrame();
        pnlIncidenciaPisCofins = new SearchEntityFrame();
        pnlContaContabil = new SearchEntityFrame();
        pnlIncidenciaIcms = new SearchEntityFrame();
        pnlIncidenciaIPI = new SearchEntityFrame();
        txtUF = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        chcCancelado = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        lblValorIcmsIsento = new ContatoLabel();
        lblIpiTributado = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        lblIcmsTributado = new ContatoLabel();
        lblValorIcmsOutros = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        lblValorIcms = new ContatoLabel();
        lblValorIcmsst = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        lblAliquotaIcms = new ContatoLabel();
        txtIcmsTributador = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        txtValorIcmsIsento = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        txtValorIcmsOutros = new ContatoDoubleTextField();
        txtValorICMSST = new ContatoDoubleTextField();
        txtIpiTributado = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        txtValorINSS = new ContatoDoubleTextField();
        txtAliquotaIcms = new ContatoDoubleTextField();
        lblBcIcmsst = new ContatoLabel();
        txtValorBcIcmst = new ContatoDoubleTextField();
        lblIpiIsento = new ContatoLabel();
        txtIpiIsento = new ContatoDoubleTextField();
        lblIpiOutros = new ContatoLabel();
        txtIpiOutros = new ContatoDoubleTextField();
        lblIpiIndustria = new ContatoLabel();
        txtIpiIndustria = new ContatoDoubleTextField();
        txtAliquotaIcmsProduto = new ContatoDoubleTextField();
        lblAliquotaIcmsProduto = new ContatoLabel();
        lblValorIcms1 = new ContatoLabel();
        txtValorICMSSemAproveitamento = new ContatoDoubleTextField();
        txtIpiComercio = new ContatoDoubleTextField();
        lblIpiObservacao = new ContatoLabel();
        txtIpiObservacao = new ContatoDoubleTextField();
        lblIpiComercio = new ContatoLabel();
        lblValorLei10833 = new ContatoLabel();
        txtValorLei10833 = new ContatoDoubleTextField();
        lblValorFunrural = new ContatoLabel();
        txtValorFunrural = new ContatoDoubleTextField();
        lblValorOutros = new ContatoLabel();
        txtValorOutros = new ContatoDoubleTextField();
        lblValorTotal = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        txtValorDifAliquota = new ContatoDoubleTextField();
        lblValorTotal1 = new ContatoLabel();
        lblValorTotal2 = new ContatoLabel();
        txtValorContSocial = new ContatoDoubleTextField();
        lblValorTotal3 = new ContatoLabel();
        txtValorPis = new ContatoDoubleTextField();
        lblValorTotal4 = new ContatoLabel();
        txtValorCofins = new ContatoDoubleTextField();
        lblValorTotal5 = new ContatoLabel();
        txtValorSestSenat = new ContatoDoubleTextField();
        lblBcIcmsst1 = new ContatoLabel();
        txtVrNaoTribIcms = new ContatoDoubleTextField();
        txtBCPis = new ContatoDoubleTextField();
        lblValorTotal6 = new ContatoLabel();
        lblValorTotal7 = new ContatoLabel();
        txtBCCofins = new ContatoDoubleTextField();
        txtAliqCofins = new ContatoDoubleTextField();
        txtAliqPis = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtAliqCofinsQtde = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtAliqPisQtde = new ContatoDoubleTextField();
        lblValorTotal8 = new ContatoLabel();
        txtBCCustoIcmsSt = new ContatoDoubleTextField();
        lblValorTotal9 = new ContatoLabel();
        txtVrCustoIcmsSt = new ContatoDoubleTextField();
        lblValorFCP = new ContatoLabel();
        txtVrIcmsRemetente = new ContatoDoubleTextField();
        lblValorTotal11 = new ContatoLabel();
        txtVrIcmsDest = new ContatoDoubleTextField();
        txtVrFundoPobreza = new ContatoDoubleTextField();
        lblValorTotal12 = new ContatoLabel();
        lblValorFundoPobreza1 = new ContatoLabel();
        txtVrIcmsDesoneracao = new ContatoDoubleTextField();
        txtAliquotaFCP = new ContatoDoubleTextField();
        txtValorFCP = new ContatoDoubleTextField();
        lblValorFundoPobreza2 = new ContatoLabel();
        lblAliqFCP = new ContatoLabel();
        lblAliqFCPSt = new ContatoLabel();
        txtAliquotaFCPSt = new ContatoDoubleTextField();
        lblValorFCPSt = new ContatoLabel();
        txtValorFCPSt = new ContatoDoubleTextField();
        lblAliqFCPStRetido = new ContatoLabel();
        txtAliquotaFCPStRetido = new ContatoDoubleTextField();
        lblValorFCPStRetido = new ContatoLabel();
        txtValorFCPStRetido = new ContatoDoubleTextField();
        lblValorFCPStRetido1 = new ContatoLabel();
        txtValorIpiDevolucao = new ContatoDoubleTextField();
        lblValorFCPStRetido2 = new ContatoLabel();
        txtValorIcmsDiferimento = new ContatoDoubleTextField();
        contatoPanel3 = new ContatoPanel();
        scrollObservacao = new ContatoScrollPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTotalizadores = new ContatoTable();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new GridBagLayout());

        // Equal minimum and preferred sizes pin the tab pane at 755 by 589 pixels under
        // GridBagLayout unless the container forces it smaller.
        contatoTabbedPane1.setMinimumSize(new Dimension(755, 589));
        contatoTabbedPane1.setPreferredSize(new Dimension(755, 589));

        contatoPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        contatoPanel1.setMinimumSize(new Dimension(700, 340));
        contatoPanel1.setPreferredSize(new Dimension(700, 300));

        contatoLabel1.setText("Identificador");
        // Header rows: 0 holds captions, 1 holds identificador, UF and the cancel flag, and rows 4
        // to 8 hold the lookups (CFOP, IPI, ICMS, PIS/COFINS, conta contábil), each spanning 13
        // columns. Rows 2 and 3 stay empty, so GridBagLayout gives them no height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(pnlCFOP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(pnlIncidenciaPisCofins, gridBagConstraints);

        // The account lookup is the only header component with weights of 1.0, so spare header
        // space is given to its cell; with FIRST_LINE_START anchoring, the lookups above stay
        // packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(pnlContaContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(pnlIncidenciaIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(pnlIncidenciaIPI, gridBagConstraints);

        // Fixed 70 by 18 size keeps the two-letter sigla box from collapsing when the header row
        // is tight.
        txtUF.setMinimumSize(new Dimension(70, 18));
        txtUF.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel1.add(txtUF, gridBagConstraints);

        contatoLabel2.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        chcCancelado.setText("Cancelado/Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 16, 0, 0);
        contatoPanel1.add(chcCancelado, gridBagConstraints);

        // The header goes into row 1 of the tab, stretched horizontally with weightx 1.0 so it
        // spans the tab's width while keeping its own height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        contatoPanel7.setMinimumSize(new Dimension(544, 300));
        contatoPanel7.setPreferredSize(new Dimension(120, 18));

        // Value grid row 0: captions for ICMS Tributado (col 0), ICMS Isento (6), ICMS Outros
        // (12), Aliq. ICMS (18), Aliq. ICMS Produto (24), Valor ICMS (29) and Valor ICMS S/A (34);
        // their fields sit in row 1 of the same columns. Captions in lower rows get a top inset of
        // 3 to separate them from the fields above.
        lblValorIcmsIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(lblValorIcmsIsento, gridBagConstraints);

        lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblIpiTributado, gridBagConstraints);

        contatoLabel10.setText("Valor ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel10, gridBagConstraints);

        lblIcmsTributado.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(lblIcmsTributado, gridBagConstraints);

        lblValorIcmsOutros.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(lblValorIcmsOutros, gridBagConstraints);

        contatoLabel14.setText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel14, gridBagConstraints);

        lblValorIcms.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(lblValorIcms, gridBagConstraints);

        lblValorIcmsst.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorIcmsst, gridBagConstraints);

        contatoLabel17.setText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel17, gridBagConstraints);

        lblAliquotaIcms.setText("Aliq. ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(lblAliquotaIcms, gridBagConstraints);

        // Every value field gets a fixed 120 by 25 size so the columns line up regardless of the
        // number each one shows.
        txtIcmsTributador.setToolTipText("Valor do ICMS Tributado");
        txtIcmsTributador.setMinimumSize(new Dimension(120, 25));
        txtIcmsTributador.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(txtIcmsTributador, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor do ICMS");
        txtValorICMS.setMinimumSize(new Dimension(120, 25));
        txtValorICMS.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorICMS, gridBagConstraints);

        txtValorIcmsIsento.setToolTipText("Valor do ICMS Isento");
        txtValorIcmsIsento.setMinimumSize(new Dimension(120, 25));
        txtValorIcmsIsento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorIcmsIsento, gridBagConstraints);

        txtValorISS.setToolTipText("Valor ISS");
        txtValorISS.setMinimumSize(new Dimension(120, 25));
        txtValorISS.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorISS, gridBagConstraints);

        txtValorIcmsOutros.setToolTipText("Valor do ICMS Outros");
        txtValorIcmsOutros.setMinimumSize(new Dimension(120, 25));
        txtValorIcmsOutros.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorIcmsOutros, gridBagConstraints);

        txtValorICMSST.setToolTipText("Valor de ICMSST");
        txtValorICMSST.setMinimumSize(new Dimension(120, 25));
        txtValorICMSST.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorICMSST, gridBagConstraints);

        txtIpiTributado.setToolTipText("Valor IPI Tributado");
        txtIpiTributado.setMinimumSize(new Dimension(120, 25));
        txtIpiTributado.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtIpiTributado, gridBagConstraints);

        txtValorIRRF.setToolTipText("Valor IRRF");
        txtValorIRRF.setMinimumSize(new Dimension(120, 25));
        txtValorIRRF.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorIRRF, gridBagConstraints);

        txtValorINSS.setToolTipText("Valor INSS");
        txtValorINSS.setMinimumSize(new Dimension(120, 25));
        txtValorINSS.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorINSS, gridBagConstraints);

        txtAliquotaIcms.setToolTipText("Alíquota de ICMS");
        txtAliquotaIcms.setMinimumSize(new Dimension(120, 25));
        txtAliquotaIcms.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtAliquotaIcms, gridBagConstraints);

        // Row 2 and 3 pair: Vlr. Não Trib. ICMS (col 0), BC ICMSST (6), Valor ICMS ST (12), then
        // the IPI group (Tributado 18, Isento 24, Outros 29, Industria 34).
        lblBcIcmsst.setText("BC ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblBcIcmsst, gridBagConstraints);

        txtValorBcIcmst.setToolTipText("Base de Cálculo ICMSST");
        txtValorBcIcmst.setMinimumSize(new Dimension(120, 25));
        txtValorBcIcmst.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorBcIcmst, gridBagConstraints);

        lblIpiIsento.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblIpiIsento, gridBagConstraints);

        txtIpiIsento.setToolTipText("Valor IPI Isento");
        txtIpiIsento.setMinimumSize(new Dimension(120, 25));
        txtIpiIsento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtIpiIsento, gridBagConstraints);

        lblIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblIpiOutros, gridBagConstraints);

        txtIpiOutros.setToolTipText("Valor IPI Outros");
        txtIpiOutros.setMinimumSize(new Dimension(120, 25));
        txtIpiOutros.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtIpiOutros, gridBagConstraints);

        lblIpiIndustria.setText("IPI Industria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(lblIpiIndustria, gridBagConstraints);

        txtIpiIndustria.setToolTipText("Valor IPI Indústria");
        txtIpiIndustria.setMinimumSize(new Dimension(120, 25));
        txtIpiIndustria.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtIpiIndustria, gridBagConstraints);

        txtAliquotaIcmsProduto.setToolTipText("Alíquota de ICMS do Produto");
        txtAliquotaIcmsProduto.setMinimumSize(new Dimension(120, 25));
        txtAliquotaIcmsProduto.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtAliquotaIcmsProduto, gridBagConstraints);

        lblAliquotaIcmsProduto.setText("Aliq. ICMS Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(lblAliquotaIcmsProduto, gridBagConstraints);

        lblValorIcms1.setText("Valor ICMS S/A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(lblValorIcms1, gridBagConstraints);

        txtValorICMSSemAproveitamento.setToolTipText("Valor do ICMS sem Aproveitamento");
        txtValorICMSSemAproveitamento.setMinimumSize(new Dimension(120, 25));
        txtValorICMSSemAproveitamento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtValorICMSSemAproveitamento, gridBagConstraints);

        txtIpiComercio.setToolTipText("Valor IPI Comércio");
        txtIpiComercio.setMinimumSize(new Dimension(120, 25));
        txtIpiComercio.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(txtIpiComercio, gridBagConstraints);

        // Row 4 and 5 pair: IPI Comércio (0), IPI SA (Obs.) (6), INSS (12), IRRF (18), Lei10833
        // (24), Funrural (29) and Valor Outros (34).
        lblIpiObservacao.setText("IPI SA (Obs.)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblIpiObservacao, gridBagConstraints);

        txtIpiObservacao.setToolTipText("Valor IPI Observação");
        txtIpiObservacao.setMinimumSize(new Dimension(120, 25));
        txtIpiObservacao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtIpiObservacao, gridBagConstraints);

        lblIpiComercio.setText("IPI Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(lblIpiComercio, gridBagConstraints);

        lblValorLei10833.setText("Valor Lei10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorLei10833, gridBagConstraints);

        txtValorLei10833.setToolTipText("Valor Lei 10833");
        txtValorLei10833.setMinimumSize(new Dimension(120, 25));
        txtValorLei10833.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorLei10833, gridBagConstraints);

        lblValorFunrural.setText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorFunrural, gridBagConstraints);

        txtValorFunrural.setToolTipText("Valor Funrural");
        txtValorFunrural.setMinimumSize(new Dimension(120, 25));
        txtValorFunrural.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorFunrural, gridBagConstraints);

        lblValorOutros.setText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(lblValorOutros, gridBagConstraints);

        txtValorOutros.setToolTipText("Valor Outros");
        txtValorOutros.setMinimumSize(new Dimension(120, 25));
        txtValorOutros.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtValorOutros, gridBagConstraints);

        // Row 6 and 7 pair: Cofins (0), Pis (6), Cont. Social (12), Dif. Alíquota (18), Sest/Senat
        // (24), ISS (29) and the bold Valor Total (34); this caption belongs to
        // txtValorDifAliquota in column 18.
        lblValorTotal.setText("Valor Dif.Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorTotal, gridBagConstraints);

        txtValorTotal.setToolTipText("Valor Total");
        txtValorTotal.setMinimumSize(new Dimension(120, 25));
        txtValorTotal.setPreferredSize(new Dimension(120, 25));
        // Along with txtBCCustoIcmsSt, this is the only grid component with weightx above zero, so
        // extra horizontal space goes to column 34 at the right edge and the other columns keep
        // their widths.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtValorTotal, gridBagConstraints);

        txtValorDifAliquota.setToolTipText("Valor Diferença de Alíquota");
        txtValorDifAliquota.setMinimumSize(new Dimension(120, 25));
        txtValorDifAliquota.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorDifAliquota, gridBagConstraints);

        // Row 8 and 9 pair: BC Cofins (0), BC Pis (6), Aliq. Cofins (12), Aliq. Pis (18), the two
        // per-quantity rates in Reais (24 and 29) and BC Icms ST Custo (34).
        lblValorTotal1.setText("BC Icms ST Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(lblValorTotal1, gridBagConstraints);

        lblValorTotal2.setText("Valor Cont. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorTotal2, gridBagConstraints);

        txtValorContSocial.setToolTipText("Valor Diferença de Alíquota");
        txtValorContSocial.setMinimumSize(new Dimension(120, 25));
        txtValorContSocial.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorContSocial, gridBagConstraints);

        lblValorTotal3.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorTotal3, gridBagConstraints);

        txtValorPis.setToolTipText("Valor Diferença de Alíquota");
        txtValorPis.setMinimumSize(new Dimension(120, 25));
        txtValorPis.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorPis, gridBagConstraints);

        lblValorTotal4.setText("Valor  Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(lblValorTotal4, gridBagConstraints);

        txtValorCofins.setToolTipText("Valor Diferença de Alíquota");
        txtValorCofins.setMinimumSize(new Dimension(120, 25));
        txtValorCofins.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(txtValorCofins, gridBagConstraints);

        lblValorTotal5.setText("Valor Sest/Senat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorTotal5, gridBagConstraints);

        txtValorSestSenat.setToolTipText("Valor Total");
        txtValorSestSenat.setMinimumSize(new Dimension(120, 25));
        txtValorSestSenat.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtValorSestSenat, gridBagConstraints);

        lblBcIcmsst1.setText("Vlr. Não Trib. ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(lblBcIcmsst1, gridBagConstraints);

        txtVrNaoTribIcms.setToolTipText("Base de Cálculo ICMSST");
        txtVrNaoTribIcms.setMinimumSize(new Dimension(120, 25));
        txtVrNaoTribIcms.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(txtVrNaoTribIcms, gridBagConstraints);

        txtBCPis.setToolTipText("Valor Total");
        txtBCPis.setMinimumSize(new Dimension(120, 25));
        txtBCPis.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtBCPis, gridBagConstraints);

        lblValorTotal6.setText("BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorTotal6, gridBagConstraints);

        lblValorTotal7.setText("Vr Icms Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorTotal7, gridBagConstraints);

        txtBCCofins.setToolTipText("Valor Total");
        txtBCCofins.setMinimumSize(new Dimension(120, 25));
        txtBCCofins.setPreferredSize(new Dimension(120, 25));
        // A weighty of 0.1 lets row 9 take a small share of spare vertical space; row 13's weights
        // of 10.0 take almost all the rest.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(txtBCCofins, gridBagConstraints);

        txtAliqCofins.setMinimumSize(new Dimension(120, 25));
        txtAliqCofins.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtAliqCofins, gridBagConstraints);

        txtAliqPis.setMinimumSize(new Dimension(120, 25));
        txtAliqPis.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtAliqPis, gridBagConstraints);

        contatoLabel5.setText("Aliq. Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Aliq. Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Aliq. Cofins(Reais)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        txtAliqCofinsQtde.setMinimumSize(new Dimension(120, 25));
        txtAliqCofinsQtde.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtAliqCofinsQtde, gridBagConstraints);

        contatoLabel8.setText("Aliq. Pis(Reais)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel8, gridBagConstraints);

        txtAliqPisQtde.setMinimumSize(new Dimension(120, 25));
        txtAliqPisQtde.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtAliqPisQtde, gridBagConstraints);

        lblValorTotal8.setText("Valor Total");
        lblValorTotal8.setFont(new Font("Tahoma", Font.BOLD, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(lblValorTotal8, gridBagConstraints);

        txtBCCustoIcmsSt.setToolTipText("Valor Total");
        txtBCCustoIcmsSt.setMinimumSize(new Dimension(120, 25));
        txtBCCustoIcmsSt.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtBCCustoIcmsSt, gridBagConstraints);

        lblValorTotal9.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(lblValorTotal9, gridBagConstraints);

        txtVrCustoIcmsSt.setToolTipText("Valor Total");
        txtVrCustoIcmsSt.setMinimumSize(new Dimension(120, 25));
        txtVrCustoIcmsSt.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(txtVrCustoIcmsSt, gridBagConstraints);

        // Row 10 and 11 pair: Vr Icms ST Custo (0), Icms Destinatário (6), Icms Remetente (12),
        // FCP Destinatario (18), ICMS Desonerado (24), Aliq. FCP (29) and Valor FCP (34).
        lblValorFCP.setText("Valor FCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorFCP, gridBagConstraints);

        txtVrIcmsRemetente.setToolTipText("Valor Total");
        txtVrIcmsRemetente.setMinimumSize(new Dimension(120, 25));
        txtVrIcmsRemetente.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtVrIcmsRemetente, gridBagConstraints);

        lblValorTotal11.setText("Vr Icms ST Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(lblValorTotal11, gridBagConstraints);

        txtVrIcmsDest.setToolTipText("Valor Total");
        txtVrIcmsDest.setMinimumSize(new Dimension(120, 25));
        txtVrIcmsDest.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtVrIcmsDest, gridBagConstraints);

        txtVrFundoPobreza.setToolTipText("Valor Total");
        txtVrFundoPobreza.setMinimumSize(new Dimension(120, 25));
        txtVrFundoPobreza.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtVrFundoPobreza, gridBagConstraints);

        lblValorTotal12.setText("Vr Icms Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorTotal12, gridBagConstraints);

        lblValorFundoPobreza1.setText("Vr FCP Destinatario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorFundoPobreza1, gridBagConstraints);

        txtVrIcmsDesoneracao.setToolTipText("Valor Total");
        txtVrIcmsDesoneracao.setMinimumSize(new Dimension(120, 25));
        txtVrIcmsDesoneracao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtVrIcmsDesoneracao, gridBagConstraints);

        txtAliquotaFCP.setToolTipText("Valor do ICMS");
        txtAliquotaFCP.setMinimumSize(new Dimension(120, 25));
        txtAliquotaFCP.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(txtAliquotaFCP, gridBagConstraints);

        txtValorFCP.setToolTipText("Valor do ICMS");
        txtValorFCP.setMinimumSize(new Dimension(120, 25));
        txtValorFCP.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 34;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(txtValorFCP, gridBagConstraints);

        lblValorFundoPobreza2.setText("Vr ICMS Desonerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorFundoPobreza2, gridBagConstraints);

        lblAliqFCP.setText("Aliq. FCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblAliqFCP, gridBagConstraints);

        // Row 12 and 13 pair: Aliq. FCP ST (0), Valor FCP ST (6), the FCP ST Retido rate (12, also
        // captioned "Aliq. FCP ST"), Valor FCP ST Ret (18), IPI Devolucao (24) and ICMS
        // Diferimento (29).
        lblAliqFCPSt.setText("Aliq. FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(lblAliqFCPSt, gridBagConstraints);

        txtAliquotaFCPSt.setToolTipText("Valor do ICMS");
        txtAliquotaFCPSt.setMinimumSize(new Dimension(120, 25));
        txtAliquotaFCPSt.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The fields of the last row all carry weighty 10.0, so almost all leftover height is
        // placed in row 13 and, with NORTHWEST anchors, the grid stays packed against the top of
        // the tab.
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtAliquotaFCPSt, gridBagConstraints);

        lblValorFCPSt.setText("Valor FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorFCPSt, gridBagConstraints);

        txtValorFCPSt.setToolTipText("Valor do ICMS");
        txtValorFCPSt.setMinimumSize(new Dimension(120, 25));
        txtValorFCPSt.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(txtValorFCPSt, gridBagConstraints);

        lblAliqFCPStRetido.setText("Aliq. FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(lblAliqFCPStRetido, gridBagConstraints);

        txtAliquotaFCPStRetido.setToolTipText("Valor do ICMS");
        txtAliquotaFCPStRetido.setMinimumSize(new Dimension(120, 25));
        txtAliquotaFCPStRetido.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(txtAliquotaFCPStRetido, gridBagConstraints);

        lblValorFCPStRetido.setText("ICMS Diferimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorFCPStRetido, gridBagConstraints);

        txtValorFCPStRetido.setToolTipText("Valor do ICMS");
        txtValorFCPStRetido.setMinimumSize(new Dimension(120, 25));
        txtValorFCPStRetido.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(txtValorFCPStRetido, gridBagConstraints);

        lblValorFCPStRetido1.setText("Valor FCP ST Ret");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorFCPStRetido1, gridBagConstraints);

        txtValorIpiDevolucao.setToolTipText("Valor do ICMS");
        txtValorIpiDevolucao.setMinimumSize(new Dimension(120, 25));
        txtValorIpiDevolucao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 13;
        // Spanning rows 13 and 14 keeps this field in the last band; with no components in row 14
        // the span adds no visible height.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(txtValorIpiDevolucao, gridBagConstraints);

        lblValorFCPStRetido2.setText("IPI Devolucao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(lblValorFCPStRetido2, gridBagConstraints);

        txtValorIcmsDiferimento.setToolTipText("Valor do ICMS");
        txtValorIcmsDiferimento.setMinimumSize(new Dimension(120, 25));
        txtValorIcmsDiferimento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(txtValorIcmsDiferimento, gridBagConstraints);

        // The value grid fills row 2 of the tab in both directions with full weights, taking
        // whatever space the header leaves.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("Livro Fiscal", contatoPanel2);

        // The observations scroll pane fills the second tab; its viewport gets
        // pnlObservacaoLivroFiscalFrame in initFields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(scrollObservacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação Livro Fiscal", contatoPanel3);

        jScrollPane1.setMinimumSize(new Dimension(600, 402));
        jScrollPane1.setPreferredSize(new Dimension(600, 402));

        // Placeholder model with four empty rows and four captions; the constructor replaces it
        // right after initComponents through initTblTotalizadores, whose livroTotalTableModel is
        // what atualizarTotalizadores casts to.
        tblTotalizadores.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Incidência ICMS", "Alíquota ICMS", "Valor ICMS", "Valor Total"}
        ));
        jScrollPane1.setViewportView(tblTotalizadores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Totalizadores", contatoPanel4);

        // The tab pane takes row 1 of this panel with full weights, so resizing the frame resizes
        // the tabs; the toolbar is bound to this panel in initFields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        add(contatoToolbarItens1, new GridBagConstraints());
    }

    @Override
    public void currentObjectToScreen() {
        // Copies every LivroFiscal value into its widget. When there is no current record, the
        // widgets are left as they are, but the totals are still rebuilt at the end because they
        // come from the whole list, not from this record.
        LivroFiscal vo = (LivroFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Each lookup needs its object set and then its own currentObjectToScreen call before
            // it shows anything; setting the object alone does not refresh the panel.
            pnlIncidenciaIPI.setCurrentObject(vo.getIncidenciaIpi());
            pnlIncidenciaIPI.currentObjectToScreen();
            pnlIncidenciaIcms.setCurrentObject(vo.getIncidenciaIcms());
            pnlIncidenciaIcms.currentObjectToScreen();

            // Only the PIS incidence is loaded; the same panel is written back into both PIS and
            // COFINS in screenToCurrentObject.
            pnlIncidenciaPisCofins.setCurrentObject(vo.getIncidenciaPis());
            pnlIncidenciaPisCofins.currentObjectToScreen();

            pnlCFOP.setCurrentObject(vo.getCfop());
            pnlCFOP.currentObjectToScreen();
            pnlContaContabil.setCurrentObject(vo.getPlanoConta());
            pnlContaContabil.currentObjectToScreen();

            txtAliquotaIcms.setDouble(vo.getAliquotaIcms());
            txtAliquotaIcmsProduto.setDouble(vo.getAliqutoaIcmsProduto());
            txtIpiIndustria.setDouble(vo.getValorIpiIndustria());
            txtIpiIsento.setDouble(vo.getValorIpiIsento());
            txtIpiOutros.setDouble(vo.getValorIpiOutros());
            txtIpiTributado.setDouble(vo.getValorIpiTributado());
            txtValorBcIcmst.setDouble(vo.getValorBCIcmsSt());
            txtIcmsTributador.setDouble(vo.getValorIcmsTributado());
            txtValorICMS.setDouble(vo.getValorIcms());
            txtValorINSS.setDouble(vo.getValorInss());
            txtValorICMSST.setDouble(vo.getValorIcmsSt());
            txtValorIRRF.setDouble(vo.getValorIrrf());
            txtValorISS.setDouble(vo.getValorIss());
            txtValorIcmsIsento.setDouble(vo.getValorIcmsIsento());
            txtValorIcmsOutros.setDouble(vo.getValorIcmsOutros());
            txtVrIcmsDesoneracao.setDouble(vo.getValorIcmsDesonerado());
            txtValorFunrural.setDouble(vo.getValorFunrural());
            txtValorLei10833.setDouble(vo.getValorLei10833());
            txtValorOutros.setDouble(vo.getValorOutros());
            txtIpiComercio.setDouble(vo.getValorIpiComercio());
            txtIpiObservacao.setDouble(vo.getValorIpiObservacao());
            txtValorICMSSemAproveitamento.setDouble(vo.getValorIcmsSemAprov());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorDifAliquota.setDouble(vo.getValorDifAliquota());
            txtValorContSocial.setDouble(vo.getValorContSocial());
            txtValorPis.setDouble(vo.getValorPis());
            txtValorCofins.setDouble(vo.getValorCofins());
            txtValorSestSenat.setDouble(vo.getValorSestSenat());
            txtVrNaoTribIcms.setDouble(vo.getVrNaoTribIcms());
            txtBCCofins.setDouble(vo.getVrBCCofins());
            txtBCPis.setDouble(vo.getVrBCPis());
            txtAliqPis.setDouble(vo.getAliquotaPis());
            txtAliqCofins.setDouble(vo.getAliquotaCofins());
            // The observations panel receives this record's list and first() moves it to the
            // list's first entry, so the tab shows the record's first observation.
            pnlObservacaoLivroFiscalFrame.setList(vo.getObsLivroFiscal());
            pnlObservacaoLivroFiscalFrame.first();
            txtAliqPisQtde.setDouble(vo.getAliquotaPisQtde());
            txtAliqCofinsQtde.setDouble(vo.getAliquotaCofinsQtde());
            txtVrCustoIcmsSt.setDouble(vo.getVrCustoICMSST());
            txtBCCustoIcmsSt.setDouble(vo.getVrBCCustoICMSST());
            txtVrIcmsDest.setDouble(vo.getValorIcmsPartilhaDest());
            txtVrIcmsRemetente.setDouble(vo.getValorIcmsPartilhaRem());
            txtVrFundoPobreza.setDouble(vo.getValorFundoPobreza());
            // When the record has no UF, txtUF is not written here; the uf field still takes the
            // null so the save writes back null.
            uf = vo.getUf();
            if (vo.getUf() != null) {
                txtUF.setText(vo.getUf().getSigla());
            }
            cidade = vo.getCidade();
            chcCancelado.setSelectedFlag(vo.getCancelado());
            txtValorFCP.setDouble(vo.getValorFCP());
            txtAliquotaFCP.setDouble(vo.getAliquotaFCP());
            txtValorFCPSt.setDouble(vo.getValorFCPSt());
            txtAliquotaFCPSt.setDouble(vo.getAliquotaFCPSt());
            txtValorFCPStRetido.setDouble(vo.getValorFCPStRetido());
            txtAliquotaFCPStRetido.setDouble(vo.getAliquotaFCPStRetido());
            txtValorIpiDevolucao.setDouble(vo.getValorIpiDevolucao());
            txtValorIcmsDiferimento.setDouble(vo.getValorIcmsDiferimento());
        }
        // Runs on every display, including a null record, so navigating through the list keeps the
        // totals tab current.
        calculaTotalizadores();
    }

    @Override
    public void screenToCurrentObject() {
        // Reads every widget back into the current LivroFiscal, creating a new one when there is
        // none. The final assignment to currentObject is what makes a freshly created record the
        // current one; without it the values typed for a new record would be lost.
        LivroFiscal vo = (LivroFiscal) currentObject;
        if (vo == null) {
            vo = new LivroFiscal();
        }
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setIncidenciaIpi((IncidenciaIpi) pnlIncidenciaIPI.getCurrentObject());
        vo.setIncidenciaIcms((IncidenciaIcms) pnlIncidenciaIcms.getCurrentObject());
        vo.setCfop((Cfop) pnlCFOP.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlContaContabil.getCurrentObject());
        // Both incidences come from the same lookup, so the record's PIS and COFINS incidences are
        // always equal after this method.
        vo.setIncidenciaCofins((IncidenciaPisCofins) pnlIncidenciaPisCofins.getCurrentObject());
        vo.setIncidenciaPis((IncidenciaPisCofins) pnlIncidenciaPisCofins.getCurrentObject());
        vo.setAliquotaIcms(txtAliquotaIcms.getDouble());
        vo.setAliqutoaIcmsProduto(txtAliquotaIcmsProduto.getDouble());
        vo.setValorIpiIndustria(txtIpiIndustria.getDouble());
        vo.setValorIpiIsento(txtIpiIsento.getDouble());
        vo.setValorIpiOutros(txtIpiOutros.getDouble());
        vo.setValorIpiTributado(txtIpiTributado.getDouble());
        vo.setValorIpiComercio(txtIpiComercio.getDouble());
        vo.setValorIpiObservacao(txtIpiObservacao.getDouble());
        vo.setValorBCIcmsSt(txtValorBcIcmst.getDouble());
        vo.setValorIcmsTributado(txtIcmsTributador.getDouble());
        vo.setValorIcms(txtValorICMS.getDouble());
        vo.setValorInss(txtValorINSS.getDouble());
        vo.setValorIcmsSt(txtValorICMSST.getDouble());
        vo.setValorIrrf(txtValorIRRF.getDouble());
        vo.setValorIss(txtValorISS.getDouble());
        vo.setValorIcmsIsento(txtValorIcmsIsento.getDouble());
        vo.setValorIcmsOutros(txtValorIcmsOutros.getDouble());
        vo.setValorIcmsDesonerado(txtVrIcmsDesoneracao.getDouble());
        vo.setValorFunrural(txtValorFunrural.getDouble());
        vo.setValorLei10833(txtValorLei10833.getDouble());
        vo.setValorOutros(txtValorOutros.getDouble());
        vo.setValorIcmsSemAprov(txtValorICMSSemAproveitamento.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setValorDifAliquota(txtValorDifAliquota.getDouble());
        vo.setValorContSocial(txtValorContSocial.getDouble());
        vo.setValorPis(txtValorPis.getDouble());
        vo.setValorCofins(txtValorCofins.getDouble());
        vo.setValorSestSenat(txtValorSestSenat.getDouble());
        vo.setVrNaoTribIcms(txtVrNaoTribIcms.getDouble());
        vo.setVrBCCofins(txtBCCofins.getDouble());
        vo.setVrBCPis(txtBCPis.getDouble());
        // Also sets each observation's livroFiscal to this vo before the list is attached, so a
        // new record's observations point at the new object rather than a previous one.
        vo.setObsLivroFiscal(getObservacoesLvFiscal(vo));
        vo.setAliquotaPis(txtAliqPis.getDouble());
        vo.setAliquotaCofins(txtAliqCofins.getDouble());
        vo.setAliquotaPisQtde(txtAliqPisQtde.getDouble());
        vo.setAliquotaCofinsQtde(txtAliqCofinsQtde.getDouble());
        vo.setVrBCCustoICMSST(txtBCCustoIcmsSt.getDouble());
        vo.setVrCustoICMSST(txtVrCustoIcmsSt.getDouble());
        vo.setValorIcmsPartilhaDest(txtVrIcmsDest.getDouble());
        vo.setValorIcmsPartilhaRem(txtVrIcmsRemetente.getDouble());
        vo.setValorFundoPobreza(txtVrFundoPobreza.getDouble());
        // uf and cidade come from the fields filled in currentObjectToScreen, not from any widget,
        // so a record keeps the UF and city it was loaded with.
        vo.setUf(uf);
        vo.setCidade(cidade);
        // The cancel flag is copied back even though the checkbox is read-only, so it round-trips
        // the loaded value unchanged.
        vo.setCancelado(chcCancelado.isSelectedFlag());
        vo.setValorFCP(txtValorFCP.getDouble());
        vo.setAliquotaFCP(txtAliquotaFCP.getDouble());
        vo.setValorFCPSt(txtValorFCPSt.getDouble());
        vo.setAliquotaFCPSt(txtAliquotaFCPSt.getDouble());
        vo.setValorFCPStRetido(txtValorFCPStRetido.getDouble());
        vo.setAliquotaFCPStRetido(txtAliquotaFCPStRetido.getDouble());
        vo.setValorIpiDevolucao(txtValorIpiDevolucao.getDouble());
        vo.setValorIcmsDiferimento(txtValorIcmsDiferimento.getDouble());
        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {}

    @Override
    public void deleteAction() throws ExceptionService {}

    @Override
    public BaseDAO getDAO() {
        // Hands out the LivroFiscal DAO from the DAOFactory singleton.
        return DAOFactory.getInstance().getLivroFiscalDAO();
    }

    @Override
    public void getFirstFocus() {}

    @Override
    public void setList(List list) {
        // After the list changes, the toolbar's navigation buttons are refreshed so their state
        // matches the new list.
        super.setList(list);
        contatoToolbarItens1.manageItemNavigationButtons();
    }

    /**
     * Builds book entries for the company's own notes: the utility receives the source items, the
     * entries already in this panel, the document model and the situation, and its result becomes
     * the new list. first() then shows the first entry.
     */
    public void criarLivrosFiscaisNotaFiscalPropria(List list, ModeloDocFiscal mod, SituacaoDocumento situacaoDocumento) {
        try {
            setList(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(list, getList(), mod, situacaoDocumento));
            first();
        } catch (ExceptionAvaliadorExpressoes ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Like the own-note variant but for third-party notes, also passing the unidade federativa and
     * city to the utility. The cidade parameter shadows the field of the same name; the field is
     * not changed here.
     */
    public void criarLivrosFiscaisNFTerceiros(List list, ModeloDocFiscal mod, SituacaoDocumento situacaoDocumento, UnidadeFederativa unidadeFederativa, Cidade cidade) {
        try {
            setList(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(list, getList(), mod, situacaoDocumento, unidadeFederativa, cidade));
            first();
        } catch (ExceptionAvaliadorExpressoes ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public void criarLivrosFiscaisCte(Cte cte) {
        try {
            ((SCompLivroFiscal) Context.get(SCompLivroFiscal.class)).getLivroFiscal(cte);
            setList(cte.getLivrosFiscais());
            first();
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar Livros Fiscais");
        }
    }

    @Override
    public void clearScreen() {
        // The base clear runs first; then the observations panel is emptied and detached from its
        // record, and uf and cidade are reset, since none of these are covered by the base clear
        // of widgets.
        super.clearScreen();
        pnlObservacaoLivroFiscalFrame.setList(new ArrayList());
        pnlObservacaoLivroFiscalFrame.setCurrentObject(null);
        cidade = null;
        uf = null;
    }


    @Override
    public boolean isValidBeforeSave() {
        return true;
    }

    /**
     * Opposite of the restrictions in initFields: sets the tab's ACCESS property to 1 and shows
     * the New, Delete and Clone buttons.
     */
    public void habilitarCampos() {
        contatoPanel2.putClientProperty("ACCESS", 1);
        contatoToolbarItens1.getBtnNew().setVisible(true);
        contatoToolbarItens1.getBtnDelete().setVisible(true);
        contatoToolbarItens1.getBtnClone().setVisible(true);
    }

    /**
     * Links each observation to the given record and returns the panel's own list instead of a new
     * one, so the record and the panel share one list object. Each element is cast to
     * ObservacaoLivroFiscal, so the panel must hold only that type.
     */
    private List<ObservacaoLivroFiscal> getObservacoesLvFiscal(LivroFiscal vo) {
        for (Object o : pnlObservacaoLivroFiscalFrame.getList()) {
            ObservacaoLivroFiscal obs = (ObservacaoLivroFiscal) o;
            obs.setLivroFiscal(vo);
        }
        return pnlObservacaoLivroFiscalFrame.getList();
    }

    /**
     * Binds the toolbar to this panel and starts it restricted, with New, Delete and Clone hidden
     * and ACCESS 0 until habilitarCampos is called. Then it creates the observations panel, gives
     * each lookup its DAO and makes the cancel flag read-only.
     */
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        contatoToolbarItens1.getBtnNew().setVisible(false);
        contatoToolbarItens1.getBtnDelete().setVisible(false);
        contatoToolbarItens1.getBtnClone().setVisible(false);
        contatoPanel2.putClientProperty("ACCESS", 0);
        pnlObservacaoLivroFiscalFrame = new ObservacaoLivroFiscalFrame();
        pnlCFOP.setBaseDAO(CoreDAOFactory.getInstance().getDAOCfop());
        pnlIncidenciaIPI.setBaseDAO(DAOFactory.getInstance().getIncidenciaIpiDAO());
        pnlIncidenciaIcms.setBaseDAO(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        pnlIncidenciaPisCofins.setBaseDAO(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
        // The account lookup is filtered to rows whose ativo field equals (short) 1; the other
        // lookups get no filter.
        pnlContaContabil.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)}));
        scrollObservacao.setViewportView(pnlObservacaoLivroFiscalFrame);
        chcCancelado.setReadOnly();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwards the after-show step to the observations panel so it prepares itself when this
        // panel is shown.
        pnlObservacaoLivroFiscalFrame.afterShow();
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        // Rebuilds the totals before a confirm, so the totals tab reflects the list as it stands
        // when the confirm begins.
        calculaTotalizadores();
    }

    /**
     * Rebuilds the totals from the whole list, one row per distinct pair of ICMS incidence and
     * ICMS rate, with rows in order of first appearance. Each row is [incidence, rate, ICMS sum,
     * total sum]. Example: if books A (ICMS 18.0, total 100.0) and B (ICMS 9.0, total 50.0) match
     * on incidence and rate and C (ICMS 6.0, total 50.0) differs in rate, the rows are [.., ..,
     * 27.0, 150.0] and [.., .., 6.0, 50.0]. An empty list yields no rows.
     */
    public void calculaTotalizadores() {
        List<LivroFiscal> livrosFiscais = getList();
        List listaTotais = new ArrayList();
        for (Object o : livrosFiscais) {
            LivroFiscal livro = (LivroFiscal) o;
            Object[] linha = getObjects(livro, listaTotais);
            // A null result means no existing row matched, so this book opens a new row seeded
            // with its own values; a match has already been summed in place by getObjects.
            if (linha == null) {
                linha = new Object[4];
                linha[0] = livro.getIncidenciaIcms();
                linha[1] = livro.getAliquotaIcms();
                linha[2] = livro.getValorIcms();
                linha[3] = livro.getValorTotal();
                listaTotais.add(linha);
            }
        }
        // The finished rows go to the table only once, after the whole list has been grouped.
        atualizarTotalizadores(listaTotais);
    }

    // Adds the book's values to the row with the same ICMS incidence and rate, if there is one
    public Object[] getObjects(LivroFiscal livro, List lista) {
        // Scans the rows in order and stops at the first match on both incidence and rate, so each
        // book adds to one row only. It returns that row, or null when none matches, which
        // calculaTotalizadores uses as its cue to create a row.
        for (Object ob : lista) {
            Object[] agrupamento = (Object[]) ob;
            if (ToolMethods.isEquals(agrupamento[0], livro.getIncidenciaIcms()) && ToolMethods.isEquals(agrupamento[1], livro.getAliquotaIcms())) {
                // The row array is changed in place inside the list, so the caller does not need
                // to add it again. Example: a row holding 18.0 and 100.0, given a book with ICMS
                // 9.0 and total 50.0, becomes 27.0 and 150.0.
                agrupamento[2] = (Double) agrupamento[2] + livro.getValorIcms();
                agrupamento[3] = (Double) agrupamento[3] + livro.getValorTotal();
                return agrupamento;
            }
        }
        return null;
    }

    /**
     * Replaces the placeholder model with a livroTotalTableModel that starts with no rows, and
     * installs its matching column model; atualizarTotalizadores casts the table's model to this
     * type.
     */
    public void initTblTotalizadores() {
        tblTotalizadores.setModel(new livroTotalTableModel(null));
        tblTotalizadores.setColumnModel(new livroTotalColumnModel());
        tblTotalizadores.setDontController();
    }

    /**
     * Gives the grouped rows to the table model. Any failure, including a model of another type,
     * is logged and shown to the user instead of being thrown to the caller.
     */
    public void atualizarTotalizadores(List listaTotais) {
        try {
            livroTotalTableModel model = (livroTotalTableModel) tblTotalizadores.getModel();
            model.addRows(listaTotais, false);
        } catch (Exception e) {
            logger.error(e.getMessage());
            DialogsHelper.showError(e.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService{
        // Clearing the current record and then recalculating keeps the totals tab on the whole
        // list while a new record is started.
        currentObject = null;
        calculaTotalizadores();
    }
}
