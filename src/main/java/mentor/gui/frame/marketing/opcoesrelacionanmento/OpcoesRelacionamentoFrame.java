/*
 * Edits the single relationship-options record of the logged company: the email server, template
 * and copy address for orders, direct billing, NFe events, NFSe/RPS, purchase orders and purchase
 * needs, the marketing relationship emails, payslips and bank slips, plus marketing behaviour
 * flags. afterShow fills the server, template and send-to combos, then loads the company's record
 * and shows it. currentObjectToScreen and screenToCurrentObject copy values between the widgets
 * and an OpcoesRelacionamento. dataAtualizacao and opcoesOp carry the values that have no widget.
 * newAction blocks a second record per company, isValidBeforeSave checks the settings before a
 * save, and copy check boxes enable their address fields.
 */
package mentor.gui.frame.marketing.opcoesrelacionanmento;

import com.touchcomp.basementor.constants.enums.opcoesrelacionamentos.EnumConstEnviarEmailPara;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamentoOp;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame;
import mentor.gui.frame.dadosbasicos.servidoremail.ServidorEmailFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Declares New and Edit, whose newAction and editAction appear below, and acts as the
 * ActionListener of its own copy check boxes. The widgets are built once in the constructor, but
 * every combo stays without a model until afterShow loads one, so nothing can be selected before
 * that.
 */
public class OpcoesRelacionamentoFrame extends BasePanel implements New, Edit, ActionListener {

    /**
     * Last-update timestamp of the loaded record. No widget shows it, so currentObjectToScreen
     * parks it here and screenToCurrentObject copies it into the object it builds from scratch.
     * Without this field the rebuilt object would carry no update time at all.
     */
    private Timestamp dataAtualizacao;
    /**
     * Logger bound to this class. It is used only in afterShow, to record a failed server,
     * template or record lookup before the failure is rethrown as FrameDependenceException.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Child OpcoesRelacionamentoOp entries of the record. No widget on this screen edits them. The
     * list comes from the loaded record and is handed unchanged to each rebuilt object.
     * clearScreen resets it to an empty LinkedList, so a new record starts without children and
     * screenToCurrentObject still has a list to iterate.
     */
    private List<OpcoesRelacionamentoOp> opcoesOp;
    private ContatoCheckBox chcEnviarAgendRel;
    private ContatoCheckBox chcEnviarAltRel;
    private ContatoCheckBox chcEnviarCadRel;
    private ContatoCheckBox chcEnviarCopia;
    private ContatoCheckBox chcEnviarCopiaEvento;
    private ContatoCheckBox chcEnviarCopiaFat;
    private ContatoCheckBox chcEnviarCopiaNFSe;
    private ContatoCheckBox chcEnviarCopiaNecessidadeCompra;
    private ContatoCheckBox chcEnviarCopiaOrdemCompra;
    private ContatoCheckBox chcEnviarCopiaRelacionamento;
    private ContatoCheckBox chcEnviarEnviarXMLTransportador;
    private ContatoCheckBox chcEnviarSolRel;
    private ContatoCheckBox chcFiltrarAgendSetor;
    private ContatoCheckBox chcPermitirAltApenasUltAgendamento;
    private ContatoCheckBox chcPermitirAlterarAtendOutroUsuario;
    private ContatoCheckBox chcUsarClassificacaoMarketing;
    private ContatoCheckBox chcUtilizarServPrefUsuario;
    private ContatoCheckBox chcValidarEmailCliente;
    private ContatoCheckBox chcValidarEmailfornecedor;
    private ContatoCheckBox chkBloquearAbaAtendMarketing;
    private ContatoCheckBox chkCarregarClassificacaoMarketingdaProcedencia;
    private ContatoCheckBox chkFiltrarInformacoesEstatisticaRecursoMarketing;
    /**
     * Holds the EnumConstEnviarEmailPara constants that afterShow loads. The record stores the
     * constant's value: it is turned into a constant with get on load and back with getValue on
     * save.
     */
    private ContatoComboBox cmbEnviarEmail;
    /**
     * Lists email servers, filled from the same server query as the other server combos in
     * afterShow. Its choice is saved as servidorEmailHolerite.
     */
    private ContatoComboBox cmbHolerite;
    private ContatoComboBox cmbModeloEmailAgendamento;
    private ContatoComboBox cmbModeloEmailAlteracao;
    private ContatoComboBox cmbModeloEmailCadRel;
    private ContatoComboBox cmbModeloEmailEvento;
    private ContatoComboBox cmbModeloEmailFat;
    private ContatoComboBox cmbModeloEmailNFSe;
    private ContatoComboBox cmbModeloEmailNecessidadeCompra;
    private ContatoComboBox cmbModeloEmailOrdemCompra;
    private ContatoComboBox cmbModeloEmailSolucao;
    /**
     * Lists email templates. Its choice is saved as modeloEnvioBoleto, paired with the server
     * chosen in cmbServidorEnvioBoleto.
     */
    private ContatoComboBox cmbModeloEnvioEmail;
    private ContatoComboBox cmbModeloHolerite;
    /**
     * Server for order situations. isValidBeforeSave requires either this one or
     * cmbServidorEmailFat, and getFirstFocus puts the cursor here.
     */
    private ContatoComboBox cmbServidorEmail;
    private ContatoComboBox cmbServidorEmailEvento;
    private ContatoComboBox cmbServidorEmailFat;
    /**
     * Server for the marketing relationship emails, saved as servidorEmailMarketing. No rule in
     * isValidBeforeSave looks at it.
     */
    private ContatoComboBox cmbServidorEmailMarketing;
    private ContatoComboBox cmbServidorEmailNFse;
    private ContatoComboBox cmbServidorEmailNecessidadeCompra;
    private ContatoComboBox cmbServidorEmailOrdemCompra;
    private ContatoComboBox cmbServidorEnvioBoleto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private ContatoLabel lblEmailCopiaNecessidadeCompra;
    private ContatoLabel lblEmailCopiaOrdemCompra;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblModeloEmailNecessidadeCompra;
    private ContatoLabel lblModeloEmailOrdemCompra;
    private ContatoLabel lblServidorEmailNecessidadeCompra;
    private ContatoLabel lblServidorEmailOrdemCompra;
    private ContatoPanel pnlNecessidadeCompra;
    private ContatoPanel pnlOrdemCompra;
    /**
     * Registration date of the record. clearScreen sets it to today and currentObjectToScreen sets
     * it to the stored date.
     */
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtEmailAlteracao;
    private ContatoTextField txtEmailCopia;
    private ContatoTextField txtEmailCopiaEvento;
    private ContatoTextField txtEmailCopiaFat;
    private ContatoTextField txtEmailCopiaNFSe;
    private ContatoTextField txtEmailCopiaNecessidadeCompra;
    private ContatoTextField txtEmailCopiaOrdemCompra;
    private ContatoTextField txtEmailCopiaRelacionamento;
    /**
     * Shows only the company name. The company entity that gets saved comes from the previous
     * currentObject when an identifier is present, or otherwise from the logged company.
     */
    private EmpresaTextField txtEmpresa;
    /**
     * Its content decides, in screenToCurrentObject, whether the record already exists. A
     * non-null, non-blank identifier keeps the id and the previously loaded company.
     */
    private IdentificadorTextField txtIdentificador;

