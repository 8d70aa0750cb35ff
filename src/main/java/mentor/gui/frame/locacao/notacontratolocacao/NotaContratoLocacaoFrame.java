/*
 * Swing panel that loads, edits, checks and saves rental contract notes: the note's header, client
 * unit, payment condition, values, leased assets, functions or services, sales representatives,
 * generated titles and accounting entries. When a note is loaded, currentObjectToScreen spreads
 * the entity over the widgets and tables. When it is saved, screenToCurrentObject builds a new
 * entity from them, isValidBeforeSave checks it, and confirmAction creates or clears titles,
 * handles cancellation and sends the note to the note service. The update timestamp, accounting
 * batch and calculation group never appear on screen, so they are kept in fields between those two
 * conversions. The constructor must build the widgets before configuring them, and afterShow fills
 * the payment conditions combo before the frame can be used.
 */
package mentor.gui.frame.locacao.notacontratolocacao;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.NotaContratoLocacaoFuncao;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloRepresentantesColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloRepresentantesTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.locacao.contratolocacao.model.RepresentanteContratoColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.RepresentanteContratoTableModel;
import mentor.gui.frame.locacao.notacontratolocacao.model.NotaLocacaoContratoBemColumnModel;
import mentor.gui.frame.locacao.notacontratolocacao.model.NotaLocacaoContratoBemTableModel;
import mentor.gui.frame.locacao.notacontratolocacao.model.NotaLocacaoContratoFuncaoColumnModel;
import mentor.gui.frame.locacao.notacontratolocacao.model.NotaLocacaoContratoFuncaoTableModel;
import mentor.gui.frame.locacao.notacontratolocacao.relatorios.ImpressaoNotaLocacaoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.titulos.AuxTitulos;

/**
 * Besides being the note's base panel, the frame listens to its own widgets. The combo drives the
 * installments field, the buttons drive the asset search, asset removal and title generation, and
 * focus loss on the value fields recomputes the net value. It also converts representatives picked
 * for the representatives table and reacts when a contract calculation is chosen in the search
 * panel.
 */
public class NotaContratoLocacaoFrame extends BasePanel implements OptionMenuClass, ItemListener, ActionListener, FocusListener, TableObjectTransformer, EntityChangedListener {

    /**
     * Update timestamp of the loaded note. It is set in currentObjectToScreen and written back in
     * screenToCurrentObject, because that method creates a new entity that would otherwise lose
     * it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Accounting batch of the loaded note. Its entries fill the accounting table, and it is passed
     * back unchanged on the next save because no widget edits it.
     */
    private LoteContabil loteContabil;
    /**
     * Calculation group the loaded note belongs to. confirmAction uses it to refuse a direct
     * cancellation, and clearScreen resets it to null so it cannot leak into the next note.
     */
    private GrupoApuracaoLocacao grupoApuracao;

    /**
     * The order matters: initFields attaches models, DAOs and listeners to widgets that exist only
     * after initComponents has created them.
     */
    public NotaContratoLocacaoFrame() {
        initComponents();
        initFields();
    }
    
