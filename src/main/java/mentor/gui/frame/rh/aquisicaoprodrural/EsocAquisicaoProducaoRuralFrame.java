/*
 * Shows a screen for recording rural-production acquisitions for one period and establishment, and
 * generating the Reinf events for them. Two "Buscar Dados" buttons start background tasks. These
 * ask a service for supplier-side and client-side groupings of notes, total each group's note
 * values and load the results into master tables. Selecting a master row fills the matching notes
 * table below it. Saving copies the screen into a fresh ReinfAquisicaoProdRural, validates it and
 * then creates pre-events for it. Right-clicking a master row offers viewing or rectifying the
 * Reinf events of just that row.
 */
package mentor.gui.frame.rh.aquisicaoprodrural;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocClienteProducaoRural;
import com.touchcomp.basementor.model.vo.EsocFornecedorProducaoRural;
import com.touchcomp.basementor.model.vo.NotaAquisicaoProdRural;
import com.touchcomp.basementor.model.vo.NotaPropriaAquisicaoProdRural;
import com.touchcomp.basementor.model.vo.ReinfAquisicaoProdRural;
import com.touchcomp.basementor.model.vo.ReinfIndAquisicaoProdRural;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.exception.ContatoCEPException;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.PreEventosReinfDialog;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.aquisicaoprodrural.model.ClienteAquisicaoProdRuralColumnModel;
import mentor.gui.frame.rh.aquisicaoprodrural.model.ClienteAquisicaoProdRuralTableModel;
import mentor.gui.frame.rh.aquisicaoprodrural.model.FornecedorAquisicaoProdRuralColumnModel;
import mentor.gui.frame.rh.aquisicaoprodrural.model.FornecedorAquisicaoProdRuralTableModel;
import mentor.gui.frame.rh.aquisicaoprodrural.model.NotasProdutorRuralColumnModel;
import mentor.gui.frame.rh.aquisicaoprodrural.model.NotasProdutorRuralTableModel;
import mentor.gui.frame.rh.aquisicaoprodrural.model.NotasPropriasProdRuralColumnModel;
import mentor.gui.frame.rh.aquisicaoprodrural.model.NotasPropriasProdRuralTableModel;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class EsocAquisicaoProducaoRuralFrame extends BasePanel implements OptionMenuClass, MouseListener {

    /**
     * Update timestamp of the loaded record; no control shows it, so it is kept here in
     * currentObjectToScreen and written back unchanged in screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnBuscarDados;
    private ContatoButton btnBuscarDados1;
    /**
     * Filled in afterShow with every ReinfIndAquisicaoProdRural record; its selection is required
     * before either fetch can run and before saving.
     */
    private ContatoComboBox cmbIndicativoAquisicao;
    private ContatoCEPException contatoCEPException1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Establishment search panel, bound to the establishment DAO in the constructor; its selection
     * is checked before fetching but is not sent to the fetch service.
     */
    private SearchEntityFrame pnlEstabelecimento;
    /**
     * Client master table; its selection listener, added in initTable, copies the selected
     * client's notes into tblNotasProprias, and a right click on it opens the popup with origin 1.
     */
    private ContatoTable tblCliente;
    /**
     * Supplier master table; its selection listener copies the selected supplier's notes into
     * tblNotas, and a right click on it opens the popup with origin 0.
     */
    private ContatoTable tblFornecedores;
    private ContatoTable tblNotas;
    private ContatoTable tblNotasProprias;
    /**
     * Reference period; its initial and final dates bound the note search, and only the final date
     * is stored on the record.
     */
    private ContatoPeriodTextField txtPeriodoReferencia;

    /**
     * The order matters: initComponents must create the controls before the DAO is set on
     * pnlEstabelecimento, and initTable then replaces the placeholder table models with the real
     * ones. The mouse listeners registered last drive the right-click popup handled in
     * mouseClicked.
     */
    public EsocAquisicaoProducaoRuralFrame() {
        initComponents();
        pnlEstabelecimento.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento());
        initTable();
        tblFornecedores.addMouseListener(this);
        tblCliente.addMouseListener(this);
    }

    /**
     * Builds the layout on a GridBagLayout, one column of rows: the header (rows 0-1), the period,
     * the establishment, the indicator label and combo (rows 6-7) and finally the tabbed pane (row
     * 8). That pane has "Fornecedor" and "Cliente" tabs, each holding a search button, a master
     * table and a nested "Notas" tab. Only the tabbed pane gets weight, so it takes all extra
     * space when the panel is resized.
     */
    private void initComponents() {

        contatoCEPException1 = new ContatoCEPException();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtPeriodoReferencia = new ContatoPeriodTextField();
        pnlEstabelecimento = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblFornecedores = new ContatoTable();
        btnBuscarDados = new ContatoButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnBuscarDados1 = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblCliente = new ContatoTable();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblNotasProprias = new ContatoTable();
        contatoLabel2 = new ContatoLabel();
        cmbIndicativoAquisicao = new ContatoComboBox();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Periodo Referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoReferencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlEstabelecimento, gridBagConstraints);

        // The master scroll pane gets a fixed preferred height of 150 and only horizontal fill,
        // while the nested notes tab below it has weights of 1.0, so resizing grows the notes area
        // and not the master table.
        jScrollPane2.setPreferredSize(new Dimension(300, 150));

        // Placeholder four-column model; initTable replaces it with the supplier model and column
        // model before the screen is used.
        tblFornecedores.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblFornecedores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        // The icon is read from the classpath; if /images/find.png were absent, getResource would
        // return null and the ImageIcon constructor would fail during construction.
        btnBuscarDados.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscarDados.setText("Buscar Dados");
        btnBuscarDados.setMaximumSize(new Dimension(130, 10));
        btnBuscarDados.setMinimumSize(new Dimension(130, 10));
        btnBuscarDados.setPreferredSize(new Dimension(130, 10));
        // The button only delegates; the actual loading happens in buscarDadosNotas inside a
        // MentorRunnable.
        btnBuscarDados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarDadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(btnBuscarDados, gridBagConstraints);

        tblNotas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblNotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Notas", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Fornecedor", contatoPanel1);

        // Client-tab button; it mirrors btnBuscarDados but leads to buscarDadosNotaPropria and the
        // own-note tables.
        btnBuscarDados1.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscarDados1.setText("Buscar Dados");
        btnBuscarDados1.setMaximumSize(new Dimension(130, 10));
        btnBuscarDados1.setMinimumSize(new Dimension(130, 10));
        btnBuscarDados1.setPreferredSize(new Dimension(130, 10));
        btnBuscarDados1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarDados1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel3.add(btnBuscarDados1, gridBagConstraints);

        jScrollPane4.setPreferredSize(new Dimension(300, 150));

        // Placeholder model for the client table, replaced in initTable like the others.
        tblCliente.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblCliente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        tblNotasProprias.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane5.setViewportView(tblNotasProprias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane3.addTab("Notas", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Cliente", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Row 8 leaves room under the indicator combo at rows 6 and 7, which are added after this
        // pane but sit above it on screen.
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Indicativo Aquisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Minimum and preferred width are both 520 so long indicator descriptions stay readable in
        // the combo.
        cmbIndicativoAquisicao.setMinimumSize(new Dimension(520, 25));
        cmbIndicativoAquisicao.setName(""); // NOI18N
        cmbIndicativoAquisicao.setPreferredSize(new Dimension(520, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbIndicativoAquisicao, gridBagConstraints);
    }

    /**
     * Wraps buscarDadosNotas in a MentorRunnable, labelled with this class name and a loading
     * message, and hands it to registerStartMentorRunnable instead of running it directly in the
     * listener.
     */
    private void btnBuscarDadosActionPerformed(ActionEvent evt) {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando notas fiscais") {
            @Override
            public void run() {
                buscarDadosNotas();
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Same pattern as btnBuscarDadosActionPerformed, but for the client side: the runnable calls
     * buscarDadosNotaPropria.
     */
    private void btnBuscarDados1ActionPerformed(ActionEvent evt) {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando notas fiscais") {
            @Override
            public void run() {
                buscarDadosNotaPropria();
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Copies a loaded ReinfAquisicaoProdRural onto the controls; with no current object nothing is
     * changed. The notes tables are not filled here: they are filled by the master tables'
     * selection listeners once a supplier or client row is selected.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ReinfAquisicaoProdRural vo = (ReinfAquisicaoProdRural) currentObject;
            // Only a positive identifier is shown, so a null or zero id leaves the header's
            // identifier as it was.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualiazacao();
            txtPeriodoReferencia.setPeriod(vo.getPeriodoReferencia());
            // The establishment panel needs its object set and then its own currentObjectToScreen
            // call before the chosen establishment is displayed.
            pnlEstabelecimento.setCurrentObject(vo.getEstabelecimento());
            pnlEstabelecimento.currentObjectToScreen();
            cmbIndicativoAquisicao.setSelectedItem(vo.getIndicativoProdRural());
            // The master rows come straight from the record's collections, each row keeping its
            // own notes list for the selection listeners to show.
            tblFornecedores.addRows(vo.getFornecedorProdRural(), false);
            tblCliente.addRows(vo.getClienteProdRural(), false);
        }
    }

    /**
     * Always builds a new ReinfAquisicaoProdRural instead of changing the loaded one, so every
     * value, including the identifier and the dataAtualizacao timestamp, must be copied back from
     * the screen or the field. Rows read from the master tables are the same row objects the
     * tables hold, with their notes and computed gross values attached.
     */
    @Override
    public void screenToCurrentObject() {
        ReinfAquisicaoProdRural vo = new ReinfAquisicaoProdRural();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualiazacao(dataAtualizacao);
        // Only the last date of the chosen period is saved as the reference period; for a monthly
        // period this is that month's final date.
        vo.setPeriodoReferencia(txtPeriodoReferencia.getFinalDate());
        vo.setEstabelecimento((EsocCadastroEstabelcimento) pnlEstabelecimento.getCurrentObject());
        vo.setIndicativoProdRural((ReinfIndAquisicaoProdRural) cmbIndicativoAquisicao.getSelectedItem());
        vo.setFornecedorProdRural(tblFornecedores.getObjects());
        // Each supplier row is given a reference back to the new parent before it is stored; the
        // client rows below get the same treatment.
        for (EsocFornecedorProducaoRural item : vo.getFornecedorProdRural()) {
            item.setReinfAquisicao(vo);
        }
        vo.setClienteProdRural(tblCliente.getObjects());
        for (EsocClienteProducaoRural item : vo.getClienteProdRural()) {
            item.setReinfAquisicao(vo);
        }
        currentObject = vo;
    }

    /**
     * DAO used by the base panel for this screen's records; the same DAO is used for every reload
     * by primary key in this class.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOReinfAquisicaoProdRural();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    /**
     * Loads every indicator record into the combo when the screen opens. If the lookup throws, the
     * error is logged and shown and the combo keeps its empty default model, so every later fetch
     * and save stops at the indicator check.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfIndAquisicaoProdRural());
            cmbIndicativoAquisicao.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Installs the real table and column models, all four tables starting from empty lists, makes
     * each table editable with key handling, and wires the two master-detail selection listeners.
     */
    private void initTable() {
        tblFornecedores.setModel(new FornecedorAquisicaoProdRuralTableModel(new ArrayList()));
        tblFornecedores.setColumnModel(new FornecedorAquisicaoProdRuralColumnModel());
        tblFornecedores.setAutoKeyEventListener(true);
        tblFornecedores.setReadWrite();
        // Fires on every selection change of the supplier table, including the setSelectRows(0, 0)
        // call made after a fetch.
        tblFornecedores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                preencherNotas();
            }

            // When the selection is empty nothing is done, so tblNotas keeps the notes of the
            // previously selected supplier.
            private void preencherNotas() {
                if (tblFornecedores.getSelectedObject() != null) {
                    EsocFornecedorProducaoRural vo = (EsocFornecedorProducaoRural) tblFornecedores.getSelectedObject();
                    tblNotas.addRows(vo.getNotasAqProdRural(), false);
                }
            }
        });
        tblNotas.setModel(new NotasProdutorRuralTableModel(new ArrayList()));
        tblNotas.setColumnModel(new NotasProdutorRuralColumnModel());
        tblNotas.setAutoKeyEventListener(true);
        tblNotas.setReadWrite();
        tblNotasProprias.setModel(new NotasPropriasProdRuralTableModel(new ArrayList()));
        tblNotasProprias.setColumnModel(new NotasPropriasProdRuralColumnModel());
        tblNotasProprias.setAutoKeyEventListener(true);
        tblNotasProprias.setReadWrite();
        tblCliente.setModel(new ClienteAquisicaoProdRuralTableModel(new ArrayList()));
        tblCliente.setColumnModel(new ClienteAquisicaoProdRuralColumnModel());
        tblCliente.setAutoKeyEventListener(true);
        tblCliente.setReadWrite();
        // Client-side counterpart of the supplier listener: a selected client's own notes are
        // copied into tblNotasProprias.
        tblCliente.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                preencherNotasProprias();
            }

            private void preencherNotasProprias() {
                if (tblCliente.getSelectedObject() != null) {
                    EsocClienteProducaoRural vo = (EsocClienteProducaoRural) tblCliente.getSelectedObject();
                    tblNotasProprias.addRows(vo.getNotas(), false);
                }
            }
        });
    }

    /**
     * Checks, in order, period, establishment and indicator, stopping at the first missing one
     * with a message and focus on that control. The request carries only the period bounds and the
     * logged-in company; the chosen establishment and indicator are checked but not sent. The
     * service action "buscarNotasProdutorRural" returns supplier groupings that already hold their
     * notes.
     */
    private void buscarDadosNotas() {
        try {
            if (txtPeriodoReferencia.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo de Referencia");
                txtPeriodoReferencia.requestFocus();
                return;
            }
            if (pnlEstabelecimento.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Estabelecimento que fez a aquisição.");
                pnlEstabelecimento.requestFocus();
                return;
            }
            if (cmbIndicativoAquisicao.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o Indicativo de Aquisição");
                cmbIndicativoAquisicao.requestFocus();
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("periodoInicial", txtPeriodoReferencia.getInitialDate());
            request.setAttribute("periodoFinal", txtPeriodoReferencia.getFinalDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<EsocFornecedorProducaoRural> notas = (List<EsocFornecedorProducaoRural>) CoreServiceFactory.getServiceEsocAquisicaoProducaoRural().execute(request, "buscarNotasProdutorRural");
            // An empty result shows a message and returns before touching the table, so rows
            // loaded earlier stay on screen.
            if (notas.isEmpty()) {
                DialogsHelper.showError("Não foram encontradas notas de Aquisição de Produção Rural");
                return;
            }
            // Totals have to be filled in before addRows so the rows already carry their gross
            // value when the table first shows them.
            calcularValorBruto(notas);
            tblFornecedores.addRows(notas, false);
            // Selecting the first row fires the supplier selection listener, which fills tblNotas
            // with that supplier's notes without another click.
            tblFornecedores.setSelectRows(0, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Sets each supplier's gross acquisition value to the sum of its notes' third-party totals.
     * For example, a supplier whose notes total 100.0 and 250.5 gets 350.5, and a supplier with an
     * empty notes list gets 0.0. Every note must carry its third-party note and its values object,
     * since the chain is followed without checks.
     */
    private void calcularValorBruto(List notas) {
        for (Object obj : notas) {
            EsocFornecedorProducaoRural esoc = (EsocFornecedorProducaoRural) obj;
            Double valorBruto = 0.0;
            for (NotaAquisicaoProdRural nota : esoc.getNotasAqProdRural()) {
                valorBruto += nota.getNotaTerceiros().getValoresNfTerceiros().getValorTotal();
            }
            esoc.setValorBrutoAquisicao(valorBruto);
        }
    }

    /**
     * Client-side counterpart of calcularValorBruto: sums each client's own-note totals, read
     * through getNotaPropria().getValoresNfPropria(), into the client's gross acquisition value,
     * starting from 0.0.
     */
    private void calcularValorBrutoNFEPropria(List notas) {
        for (Object obj : notas) {
            EsocClienteProducaoRural esoc = (EsocClienteProducaoRural) obj;
            Double valorBruto = 0.0;
            for (NotaPropriaAquisicaoProdRural nota : esoc.getNotas()) {
                valorBruto += nota.getNotaPropria().getValoresNfPropria().getValorTotal();
            }
            esoc.setValorBrutoAquisicao(valorBruto);
        }
    }

    /**
     * Returns a new empty list on each call, so this method itself offers no menu options.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        return aux;
    }

    /**
     * Option id 1 opens the eSocial rectification flow and id 0 shows the Reinf pre-events of the
     * whole record; any other id does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            retificarAquisicaoProducao();
        } else if (option.getIdOption() == 0) {
            showEventosEsocial();
        }
    }

    /**
     * Runs only when getCurrentState() is 0 and a record is loaded; the loaded record is cast to
     * InterfaceVOReinf and passed to PreEventosReinfDialog.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOReinf vo = (InterfaceVOReinf) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosReinfDialog.showDialog(vo);
    }

    /**
     * States 1 and 2 are refused and a loaded record is required. The rectification panel is
     * opened with the event code ConstantsESocial.REGISTRO_1250. When it returns, the record is
     * re-read by its identifier and shown again.
     */
    private void retificarAquisicaoProducao() {
        try {
            if ((getCurrentState() == 2)
                    || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_1250);
            // After the rectification panel closes, the record is read back through the Reinf
            // acquisition DAO so that changes made in the panel appear on screen.
            currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOReinfAquisicaoProdRural(), ((ReinfAquisicaoProdRural) currentObject).getIdentificador());
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Needs a loaded record. The pre-event service gets the record, the current user and the
     * head-office company of the logged-in company, and its result replaces currentObject. The
     * record is then re-read by its identifier so the screen shows what was stored, and a success
     * message is shown. Any ExceptionService is logged and shown instead.
     */
    private void gerarEventoAquisicaoProducaoRural() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            // The pre-event service is taken from the Spring application context rather than from
            // CoreServiceFactory.
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            currentObject = service.criarPreEventos(currentObject, StaticObjects.getUsuario(), verificarEmpresaMatriz(StaticObjects.getLogedEmpresa()));
            // The re-read depends on the object returned by criarPreEventos being a
            // ReinfAquisicaoProdRural with an identifier; otherwise the cast fails.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOReinfAquisicaoProdRural(), ((ReinfAquisicaoProdRural) currentObject).getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento Gerado com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Resolves the head-office company of the given company through the group-of-companies
     * service, which is taken from the Spring context.
     */
    private Empresa verificarEmpresaMatriz(Empresa emp) throws ExceptionService {
        return ((ServiceGrupoEmpresaImpl) Context.get(ServiceGrupoEmpresaImpl.class)).getEmpresaMatriz(emp);
    }

    /**
     * The base confirm step must finish first, so that the saved record, with its identifier, is
     * the current object when pre-events are generated for it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        gerarEventoAquisicaoProducaoRural();
    }

    /**
     * Validates the object built by screenToCurrentObject. Period, establishment and indicator are
     * checked in that order, and the first missing one gives a message, focuses its control and
     * returns false. Then every note of every supplier and client is walked, and saving is refused
     * at the first supplier or client with no INSS contribution option, naming it in the message.
     * Empty supplier or client lists pass these loops.
     */
    @Override
    public boolean isValidBeforeSave() {
        ReinfAquisicaoProdRural vo = (ReinfAquisicaoProdRural) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getPeriodoReferencia());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Periodo.");
            txtPeriodoReferencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEstabelecimento());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Estabelecimento");
            pnlEstabelecimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicativoProdRural());
        if (retValue == false) {
            DialogsHelper.showError("Indicativo de Produção Rural é obrigatorio");
            cmbIndicativoAquisicao.requestFocus();
            return false;
        }
        // Each note is followed to its supplier through the third-party note and its billing unit,
        // so those links must be set on every note row.
        for (EsocFornecedorProducaoRural f : vo.getFornecedorProdRural()) {
            for (NotaAquisicaoProdRural nota : f.getNotasAqProdRural()) {
                if (nota.getNotaTerceiros().getUnidadeFatFornecedor().getFornecedor().getEsocIndicativoContPrev() == null) {
                    DialogsHelper.showError("Existem Fornecedores sem informação de Opção de Tributação de INSS: " + nota.getNotaTerceiros().getUnidadeFatFornecedor().getFornecedor().toString());
                    return false;
                }
            }
        }

        // Same check for client rows, following each own note to its client through the billing
        // unit.
        for (EsocClienteProducaoRural f : vo.getClienteProdRural()) {
            for (NotaPropriaAquisicaoProdRural nota : f.getNotas()) {
                if (nota.getNotaPropria().getUnidadeFatCliente().getCliente().getEsocIndicativoContPrev() == null) {
                    DialogsHelper.showError("Existem Clientes sem informação de Opção de Tributação de INSS:" + nota.getNotaPropria().getUnidadeFatCliente().getCliente().toString());
                    return false;
                }
            }
        }
        return retValue;
    }

    /**
     * Always throws, so a saved record cannot be edited on this screen; changes go through the
     * rectification flows instead.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não permitido.");
    }

    /**
     * Client-side twin of buscarDadosNotas, with the same three checks in the same order and the
     * same request attributes. It calls the service action "buscarNotasProdutorRuralPropria", sums
     * the own-note totals and loads the result into tblCliente. Selecting row 0 then fills
     * tblNotasProprias through the client selection listener.
     */
    private void buscarDadosNotaPropria() {
        try {
            if (txtPeriodoReferencia.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo de Referencia");
                txtPeriodoReferencia.requestFocus();
                return;
            }
            if (pnlEstabelecimento.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Estabelecimento que fez a aquisição.");
                pnlEstabelecimento.requestFocus();
                return;
            }
            if (cmbIndicativoAquisicao.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o Indicativo de Aquisição");
                cmbIndicativoAquisicao.requestFocus();
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("periodoInicial", txtPeriodoReferencia.getInitialDate());
            request.setAttribute("periodoFinal", txtPeriodoReferencia.getFinalDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<EsocClienteProducaoRural> notas = (List<EsocClienteProducaoRural>) CoreServiceFactory.getServiceEsocAquisicaoProducaoRural().execute(request, "buscarNotasProdutorRuralPropria");
            // As on the supplier side, an empty result leaves the client table as it was.
            if (notas.isEmpty()) {
                DialogsHelper.showError("Não foram encontradas notas de Aquisição de Produção Rural");
                return;
            }
            calcularValorBrutoNFEPropria(notas);
            tblCliente.addRows(notas, false);
            tblCliente.setSelectRows(0, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds a new two-item popup on every right click. Origin 0 binds it to the supplier table
     * and origin 1 to the client table, and any other origin builds the menu without showing it.
     * The item listeners read the table's selected object when clicked, not when the menu is
     * built.
     */
    private ContatoMenuItem buildMenu(final int origem, final int x, final int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Ver Evento Reinf");
        JMenuItem jMenuItem2 = new JMenuItem("Retificar Evento Reinf (somente produção)");
        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Viewing reuses showEventosReinf with the selected master row, so the row object
                // itself must implement InterfaceVOReinf.
                if (isEquals(origem, 0)) {
                    showEventosReinf((EsocFornecedorProducaoRural) tblFornecedores.getSelectedObject());
                } else if (isEquals(origem, 1)) {
                    showEventosReinf((EsocClienteProducaoRural) tblCliente.getSelectedObject());
                }
            }
        });
        // The rectification item passes only the origin, and gerarRetificacao reads the selected
        // row again.
        jMenuItem2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                gerarRetificacao(origem);
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.add(jMenuItem2);
        if (isEquals(origem, 0)) {
            jPopupMenu.show(tblFornecedores, x, y);
        } else if (isEquals(origem, 1)) {
            jPopupMenu.show(tblCliente, x, y);
        }
        return null;
    }

    /**
     * Same checks as showEventosEsocial, state 0 and a non-null object, but applied to a single
     * supplier or client row instead of the whole record.
     */
    private void showEventosReinf(Object current) {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOReinf vo = (InterfaceVOReinf) current;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosReinfDialog.showDialog(vo);
    }

    /**
     * Creates rectification pre-events for the selected supplier or client row only, passing the
     * user, the string "1", the current date and null to the service. The table is repainted and
     * the whole acquisition record is re-read by the loaded record's identifier, so a loaded
     * ReinfAquisicaoProdRural is required for that step. On any ExceptionService the error is
     * logged and shown, and the success message is skipped.
     */
    private void gerarRetificacao(final int origem) {
        try {
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            if (isEquals(origem, 0)) {
                EsocFornecedorProducaoRural vo = (EsocFornecedorProducaoRural) tblFornecedores.getSelectedObject();
                service.criarPreEventosAlteracaoRetificacao(vo, StaticObjects.getUsuario(), "1", new Date(), null);
                tblFornecedores.repaint();
            } else if (isEquals(origem, 1)) {
                EsocClienteProducaoRural vo = (EsocClienteProducaoRural) tblCliente.getSelectedObject();
                service.criarPreEventosAlteracaoRetificacao(vo, StaticObjects.getUsuario(), "1", new Date(), null);
                tblCliente.repaint();
            }
            // Re-reading the parent record brings back the pre-events just created for the row,
            // and callCurrentObjectToScreen redisplays them.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOReinfAquisicaoProdRural(), ((ReinfAquisicaoProdRural) currentObject).getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento do itens selecionados gerados com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only the right button (BUTTON3) on either master table with a selected row opens the popup.
     * The supplier table passes origin 0 and the client table origin 1, together with the click
     * coordinates relative to that table.
     */
    @Override
    public void mouseClicked(final MouseEvent e) {
        if ((e.getSource().equals(tblFornecedores)) && (e.getButton() == MouseEvent.BUTTON3)) {
            if (tblFornecedores.getSelectedObject() != null) {
                buildMenu(0, (int) e.getX(), (int) e.getY());
            }
        } else if ((e.getSource().equals(tblCliente)) && (e.getButton() == MouseEvent.BUTTON3)) {
            if (tblCliente.getSelectedObject() != null) {
                buildMenu(1, (int) e.getX(), (int) e.getY());
            }
        }
    }

    /**
     * The remaining MouseListener methods have to exist for the interface and do nothing; only
     * clicks are handled.
     */
    @Override
    public void mousePressed(MouseEvent e) {

    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }
}
