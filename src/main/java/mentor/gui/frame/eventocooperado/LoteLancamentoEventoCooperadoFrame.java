/*
 * Swing form for creating and editing a lot of cooperative-member event entries, where one lot
 * holds many entries that share the lot's event, payment condition, history, repass data and cost
 * centre. The user picks an event, and a repass flag on that event shows or hides the third-party
 * fields. Entries are then added either one at a time, by typing a client or cooperado code, or in
 * bulk, by searching titles and charging interest on each title's balance. Each addition updates a
 * running sum that must match the typed lot total before saving. screenToCurrentObject builds a
 * fresh lot and copies the lot-level fields onto every entry; isValidBeforeSave checks that
 * object, and confirmAction hands it to a core service that returns the saved version. A
 * right-click on either title table opens the title write-off screen for the selected title.
 */
package mentor.gui.frame.eventocooperado;

import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteLancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.impl.cliente.ServiceClienteImpl;
import com.touchcomp.basementorservice.service.impl.titulo.ServiceTituloImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCliente;
import com.touchcomp.basementorservice.service.interfaces.ServiceCooperado;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.eventocooperado.model.LancEvtCooperadoColumnModel;
import mentor.gui.frame.eventocooperado.model.LancEvtCooperadoTableModel;
import mentor.gui.frame.eventocooperado.model.TitulosEventosCooperadosColumnModel;
import mentor.gui.frame.eventocooperado.model.TitulosEventosCooperadosTableModel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * 
 * LoteLancamentoEventoCooperadoFrame - Classe referente ao Lote de Lançamento
 * de Evento do Cooperado - Com ou sem alteração de Repasse.
 * 
 */
public class LoteLancamentoEventoCooperadoFrame extends BasePanel implements EntityChangedListener, ItemListener, FocusListener, CaretListener, ActionListener {

    /**
     * Update timestamp of the loaded lot. It is not shown on screen; it is kept only so that
     * screenToCurrentObject can write it back on the lot and on every entry.
     */
    private Timestamp dataAtualizacao;
    /**
     * Table that received the last right-click. baixarTituloMouseAction sets it and baixaTitulo
     * reads it later when the menu item fires, so both title tables can share one write-off
     * action.
     */
    private ContatoTable tblTitulosBaixa;
    /**
     * Static logger that afterShow uses to record lookup failures before turning them into
     * FrameDependenceException.
     */
    private static TLogger logger = TLogger.get(LancamentoEventoCooperadoFrame.class);
    private ContatoButton btnPesquisarTitulos;
    private ContatoButton btnRemoverLancamento;
    /**
     * Read-only checkbox that only verificarMovimentoRepasse sets, mirroring whether the chosen
     * event has repasse equal to 1.
     */
    private ContatoCheckBox chkRepasse;
    private MentorComboBox cmbCentroResultContFin;
    private MentorComboBox cmbCondicoesPagamento;
    /**
     * Plain combo, not a DAO-backed one: afterShow fills it with every payment means, and it
     * starts with no selection so the repass payment means stays optional.
     */
    private ContatoComboBox cmbMeioPagamentoRepasse;
    /**
     * Groups rdbCliente and rdbCooperado, whose choice decides the lot's tipoLancamento (0 for
     * Cooperado, 1 otherwise) and which service findClientePorCodigo searches.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Groups rdbPagamento and rdbRecebimento, the title type used by findTitulos (1 for
     * Recebimento, 0 for Pagamento).
     */
    private ContatoButtonGroup contatoButtonGroup2;
    /**
     * Groups the two generation modes, one-by-one entry and title search;
     * habilitarDesabilitarPainelTipoLancamento shows the matching input panel.
     */
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel22;
    private ContatoLabel jLabel23;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataVencRepasse1;
    private ContatoLabel lblDataVencRepasse2;
    private ContatoLabel lblDataVencimento;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblFinal;
    private ContatoLabel lblFinalbase;
    private ContatoLabel lblInicial;
    private ContatoLabel lblInicialBase;
    private ContatoLabel lblMeioPagamentoRepasse;
    private ContatoLabel lblParcelas;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchEntityFrame pnlClassificacaoCliente;
    private AutoCompleteSearchEntityFrame pnlEventoCooperado;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    /**
     * Input panel for adding entries one at a time; it is visible only while the one-by-one
     * generation mode is selected.
     */
    private ContatoPanel pnlLancamentoLote;
    /**
     * Input panel for generating entries from a title search; it is visible only while the title
     * generation mode is selected.
     */
    private ContatoPanel pnlLancamentoTitulo;
    private AutoCompleteSearchEntityFrame pnlMeioPagamento;
    private ContatoPanel pnlPagamentoRecebimento;
    private AutoCompleteSearchEntityFrame pnlTerceiro;
    private AutoCompleteSearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbCliente;
    private ContatoRadioButton rdbCooperado;
    private ContatoRadioButton rdbGerarLancamentoLote;
    private ContatoRadioButton rdbGerarLancamentoTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    /**
     * Entry table. Its rows are the LancamentoEventoCooperado objects that become the lot's
     * entries in screenToCurrentObject, and every add or remove recomputes txtValorCalculado.
     */
    private ContatoTable tblLancamentoCooperado;
    /**
     * Shows the titles of all entries of a loaded lot; currentObjectToScreen rebuilds it from
     * scratch.
     */
    private ContatoTable tblTitulosLancamento;
    /**
     * Repass titles of the lot. screenToCurrentObject reads them back and links each one to the
     * lot.
     */
    private ContatoTable tblTitulosRepasse;
    private ContatoTextField txtCodigoClienteCooperado;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataEmissaoRepasse;
    private ContatoDateTextField txtDataMovimento;
    private ContatoDateTextField txtDataMovimentoTitulo;
    private ContatoDateTextField txtDataVencRepasse;
    private ContatoDateTextField txtDataVencimento;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    /**
     * Average days of the chosen payment condition and parcel text, written only by
     * calcularNrDiasMedios.
     */
    private ContatoShortTextField txtDiasMedios;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtObservacaoIndividual;
    private ContatoTextField txtParcelas;
    /**
     * Sum of the operation values of all entries in the table, compared against txtValorTotalLote
     * when saving.
     */
    private ContatoDoubleTextField txtValorCalculado;
    private ContatoDoubleTextField txtValorJuros;
    private ContatoDoubleTextField txtValorLancamento;
    /**
     * Lot total typed by the user. It must be non-zero and, after two-place rounding, equal to the
     * sum of the entries.
     */
    private ContatoDoubleTextField txtValorTotalLote;
    
    /**
     * The order matters: initComponents creates every component, initPanels then wires them to
     * DAOs and listeners, visiblePanels(false) hides the repass fields until an event with repass
     * is picked, and initTable replaces the placeholder table models.
     */
    public LoteLancamentoEventoCooperadoFrame() {
        initComponents();
        initPanels();
        visiblePanels(false);
        initTable();
        
        // Limits txtObservacao to 300 columns, the same length as the fixed-length document
        // installed on it in initComponents.
        txtObservacao.setColuns(300);
        txtDiasMedios.setReadOnly(); // Não permito a alteração manual desse componente.
        // Read-only because calcularValorLancamentos and currentObjectToScreen overwrite it with
        // the sum of the entries.
        txtValorCalculado.setReadOnly();
    }
    
    //Parte Referente a Formatação da Tela
    private void initPanels() {
        // Connects each lookup panel and combo to its DAO and registers the frame as the listener
        // for the payment-condition combo, the parcel field, the code field and the four mode
        // radios.
        pnlClassificacaoCliente.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
        pnlMeioPagamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOMeioPagamento());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        // The user panel only displays a value: newAction fills in the logged user and
        // currentObjectToScreen fills in the lot's user.
        pnlUsuario.setReadOnly();

        pnlEventoCooperado.setBaseDAO(CoreDAOFactory.getInstance().getDAOEventoCooperado());
        // This is the only panel that registers the frame as an EntityChangedListener;
        // objectChanged and objectFindChanged also check that the source is this panel.
        pnlEventoCooperado.addEntityChangedListener(this);
        pnlEventoCooperado.setToolTipText("Evento Cooperado");

        pnlTerceiro.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlTerceiro.setToolTipText("Pessoa Terceiros");

        // Configures both autocomplete panels with their DAO, the property searched by text
        // (descricao for events, nome for persons) and the identificador property.
        pnlEventoCooperado.build(CoreDAOFactory.getInstance().getDAOEventoCooperado(), new String[]{"descricao"}, "identificador", 2);
        pnlTerceiro.build(DAOFactory.getInstance().getPessoaDAO(), new String[]{"nome"}, "identificador", 2);
        
