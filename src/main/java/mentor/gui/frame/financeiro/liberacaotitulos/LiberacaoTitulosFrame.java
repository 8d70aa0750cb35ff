/*
 * Builds and drives a Swing screen that collects unpaid titles into a release record. The user
 * picks filters and searches, ticks rows, and saves only the ticked ones. Each row of the upper
 * table is a HashMap: its "LIBERACAO" key holds an ItemLiberacaoTitulo and its "LIBERAR" key holds
 * a Boolean tick, and every method that fills, reads or saves the table relies on these two keys.
 * Editing a cell or using the mark-all button rebuilds currentObject from the screen and
 * recomputes the totals shown. Selecting a row loads that title's accounting entries into the
 * lower table.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GeracaoTitulosFolhaPagamento;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.liberacaotitulos.HelperLiberacaoTitulos;
import com.touchcomp.basementorservice.service.impl.liberacaotitulos.ServiceLiberacaoTitulosImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.liberacaotitulos.model.LancamentoLiberacaoColumnModel;
import mentor.gui.frame.financeiro.liberacaotitulos.model.LancamentoLiberacaoTableModel;
import mentor.gui.frame.financeiro.liberacaotitulos.model.TitulosNaoLiberadosColumnModel;
import mentor.gui.frame.financeiro.liberacaotitulos.model.TitulosNaoLiberadosTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.titulo.ServiceTitulo;

/**
 * Overrides BasePanel's screen hooks (currentObjectToScreen, screenToCurrentObject,
 * isValidBeforeSave, confirmAction and others). As ActionListener it serves only the search
 * button. As LinkedClass and OptionMenuClass it offers a link to BaixaTituloFrame and a
 * search-by-title menu option.
 */
public class LiberacaoTitulosFrame extends BasePanel implements LinkedClass, ActionListener, FocusListener, OptionMenuClass {

    /**
     * Update timestamp of the loaded release. It is copied back into every object built by
     * screenToCurrentObject, so a save carries the value that was read. It is null for a new
     * release and reset by clearScreen.
     */
    private Timestamp dataAtualizacao = null;
    private final TLogger logger = TLogger.get(LiberacaoTitulosFrame.class);
    /**
     * User recorded on the release. It is set when a record is loaded, when newAction runs or when
     * a payroll release is built. clearScreen clears it, and screenToCurrentObject copies it into
     * the object.
     */
    private Usuario usuario;

    /**
     * The order matters. initComponents creates every component field, and the later steps
     * register listeners, configure finders and replace table models on those objects, so running
     * any of them first would hit null fields.
     */
    public LiberacaoTitulosFrame() {
        initComponents();
        initListeners();
        initFields();
        initTableTitulosNaoLiberados();
        initTableLancamentos();
    }

