/*
 * Edits a rescission registration record. The panel shows and collects the record's rescission
 * type and description. It also holds the SEFIP, CAGED, RAIS and eSocial termination choices,
 * which come from combos filled in afterShow, plus FGTS and GRRF flags and codes, a table of
 * calculation events and an optional set of companies. currentObjectToScreen copies a loaded
 * CadastroRecisao into the widgets, screenToCurrentObject builds a new one from them, and
 * isValidBeforeSave then checks the required fields in a fixed order. Events come from a finder
 * dialog and are filtered against rows already in the table. Companies move between an available
 * list and a registered list through one shared ContatoListBehavior, and are stored as
 * EmpresaTipoRescisao links that point back to the record.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.model.vo.CadastroRecisao;
import com.touchcomp.basementor.model.vo.DesligamentoCaged;
import com.touchcomp.basementor.model.vo.DesligamentoRais;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaTipoRescisao;
import com.touchcomp.basementor.model.vo.EsocMotivoDesligamento;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoRecisaoContratual;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoCPFException;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.recisao.model.EventosRecisaoColumnModel;
import mentor.gui.frame.rh.recisao.model.EventosRecisaoTableModel;
import mentor.service.Service;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registration panel driven by BasePanel through the screen and object copy methods, validation,
 * newAction and afterShow; it also acts as the action listener for its own two event buttons.
 */
public class CadastroRecisaoFrame extends BasePanel implements FocusListener, ActionListener, AfterShow {

    private final TLogger logger = TLogger.get(CadastroRecisaoFrame.class);
    /**
     * Moves selected companies between listaEmpresaDisponiveis and listaEmpresasCadastradas; it is
     * created in the constructor once both lists exist, and constructLists and
     * currentObjectToScreen load fresh contents into it.
     */
    private ContatoListBehavior contatoListBehavior;
    /**
     * Copy of the companies from the last preencheEmpresas call that found rows; a call that finds
     * none or fails leaves it as it was, so it stays null until the first successful load.
     */
    private List listEmpresa;
    /**
     * Raw collection from the last company lookup; it is copied into listEmpresa only when it is
     * non-empty.
     */
    Collection<Empresa> lista = null;
    private ContatoButton btnAddEmpresas;
    private ContatoButton btnAddEventos;
    private ContatoButton btnRemoverEmpresas;
    private ContatoButton btnRemoverEventos;
    private ContatoCheckBox chcComumAcordo;
    private ContatoCheckBox chcHabillitarEmpresa;
    private ContatoCheckBox chkFGTSGrrf;
    private ContatoCheckBox chkPedidoDemissao;
    private ContatoCheckBox chkPossuiMultaFGTS;
    private ContatoComboBox cmbDesligamentoCaged;
    private ContatoComboBox cmbDesligamentoESocial;
    private ContatoComboBox cmbDesligamentoRais;
    private ContatoComboBox cmbDesligamentoSEFIP;
    private ContatoCPFException contatoCPFException1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoList listaEmpresaDisponiveis;
    private ContatoList listaEmpresasCadastradas;
    private ContatoPanel pnlEmpresa;
    private SearchEntityFrame pnlTipoRecisao;
    private ContatoTable tblEventos;
    private ContatoTextField txtCodigoMovimentacao;
    private ContatoTextField txtCodigoSaque;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first, because every later step uses the widgets it creates; the
     * company panel then starts hidden until the filter checkbox is ticked.
     */
    public CadastroRecisaoFrame() {
        initComponents();
        initEventos();
        // Runs after initComponents so the event table model set there is replaced by the
        // rescission event model and column model.
        initTabela();
        txtCodigoMovimentacao.setColuns(2);
        txtCodigoSaque.setColuns(3);
        habilitarDesabilitarEmpresa(Boolean.FALSE);
        // Gives the rescission-type search panel the DAO it uses to look up TipoRecisaoContratual
        // records.
        pnlTipoRecisao.setBaseDAO(DAOFactory.getInstance().getDAOTipoRecisao());
        // The first list is the source and the second the target for the transfer calls made by
        // the add and remove company buttons.
        contatoListBehavior = ContatoListBehavior.initBehavior(listaEmpresaDisponiveis, listaEmpresasCadastradas);
    }

