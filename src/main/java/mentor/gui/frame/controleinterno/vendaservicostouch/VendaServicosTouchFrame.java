/*
 * Swing form for editing one service sale (VendaServicosTouch). It covers header fields, a sale
 * type chosen by radio buttons, a table of installments, linked contact relationships, four status
 * blocks (cancel, not charged, no bonus, no commission), an hours bank and a linked survey.
 * currentObjectToScreen copies a loaded record into the widgets. screenToCurrentObject builds a
 * fresh record from them and links every table row back to it; isValidBeforeSave then checks that
 * record, so it relies on screenToCurrentObject having run first. The Gerar button fills the
 * installment table by splitting the sale value into equal monthly parts, and the hours fields
 * recompute their total when they lose focus. The three motive combo boxes are filled only in
 * afterShow, from the MotivoNaoTarifar service.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.ItemVendaServicosTouch;
import com.touchcomp.basementor.model.vo.MotivoNaoTarifar;
import com.touchcomp.basementor.model.vo.PesquisaEfetuada;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VendaServicosTouch;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.motivonaotarifar.ServiceMotivoNaoTarifarImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.ItemValorServicosColumnModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.ItemValorServicosTableModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.RelPessoaContatoServicosColumnModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.RelPessoaContatoServicosTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Extends BasePanel and overrides its hooks for moving data between the widgets and the inherited
 * currentObject field, for validating before a save, and for post-display setup; everything else
 * here is private glue between widgets and those hooks.
 */
public class VendaServicosTouchFrame  extends BasePanel {

    TLogger logger = TLogger.get(VendaServicosTouchFrame.class);

    /**
     * The order matters: initComponents creates every widget field, initTable then replaces the
     * placeholder table models, and only after that are the search panels bound to their DAOs,
     * since each call below uses fields that initComponents creates.
     */
    public VendaServicosTouchFrame() {
        super();
        initComponents();
        this.initTable();
        //Representante
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        // Like the representative lookup just above it, the client lookup is given a BaseFilter on
        // ativo equal to EnumConstantsMentorSimNao.SIM, so only records carrying that value are
        // offered; the user lookups below get no filter.
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOClienteFinancContSistemas(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));//Cliente
        pnlUsuarioNaoTarifamento.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        // Each status check box is paired with the panel that holds its detail fields through
        // addComponentToControlVisibility; the same pairing is made below for the bonus and
        // commission panels.
        chcCancelarVenda.addComponentToControlVisibility(pnlCancelamento);
        chcNaoTarifar.addComponentToControlVisibility(pnlNaoTarifar);

        pnlUsuarioBonificacao.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        chcNaoBonificar.addComponentToControlVisibility(pnlBonificacao);