    /**
     * Builds the widget tree first so that initEvents attaches listeners to components that
     * already exist. Swapping the two calls would dereference null fields.
     */
    public OpcoesRelacionamentoFrame() {
        initComponents();
        initEvents();
    }

    /**
     * Registers seven copy check boxes with actionPerformed. chcEnviarCopiaNecessidadeCompra,
     * chcEnviarCadRel, chcEnviarAgendRel and chcEnviarSolRel are not registered here, so toggling
     * them changes no other widget. Six copy-address fields receive setColuns(100). The Ordem de
     * Compra and Necessidade de Compra fields receive no setColuns call in this method.
     */
    private void initEvents() {
        txtEmailCopia.setColuns(100);
        txtEmailCopiaFat.setColuns(100);
        txtEmailCopiaEvento.setColuns(100);
        txtEmailCopiaNFSe.setColuns(100);
        txtEmailAlteracao.setColuns(100);
        txtEmailCopiaRelacionamento.setColuns(100);
        // Registration order does not matter, because actionPerformed tells the boxes apart by
        // comparing the event source, not by call order.
        chcEnviarCopia.addActionListener(this);
        chcEnviarCopiaFat.addActionListener(this);
        chcEnviarCopiaEvento.addActionListener(this);
        chcEnviarCopiaNFSe.addActionListener(this);
        chcEnviarCopiaOrdemCompra.addActionListener(this);
        chcEnviarAltRel.addActionListener(this);
        chcEnviarCopiaRelacionamento.addActionListener(this);
    }

