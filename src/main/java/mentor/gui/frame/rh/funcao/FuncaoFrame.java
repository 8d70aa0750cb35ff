/*
 * A Swing panel for editing Funcao records: screenToCurrentObject builds a new Funcao from the
 * widgets, and currentObjectToScreen writes a loaded one back. A CBO can be picked by typing its
 * masked code, through a group/family search dialog, or through a description lookup. Every path
 * that finds a CBO ends in preencherCbo, which fills the list and the cbos field that
 * screenToCurrentObject saves from. confirmAction runs the eSocial service "criarObjetoESoc" and
 * then reloads the record. The record's eSocial pre-events drive the status text, the checks
 * before inactivating or deleting, and the menu options that open event dialogs and reload the
 * record afterwards.
 */
package mentor.gui.frame.rh.funcao;

import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoEsocialPane;
import mentor.gui.frame.rh.eventosesocial.EventosExclusaoEsocialPane;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.pesquisacbo.PesquisaCboFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.funcao.FuncaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Screen state lives in cbos/cbo (the selected CBO), preEventosEsocial and dataAtualizacao. These
 * are filled from a loaded record and carried into the next Funcao that screenToCurrentObject
 * builds.
 */
public class FuncaoFrame extends BasePanel implements Edit, OptionMenuClass {

    /**
     * Raw list of Cbo values, possibly holding a null element. Only its first element is saved.
     * clearCbo sets it to null, so screenToCurrentObject checks for null before reading it.
     */
    private List cbos = new ArrayList();
    /**
     * The most recent single CBO pick. Saving reads cbos, not this field.
     */
    private Cbo cbo;
    /**
     * Pre-events of the loaded record. clearScreen resets it to null, and screenToCurrentObject
     * moves it onto the rebuilt Funcao.
     */
    List<EsocPreEvento> preEventosEsocial;
    private ContatoButton btnPesquisar;
    private ContatoButton btnPesquisarCbo;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcInformarCodigoManual;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblRazaoSocial;
    private ContatoLabel lblValorReferenciaHora;
    private ContatoList listCbo;
    private ContatoPanel pnlCadastro;
    private CentroCustoSearchFrame pnlCentroCustoPrincipal;
    private ContatoTabbedPane tabFuncao;
    private ContatoMaskTextField txtCodCbo;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataInicio;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtRecibo;
    private ContatoTextField txtStatusEsocial;
    private ContatoDoubleTextField txtValorReferenciaHora;