    private void initComponents() {

        // Only creates the components. Layout and properties follow below, and the search, filter
        // and selection listeners are added later in initListeners and
        // initTableTitulosNaoLiberados.
        groupPesquisarPor = new ContatoButtonGroup();
        pnlCabecalho = new ContatoPanel();
        txtIdentificador = new ContatoTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtNomeEmpresa = new ContatoTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlLeft = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulosNaoLiberados = new ContatoTable();
        pnlRight = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamento = new ContatoTable();
        pnlNotaTerceiros = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnMarcarDesmarcarTodos = new ContatoButton();
        txtIdTitulo = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        chcPescDataVencimento = new ContatoCheckBox();
        chcPescDataCadastro = new ContatoCheckBox();
        rdbPesqFornecedor = new ContatoRadioButton();
        rdbPesqPessoa = new ContatoRadioButton();
        rdbPesqTodos = new ContatoRadioButton();
        chcPescEmpresa = new ContatoCheckBox();
        pnlDataVencimento = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlFornecedor = new SearchEntityFrame();
        pnlDataCadastro = new ContatoPanel();
        lblDataCadastroInicial = new ContatoLabel();
        lblDataCadastroFinal = new ContatoLabel();
        txtDataCadastroInicial = new ContatoDateTextField();
        txtDataCadastroFinal = new ContatoDateTextField();
        pnlEmpresa = new SearchEntityFrame();
        pnlPessoa = new SearchEntityFrame();
        chcExibirSituacaoTitulo = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        txtUsuario = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtTotalTitulos = new ContatoDoubleTextField();
        txtTotalLiberado = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();

        // The panel stacks its parts by gridy: header at row 0, description, user and totals at
        // row 1, filter panels at row 5, the situation checkbox at row 6, the title number and
        // buttons at row 7, and the split pane with both tables at row 8. The split pane is the
        // only part given a vertical weight.
        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Título");
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCabecalho.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 170, 3, 1);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        txtNomeEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtNomeEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlCabecalho.add(txtNomeEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(pnlCabecalho, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlLeft);
        // In a vertical split the "left" component is drawn on top, so pnlLeft with the titles
        // sits above pnlRight with the invoice finder and the entries.
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane1.setRightComponent(pnlRight);

        jScrollPane1.setMinimumSize(new Dimension(500, 500));
        jScrollPane1.setPreferredSize(new Dimension(852, 200));

        // This generic four-column model lasts only until initTableTitulosNaoLiberados, which the
        // constructor runs afterwards, installs the real table model and column model.
        tblTitulosNaoLiberados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // A right click here opens the row popup through tblPedidosMouseClickedAct.
        tblTitulosNaoLiberados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblTitulosNaoLiberadosMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(tblTitulosNaoLiberados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlLeft.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlLeft);

        jScrollPane2.setMinimumSize(new Dimension(852, 100));
        jScrollPane2.setPreferredSize(new Dimension(852, 100));

        // Replaced by LancamentoLiberacaoTableModel in initTableLancamentos, which the constructor
        // runs last.
        tblLancamento.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblLancamento.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblLancamentoMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRight.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // pnlNotaTerceiros sits above the entries table (gridy 0 versus 1) and is made read-only
        // in initFields. It only displays the invoice of the selected title.
        pnlRight.add(pnlNotaTerceiros, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlRight);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

        // The search button gets its handler in initListeners, where this frame registers itself.
        // The mark-all button below uses its own anonymous listener instead.
        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar Títulos");
        btnPesquisar.setMaximumSize(new Dimension(120, 20));
        btnPesquisar.setMinimumSize(new Dimension(200, 20));
        btnPesquisar.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        btnMarcarDesmarcarTodos.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnMarcarDesmarcarTodos.setText("Marcar/Desmarcar todos");
        btnMarcarDesmarcarTodos.setMinimumSize(new Dimension(200, 20));
        btnMarcarDesmarcarTodos.setPreferredSize(new Dimension(200, 20));
        btnMarcarDesmarcarTodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnMarcarDesmarcarTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(btnMarcarDesmarcarTodos, gridBagConstraints);

        txtIdTitulo.setMinimumSize(new Dimension(90, 25));
        txtIdTitulo.setPreferredSize(new Dimension(90, 25));
        // Leaving the title number field triggers pesquisarTituloIndividual, so typing a number
        // and tabbing out adds that single title to the table.
        txtIdTitulo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdTituloFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(txtIdTitulo, gridBagConstraints);

        contatoLabel2.setText("Nr Título:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        add(contatoPanel2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Pesquisar Por:"));
        contatoPanel1.setMinimumSize(new Dimension(800, 60));
        contatoPanel1.setPreferredSize(new Dimension(800, 60));

        chcPescDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcPescDataVencimento, gridBagConstraints);

        chcPescDataCadastro.setText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(chcPescDataCadastro, gridBagConstraints);

        groupPesquisarPor.add(rdbPesqFornecedor);
        rdbPesqFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        contatoPanel1.add(rdbPesqFornecedor, gridBagConstraints);

        groupPesquisarPor.add(rdbPesqPessoa);
        rdbPesqPessoa.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbPesqPessoa, gridBagConstraints);

        groupPesquisarPor.add(rdbPesqTodos);
        rdbPesqTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbPesqTodos, gridBagConstraints);

        chcPescEmpresa.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcPescEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        // pnlDataVencimento and pnlDataCadastro each hold an initial and a final date. Each is
        // tied to its checkbox in initListeners.
        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar por Dt. Venc.", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataVencimento.setMinimumSize(new Dimension(270, 62));
        pnlDataVencimento.setPreferredSize(new Dimension(270, 62));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(pnlFornecedor, gridBagConstraints);

        pnlDataCadastro.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar por Dt. Cadastro.", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataCadastro.setMinimumSize(new Dimension(270, 62));
        pnlDataCadastro.setPreferredSize(new Dimension(270, 62));

        lblDataCadastroInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataCadastro.add(lblDataCadastroInicial, gridBagConstraints);

        lblDataCadastroFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataCadastro.add(lblDataCadastroFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataCadastro.add(txtDataCadastroInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataCadastro.add(txtDataCadastroFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(pnlDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);

        // Toggling this checkbox rebuilds the column model of the titles table, with or without
        // the situation column.
        chcExibirSituacaoTitulo.setText("Exibir Situação Título");
        chcExibirSituacaoTitulo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcExibirSituacaoTituloItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcExibirSituacaoTitulo, gridBagConstraints);

        // The user field is filled by code only. The description next to it is left editable and
        // is the one free-text field of the release.
        txtUsuario.setMinimumSize(new Dimension(350, 18));
        txtUsuario.setPreferredSize(new Dimension(350, 18));
        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtUsuario, gridBagConstraints);

        contatoLabel1.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Total Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        // Both totals are made read-only in initFields. They are written by currentObjectToScreen
        // and by the recalculation that follows each cell edit or mark-all.
        txtTotalTitulos.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtTotalTitulos, gridBagConstraints);

        txtTotalLiberado.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtTotalLiberado, gridBagConstraints);

        contatoLabel5.setText("Total Liberado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints);
    }
    private ContatoButton btnMarcarDesmarcarTodos;
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chcExibirSituacaoTitulo;
    private ContatoCheckBox chcPescDataCadastro;
    private ContatoCheckBox chcPescDataVencimento;
    private ContatoCheckBox chcPescEmpresa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoButtonGroup groupPesquisarPor;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataCadastroFinal;
    private ContatoLabel lblDataCadastroInicial;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCabecalho;
    private ContatoPanel pnlDataCadastro;
    private ContatoPanel pnlDataVencimento;
    private SearchEntityFrame pnlEmpresa;
    private SearchEntityFrame pnlFornecedor;
    private ContatoPanel pnlLeft;
    private SearchEntityFrame pnlNotaTerceiros;
    private SearchEntityFrame pnlPessoa;
    private ContatoPanel pnlRight;
    private ContatoRadioButton rdbPesqFornecedor;
    private ContatoRadioButton rdbPesqPessoa;
    private ContatoRadioButton rdbPesqTodos;
    private ContatoTable tblLancamento;
    private ContatoTable tblTitulosNaoLiberados;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataCadastroFinal;
    private ContatoDateTextField txtDataCadastroInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    /**
     * Number typed for a single-title lookup. It is cleared after the title is added or reported
     * as not found, but kept when that title is already in the table.
     */
    private ContatoLongTextField txtIdTitulo;
    private ContatoTextField txtIdentificador;
    private ContatoTextField txtNomeEmpresa;
    private ContatoDoubleTextField txtTotalLiberado;
    private ContatoDoubleTextField txtTotalTitulos;
    private ContatoTextField txtUsuario;

    /**
     * Each generated handler below only delegates to a named method further down the class.
     */
    private void tblTitulosNaoLiberadosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblTitulosNaoLiberadosMouseClicked
        tblPedidosMouseClickedAct(evt);
    }//GEN-LAST:event_tblTitulosNaoLiberadosMouseClicked

    private void tblLancamentoMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblLancamentoMouseClicked
        tblLancamentoClickedAct(evt);
    }//GEN-LAST:event_tblLancamentoMouseClicked

    private void btnMarcarDesmarcarTodosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMarcarDesmarcarTodosActionPerformed
        btnMarcarDesmarcarTodosActionPerformed();
    }//GEN-LAST:event_btnMarcarDesmarcarTodosActionPerformed

    private void chcExibirSituacaoTituloItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcExibirSituacaoTituloItemStateChanged
        exibirOcultarColunaSituacaoTitulo();
    }//GEN-LAST:event_chcExibirSituacaoTituloItemStateChanged

    private void txtIdTituloFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdTituloFocusLost
        pesquisarTituloIndividual();
    }//GEN-LAST:event_txtIdTituloFocusLost

    /**
     * Shows a loaded release, with every saved item entered into the table ticked (see
     * getTitulosHashMap), because only ticked rows are ever stored. The empresa and usuario are
     * dereferenced without checks, so a release lacking either throws NullPointerException here.
     */
    @Override
    public void currentObjectToScreen() {
        LiberacaoTitulos vo = (LiberacaoTitulos) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtNomeEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // Rows are rebuilt from vo.getItemLiberacao() rather than by searching again, so the
            // table holds exactly the items of the stored release.
            tblTitulosNaoLiberados.addRows(getTitulosHashMap(vo.getItemLiberacao()), false);
            usuario = vo.getUsuario();
            txtUsuario.setText(usuario.toString());
            txtDescricao.setText(vo.getDescricao());
            txtTotalLiberado.setDouble(vo.getValorTotalLiberado());
            txtTotalTitulos.setDouble(vo.getValorTotalTitulos());
        }
    }

    /**
     * Builds a fresh LiberacaoTitulos from the screen on every call and replaces currentObject
     * with it. An existing release (identifier shown) keeps the empresa of the previous
     * currentObject, so currentObject must already be a LiberacaoTitulos. Only rows whose LIBERAR
     * is true become items. Example: three rows ticked true, false, true give two items, each
     * pointing back to the new object.
     */
    @Override
    public void screenToCurrentObject() {
        LiberacaoTitulos vo = new LiberacaoTitulos();
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            // The identifier text is parsed with new Long, so non-numeric text would throw
            // NumberFormatException. The field is read-only and filled only from a loaded record.
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(((LiberacaoTitulos) currentObject).getEmpresa());
        } else {
            // A new release takes its empresa from the logged session, not from the header field,
            // which only displays a name.
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.getItemLiberacao().clear();
        // getItemLiberacao sets each item's back-reference, which ties the ItemLiberacaoTitulo
        // objects reused from the table rows to this newly built release.
        vo.getItemLiberacao().addAll(getItemLiberacao(tblTitulosNaoLiberados.getObjects(), vo));
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setUsuario(usuario);
        vo.setDescricao(txtDescricao.getText());
        vo.setValorTotalLiberado(txtTotalLiberado.getDouble());
        vo.setValorTotalTitulos(txtTotalTitulos.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoTitulos();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Only btnPesquisar is registered with this listener (see initListeners), so events from other
     * sources fall through without effect.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnPesquisar)) {
            setaValorTabela();
        }
    }

    /**
     * Links each filter panel to the checkbox or radio button that selects that filter. Starting
     * visibility of the panels is set in initFields and clearScreen.
     */
    private void initListeners() {
        btnPesquisar.addActionListener(this);
        chcPescDataVencimento.addComponentToControlVisibility(pnlDataVencimento);
        chcPescDataCadastro.addComponentToControlVisibility(pnlDataCadastro);
        rdbPesqFornecedor.addComponentToControlVisibility(pnlFornecedor);
        chcPescEmpresa.addComponentToControlVisibility(pnlEmpresa);
        rdbPesqPessoa.addComponentToControlVisibility(pnlPessoa);
    }

    private void initFields() {
        pnlNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        // The Fornecedor and Pessoa finders add a filter ativo EQUAL SIM, so only records matching
        // it are offered. The company and invoice finders have no extra filter.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtNomeEmpresa.setReadOnly();
        pnlNotaTerceiros.setReadOnly();
        pnlDataVencimento.setVisible(false);
        pnlFornecedor.setVisible(false);
        pnlPessoa.setVisible(false);

        // The company filter checkbox is shown only when the financial options exist and their
        // visualizarTitulosOutrasEmpresas equals 1. With no options or any other value it stays
        // hidden and cannot be ticked from the screen.
        if ((StaticObjects.getOpcaoFinanceira(false) != null) && isEquals(StaticObjects.getOpcaoFinanceira(false).getVisualizarTitulosOutrasEmpresas(), Short.valueOf("1"))) {
            chcPescEmpresa.setVisible(true);
        } else {
            chcPescEmpresa.setVisible(false);
        }
        txtTotalTitulos.setReadOnly();
        txtTotalLiberado.setReadOnly();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Runs the search inside ExecuteWithWait through ThreadExecuteWithWait. The request context
     * carries the four dates, the person and company ids and the flag of each filter; a missing
     * person, supplier or company is sent as 0. Results pass through processaLista, so only titles
     * with a positive balance appear, all unticked.
     */
    private void pesquisarTitulosNaoLiberados() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                List<HashMap> titulosNaoLiberadosTabela = new ArrayList<HashMap>();
                titulosNaoLiberadosTabela.addAll(tblTitulosNaoLiberados.getObjects());

                // Dates are sent whether or not their checkbox is ticked. The matching selection
                // flags are sent alongside them further down.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                r.setAttribute("dataCadastroInicial", txtDataCadastroInicial.getCurrentDate());
                r.setAttribute("dataCadastroFinal", txtDataCadastroFinal.getCurrentDate());

                if (rdbPesqPessoa.isSelected()) {
                    r.setAttribute("idPessoa", (pnlPessoa.getCurrentObject() == null) ? 0 : ((Pessoa) pnlPessoa.getCurrentObject()).getIdentificador().intValue());
                } else {
                    r.setAttribute("idPessoa", (pnlFornecedor.getCurrentObject() == null) ? 0 : ((Fornecedor) pnlFornecedor.getCurrentObject()).getPessoa().getIdentificador().intValue());
                }

                r.setAttribute("idEmpresa", (pnlEmpresa.getCurrentObject() == null) ? 0 : ((Empresa) pnlEmpresa.getCurrentObject()).getIdentificador().intValue());
                // Each filter state is sent under its own key as the intValue of isSelectedFlag,
                // separately from the dates and ids above.
                r.setAttribute("pescData", chcPescDataVencimento.isSelectedFlag().intValue());
                r.setAttribute("pescForn", rdbPesqFornecedor.isSelectedFlag().intValue());
                r.setAttribute("pesqPessoa", rdbPesqPessoa.isSelectedFlag().intValue());
                r.setAttribute("pescDataCadastro", chcPescDataCadastro.isSelectedFlag().intValue());
                r.setAttribute("pescEmpresa", chcPescEmpresa.isSelectedFlag().intValue());
                List titulosProcessados = new ArrayList();
                List<Titulo> titulosNovos = new ArrayList();
                // If the service throws, the error is logged and shown, and titulosNovos keeps its
                // empty list. processaLista then returns no rows.
                try {
                    titulosNovos = (List<Titulo>) ServiceFactory.getTituloService().execute(r, TituloService.FIND_TITULOS_NAO_LIBERADOS);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar titulos não liberados!", "Erro!");
                }
                titulosProcessados = processaLista(titulosNovos, Boolean.FALSE);

                tblTitulosNaoLiberados.addRows(titulosProcessados, false);
                // The emptiness check reads the whole table after adding, so the message appears
                // only when the table ends with no rows at all.
                if (tblTitulosNaoLiberados.getObjects().isEmpty()) {
                    DialogsHelper.showError("Titulos não encontrados!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Pesquisando Títulos...");
    }

    /**
     * Installs the real models. The anonymous table model overrides setValueAt, so any cell edit,
     * such as ticking LIBERAR, rebuilds currentObject with screenToCurrentObject.
     * HelperLiberacaoTitulos then recomputes the totals, which are copied into the two read-only
     * fields. The selection listener fills the lower table and the invoice finder for the selected
     * title.
     */
    public void initTableTitulosNaoLiberados() {
        tblTitulosNaoLiberados.setModel(new TitulosNaoLiberadosTableModel(new ArrayList<HashMap>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The edit is applied by the super call before screenToCurrentObject reads the
                // rows back, so the rebuilt release reflects the new value.
                super.setValueAt(aValue, row, column);
                screenToCurrentObject();
                LiberacaoTitulos l = (LiberacaoTitulos) currentObject;
                getBean(HelperLiberacaoTitulos.class).build(l).calcularTotais();
                txtTotalTitulos.setDouble(l.getValorTotalTitulos());
                txtTotalLiberado.setDouble(l.getValorTotalLiberado());
            }
        });
        // false matches the unticked situation checkbox at start.
        // exibirOcultarColunaSituacaoTitulo swaps in a new column model when the checkbox changes.
        tblTitulosNaoLiberados.setColumnModel(new TitulosNaoLiberadosColumnModel(false));
        tblTitulosNaoLiberados.setGetOutTableLastCell(false);
        tblTitulosNaoLiberados.setProcessFocusFirstCell(false);
        tblTitulosNaoLiberados.setReadWrite();
        tblTitulosNaoLiberados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Fires on each selection change, and nothing is updated when no row is selected.
                // Each row's LIBERACAO item must carry a title, because getTitulo() is used
                // without a null check.
                Object obj = tblTitulosNaoLiberados.getSelectedObject();
                if (obj != null) {
                    HashMap m = (HashMap) obj;
                    ItemLiberacaoTitulo item = (ItemLiberacaoTitulo) m.get("LIBERACAO");
                    Titulo titulo = item.getTitulo();
                    preencherGridLancamento(titulo);
                    // The invoice finder is updated only when the title has payment information
                    // for a third-party invoice.
                    if (titulo.getInfPagamentoNfTerceiros() != null) {
                        pnlNotaTerceiros.setCurrentObject(titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros());
                        pnlNotaTerceiros.currentObjectToScreen();
                    }
                }
            }
        });
    }

    @Override
    public void initializeObject(Object o) {
        LiberacaoTitulos vo = (LiberacaoTitulos) o;
    }

    private void setaValorTabela() {
        if (chcPescDataVencimento.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de vencimento inicial!");
                txtDataInicial.requestFocus();
                return;
            } else if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de vencimento final!");
                txtDataFinal.requestFocus();
                return;
            } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("A date de vencimento inicial não pode ser maior que a final!");
                txtDataInicial.requestFocus();
                return;
            }
        }
        if (chcPescDataCadastro.isSelected()) {
            if (txtDataCadastroInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de cadastro inicial!");
                txtDataCadastroInicial.requestFocus();
                return;
            } else if (txtDataCadastroFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de cadastro final!");
                txtDataCadastroFinal.requestFocus();
                return;
            } else if (txtDataCadastroInicial.getCurrentDate().after(txtDataCadastroFinal.getCurrentDate())) {
                DialogsHelper.showError("A date de cadastro inicial não pode ser maior que a final!");
                txtDataCadastroInicial.requestFocus();
                return;
            }
        }
        if (rdbPesqFornecedor.isSelected()) {
            if (pnlFornecedor.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Fornecedor!");
                pnlFornecedor.requestFocus();
                return;
            }
        }
        if (rdbPesqPessoa.isSelected()) {
            if (pnlPessoa.getCurrentObject() == null) {
                DialogsHelper.showError("Informe a Pessoa!");
                pnlPessoa.requestFocus();
                return;
            }
        }
        if (chcPescEmpresa.isSelected()) {
            if (pnlEmpresa.getCurrentObject() == null) {
                DialogsHelper.showError("Informe a Empresa!");
                pnlEmpresa.requestFocus();
                return;
            }
        }

        if ((!chcPescDataVencimento.isSelected()) && (!chcPescDataCadastro.isSelected()) && (!chcPescEmpresa.isSelected()) && (!rdbPesqFornecedor.isSelected()) && (!rdbPesqPessoa.isSelected()) && (!rdbPesqTodos.isSelected())) {
            DialogsHelper.showError("Informe pelo menos um filtro com pesquisa!");
        } else {
            pesquisarTitulosNaoLiberados();
        }
    }

    /**
     * After the base clear, hides all five filter panels and shows the logged empresa and today's
     * date in the header. It also empties the four search dates and forgets the loaded update
     * timestamp and user.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlDataVencimento.setVisible(false);
        pnlDataCadastro.setVisible(false);
        pnlFornecedor.setVisible(false);
        pnlPessoa.setVisible(false);
        pnlEmpresa.setVisible(false);
        // StaticObjects.getLogedEmpresa() is dereferenced without a check, so a logged empresa is
        // required here.
        txtNomeEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataCadastro.setCurrentDate(new Date());
        txtDataInicial.setCurrentDate(null);
        txtDataFinal.setCurrentDate(null);
        txtDataCadastroInicial.setCurrentDate(null);
        txtDataCadastroFinal.setCurrentDate(null);
        dataAtualizacao = null;
        usuario = null;
    }

    /**
     * Right button only (BUTTON3). The popup acts on the row already selected, and nothing opens
     * when no row is selected.
     */
    private void tblPedidosMouseClickedAct(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON3) {
            if (tblTitulosNaoLiberados.getSelectedRow() >= 0) {
                Object obj = tblTitulosNaoLiberados.getSelectedObject();
                HashMap map = (HashMap) obj;
                if (map != null) {
                    new LiberacaoTitulosPopup(tblTitulosNaoLiberados).show(tblTitulosNaoLiberados, event.getX(), event.getY());
                }
            }
        }
    }

    /**
     * Same rule for the entries table, whose rows are LancamentoCtbGerencial objects rather than
     * maps.
     */
    private void tblLancamentoClickedAct(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON3) {
            if (tblLancamento.getSelectedRow() >= 0) {
                LancamentoCtbGerencial lan = (LancamentoCtbGerencial) tblLancamento.getSelectedObject();
                if (lan != null) {
                    new TabelaLancamentoCtbPopup(tblLancamento).show(tblLancamento, event.getX(), event.getY());
                }
            }
        }
    }

    private void initTableLancamentos() {
        tblLancamento.setModel(new LancamentoLiberacaoTableModel(new ArrayList<LancamentoCtbGerencial>()));
        tblLancamento.setColumnModel(new LancamentoLiberacaoColumnModel());
        tblLancamento.setReadWrite();
    }

    /**
     * Hands the table a new list holding the title's entries, not the title's own collection.
     */
    public void preencherGridLancamento(Titulo titulo) {
        List<LancamentoCtbGerencial> l = new ArrayList<LancamentoCtbGerencial>();
        l.addAll(titulo.getLancCtbGerencial());
        tblLancamento.addRows(l, false);
    }

    /**
     * Turns found titles into table rows, skipping any title whose balance is not above zero.
     * Example: balances 150.00, 0.00 and 20.00 give two rows, each wrapping a new
     * ItemLiberacaoTitulo with LIBERAR set to valor. Every element must be a Titulo, or the cast
     * fails.
     */
    private List processaLista(List l, Boolean valor) {
        List<HashMap> map = new ArrayList<HashMap>();

        for (Object o : l) {
            Titulo t = (Titulo) o;
            if (t.getValorSaldo() > 0.0D) {
                ItemLiberacaoTitulo lib = new ItemLiberacaoTitulo();
                lib.setTitulo(t);
                HashMap m = new HashMap();
                m.put("LIBERACAO", lib);
                m.put("LIBERAR", valor);
                map.add(m);
            }
        }
        return map;
    }

    /**
     * Deletion goes ahead only when canRemove finds no payment records for any title of the
     * release. Otherwise an ExceptionService carrying the user message is thrown.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (canRemove(((LiberacaoTitulos) currentObject).getItemLiberacao())) {
            super.deleteAction();
        } else {
            throw new ExceptionService("Esta Liberação não pode ser excluída. Existem títulos já baixados nela.");
        }
    }

    /**
     * Keeps only ticked rows, in table order, and links each item to the given release. LIBERAR is
     * cast and unboxed, so a row without that key would throw NullPointerException; each row
     * builder in this class sets it.
     */
    private List<ItemLiberacaoTitulo> getItemLiberacao(List selectedObjects, LiberacaoTitulos liberacao) {
        List<ItemLiberacaoTitulo> lista = new ArrayList<ItemLiberacaoTitulo>();

        for (Object o : selectedObjects) {
            HashMap map = (HashMap) o;
            if (((Boolean) map.get("LIBERAR")).booleanValue()) {
                ItemLiberacaoTitulo lib = (ItemLiberacaoTitulo) map.get("LIBERACAO");
                lib.setLiberacaoTitulo(liberacao);
                lista.add(lib);
            }
        }
        return lista;
    }

    /**
     * Used when loading a release. Each saved item becomes a ticked row wrapping the same
     * ItemLiberacaoTitulo object rather than a copy.
     */
    private List<HashMap> getTitulosHashMap(List selectedObjects) {
        List lista = new ArrayList();

        for (Object o : selectedObjects) {
            ItemLiberacaoTitulo item = (ItemLiberacaoTitulo) o;

            HashMap map = new HashMap();
            map.put("LIBERACAO", item);
            map.put("LIBERAR", true);
            lista.add(map);
        }

        return lista;
    }

    /**
     * Checks the table rows, not the object, and blocks the save with a message unless at least
     * one row is ticked.
     */
    @Override
    public boolean isValidBeforeSave() {
        LiberacaoTitulos vo = (LiberacaoTitulos) currentObject;
        boolean retValue;

        retValue = existeTitulosLiberados();
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos uma liberação!");
            return false;
        }
        return true;
    }

    /**
     * Returns at the first ticked row. An empty table returns false.
     */
    private Boolean existeTitulosLiberados() {
        List<HashMap> map = new ArrayList<HashMap>();
        map = tblTitulosNaoLiberados.getObjects();

        for (Object o : map) {
            if (((Boolean) ((HashMap) o).get("LIBERAR")).booleanValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Saves through the ServiceLiberacaoTitulosImpl bean and keeps the returned object as
     * currentObject, so the screen then refers to the saved instance.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ServiceLiberacaoTitulosImpl service = (ServiceLiberacaoTitulosImpl) getBean(ServiceLiberacaoTitulosImpl.class);
        currentObject = service.saveOrUpdate((LiberacaoTitulos) currentObject);
    }

    /**
     * Queries the payment DAO for every title of the release and collects all matches, so a single
     * match blocks removal. A release with no items returns true. Each title costs one query.
     */
    private boolean canRemove(List<ItemLiberacaoTitulo> itens) throws ExceptionService {
        List baixas = new ArrayList();

        for (ItemLiberacaoTitulo i : itens) {
            baixas.addAll(Service.simpleFindByCriteria(DAOFactory.getInstance().getBaixaTituloDAO(), "titulo", i.getTitulo(), 0, null, true));
        }

        return baixas.isEmpty();
    }

    /**
     * A new release is allowed only when the financial options have a non-null, non-zero
     * bloquearTitulos; otherwise the user is told to configure it first. After the base new
     * action, the current user is recorded and the due date filter is ticked with today as both
     * ends.
     */
    @Override
    public void newAction() throws ExceptionService {
        if ((StaticObjects.getOpcaoFinanceira() != null) && (StaticObjects.getOpcaoFinanceira().getBloquearTitulos() != null) && (StaticObjects.getOpcaoFinanceira().getBloquearTitulos() != 0)) {
            super.newAction();

            this.usuario = StaticObjects.getUsuario();
            this.txtUsuario.setText(usuario.toString());
            chcPescDataVencimento.setSelected(true);
            txtDataInicial.setCurrentDate(new Date());
            txtDataFinal.setCurrentDate(new Date());
        } else {
            throw new ExceptionService("Primeiro, configure em Opções Financeiras a opção para liberar títulos de pagamento somente após autorização!");
        }
    }

    /**
     * Option id 1 is the only option offered, and it is the id processOption reacts to.
     */
    @Override
    public List getOptions() {
        List l = new LinkedList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por Titulo"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {

        if (option.getIdOption() == 1) {
            pesquisarPorTitulo();
        }

    }

    @Override
    public List getLinks() {
        List l = new ArrayList();
        // Link id 0 targets BaixaTituloFrame, and processLink matches the same id.
        l.add(LinkClass.newInstance(BaixaTituloFrame.class).setTextoLink("Baixar Titulo").setIdLink(0).setState(2));
        return l;
    }

    /**
     * Sends the titles of a saved release to the payment frame. An unsaved release (no identifier)
     * or one without items does nothing. Errors raised while showing the titles, including comp
     * not being a BaixaTituloFrame, are logged and shown instead of propagated.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {

        if (linkClass.getIdLink() == 0) {
            LiberacaoTitulos t = (LiberacaoTitulos) currentObject;
            if ((t == null) || (t.getIdentificador() == null)) {
                return;
            }
            List<Titulo> titulos = new ArrayList<Titulo>();
            for (ItemLiberacaoTitulo itemLiberacaoTitulo : t.getItemLiberacao()) {
                titulos.add(itemLiberacaoTitulo.getTitulo());
            }
            if (!titulos.isEmpty()) {
                try {
                    ((BaixaTituloFrame) comp).exibirTitulos(titulos);
                } catch (Exception ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        }
    }

    /**
     * Lets the user pick a title with finder, asks ServiceTitulo for the releases found for it,
     * and loads them as the browsing list positioned on the first. Cancelling the finder (null)
     * does nothing. An empty result still replaces the list and then shows an info message.
     */
    private void pesquisarPorTitulo() {
        try {
            Titulo t = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            if (t == null) {
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("titulo", t);
            List data = (List) ServiceFactory.getServiceTitulo().execute(cq, ServiceTitulo.FIND_LIBERACAO_TITULO_POR_TITULO);
            setList(data);
            first();
            if (data.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma Liberação de titulos encontrada para o titulo informado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os titulos e liberações.");
        }

    }

    /**
     * Public entry for a payroll title generation: keeps the titles that no release holds yet and
     * fills the screen with them, all ticked. If any lookup throws, the loop stops, nothing is
     * added and the error is shown.
     */
    public void criarLiberacaoFolha(GeracaoTitulosFolhaPagamento geracao) {
        try {
            List tituloALiberar = new ArrayList();
            for (Titulo titulo : geracao.getTitulos()) {
                if (tituloNaoLiberado(titulo)) {
                    tituloALiberar.add(titulo);
                }
            }
            criarLiberacao(tituloALiberar);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns true when the service finds no release id for the title. The title id is passed as
     * an int through intValue.
     */
    private boolean tituloNaoLiberado(Titulo titulo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idTitulo", titulo.getIdentificador().intValue());

        final Long idLiberacao = (Long) ServiceFactory.getTituloService().execute(r, "findIdLiberacaoPorTitulo");

        if (idLiberacao != null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills a release on screen without saving it: today's date for the entry and both due dates,
     * one ticked row per title, and the logged user.
     */
    private void criarLiberacao(List tituloALiberar) {
        //dados da liberacao
        txtDataCadastro.setCurrentDate(new Date());
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        //popular o table com os resultados
        tblTitulosNaoLiberados.addRows(createItemTitulos(tituloALiberar), false);

        usuario = StaticObjects.getUsuario();
    }

    /**
     * Builds rows of the same shape as processaLista, but with no balance check and every row
     * ticked.
     */
    private List createItemTitulos(List tituloALiberar) {
        List itens = new ArrayList();
        for (Object obj : tituloALiberar) {
            Titulo titulo = (Titulo) obj;
            ItemLiberacaoTitulo lib = new ItemLiberacaoTitulo();
            lib.setTitulo(titulo);
            HashMap hash = new HashMap();
            hash.put("LIBERACAO", lib);
            hash.put("LIBERAR", true);
            itens.add(hash);
        }
        return itens;
    }

    /**
     * Answering Yes checks every row. Any other answer, including closing the dialog, unchecks
     * every row. The maps are changed in place, then the totals are recalculated and the table
     * is redrawn.
     */
    private void btnMarcarDesmarcarTodosActionPerformed() {
        List<Map> map = tblTitulosNaoLiberados.getObjects();
        boolean opcao = false;

        int op = DialogsHelper.showQuestion("Sim para marcar, não para desmarcar.");
        if (op == JOptionPane.YES_OPTION) {
            opcao = true;
        } else {//não foi
            opcao = false;
        }

        for (Map h : map) {
            h.put("LIBERAR", opcao);
        }
        // Rebuilding has to follow the loop, because screenToCurrentObject picks the ticked rows
        // from these same maps. After unticking all rows, the new object has no items.
        screenToCurrentObject();
        LiberacaoTitulos l = (LiberacaoTitulos) currentObject;
        getBean(HelperLiberacaoTitulos.class).build(l).calcularTotais();
        txtTotalTitulos.setDouble(l.getValorTotalTitulos());
        txtTotalLiberado.setDouble(l.getValorTotalLiberado());
        tblTitulosNaoLiberados.repaint();
    }

    /**
     * A new TitulosNaoLiberadosColumnModel is built on every toggle, including the situation
     * column when the checkbox is ticked.
     */
    private void exibirOcultarColunaSituacaoTitulo() {
        tblTitulosNaoLiberados.setColumnModel(new TitulosNaoLiberadosColumnModel(chcExibirSituacaoTitulo.isSelected()));
    }

    /**
     * Runs when the title number field loses focus; an empty or non-positive number does nothing.
     * A title returned by FIND_TITULO_NAO_LIBERADO is added once as an unticked row. If equals()
     * matches a row already present, nothing is added and the number stays in the field. A null
     * result shows the not-found message and clears the field.
     */
    private void pesquisarTituloIndividual() {
        if ((txtIdTitulo.getLong() != null) && (txtIdTitulo.getLong() > 0)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("idTitulo", txtIdTitulo.getLong());
                final Titulo titulo = (Titulo) ServiceFactory.getTituloService().execute(r, TituloService.FIND_TITULO_NAO_LIBERADO);
                if (titulo != null) {
                    ItemLiberacaoTitulo lib = new ItemLiberacaoTitulo();
                    lib.setTitulo(titulo);
                    HashMap m = new HashMap();
                    m.put("LIBERACAO", lib);
                    // Added unticked, as search results are, so it is saved only if the user ticks
                    // it.
                    m.put("LIBERAR", false);
                    Boolean achou = false;
                    List data = tblTitulosNaoLiberados.getObjects();
                    for (Object ob : data) {
                        HashMap h = (HashMap) ob;
                        ItemLiberacaoTitulo itemLib = (ItemLiberacaoTitulo) h.get("LIBERACAO");
                        // The loop runs to the end even after a match. achou only records whether
                        // any row already wraps an equal title.
                        if (itemLib.getTitulo().equals(titulo)) {
                            achou = true;
                        }
                    }
                    if (!achou) {
                        tblTitulosNaoLiberados.addRow(m);
                        txtIdTitulo.clear();
                    }
                } else {
                    DialogsHelper.showError("Titulo não encontrado ou já liberado anteriormente!");
                    txtIdTitulo.clear();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar o título a ser liberado! \n" + ex.getMessage());
            }
        }
    }

    /**
     * Copying a release is refused: this always throws.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new ExceptionService("Operação não Permitida!");
    }
}