    /**
     * Routes a click by comparing the event source with each registered box and calls the matching
     * handler. That handler reads the box's new state and enables or disables exactly one text
     * field. Example: ticking chcEnviarCopiaEvento reaches chcEnviarCopiaCancActionPerformed,
     * which enables txtEmailCopiaEvento; unticking it disables the field again. A source that
     * matches no branch is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcEnviarCopia)) {
            chcEnviarCopiaActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaFat)) {
            chcEnviarCopiaFatActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaEvento)) {
            // The NFe event box goes to the handler named chcEnviarCopiaCancActionPerformed, which
            // acts on txtEmailCopiaEvento.
            chcEnviarCopiaCancActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaNFSe)) {
            chcEnviarCopiaNFSeActionPerformed();

        } else if (e.getSource().equals(chcEnviarCopiaOrdemCompra)) {
            chcEnviarCopiaOrdemCompraActionPerformed();
        } else if (e.getSource().equals(chcEnviarAltRel)) {
            // The alteration send box drives txtEmailAlteracao, the address field placed beside
            // the alteration template in the Marketing tab.
            chcEnviarAltRelActionPerformed();
        } else if (e.getSource().equals(chcEnviarCopiaRelacionamento)) {
            chcEnviarCopiaRelActionPerformed();
        }
    }

    /**
     * Creates every widget, then places each one with its own GridBagConstraints. The header row
     * (identifier, registration date, company) goes on this panel. Four tabs (Opções, Logística
     * Faturamento, Marketing, Holerite/Boleto) go into contatoTabbedPane1. A new constraints
     * object is created before each add, so no setting carries over from one component to the
     * next. Visual order comes from gridx and gridy, not from the order of the add calls.
     */
    private void initComponents() {

        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jPanel1 = new JPanel();
        chcUsarClassificacaoMarketing = new ContatoCheckBox();
        chcFiltrarAgendSetor = new ContatoCheckBox();
        chcValidarEmailCliente = new ContatoCheckBox();
        chcValidarEmailfornecedor = new ContatoCheckBox();
        chkBloquearAbaAtendMarketing = new ContatoCheckBox();
        chcPermitirAltApenasUltAgendamento = new ContatoCheckBox();
        chcPermitirAlterarAtendOutroUsuario = new ContatoCheckBox();
        chkCarregarClassificacaoMarketingdaProcedencia = new ContatoCheckBox();
        lblEspecie = new ContatoLabel();
        cmbEnviarEmail = new ContatoComboBox();
        chkFiltrarInformacoesEstatisticaRecursoMarketing = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        cmbServidorEmail = new ContatoComboBox();
        chcEnviarCopia = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        txtEmailCopia = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        cmbModeloEmailEvento = new ContatoComboBox();
        chcEnviarCopiaEvento = new ContatoCheckBox();
        contatoLabel12 = new ContatoLabel();
        txtEmailCopiaEvento = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        cmbServidorEmailEvento = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        contatoLabel14 = new ContatoLabel();
        cmbModeloEmailFat = new ContatoComboBox();
        chcEnviarCopiaFat = new ContatoCheckBox();
        contatoLabel15 = new ContatoLabel();
        txtEmailCopiaFat = new ContatoTextField();
        contatoLabel16 = new ContatoLabel();
        cmbServidorEmailFat = new ContatoComboBox();
        chcEnviarEnviarXMLTransportador = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        cmbModeloEmailNFSe = new ContatoComboBox();
        chcEnviarCopiaNFSe = new ContatoCheckBox();
        contatoLabel18 = new ContatoLabel();
        txtEmailCopiaNFSe = new ContatoTextField();
        contatoLabel19 = new ContatoLabel();
        cmbServidorEmailNFse = new ContatoComboBox();
        pnlOrdemCompra = new ContatoPanel();
        lblServidorEmailOrdemCompra = new ContatoLabel();
        cmbModeloEmailOrdemCompra = new ContatoComboBox();
        chcEnviarCopiaOrdemCompra = new ContatoCheckBox();
        lblEmailCopiaOrdemCompra = new ContatoLabel();
        txtEmailCopiaOrdemCompra = new ContatoTextField();
        lblModeloEmailOrdemCompra = new ContatoLabel();
        cmbServidorEmailOrdemCompra = new ContatoComboBox();
        chcUtilizarServPrefUsuario = new ContatoCheckBox();
        pnlNecessidadeCompra = new ContatoPanel();
        lblServidorEmailNecessidadeCompra = new ContatoLabel();
        cmbModeloEmailNecessidadeCompra = new ContatoComboBox();
        chcEnviarCopiaNecessidadeCompra = new ContatoCheckBox();
        lblEmailCopiaNecessidadeCompra = new ContatoLabel();
        txtEmailCopiaNecessidadeCompra = new ContatoTextField();
        lblModeloEmailNecessidadeCompra = new ContatoLabel();
        cmbServidorEmailNecessidadeCompra = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        cmbModeloEmailCadRel = new ContatoComboBox();
        chcEnviarCopiaRelacionamento = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        txtEmailCopiaRelacionamento = new ContatoTextField();
        cmbModeloEmailAgendamento = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        cmbModeloEmailSolucao = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        cmbServidorEmailMarketing = new ContatoComboBox();
        chcEnviarCadRel = new ContatoCheckBox();
        chcEnviarAgendRel = new ContatoCheckBox();
        chcEnviarSolRel = new ContatoCheckBox();
        chcEnviarAltRel = new ContatoCheckBox();
        contatoLabel9 = new ContatoLabel();
        cmbModeloEmailAlteracao = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        txtEmailAlteracao = new ContatoTextField();
        contatoLabel21 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        contatoLabel20 = new ContatoLabel();
        cmbHolerite = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        cmbModeloHolerite = new ContatoComboBox();
        contatoLabel22 = new ContatoLabel();
        cmbServidorEnvioBoleto = new ContatoComboBox();
        contatoLabel23 = new ContatoLabel();
        cmbModeloEnvioEmail = new ContatoComboBox();

        // This panel's own grid: the identifier caption is in row 0, the header fields are in row
        // 1, and the tab pane starts at row 9.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        // Column 18 with a span of 12 and weightx 1.0 makes the company field take the spare width
        // of the header row. It sits to the right of the date field at column 14.
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // The left inset of 40 puts space between the date field and the identifier. NORTHEAST
        // pins the date field to the right side of its cell.
        gridBagConstraints.insets = new Insets(0, 40, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        // Opções tab: the check boxes are stacked by gridy, not by the order they are added.
        // Supplier email validation is row 0, marketing classification 1, client email validation
        // 2, last-schedule-only 3, sector filter 4, locking the attendance tab 5, finishing
        // another user's attendance 6, classification by origin 7 and statistics by company 8. The
        // send-to caption is row 9 and its combo row 10.
        jPanel1.setLayout(new GridBagLayout());

        chcUsarClassificacaoMarketing.setText("Usar Classificação Marketings");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcUsarClassificacaoMarketing, gridBagConstraints);

        chcFiltrarAgendSetor.setText("Filtrar agendamentos dos usuários por Setor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcFiltrarAgendSetor, gridBagConstraints);

        chcValidarEmailCliente.setText("Validar email Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcValidarEmailCliente, gridBagConstraints);

        chcValidarEmailfornecedor.setText("Validar email Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcValidarEmailfornecedor, gridBagConstraints);

        chkBloquearAbaAtendMarketing.setText("Bloquear no recurso Marketing os dados da aba de Atendimento em modo de edição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chkBloquearAbaAtendMarketing, gridBagConstraints);

        chcPermitirAltApenasUltAgendamento.setText("Permitir Alterar apenas Ult. Agendamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcPermitirAltApenasUltAgendamento, gridBagConstraints);

        chcPermitirAlterarAtendOutroUsuario.setText("Permitir que qualquer usuário finalize o atendimento vinculado a outro usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcPermitirAlterarAtendOutroUsuario, gridBagConstraints);

        chkCarregarClassificacaoMarketingdaProcedencia.setText("Carregar Classificação de Marketing de acordo com a Procedência de Solicitação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(chkCarregarClassificacaoMarketingdaProcedencia, gridBagConstraints);

        lblEspecie.setText("Enviar email para:");
        lblEspecie.setMaximumSize(new Dimension(100, 14));
        lblEspecie.setMinimumSize(new Dimension(100, 14));
        lblEspecie.setPreferredSize(new Dimension(100, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 4, 0);
        jPanel1.add(lblEspecie, gridBagConstraints);

        // The send-to combo is the only component in this tab with non-zero weights. The tab's
        // spare space therefore goes to its cells, and NORTHWEST keeps the combo itself at their
        // top-left corner. Its minimum and preferred width of 300 stop it from shrinking to its
        // content.
        cmbEnviarEmail.setMinimumSize(new Dimension(300, 20));
        cmbEnviarEmail.setPreferredSize(new Dimension(300, 20));
        cmbEnviarEmail.setToolTipText("Selecione uma Espécie");
        cmbEnviarEmail.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(1, 0, 4, 5);
        jPanel1.add(cmbEnviarEmail, gridBagConstraints);

        chkFiltrarInformacoesEstatisticaRecursoMarketing.setText("Filtrar Informações de estatística do recurso de Marketing por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(chkFiltrarInformacoesEstatisticaRecursoMarketing, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", jPanel1);

        // Every titled sub-panel in this tab follows one pattern. A caption is added first with
        // default constraints, then the server combo in row 1, the Modelo de Email caption in row
        // 2, the template combo in row 3, and the copy box, copy caption and copy field below. The
        // copy field carries both weights, so it absorbs the sub-panel's spare space. The
        // order-situation panel has no template combo, so its copy rows are 2 to 4.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Faturamento por Pedidos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Segoe UI", 0, 12), new Color(0, 51, 255))); // NOI18N

        contatoLabel4.setText("Servidor de Email utilizado em Situações de Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(cmbServidorEmail, gridBagConstraints);

        chcEnviarCopia.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcEnviarCopia, gridBagConstraints);

        contatoLabel2.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(txtEmailCopia, gridBagConstraints);

        // Placement inside contatoPanel1: this sub-panel is added first with the default grid
        // position, ahead of the ones pinned to rows 1 to 5 (faturamento 1, eventos 2, NFSe 3,
        // ordem de compra 4, necessidade 5). The transporter check box takes row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder(null, "Eventos NFe", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Segoe UI", 0, 12), new Color(0, 51, 255))); // NOI18N

        contatoLabel11.setText("Servidor de Email utilizado em Eventos de NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoLabel11, gridBagConstraints);

        // The template combo goes in row 3 under its caption in row 2, while the server combo is
        // added later into row 1. Grid rows, not add order, decide what appears above what.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(cmbModeloEmailEvento, gridBagConstraints);

        chcEnviarCopiaEvento.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(chcEnviarCopiaEvento, gridBagConstraints);

        contatoLabel12.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(txtEmailCopiaEvento, gridBagConstraints);

        contatoLabel13.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(cmbServidorEmailEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder(null, "Faturamento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Segoe UI", 0, 12), new Color(0, 51, 255))); // NOI18N

        contatoLabel14.setText("Servidor de Email utilizado em Fat. Direto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(cmbModeloEmailFat, gridBagConstraints);

        chcEnviarCopiaFat.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(chcEnviarCopiaFat, gridBagConstraints);

        contatoLabel15.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(txtEmailCopiaFat, gridBagConstraints);

        contatoLabel16.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(cmbServidorEmailFat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        // Row 6 of contatoPanel1 and the only component in this tab with a vertical weight, so its
        // cell takes the leftover height below the sub-panels. Its value is saved as
        // enviarXMLNFeTransportadora.
        chcEnviarEnviarXMLTransportador.setText("Enviar Cópia do email para transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(chcEnviarEnviarXMLTransportador, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder(null, "NFSe / RPS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Segoe UI", 0, 12), new Color(0, 51, 255))); // NOI18N

        contatoLabel17.setText("Servidor de Email utilizado em NFSe / Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(cmbModeloEmailNFSe, gridBagConstraints);

        chcEnviarCopiaNFSe.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(chcEnviarCopiaNFSe, gridBagConstraints);

        contatoLabel18.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(txtEmailCopiaNFSe, gridBagConstraints);

        contatoLabel19.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(cmbServidorEmailNFse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        // Ordem de Compra moves the server rows down. Row 0 stays empty and row 1 holds the
        // prefer-user-server box. Then come the server caption (2), server (3), template caption
        // (4), template (5), copy box (6), copy caption (7) and copy field (8).
        pnlOrdemCompra.setBorder(BorderFactory.createTitledBorder(null, "Ordem de Compra", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Segoe UI", 0, 12), new Color(0, 51, 255))); // NOI18N

        lblServidorEmailOrdemCompra.setText("Servidor de Email utilizado em Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(lblServidorEmailOrdemCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(cmbModeloEmailOrdemCompra, gridBagConstraints);

        chcEnviarCopiaOrdemCompra.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(chcEnviarCopiaOrdemCompra, gridBagConstraints);

        lblEmailCopiaOrdemCompra.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(lblEmailCopiaOrdemCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOrdemCompra.add(txtEmailCopiaOrdemCompra, gridBagConstraints);

        lblModeloEmailOrdemCompra.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOrdemCompra.add(lblModeloEmailOrdemCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(cmbServidorEmailOrdemCompra, gridBagConstraints);

        // Saved as utilizarServidorPrefUsuario. This screen only stores it and does not change the
        // server or template combos when it is ticked.
        chcUtilizarServPrefUsuario.setText("Utilizar servidor/modelo de email preferencialmente cadastrado no Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdemCompra.add(chcUtilizarServPrefUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(pnlOrdemCompra, gridBagConstraints);

        // Necessidade de Compra uses the same rows 2 to 8 as Ordem de Compra, with nothing in rows
        // 0 and 1. It is the only sub-panel added to contatoPanel1 without weightx, and it is
        // anchored FIRST_LINE_START.
        pnlNecessidadeCompra.setBorder(BorderFactory.createTitledBorder(null, "Necessidade de Compra", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Segoe UI", 0, 12), new Color(0, 51, 255))); // NOI18N

        lblServidorEmailNecessidadeCompra.setText("Servidor de Email utilizado em Necessidade de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNecessidadeCompra.add(lblServidorEmailNecessidadeCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNecessidadeCompra.add(cmbModeloEmailNecessidadeCompra, gridBagConstraints);

        chcEnviarCopiaNecessidadeCompra.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNecessidadeCompra.add(chcEnviarCopiaNecessidadeCompra, gridBagConstraints);

        lblEmailCopiaNecessidadeCompra.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNecessidadeCompra.add(lblEmailCopiaNecessidadeCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNecessidadeCompra.add(txtEmailCopiaNecessidadeCompra, gridBagConstraints);

        lblModeloEmailNecessidadeCompra.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlNecessidadeCompra.add(lblModeloEmailNecessidadeCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNecessidadeCompra.add(cmbServidorEmailNecessidadeCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlNecessidadeCompra, gridBagConstraints);

        contatoTabbedPane1.addTab("Logística Faturamento", contatoPanel1);

        // The Marketing tab is a two-column grid. Most rows span both columns with gridwidth 2,
        // while rows 12 and 13 split into the alteration template (column 0) and the alteration
        // address (column 1). Top to bottom: server caption 0, server 1, then send box, caption
        // and template for cadastro (2–4), agendamento (5–7) and solução (8–10), the alteration
        // send box 11, the split rows, and the copy box, caption and field in rows 14 to 16.
        contatoLabel3.setText("Servidor de Email utilizado em Marketing");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbModeloEmailCadRel, gridBagConstraints);

        chcEnviarCopiaRelacionamento.setText("Enviar Cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chcEnviarCopiaRelacionamento, gridBagConstraints);

        contatoLabel5.setText("Email de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        // The relationship copy field is the only component in the Marketing tab with weights, so
        // it takes the tab's spare space and keeps the rows above packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtEmailCopiaRelacionamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbModeloEmailAgendamento, gridBagConstraints);

        contatoLabel7.setText("Modelo de Email ao agendar um relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbModeloEmailSolucao, gridBagConstraints);

        contatoLabel8.setText("Modelo de Email ao solucionar um relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbServidorEmailMarketing, gridBagConstraints);

        chcEnviarCadRel.setText("Enviar Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chcEnviarCadRel, gridBagConstraints);

        chcEnviarAgendRel.setText("Enviar Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chcEnviarAgendRel, gridBagConstraints);

        chcEnviarSolRel.setText("Enviar Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chcEnviarSolRel, gridBagConstraints);

        chcEnviarAltRel.setText("Enviar Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chcEnviarAltRel, gridBagConstraints);

        contatoLabel9.setText("Modelo de Email ao alterar um relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbModeloEmailAlteracao, gridBagConstraints);

        // The alteration address sits in column 1 of the same rows as the alteration template.
        // chcEnviarAltRel enables it through chcEnviarAltRelActionPerformed.
        contatoLabel10.setText("Email de Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtEmailAlteracao, gridBagConstraints);

        contatoLabel21.setText("Modelo de Email ao cadastrar um relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel21, gridBagConstraints);

        contatoTabbedPane1.addTab("Marketing", contatoPanel3);

        // Holerite/Boleto tab: the payslip server and template fill rows 0 to 3 and row 4 is left
        // empty. The bank-slip server and template fill rows 5 to 8, and the last combo carries
        // both weights, so the stack stays at the top-left.
        contatoLabel20.setText("Servidor de Email utilizado para Holerite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbHolerite, gridBagConstraints);

        contatoLabel6.setText("Modelo de Email para o Holerite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbModeloHolerite, gridBagConstraints);

        contatoLabel22.setText("Servidor Email Envio Boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel22, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbServidorEnvioBoleto, gridBagConstraints);

        contatoLabel23.setText("Modelo Email Envio Boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(contatoLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbModeloEnvioEmail, gridBagConstraints);

        contatoTabbedPane1.addTab("Holerite/Boleto", contatoPanel8);

        // The tab pane starts at row 9, spans 30 columns and 20 rows, fills both directions and
        // has weighty 1.0. It therefore grows with the panel while the header row keeps its
        // height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Copies the loaded OpcoesRelacionamento into the widgets. A null currentObject, meaning the
     * company has no record yet, returns without touching anything. Combo values go through
     * setSelectedItem, so the models must already hold the servers, templates and enum constants,
     * which afterShow loads before it displays the record. Flag getters feed setSelectedFlag. The
     * two values without a widget, dataAtualizacao and opcoesOp, are kept in fields for the next
     * screenToCurrentObject.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject == null) {
            return;
        }
        OpcoesRelacionamento vo = (OpcoesRelacionamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
        }
        // Requires the record to have a company with a person, because the name is read through
        // both. Only the name is displayed; the company entity itself is taken again from
        // currentObject when saving.
        txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        cmbServidorEmail.setSelectedItem(vo.getServidorEmail());
        cmbServidorEmailMarketing.setSelectedItem(vo.getServidorEmailMarketing());
        chcEnviarCopia.setSelectedFlag(vo.getEnviarCopia());
        txtEmailCopia.setText(vo.getEmailCopia());
        txtEmailCopiaRelacionamento.setText(vo.getEmailCopiaRel());
        chcEnviarCopiaRelacionamento.setSelectedFlag(vo.getEnviarCopiaRel());
        cmbModeloEmailAgendamento.setSelectedItem(vo.getModeloAgendamentoRel());
        cmbModeloEmailSolucao.setSelectedItem(vo.getModeloSolucaoRel());
        cmbModeloEmailCadRel.setSelectedItem(vo.getModeloCadastroRel());
        chcEnviarCadRel.setSelectedFlag(vo.getEnviarEmailCad());
        chcEnviarAgendRel.setSelectedFlag(vo.getEnviarEmailAgend());
        chcEnviarSolRel.setSelectedFlag(vo.getEnviarEmailSol());
        // Kept for the save round trip, since the update timestamp has no widget.
        dataAtualizacao = vo.getDataAtualizacao();
        chcEnviarAltRel.setSelectedFlag(vo.getEnviarEmailAltRel());
        cmbModeloEmailAlteracao.setSelectedItem(vo.getModeloAlteracaoRel());
        txtEmailAlteracao.setText(vo.getEmailAltRel());
        chcUsarClassificacaoMarketing.setSelectedFlag(vo.getUsarClassificacaoMark());
        cmbServidorEmailFat.setSelectedItem(vo.getServidorEmailFaturamento());
        cmbModeloEmailFat.setSelectedItem(vo.getModeloEmailFaturamento());
        chcEnviarCopiaFat.setSelectedFlag(vo.getEnviarCopiaFaturamento());
        txtEmailCopiaFat.setText(vo.getEmailCopiaFaturamento());
        cmbServidorEmailEvento.setSelectedItem(vo.getServidorEmailEventoNFe());
        cmbModeloEmailEvento.setSelectedItem(vo.getModeloEmailEventoNFe());
        chcEnviarCopiaEvento.setSelectedFlag(vo.getEnviarCopiaEventoNFe());
        txtEmailCopiaEvento.setText(vo.getEmailCopiaEventoNFe());
        cmbServidorEmailNFse.setSelectedItem(vo.getServidorEmailNFSe());
        cmbModeloEmailNFSe.setSelectedItem(vo.getModeloEmailNFSe());
        chcEnviarCopiaNFSe.setSelectedFlag(vo.getEnviarCopiaNFSe());
        txtEmailCopiaNFSe.setText(vo.getEmailCopiaNFSe());
        // The stored send-to value is turned back into its enum constant so it can match one of
        // the constants afterShow put into cmbEnviarEmail. screenToCurrentObject reverses this
        // with getValue.
        EnumConstEnviarEmailPara val = EnumConstEnviarEmailPara.get(vo.getEnviarEmailPara());
        cmbEnviarEmail.setSelectedItem(val);
        chcEnviarEnviarXMLTransportador.setSelectedFlag(vo.getEnviarXMLNFeTransportadora());
        chcFiltrarAgendSetor.setSelectedFlag(vo.getFiltrarAgendamentoSetor());
        chcValidarEmailCliente.setSelectedFlag(vo.getObrigarEmailCliente());
        chcValidarEmailfornecedor.setSelectedFlag(vo.getObrigarEmailFornecedor());
        chcUtilizarServPrefUsuario.setSelectedFlag(vo.getUtilizarServidorPrefUsuario());
        cmbServidorEmailOrdemCompra.setSelectedItem(vo.getServidorEmailOrdemCompra());
        cmbModeloEmailOrdemCompra.setSelectedItem(vo.getModeloEmailOrdemCompra());
        chcEnviarCopiaOrdemCompra.setSelectedFlag(vo.getEnviarCopiaOrdemCompra());
        txtEmailCopiaOrdemCompra.setText(vo.getEmailCopiaOrdemCompra());
        chkBloquearAbaAtendMarketing.setSelectedFlag(vo.getBloquearAbaAtendMarketing());
        chcPermitirAltApenasUltAgendamento.setSelectedFlag(vo.getPermitirAltSomUltAgend());
        chcPermitirAlterarAtendOutroUsuario.setSelectedFlag(vo.getPermitirAltAgendOutroUsuario());
        chkCarregarClassificacaoMarketingdaProcedencia.setSelectedFlag(vo.getCarregarClassificacaoMarketingdaProcedencia());
        cmbServidorEmailNecessidadeCompra.setSelectedItem(vo.getServidorEmailNecessidade());
        cmbModeloEmailNecessidadeCompra.setSelectedItem(vo.getModeloEmailNecessidade());
        chcEnviarCopiaNecessidadeCompra.setSelectedFlag(vo.getEnviarCopiaNecessidade());
        txtEmailCopiaNecessidadeCompra.setText(vo.getEmailCopiaNecessidade());
        cmbHolerite.setSelectedItem(vo.getServidorEmailHolerite());
        cmbModeloHolerite.setSelectedItem(vo.getModeloEmailHolerite());
        cmbModeloEnvioEmail.setSelectedItem(vo.getModeloEnvioBoleto());
        cmbServidorEnvioBoleto.setSelectedItem(vo.getServidorEnvioBoleto());
        chkFiltrarInformacoesEstatisticaRecursoMarketing.setSelectedFlag(vo.getFiltrarInfoEstatisticasPorEmpresa());
        // Keeps a reference to the record's own child list. screenToCurrentObject hands that list
        // to the rebuilt object and repoints each child at it.
        opcoesOp = vo.getOpcoesRelacionamentoOp();
    }

    /**
     * Builds a new OpcoesRelacionamento from the widgets and replaces currentObject with it,
     * instead of editing the loaded instance. Values without a widget are restored from fields:
     * dataAtualizacao and opcoesOp, plus the previous currentObject's company for an existing
     * record. Check boxes are read with isSelectedFlag. Combo choices are cast to ServidorEmail or
     * ModeloEmail, which are the element types afterShow loads into those combos.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesRelacionamento vo = new OpcoesRelacionamento();
        // An identifier that is non-null and not blank marks an existing record. Its id and the
        // company of the previous currentObject are kept, so currentObject must still be the
        // loaded OpcoesRelacionamento at this point. Otherwise the new object is bound to the
        // logged company. Example: with id 7 loaded, the id stays 7 and the company comes from the
        // old object; with an empty identifier field, StaticObjects.getLogedEmpresa() is used.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((OpcoesRelacionamento) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The registration date comes from the date field. The update timestamp is whatever the
        // last currentObjectToScreen stored.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setServidorEmail((ServidorEmail) cmbServidorEmail.getSelectedItem());
        vo.setServidorEmailMarketing((ServidorEmail) cmbServidorEmailMarketing.getSelectedItem());
        vo.setEnviarCopia(chcEnviarCopia.isSelectedFlag());
        vo.setEmailCopia(txtEmailCopia.getText());
        vo.setEnviarCopiaRel(chcEnviarCopiaRelacionamento.isSelectedFlag());
        vo.setEmailCopiaRel(txtEmailCopiaRelacionamento.getText());
        vo.setModeloAgendamentoRel((ModeloEmail) cmbModeloEmailAgendamento.getSelectedItem());
        vo.setModeloCadastroRel((ModeloEmail) cmbModeloEmailCadRel.getSelectedItem());
        vo.setModeloSolucaoRel((ModeloEmail) cmbModeloEmailSolucao.getSelectedItem());
        vo.setEnviarEmailAgend(chcEnviarAgendRel.isSelectedFlag());
        vo.setEnviarEmailCad(chcEnviarCadRel.isSelectedFlag());
        vo.setEnviarEmailSol(chcEnviarSolRel.isSelectedFlag());
        vo.setEnviarEmailAltRel(chcEnviarAltRel.isSelectedFlag());
        vo.setModeloAlteracaoRel((ModeloEmail) cmbModeloEmailAlteracao.getSelectedItem());
        vo.setEmailAltRel(txtEmailAlteracao.getText());
        vo.setUsarClassificacaoMark(chcUsarClassificacaoMarketing.isSelectedFlag());
        vo.setServidorEmailFaturamento((ServidorEmail) cmbServidorEmailFat.getSelectedItem());
        vo.setModeloEmailFaturamento((ModeloEmail) cmbModeloEmailFat.getSelectedItem());
        vo.setEnviarCopiaFaturamento(chcEnviarCopiaFat.isSelectedFlag());
        vo.setEmailCopiaFaturamento(txtEmailCopiaFat.getText());
        vo.setServidorEmailEventoNFe((ServidorEmail) cmbServidorEmailEvento.getSelectedItem());
        vo.setModeloEmailEventoNFe((ModeloEmail) cmbModeloEmailEvento.getSelectedItem());
        vo.setEnviarCopiaEventoNFe(chcEnviarCopiaEvento.isSelectedFlag());
        vo.setEmailCopiaEventoNFe(txtEmailCopiaEvento.getText());
        vo.setServidorEmailNFSe((ServidorEmail) cmbServidorEmailNFse.getSelectedItem());
        vo.setModeloEmailNFSe((ModeloEmail) cmbModeloEmailNFSe.getSelectedItem());
        vo.setEnviarCopiaNFSe(chcEnviarCopiaNFSe.isSelectedFlag());
        vo.setEmailCopiaNFSe(txtEmailCopiaNFSe.getText());
        vo.setEnviarXMLNFeTransportadora(chcEnviarEnviarXMLTransportador.isSelectedFlag());
        // A null selection is stored explicitly as null; otherwise the constant's value is stored.
        // isValidBeforeSave checks this value with its final required-value test.
        EnumConstEnviarEmailPara enviarEmailPara = (EnumConstEnviarEmailPara) cmbEnviarEmail.getSelectedItem();
        if (ToolMethods.isNotNull(enviarEmailPara)) {
            vo.setEnviarEmailPara(enviarEmailPara.getValue());
        } else {
            vo.setEnviarEmailPara(null);
        }
        vo.setFiltrarAgendamentoSetor(chcFiltrarAgendSetor.isSelectedFlag());
        vo.setObrigarEmailCliente(chcValidarEmailCliente.isSelectedFlag());
        vo.setObrigarEmailFornecedor(chcValidarEmailfornecedor.isSelectedFlag());
        vo.setServidorEmailNecessidade((ServidorEmail) cmbServidorEmailNecessidadeCompra.getSelectedItem());
        vo.setModeloEmailNecessidade((ModeloEmail) cmbModeloEmailNecessidadeCompra.getSelectedItem());
        vo.setEnviarCopiaNecessidade(chcEnviarCopiaNecessidadeCompra.isSelectedFlag());
        vo.setEmailCopiaNecessidade(txtEmailCopiaNecessidadeCompra.getText());
        vo.setUtilizarServidorPrefUsuario(chcUtilizarServPrefUsuario.isSelectedFlag());
        vo.setServidorEmailOrdemCompra((ServidorEmail) cmbServidorEmailOrdemCompra.getSelectedItem());
        vo.setModeloEmailOrdemCompra((ModeloEmail) cmbModeloEmailOrdemCompra.getSelectedItem());
        vo.setEnviarCopiaOrdemCompra(chcEnviarCopiaOrdemCompra.isSelectedFlag());
        vo.setEmailCopiaOrdemCompra(txtEmailCopiaOrdemCompra.getText());
        vo.setBloquearAbaAtendMarketing(chkBloquearAbaAtendMarketing.isSelectedFlag());
        vo.setPermitirAltSomUltAgend(chcPermitirAltApenasUltAgendamento.isSelectedFlag());
        vo.setPermitirAltAgendOutroUsuario(chcPermitirAlterarAtendOutroUsuario.isSelectedFlag());
        vo.setServidorEmailHolerite((ServidorEmail) cmbHolerite.getSelectedItem());
        vo.setModeloEmailHolerite((ModeloEmail) cmbModeloHolerite.getSelectedItem());
        vo.setCarregarClassificacaoMarketingdaProcedencia(chkCarregarClassificacaoMarketingdaProcedencia.isSelectedFlag());
        vo.setModeloEnvioBoleto((ModeloEmail) cmbModeloEnvioEmail.getSelectedItem());
        vo.setServidorEnvioBoleto((ServidorEmail) cmbServidorEnvioBoleto.getSelectedItem());
        vo.setFiltrarInfoEstatisticasPorEmpresa(chkFiltrarInformacoesEstatisticaRecursoMarketing.isSelectedFlag());
        // The child list goes onto the new object and every child's back reference is repointed to
        // it. Without the loop, each child would keep referring to whatever object it pointed at
        // before. For a new record, clearScreen has set opcoesOp to an empty list, so the loop
        // does nothing.
        vo.setOpcoesRelacionamentoOp(opcoesOp);
        vo.getOpcoesRelacionamentoOp().forEach(i -> i.setOpcoesRelacionamento(vo));
        // From here on, code that reads currentObject, such as isValidBeforeSave, sees this
        // rebuilt object.
        currentObject = vo;
    }

    /**
     * DAO behind every lookup on this screen, including the per-company uniqueness query in
     * newAction and the load in afterShow.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOpcoesRelacionamentoDAO();
    }

    /**
     * The cursor starts on the order-situation server, the first field the save rules check.
     */
    @Override
    public void getFirstFocus() {
        cmbServidorEmail.requestFocus();
    }

    /**
     * Enforces one record per company. It queries the DAO with the empresa criterion for the
     * logged company and throws ExceptionService with the user message if anything is found,
     * before any widget changes. Otherwise it disables all seven copy-address fields that the
     * registered check boxes control, so a new record starts with them locked until their box is
     * ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Any non-null result, whatever its content, counts as an existing record for this
        // company.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver uma Opção de Relacionamento cadastrada por empresa.");
        }
        // Only the enabled state changes; the text in each field is left as it is. Ticking a box
        // later re-enables the matching field through actionPerformed.
        this.enableEmail(false);
        this.enableEmailRelacionamento(false);
        this.enableEmailAlteracao(false);
        this.enableEmailCopiaCancelamento(false);
        this.enableEmailCopiaFaturamento(false);
        this.enableEmailCopiaNFSe(false);
        this.enableEmailCopiaOrdemCompra(false);
    }

    /**
     * Prepares the screen each time it is shown, in a fixed order. It runs the base afterShow,
     * loads email servers into the nine server combos and templates into the eleven template
     * combos, and fills the send-to combo from the enum. Only then does it load and display the
     * logged company's record. The order matters because setModel replaces a combo's model
     * together with its selection, so a value shown earlier would be lost. An empty server or
     * template table stops the screen with a FrameDependenceException that links to the frame
     * where those are registered.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // A null and an empty result are handled alike. The screen cannot work without
            // servers, so the exception carries a link to ServidorEmailFrame with its message.
            List aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorEmail());
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(ServidorEmailFrame.class).setTexto("Primeiro cadastre os Servidores de Email."));
            }
            // Each combo gets its own DefaultComboBoxModel over a new array from toArray. Swing
            // keeps the selection in the model, so one shared model would make all nine combos
            // show the same choice.
            cmbServidorEmail.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbHolerite.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbServidorEmailMarketing.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbServidorEmailEvento.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbServidorEmailFat.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbServidorEmailNFse.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbServidorEmailOrdemCompra.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbServidorEmailNecessidadeCompra.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbServidorEnvioBoleto.setModel(new DefaultComboBoxModel<>(aux.toArray()));
        } catch (ExceptionService ex) {
            // Lookup failures are logged and rethrown as FrameDependenceException with the service
            // message appended. The caller sees a dependency error, not the ExceptionService.
            this.logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Servidores de Email." + ex.getMessage());
        }
        try {
            // Same pattern for email templates, with the link pointing to ModeloEmailFrame and
            // eleven combos each getting their own model.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloEmail());
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(ModeloEmailFrame.class).setTexto("Primeiro cadastre os Modelos de Email."));
            }
            cmbModeloEmailAgendamento.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEmailCadRel.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEmailSolucao.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEmailAlteracao.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEmailFat.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEmailEvento.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEmailNFSe.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEmailOrdemCompra.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEmailNecessidadeCompra.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloHolerite.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbModeloEnvioEmail.setModel(new DefaultComboBoxModel<>(aux.toArray()));
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Email." + ex.getMessage());
        }
        // Filled with every enum constant, so currentObjectToScreen can select the constant that
        // EnumConstEnviarEmailPara.get returns.
        cmbEnviarEmail.setModel(new DefaultComboBoxModel<>(EnumConstEnviarEmailPara.values()));
        try {
            // Loads the record of the logged company with the same empresa criterion that
            // newAction uses. When the company has no record, currentObject becomes null, and
            // currentObjectToScreen returns early for a null currentObject.
            this.currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            this.callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa." + ex.getMessage());
        }
    }

    /**
     * Always throws, so it never returns a value. afterShow already loads the logged company's
     * record and newAction allows at most one per company, so the message sends the user to new or
     * edit instead.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    /**
     * Runs the base confirmation first and shows the exit-the-system notice only if that call
     * returns normally. An ExceptionService from super.confirmAction propagates and skips the
     * message.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    /**
     * Checks the object in currentObject, not the widgets, so the screen must be copied into it by
     * screenToCurrentObject before this runs. Rules are tested in a fixed order. The first one
     * that fails shows its message, moves focus to the field to correct and returns false, so the
     * user sees one problem at a time. A flag counts as set only when it is non-null and its short
     * value is 1.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        OpcoesRelacionamento vo = (OpcoesRelacionamento) this.currentObject;
        // At least one billing server is required. If the order server and the direct-billing
        // server are both null the check fails; either one alone passes. Example: with the order
        // server chosen and direct billing null, this rule passes and the direct-billing template
        // rule below is skipped.
        if ((vo.getServidorEmail() == null) && (vo.getServidorEmailFaturamento() == null)) {
            DialogsHelper.showError("Informe o Servidor de Email para Faturamento por Pedidos ou Faturamento Direto.");
            cmbServidorEmail.requestFocus();
            return false;
        }
        // A copy flag of 1 makes its address required. With the flag 0 or null the address is not
        // checked, whatever it contains. Focus goes to the address field when the required check
        // rejects it.
        if ((vo.getEnviarCopia() != null) && (vo.getEnviarCopia().shortValue() == 1)) {
            value = TextValidation.validateRequired(vo.getEmailCopia());
            if (!value) {
                DialogsHelper.showError("Informe o Email de Cópia.");
                txtEmailCopia.requestFocus();
                return false;
            }
        }
        // A direct-billing server needs a template. A template chosen without a server is
        // accepted.
        if ((vo.getServidorEmailFaturamento() != null) && (vo.getModeloEmailFaturamento() == null)) {
            DialogsHelper.showError("Informe o Modelo de Email para Faturamento Direto.");
            cmbModeloEmailFat.requestFocus();
            return false;
        }
        if ((vo.getEnviarCopiaFaturamento() != null) && (vo.getEnviarCopiaFaturamento().shortValue() == 1)) {
            value = TextValidation.validateRequired(vo.getEmailCopiaFaturamento());
            if (!value) {
                DialogsHelper.showError("Informe o Email de Cópia de Faturamento.");
                txtEmailCopiaFat.requestFocus();
                return false;
            }
        }
        // Same server-needs-template rule for NFe events. Focus goes to the event template combo.
        if ((vo.getServidorEmailEventoNFe() != null) && (vo.getModeloEmailEventoNFe() == null)) {
            DialogsHelper.showError("Informe o Modelo de Email para Cancelamento.");
            cmbModeloEmailEvento.requestFocus();
            return false;
        }
        if ((vo.getEnviarCopiaEventoNFe() != null) && (vo.getEnviarCopiaEventoNFe().shortValue() == 1)) {
            value = TextValidation.validateRequired(vo.getEmailCopiaEventoNFe());
            if (!value) {
                DialogsHelper.showError("Informe o Email de Cópia de Cancelamento.");
                txtEmailCopiaEvento.requestFocus();
                return false;
            }
        }
        // Each relationship send box (cadastro, agendamento, solução, alteração) requires its
        // template only when the box's flag is 1. These rules do not look at any server.
        if ((vo.getEnviarEmailCad() != null) && (vo.getEnviarEmailCad().shortValue() == 1)) {
            if (vo.getModeloCadastroRel() == null) {
                DialogsHelper.showError("Informe o Modelo de email ao cadastrar um relacionamento.");
                cmbModeloEmailCadRel.requestFocus();
                return false;
            }
        }
        if ((vo.getEnviarEmailAgend() != null) && (vo.getEnviarEmailAgend().shortValue() == 1)) {
            if (vo.getModeloAgendamentoRel() == null) {
                DialogsHelper.showError("Informe o Modelo de email ao agendar um relacionamento.");
                cmbModeloEmailAgendamento.requestFocus();
                return false;
            }
        }
        if ((vo.getEnviarEmailSol() != null) && (vo.getEnviarEmailSol().shortValue() == 1)) {
            if (vo.getModeloSolucaoRel() == null) {
                DialogsHelper.showError("Informe o Modelo de email ao solucionar um relacionamento.");
                cmbModeloEmailSolucao.requestFocus();
                return false;
            }
        }
        if ((vo.getEnviarEmailAltRel() != null) && (vo.getEnviarEmailAltRel().shortValue() == 1)) {
            if (vo.getModeloAlteracaoRel() == null) {
                DialogsHelper.showError("Informe o Modelo de email ao alterar um relacionamento.");
                cmbModeloEmailAlteracao.requestFocus();
                return false;
            }
        }
        // A purchase-order server needs a template, and the purchase-order copy flag then needs an
        // address. NFSe, Necessidade de Compra, payslip and bank-slip settings have no rule in
        // this method.
        if ((vo.getServidorEmailOrdemCompra() != null) && (vo.getModeloEmailOrdemCompra() == null)) {
            DialogsHelper.showError("Informe o Modelo de Email para Ordem de Compra!");
            cmbModeloEmailOrdemCompra.requestFocus();
            return false;
        }
        if ((vo.getEnviarCopiaOrdemCompra() != null) && (vo.getEnviarCopiaOrdemCompra().shortValue() == 1)) {
            value = TextValidation.validateRequired(vo.getEmailCopiaOrdemCompra());
            if (!value) {
                DialogsHelper.showError("Informe o Email de Cópia para Ordem de Compra!");
                txtEmailCopiaOrdemCompra.requestFocus();
                return false;
            }
        }
        // Unlike the copy rules, the send-to check does not depend on any flag. It runs on every
        // save that gets this far.
        value = TextValidation.validateRequired(vo.getEnviarEmailPara());
        if (!value) {
            DialogsHelper.showError("Campo Obrigatorio - Enviar email para.");
            cmbEnviarEmail.requestFocus();
            return false;
        }
        // value is true here, because every failing branch has already returned.
        return value;
    }

    /**
     * After the base clear, restores what a blank screen needs: today's date as registration date
     * and the logged company's name. It also creates a new empty child list so that
     * screenToCurrentObject can attach children without meeting a null list. It does not change
     * which copy fields are enabled; newAction and editAction do that.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // A new list rather than clearing the old one, so the previously loaded record keeps its
        // own children list intact.
        opcoesOp = new LinkedList<>();
    }

    /**
     * Each enable helper toggles one copy-address field and leaves its text alone. A disabled
     * field keeps whatever address it had, and screenToCurrentObject still saves that text.
     */
    private void enableEmail(boolean b) {
        this.txtEmailCopia.setEnabled(b);
    }

    private void enableEmailRelacionamento(boolean b) {
        this.txtEmailCopiaRelacionamento.setEnabled(b);
    }

    private void enableEmailAlteracao(boolean b) {
        this.txtEmailAlteracao.setEnabled(b);
    }

    private void enableEmailCopiaFaturamento(boolean b) {
        this.txtEmailCopiaFat.setEnabled(b);
    }

    private void enableEmailCopiaCancelamento(boolean b) {
        this.txtEmailCopiaEvento.setEnabled(b);
    }

    private void enableEmailCopiaNFSe(boolean b) {
        this.txtEmailCopiaNFSe.setEnabled(b);
    }

    private void enableEmailCopiaOrdemCompra(boolean b) {
        this.txtEmailCopiaOrdemCompra.setEnabled(b);
    }

    /**
     * Handlers read isSelected after the click, so the field follows the box's new state: ticked
     * enables it, unticked disables it.
     */
    private void chcEnviarCopiaActionPerformed() {
        enableEmail(chcEnviarCopia.isSelected());
    }

    private void chcEnviarCopiaRelActionPerformed() {
        enableEmailRelacionamento(chcEnviarCopiaRelacionamento.isSelected());
    }

    private void chcEnviarAltRelActionPerformed() {
        enableEmailAlteracao(chcEnviarAltRel.isSelected());
    }

    /**
     * Acts on chcEnviarCopiaEvento and its field txtEmailCopiaEvento, the NFe event copy address.
     */
    private void chcEnviarCopiaCancActionPerformed() {
        enableEmailCopiaCancelamento(chcEnviarCopiaEvento.isSelected());
    }

    private void chcEnviarCopiaFatActionPerformed() {
        enableEmailCopiaFaturamento(chcEnviarCopiaFat.isSelected());
    }

    private void chcEnviarCopiaNFSeActionPerformed() {
        enableEmailCopiaNFSe(chcEnviarCopiaNFSe.isSelected());
    }

    private void chcEnviarCopiaOrdemCompraActionPerformed() {
        enableEmailCopiaOrdemCompra(chcEnviarCopiaOrdemCompra.isSelected());
    }

    /**
     * Enables each of the seven copy-address fields exactly when its stored flag is non-null and
     * equal to 1, matching the state the check boxes would have produced. Example: enviarCopiaNFSe
     * 1 enables txtEmailCopiaNFSe, while a null enviarCopiaOrdemCompra disables
     * txtEmailCopiaOrdemCompra. It reads currentObject, not the widgets, and changes nothing when
     * no record is loaded.
     */
    @Override
    public void editAction() throws ExceptionService {
        OpcoesRelacionamento op = null;
        op = (OpcoesRelacionamento) currentObject;
        if (op != null) {
            // The alteration field follows enviarEmailAltRel, the send box of the alteration
            // template. That is the same box actionPerformed uses for txtEmailAlteracao.
            enableEmail((op.getEnviarCopia() != null) && (op.getEnviarCopia().shortValue() == 1));
            enableEmailRelacionamento((op.getEnviarCopiaRel() != null) && (op.getEnviarCopiaRel().shortValue() == 1));
            enableEmailAlteracao((op.getEnviarEmailAltRel() != null) && (op.getEnviarEmailAltRel().shortValue() == 1));
            enableEmailCopiaCancelamento((op.getEnviarCopiaEventoNFe() != null) && (op.getEnviarCopiaEventoNFe().shortValue() == 1));
            enableEmailCopiaFaturamento((op.getEnviarCopiaFaturamento() != null) && (op.getEnviarCopiaFaturamento().shortValue() == 1));
            enableEmailCopiaNFSe((op.getEnviarCopiaNFSe() != null) && (op.getEnviarCopiaNFSe().shortValue() == 1));
            enableEmailCopiaOrdemCompra((op.getEnviarCopiaOrdemCompra() != null) && (op.getEnviarCopiaOrdemCompra().shortValue() == 1));
        }
    }
}