    /**
     * Calls the base confirmation first, then has the eSocial service create its object for the
     * record with the logged user and company. It then reloads the Funcao by primary key and
     * redraws it, so the screen shows the stored state, including any new pre-events and status.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", currentObject);
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The service result replaces currentObject. The next line casts it to Funcao to read
            // the identifier for the reload.
            currentObject = CoreServiceFactory.getServiceESocialAux().execute(request, "criarObjetoESoc");
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFuncao(), ((Funcao) currentObject).getIdentificador());
            super.callCurrentObjectToScreen();
        } catch (final ExceptionService ex) {
            // A failure whose message chain mentions the unique constraint UNQ1_FUNCAO is turned
            // into a duplicate-description message, with focus on the description field. Any other
            // ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_FUNCAO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Função cadastrada com mesma Descrição!");
            }
            throw ex;
        }
    }

    /**
     * Builds both tabs with GridBagLayout and wires the listeners. One is the CBO code focus-lost
     * lookup, two are the search buttons, and one is the manual-code checkbox that toggles the
     * auxiliary code field.
     */
    private void initComponents() {

        tabFuncao = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblRazaoSocial = new ContatoLabel();
        txtCodCbo = new ContatoMaskTextField();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        listCbo = new ContatoList();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnPesquisarCbo = new ContatoButton();
        chcAtivo = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        txtCodigoAuxiliar = new ContatoTextField();
        txtRecibo = new ContatoTextField();
        txtStatusEsocial = new ContatoTextField();
        lblCodigo1 = new ContatoLabel();
        lblCodigo2 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicio = new ContatoDateTextField();
        chcInformarCodigoManual = new ContatoCheckBox();
        pnlCentroCustoPrincipal = new CentroCustoSearchFrame();
        contatoPanel3 = new ContatoPanel();
        txtValorReferenciaHora = new ContatoDoubleTextField();
        lblValorReferenciaHora = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Recibo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Função");
        txtCodigo.setMinimumSize(new java.awt.Dimension(70, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição do Função");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Função");
        txtDescricao.setMinimumSize(new java.awt.Dimension(500, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(500, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        contatoPanel1.setMaximumSize(new java.awt.Dimension(803, 237));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(803, 237));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(803, 237));

        lblRazaoSocial.setText("Descrição Cbo");
        lblRazaoSocial.setPreferredSize(new java.awt.Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(lblRazaoSocial, gridBagConstraints);

        txtCodCbo.setToolTipText("Código das Cbo's");
        txtCodCbo.setMaximumSize(new java.awt.Dimension(70, 18));
        txtCodCbo.putClientProperty("ACCESS", 1);

        // Mask
        try {
            // Six digits with a literal dot. Positions not typed yet show MaskFormatter's default
            // placeholder, a space, which is how find tells an incomplete code from a full one.
            // Each of the three formatter slots (default, display, edit) uses the same mask.
            MaskFormatter mask = new MaskFormatter("####.##");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCodCbo.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Leaving the code field triggers a lookup, so typing a code and tabbing away fills the
        // CBO list.
        txtCodCbo.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodCboFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodCbo, gridBagConstraints);

        jLabel2.setText("Código Cbo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 150));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 150));

        // preencherCbo replaces this model with a DefaultListModel of CBO descriptions whenever a
        // CBO is shown.
        listCbo.setModel(new javax.swing.AbstractListModel() {
            String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

            @Override
            public int getSize() {
                return strings.length;
            }

            @Override
            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        jScrollPane1.setViewportView(listCbo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoPanel2.setMaximumSize(new java.awt.Dimension(219, 70));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(219, 70));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(219, 70));

        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar Cbo por Grupo/Família");
        btnPesquisar.setMaximumSize(new java.awt.Dimension(217, 20));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(217, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(217, 20));
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        btnPesquisarCbo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCbo.setText("Pesquisar Cbo por Descrição");
        btnPesquisarCbo.setMaximumSize(new java.awt.Dimension(217, 20));
        btnPesquisarCbo.setMinimumSize(new java.awt.Dimension(217, 20));
        btnPesquisarCbo.setPreferredSize(new java.awt.Dimension(217, 20));
        btnPesquisarCbo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarCboActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel2.add(btnPesquisarCbo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCadastro.add(contatoPanel1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlCadastro.add(chcAtivo, gridBagConstraints);

        contatoLabel1.setText("Codigo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoLabel1, gridBagConstraints);

        txtCodigoAuxiliar.setMinimumSize(new java.awt.Dimension(80, 18));
        txtCodigoAuxiliar.setPreferredSize(new java.awt.Dimension(80, 18));
        txtCodigoAuxiliar.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigoAuxiliar, gridBagConstraints);

        txtRecibo.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtRecibo.setMinimumSize(new java.awt.Dimension(200, 25));
        txtRecibo.setPreferredSize(new java.awt.Dimension(200, 25));
        txtRecibo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCadastro.add(txtRecibo, gridBagConstraints);

        txtStatusEsocial.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtStatusEsocial.setMinimumSize(new java.awt.Dimension(350, 25));
        txtStatusEsocial.setPreferredSize(new java.awt.Dimension(350, 25));
        txtStatusEsocial.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCadastro.add(txtStatusEsocial, gridBagConstraints);

        lblCodigo1.setText("Status E-Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo1, gridBagConstraints);

        lblCodigo2.setText("Identificador");
        lblCodigo2.setMaximumSize(new java.awt.Dimension(71, 14));
        lblCodigo2.setMinimumSize(new java.awt.Dimension(71, 14));
        lblCodigo2.setPreferredSize(new java.awt.Dimension(71, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo2, gridBagConstraints);

        contatoLabel2.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastro.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastro.add(txtDataInicio, gridBagConstraints);

        chcInformarCodigoManual.setText("Informar Codigo Manual");
        chcInformarCodigoManual.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcInformarCodigoManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        pnlCadastro.add(chcInformarCodigoManual, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(pnlCentroCustoPrincipal, gridBagConstraints);

        tabFuncao.addTab("Cadastro", pnlCadastro);

        txtValorReferenciaHora.setMinimumSize(new java.awt.Dimension(150, 18));
        txtValorReferenciaHora.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtValorReferenciaHora, gridBagConstraints);

        lblValorReferenciaHora.setText("Valor por hora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblValorReferenciaHora, gridBagConstraints);

        tabFuncao.addTab("Cotação de Vendas", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabFuncao, gridBagConstraints);
    }

    /**
     * Button handler. It delegates to the no-argument overload, which opens the search dialog
     * under a wait thread.
     */
    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    /**
     * Passes the field's text as shown, mask literal included, so an untyped position still
     * appears as a space.
     */
    private void txtCodCboFocusLost(FocusEvent evt) {
        find(txtCodCbo.getText());
    }

    private void btnPesquisarCboActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisarCbo();
    }

    /**
     * Re-checks whether the auxiliary code field may be edited each time the checkbox changes.
     */
    private void chcInformarCodigoManualActionPerformed(java.awt.event.ActionEvent evt) {
        liberarInformacaoCodigo();
    }
    private static TLogger logger = TLogger.get(FuncaoFrame.class);
    /**
     * Update timestamp of the loaded record. It is copied unchanged into every Funcao that
     * screenToCurrentObject builds, and clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;

    /**
     * liberarInformacaoCodigo runs after initComponents because it reads the checkbox and the
     * screen state, which only exist once the widgets are built.
     */
    public FuncaoFrame() {
        initComponents();
        liberarInformacaoCodigo();
    }

    /**
     * Always builds a fresh Funcao instead of editing currentObject. Fields the screen does not
     * show are therefore not carried over, except the company, the update timestamp and the
     * pre-events, which are copied explicitly.
     */
    @Override
    public void screenToCurrentObject() {
        Funcao vo = new Funcao();
        // A non-blank identifier means an existing record. Its company comes from the previously
        // loaded Funcao, so currentObject must still hold that record here. A blank identifier
        // means a new record, stamped with the logged company.
        if (!(txtCodigo.getText() == null) && txtCodigo.getText().trim().length() > 0) {
            // The text must be a decimal number, such as "15" giving 15L. Anything else throws
            // NumberFormatException.
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((Funcao) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is stored upper-cased, so "gerente" is saved as "GERENTE". The
            // duplicate check in confirmAction therefore compares upper-cased values.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // Only the first element is saved. When currentObjectToScreen built the list from a record
        // without a CBO, that element is null and the CBO is saved as null.
        if(cbos != null && !cbos.isEmpty()){
            vo.setCbo((Cbo) cbos.get(0)); 
        }            
        vo.setCodigoCargo(txtCodigoAuxiliar.getText());
        vo.setValorReferenciaHora(txtValorReferenciaHora.getDouble());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // The pre-events move to the new object, and each one's back-reference is pointed at it,
        // because the Funcao they referred to is discarded.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setFuncao(vo);
            }
        }
        // The cost center comes from the search panel and is cast to CentroCusto.
        vo.setCentroCustoPrincipal((CentroCusto) pnlCentroCustoPrincipal.getCurrentObject());
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setInformarCodigoEsocial(chcInformarCodigoManual.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Does nothing when no record is loaded. The company must have a Pessoa for the name to
     * display.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Funcao vo = (Funcao) currentObject;
            // With a null identifier, txtCodigo keeps whatever text it had.
            if (!(vo.getIdentificador() == null)) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            // The old CBO display is cleared before the new one is built, so a previous record's
            // code and list entries do not remain.
            clearCbo();
            cbo = vo.getCbo();
            cbos = new ArrayList();
            // A null CBO is still added, giving a one-element list holding null. preencherCbo then
            // skips that element.
            cbos.add(cbo);
            preencherCbo(cbos);
            txtCodigoAuxiliar.setText(vo.getCodigoCargo());
            txtValorReferenciaHora.setDouble(vo.getValorReferenciaHora());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            // Kept so that screenToCurrentObject can hand the same pre-events to the rebuilt
            // record.
            preEventosEsocial = vo.getPreEventosEsocial();
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            chcInformarCodigoManual.setSelectedFlag(vo.getInformarCodigoEsocial());
            pnlCentroCustoPrincipal.setAndShowCurrentObject(vo.getCentroCustoPrincipal());
            // Status and receipt text are derived from the record's pre-events for the logged
            // company's group.
            verificarStatusEsocial(vo);
            // Runs after the manual-code flag is loaded, so the auxiliary field follows the
            // record's flag.
            liberarInformacaoCodigo();
        }
    }

    /**
     * After the base clearing, it sets the defaults for a new entry: today's date and the logged
     * company's name. It also drops the timestamp and pre-events so they do not leak into the next
     * record built.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        preEventosEsocial = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFuncaoDAO();
    }

    /**
     * Checks run in this order, and the first failure shows a message, focuses the field and
     * returns false. The order is: record present, description, CBO, confirmation when inactive,
     * start date, manual code when its flag is on, then the inactivation guard.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Funcao vo = (Funcao) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCbo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Cbo é Obrigatório!");
            txtCodCbo.requestFocus();
            return false;
        }

        // getAtivo is compared with a boxed Short. An int literal would box to Integer and never
        // be equal. For an inactive record it switches to the Cadastro tab and asks for
        // confirmation, and an answer of 1 cancels the save.
        if (vo.getAtivo().equals((short) 0)) {
            tabFuncao.setSelectedComponent(pnlCadastro);
            int resposta = DialogsHelper.showQuestion("Ao inativar a função, não será possivel fazer admissões. Deseja continuar?");
            if (resposta == 1) {
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getDataInicio());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Inicio para o Evento Inicial do eSocial");
            txtDataInicio.requestFocus();
            return false;
        }
        // The auxiliary code is required only when the manual-code flag is 1. Otherwise it may
        // stay empty.
        if (vo.getInformarCodigoEsocial().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getCodigoCargo());
            if (!retValue) {
                DialogsHelper.showError("Informe o Codigo do eSocial");
                txtCodigoAuxiliar.requestFocus();
                return false;
            }
        }
        // Last check: it blocks inactivating a function whose current production event has status
        // 201.
        retValue = validarInativacaoFuncao(vo);
        return retValue;
    }

    /**
     * Requires currentObject to be a Funcao.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((Funcao) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * A constructor expression. Funcao must have a constructor taking identifier, description and
     * CBO. The report lists records whose identifier falls between :id1 and :id2, sorted by
     * description.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.Funcao(e.identificador,e.descricao,e.cbo) "
                + "from com.touchcomp.basementor.model.vo.Funcao e "
                + "where e.identificador between :id1 and :id2 "
                + "order by e.descricao";
    }

    /**
     * Looks up the CBO by its typed code through the "findCboByCodigo" service only when the
     * screen state is not 0 and the code is complete. Otherwise, including in state 0, it clears
     * the CBO display. A found list goes to preencherCbo, an empty or null result shows an error
     * and clears, and a service failure is logged and shown while the current CBO is kept.
     */
    private void find(String codigo) {
        // A blank in the masked text means the code was not fully typed
        if (getCurrentState() != 0 && !(codigo == null) && !codigo.contains(" ")) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("codigo", codigo);
            try {
                // The returned list is passed on as is. preencherCbo casts each element, so every
                // element must be a Cbo or null.
                List cbosTemp = (List) ServiceFactory.getPesquisaCboService().execute(request, "findCboByCodigo");
                if (!(cbosTemp == null) && !cbosTemp.isEmpty()) {
                    preencherCbo(cbosTemp);
                } else {
                    ContatoDialogsHelper.showError("Cbo Inexistente!");
                    clearCbo();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            clearCbo();
        }
    }

    /**
     * Description search, ignored in state 0. A non-null pick from FuncaoUtilities.findCbo becomes
     * the only element of a new cbos list. A null pick shows an error and clears the CBO.
     * ExceptionNotFound is only logged, with no message to the user.
     */
    private void pesquisarCbo() {
        if (getCurrentState() == 0) {
            return;
        }
        try {

            Cbo cboP = FuncaoUtilities.findCbo();
            if (!(cboP == null)) {
                Service.initialize(DAOFactory.getInstance().getCboDAO(), cboP, 1);
                clearCbo();
                cbo = cboP;
                cbos = new ArrayList();
                cbos.add(cbo);
                preencherCbo(cbos);
            } else {
                ContatoDialogsHelper.showError("Cbo Inexistente!");
                clearCbo();
            }
        } catch (ExceptionService ex) {
            Logger.getLogger(FuncaoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            Logger.getLogger(FuncaoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds a new list model from the descriptions of the non-null CBOs and puts the last CBO's
     * code into the code field. It then stores the given list itself as cbos, null elements
     * included. With codes "010110" then "020220", both descriptions are listed and the field
     * shows the second code. An empty list leaves the list empty and the field blank.
     */
    public void preencherCbo(List cbosTemp) {
        DefaultListModel d = new DefaultListModel();
        String codCbo = "";
        for (Object o : cbosTemp) {
            Cbo c = (Cbo) o;
            if (c == null) {
                continue;
            }
            // codCbo keeps the code of the last CBO in the list, and that is what the mask field
            // shows. Null elements are skipped.
            codCbo = c.getCodigo();
            try {
                // A failure here is only logged, and the description is still read and listed.
                Service.initialize(DAOFactory.getInstance().getCboDAO(), c, 2);
            } catch (ExceptionService ex) {
                Logger.getLogger(FuncaoFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (!(c == null)) {
                d.addElement(c.getDescricao());
            }
        }
        listCbo.setModel(d);
        txtCodCbo.setText(codCbo);
        // cbos is replaced last, so the CBO that gets saved comes from the list just displayed.
        cbos = cbosTemp;
    }

    /**
     * Resets both widgets and both CBO fields. cbos becomes null, not empty, so readers such as
     * screenToCurrentObject and getCbos callers must handle null.
     */
    private void clearCbo() {
        txtCodCbo.clear();
        listCbo.clear();
        cbo = null;
        setCbos(null);
    }

    /**
     * Returns the live list, which may be null after clearCbo.
     */
    public List getCbos() {
        return cbos;
    }

    public void setCbos(List cbos) {
        this.cbos = cbos;
    }

    /**
     * Opens the group/family search dialog inside a wait task run by ThreadExecuteWithWait. When
     * the dialog returns a CBO, it replaces the current one through clearCbo and preencherCbo.
     * Closing without a choice leaves the CBO unchanged.
     */
    private void btnPesquisarActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {

                    PesquisaCboFrame p = new PesquisaCboFrame(MainFrame.getInstance(), true);
                    p.afterShow();
                    p.setSize(920, 260);
                    p.setLocationRelativeTo(null);
                    // The selection is read on the next line, so this relies on setVisible
                    // returning only once the dialog is closed.
                    p.setVisible(true);
                    if (!(p.getCboG() == null)) {
                        clearCbo();
                        cbo = p.getCboG();
                        cbos = new ArrayList();
                        cbos.add(cbo);
                        preencherCbo(cbos);
                    }
                } catch (FrameDependenceException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    @Override
    public void print() {
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Sets the defaults for a new record, active and start date today, before delegating to the
     * base new action.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
        txtDataInicio.setCurrentDate(new Date());
        super.newAction();
    }

    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
    }

    /**
     * Six menu entries. processOption reacts only to ids 1, 2 and 3, so the entries with ids 4, 5
     * and 6 and blank text trigger nothing.
     */
    @Override
    public List getOptions() {
        final OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        final OptionMenu o1 = OptionMenu.newInstance().setIdOption(4).setTexto(" ");
        final OptionMenu o2 = OptionMenu.newInstance().setIdOption(5).setTexto(" ");
        final OptionMenu o3 = OptionMenu.newInstance().setIdOption(6).setTexto(" ");
        final OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento de Alteração");
        final OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Eventos Evento de Exclusão");
        return Arrays.asList(op1, o1, o2, o3, op2, op3);
    }

    /**
     * Maps option 1 to the event viewer, option 2 to an alteration event and option 3 to an
     * exclusion event. Other ids are ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEventoAlteracao();
        } else if (option.getIdOption() == 3) {
            gerarEventoExclusao();
        }
    }

    /**
     * Needs a loaded record. After the alteration pane returns, the record is reloaded by
     * identifier and redrawn so the new pre-event status shows. A service failure is logged and
     * shown.
     */
    private void gerarEventoAlteracao() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosAlteracaoEsocialPane.panelAlteracaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFuncao(), ((Funcao) currentObject).getIdentificador());
            super.callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same flow as gerarEventoAlteracao, but for exclusion events: it shows an error without a
     * record, and otherwise runs the pane, reloads and redraws.
     */
    private void gerarEventoExclusao() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosExclusaoEsocialPane.panelExclusaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFuncao(), ((Funcao) currentObject).getIdentificador());
            super.callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Allowed only in screen state 0. Any other state shows an info message. The loaded record is
     * passed to the dialog as an InterfaceVOEsocial.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo != null) {
            PreEventosEsocialDialog.showDialog(vo);
        } else {
            DialogsHelper.showInfo("Selecione um registro.");
        }
    }

    /**
     * Three outcomes. With no matching pre-event the text is "EVENTO NÃO REVISADO". A pre-event
     * without a sent event shows "EVENTO REVISADO / NÃO ENVIADO". Otherwise it shows status,
     * upper-cased description and lot id, e.g. status 5, description "abc" and lot 12 give "5 -
     * ABC - ID LOTE:12", and the receipt number is filled in.
     */
    private void verificarStatusEsocial(final Funcao funcao) {

        EsocPreEvento esoc = getExistePreEvento(funcao, StaticObjects.getLogedEmpresa());
        if (!(esoc == null)) {
            if (esoc.getEsocEvento() == null) {
                txtStatusEsocial.setText("EVENTO REVISADO / NÃO ENVIADO");
            } else {
                String status = esoc.getEsocEvento().getStatus().toString() + " - " + esoc.getEsocEvento().getDescricaoStatus().toUpperCase();
                status = status + " - ID LOTE:" + esoc.getEsocEvento().getEsocLoteEventos().getIdentificador();
                txtStatusEsocial.setText(status);
                txtRecibo.setText(esoc.getEsocEvento().getNrRecibo());
            }
        } else {
            txtStatusEsocial.setText("EVENTO NÃO REVISADO");
        }
    }

    /**
     * Returns the first pre-event that belongs to the same company group as the given company, has
     * the EVENTO_PRODUCAO production flag, and has no later event chained after it. It returns
     * null when the list is empty or nothing matches. The pre-event list must not be null.
     */
    private EsocPreEvento getExistePreEvento(InterfaceVOEsocial evento, Empresa empresa) {
        if (evento.getPreEventosEsocial().isEmpty()) {
            return null;
        } else {
            for (EsocPreEvento esocPreEvento : evento.getPreEventosEsocial()) {
                if (esocPreEvento.getEmpresa().getGrupoEmpresa().equals(empresa.getGrupoEmpresa()) && esocPreEvento.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())) {
                    if (esocPreEvento.getEventoPosterior() == null) {
                        return esocPreEvento;
                    }
                }
            }
            return null;
        }
    }

    /**
     * An active record (flag 1) or one without pre-events passes. Otherwise it scans every
     * pre-event, without filtering by company group, and fails with a message on the first
     * production pre-event that has no later event and whose sent event has status 201.
     */
    private boolean validarInativacaoFuncao(Funcao vo) {
        if (vo.getAtivo().equals((short) 1)) {
            return true;
        } else if (vo.getPreEventosEsocial().isEmpty()) {
            return true;
        } else {
            for (EsocPreEvento p : vo.getPreEventosEsocial()) {
                if (p.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())) {
                    if (p.getEventoPosterior() == null) {
                        if (!(p.getEsocEvento() == null)) {
                            if (p.getEsocEvento().getStatus().longValue() == 201L) {
                                DialogsHelper.showError("Função ja foi enviada ao eSocial. Não é possivel inativar.");
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * In screen state 0 the auxiliary code field is always disabled. In any other state it is
     * editable exactly when the manual-code checkbox is checked.
     */
    private void liberarInformacaoCodigo() {
        if (getCurrentState() == 0) {
            txtCodigoAuxiliar.setEnabled(false);
            return;
        }
        if (chcInformarCodigoManual.isSelected()) {
            txtCodigoAuxiliar.setEnabled(true);
        } else {
            txtCodigoAuxiliar.setEnabled(false);
        }
    }

    /**
     * Does nothing without a record. A record with no pre-events goes through the base delete.
     * When pre-events exist, semIntegracao becomes true. Any production pre-event whose event
     * status equals STATUS_SUCESSO then stops the delete with an error, and otherwise deletion is
     * delegated to the "excluirFuncaoNaoEnviada" service.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (!(currentObject == null)) {
            Funcao vo = (Funcao) currentObject;
            boolean semIntegracao = false;
            if (!vo.getPreEventosEsocial().isEmpty()) {
                semIntegracao = true;
                for (EsocPreEvento e : vo.getPreEventosEsocial()) {
                    if (!(e.getEsocEvento() == null) && e.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())) {
                        if (e.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                            DialogsHelper.showError("Função ja enviada ao eSocial");
                            return;
                        }
                    }
                }
            }
            if (!semIntegracao) {
                super.deleteAction();
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("funcao", currentObject);
                // An ExceptionService from this call propagates to the caller of deleteAction.
                ServiceFactory.getFuncaoService().execute(r, "excluirFuncaoNaoEnviada");
            }
        }

    }
}