        pnlUsuarioComissao.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        chcNaoComissionar.addComponentToControlVisibility(pnlComissao);
        pnlUsuarioNaoTarifamento.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        chcCancelarVenda.addComponentToControlVisibility(pnlCancelamento);
        chcNaoTarifar.addComponentToControlVisibility(pnlNaoTarifar);
        // setColuns is a method of ContatoTextField and is called as it stands, with 200, on the
        // cancel reason field.
        txtMotivoCancelamento.setColuns(200);
        // The linked project lookup uses the core DAO factory, as the representative lookup does,
        // while the client, user and survey lookups use the application DAOFactory.
        pnlProjetoVinculado.setBaseDAO(CoreDAOFactory.getInstance().getDAOProjeto());
        // The five sale type radio buttons and the hours-sold field are given
        // setReadWriteDontUpdate, while hours used and hours remaining become read-only, on top of
        // setEditable(false) in initComponents.
        rdbApontamento.setReadWriteDontUpdate();
        rdbBancoHoras.setReadWriteDontUpdate();
        rdbCDU.setReadWriteDontUpdate();
        rdbRenegociacao.setReadWriteDontUpdate();
        rdbServicos.setReadWriteDontUpdate();
        // Hours used and hours remaining are written only by currentObjectToScreen; remaining is
        // derived there as total hours minus hours used, and screenToCurrentObject reads both back
        // unchanged.
        txtHorasUtilizadas.setReadOnly();
        txtHorasRestantes.setReadOnly();
        txtTotalHorasVenda.setReadWriteDontUpdate();
        // The survey lookup searches PesquisaEfetuada records, and the chosen one is stored on the
        // sale by screenToCurrentObject.
        pnlPesquisaSatisfacao.setBaseDAO(DAOFactory.getInstance().getDAOPesquisaEfetuada());
    }

    /**
     * Creates every widget and lays them out with GridBagLayout. contatoPanel9 holds the header
     * fields in rows 0 to 14 and the tab pane in row 15, and is itself the single child of this
     * panel. The tab pane has Valores e Parcelas, Observação, Relacionamentos Vinculados, Status
     * (with its own Venda, Capacitação and Comercial tabs), Banco Horas and Pesquisa.
     */
    private void initComponents() {

        // The button group keeps the five sale type radio buttons mutually exclusive, which the
        // if/else chains in currentObjectToScreen and screenToCurrentObject rely on to map exactly
        // one selected button to one type code.
        groupTipoVenda = new ContatoButtonGroup();
        contatoPanel9 = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtValorVenda = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataBase = new ContatoDateTextField();
        pnlRepresentante = new SearchEntityFrame();
        pnlCliente = new SearchEntityFrame();
        contatoLabel5 = new ContatoLabel();
        txtPercComissao = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtNrParcelas = new ContatoShortTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel2 = new ContatoPanel();
        rdbCDU = new ContatoRadioButton();
        rdbRenegociacao = new ContatoRadioButton();
        rdbServicos = new ContatoRadioButton();
        rdbBancoHoras = new ContatoRadioButton();
        rdbApontamento = new ContatoRadioButton();
        chcDataVencimentoDiferenciada = new ContatoCheckBox();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoLabel6 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensServico = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoDeleteButton();
        btnGerar = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel6 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblRelacionamentos = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel11 = new ContatoPanel();
        chcCancelarVenda = new ContatoCheckBox();
        pnlCancelamento = new ContatoPanel();
        lblMotivoCancelamento = new ContatoLabel();
        txtMotivoCancelamento = new ContatoTextField();
        chcNaoTarifar = new ContatoCheckBox();
        pnlNaoTarifar = new ContatoPanel();
        lblMotivoCancelamento1 = new ContatoLabel();
        pnlUsuarioNaoTarifamento = new SearchEntityFrame();
        cmbMotivoNaoTarifar = new ContatoComboBox();
        lblMotivoCancelamento2 = new ContatoLabel();
        txtObservacaoNaoTarifamento = new ContatoTextField();
        contatoPanel12 = new ContatoPanel();
        chcNaoBonificar = new ContatoCheckBox();
        pnlBonificacao = new ContatoPanel();
        lblMotivoCancelamento3 = new ContatoLabel();
        pnlUsuarioBonificacao = new SearchEntityFrame();
        cmbMotivoNaoBonificacao = new ContatoComboBox();
        lblMotivoCancelamento4 = new ContatoLabel();
        txtObservacaoBonificacao = new ContatoTextField();
        contatoPanel13 = new ContatoPanel();
        pnlComissao = new ContatoPanel();
        lblMotivoCancelamento5 = new ContatoLabel();
        pnlUsuarioComissao = new SearchEntityFrame();
        cmbMotivoComissao = new ContatoComboBox();
        lblMotivoCancelamento6 = new ContatoLabel();
        txtObservacaoComissao = new ContatoTextField();
        chcNaoComissionar = new ContatoCheckBox();
        contatoPanel10 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtTotalHorasVenda = new ContatoDoubleTextField();
        txtHorasUtilizadas = new ContatoDoubleTextField();
        txtHorasRestantes = new ContatoDoubleTextField();
        txtHorasBonificadas = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtTotalHoras = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        pnlPesquisaSatisfacao = new SearchEntityFrame();
        // This panel's own GridBagLayout is set here; the only component added directly to it is
        // contatoPanel9, at the end of this method, with fill BOTH so it takes all space.
        pnlProjetoVinculado = new SearchEntityFrame();        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel9.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtValorVenda, gridBagConstraints);

        contatoLabel4.setText("Perc. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel4, gridBagConstraints);

        contatoLabel2.setText("Data base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(txtDataBase, gridBagConstraints);

        // The representative, client and linked project lookups take rows 9, 10 and 11 and span 22
        // columns, so they are not squeezed into the narrow columns used by the date, value,
        // commission and parcel fields above.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(pnlCliente, gridBagConstraints);

        contatoLabel5.setText("Valor Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtPercComissao, gridBagConstraints);

        contatoLabel3.setText("Nr. Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtNrParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel9.add(txtDataCadastro, gridBagConstraints);

        // Sale type codes behind these buttons, as mapped in currentObjectToScreen and
        // screenToCurrentObject: CDU 0, Renegociação 1, Serviços 2, Banco Horas 3, Apontamento 4.
        groupTipoVenda.add(rdbCDU);
        rdbCDU.setText("Venda CDU");
        contatoPanel2.add(rdbCDU, new GridBagConstraints());

        groupTipoVenda.add(rdbRenegociacao);
        rdbRenegociacao.setText("Renegociação");
        contatoPanel2.add(rdbRenegociacao, new GridBagConstraints());

        groupTipoVenda.add(rdbServicos);
        rdbServicos.setText("Serviços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbServicos, gridBagConstraints);

        groupTipoVenda.add(rdbBancoHoras);
        rdbBancoHoras.setText("Banco Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbBancoHoras, gridBagConstraints);

        groupTipoVenda.add(rdbApontamento);
        rdbApontamento.setText("Apontamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbApontamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel9.add(contatoPanel2, gridBagConstraints);

        // The differentiated due date flag is only copied to and from the record; nothing else in
        // this form reads it.
        chcDataVencimentoDiferenciada.setText("Data de vencimento diferenciada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(chcDataVencimentoDiferenciada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel9.add(pnlPlanoContaGerencial, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel6, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel9.add(txtDescricao, gridBagConstraints);

        // This four-by-four placeholder model is replaced by ItemValorServicosTableModel in
        // initTable, which the constructor runs right after this method, so columns and rows set
        // up here never reach the user.
        tblItensServico.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItensServico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(99, 20));
        btnAdicionar.setPreferredSize(new Dimension(99, 20));
        // Adicionar appends one empty installment row through the no-argument
        // btnAdicionarActionPerformed.
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        // Remover deletes the selected installment rows and does nothing else; the count and total
        // are checked again only when saving.
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        btnGerar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerar.setText("Gerar");
        btnGerar.setMinimumSize(new Dimension(120, 20));
        btnGerar.setPreferredSize(new Dimension(120, 20));
        // Gerar builds all installment rows at once from the value, the parcel count and a first
        // due date, and only runs while the table is empty.
        btnGerar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnGerar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 23;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Valores e Parcelas", contatoPanel3);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel4);

        // As with the items table, this placeholder is replaced by
        // RelPessoaContatoServicosTableModel in initTable.
        tblRelacionamentos.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Double clicks on a relationship row open that relationship in its own frame through
        // gotoRel.
        tblRelacionamentos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblRelacionamentosMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblRelacionamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 23;
        contatoPanel6.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("Relacionamentos Vinculados", contatoPanel6);

        // The Status tab holds its own tabbed pane; this Venda sub-tab carries the cancel and
        // not-charged blocks, and their detail panels follow the check boxes through the pairing
        // made in the constructor.
        chcCancelarVenda.setText("Cancelar Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel11.add(chcCancelarVenda, gridBagConstraints);

        lblMotivoCancelamento.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCancelamento.add(lblMotivoCancelamento, gridBagConstraints);

        txtMotivoCancelamento.setMinimumSize(new Dimension(350, 18));
        txtMotivoCancelamento.setName(""); // NOI18N
        txtMotivoCancelamento.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlCancelamento.add(txtMotivoCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel11.add(pnlCancelamento, gridBagConstraints);

        chcNaoTarifar.setText("Não Tarifar");
        // Checking Não Tarifar fills the responsible user with the StaticObjects user; unchecking
        // clears it.
        chcNaoTarifar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcNaoTarifarItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel11.add(chcNaoTarifar, gridBagConstraints);

        lblMotivoCancelamento1.setText("Motivo não Tarifamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaoTarifar.add(lblMotivoCancelamento1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlNaoTarifar.add(pnlUsuarioNaoTarifamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlNaoTarifar.add(cmbMotivoNaoTarifar, gridBagConstraints);

        lblMotivoCancelamento2.setText("Observação Não Tarifamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNaoTarifar.add(lblMotivoCancelamento2, gridBagConstraints);

        txtObservacaoNaoTarifamento.setMinimumSize(new Dimension(350, 18));
        txtObservacaoNaoTarifamento.setName(""); // NOI18N
        txtObservacaoNaoTarifamento.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlNaoTarifar.add(txtObservacaoNaoTarifamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel11.add(pnlNaoTarifar, gridBagConstraints);

        // The not-charged block lives in the Venda sub-tab, the no-bonus block in Capacitação and
        // the no-commission block in Comercial, each built the same way: motive combo, observation
        // text and user lookup.
        contatoTabbedPane3.addTab("Venda", contatoPanel11);

        chcNaoBonificar.setText("Não Bonificar");
        // Same pattern as Não Tarifar: checking fills the bonus user lookup from StaticObjects,
        // unchecking clears it.
        chcNaoBonificar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcNaoBonificarItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel12.add(chcNaoBonificar, gridBagConstraints);

        lblMotivoCancelamento3.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBonificacao.add(lblMotivoCancelamento3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlBonificacao.add(pnlUsuarioBonificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlBonificacao.add(cmbMotivoNaoBonificacao, gridBagConstraints);

        lblMotivoCancelamento4.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBonificacao.add(lblMotivoCancelamento4, gridBagConstraints);

        txtObservacaoBonificacao.setMinimumSize(new Dimension(350, 18));
        txtObservacaoBonificacao.setName(""); // NOI18N
        txtObservacaoBonificacao.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlBonificacao.add(txtObservacaoBonificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel12.add(pnlBonificacao, gridBagConstraints);

        contatoTabbedPane3.addTab("Capacitação", contatoPanel12);

        lblMotivoCancelamento5.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlComissao.add(lblMotivoCancelamento5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlComissao.add(pnlUsuarioComissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlComissao.add(cmbMotivoComissao, gridBagConstraints);

        lblMotivoCancelamento6.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlComissao.add(lblMotivoCancelamento6, gridBagConstraints);

        txtObservacaoComissao.setMinimumSize(new Dimension(350, 18));
        txtObservacaoComissao.setName(""); // NOI18N
        txtObservacaoComissao.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlComissao.add(txtObservacaoComissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel13.add(pnlComissao, gridBagConstraints);

        chcNaoComissionar.setText("Não Comissionar");
        // Same pattern again for the commission user lookup.
        chcNaoComissionar.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcNaoComissionarItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel13.add(chcNaoComissionar, gridBagConstraints);

        contatoTabbedPane3.addTab("Comercial", contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Status", contatoPanel5);

        // Banco Horas tab columns: 0 hours sold, 1 free hours added, 2 total, 3 hours used, 4
        // hours remaining, each label in row 0 above its field in row 1.
        contatoLabel7.setText("Banco Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Horas Utilizadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Horas Restantes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(contatoLabel9, gridBagConstraints);

        txtTotalHorasVenda.setMinimumSize(new Dimension(100, 25));
        txtTotalHorasVenda.setPreferredSize(new Dimension(100, 25));
        // Leaving the hours-sold field recomputes the total shown in column 2.
        txtTotalHorasVenda.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtTotalHorasVendaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTotalHorasVenda, gridBagConstraints);

        // Hours used has no writer in this form other than currentObjectToScreen, so it only shows
        // what the loaded record holds.
        txtHorasUtilizadas.setEditable(false);
        txtHorasUtilizadas.setMinimumSize(new Dimension(100, 25));
        txtHorasUtilizadas.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtHorasUtilizadas, gridBagConstraints);

        txtHorasRestantes.setEditable(false);
        txtHorasRestantes.setMinimumSize(new Dimension(100, 25));
        txtHorasRestantes.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtHorasRestantes, gridBagConstraints);

        txtHorasBonificadas.setMinimumSize(new Dimension(100, 25));
        txtHorasBonificadas.setPreferredSize(new Dimension(100, 25));
        // Leaving the free-hours field also recomputes the total, so editing either input keeps
        // the display in step.
        txtHorasBonificadas.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtHorasBonificadasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtHorasBonificadas, gridBagConstraints);

        contatoLabel10.setText("Ad. Horas Gratuitas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(contatoLabel10, gridBagConstraints);

        // Total hours is written only by calcularTotalHorasVenda and currentObjectToScreen;
        // screenToCurrentObject does not read it and computes its own sum.
        txtTotalHoras.setEditable(false);
        txtTotalHoras.setMinimumSize(new Dimension(100, 25));
        txtTotalHoras.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTotalHoras, gridBagConstraints);

        contatoLabel11.setText("Total Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(contatoLabel11, gridBagConstraints);

        contatoTabbedPane1.addTab("Banco Horas", contatoPanel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel8.add(pnlPesquisaSatisfacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Pesquisa", contatoPanel8);

        // The tab pane gets fill BOTH and nonzero weights, so it absorbs the extra space when the
        // frame grows, while the header fields keep their preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(pnlProjetoVinculado, gridBagConstraints);

        // contatoPanel9 fills this panel completely, making it the root of every component built
        // above.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel9, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Deletes whatever rows are selected in the installment table; no renumbering or re-splitting
     * happens, so parcel numbers and the total are only enforced later by isValidBeforeSave.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        tblItensServico.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverActionPerformed

    /**
     * Delegates to the no-argument overload so the event object is not needed.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnGerarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarActionPerformed
        btnGerarActionPerformed();
    }//GEN-LAST:event_btnGerarActionPerformed

    private void chcNaoTarifarItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcNaoTarifarItemStateChanged
        chcNaoTarifarItemStateChanged();
    }//GEN-LAST:event_chcNaoTarifarItemStateChanged

    /**
     * Only a double click navigates; a single click just selects the row that gotoRel then reads.
     */
    private void tblRelacionamentosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblRelacionamentosMouseClicked
        if ((evt.getClickCount() == 2)) {
            gotoRel();
        }
    }//GEN-LAST:event_tblRelacionamentosMouseClicked

    private void chcNaoBonificarItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcNaoBonificarItemStateChanged
        chcNaoBonificarItemStateChanged();
    }//GEN-LAST:event_chcNaoBonificarItemStateChanged

    private void chcNaoComissionarItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcNaoComissionarItemStateChanged
        chcNaoComissionarItemStateChanged();
    }//GEN-LAST:event_chcNaoComissionarItemStateChanged

    /**
     * Both hours inputs share this recomputation, so it always uses the current values of both
     * fields.
     */
    private void txtTotalHorasVendaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtTotalHorasVendaFocusLost
        calcularTotalHorasVenda();
    }//GEN-LAST:event_txtTotalHorasVendaFocusLost

    private void txtHorasBonificadasFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtHorasBonificadasFocusLost
        calcularTotalHorasVenda();
    }//GEN-LAST:event_txtHorasBonificadasFocusLost

    /**
     * Appends an ItemVendaServicosTouch with no value, parcel number or due date;
     * isValidBeforeSave rejects the save until each of those is filled in the table.
     */
    private void btnAdicionarActionPerformed() {
        ItemVendaServicosTouch i = new ItemVendaServicosTouch();
        tblItensServico.addRow(i);
    }

    @Override
    public void currentObjectToScreen() {
        // When no record is loaded, the method returns without touching any widget.
        VendaServicosTouch vo = (VendaServicosTouch) super.currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataBase.setCurrentDate(vo.getDataBase());
            txtNrParcelas.setShort(vo.getNrParcelas());
            txtValorVenda.setDouble(vo.getValor());
            txtPercComissao.setDouble(vo.getPercComissao());
            // The client and representative lookups need setCurrentObject followed by
            // currentObjectToScreen to display; the user and survey lookups below use the single
            // setAndShowCurrentObject call instead.
            pnlCliente.setCurrentObject(vo.getClienteContSistemas());
            pnlCliente.currentObjectToScreen();
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            // The record's installments go into the table that getItensServico reads back from
            // when the screen is copied to a new record.
            tblItensServico.addRows(vo.getItemVendaServicos(), false);
            // Codes 0, 2, 3 and 4 pick their own button; code 1 and a null type both fall to
            // Renegociação, so a record with no type shows as Renegociação and
            // screenToCurrentObject will then save it as 1.
            if ((vo.getTipoVenda() != null) && (vo.getTipoVenda() == 0)) {
                rdbCDU.setSelected(true);
            } else if ((vo.getTipoVenda() != null) && (vo.getTipoVenda() == 2)) {
                rdbServicos.setSelected(true);
            } else if ((vo.getTipoVenda() != null) && (vo.getTipoVenda() == 3)) {
                rdbBancoHoras.setSelected(true);
            } else if ((vo.getTipoVenda() != null) && (vo.getTipoVenda() == 4)) {
                rdbApontamento.setSelected(true);
            } else {
                rdbRenegociacao.setSelected(true);
            }
            txtHorasBonificadas.setDouble(vo.getHorasBonificadas());
            txtTotalHoras.setDouble(vo.getTotalHoras());
            txtTotalHorasVenda.setDouble(vo.getTotalHorasVenda());
            txtHorasUtilizadas.setDouble(vo.getTotalHorasUtilizadas());
            // Remaining hours are computed only for display, e.g. a total of 45 with 12 used shows
            // 33.
            txtHorasRestantes.setDouble(vo.getTotalHoras() - vo.getTotalHorasUtilizadas());
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGer());
            pnlPlanoContaGerencial.currentObjectToScreen();
            txtDescricao.setText(vo.getDescricao());
            txtObservacao.setText(vo.getObservacao());
            chcDataVencimentoDiferenciada.setSelectedFlag(vo.getDataVencimentoDif());
            tblRelacionamentos.addRows(vo.getRelacionamentoPessoaVenda(), false);
            // If setting a check box flag fires its item listener, that listener puts the
            // StaticObjects user into the matching lookup; the setAndShowCurrentObject call after
            // each flag then replaces it with the stored user, so the flag must be set before the
            // user.
            chcCancelarVenda.setSelectedFlag(vo.getCancelado());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            chcNaoTarifar.setSelectedFlag(vo.getNaoTarifar());
            // The motive combos only hold items after afterShow has loaded them, so the stored
            // motive is matched against that list.
            cmbMotivoNaoTarifar.setSelectedItem(vo.getMotivoNaoTarifar());
            pnlUsuarioNaoTarifamento.setAndShowCurrentObject(vo.getUsuarioNaoTarifacao());
            txtObservacaoNaoTarifamento.setText(vo.getObservacaoNaoTarifacao());
            chcNaoBonificar.setSelectedFlag(vo.getBonificacaoCapacitacao());
            cmbMotivoNaoBonificacao.setSelectedItem(vo.getMotivoNaoBonificar());
            pnlUsuarioBonificacao.setAndShowCurrentObject(vo.getUsuarioBonificacaoCapacitacao());
            txtObservacaoBonificacao.setText(vo.getObservacaoBonifCapacitacao());
            chcNaoComissionar.setSelectedFlag(vo.getComissaoComercial());
            cmbMotivoComissao.setSelectedItem(vo.getMotivoNaoComissao());
            pnlUsuarioComissao.setAndShowCurrentObject(vo.getUsuarioComissaoComercial());
            txtObservacaoComissao.setText(vo.getObservacaoComsissaoComercial());
            // The linked project is shown the same way as the client, with set and then show.
            pnlProjetoVinculado.setCurrentObject(vo.getProjeto());
            pnlProjetoVinculado.currentObjectToScreen();
            pnlPesquisaSatisfacao.setAndShowCurrentObject(vo.getPesquisaSatisfacao());
        }
    }

    /**
     * Builds a brand-new VendaServicosTouch instead of editing the loaded one, so every field the
     * record must keep has to be copied here; any field without a widget in this form is not
     * carried over.
     */
    @Override
    public void screenToCurrentObject() {
        VendaServicosTouch vo = new VendaServicosTouch();
        // Lookup values are cast to their entity types; a lookup with nothing chosen gives null,
        // which isValidBeforeSave reports for client, representative and plan account.
        vo.setClienteContSistemas((ClienteFinancContSistemas) pnlCliente.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataBase(txtDataBase.getCurrentDate());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setIdentificador(txtIdentificador.getLong());
        // getItensServico points each table row at this new record before the list is stored on
        // it.
        vo.setItemVendaServicos(getItensServico(vo));
        vo.setNrParcelas(txtNrParcelas.getShort());
        vo.setPercComissao(txtPercComissao.getDouble());
        vo.setValor(txtValorVenda.getDouble());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setPlanoContaGer((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        // Serviços is the fallback: when no button is selected the type is saved as 2, matching
        // how currentObjectToScreen shows code 2.
        if (rdbCDU.isSelected()) {
            vo.setTipoVenda((short) 0);
        } else if (rdbRenegociacao.isSelected()) {
            vo.setTipoVenda((short) 1);
        } else if (rdbBancoHoras.isSelected()) {
            vo.setTipoVenda((short) 3);
        } else if (rdbApontamento.isSelected()) {
            vo.setTipoVenda((short) 4);
        } else {
            vo.setTipoVenda((short) 2);
        }
        vo.setTotalHorasVenda(txtTotalHorasVenda.getDouble());
        vo.setHorasBonificadas(txtHorasBonificadas.getDouble());
        // Total hours are recomputed from the two inputs rather than read from txtTotalHoras, e.g.
        // 40 sold plus 5 free gives 45, so the saved total matches even if no focus-lost event
        // ran.
        vo.setTotalHoras(vo.getHorasBonificadas() + vo.getTotalHorasVenda());
        vo.setTotalHorasUtilizadas(txtHorasUtilizadas.getDouble());
        // Remaining hours are taken from the display field as last filled by
        // currentObjectToScreen, not recomputed from the new total.
        vo.setTotalHorasRestantes(txtHorasRestantes.getDouble());
        vo.setDataVencimentoDif(chcDataVencimentoDiferenciada.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        // getRelacionamentos links every relationship row to this record, the same way the
        // installments were linked above.
        vo.setRelacionamentoPessoaVenda(getRelacionamentos(vo));
        vo.setCancelado(chcCancelarVenda.isSelectedFlag());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        vo.setNaoTarifar(chcNaoTarifar.isSelectedFlag());
        vo.setMotivoNaoTarifar((MotivoNaoTarifar) cmbMotivoNaoTarifar.getSelectedItem());
        vo.setUsuarioNaoTarifacao((Usuario) pnlUsuarioNaoTarifamento.getCurrentObject());
        vo.setObservacaoNaoTarifacao(txtObservacaoNaoTarifamento.getText());
        vo.setBonificacaoCapacitacao(chcNaoBonificar.isSelectedFlag());
        // All three motive combos hold MotivoNaoTarifar items loaded from the same service in
        // afterShow, hence the same cast for the bonus and commission motives.
        vo.setMotivoNaoBonificar((MotivoNaoTarifar) cmbMotivoNaoBonificacao.getSelectedItem());
        vo.setUsuarioBonificacaoCapacitacao((Usuario) pnlUsuarioBonificacao.getCurrentObject());
        vo.setObservacaoBonifCapacitacao(txtObservacaoBonificacao.getText());
        vo.setComissaoComercial(chcNaoComissionar.isSelectedFlag());
        vo.setMotivoNaoComissao((MotivoNaoTarifar) cmbMotivoComissao.getSelectedItem());
        vo.setUsuarioComissaoComercial((Usuario) pnlUsuarioComissao.getCurrentObject());
        vo.setObservacaoComsissaoComercial(txtObservacaoComissao.getText());
        vo.setProjeto((Projeto) pnlProjetoVinculado.getCurrentObject());
        vo.setPesquisaSatisfacao((PesquisaEfetuada) pnlPesquisaSatisfacao.getCurrentObject());
        // The new record replaces the inherited currentObject, which isValidBeforeSave reads next.
        currentObject = (Object) vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A fresh lookup on each call returns the sale DAO from DAOFactory; initializeObject uses
        // it for both objects it prepares.
        return DAOFactory.getInstance().getDAOVendaServicosTouch();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the base date, the first field isValidBeforeSave checks.
        txtDataBase.requestFocus();
    }

    /**
     * Runs the base class initializeObject twice, with this form's DAO and the same argument 1:
     * once for the sale and once for its client.
     */
    @Override
    public void initializeObject(Object o) {
        VendaServicosTouch v = (VendaServicosTouch) o;
        initializeObject(getDAO(), v, 1);
        initializeObject(getDAO(), v.getClienteContSistemas(), 1);
    }

    /**
     * Sets the back-reference on every row object to vo and returns the table's own list, so the
     * record and the table share the same row objects.
     */
    private List<ItemVendaServicosTouch> getItensServico(VendaServicosTouch vo) {
        for (Object o : tblItensServico.getObjects()) {
            ((ItemVendaServicosTouch) o).setVendaServicosTouch(vo);
        }
        return tblItensServico.getObjects();
    }

    /**
     * Replaces the placeholder DefaultTableModels from initComponents with the installment and
     * relationship table and column models, so each table works with entity objects that
     * getObjects returns; both tables are then made editable.
     */
    private void initTable() {
        tblItensServico.setModel(new ItemValorServicosTableModel(null));
        tblItensServico.setColumnModel(new ItemValorServicosColumnModel());
        tblItensServico.setReadWrite();

        tblRelacionamentos.setModel(new RelPessoaContatoServicosTableModel(null));
        tblRelacionamentos.setColumnModel(new RelPessoaContatoServicosColumnModel());
        tblRelacionamentos.setReadWrite();
    }

    /**
     * Validates currentObject, not the widgets, so screenToCurrentObject must have run first.
     * Checks stop at the first failure, which shows a message and in most cases moves focus to the
     * field. Every failing branch returns false, so reaching the end means all checks passed.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        VendaServicosTouch vo = (VendaServicosTouch) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataBase());
        if (!retValue) {
            DialogsHelper.showError("Campo data base é obrigatório.");
            txtDataBase.requestFocus();
            return false;
        }
        // Apontamento (type 4) skips the value and installment-count checks; every other type
        // needs a value and, unless not charged, a parcel count.
        if (!isEquals((short) 4, vo.getTipoVenda())) {
            retValue = TextValidation.validateRequired(vo.getValor());
            if (!retValue) {
                DialogsHelper.showError("Campo valor é obrigatório.");
                txtValorVenda.requestFocus();
                return false;
            }
            // validateRequired alone would let zero through; this rejects zero and negative values
            // with the same message.
            retValue = (vo.getValor() > 0);
            if (!retValue) {
                DialogsHelper.showError("Campo valor é obrigatório.");
                txtValorVenda.requestFocus();
                return false;
            }
            // When the sale is flagged as not charged (naoTarifar equal to 1), the parcel count
            // need not be filled.
            if (!isEquals((short) 1, vo.getNaoTarifar())) {
                retValue = TextValidation.validateRequired(vo.getNrParcelas());
                if (!retValue) {
                    DialogsHelper.showError("Campo Nr. Parcelas é obrigatório.");
                    txtNrParcelas.requestFocus();
                    return false;
                }
                retValue = (vo.getNrParcelas() > 0);
                if (!retValue) {
                    DialogsHelper.showError("Campo Nr. Parcelas é obrigatório.");
                    txtNrParcelas.requestFocus();
                    return false;
                }
            }
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClienteContSistemas());
        if (!retValue) {
            DialogsHelper.showError("Campo Cliente é obrigatório.");
            pnlCliente.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showError("Campo Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGer());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano Conta gerencial é obrigatório.");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        // The installment table must have exactly as many rows as Nr. Parcelas, e.g. 3 parcels
        // need 3 rows; this applies to every sale type, including Apontamento and not-charged
        // sales.
        if (vo.getItemVendaServicos().size() != vo.getNrParcelas()) {
            DialogsHelper.showError("Nr. de parcelas não fecha com o número de itens informados.");
            return false;
        }

        // Every row needs a due date, parcel number and value, and their values are summed for the
        // total check below.
        double soma = 0.0;
        for (ItemVendaServicosTouch v : vo.getItemVendaServicos()) {
            retValue = TextValidation.validateRequired(v.getDataVencimento());
            if (!retValue) {
                DialogsHelper.showError("Campo Data Vencimento é obrigatório para cada item reembolso.");
                return false;
            }
            retValue = TextValidation.validateRequired(v.getNrParcela());
            if (!retValue) {
                DialogsHelper.showError("Campo Nr parcela é obrigatório para cada item reembolso.");
                return false;
            }
            retValue = TextValidation.validateRequired(v.getValor());
            if (!retValue) {
                DialogsHelper.showError("Campo Valor é obrigatório para cada item reembolso.");
                return false;
            }
            soma += v.getValor();
        }
        if (!isEquals((short) 1, vo.getNaoTarifar())) {
            // The sum is rounded to two decimals and compared exactly with the sale value: rows of
            // 33.34, 33.33 and 33.33 sum to 100.00 and match a value of 100, while 33.33 three
            // times gives 99.99 and fails. Not-charged sales skip this.
            if (ContatoFormatUtil.arrredondarNumero(soma, 2).doubleValue() != vo.getValor().doubleValue()) {
                DialogsHelper.showError("Campo Valor final não fecha com o valor total informado nos itens.");
                return false;
            }
        }
        // Banco Horas (type 3) requires total hours, the sum built in screenToCurrentObject; any
        // other type must have none, so moving a sale away from Banco Horas means clearing its
        // hours first.
        if (vo.getTipoVenda() == 3 && !TMethods.isWithData(vo.getTotalHoras())) {
            DialogsHelper.showInfo("Informe as horas do banco de horas.");
            return false;
        }
        if (vo.getTipoVenda() != 3 && TMethods.isWithData(vo.getTotalHoras())) {
            DialogsHelper.showInfo("Não informe as horas do banco de horas para este tipo de atendimento.");
            return false;
        }
        // CDU sales (type 0) must have a linked project, and a new sale (identificador without
        // data) cannot use a project whose status percentual is 100 or more.
        if (vo.getTipoVenda() == 0) {
            if (vo.getProjeto() == null) {
                DialogsHelper.showInfo("Informe o projeto, quando Vendas CDU.");
                return false;
            }
            if (!TMethods.isWithData(vo.getIdentificador()) && vo.getProjeto().getStatusProjeto().getPercentual() >= 100) {
                DialogsHelper.showInfo("Informe um projeto valido, que não esteja finalizado.");
                return false;
            }
        }
        // Since CDU without a project already returned above, the question below is reached only
        // for Banco Horas and Apontamento without a project; only answers coded 1 or 2 let
        // validation go on.
        if (vo.getTipoVenda() == 0 || vo.getTipoVenda() == 3 || vo.getTipoVenda() == 4) {
            if (vo.getProjeto() == null) {
                int op = DialogsHelper.showQuestion("Quando informado Vendas, Banco de Horas e algumas situações, apontamentos, se torna necessário a vinculação de projetos. Se este não for o caso, clique em Não para continuar.");
                if (op != 1 && op != 2) {
                    return false;
                }
            }
            // The finished-project rule is applied again here so that new Banco Horas and
            // Apontamento sales with a project are held to it too.
            if (!TMethods.isWithData(vo.getIdentificador()) && vo.getProjeto() != null && vo.getProjeto().getStatusProjeto().getPercentual() >= 100) {
                DialogsHelper.showInfo("Informe um projeto valido, que não esteja finalizado.");
                return false;
            }
        }
        // Each status flag set to 1 needs its matching reason: cancel needs the reason text, and
        // the not-charged, no-bonus and no-commission flags each need a motive chosen in their
        // combo.
        if (vo.getCancelado().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getMotivoCancelamento());
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo do cancelamento.");
                txtMotivoCancelamento.requestFocus();
                return false;
            }
        }
        if (vo.getNaoTarifar().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getMotivoNaoTarifar());
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo do não tarifamento desta venda.");
                cmbMotivoNaoTarifar.requestFocus();
                return false;
            }
        }

        if (vo.getBonificacaoCapacitacao().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getMotivoNaoBonificar());
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo do não bonificacao desta venda.");
                cmbMotivoNaoBonificacao.requestFocus();
                return false;
            }
        }

        if (vo.getComissaoComercial().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getMotivoNaoComissao());
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo do não comissao desta venda.");
                cmbMotivoComissao.requestFocus();
                return false;
            }
        }
        return retValue;
    }

    /**
     * Only tells the user where unlinking is done; rows in the relationships table are not
     * changed.
     */
    private void removerRelacionamento() {
        DialogsHelper.showInfo("A desvinculação deve ser realizada no atendimento.");
    }

    /**
     * Lets the user pick RelPessoaContato records through FinderFrame, wraps each in a new
     * RelPessoaContatoVenda holding it, and adds them to the relationships table; the link back to
     * the sale is set later by getRelacionamentos.
     */
    private void adicionarRelacionamento() {
        List rel = FinderFrame.find(DAOFactory.getInstance().getDAORelPessoaContato());
        List vendas = new ArrayList();
        for (Object o : rel) {
            RelPessoaContatoVenda r = new RelPessoaContatoVenda();
            r.setRelPessoaContato((RelPessoaContato) o);
            vendas.add(r);
        }
        tblRelacionamentos.addRows(vendas, true);
    }

    /**
     * Same pattern as getItensServico: set the back-reference on every row to vo, then hand over
     * the table's own list.
     */
    private List<RelPessoaContatoVenda> getRelacionamentos(VendaServicosTouch vo) {
        for (Object o : tblRelacionamentos.getObjects()) {
            ((RelPessoaContatoVenda) o).setVendaServicosTouch(vo);
        }
        return tblRelacionamentos.getObjects();
    }

    /**
     * Refuses to run while the table has any row, so regenerating means removing all rows first.
     */
    private void btnGerarActionPerformed() {
        if (tblItensServico.getObjects() != null && !tblItensServico.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, remova as parcelas já cadastradas!");
            return;
        }
        Double vlr = txtValorVenda.getDouble();
        Short parc = txtNrParcelas.getShort();
        // The date dialog is shown before the value and count are checked, so the user is asked
        // for a date even when those fields are empty or zero.
        Date dataVenc = DialogsHelper.showInputDate("Informe a PRIMEIRA data de vencimento");
        if (vlr <= 0) {
            DialogsHelper.showInfo("Informe o valor.");
            txtValorVenda.requestFocus();
            return;
        }
        if (parc <= 0) {
            DialogsHelper.showInfo("Informe o número de parcelas.");
            txtNrParcelas.requestFocus();
            return;
        }
        if (dataVenc == null) {
            DialogsHelper.showInfo("Informe a data de vencimento.");
            return;
        }

        // Both dates go through the same ToolDate.dataSemHora normalization, so the before() test
        // below compares them on the same basis.
        dataVenc = ToolDate.dataSemHora(dataVenc);
        Date dataAtual = ToolDate.dataSemHora(new Date());

        // A first due date earlier than today's date is rejected; today's date itself is accepted.
        if (dataVenc.before(dataAtual)) {
            DialogsHelper.showError("Data de vencimento não pode ser inferior a data atual!");
            return;
        }

        double vlrAcumulado = 0.0;
        // Each installment gets the value divided by the count, rounded to two decimals: 100 over
        // 3 gives 33.33 each, with 99.99 accumulated.
        double vlrParc = ContatoFormatUtil.arrredondarNumero(vlr / parc, 2);
        // Parcel numbers run from 1 to the count; the first row gets the chosen date, and each
        // following row gets the date produced by ContatoDateUtil.nextDateInNextMonth from the one
        // before.
        for (short i = 1; i <= parc; i++) {
            ItemVendaServicosTouch item = new ItemVendaServicosTouch();
            item.setValor(vlrParc);
            item.setNrParcela(i);
            item.setDataVencimento(dataVenc);
            tblItensServico.addRow(item);
            vlrAcumulado += vlrParc;
            dataVenc = ContatoDateUtil.nextDateInNextMonth(dataVenc);
        }
        // rounding difference goes to the first installment
        if (tblItensServico.getObjects().size() > 0) {
            // With the example above, the first row becomes 33.33 plus (100 minus 99.99), about
            // 33.34, so the rounded total of the rows matches the sale value as isValidBeforeSave
            // requires.
            ItemVendaServicosTouch item = (ItemVendaServicosTouch) tblItensServico.getObject(0);
            item.setValor(item.getValor() + (vlr - vlrAcumulado));
        }
    }

    /**
     * A checked box fills the responsible user with the user from StaticObjects, and an unchecked
     * box clears the lookup, so the stored user follows the flag unless the user picks another.
     */
    private void chcNaoTarifarItemStateChanged() {
        if (chcNaoTarifar.isSelected()) {
            pnlUsuarioNaoTarifamento.setAndShowCurrentObject(StaticObjects.getUsuario());
        } else {
            pnlUsuarioNaoTarifamento.clearScreen();
        }
    }

    @Override
    public void clearScreen() {
        // No form-specific clearing is added; the inherited behaviour is used as is.
        super.clearScreen();
    }

    /**
     * Runs after the base afterShow and fills the three motive combos with every MotivoNaoTarifar
     * that the service's findAll returns.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        ServiceMotivoNaoTarifarImpl service = (ServiceMotivoNaoTarifarImpl) getBean(ServiceMotivoNaoTarifarImpl.class);
        // Each combo gets its own DefaultComboBoxModel, because a Swing combo box model holds the
        // selected item; sharing one model would make all three combos show the same choice.
        cmbMotivoNaoTarifar.setModel(new DefaultComboBoxModel(service.findAll().toArray()));
        cmbMotivoNaoBonificacao.setModel(new DefaultComboBoxModel(service.findAll().toArray()));
        cmbMotivoComissao.setModel(new DefaultComboBoxModel(service.findAll().toArray()));
    }

    /**
     * Does nothing when no row is selected; otherwise it opens RelPessoaContatoFrame through
     * MenuDispatcher with the selected RelPessoaContatoVenda as the link's current object and
     * state 0.
     */
    private void gotoRel() {
        if (tblRelacionamentos.getSelectedObject() != null) {
            RelPessoaContatoVenda r = (RelPessoaContatoVenda) tblRelacionamentos.getSelectedObject();
            LinkClass l = new LinkClass(RelPessoaContatoFrame.class);
            l.setCurrentObject(r);
            l.setState(0);
            MenuDispatcher.processLinkGoToResource(l);
        }
    }

    /**
     * Same pattern as the not-charged box, applied to the bonus user lookup.
     */
    private void chcNaoBonificarItemStateChanged() {
        if (chcNaoBonificar.isSelected()) {
            pnlUsuarioBonificacao.setAndShowCurrentObject(StaticObjects.getUsuario());
        } else {
            pnlUsuarioBonificacao.clearScreen();
        }
    }

    /**
     * Same pattern again, applied to the commission user lookup.
     */
    private void chcNaoComissionarItemStateChanged() {
        if (chcNaoComissionar.isSelected()) {
            pnlUsuarioComissao.setAndShowCurrentObject(StaticObjects.getUsuario());
        } else {
            pnlUsuarioComissao.clearScreen();
        }
    }

    /**
     * Shows hours sold plus free hours, e.g. 40 plus 5 shows 45; this is display only, and
     * screenToCurrentObject does its own sum.
     */
    private void calcularTotalHorasVenda() {
        txtTotalHoras.setDouble(txtTotalHorasVenda.getDouble() + txtHorasBonificadas.getDouble());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionar;
    private ContatoButton btnGerar;
    private ContatoDeleteButton btnRemover;
    private ContatoCheckBox chcCancelarVenda;
    private ContatoCheckBox chcDataVencimentoDiferenciada;
    private ContatoCheckBox chcNaoBonificar;
    private ContatoCheckBox chcNaoComissionar;
    private ContatoCheckBox chcNaoTarifar;
    private ContatoComboBox cmbMotivoComissao;
    private ContatoComboBox cmbMotivoNaoBonificacao;
    private ContatoComboBox cmbMotivoNaoTarifar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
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
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    /**
     * contatoPanel9 is the root container of the form, and it is protected rather than private, as
     * is pnlPesquisaSatisfacao below.
     */
    protected ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane3;
    /**
     * Button group behind the sale type code mapping used when loading and saving.
     */
    private ContatoButtonGroup groupTipoVenda;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblMotivoCancelamento;
    private ContatoLabel lblMotivoCancelamento1;
    private ContatoLabel lblMotivoCancelamento2;
    private ContatoLabel lblMotivoCancelamento3;
    private ContatoLabel lblMotivoCancelamento4;
    private ContatoLabel lblMotivoCancelamento5;
    private ContatoLabel lblMotivoCancelamento6;
    private ContatoPanel pnlBonificacao;
    private ContatoPanel pnlCancelamento;
    private SearchEntityFrame pnlCliente;
    private ContatoPanel pnlComissao;
    private ContatoPanel pnlNaoTarifar;
    protected SearchEntityFrame pnlPesquisaSatisfacao;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private SearchEntityFrame pnlProjetoVinculado;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlUsuarioBonificacao;
    private SearchEntityFrame pnlUsuarioComissao;
    private SearchEntityFrame pnlUsuarioNaoTarifamento;
    private ContatoRadioButton rdbApontamento;
    private ContatoRadioButton rdbBancoHoras;
    private ContatoRadioButton rdbCDU;
    private ContatoRadioButton rdbRenegociacao;
    private ContatoRadioButton rdbServicos;
    /**
     * Holds ItemVendaServicosTouch rows once initTable has set its model; Adicionar, Remover and
     * Gerar all act on it.
     */
    private ContatoTable tblItensServico;
    /**
     * Holds RelPessoaContatoVenda rows; a double click on a row navigates through gotoRel.
     */
    private ContatoTable tblRelacionamentos;
    private ContatoDateTextField txtDataBase;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtHorasBonificadas;
    private ContatoDoubleTextField txtHorasRestantes;
    private ContatoDoubleTextField txtHorasUtilizadas;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoShortTextField txtNrParcelas;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtObservacaoBonificacao;
    private ContatoTextField txtObservacaoComissao;
    private ContatoTextField txtObservacaoNaoTarifamento;
    private ContatoDoubleTextField txtPercComissao;
    /**
     * Display of hours sold plus free hours, kept up to date by the focus-lost handlers.
     */
    private ContatoDoubleTextField txtTotalHoras;
    private ContatoDoubleTextField txtTotalHorasVenda;
    private ContatoDoubleTextField txtValorVenda;
    // End of variables declaration//GEN-END:variables
}