        // Conditions are listed ordered by nome. The item listener runs cmbCondicoesPagamento on
        // each selection, which enables or fixes the parcel field and recomputes the average days.
        cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder[]{new BaseOrder("nome")}));
        cmbCondicoesPagamento.addItemListener(this);
        // The focus listener validates the parcel text when the field loses focus, while the caret
        // listener recomputes the average days on every caret move, so the read-only field follows
        // typing.
        txtParcelas.addFocusListener(this);
        // Leaving the code field is what adds an entry in one-by-one mode: focusLost routes this
        // field to findClientePorCodigo.
        txtCodigoClienteCooperado.addFocusListener(this);
        txtParcelas.addCaretListener(this);
        txtParcelas.setColuns(100);
        
        // All four radios share actionPerformed. Because it runs whenever either generation radio
        // is selected, clicking Cliente or Cooperado also re-runs
        // habilitarDesabilitarPainelTipoLancamento, which in title mode selects rdbCliente again.
        rdbCliente.addActionListener(this);
        rdbCooperado.addActionListener(this);
        rdbGerarLancamentoLote.addActionListener(this);
        rdbGerarLancamentoTitulo.addActionListener(this);
        
        // Cost centres are restricted to those whose company belongs to the same company group as
        // the logged company.
        cmbCentroResultContFin.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCentroResultadoContFin(), Arrays.asList(new BaseFilter[]{new BaseFilter("empresa.empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getGrupoEmpresa())}));
    }

    /**
     * Builds the three tabs: "Dados Gerais" with the lot header, event, repass data, payment
     * condition, the two entry-input panels and the entry table; "Títulos" with the entry titles
     * and repass titles; and "Outros" with the user panel.
     */
    private void initComponents() {

	contatoButtonGroup1 = new ContatoButtonGroup();
	contatoButtonGroup2 = new ContatoButtonGroup();
	contatoButtonGroup3 = new ContatoButtonGroup();
	contatoTabbedPane1 = new ContatoTabbedPane();
	contatoPanel3 = new ContatoPanel();
	pnlLancamentoLote = new ContatoPanel();
	contatoLabel2 = new ContatoLabel();
	txtCodigoClienteCooperado = new ContatoTextField();
	contatoLabel3 = new ContatoLabel();
	txtDataMovimento = new ContatoDateTextField();
	contatoLabel1 = new ContatoLabel();
	txtValorLancamento = new ContatoDoubleTextField();
	jLabel23 = new ContatoLabel();
	txtObservacaoIndividual = new ContatoTextField();
	txtObservacao = new ContatoTextField();
	jLabel22 = new ContatoLabel();
	chkRepasse = new ContatoCheckBox();
	pnlEventoCooperado = new AutoCompleteSearchEntityFrame();
	txtDataVencimento = new ContatoDateTextField();
	pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
	contatoPanel1 = new ContatoPanel();
	lblEspecie = new ContatoLabel();
	cmbCondicoesPagamento = new MentorComboBox();
	lblParcelas = new ContatoLabel();
	txtParcelas = new ContatoTextField();
	contatoLabel7 = new ContatoLabel();
	txtDiasMedios = new ContatoShortTextField();
	pnlCabecalho = new ContatoCabecalhoPadrao();
	lblDataVencimento = new ContatoLabel();
	contatoPanel9 = new ContatoPanel();
	contatoPanel10 = new ContatoPanel();
	lblDataVencRepasse2 = new ContatoLabel();
	txtDataEmissaoRepasse = new ContatoDateTextField();
	pnlTerceiro = new AutoCompleteSearchEntityFrame();
	lblDataVencRepasse1 = new ContatoLabel();
	txtDataVencRepasse = new ContatoDateTextField();
	lblMeioPagamentoRepasse = new ContatoLabel();
	cmbMeioPagamentoRepasse = new ContatoComboBox();
	btnRemoverLancamento = new ContatoButton();
	pnlLancamentoTitulo = new ContatoPanel();
	contatoLabel8 = new ContatoLabel();
	txtDataMovimentoTitulo = new ContatoDateTextField();
	contatoLabel9 = new ContatoLabel();
	txtValorJuros = new ContatoDoubleTextField();
	pnlMeioPagamento = new AutoCompleteSearchEntityFrame();
	pnlClassificacaoCliente = new AutoCompleteSearchEntityFrame();
	pnlPagamentoRecebimento = new ContatoPanel();
	rdbPagamento = new ContatoRadioButton();
	rdbRecebimento = new ContatoRadioButton();
	lblInicial = new ContatoLabel();
	txtDataEmissaoInicial = new ContatoDateTextField();
	txtDataEmissaoFinal = new ContatoDateTextField();
	lblFinal = new ContatoLabel();
	lblInicialBase = new ContatoLabel();
	txtDataVencimentoInicial = new ContatoDateTextField();
	txtDataVencimentoFinal = new ContatoDateTextField();
	lblFinalbase = new ContatoLabel();
	btnPesquisarTitulos = new ContatoButton();
	contatoPanel13 = new ContatoPanel();
	contatoPanel12 = new ContatoPanel();
	rdbGerarLancamentoTitulo = new ContatoRadioButton();
	rdbGerarLancamentoLote = new ContatoRadioButton();
	contatoPanel5 = new ContatoPanel();
	rdbCliente = new ContatoRadioButton();
	rdbCooperado = new ContatoRadioButton();
	contatoLabel5 = new ContatoLabel();
	txtValorTotalLote = new ContatoDoubleTextField();
	contatoLabel4 = new ContatoLabel();
	txtValorCalculado = new ContatoDoubleTextField();
	cmbCentroResultContFin = new MentorComboBox();
	contatoLabel6 = new ContatoLabel();
	jScrollPane4 = new JScrollPane();
	tblLancamentoCooperado = new ContatoTable();
	contatoPanel6 = new ContatoPanel();
	contatoPanel7 = new ContatoPanel();
	jScrollPane3 = new JScrollPane();
	tblTitulosLancamento = new ContatoTable();
	contatoPanel8 = new ContatoPanel();
	jScrollPane1 = new JScrollPane();
	tblTitulosRepasse = new ContatoTable();
	contatoPanel4 = new ContatoPanel();
	pnlUsuario = new AutoCompleteSearchEntityFrame();

	setLayout(new GridBagLayout());

	// Holds the inputs for one entry: movement date, value, individual observation and the client
	// or cooperado code whose focus loss adds the row.
	pnlLancamentoLote.setBorder(BorderFactory.createTitledBorder("Dados inviduais dos lançamentos:"));

	contatoLabel2.setText("C\u00f3digo Cliente/Cooperado");
	GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 9;
	gridBagConstraints1.gridy = 16;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
	pnlLancamentoLote.add(contatoLabel2, gridBagConstraints1);

	txtCodigoClienteCooperado.setMinimumSize(new Dimension(120, 25));
	txtCodigoClienteCooperado.setPreferredSize(new Dimension(120, 25));
	txtCodigoClienteCooperado.addFocusListener(new FocusAdapter() {
	    public void focusLost(FocusEvent evt) {
		txtCodigoClienteCooperadoFocusLost(evt);
	    }
	});
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 9;
	gridBagConstraints1.gridy = 17;
	gridBagConstraints1.gridwidth = 3;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoLote.add(txtCodigoClienteCooperado, gridBagConstraints1);

	contatoLabel3.setText("Data Movimento");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 16;
	gridBagConstraints1.gridwidth = 5;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	pnlLancamentoLote.add(contatoLabel3, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 17;
	gridBagConstraints1.gridwidth = 5;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoLote.add(txtDataMovimento, gridBagConstraints1);

	contatoLabel1.setText("Valor Lancamento");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 6;
	gridBagConstraints1.gridy = 16;
	gridBagConstraints1.gridwidth = 3;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	pnlLancamentoLote.add(contatoLabel1, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 6;
	gridBagConstraints1.gridy = 17;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoLote.add(txtValorLancamento, gridBagConstraints1);

	jLabel23.setText("Observação Individual do Lançamento");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 13;
	gridBagConstraints1.gridwidth = 10;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
	pnlLancamentoLote.add(jLabel23, gridBagConstraints1);

	txtObservacaoIndividual.setToolTipText("Observações do Título");
	txtObservacaoIndividual.setMinimumSize(new Dimension(608, 18));
	txtObservacaoIndividual.setPreferredSize(new Dimension(608, 18));
	txtObservacao.putClientProperty("ACCESS", 1);
	txtObservacao.setDocument(new FixedLengthDocument(300));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 14;
	gridBagConstraints1.gridwidth = 28;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoLote.add(txtObservacaoIndividual, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 22;
	gridBagConstraints1.gridwidth = 11;
	gridBagConstraints1.gridheight = 3;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	// The one-by-one panel sits at row 22 of the main tab; the title panel is placed at row 25,
	// and only one of them is visible at a time.
	contatoPanel3.add(pnlLancamentoLote, gridBagConstraints1);

	txtObservacao.setToolTipText("Observações do Título");
	txtObservacao.setMinimumSize(new Dimension(608, 18));
	txtObservacao.setPreferredSize(new Dimension(608, 18));
	txtObservacao.putClientProperty("ACCESS", 1);
	txtObservacao.setDocument(new FixedLengthDocument(300));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 14;
	gridBagConstraints1.gridwidth = 28;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	contatoPanel3.add(txtObservacao, gridBagConstraints1);

	jLabel22.setText("Observacoes");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 13;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
	contatoPanel3.add(jLabel22, gridBagConstraints1);

	chkRepasse.setText("Movimento de Repasse");
	// The user cannot tick this box; only the chosen event's repass flag sets it.
	chkRepasse.setReadOnly();
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 5;
	gridBagConstraints1.gridwidth = 10;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	contatoPanel3.add(chkRepasse, gridBagConstraints1);

	pnlEventoCooperado.setBorder(BorderFactory.createTitledBorder(""));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 3;
	gridBagConstraints1.gridwidth = 29;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	// The event lookup spans the tab width; choosing an event here triggers the repass and
	// historico updates through the EntityChangedListener callbacks.
	contatoPanel3.add(pnlEventoCooperado, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 19;
	gridBagConstraints1.gridy = 16;
	gridBagConstraints1.gridwidth = 7;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	contatoPanel3.add(txtDataVencimento, gridBagConstraints1);

	pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(600, 200));
	pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(600, 200));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 17;
	gridBagConstraints1.gridwidth = 12;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
	// The history panel holds either a standard history or free text; currentObjectToScreen and
	// screenToCurrentObject read and write both forms.
	contatoPanel3.add(pnlHistoricoPadraoFrame, gridBagConstraints1);

	lblEspecie.setText("Condi\u00e7\u00e3o Pagamento");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 12;
	gridBagConstraints1.gridwidth = 3;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	contatoPanel1.add(lblEspecie, gridBagConstraints1);

	cmbCondicoesPagamento.setMaximumSize(new Dimension(400, 20));
	cmbCondicoesPagamento.setMinimumSize(new Dimension(400, 20));
	cmbCondicoesPagamento.setPreferredSize(new Dimension(400, 20));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 13;
	gridBagConstraints1.gridwidth = 18;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	contatoPanel1.add(cmbCondicoesPagamento, gridBagConstraints1);

	lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 18;
	gridBagConstraints1.gridy = 12;
	gridBagConstraints1.gridwidth = 11;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
	contatoPanel1.add(lblParcelas, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 18;
	gridBagConstraints1.gridy = 13;
	gridBagConstraints1.gridwidth = 11;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
	contatoPanel1.add(txtParcelas, gridBagConstraints1);

	contatoLabel7.setText("Dias M\u00e9dios");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 29;
	gridBagConstraints1.gridy = 12;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
	contatoPanel1.add(contatoLabel7, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 29;
	gridBagConstraints1.gridy = 13;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 10.0;
	gridBagConstraints1.insets = new Insets(0, 4, 4, 0);
	contatoPanel1.add(txtDiasMedios, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 15;
	gridBagConstraints1.gridwidth = 19;
	gridBagConstraints1.gridheight = 2;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
	// Payment condition, parcels and average days sit together in contatoPanel1, driven by
	// itemStateChanged, caretUpdate and focusLost.
	contatoPanel3.add(contatoPanel1, gridBagConstraints1);

	pnlCabecalho.setMinimumSize(new Dimension(650, 39));
	pnlCabecalho.setPreferredSize(new Dimension(650, 39));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 0;
	gridBagConstraints1.gridwidth = 35;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	contatoPanel3.add(pnlCabecalho, gridBagConstraints1);

	lblDataVencimento.setText("Data Vencimento(N\u00e3o obrigat\u00f3rio - se informado substituir\u00e1 condi\u00e7\u00f5es de pagamento)");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 19;
	gridBagConstraints1.gridy = 15;
	gridBagConstraints1.gridwidth = 15;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	contatoPanel3.add(lblDataVencimento, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	contatoPanel3.add(contatoPanel9, gridBagConstraints1);

	lblDataVencRepasse2.setText("Data Emiss\u00e3o T\u00edtulo Repasse");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 15;
	gridBagConstraints1.gridy = 5;
	gridBagConstraints1.gridwidth = 10;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(6, 0, 0, 0);
	contatoPanel10.add(lblDataVencRepasse2, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 15;
	gridBagConstraints1.gridy = 6;
	gridBagConstraints1.gridwidth = 12;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	contatoPanel10.add(txtDataEmissaoRepasse, gridBagConstraints1);

	// The third-party lookup and the repass date and payment fields in contatoPanel10 are the
	// components that visiblePanels toggles.
	pnlTerceiro.setBorder(BorderFactory.createTitledBorder("Terceiros - Repasse"));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 5;
	gridBagConstraints1.gridwidth = 15;
	gridBagConstraints1.gridheight = 2;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	contatoPanel10.add(pnlTerceiro, gridBagConstraints1);

	lblDataVencRepasse1.setText("Data Vencimento T\u00edtulo Repasse (Opcional)");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 25;
	gridBagConstraints1.gridy = 5;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(6, 0, 0, 0);
	contatoPanel10.add(lblDataVencRepasse1, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 25;
	gridBagConstraints1.gridy = 6;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	contatoPanel10.add(txtDataVencRepasse, gridBagConstraints1);

	lblMeioPagamentoRepasse.setText("Meio Pagamento Repasse  - irá subsituir o meio pagamento do evento (Opcional)");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 26;
	gridBagConstraints1.gridy = 5;
	gridBagConstraints1.gridwidth = 11;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 50.0;
	gridBagConstraints1.insets = new Insets(3, 4, 0, 0);
	contatoPanel10.add(lblMeioPagamentoRepasse, gridBagConstraints1);

	cmbMeioPagamentoRepasse.setToolTipText("Tipo de Documento Financeiro");
	cmbMeioPagamentoRepasse.setMinimumSize(new Dimension(300, 20));
	cmbMeioPagamentoRepasse.setPreferredSize(new Dimension(300, 20));
	cmbMeioPagamentoRepasse.putClientProperty("ACCESS", 1);
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 26;
	gridBagConstraints1.gridy = 6;
	gridBagConstraints1.gridwidth = 13;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 50.0;
	gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
	contatoPanel10.add(cmbMeioPagamentoRepasse, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 6;
	gridBagConstraints1.gridwidth = 53;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	contatoPanel3.add(contatoPanel10, gridBagConstraints1);

	// The remove button deletes the selected entry rows and recomputes the running sum through
	// excluirLancamentos.
	btnRemoverLancamento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
	btnRemoverLancamento.setText("Remover");
	btnRemoverLancamento.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnRemoverLancamentoActionPerformed(evt);
	    }
	});
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 26;
	contatoPanel3.add(btnRemoverLancamento, gridBagConstraints1);

	// Inputs for title-based generation: movement date and interest rate for the new entries, plus
	// the filters used by findTitulos and the client classification that each title's client must
	// match.
	pnlLancamentoTitulo.setBorder(BorderFactory.createTitledBorder("Dados inviduais dos lançamentos sobre títulos vencidos"));
	contatoLabel8.setText("Data Movimento");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 14;
	gridBagConstraints1.gridwidth = 5;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	pnlLancamentoTitulo.add(contatoLabel8, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 15;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoTitulo.add(txtDataMovimentoTitulo, gridBagConstraints1);

	contatoLabel9.setText("Valor Juros");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 1;
	gridBagConstraints1.gridy = 14;
	gridBagConstraints1.gridwidth = 3;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	pnlLancamentoTitulo.add(contatoLabel9, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 1;
	gridBagConstraints1.gridy = 15;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoTitulo.add(txtValorJuros, gridBagConstraints1);

	pnlMeioPagamento.setBorder(BorderFactory.createTitledBorder(""));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 17;
	gridBagConstraints1.gridwidth = 29;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	pnlLancamentoTitulo.add(pnlMeioPagamento, gridBagConstraints1);

	pnlClassificacaoCliente.setBorder(BorderFactory.createTitledBorder(""));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 18;
	gridBagConstraints1.gridwidth = 29;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	pnlLancamentoTitulo.add(pnlClassificacaoCliente, gridBagConstraints1);

	pnlPagamentoRecebimento.setBorder(BorderFactory.createTitledBorder("Pagamento/Recebimento"));
	pnlPagamentoRecebimento.setMinimumSize(new Dimension(255, 50));
	pnlPagamentoRecebimento.setPreferredSize(new Dimension(255, 50));
	contatoButtonGroup2.add(rdbPagamento);
	rdbPagamento.setText("Pagamento");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
	pnlPagamentoRecebimento.add(rdbPagamento, gridBagConstraints1);

	contatoButtonGroup2.add(rdbRecebimento);
	rdbRecebimento.setText("Recebimento");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
	pnlPagamentoRecebimento.add(rdbRecebimento, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.gridwidth = 3;
	gridBagConstraints1.gridheight = 2;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
	pnlLancamentoTitulo.add(pnlPagamentoRecebimento, gridBagConstraints1);

	lblInicial.setText("Emiss\u00e3o Inicial:");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 3;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
	pnlLancamentoTitulo.add(lblInicial, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 3;
	gridBagConstraints1.gridy = 21;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoTitulo.add(txtDataEmissaoInicial, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 4;
	gridBagConstraints1.gridy = 21;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoTitulo.add(txtDataEmissaoFinal, gridBagConstraints1);

	lblFinal.setText("Emiss\u00e3o Final:");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 4;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
	pnlLancamentoTitulo.add(lblFinal, gridBagConstraints1);

	lblInicialBase.setText("Vencimento Inicial:");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 5;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
	pnlLancamentoTitulo.add(lblInicialBase, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 5;
	gridBagConstraints1.gridy = 21;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoTitulo.add(txtDataVencimentoInicial, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 6;
	gridBagConstraints1.gridy = 21;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 0.1;
	gridBagConstraints1.weighty = 0.1;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	pnlLancamentoTitulo.add(txtDataVencimentoFinal, gridBagConstraints1);

	lblFinalbase.setText("Vencimento Final:");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 6;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
	pnlLancamentoTitulo.add(lblFinalbase, gridBagConstraints1);

	// The search button runs pesquisarTitulos, which validates all filters before querying.
	btnPesquisarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
	btnPesquisarTitulos.setText("Pesquisar");
	btnPesquisarTitulos.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		btnPesquisarTitulosActionPerformed(evt);
	    }
	});
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 7;
	gridBagConstraints1.gridy = 21;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
	pnlLancamentoTitulo.add(btnPesquisarTitulos, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 25;
	gridBagConstraints1.gridwidth = 11;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	contatoPanel3.add(pnlLancamentoTitulo, gridBagConstraints1);

	contatoPanel12.setBorder(BorderFactory.createTitledBorder("Gerar Lan\u00e7amentos:"));
	contatoPanel12.setMinimumSize(new Dimension(450, 70));
	contatoPanel12.setPreferredSize(new Dimension(450, 70));
	// Generation-mode radios; newAction selects the one-by-one option, and any click on either
	// radio triggers actionPerformed.
	contatoButtonGroup3.add(rdbGerarLancamentoTitulo);
	rdbGerarLancamentoTitulo.setText("Gerar lan\u00e7amentos pesquisando saldo de t\u00edtulos vencidos");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 2;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	contatoPanel12.add(rdbGerarLancamentoTitulo, gridBagConstraints1);

	contatoButtonGroup3.add(rdbGerarLancamentoLote);
	rdbGerarLancamentoLote.setText("Gerar lan\u00e7amentos por lote (informado um a um)");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	contatoPanel12.add(rdbGerarLancamentoLote, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 19;
	gridBagConstraints1.gridwidth = 2;
	gridBagConstraints1.gridheight = 2;
	contatoPanel13.add(contatoPanel12, gridBagConstraints1);

	contatoPanel5.setBorder(BorderFactory.createTitledBorder("Tipo de Lan\u00e7amento por:"));
	contatoPanel5.setMinimumSize(new Dimension(250, 50));
	contatoPanel5.setPreferredSize(new Dimension(250, 50));
	contatoButtonGroup1.add(rdbCliente);
	rdbCliente.setText("Cliente");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 1;
	gridBagConstraints1.gridy = 1;
	contatoPanel5.add(rdbCliente, gridBagConstraints1);

	contatoButtonGroup1.add(rdbCooperado);
	rdbCooperado.setText("Cooperado");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	contatoPanel5.add(rdbCooperado, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 2;
	gridBagConstraints1.gridy = 19;
	gridBagConstraints1.gridheight = 2;
	contatoPanel13.add(contatoPanel5, gridBagConstraints1);

	// Typed lot total and the read-only calculated sum sit side by side so the user can compare
	// them before saving.
	contatoLabel5.setText("Valor Total Lote:");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 7;
	gridBagConstraints1.gridy = 19;
	gridBagConstraints1.gridwidth = 3;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	contatoPanel13.add(contatoLabel5, gridBagConstraints1);

	txtValorTotalLote.setMinimumSize(new Dimension(120, 25));
	txtValorTotalLote.setPreferredSize(new Dimension(120, 25));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 7;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	contatoPanel13.add(txtValorTotalLote, gridBagConstraints1);

	contatoLabel4.setText("Centro Resultado");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 9;
	gridBagConstraints1.gridy = 19;
	gridBagConstraints1.gridwidth = 3;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	contatoPanel13.add(contatoLabel4, gridBagConstraints1);

	txtValorCalculado.setMinimumSize(new Dimension(120, 25));
	txtValorCalculado.setPreferredSize(new Dimension(120, 25));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 8;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	contatoPanel13.add(txtValorCalculado, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 9;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
	// The cost centre combo is required when saving and is filled in afterShow, filtered by the
	// logged company group.
	contatoPanel13.add(cmbCentroResultContFin, gridBagConstraints1);

	contatoLabel6.setText("Valor Calculado:");
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 8;
	gridBagConstraints1.gridy = 19;
	gridBagConstraints1.gridwidth = 3;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	contatoPanel13.add(contatoLabel6, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 20;
	gridBagConstraints1.gridwidth = 26;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	contatoPanel3.add(contatoPanel13, gridBagConstraints1);

	jScrollPane4.setMinimumSize(new Dimension(852, 500));
	jScrollPane4.setPreferredSize(new Dimension(852, 500));
	// Placeholder 4x4 model; initTable, run later in the constructor, installs the real entry
	// model and column model.
	tblLancamentoCooperado.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
	tblLancamentoCooperado.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent evt) {
		tblLancamentoCooperadoMouseClicked(evt);
	    }
	});

	jScrollPane4.setViewportView(tblLancamentoCooperado);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 27;
	gridBagConstraints1.gridwidth = 52;
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 0.1;
	gridBagConstraints1.weighty = 0.1;
	contatoPanel3.add(jScrollPane4, gridBagConstraints1);

	contatoTabbedPane1.addTab("Dados Gerais", contatoPanel3);

	contatoPanel7.setBorder(BorderFactory.createTitledBorder(null, "T\u00edtulos dos Lan\u00e7amentos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(51, 153, 255)));

	jScrollPane3.setMinimumSize(new Dimension(452, 182));
	jScrollPane3.setPreferredSize(new Dimension(452, 182));
	// Placeholder model, replaced in initTable by the titles model shared with the repass table.
	tblTitulosLancamento.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
	tblTitulosLancamento.setMinimumSize(new Dimension(10, 10));
	tblTitulosLancamento.setPreferredScrollableViewportSize(new Dimension(450, 200));
	tblTitulosLancamento.setPreferredSize(new Dimension(10, 100));
	jScrollPane3.setViewportView(tblTitulosLancamento);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 8;
	gridBagConstraints1.gridwidth = 29;
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
	contatoPanel7.add(jScrollPane3, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(6, 0, 0, 0);
	contatoPanel6.add(contatoPanel7, gridBagConstraints1);

	contatoPanel8.setBorder(BorderFactory.createTitledBorder(null, "T\u00edtulos de Repasse", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(51, 153, 255)));

	jScrollPane1.setMinimumSize(new Dimension(452, 182));
	jScrollPane1.setPreferredSize(new Dimension(452, 182));
	// Placeholder model, replaced in initTable by the same titles model type as the entry titles
	// table.
	tblTitulosRepasse.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
	tblTitulosRepasse.setMinimumSize(new Dimension(10, 10));
	tblTitulosRepasse.setPreferredScrollableViewportSize(new Dimension(450, 200));
	tblTitulosRepasse.setPreferredSize(new Dimension(10, 100));
	jScrollPane1.setViewportView(tblTitulosRepasse);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 2;
	gridBagConstraints1.gridwidth = 29;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
	contatoPanel8.add(jScrollPane1, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	contatoPanel6.add(contatoPanel8, gridBagConstraints1);

	contatoTabbedPane1.addTab("Títulos", contatoPanel6);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	gridBagConstraints1.gridwidth = 29;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
	contatoPanel4.add(pnlUsuario, gridBagConstraints1);

	contatoTabbedPane1.addTab("Outros", contatoPanel4);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	// The tabbed pane is the only direct child of the frame and fills it in both directions.
	add(contatoTabbedPane1, gridBagConstraints1);

    }

    private void txtCodigoClienteCooperadoFocusLost(FocusEvent evt) {
    }

    /**
     * Delegates to excluirLancamentos, which also refreshes the calculated sum.
     */
    private void btnRemoverLancamentoActionPerformed(ActionEvent evt) {
	excluirLancamentos();
    }

    /**
     * Delegates to pesquisarTitulos, which runs validation, search and entry creation in one step.
     */
    private void btnPesquisarTitulosActionPerformed(ActionEvent evt) {
	pesquisarTitulos();
    }

    private void tblLancamentoCooperadoMouseClicked(MouseEvent evt) {
    }
    
    /**
     * Loads a saved lot onto the screen. The calculated total is not read from the lot but rebuilt
     * by summing the entries' operation values. Nothing happens when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
	if (currentObject != null) {
	    LoteLancamentoEventoCooperado vo = (LoteLancamentoEventoCooperado) currentObject;
	    pnlCabecalho.setIdentificador(vo.getIdentificador());
	    pnlCabecalho.setEmpresa(vo.getEmpresa());
	    pnlCabecalho.setDataCadastro(vo.getDataCadastro());
	    // Kept in a field because no component shows it, yet it has to go back onto the lot and
	    // its entries on save.
	    dataAtualizacao = vo.getDataAtualizacao();
	    pnlEventoCooperado.setCurrentObject(vo.getEventoCooperado());
	    pnlEventoCooperado.currentObjectToScreen();
	    pnlTerceiro.setCurrentObject(vo.getPessoaTerceiros());
	    pnlTerceiro.currentObjectToScreen();
	    tblTitulosRepasse.addRows(vo.getTitulosRepasse(), false);
	    txtValorTotalLote.setDouble(vo.getValorTotal());
	    txtObservacao.setText(vo.getObservacao());
	    cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
	    txtParcelas.setText(vo.getParcelas());
	    // A standard history takes precedence; the free-text history is shown only when the lot
	    // has no standard history.
	    if (vo.getHistoricoPadrao() != null) {
		pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
	    } else {
		pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
	    }
	    // Inverse of screenToCurrentObject: tipoLancamento 1 selects Cliente, while 0 or null
	    // selects Cooperado.
	    if (vo.getTipoLancamento() != null && vo.getTipoLancamento().equals((short) 1)) {
		rdbCliente.setSelected(true);
	    } else {
		rdbCooperado.setSelected(true);
	    }
	    txtDataVencRepasse.setCurrentDate(vo.getDataVencimentoRepasse());
	    cmbMeioPagamentoRepasse.setSelectedItem(vo.getMeioPagamentoRepasse());
	    txtDataVencimento.setCurrentDate(vo.getDataVencimento());
	    pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
	    tblLancamentoCooperado.addRows(vo.getLancamentosCooperado(), false);
	    txtDataEmissaoRepasse.setCurrentDate(vo.getDataEmissaoRepasse());
	    // Cleared first because the loop appends each entry's titles, so loading a second lot does
	    // not mix in the titles of the first.
	    tblTitulosLancamento.clearTable();
	    // Example: entries valued 100.0 and 50.5 give 150.5 in the calculated field, independent
	    // of the stored lot total.
	    Double valor = 0.0;
	    for (LancamentoEventoCooperado l : vo.getLancamentosCooperado()) {
		tblTitulosLancamento.addRows(l.getTitulos(), true);
		valor = valor + l.getValorOperacao();
	    }
	    txtValorCalculado.setDouble(valor);
	    cmbCentroResultContFin.setSelectedItem(vo.getCentroResultadoContFin());
	}
    }

    @Override
    public void screenToCurrentObject() {
	// A new lot object is built on every call instead of editing currentObject, and it is stored
	// into currentObject only at the end.
	LoteLancamentoEventoCooperado vo = new LoteLancamentoEventoCooperado();
	// A null or non-positive header id leaves the identifier unset, so an unsaved lot keeps no id.
	if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
	    vo.setIdentificador(pnlCabecalho.getIdentificador());
	}
	vo.setDataCadastro(pnlCabecalho.getDataCadastro());
	vo.setEmpresa(pnlCabecalho.getEmpresa());
	vo.setDataAtualizacao(dataAtualizacao);
	vo.setEventoCooperado((EventoCooperado) pnlEventoCooperado.getCurrentObject());
	vo.setPessoaTerceiros((Pessoa) pnlTerceiro.getCurrentObject());
	vo.setDataVencimentoRepasse(txtDataVencRepasse.getCurrentDate());
	vo.setTitulosRepasse(tblTitulosRepasse.getObjects());
	// Each repass title gets a reference back to the lot it belongs to.
	for (Titulo t : vo.getTitulosRepasse()) {
	    t.setLoteLancamentoCooperado(vo);
	}
	vo.setValorTotal(txtValorTotalLote.getDouble());
	vo.setObservacao(txtObservacao.getText());
	vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
	vo.setParcelas(txtParcelas.getText());
	vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
	vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
	// Cooperado is stored as 0 and anything else as 1, which matches the test in
	// currentObjectToScreen.
	vo.setTipoLancamento(rdbCooperado.isSelected() ? (short) 0 : (short) 1);
	vo.setMeioPagamentoRepasse((MeioPagamento) cmbMeioPagamentoRepasse.getSelectedItem());
	vo.setDataEmissaoRepasse(txtDataEmissaoRepasse.getCurrentDate());
	vo.setDataVencimento(txtDataVencimento.getCurrentDate());
	vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
	vo.setLancamentosCooperado(tblLancamentoCooperado.getObjects());
	// Each entry gets a back-reference to this lot before the lot-level data is copied onto it.
	vo.getLancamentosCooperado().forEach((item) -> {
	    item.setLoteLancamentoCooperado(vo);
	});
	// Must run after all lot fields above are set, because it copies them from vo onto each entry;
	// the cost centre, set just after, is not among the copied fields.
	atualizarLancamentosCooperado(vo.getLancamentosCooperado(), vo);
	vo.setCentroResultadoContFin((CentroResultadoContFin) cmbCentroResultContFin.getSelectedItem());
	currentObject = vo;
    }

    /**
     * Supplies the DAO for lot entities to the base panel.
     */
    @Override
    public CoreBaseDAO getDAO() {
	return CoreDAOFactory.getInstance().getDAOLoteLancamentoEventoCooperado();
    }

    /**
     * Focus starts on the event lookup because the event is the first required field and drives
     * the repass fields.
     */
    @Override
    public void getFirstFocus() {
	pnlEventoCooperado.requestFocus();
    }

    /**
     * Validates the lot built by screenToCurrentObject in a fixed order. On the first failure it
     * shows a message, focuses the related field and returns false, so later checks are skipped.
     */
    @Override
    public boolean isValidBeforeSave() {
	boolean retValue = true;
	LoteLancamentoEventoCooperado vo = (LoteLancamentoEventoCooperado) currentObject;
	retValue = TextValidation.validateRequired(vo.getEventoCooperado());
	if (!retValue) {
	    DialogsHelper.showError("Primeiro, informe um Evento para o Cooperado");
	    pnlEventoCooperado.requestFocus();
	    return false;
	}
	// verifico se é movimento de Repasse...
	if (vo.getEventoCooperado().getRepasse().equals((short) 1)) {
	    // For an event with repasse equal to 1, the third party and the repass issue date become
	    // required.
	    retValue = TextValidation.validateRequired(vo.getPessoaTerceiros());
	    if (!retValue) {
		DialogsHelper.showError("Para Movimentações de Repasse, deve ser informado a Terceira Pessoa Envolvida.");
		pnlTerceiro.requestFocus();
		return false;
	    }
	    retValue = TextValidation.validateRequired(vo.getDataEmissaoRepasse());
	    if (!retValue) {
		DialogsHelper.showError("Para Movimentações de Repasse, deve ser informado a data de emissão do título de repasse.");
		txtDataEmissaoRepasse.requestFocus();
		return false;
	    }
	}
	// A missing total and a total of exactly 0 are rejected with the same message.
	retValue = TextValidation.validateRequired(vo.getValorTotal());
	if (!retValue || vo.getValorTotal() == 0) {
	    DialogsHelper.showError("Primeiro, informe o Valor total do lote!");
	    txtValorLancamento.requestFocus();
	    return false;
	}
	// A lot with no entries cannot be saved.
	if (!ToolMethods.isWithData(vo.getLancamentosCooperado())) {
	    DialogsHelper.showError("Primeiro, informe os lançamentos a serem gerados!");
	    txtDataMovimento.requestFocus();
	    return false;
	}
	// Example: entries 0.1 and 0.2 sum to 0.30000000000000004 in double arithmetic, so both sides
	// go through arrredondarNumero with 2 places before isEquals compares them to a typed total of
	// 0.30.
	Double valorLancamentos = 0.0;
	for (LancamentoEventoCooperado l : vo.getLancamentosCooperado()) {
	    valorLancamentos = valorLancamentos + l.getValorOperacao();
	}
	Double valorTotalLote = txtValorTotalLote.getDouble();
	valorLancamentos = ToolFormatter.arrredondarNumero(valorLancamentos, 2);
	valorTotalLote = ToolFormatter.arrredondarNumero(valorTotalLote, 2);
	if (!isEquals(valorLancamentos, valorTotalLote)) {
	    DialogsHelper.showError("O valor dos lançamentos gerados não está igual ao valor total do lote informado!");
	    return false;
	}
	// Parcel text is required only when the selected condition has condMutante equal to 1.
	if (vo.getCondicoesPagamento() != null && vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante().equals((short) 1)) {
	    retValue = TextValidation.validateRequired(txtParcelas.getText());
	    if (!retValue) {
		DialogsHelper.showError("Informe o número de parcelas!");
		txtParcelas.requestFocus();
		return false;
	    }
	}
	// The cost centre is the last requirement checked.
	if (ToolMethods.isNull(vo.getCentroResultadoContFin())) {
	    DialogsHelper.showError("Informe o Centro de Resultado!");
	    cmbCentroResultContFin.requestFocus();
	    return false;
	}
	return true;
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
	// Passes the lot together with the financial and accounting options to the core service
	// operation salvarLoteLancamentoCooperado. The returned object replaces currentObject, so the
	// screen continues with the saved version.
	CoreRequestContext request = new CoreRequestContext();
	request.setAttribute("vo", currentObject);
	request.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
	request.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());	
	currentObject = CoreServiceFactory.getCoreServiceFolhaLeite().execute(request, "salvarLoteLancamentoCooperado");
    }
    
    /**
     * Selecting an event refreshes the repass visibility and pulls in the event's standard
     * history.
     */
    @Override
    public void objectChanged(Object change, Object source) {
	if (source.equals(pnlEventoCooperado)) {
	    verificarMovimentoRepasse();
	    findHistoricoPadrao();
	}
    }

    /**
     * Same reaction as objectChanged when the event comes from a search instead of direct
     * selection.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
	if (source.equals(pnlEventoCooperado)) {
	    verificarMovimentoRepasse();
	    findHistoricoPadrao();
	}
    }

    /**
     * Shows the repass fields and ticks chkRepasse when the event has repasse equal to 1, and
     * hides and unticks them otherwise. With no event selected, the current state is left as it
     * is.
     */
    private void verificarMovimentoRepasse() {
	if (pnlEventoCooperado.getCurrentObject() != null) {
	    EventoCooperado evt = (EventoCooperado) pnlEventoCooperado.getCurrentObject();
	    if (evt.getRepasse().equals((short) 1)) {
		chkRepasse.setSelected(true);
		visiblePanels(true);
	    } else {
		chkRepasse.setSelected(false);
		visiblePanels(false);
	    }
	}
    }

    /**
     * Toggles only the repass inputs and their labels; the constructor calls it with false so a
     * new screen starts without them.
     */
    private void visiblePanels(boolean visible){
	pnlTerceiro.setVisible(visible);
	txtDataVencRepasse.setVisible(visible);
	lblDataVencRepasse1.setVisible(visible);
	txtDataEmissaoRepasse.setVisible(visible);
	lblDataVencRepasse2.setVisible(visible);
	cmbMeioPagamentoRepasse.setVisible(visible);
	lblMeioPagamentoRepasse.setVisible(visible);
    }
    
    @Override
    public void newAction() throws ExceptionService {
	// The base behaviour runs first, so the defaults set below are applied after it.
	super.newAction();
	txtDataMovimento.setCurrentDate(new Date());
	// Disables the parcel field and clears its text until a condition is chosen.
	enableDisableCondMutante(false, null);
	rdbCooperado.setSelected(true);
	// Index -1 leaves the repass payment means unselected, since it is optional.
	cmbMeioPagamentoRepasse.setSelectedIndex(-1);
	pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
	// setSelected does not fire an ActionEvent, so habilitarDesabilitarPainelTipoLancamento is
	// called explicitly to show the one-by-one panel and clear the title filters.
	rdbGerarLancamentoLote.setSelected(true); // por padrão já inicia a tela, marcando pra gerar o lançamento por lote. (poderá marcar titulo se quiser.)
	habilitarDesabilitarPainelTipoLancamento();
	// Receivables are the default title type for the title search.
	rdbRecebimento.setSelected(true);
    }
    
    /**
     * Installs the real models: the entry table gets the entry models, and both title tables get
     * the same titles models with editable rows and the same right-click handler.
     */
    private void initTable() {
	tblLancamentoCooperado.setModel(new LancEvtCooperadoTableModel(null));
	tblLancamentoCooperado.setColumnModel(new LancEvtCooperadoColumnModel());
	tblLancamentoCooperado.setDontController();

	tblTitulosRepasse.setModel(new TitulosEventosCooperadosTableModel(new ArrayList<Titulo>()));
	tblTitulosRepasse.setColumnModel(new TitulosEventosCooperadosColumnModel());
	tblTitulosRepasse.setAutoKeyEventListener(true);
	tblTitulosRepasse.setReadWrite();
	tblTitulosRepasse.setDontController();

	tblTitulosRepasse.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		// Button 3 is the right mouse button; the menu is offered only while a lot is loaded.
		if (evt.getButton() == 3 && currentObject != null) {
		    tblTitulosMouseClickedAct(evt);
		}
	    }

	    private void tblTitulosMouseClickedAct(MouseEvent evt) {
		int currentState = getCurrentState();
		// In states 1 and 2 of getCurrentState the user is told to save first and no menu appears;
		// in any other state the write-off menu is shown.
		if (currentState == 1 || currentState == 2) {
		    DialogsHelper.showInfo("Primeiro, salve o Lançamento.");
		} else {
		    baixarTituloMouseAction(evt);
		}
	    }
	});

	tblTitulosLancamento.setModel(new TitulosEventosCooperadosTableModel(new ArrayList<Titulo>()));
	tblTitulosLancamento.setColumnModel(new TitulosEventosCooperadosColumnModel());
	tblTitulosLancamento.setAutoKeyEventListener(true);
	tblTitulosLancamento.setReadWrite();
	tblTitulosLancamento.setDontController();

	// Same right-click handling as the repass table, so a write-off can start from either table.
	tblTitulosLancamento.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent evt) {
		if (evt.getButton() == 3 && currentObject != null) {
		    tblTitulosMouseClickedAct(evt);
		}
	    }

	    private void tblTitulosMouseClickedAct(MouseEvent evt) {
		int currentState = getCurrentState();
		if (currentState == 1 || currentState == 2) {
		    DialogsHelper.showInfo("Primeiro, salve o Lançamento.");
		} else {
		    baixarTituloMouseAction(evt);
		}
	    }
	});
    }

    private void baixarTituloMouseAction(MouseEvent event) {
	// Remembers the clicked table so that baixaTitulo reads the selection from the same table that
	// was right-clicked.
	tblTitulosBaixa = (ContatoTable) event.getSource();
	JPopupMenu j = new JPopupMenu();

	// A one-item popup whose action calls baixaTitulo when chosen.
	JMenuItem jm = new JMenuItem("Baixar Titulo");
	jm.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		baixaTitulo();
	    }
	});

	j.add(jm);

	j.show(tblTitulosRepasse, event.getX(), event.getY());
    }

    /**
     * Only a single selected title of the clicked table is accepted. The title is handed to the
     * write-off screen after navigating to it in state 2.
     */
    private void baixaTitulo() {
	// Zero selected rows and several selected rows both get the same message; only exactly one
	// title goes on.
	if (tblTitulosBaixa.getSelectedObjects().size() != 1) {
	    DialogsHelper.showInfo("Selecione apenas um Titulo por Baixa.");
	    return;
	} else {
	    Titulo titulo = (Titulo) tblTitulosBaixa.getSelectedObject();

	    LinkClass l = new LinkClass(BaixaTituloFrame.class);
	    l.setState(2);
	    MenuDispatcher.gotToResource(l);
	    // This assumes that after navigation the main body holds a BaixaTituloFrame. Any failure
	    // while passing the title is logged and an error message is shown.
	    Component comp = MainFrame.getInstance().getBodyPanel().getContent();
	    try {
		((BaixaTituloFrame) comp).exibirTitulos(titulo);
	    } catch (Exception ex) {
		// The failure is logged at SEVERE level, and the user sees a generic error while this
		// frame stays open.
		Logger.getLogger(LoteLancamentoEventoCooperadoFrame.class.getName()).log(Level.SEVERE, null, ex);
		DialogsHelper.showError("Erro ao carregar o Título para baixa.");
	    }
	}
    }

    /**
     * Fills the three combos that depend on registered data. Any lookup failure, or an empty list
     * of payment means, becomes a FrameDependenceException, so the frame cannot be used without
     * them.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
	List list;

	//update no combobox de condições de pagamento
	try {
	    // Reloads payment conditions. A missing-data error becomes an exception that links to
	    // another frame with a text asking to register conditions first.
	    cmbCondicoesPagamento.updateComboBox();
	    list = null;
	} catch (ExceptionService e) {
	    logger.error(e.getMessage(), e);
	    throw new FrameDependenceException("Erro ao pesquisar as Espécies." + e.getMessage());
	} catch (ExceptionNotFound ex) {
	    logger.error(ex.getMessage(), ex);
	    throw new FrameDependenceException(new LinkClass(
		    EspecieFrame.class)
		    .setTexto("Primeiro, cadastre as Condições de Pagamento!"));
	}

	//update no combo box de meio de pagamento
	try {
	    // Loads every payment means for the repass combo.
	    list = (List<MeioPagamento>) Service.simpleFindAll(DAOFactory
		    .getInstance().getDAOMeioPagamento());
	} catch (ExceptionService e) {
	    logger.error(e.getMessage(), e);
	    throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
	}

	// A null or empty list means no payment means is registered, which stops the frame with a link
	// to the payment means frame.
	if (list != null && !list.isEmpty()) {
	    DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
	    cmbMeioPagamentoRepasse.setModel(model);
	    // Index -1 leaves the repass payment means empty after the combo is refilled.
	    cmbMeioPagamentoRepasse.setSelectedIndex(-1);
	} else {
	    throw new FrameDependenceException(new LinkClass(
		    MeioPagamentoFrame.class)
		    .setTexto("Primeiro cadastre os Meios de Pagamento."));
	}

	// Update combo box do centro de resultado.
	try {
	    // Reloads cost centres using the company-group filter set in initPanels; both a lookup
	    // error and an empty result stop the frame.
	    cmbCentroResultContFin.updateComboBox();
	} catch (ExceptionService ex) {
	    logger.error(ex.getCause(), ex);
	    throw new FrameDependenceException("Erro ao pesquisar os tipos de Centro Resultdado Contábil Financeiro. Entre em contato com o suporte técnico.");
	} catch (ExceptionNotFound ex) {
	    logger.error(ex.getCause(), ex);
	    throw new FrameDependenceException("Nenhum Centro Resultdado Contábil Financeiro encontrado. Entre em contato com o suporte técnico.");
	}
    }

    /**
     * getStateChange is not checked, so a selection change that fires both a DESELECTED and a
     * SELECTED event runs the update twice, each time with the currently selected item.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
	if (e.getSource().equals(cmbCondicoesPagamento)) {
	    cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
	}
    }

    /**
     * A condition with condMutante equal to 1 makes the parcel field editable; any other
     * condition, including null, disables it. In both cases the average days are recomputed
     * afterwards.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
	if (cp != null && cp.getCondMutante() != null && cp.getCondMutante().shortValue() == (short) 1) {
	    //condição mutante
	    enableDisableCondMutante(true, cp);
	} else {
	    enableDisableCondMutante(false, cp);
	}
	calcularNrDiasMedios();
    }

    /**
     * Example: with condMutante 1 and mutanteFixa 1 the field is first enabled, then disabled
     * again and filled with the condition's fixed parcels. Without mutanteFixa 1 the parcel text
     * is cleared, so changing the condition discards parcels typed earlier.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
	txtParcelas.setEnabled(b);
	lblParcelas.setEnabled(b);
	if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa().shortValue() == (short) 1) {
	    txtParcelas.setEnabled(false);
	    txtParcelas.setText(cp.getParcelasMutante());
	} else {
	    txtParcelas.clear();
	}
    }

    @Override
    public void focusGained(FocusEvent e) { }

    /**
     * Parcel text is validated only when it is not blank. Leaving the code field looks up the
     * client or cooperado and may add an entry.
     */
    @Override
    public void focusLost(FocusEvent e) {
	if (e.getSource().equals(txtParcelas)) {
	    if (txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0) {
		verificarParcelasInformadas(txtParcelas.getText());
	    }
	} else if (e.getSource().equals(txtCodigoClienteCooperado)) {
	    findClientePorCodigo();
	}
    }

    /**
     * Asks the payment-condition helper whether the parcel text fits the condition's average-day
     * limit. On failure the text is cleared, an error is shown and focus returns to the field.
     */
    private void verificarParcelasInformadas(String text) {
	CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
	boolean ret = Context.get(HelperCondicoesPagamento.class).validaNrDiasMedios(cp, text);
	if (!ret) {
	    txtParcelas.clear();
	    DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
	    txtParcelas.requestFocus();
	}
    }

    /**
     * Returns without touching the field when no condition is selected. Otherwise the helper's int
     * result is narrowed to short, which keeps only the low 16 bits, so a value above 32767 would
     * show as negative.
     */
    private void calcularNrDiasMedios() {
	String text = txtParcelas.getText();
	CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
	if (cond == null) {
	    return;
	}

	int ret = Context.get(HelperCondicoesPagamento.class).calcularNrDiasMedios(cond, text);
	txtDiasMedios.setShort((short) ret);
    }

    /**
     * Runs on every caret change of the parcel field, including each keystroke, so the average
     * days stay current while typing.
     */
    @Override
    public void caretUpdate(CaretEvent e) {
	if (e.getSource().equals(txtParcelas)) {
	    calcularNrDiasMedios();
	}
    }

    /**
     * Adds nothing beyond the base panel's clearing.
     */
    @Override
    public void clearScreen() {
	super.clearScreen();
    }

    /**
     * The event's standard history replaces the current one only when the event has one; otherwise
     * the history already entered stays.
     */
    private void findHistoricoPadrao() {
	if (pnlEventoCooperado.getCurrentObject() != null) {
	    EventoCooperado ev = (EventoCooperado) pnlEventoCooperado.getCurrentObject();
	    if (ev.getHistoricoPadrao() != null) {
		pnlHistoricoPadraoFrame.setHistorico(ev.getHistoricoPadrao(), true);
	    }
	}
    }

    /**
     * Shared by the four radios. As long as a generation mode is selected, any of them re-applies
     * the panel visibility for that mode.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
	if (rdbGerarLancamentoLote.isSelected() || rdbGerarLancamentoTitulo.isSelected()) {
	    habilitarDesabilitarPainelTipoLancamento();
	}
    }

    /**
     * Adds one entry from the typed code. A movement date is required first, and a blank code does
     * nothing. The radio decides whether cooperados or clients are searched; a match adds a row
     * and clears the inputs, and a miss shows an error. Any non-blank code is cleared afterwards.
     */
    private void findClientePorCodigo() {
	if (txtDataMovimento.getCurrentDate() == null) {
	    DialogsHelper.showError("Primeiro, informe a data do movimento");
	    return;
	}

	String codigo = txtCodigoClienteCooperado.getText().trim();
	if (ToolMethods.isStrWithData(codigo)) {
	    if (rdbCooperado.isSelected()) {
		ServiceCooperado serviceCooperado = ConfApplicationContext.getBean(ServiceCooperado.class);
		Cooperado c = serviceCooperado.findCooperadoPorCodigo(codigo);
		if (c != null) {
		    criarLancamentoEventoCooperado(c);
		    clearDadosLancamentoIndividual();
		} else {
		    DialogsHelper.showError("Nenhum cooperado encontrado com o código: " + codigo);
		}
	    } else {
		ServiceCliente serviceCliente = ConfApplicationContext.getBean(ServiceCliente.class);
		Cliente c = serviceCliente.findClienteByCodCliente(codigo);
		if (c != null) {
		    criarLancamentoEventoCliente(c);
		    clearDadosLancamentoIndividual();
		} else {
		    DialogsHelper.showError("Nenhum cliente encontrado com o código: " + codigo);
		}
	    }
	    txtCodigoClienteCooperado.clear();
	}
    }

    /**
     * Builds an entry from the one-by-one inputs for a cooperado. Lot-level data such as event,
     * condition and history is copied only later, in atualizarLancamentosCooperado.
     */
    private void criarLancamentoEventoCooperado(Cooperado cooperado) {
	LancamentoEventoCooperado l = new LancamentoEventoCooperado();
	l.setDataMovimento(txtDataMovimento.getCurrentDate());
	l.setValorOperacao(txtValorLancamento.getDouble());
	l.setObservacao(txtObservacaoIndividual.getText());
	l.setCooperado(cooperado);

	tblLancamentoCooperado.addRow(l);
	calcularValorLancamentos();
    }

    /**
     * Same as the cooperado version, but the entry references a client.
     */
    private void criarLancamentoEventoCliente(Cliente cliente) {
	LancamentoEventoCooperado l = new LancamentoEventoCooperado();
	l.setDataMovimento(txtDataMovimento.getCurrentDate());
	l.setValorOperacao(txtValorLancamento.getDouble());
	l.setObservacao(txtObservacaoIndividual.getText());
	l.setCliente(cliente);

	tblLancamentoCooperado.addRow(l);
	calcularValorLancamentos();

    }

    /**
     * Recomputes the sum from every row instead of adding the last value, so removals are
     * reflected too. Example: rows of 200.0 and 150.25 give 350.25.
     */
    private void calcularValorLancamentos() {
	Double valor = 0.0;
	for (Object ob : tblLancamentoCooperado.getObjects()) {
	    LancamentoEventoCooperado l = (LancamentoEventoCooperado) ob;
	    valor = valor + l.getValorOperacao();
	}
	txtValorCalculado.setDouble(valor);
    }

    /**
     * Clears the one-by-one inputs and puts focus on the individual observation, which is where
     * the next entry starts.
     */
    private void clearDadosLancamentoIndividual() {
	txtValorLancamento.clear();
	txtCodigoClienteCooperado.clear();
	txtObservacaoIndividual.clear();
	txtObservacaoIndividual.requestFocus();
    }

    /**
     * This copies the lot-level data onto each entry so that every entry can be persisted on its
     * own. The accounts are taken from the event, and are only copied when an event is set.
     */
    private void atualizarLancamentosCooperado(List<LancamentoEventoCooperado> lancamentosCooperado, LoteLancamentoEventoCooperado vo) {
	// Each entry receives the same lot-level values; any value set earlier on the entry is
	// overwritten, except a non-blank observation.
	for (LancamentoEventoCooperado l : lancamentosCooperado) {
	    l.setCondicoesPagamento(vo.getCondicoesPagamento());
	    // Uses the timestamp field, the same value that screenToCurrentObject set on the lot.
	    l.setDataAtualizacao(dataAtualizacao);
	    l.setDataCadastro(vo.getDataCadastro());
	    l.setDataVencimento(vo.getDataVencimento());
	    l.setDataVencimentoRepasse(vo.getDataVencimentoRepasse());
	    l.setEmpresa(vo.getEmpresa());
	    l.setEventoCooperado(vo.getEventoCooperado());
	    l.setHistorico(vo.getHistorico());
	    l.setHistoricoPadrao(vo.getHistoricoPadrao());
	    l.setMeioPagamentoRepasse(vo.getMeioPagamentoRepasse());
	    l.setParcelas(vo.getParcelas());
	    l.setPessoaTerceiros(vo.getPessoaTerceiros());
	    // With no event the three account fields of the entry are left as they were.
	    if (vo.getEventoCooperado() != null) {
		l.setPlanoContaContabil(vo.getEventoCooperado().getPlanoContaContabil());
		l.setPlanoContaContabilCredito(vo.getEventoCooperado().getPlanoContaContabilCredito());
		l.setPlanoContaContabilDebito(vo.getEventoCooperado().getPlanoContaContabilDebito());
	    }
	    // Overwrites the tipoLancamento that title-based entries set when they were created, so
	    // the lot's Cliente/Cooperado choice applies to every entry.
	    l.setTipoLancamento(vo.getTipoLancamento());
	    l.setUsuario(vo.getUsuario());
	    // Example: an entry with observation "abc" keeps it, while an entry with a blank or null
	    // observation takes the lot's observation.
	    if (!ToolMethods.isStrWithData(l.getObservacao())) {
		l.setObservacao(vo.getObservacao());
	    }
	}
    }

    /**
     * Removes the selected rows from the entry table and recomputes the sum so the calculated
     * total matches what remains.
     */
    private void excluirLancamentos() {
	tblLancamentoCooperado.deleteSelectedRowsFromStandardTableModel(true);
	calcularValorLancamentos();
    }

    /**
     * Validates the filters, searches the titles and turns each one into a client entry. Persons
     * without a client record are collected into one message shown at the end, and titles whose
     * client has another classification are skipped without notice.
     */
    private void pesquisarTitulos() {
	if (validarPesquisaTitulos()) {
	    List<Titulo> titulos = findTitulos();
	    if (!ToolMethods.isWithData(titulos)){
		DialogsHelper.showError("Nenhum título encontrado com os parametros informados!");
		return;
	    }
	    ClassificacaoClientes classificacao = (ClassificacaoClientes) pnlClassificacaoCliente.getCurrentObject();
	    
	    StringBuilder sb = new StringBuilder();
	    for (Titulo t : titulos) {
		criarLancamentoEventoCliente(t, sb, classificacao);
	    }
	    
	    if (ToolMethods.isStrWithData(sb.toString())){
		StringBuilder sbb = new StringBuilder();
		sbb.append("Alguns lançamentos não foram criados pois a pessoa do título não está cadastrado como cliente! Verifique as pessoas: \n");
		sbb.append(sb.toString());
		DialogsHelper.showError(sbb.toString());
	    }
	}
    }

    /**
     * A title whose person has no client adds an "id - name" line to sb and creates no entry. An
     * entry is made only when the client's classification equals the chosen one.
     */
    private void criarLancamentoEventoCliente(Titulo titulo, StringBuilder sb, ClassificacaoClientes classificacao) {
	Cliente cliente = findClientePorPessoa(titulo.getPessoa());
	if (cliente == null){
	    sb.append(titulo.getPessoa().getIdentificador()+" - " + titulo.getPessoa().getNome());
	    sb.append("\n");
	    return;
	}
	if (ToolMethods.isEquals(cliente.getClassificacaoClientes(), classificacao)) {
	    LancamentoEventoCooperado l = new LancamentoEventoCooperado();
	    l.setDataMovimento(txtDataMovimentoTitulo.getCurrentDate());
	    // Interest is the title balance times the rate divided by 100, rounded to two places.
	    // Example: a balance of 1250.00 at 2.5 gives 1250.00 * 0.025 = 31.25.
	    l.setValorOperacao(ToolFormatter.arrredondarNumero((((titulo.getValorSaldo() * (txtValorJuros.getDouble() / 100)))), 2));
	    l.setObservacao("Juros sobre títulos vencidos. Titulo: " + titulo.getIdentificador() + ". Saldo: " + ToolFormatter.formataNumero(titulo.getValorSaldo(), 2));
	    l.setCliente(cliente);
	    // Set to 1, the same value that screenToCurrentObject uses for Cliente;
	    // atualizarLancamentosCooperado later replaces it with the lot's value.
	    l.setTipoLancamento((short) 1);
	    tblLancamentoCooperado.addRow(l);
	    // The running sum is refreshed after each added title, so it is current even if a later
	    // title is skipped.
	    calcularValorLancamentos();
	}
    }

    /**
     * Queries titles by emission range, due-date range, type (1 for Recebimento, 0 for Pagamento)
     * and payment means, with the last argument passed as null. The client classification is not
     * part of the query; each title is checked against it afterwards.
     */
    private List<Titulo> findTitulos() {
	ServiceTituloImpl service = ConfApplicationContext.getBean(ServiceTituloImpl.class);
	
	return service.findTitulosPorDataEmissaoAndVencimentoAndMeioPagAndTipoDocAndPagRec(txtDataEmissaoInicial.getCurrentDate(), txtDataEmissaoFinal.getCurrentDate(), txtDataVencimentoInicial.getCurrentDate(), txtDataVencimentoFinal.getCurrentDate(), (rdbRecebimento.isSelected() ? (short) 1 : (short) 0), ((MeioPagamento) pnlMeioPagamento.getCurrentObject()), null); 
    }

    /**
     * Looks up the client record of a person; the caller treats a null result as no client.
     */
    private Cliente findClientePorPessoa(Pessoa pessoa) {
	ServiceClienteImpl service = ConfApplicationContext.getBean(ServiceClienteImpl.class);
	return service.findClienteByPessoa(pessoa);
    }

    /**
     * Checks the title-search inputs in order: movement date, interest rate (null and 0 both
     * rejected), the four range dates, payment means, classification and title type. The first
     * missing input shows its message and stops the search.
     */
    private boolean validarPesquisaTitulos() {
	if (txtDataMovimentoTitulo.getCurrentDate() == null) {
	    DialogsHelper.showError("Primeiro, informe a data de movimento dos lançamentos a serem gerados!");
	    return false;
	}
	if (txtValorJuros.getDouble() == null || txtValorJuros.getDouble() == 0) {
	    DialogsHelper.showError("Primeiro, informe o valor dos juros para serem calculados os lancamentos a serem gerados!");
	    return false;
	}
	if (txtDataEmissaoInicial.getCurrentDate() == null) {
	    DialogsHelper.showError("Primeiro, informe a data de emissão inicial dos títulos a serem pesquisados!");
	    return false;
	}
	if (txtDataEmissaoFinal.getCurrentDate() == null) {
	    DialogsHelper.showError("Primeiro, informe a data de emissão final dos títulos a serem pesquisados!");
	    return false;
	}
	if (txtDataVencimentoInicial.getCurrentDate() == null) {
	    DialogsHelper.showError("Primeiro, informe a data de vencimento inicial dos títulos a serem pesquisados!");
	    return false;
	}
	if (txtDataVencimentoFinal.getCurrentDate() == null) {
	    DialogsHelper.showError("Primeiro, informe a data de vencimento final dos títulos a serem pesquisados!");
	    return false;
	}
	if (pnlMeioPagamento.getCurrentObject() == null) {
	    DialogsHelper.showError("Primeiro, informe o meio de pagamento dos títulos a serem pesquisados!");
	    return false;
	}
	if (pnlClassificacaoCliente.getCurrentObject() == null) {
	    DialogsHelper.showError("Primeiro, informe a classificacao dos clientes dos títulos a serem pesquisados!");
	    return false;
	}
	if (!rdbRecebimento.isSelected() && !rdbPagamento.isSelected()){
	    DialogsHelper.showError("Primeiro, informe o tipo de título (pagamento/recebimento) dos títulos a serem pesquisados!");
	    return false;
	}
	return true;
    }

    /**
     * Title mode hides the one-by-one panel, clears its inputs and selects Cliente, because
     * title-based entries always reference clients. One-by-one mode hides the title panel and
     * clears its filters, so switching modes discards the inputs of the mode left behind.
     */
    private void habilitarDesabilitarPainelTipoLancamento() {
	if (rdbGerarLancamentoTitulo.isSelected()){
	    pnlLancamentoLote.setVisible(false);
	    pnlLancamentoTitulo.setVisible(true);
	    clearDadosLancamentoIndividual();
	    rdbCliente.setSelected(true);
	} else {
	    pnlLancamentoLote.setVisible(true);
	    pnlLancamentoTitulo.setVisible(false);
	    clearDadosLancamentoTitulo();
	}
    }

    /**
     * Clears every title-search input, including the payment-means and classification lookups,
     * which are set to null.
     */
    private void clearDadosLancamentoTitulo() {
	txtDataMovimentoTitulo.clear();
	txtValorJuros.clear();
	txtDataEmissaoInicial.clear();
	txtDataEmissaoFinal.clear();
	txtDataVencimentoInicial.clear();
	txtDataVencimentoFinal.clear();
	pnlMeioPagamento.setAndShowCurrentObject(null);
	pnlClassificacaoCliente.setAndShowCurrentObject(null);
    }
}