    /**
     * Fills the four termination combos in a fixed order: CAGED, SEFIP, RAIS, then eSocial. Each
     * lookup runs only when the one before it returned rows, so the first empty result or service
     * error stops the chain and leaves the later combos unfilled. A service error is logged before
     * a FrameDependenceException is thrown, while a null or empty result throws one with one of
     * the prepared messages.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // Holds each lookup result in turn; null and empty are handled the same way.
        Collection c = null;
        String msgDesligamentoCaged = "Primeiro, cadastre os desligamentos do Caged";
        String msgDesligamentoSefip = "Primeiro, cadastre os desligamentos do Sefip";
        String msgDesligamentoRais = "Primeiro, cadastre os desligamentos da Rais";
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAODesligamentoCaged());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao buscar os Delisgamentos do Caged.");
        }
        if ((c != null) && (!c.isEmpty())) {
            // DefaultComboBoxModel copies the array from toArray, so later changes to the
            // collection do not reach the combo.
            cmbDesligamentoCaged.setModel(new DefaultComboBoxModel<>(c.toArray()));
            try {
                c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getMovimentoSefipDAO());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new FrameDependenceException("Erro ao buscar os desligamentos da SEFIP");
            }
            if ((c != null) && (!c.isEmpty())) {
                cmbDesligamentoSEFIP.setModel(new DefaultComboBoxModel<>(c.toArray()));
                try {
                    c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAODesligamentoRais());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    throw new FrameDependenceException("Erro ao buscar os desligamentos da Rais");
                }
                if ((c != null) && (!c.isEmpty())) {
                    cmbDesligamentoRais.setModel(new DefaultComboBoxModel<>(c.toArray()));
                    try {
                        // The eSocial reasons come from CoreDAOFactory rather than DAOFactory, and
                        // this lookup passes "codigo" as an extra argument.
                        c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocMotivoDesligamento(),
                                "codigo");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        throw new FrameDependenceException("Erro ao buscar os desligamentos da Rais");
                    }
                    if ((c != null) && (!c.isEmpty())) {
                        cmbDesligamentoESocial.setModel(new DefaultComboBoxModel<>(c.toArray()));
                    } else {
                        throw new FrameDependenceException(msgDesligamentoRais);
                    }
                } else {
                    throw new FrameDependenceException(msgDesligamentoRais);
                }
            } else {
                throw new FrameDependenceException(msgDesligamentoSefip);
            }
        } else {
            throw new FrameDependenceException(msgDesligamentoCaged);
        }
    }

    /**
     * Creates every widget and places it. Each add gets a fresh GridBagConstraints object, so
     * settings such as gridwidth or insets from the previous widget do not carry over to the next
     * one.
     */
    private void initComponents() {

        this.contatoCPFException1 = new ContatoCPFException();
        this.contatoLabel1 = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.chkFGTSGrrf = new ContatoCheckBox();
        this.contatoLabel4 = new ContatoLabel();
        this.cmbDesligamentoCaged = new ContatoComboBox();
        this.cmbDesligamentoSEFIP = new ContatoComboBox();
        this.contatoLabel5 = new ContatoLabel();
        this.contatoLabel6 = new ContatoLabel();
        this.cmbDesligamentoRais = new ContatoComboBox();
        this.chkPossuiMultaFGTS = new ContatoCheckBox();
        this.chkPedidoDemissao = new ContatoCheckBox();
        this.txtCodigoSaque = new ContatoTextField();
        this.contatoLabel7 = new ContatoLabel();
        this.txtCodigoMovimentacao = new ContatoTextField();
        this.contatoLabel8 = new ContatoLabel();
        this.contatoTabbedPane1 = new ContatoTabbedPane();
        this.contatoPanel1 = new ContatoPanel();
        this.contatoPanel2 = new ContatoPanel();
        this.btnRemoverEventos = new ContatoButton();
        this.btnAddEventos = new ContatoButton();
        this.jScrollPane5 = new JScrollPane();
        this.tblEventos = new ContatoTable();
        this.contatoPanel3 = new ContatoPanel();
        this.chcHabillitarEmpresa = new ContatoCheckBox();
        this.pnlEmpresa = new ContatoPanel();
        this.btnAddEmpresas = new ContatoButton();
        this.btnRemoverEmpresas = new ContatoButton();
        this.jLabel7 = new ContatoLabel();
        this.jLabel9 = new ContatoLabel();
        this.jScrollPane8 = new JScrollPane();
        this.listaEmpresaDisponiveis = new ContatoList();
        this.jScrollPane9 = new JScrollPane();
        this.listaEmpresasCadastradas = new ContatoList();
        this.pnlTipoRecisao = new SearchEntityFrame();
        this.chcComumAcordo = new ContatoCheckBox();
        this.contatoLabel2 = new ContatoLabel();
        this.txtDescricao = new ContatoTextField();
        this.cmbDesligamentoESocial = new ContatoComboBox();
        this.contatoLabel9 = new ContatoLabel();

        // Rows of the main grid: 0-1 identifier, 2 rescission-type search, 3-4 description, 5-6
        // SEFIP in column 0 and CAGED in column 3, 7-8 eSocial in column 0 and RAIS in column 3,
        // 11 the four checkboxes, 12-15 the GRRF movement and withdrawal codes, and 16 the tabs.
        setLayout(new GridBagLayout());

        this.contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel1, gridBagConstraints);