    /**
     * Logger for service and title-generation failures. The user also sees a dialog for each of
     * these failures.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnGerarPrevTitulos;
    private ContatoSearchButton btnPesquisarBem;
    private ContatoSearchButton btnPesquisarFuncao;
    private ContatoSearchButton btnProcurarRepresentante;
    private ContatoButton btnRemoveRepresentante;
    private ContatoDeleteButton btnRemoverBem;
    private ContatoDeleteButton btnRemoverFuncao;
    private ContatoCheckBox chcGerarContabil;
    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chkCancelada;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblDataEmissa;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumeroNota;
    private SearchEntityFrame pnlApuracaoLocacaoContrato;
    private ContatoPanel pnlBase;
    private ContatoPanel pnlBens;
    private ContatoPanel pnlButtonsTable;
    private ContatoPanel pnlContabilizacao;
    private ContatoPanel pnlFuncoes;
    private ContatoPanel pnlGerarCTBF;
    private ContatoPanel pnlMotivoCancelamento;
    private ContatoPanel pnlObeservacao;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlTableTitulo;
    private ContatoPanel pnlTitulos;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private JScrollPane scrollTituloRepresentante;
    private ContatoTable tblBens;
    private ContatoTable tblFuncoes;
    private ContatoTable tblLancamentos;
    private MentorTable tblRepresentantes;
    private MentorTable tblTituloRepresentante;
    private ContatoTable tblTitulos;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoLongTextField txtNumeroNota;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorLiquido;
    private ContatoDoubleTextField txtValorTotal;

    /**
     * Creates every widget and places it with GridBagLayout. The generic four-column models given
     * to the tables here are replaced by the typed note, title, entry and representative models in
     * initFields, which must therefore run afterwards.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        pnlBase = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        txtNumeroNota = new ContatoLongTextField();
        lblNumeroNota = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblDataEmissa = new ContatoLabel();
        pnlApuracaoLocacaoContrato = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        cmbCondicoesPagamento = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlRepresentante = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblRepresentantes = new MentorTable();
        pnlButtonsTable = new ContatoPanel();
        btnProcurarRepresentante = new ContatoSearchButton();
        btnRemoveRepresentante = new ContatoButton();
        pnlBens = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarBem = new ContatoSearchButton();
        btnRemoverBem = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblBens = new ContatoTable();
        pnlFuncoes = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnPesquisarFuncao = new ContatoSearchButton();
        btnRemoverFuncao = new ContatoDeleteButton();
        jScrollPane6 = new JScrollPane();
        tblFuncoes = new ContatoTable();
        pnlTitulos = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        scrollTituloRepresentante = new JScrollPane();
        tblTituloRepresentante = new MentorTable();
        pnlTableTitulo = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnGerarPrevTitulos = new ContatoButton();
        pnlContabilizacao = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlObeservacao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        txtValorDesconto = new ContatoDoubleTextField();
        txtValorLiquido = new ContatoDoubleTextField();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        chkCancelada = new ContatoCheckBox();
        pnlMotivoCancelamento = new ContatoPanel();
        txtMotivoCancelamento = new ContatoTextField();
        pnlGerarCTBF = new ContatoPanel();
        chcGerarFinanceiro = new ContatoCheckBox();
        chcGerarContabil = new ContatoCheckBox();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();

        // The outer grid uses rows 0 to 21. The header is in rows 0 to 3, the managerial account
        // panel in row 7, payment in rows 9 and 10, the contract calculation in row 12, the value
        // panel in rows 13 and 14, and the tabbed pane from row 15 on.
        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        // Company name and registration date are display-only, and clearScreen fills them with the
        // logged company and today's date.
        txtEmpresa.putClientProperty("ACCESS",0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBase.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS",0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        pnlBase.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBase.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBase.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel1.add(txtNumeroNota, gridBagConstraints);
        txtNumeroNota.setReadOnly();

        lblNumeroNota.setText("Número Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(lblNumeroNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 10, 0, 0);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        lblDataEmissa.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 3, 0);
        contatoPanel1.add(lblDataEmissa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        // Search panel for a contract calculation. Choosing one triggers objectFindChanged, which
        // rejects calculations that already have an RPS, a note or a group.
        add(pnlApuracaoLocacaoContrato, gridBagConstraints);

        contatoLabel1.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtParcelas.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbCondicoesPagamento, gridBagConstraints);

        pnlRepresentante.setMinimumSize(new Dimension(640, 200));
        pnlRepresentante.setPreferredSize(new Dimension(640, 200));
        tblRepresentantes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblRepresentantes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRepresentante.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlButtonsTable.add(btnProcurarRepresentante, gridBagConstraints);

        btnRemoveRepresentante.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveRepresentante.setText("Remover");
        btnRemoveRepresentante.setMaximumSize(new Dimension(120, 20));
        btnRemoveRepresentante.setMinimumSize(new Dimension(120, 20));
        btnRemoveRepresentante.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsTable.add(btnRemoveRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlRepresentante.add(pnlButtonsTable, gridBagConstraints);

        // The tabs hold, in order, the representatives, assets, functions or services, titles,
        // accounting entries and observation.
        contatoTabbedPane1.addTab("Representantes", pnlRepresentante);

        contatoPanel5.add(btnPesquisarBem, new GridBagConstraints());
        contatoPanel5.add(btnRemoverBem, new GridBagConstraints());

        pnlBens.add(contatoPanel5, new GridBagConstraints());

        tblBens.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblBens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlBens.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Ativos", pnlBens);

        contatoPanel6.add(btnPesquisarFuncao, new GridBagConstraints());
        contatoPanel6.add(btnRemoverFuncao, new GridBagConstraints());

        pnlFuncoes.add(contatoPanel6, new GridBagConstraints());

        tblFuncoes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblFuncoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFuncoes.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Funções/Serviços", pnlFuncoes);

        scrollTituloRepresentante.setMinimumSize(new Dimension(500, 200));
        scrollTituloRepresentante.setPreferredSize(new Dimension(495, 250));

        tblTituloRepresentante.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollTituloRepresentante.setViewportView(tblTituloRepresentante);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(scrollTituloRepresentante, gridBagConstraints);

        pnlTableTitulo.setMinimumSize(new Dimension(500, 400));

        jScrollPane2.setMaximumSize(new Dimension(500, 200));
        jScrollPane2.setMinimumSize(new Dimension(500, 200));
        jScrollPane2.setPreferredSize(new Dimension(495, 180));

        tblTitulos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTableTitulo.add(jScrollPane2, gridBagConstraints);

        // Its click is also handled by the frame's actionPerformed, registered in initFields,
        // which runs gerarTitulos. The inline handler below only forwards to an empty method.
        btnGerarPrevTitulos.setText("Gerar Títulos");
        btnGerarPrevTitulos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarPrevTitulosActionPerformed(evt);
            }
        });
        pnlTableTitulo.add(btnGerarPrevTitulos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(pnlTableTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTitulos.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos", pnlTitulos);

        tblLancamentos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlContabilizacao.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Contabilização", pnlContabilizacao);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane4.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObeservacao.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObeservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The tabbed pane is the only component in the outer grid with a weight on both axes, so
        // it takes the extra space when the frame is resized.
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel3.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Valor Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel4.add(txtValorTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel4.add(txtValorDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel4.add(txtValorLiquido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

        // This check box also shows and hides the cancellation reason panel through the control
        // set up in initFields.
        chkCancelada.setText("Cancelar Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkCancelada, gridBagConstraints);

        txtMotivoCancelamento.setMinimumSize(new Dimension(350, 18));
        txtMotivoCancelamento.setPreferredSize(new Dimension(350, 18));
        txtMotivoCancelamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtMotivoCancelamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMotivoCancelamento.add(txtMotivoCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlMotivoCancelamento, gridBagConstraints);

        chcGerarFinanceiro.setText("Gerar Financeiro");
        chcGerarFinanceiro.setMaximumSize(new Dimension(131, 18));
        chcGerarFinanceiro.setMinimumSize(new Dimension(131, 18));
        chcGerarFinanceiro.setPreferredSize(new Dimension(131, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlGerarCTBF.add(chcGerarFinanceiro, gridBagConstraints);

        chcGerarContabil.setText("Gerar Contábil");
        chcGerarContabil.setMinimumSize(new Dimension(121, 18));
        chcGerarContabil.setPreferredSize(new Dimension(121, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGerarCTBF.add(chcGerarContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlGerarCTBF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlUnidadeFatCliente, gridBagConstraints);

    }

    private void txtMotivoCancelamentoActionPerformed(ActionEvent evt) {
    }

    private void btnGerarPrevTitulosActionPerformed(ActionEvent evt) {
    }

    private void initFields() {
        // The calculation search reads from the core calculation DAO and reports selections back
        // to this frame through objectFindChanged.
        pnlApuracaoLocacaoContrato.setBaseDAO(CoreDAOFactory.getInstance().getDAOApuracaoLocacaoContrato());
        pnlApuracaoLocacaoContrato.getLblCustom().setText("Contrato Locação Apurado");
        pnlApuracaoLocacaoContrato.addEntityChangedListener(this);

        // Each change of payment condition runs itemStateChanged, which turns the installments
        // field on or off.
        cmbCondicoesPagamento.addItemListener(this);

        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());

        btnGerarPrevTitulos.addActionListener(this);

        btnPesquisarBem.addActionListener(this);
        btnRemoverBem.addActionListener(this);

        // The net value is never typed by the user. It is always derived from total minus discount
        // when either value field loses focus, or when an asset cell is edited.
        txtValorLiquido.setReadOnly();
        txtValorDesconto.addFocusListener(this);
        txtValorTotal.addFocusListener(this);

        // Ties the cancellation reason panel's visibility to the cancel check box, so a reason can
        // only be entered while the note is marked cancelled.
        chkCancelada.addComponentToControlVisibility(pnlMotivoCancelamento);

        // Each cell edit in the assets table recomputes the total from all asset and function
        // values. For example, editing an asset value from 100 to 250 with another asset at 300
        // and no functions gives a total of 550.
        tblBens.setModel(new NotaLocacaoContratoBemTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotal();
            }
        });
        tblBens.setColumnModel(new NotaLocacaoContratoBemColumnModel());
        tblBens.setReadWrite();

        // The functions table uses the plain typed model, so editing a function cell does not
        // trigger the total recalculation. Function values count only when an asset edit
        // recalculates.
        tblFuncoes.setModel(new NotaLocacaoContratoFuncaoTableModel(null));
        tblFuncoes.setColumnModel(new NotaLocacaoContratoFuncaoColumnModel());
        tblFuncoes.setReadWrite();

        tblTitulos.setModel(new TituloGeradoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // keeps the first managerial entry in step with the edited title value
                Titulo titulo = (Titulo) this.getObject(row);
                if ((titulo != null) && (titulo.getLancCtbGerencial() != null) && (!titulo.getLancCtbGerencial().isEmpty())) {
                    ((LancamentoCtbGerencial) titulo.getLancCtbGerencial().get(0)).setValor(titulo.getValor());
                }
            }
        });
        // The generated-title model is editable, so users can adjust title values before saving.
        // The override above keeps the first managerial entry aligned with each edit.
        tblTitulos.setColumnModel(new TituloGeradoColumnModel(true));
        tblTitulos.setReadWrite();
        tblTitulos.setDontController();

        tblTituloRepresentante.setModel(new TituloRepresentantesTableModel(new ArrayList()));
        tblTituloRepresentante.setColumnModel(new TituloRepresentantesColumnModel());

        // Whenever a title row is selected, its representatives are loaded into the lower table
        // and the first one is selected. An empty selection leaves that table as it was.
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Titulo titulo = (Titulo) tblTitulos.getSelectedObject();
                if (titulo != null) {
                    tblTituloRepresentante.addRowsWithoutValidation(titulo.getRepresentantes(), false);
                    if (!tblTituloRepresentante.getObjects().isEmpty()) {
                        tblTituloRepresentante.setSelectRows(0, 0);
                    }
                }
            }
        });

        tblLancamentos.setModel(new LancamentoTableModel(null));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());

        tblRepresentantes.setModel(new RepresentanteContratoTableModel(new ArrayList()));
        tblRepresentantes.setColumnModel(new RepresentanteContratoColumnModel(true));
        // The representatives table searches the representative DAO itself, but only
        // representatives whose active flag equals the yes value.
        tblRepresentantes.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(),
                Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        // The search and remove buttons of the representatives tab are owned by the table.
        // Duplicate checking is on, and each picked representative passes through transformObject
        // before insertion.
        tblRepresentantes.addInsertButton(btnProcurarRepresentante);
        tblRepresentantes.addRemoveButton(btnRemoveRepresentante);
        tblRepresentantes.setCheckDuplicateObjects(true);
        tblRepresentantes.setReadWrite();
        tblRepresentantes.setTableObjectTransformer(this);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen untouched. The body expects the note to carry a
        // company with a person, because the name is read without null checks.
        if (currentObject != null) {
            NotaContratoLocacao vo = (NotaContratoLocacao) currentObject;
            txtCodigo.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            chcGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            txtNumeroNota.setLong(vo.getNumero());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            // Each search panel needs its object set first and then currentObjectToScreen called,
            // or the panel would hold the entity without showing it.
            pnlApuracaoLocacaoContrato.setCurrentObject(vo.getApuracaoLocacaoContrato());
            pnlApuracaoLocacaoContrato.currentObjectToScreen();
            pnlUnidadeFatCliente.setCurrentObject(vo.getUnidadeFatCliente());
            pnlUnidadeFatCliente.currentObjectToScreen();
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            chkCancelada.setSelectedFlag(vo.getCancelada());
            txtParcelas.setText(vo.getParcelas());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorLiquido.setDouble(vo.getValorTotalLiquido());

            // Asset, title and function rows come straight from the note's lists. Accounting
            // entries appear only when the note has a batch.
            tblBens.addRows(vo.getNotaContratoLocacaoBens(), false);
            tblTitulos.addRows(vo.getTitulos(), false);
            loteContabil = vo.getLoteContabil();
            if (loteContabil != null) {
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            }

            chcGerarContabil.setSelectedFlag(vo.getGerarContabil());
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());

            // Representatives are loaded without the duplicate and transform checks that the
            // insert button applies, since they were already checked when they were saved.
            tblRepresentantes.addRowsWithoutValidation(vo.getRepresentantesComissao(), false);

            grupoApuracao = vo.getGrupoApuracaoLocacao();
            tblFuncoes.addRows(vo.getNotaContratoLocacaoFuncoes(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call, so anything not held by a widget must come from the
        // fields kept in currentObjectToScreen: update date, batch and group.
        NotaContratoLocacao vo = new NotaContratoLocacao();
        vo.setGerarContabil(chcGerarContabil.isSelectedFlag());
        vo.setIdentificador(txtCodigo.getLong());
        // The company is always the logged company, not the company of the note that was loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGerarFinanceiro(chcGerarFinanceiro.isSelectedFlag());
        vo.setNumero(txtNumeroNota.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setApuracaoLocacaoContrato((ApuracaoLocacaoContrato) pnlApuracaoLocacaoContrato.getCurrentObject());
        // These helpers point each table row back at this new entity before handing over the
        // table's own list, so assets, functions and titles belong to the note being saved.
        vo.setNotaContratoLocacaoBens(getBens(vo));
        vo.setNotaContratoLocacaoFuncoes(getFuncoes(vo));
        vo.setTitulos(getTitulos(vo));
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());

        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        // The net value is recomputed here rather than read from its read-only field. Total
        // 1200.00 and discount 200.00 store 1000.00 even if focus never left the value fields.
        vo.setValorTotalLiquido(vo.getValorTotal() - vo.getValorDesconto());

        vo.setLoteContabil(loteContabil);
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());

        vo.setCancelada(chkCancelada.isSelectedFlag());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());

        // The representatives in the table are turned into commission entries for this note by the
        // representative utility. isValidBeforeSave later checks their combined percentage.
        vo.setRepresentantesComissao(RepresentanteUtilities.getRepresentantesNotaComissao(vo, tblRepresentantes.getObjects()));
        vo.setGrupoApuracaoLocacao(grupoApuracao);

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAONotaContratoLocacaoCore();
    }

    @Override
    public void getFirstFocus() {
        this.txtNumeroNota.requestFocus();
    }

    /**
     * Runs against the entity built by screenToCurrentObject, so that method must be called first.
     * Checks run in a fixed order: date, client, payment, total, net value, commission, items,
     * account, rental options, cancellation reason, client account. The first failure shows its
     * message, usually moves focus, and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        NotaContratoLocacao vo = (NotaContratoLocacao) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Emissão!");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o cliente!");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe as Condições de pagamento!");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValorTotal());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o valor total!");
            txtValorTotal.requestFocus();
            return false;
        }
        // The net value must be strictly positive. A total of 500 with a discount of 500 yields 0
        // and is rejected, and a discount above the total also fails.
        retValue = vo.getValorTotalLiquido() > 0;
        if (!retValue) {
            ContatoDialogsHelper.showError("O Valor liquido deve ser maior que 0!");
            txtValorTotal.requestFocus();
            return false;
        }
        if (!RepresentanteUtilities.validarComissaoRepresentantes(vo.getRepresentantesComissao())) {
            DialogsHelper.showInfo("O total acumulado do percentual de comissão dos representantes não deve ser maior que 100%");
            return false;
        }
        // Either list is enough. No assets but one function or service passes, while both lists
        // null or empty fails.
        retValue = (((vo.getNotaContratoLocacaoBens() != null) && (vo.getNotaContratoLocacaoBens().size() > 0)
                    || (vo.getNotaContratoLocacaoFuncoes() != null) && (vo.getNotaContratoLocacaoFuncoes().size() > 0)));
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Ativos ou Funções/Serviços!");
            return false;
        }
        retValue = vo.getPlanoContaGerencial() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o Plano de conta gerencial!");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        // Rental options must exist because title generation and confirmAction read their
        // commission base and options from them.
        if (StaticObjects.getOpcoesLocacao() == null) {
            DialogsHelper.showInfo("Efetue o cadastro de uma opção de locação.");
            return false;
        }
        // A cancelled flag of 1 requires a non-empty reason, while a flag of 0 or null skips this
        // check.
        if ((vo.getCancelada() != null) && (vo.getCancelada() == 1) && ((vo.getMotivoCancelamento() == null) || (vo.getMotivoCancelamento().isEmpty()))) {
            DialogsHelper.showInfo("Informe o motivo do cancelamento da nota para que a operação seja concluida.");
            txtMotivoCancelamento.requestFocus();
            return false;
        }
        // Accounting generation needs the client's person to have accounts with an asset account.
        // Without accounting generation selected, a client lacking these still passes.
        if ((vo.getUnidadeFatCliente().getCliente().getPessoa().getContasPessoa() == null || vo.getUnidadeFatCliente().getCliente().getPessoa().getContasPessoa().getPlanoContaAtivo() == null) && chcGerarContabil.isSelected()) {
            DialogsHelper.showInfo("O cliente não possui plano de conta, tornando invável a geração de contábil!");
            return false;
        }
        return retValue;
    }

    /**
     * A new screen defaults both dates to today and forgets the kept update date, batch and
     * group, so they cannot carry over into another note.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataEmissao.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        loteContabil = null;
        grupoApuracao = null;
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is always refused for notes, so the caller receives this exception on every
        // attempt.
        throw new Exception("Clone indisponível para este Recurso!");
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report window with the note printing panel added under its tab title.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Impressão Nota", new ImpressaoNotaLocacaoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        // Only one extra menu option exists, with id 0, handled in processOption.
        List menu = new ArrayList();
        menu.add(OptionMenu.newInstance().setIdOption(0).setTexto("Procurar por Bem Locado"));
        return menu;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Option 0 picks an asset through a finder and asks the note service for notes containing
        // it by the asset's identifier. The results become the frame's navigation list, positioned
        // on the first note.
        switch (option.getIdOption()) {
            case 0:
                try {
                    Bem bem = (Bem) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOBem());
                    // Closing the finder without a choice leaves the switch quietly, without
                    // calling the service.
                    if (bem == null) {
                        break;
                    }
                    List lista = (List) ServiceFactory.getServiceNotaContratoLocacao().execute(
                            CoreRequestContext.newInstance().setAttribute("identificador", bem.getIdentificador()),
                            "getNotaContratoLocacaoBem");

                    // A null or empty result keeps the current list and only tells the user that
                    // no note uses the asset.
                    if (lista != null && !lista.isEmpty()) {
                        this.setList(lista);
                        this.first();
                    } else {
                        DialogsHelper.showInfo("Não foram encontradas Notas de Contrato de Locação para o Bem informado");
                    }
                } catch (ExceptionService ex) {
                    DialogsHelper.showError("Falha ao buscar por Nota de Contrato Locação");
                    logger.error(ex.getMessage(), ex);
                }
                break;
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            // The combo's choices come from all stored payment conditions. With none stored, the
            // frame refuses to open and offers a link to the operation nature frame with the
            // message about registering conditions first.
            List objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCondicoesPagamento(), "nome");
            if ((objects == null) || (objects.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as condições de pagamento de saída."));
            }
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
            cmbCondicoesPagamento.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar as Condições de Pagamento." + ex.getMessage());
        }

    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        // Nothing happens while getCurrentState returns 1. In any other state, the selected
        // condition decides whether the installments field is typed by the user.
        if (getCurrentState() != 1) {
            CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
            // Only a condition whose changeable flag equals 1 enables the field. A null selection
            // or any other flag value disables it.
            if ((cond != null) && (cond.getCondMutante() != null) && (cond.getCondMutante() == 1)) {
                enableDisableCondMutante(true, cond);
            } else {
                enableDisableCondMutante(false, cond);
            }
        }
    }

    /**
     * The first argument sets the field's enabled state, but a condition with a fixed flag of 1
     * always wins. It disables the field and fills it with the condition's fixed installments.
     * Otherwise the field is cleared, so earlier text never survives a change of condition.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only combo events are handled, and item events from other sources are ignored.
        if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The buttons are told apart by event source. The representative buttons are not listed
        // because the representatives table handles them.
        if (e.getSource().equals(btnPesquisarBem)) {
            pesquisarBem();
        } else if (e.getSource().equals(btnRemoverBem)) {
            removerBem();
        } else if (e.getSource().equals(btnGerarPrevTitulos)) {
            gerarTitulos();
        }
    }

    /**
     * Opens a multi-select equipment finder and wraps each chosen item in a new asset line. An
     * item already in the table, compared by equals on the asset, is skipped. Choosing A and B
     * when A is present adds only B.
     */
    private void pesquisarBem() {
        List<Equipamento> ativos = (List) this.finderLista(DAOFactory.getInstance().getDAOEquipamento());
        List toAdd = new ArrayList();
        for (Object o : ativos) {
            Equipamento ativo = (Equipamento) o;
            boolean achou = false;
            for (Object ob : tblBens.getObjects()) {
                NotaContratoLocacaoBem notaBem = (NotaContratoLocacaoBem) ob;
                if (notaBem.getAtivo().equals(ativo)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                NotaContratoLocacaoBem notaBem = new NotaContratoLocacaoBem();
                notaBem.setAtivo(ativo);
                toAdd.add(notaBem);
            }
        }
        // New lines start without values, so the total changes only after their values are edited
        // in the table.
        tblBens.addRows(toAdd, true);
    }

    private void removerBem() {
        // Removes only the selected rows, and the total is not recalculated here.
        tblBens.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Previews titles without saving. The screen is copied into a new entity and validated, so
     * titles are never built from an incomplete note. Titles are created from the financial,
     * rental and accounting options, representative commission is applied, and the rows are added
     * to the titles table.
     */
    private void gerarTitulos() {
        try {
            this.screenToCurrentObject();
            if (!isValidBeforeSave()) {
                return;
            }
            NotaContratoLocacao vo = (NotaContratoLocacao) currentObject;
            List titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesLocacao(), StaticObjects.getOpcoesContabeis());
            // The representatives' commission entries and the commission base percentage from the
            // rental options are passed with the new titles.
            AuxTitulos.buildTitulos(vo.getRepresentantesComissao(), titulos, StaticObjects.getOpcoesLocacao().getPercBCComissaoRepresentante());
            tblTitulos.addRows(titulos, false);
        } catch (ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar os títulos.");
        }
    }

    /**
     * Each title gets the new entity as its owning note before the table's list is returned. The
     * same pattern is used for assets and functions below.
     */
    private List<Titulo> getTitulos(NotaContratoLocacao vo) {
        for (Object ob : tblTitulos.getObjects()) {
            ((Titulo) ob).setNotaContratoLocacao(vo);
        }
        return tblTitulos.getObjects();
    }

    private List<NotaContratoLocacaoBem> getBens(NotaContratoLocacao vo) {
        for (Object ob : tblBens.getObjects()) {
            ((NotaContratoLocacaoBem) ob).setNotaContratoLocacao(vo);
        }
        return tblBens.getObjects();
    }

    private List<NotaContratoLocacaoFuncao> getFuncoes(NotaContratoLocacao vo) {
        for (Object ob : tblFuncoes.getObjects()) {
            ((NotaContratoLocacaoFuncao) ob).setNotaContratoLocacao(vo);
        }
        return tblFuncoes.getObjects();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving either the total or the discount field refreshes the net value, so it follows
        // manual edits without a button.
        if (e.getSource().equals(txtValorTotal) || e.getSource().equals(txtValorDesconto)) {
            this.calcularValorLiquido();
        }
    }

    private void calcularValorLiquido() {
        // Net value is total minus discount. For example, 850.00 minus 50.00 gives 800.00.
        txtValorLiquido.setDouble(txtValorTotal.getDouble() - txtValorDesconto.getDouble());
    }

    @Override
    public void editAction() throws ExceptionService {
        NotaContratoLocacao vo = (NotaContratoLocacao) currentObject;
        // A cancelled note cannot be edited at all. The exception stops the edit before any
        // component is changed.
        if (vo.getCancelada() != null && vo.getCancelada() == 1) {
            throw new ExceptionService("Não é possível editar uma nota cancelada!");
        }
        // A note made from a contract calculation is mostly locked. After the general lock only
        // the titles, observation, cancel box, reason and issue date are switched back on, so it
        // can still be dated, annotated or cancelled.
        if (vo.getApuracaoLocacaoContrato() != null) {
            DialogsHelper.showInfo("Alguns dados não podem ser alterados. Nota gerada por apuração.");
            ContatoManageComponents.manageComponentsState(this, 0, false, 4);
            tblTitulos.setEnabled(true);
            txtObservacao.setEnabled(true);
            chkCancelada.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDataEmissao.setEnabled(true);
        }
        // The representatives tab gets its own state handling whichever path was taken above.
        ContatoManageComponents.manageComponentsState(pnlRepresentante, 0, false, 4);
    }

    /**
     * Runs when the user confirms the operation, and the save goes through the note service, not
     * the frame's DAO.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            NotaContratoLocacao vo = (NotaContratoLocacao) currentObject;
            // With financial generation on and no titles yet, titles are created here exactly as
            // in gerarTitulos. Titles previewed or edited by the user are kept.
            if ((vo.getGerarFinanceiro() != null) && (vo.getGerarFinanceiro() == 1) && (vo.getTitulos().isEmpty())) {
                List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesLocacao(), StaticObjects.getOpcoesContabeis());
                vo.setTitulos(AuxTitulos.buildTitulos(vo.getRepresentantesComissao(), titulos, StaticObjects.getOpcoesLocacao().getPercBCComissaoRepresentante()));
            }
            if ((vo.getGerarFinanceiro() != null) && (vo.getGerarFinanceiro() == 1)) {
                // The sum of the titles is compared with the net value after both are rounded to
                // two decimals. For example, 333.33 + 333.33 + 333.34 against 1000.00 matches. A
                // mismatch only warns and does not stop the save.
                double vlrTotal = CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(vo.getTitulos());
                vlrTotal = ContatoFormatUtil.arrredondarNumero(vlrTotal, 2);
                if (vlrTotal != ContatoFormatUtil.arrredondarNumero(vo.getValorTotalLiquido(), 2)) {
                    DialogsHelper.showInfo("O valor dos títulos não confere com o valor da nota.");
                }
            }
            // Financial generation set to 0 drops any titles, so the note saves without them. A
            // null flag leaves the list as it is.
            if ((vo.getGerarFinanceiro() != null) && (vo.getGerarFinanceiro() == 0)) {
                vo.setTitulos(new ArrayList<Titulo>());
            }
            // Cancelling a note that belongs to a calculation group is refused. The flag and
            // reason are reset on both the entity and the screen, and the exception names the
            // group that must be deleted so the cancellation happens there.
            if (vo.getCancelada() == 1) {
                if (vo.getGrupoApuracaoLocacao() != null) {
                    vo.setCancelada((short) 0);
                    vo.setMotivoCancelamento("");                    
                    chkCancelada.setSelected(false);
                    txtMotivoCancelamento.setText("");
                    currentObject = vo;
                    this.currentObjectToScreen();                    
                    throw new ExceptionService("Exclua o grupo de locação " + vo.getGrupoApuracaoLocacao().getIdentificador() + " para que o cacelamento da nota seja efetuado automaticamente");
                }
                // Notes outside any group are cancelled through the rental utility before the save
                // request is built.
                CoreUtilityFactory.getUtilityLocacao().cancelarNota(vo);
            }
            // The service receives the note together with the current rental and accounting
            // options, and its result replaces the current object, so the frame then shows the
            // saved note.
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("notaContratoLocacao", vo);
            cq.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
            cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());            
            currentObject = ServiceFactory.getServiceNotaContratoLocacao().execute(cq, "salvarNotaContratoLocacao");
        } catch (ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao salvar a nota de locação: \n" + ex.getMessage());
        }

    }

    /**
     * Total value is the sum of all asset values plus all function values, for example 200 + 300
     * for assets and 100 for a function gives 600. The net value is then refreshed, so with a
     * discount of 50 it becomes 550.
     */
    private void calcularValorTotal() {
        double valorTotal = 0;
        for (Object o : tblBens.getObjects()) {
            NotaContratoLocacaoBem n = (NotaContratoLocacaoBem) o;
            valorTotal += n.getValor();
        }
        for (Object o : tblFuncoes.getObjects()) {
            NotaContratoLocacaoFuncao n = (NotaContratoLocacaoFuncao) o;
            valorTotal += n.getValor();
        }
        txtValorTotal.setDouble(valorTotal);
        calcularValorLiquido();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A note cannot be started without rental options, because the defaults below and later
        // validation read them.
        if (StaticObjects.getOpcoesLocacao() == null) {
            throw new ExceptionService("Não há opcão de locação cadastrada!");
        }
        super.newAction();
        // New notes take their accounting and financial flags and their managerial account from
        // the rental options. The user may change them before saving.
        chcGerarContabil.setSelectedFlag(StaticObjects.getOpcoesLocacao().getGerarContabil());
        chcGerarFinanceiro.setSelectedFlag(StaticObjects.getOpcoesLocacao().getGerarFinanceiro());
        pnlPlanoContaGerencial.setCurrentObject(StaticObjects.getOpcoesLocacao().getPlanoContaGerencial());
        pnlPlanoContaGerencial.currentObjectToScreen();
        // The representatives tab is given its own component state after the base new action.
        ContatoManageComponents.manageComponentsState(pnlRepresentante, 2, false, 0);

    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Notes are never deleted from this frame. Users must cancel them instead, through the
        // cancel box and confirmAction.
        throw new ExceptionService("Operaçao não permitida. É permitido somente cancelar a Nota de Contrato de Locação!");
    }

    @Override
    public List transformObject(Component source, List<Object> objects) {
        // Representatives chosen through the table's search are turned into commission entries.
        // Ones already in the table are collected as duplicates and reported in one message.
        // Selections for any other component are returned unchanged.
        if (source.equals(tblRepresentantes)) {
            List duplicatedItens = new ArrayList();
            List representantesComissao = new ArrayList();
            RepresentanteUtilities.buildRepresentanteComissao(objects, tblRepresentantes.getObjects(), duplicatedItens, representantesComissao);
            if (!duplicatedItens.isEmpty()) {
                DialogsHelper.showInfo("Alguns itens não foram adicionados por já existirem na tabela!");
            }
            return representantesComissao;
        }
        return objects;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // A calculation is refused if it already has an RPS, already has a note or belongs to a
        // group. These are checked in that order, only the first match is reported, and the search
        // panel is cleared so the calculation cannot be linked.
        if (source.equals(pnlApuracaoLocacaoContrato)) {
            ApuracaoLocacaoContrato apuracao = (ApuracaoLocacaoContrato) pnlApuracaoLocacaoContrato.getCurrentObject();
            if (apuracao.getRps() != null) {
                DialogsHelper.showInfo("Existe um RPS gerado para esse contrato com id " + apuracao.getRps().getIdentificador());
                pnlApuracaoLocacaoContrato.clear();
            } else if (apuracao.getNotaContratoLocacao() != null) {
                DialogsHelper.showInfo("Existe uma nota de contrato gerado para esse contrato com id " + apuracao.getNotaContratoLocacao().getIdentificador());
                pnlApuracaoLocacaoContrato.clear();
            } else if (apuracao.getGrupoApuracao() != null) {
                DialogsHelper.showInfo("O cotrato informado percete a um grupo de apuração com id " + apuracao.getGrupoApuracao().getIdentificador());
                pnlApuracaoLocacaoContrato.clear();
            }
        }
    }
}