        // The identifier is display-only; screenToCurrentObject reads it back to keep the record's
        // key whenever it is above zero.
        this.txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);

        this.chkFGTSGrrf.setText("FGTS recolhido na GRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chkFGTSGrrf, gridBagConstraints);

        this.contatoLabel4.setText("Desligamento RAIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel4, gridBagConstraints);

        this.cmbDesligamentoCaged.setMinimumSize(new Dimension(400, 20));
        this.cmbDesligamentoCaged.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.cmbDesligamentoCaged, gridBagConstraints);

        this.cmbDesligamentoSEFIP.setMinimumSize(new Dimension(400, 20));
        this.cmbDesligamentoSEFIP.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.cmbDesligamentoSEFIP, gridBagConstraints);

        this.contatoLabel5.setText("Desligamento SEFIP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel5, gridBagConstraints);

        this.contatoLabel6.setText("Desligamento CAGED");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel6, gridBagConstraints);

        this.cmbDesligamentoRais.setMinimumSize(new Dimension(400, 20));
        this.cmbDesligamentoRais.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.cmbDesligamentoRais, gridBagConstraints);

        this.chkPossuiMultaFGTS.setText("Possui Multa 40% FGTS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chkPossuiMultaFGTS, gridBagConstraints);

        this.chkPedidoDemissao.setText("Pedido de Demissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chkPedidoDemissao, gridBagConstraints);

        this.txtCodigoSaque.setMinimumSize(new Dimension(50, 18));
        this.txtCodigoSaque.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(this.txtCodigoSaque, gridBagConstraints);

        this.contatoLabel7.setText("Codigo de Saque FGTS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        add(this.contatoLabel7, gridBagConstraints);

        this.txtCodigoMovimentacao.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(this.txtCodigoMovimentacao, gridBagConstraints);

        this.contatoLabel8.setText("Codigo de Movimentação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        add(this.contatoLabel8, gridBagConstraints);

        this.contatoPanel2.setPreferredSize(new Dimension(380, 30));

        this.btnRemoverEventos.setText("Remover Eventos");
        this.btnRemoverEventos.setMaximumSize(new Dimension(107, 18));
        this.btnRemoverEventos.setMinimumSize(new Dimension(150, 18));
        this.btnRemoverEventos.setPreferredSize(new Dimension(150, 18));

        this.btnAddEventos.setText("Adicionar Eventos");
        this.btnAddEventos.setMaximumSize(new Dimension(117, 23));
        this.btnAddEventos.setMinimumSize(new Dimension(150, 23));
        this.btnAddEventos.setPreferredSize(new Dimension(150, 18));

        // Places the two event buttons side by side after a 50-pixel gap. -2 and -1 are
        // GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE, so each button keeps its preferred size,
        // and 32767 (Short.MAX_VALUE) lets the trailing gap take any spare width.
        GroupLayout contatoPanel2Layout = new GroupLayout(this.contatoPanel2);
        this.contatoPanel2.setLayout(contatoPanel2Layout);
        contatoPanel2Layout.setHorizontalGroup(contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel2Layout.createSequentialGroup()
                        .addGap(50, 50, 50)
                        .addComponent(this.btnAddEventos, -2, -1, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.btnRemoverEventos, -2, -1, -2)
                        .addContainerGap(-1, 32767)));
        // Both buttons share one baseline row, and an elastic gap below them takes the remaining
        // height.
        contatoPanel2Layout.setVerticalGroup(contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel2Layout.createSequentialGroup()
                        .addGroup(contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.btnRemoverEventos, -2, -1, -2)
                                .addComponent(this.btnAddEventos, -2, -1, -2))
                        .addGap(0, 0, 32767)));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.contatoPanel1.add(this.contatoPanel2, gridBagConstraints);

        this.jScrollPane5.setMinimumSize(new Dimension(500, 500));
        this.jScrollPane5.setPreferredSize(new Dimension(500, 300));

        // initTabela, which the constructor calls later, replaces this model with
        // EventosRecisaoTableModel and sets its own column model.
        this.tblEventos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane5.setViewportView(this.tblEventos);

        // The table's scroll pane fills and grows in both directions inside the Eventos tab, and
        // ipadx adds 233 pixels to its width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 233;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.jScrollPane5, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Eventos", this.contatoPanel1);

        this.chcHabillitarEmpresa.setText("Filtrar por Empresa");
        // Ticking or clearing the box only shows or hides the company panel; screenToCurrentObject
        // saves the flag itself.
        this.chcHabillitarEmpresa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcHabillitarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.contatoPanel3.add(this.chcHabillitarEmpresa, gridBagConstraints);

        this.pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Empresas"));
        this.pnlEmpresa.setMinimumSize(new Dimension(950, 230));
        this.pnlEmpresa.setPreferredSize(new Dimension(950, 230));

        this.btnAddEmpresas.setText("Adicionar>>");
        this.btnAddEmpresas.setToolTipText("Clique para adicionar uma UF");
        this.btnAddEmpresas.setPreferredSize(new Dimension(100, 20));
        // Goes through eventoBtnAddEmpresas, which ignores the click while the frame state is 0.
        this.btnAddEmpresas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddEmpresasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        this.pnlEmpresa.add(this.btnAddEmpresas, gridBagConstraints);

        this.btnRemoverEmpresas.setText("<< Remover");
        this.btnRemoverEmpresas.setToolTipText("Clique para remover uma UF");
        this.btnRemoverEmpresas.setPreferredSize(new Dimension(100, 20));
        // Goes through eventoBtnRemoverEmpresas, which applies the same state-0 guard as the add
        // button.
        this.btnRemoverEmpresas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        this.pnlEmpresa.add(this.btnRemoverEmpresas, gridBagConstraints);

        this.jLabel7.setText("Empresas Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pnlEmpresa.add(this.jLabel7, gridBagConstraints);

        this.jLabel9.setText("Empresas Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        this.pnlEmpresa.add(this.jLabel9, gridBagConstraints);

        this.jScrollPane8.setMinimumSize(new Dimension(400, 200));
        this.jScrollPane8.setPreferredSize(new Dimension(400, 200));

        this.listaEmpresaDisponiveis.setReadWrite();
        this.jScrollPane8.setViewportView(this.listaEmpresaDisponiveis);

        // The available list spans columns 0-14 to the left of the buttons in column 15; the
        // registered list starts at column 18.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.pnlEmpresa.add(this.jScrollPane8, gridBagConstraints);

        this.jScrollPane9.setMinimumSize(new Dimension(400, 200));
        this.jScrollPane9.setPreferredSize(new Dimension(400, 200));

        this.listaEmpresasCadastradas.setReadWrite();
        this.jScrollPane9.setViewportView(this.listaEmpresasCadastradas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlEmpresa.add(this.jScrollPane9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        this.contatoPanel3.add(this.pnlEmpresa, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Empresas", this.contatoPanel3);

        // In the main grid only the tab pane has weight and BOTH fill, so it absorbs all the extra
        // space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(this.contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.pnlTipoRecisao, gridBagConstraints);

        this.chcComumAcordo.setText("Desligamento por comum Acordo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chcComumAcordo, gridBagConstraints);

        this.contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel2, gridBagConstraints);

        this.txtDescricao.setMinimumSize(new Dimension(450, 25));
        this.txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtDescricao, gridBagConstraints);

        this.cmbDesligamentoESocial.setMinimumSize(new Dimension(400, 20));
        this.cmbDesligamentoESocial.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.cmbDesligamentoESocial, gridBagConstraints);

        this.contatoLabel9.setText("Desligamento eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel9, gridBagConstraints);
    }

    /**
     * Reads the checkbox's current state instead of the event, so the same helper also works when
     * the flag is restored from a record.
     */
    private void chcHabillitarEmpresaActionPerformed(ActionEvent evt) {
        habilitarDesabilitarEmpresa();
    }

    private void btnAddEmpresasActionPerformed(ActionEvent evt) {
        eventoBtnAddEmpresas();
    }

    private void btnRemoverEmpresasActionPerformed(ActionEvent evt) {
        eventoBtnRemoverEmpresas();
    }

    /**
     * Copies a loaded CadastroRecisao into the widgets; with no current object it leaves the
     * screen as it is. The company lists are rebuilt from a fresh read of all companies plus the
     * companies linked to the record. The panel's visibility is set last, after the filter flag
     * has been restored.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroRecisao vo = (CadastroRecisao) currentObject;
            // A missing or non-positive identifier leaves the field untouched.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            tblEventos.addRows(vo.getEventos(), false);
            // The search panel needs both calls: the first hands it the object and the second
            // shows it.
            pnlTipoRecisao.setCurrentObject(vo.getRecisao());
            pnlTipoRecisao.currentObjectToScreen();
            chkFGTSGrrf.setSelectedFlag(vo.getFgtsRecolhidoGrrf());
            chkPossuiMultaFGTS.setSelectedFlag(vo.getPossuiMultaFgts());
            // setSelectedItem can only pick an entry that matches one of the items afterShow
            // loaded into the combo.
            cmbDesligamentoCaged.setSelectedItem(vo.getDesligamentoCaged());
            cmbDesligamentoSEFIP.setSelectedItem(vo.getMovimentoSefip());
            cmbDesligamentoRais.setSelectedItem(vo.getDesligamentoRais());
            chkPedidoDemissao.setSelectedFlag(vo.getPedidoDemissao());
            txtCodigoMovimentacao.setText(vo.getCodigoMovimentacao());
            txtCodigoSaque.setText(vo.getCodigoSaqueFgts());
            // getEmpresas queries every company again, and getEmpresasSalvas unwraps the record's
            // links so that the registered side holds Empresa objects, the same type as the
            // available side.
            contatoListBehavior.constructLists(getEmpresas(), getEmpresasSalvas(vo.getEmpresas()), true, 2);
            chcHabillitarEmpresa.setSelectedFlag(vo.getFiltrarEmpresa());
            // The description is shown in upper case, the same form screenToCurrentObject saves.
            txtDescricao.setText(vo.getDescricao().toUpperCase());
            chcComumAcordo.setSelectedFlag(vo.getComumAcordo());
            cmbDesligamentoESocial.setSelectedItem(vo.getEsocMotivoDesligamento());
            // Runs after the filter flag is set so the company panel's visibility matches the
            // loaded record.
            habilitarDesabilitarEmpresa();
        }
    }

    /**
     * Builds a new CadastroRecisao from the widgets on every call and replaces currentObject with
     * it. Nothing from the previously loaded instance survives except what the widgets hold.
     */
    @Override
    public void screenToCurrentObject() {
        CadastroRecisao vo = new CadastroRecisao();
        // A blank or zero identifier leaves the new record without one.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The casts assume each combo and the search panel hold the types loaded into them; an
        // empty selection gives null, which isValidBeforeSave then rejects.
        vo.setRecisao((TipoRecisaoContratual) pnlTipoRecisao.getCurrentObject());
        vo.setEventos(tblEventos.getObjects());
        vo.setFgtsRecolhidoGrrf(chkFGTSGrrf.isSelectedFlag());
        vo.setPossuiMultaFgts(chkPossuiMultaFGTS.isSelectedFlag());
        vo.setDesligamentoCaged((DesligamentoCaged) cmbDesligamentoCaged.getSelectedItem());
        vo.setMovimentoSefip((MovimentoSefip) cmbDesligamentoSEFIP.getSelectedItem());
        vo.setDesligamentoRais((DesligamentoRais) cmbDesligamentoRais.getSelectedItem());
        vo.setPedidoDemissao(chkPedidoDemissao.isSelectedFlag());
        vo.setCodigoMovimentacao(txtCodigoMovimentacao.getText());
        vo.setCodigoSaqueFgts(txtCodigoSaque.getText());
        // salvarEmpresas creates new link objects from the registered list on every call.
        vo.setEmpresas(salvarEmpresas());
        vo.setComumAcordo(chcComumAcordo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setEsocMotivoDesligamento((EsocMotivoDesligamento) cmbDesligamentoESocial.getSelectedItem());
        // Each link must point back to its record before saving. The loop runs after setEmpresas,
        // so it covers exactly the links just built; for example, two registered companies give
        // two EmpresaTipoRescisao links, each given setCadastroRescisao(vo).
        for (EmpresaTipoRescisao e : vo.getEmpresas()) {
            e.setCadastroRescisao(vo);
        }
        // The filter flag is stored separately from the registered list, so companies stay
        // attached to the record even when the filter box is cleared.
        vo.setFiltrarEmpresa(chcHabillitarEmpresa.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Persistence for this panel goes through the CadastroRecisao DAO from DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCadastroRecisao();
    }

    /**
     * Focus starts on the rescission-type search, which is the first field isValidBeforeSave
     * requires.
     */
    @Override
    public void getFirstFocus() {
        pnlTipoRecisao.requestFocus();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Only the two event buttons register this panel as their listener, in initEventos. The source
     * check chooses between adding and removing events, and any other source does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddEventos)) {
            adicionarEventos();
        } else if (e.getSource().equals(btnRemoverEventos)) {
            removerEventos();
        }
    }

    /**
     * Called once from the constructor, after initComponents has created the buttons.
     */
    private void initEventos() {
        btnAddEventos.addActionListener(this);
        btnRemoverEventos.addActionListener(this);
    }

    /**
     * Opens the finder over calculation-event types and passes its selection on; the empty
     * ArrayList is discarded as soon as the finder returns.
     */
    private void adicionarEventos() {
        List eventos = new ArrayList();
        eventos = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        findEventosTabela(eventos);
    }

    /**
     * Adds only the chosen events that are not already rows, and shows a single warning if any
     * were skipped. For example, if the table holds A and the selection is A and B, only B is
     * appended and the warning appears once. A null or empty selection does nothing.
     */
    private void findEventosTabela(List eventos) {
        boolean achou = false;
        List evt = new ArrayList();
        if ((eventos != null) && (!eventos.isEmpty())) {
            for (Object obj : eventos) {
                TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) obj;
                if (!existeTipoCalculoIgual(tipoCalculo)) {
                    evt.add(tipoCalculo);
                } else {
                    achou = true;
                }
            }
            if (achou) {
                DialogsHelper.showError("Alguns eventos já estão na tabela");
            }
            tblEventos.addRows(evt, true);
        }
    }

    /**
     * Scans the current table rows one by one with TipoCalculoEvento.equals, so each check costs
     * one pass over the table.
     */
    private boolean existeTipoCalculoIgual(TipoCalculoEvento tipoCalculo) {
        for (Object obj : tblEventos.getObjects()) {
            TipoCalculoEvento tipoTabela = (TipoCalculoEvento) obj;
            if (tipoTabela.equals(tipoCalculo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes only the rows selected in the table; the other events stay.
     */
    private void removerEventos() {
        tblEventos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Sets up the event table's model, column model, key listener and read-write mode.
     */
    private void initTabela() {
        tblEventos.setModel(new EventosRecisaoTableModel(new ArrayList()));
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();
        tblEventos.setColumnModel(new EventosRecisaoColumnModel());
    }

    /**
     * Checks the record built by screenToCurrentObject in this order: rescission type, SEFIP,
     * CAGED, RAIS, eSocial, then the GRRF codes. The first missing value shows an error, moves
     * focus to its widget and returns false, so each save attempt reports only one problem.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having already replaced currentObject with the screen
        // contents.
        CadastroRecisao vo = (CadastroRecisao) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getRecisao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o tipo de recisão.");
            pnlTipoRecisao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getMovimentoSefip());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a movimentação para a SEFIP.");
            cmbDesligamentoSEFIP.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDesligamentoCaged());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a movimentação para o CAGED.");
            cmbDesligamentoCaged.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDesligamentoRais());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a movimentação a RAIS.");
            cmbDesligamentoRais.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEsocMotivoDesligamento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Desligamento para o eSocial");
            cmbDesligamentoESocial.requestFocus();
            return retValue;
        }

        // The GRRF codes are required only when the GRRF flag equals (short) 1. For example, a
        // flag of 1 with an empty movement code fails here and focuses txtCodigoMovimentacao; any
        // other flag value skips both code checks.
        if (vo.getFgtsRecolhidoGrrf().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getCodigoMovimentacao());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o codigo de Movimentação da GRRF.");
                txtCodigoMovimentacao.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getCodigoSaqueFgts());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o codigo de Saque do FGTS.");
                txtCodigoSaque.requestFocus();
                return false;
            }
        }
        // Reaching this line means every check passed, so retValue is true.
        return retValue;
    }

    /**
     * Prepares a new record by adding the calculation-event type with code 1019 as an event row
     * and then building the company lists. If that type is not found, the error is logged and
     * shown, and the company lists are not built because constructLists comes after the lookup.
     */
    @Override
    public void newAction() throws ExceptionService {
        try {
            TipoCalculoEvento tipoCalculoLiqRescisao = EventoUtilities.findTipoCalculoEvento(1019l);
            tblEventos.addRow(tipoCalculoLiqRescisao);
            constructLists();
        } catch (TipoCalculoEventoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Verifique o Evento Liquido de Rescisão.");
        }
    }

    /**
     * Copies the filter checkbox's state onto the company panel's visibility.
     */
    private void habilitarDesabilitarEmpresa() {
        if (chcHabillitarEmpresa.isSelected()) {
            habilitarDesabilitarEmpresa(true);
        } else {
            habilitarDesabilitarEmpresa(false);
        }
    }

    /**
     * Only visibility changes; both lists keep their contents while the panel is hidden.
     */
    private void habilitarDesabilitarEmpresa(boolean habilitar) {
        pnlEmpresa.setVisible(habilitar);
    }

    /**
     * The transfer runs only when the frame's current state is not 0.
     */
    private void eventoBtnAddEmpresas() {
        if (this.getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList1ToList2();
        }
    }

    /**
     * Same guard as adding: items move back to the available list only when the current state is
     * not 0.
     */
    private void eventoBtnRemoverEmpresas() {
        if (this.getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList2ToList1();
        }
    }

    /**
     * Reloads all companies on every call. It returns the new list, or the previous one when the
     * reload finds nothing or fails.
     */
    private List getEmpresas() {
        preencheEmpresas();
        return listEmpresa;
    }

    /**
     * An empty result and a service error show the same message, and both leave listEmpresa
     * unchanged.
     */
    private void preencheEmpresas() {
        String docError = "Primeiro cadastre as Empresas.";
        try {
            lista = (Collection<Empresa>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa());
            if (lista != null && !lista.isEmpty()) {
                listEmpresa = new ArrayList<>();
                listEmpresa.addAll(lista);
            } else {
                ContatoDialogsHelper.showError(docError);
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError(docError);
        }
    }

    /**
     * Builds the lists from a fresh company load with no saved companies passed in, as newAction
     * needs for a record that has none yet.
     */
    private void constructLists() {
        contatoListBehavior.constructLists(getEmpresas(), 1);
    }

    /**
     * Unwraps each saved link to its Empresa, keeping the order; an empty link list gives an empty
     * result.
     */
    private List getEmpresasSalvas(List<EmpresaTipoRescisao> empresas) {
        List aux = new ArrayList();
        for (EmpresaTipoRescisao empresa : empresas) {
            aux.add(empresa.getEmpresa());
        }
        return aux;
    }

    /**
     * Wraps each company in the registered list's model in a new EmpresaTipoRescisao. Only
     * companies moved to the registered side are saved, because the available list is never read.
     * The link back to the record is set afterwards by screenToCurrentObject.
     */
    private List<EmpresaTipoRescisao> salvarEmpresas() {
        List aux = new ArrayList();
        for (Object object : ((ContatoListModel) listaEmpresasCadastradas.getModel()).getObjects()) {
            EmpresaTipoRescisao e = new EmpresaTipoRescisao();
            e.setEmpresa((Empresa) object);
            aux.add(e);
        }
        return aux;
    }
}
