/*
 * Edits one payroll-deducted loan record (CadastroEventoConsignado) for a collaborator and turns
 * it into EventoColaborador launches. The user fills value, installment count, discount start,
 * collaborator and deduction event; leaving the registration, event-code or start fields triggers
 * lookups and recomputes the end period through focusLost. "Criar Lançamentos" copies the screen
 * into currentObject, validates it and appends the generated launches to the table.
 * currentObjectToScreen and screenToCurrentObject move data between the record and the fields,
 * while colaborador, tp and dataAtualizacao hold values that have no editable field of their own.
 * An option-menu entry imports credit files in a background task and replaces the listed records
 * with the result.
 */
package mentor.gui.frame.rh.evento;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pessoas.colaborador.model.EventoColaboradorColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.EventoColaboradorTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.evento.CadastroEventoConsignadoUtilities;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class CadastroEventoConsignadoFrame
        extends BasePanel
        implements FocusListener, ActionListener, OptionMenuClass {

    /**
     * Taken from the loaded record and written back unchanged by screenToCurrentObject, because no
     * field on screen shows it; clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Collaborator chosen by findColaborador or loaded by currentObjectToScreen; the text fields
     * only display it. Null means none is chosen, and validation then refuses both launch creation
     * and saving.
     */
    private Colaborador colaborador;
    /**
     * Calculation type of the deduction event, set by findEventoColaborador or by loading a
     * record, and saved as the record's eventoConsignado; null means no event is chosen.
     */
    private TipoCalculoEvento tp;
    //<editor-fold defaultstate="collapsed" desc="Criação dos componentes">
    private ContatoButton btnCriarLancamentos;
    private ContatoButton btnPesquisarColaborador;
    private ContatoButton btnPesquisarEvento;
    private ContatoCheckBox chkrenegociado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblEvento;
    private ContatoLabel lblEvento1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblInicioContrato;
    private ContatoLabel lblNomeRazaoSocial1;
    private ContatoLabel lblObservacao;
    private ContatoPanel pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria;
    private ContatoPanel pnlColaborador;
    private ContatoPanel pnlEvento;
    private SearchEntityFrame pnlPessoa;
    private ContatoPanel pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado;
    private ContatoTable tblLancamentos;
    private ContatoLongTextField txtCodEvento;
    private ContatoTextField txtCodigoBanco;
    private ContatoTextField txtColaborador;
    private ContatoTextField txtContratoConsignataria;
    private ContatoDateTextField txtDataCadastro;
    private ContatoPeriodTextField txtDataFinalDesconto;
    private ContatoPeriodTextField txtDateInicioDesconto;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtEvento;
    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtInicioContrato;
    private ContatoTextField txtMatriculaConsignado;
    private ContatoTextField txtNumReg;
    private ContatoTextField txtNumeroContrato;
    private ContatoTextArea txtObservacoes;
    private ContatoIntegerTextField txtQtdadeParcelas;
    private ContatoDoubleTextField txtValor;
    //</editor-fold>

    public CadastroEventoConsignadoFrame() {
        // Components must exist before initEventos registers listeners on them and before
        // initTable replaces the table's placeholder model, so this order is required.
        initComponents();
        initEventos();
        initTable();
        // Gives the person search panel its DAO; without it the panel has nothing to search
        // against.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        txtObservacoes.setColuns(800);
        // Wraps long observations inside the fixed-size text area instead of scrolling sideways.
        txtObservacoes.setLineWrap(true);
    }

    /**
     * Builds every widget and places it on a GridBagLayout whose rows run top to bottom: 0 label,
     * 1 id/date/company, 2 value panel, 3 person search, 4 contract panel, 5 collaborator, 6
     * event, 7 and 8 observations, 9 the create button, 10 the launches tab. The gridy value, not
     * the order of add calls, decides the vertical position.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado = new contato.swing.ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtQtdadeParcelas = new ContatoIntegerTextField();
        contatoLabel4 = new ContatoLabel();
        txtDateInicioDesconto = new ContatoPeriodTextField();
        contatoLabel6 = new ContatoLabel();
        txtDataFinalDesconto = new ContatoPeriodTextField();
        chkrenegociado = new ContatoCheckBox();
        pnlPessoa = new SearchEntityFrame();
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria = new contato.swing.ContatoPanel();
        txtContratoConsignataria = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtMatriculaConsignado = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtNumeroContrato = new ContatoTextField();
        txtCodigoBanco = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        lblInicioContrato = new ContatoLabel();
        txtInicioContrato = new ContatoDateTextField();
        pnlColaborador = new contato.swing.ContatoPanel();
        jLabel3 = new JLabel();
        txtNumReg = new ContatoTextField();
        lblNomeRazaoSocial1 = new ContatoLabel();
        txtColaborador = new ContatoTextField();
        btnPesquisarColaborador = new ContatoButton();
        pnlEvento = new contato.swing.ContatoPanel();
        lblEvento1 = new ContatoLabel();
        txtCodEvento = new ContatoLongTextField();
        lblEvento = new ContatoLabel();
        txtEvento = new ContatoTextField();
        btnPesquisarEvento = new ContatoButton();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        btnCriarLancamentos = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        lblObservacao = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier is only shown, never typed; screenToCurrentObject copies it back only
        // when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The wide left inset pushes the registration date away from the identifier field in the
        // same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel5.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(txtValor, gridBagConstraints);

        contatoLabel1.setText("Qtde Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(txtQtdadeParcelas, gridBagConstraints);

        contatoLabel4.setText("Dt Inicio Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(txtDateInicioDesconto, gridBagConstraints);

        contatoLabel6.setText("Dt Final Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(contatoLabel6, gridBagConstraints);

        // Read-only because getDataFinal fills it from the start period and the installment count.
        txtDataFinalDesconto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(txtDataFinalDesconto, gridBagConstraints);

        chkrenegociado.setText("Renegociado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        // The checkbox spans both rows of the value panel, and its weightx of 1 takes the spare
        // width so the other columns stay packed to the left.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado.add(chkrenegociado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlValorQtdeParcelasDtInicioDescontoDtFinalDescontoRenegociado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        txtContratoConsignataria.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(txtContratoConsignataria, gridBagConstraints);

        contatoLabel9.setText("Numero Contrato Instituicao Consignataria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(contatoLabel9, gridBagConstraints);

        contatoLabel7.setText("Matricula Instituicao Consignataria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(contatoLabel7, gridBagConstraints);

        txtMatriculaConsignado.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(txtMatriculaConsignado, gridBagConstraints);

        contatoLabel8.setText("Numero Contrato Emprestimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(contatoLabel8, gridBagConstraints);

        txtNumeroContrato.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(txtNumeroContrato, gridBagConstraints);

        txtCodigoBanco.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(txtCodigoBanco, gridBagConstraints);

        contatoLabel3.setText("Codigo do Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(contatoLabel3, gridBagConstraints);

        lblInicioContrato.setText("Início Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(lblInicioContrato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria.add(txtInicioContrato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlCodigoBancoNumeroContratoEmprestimoMatriculaInstituicaoConsignatariaNumeroContratoInstituicaoConsignataria, gridBagConstraints);

        jLabel3.setText("Nr Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlColaborador.add(jLabel3, gridBagConstraints);

        txtNumReg.setMinimumSize(new java.awt.Dimension(70, 18));
        txtNumReg.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlColaborador.add(txtNumReg, gridBagConstraints);

        lblNomeRazaoSocial1.setText("Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlColaborador.add(lblNomeRazaoSocial1, gridBagConstraints);

        txtColaborador.setToolTipText("Informe o Nome / Razão Social");
        txtColaborador.putClientProperty("ACCESS", 0);
        txtColaborador.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlColaborador.add(txtColaborador, gridBagConstraints);

        btnPesquisarColaborador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarColaborador.setText("Pesquisar");
        btnPesquisarColaborador.setMaximumSize(new java.awt.Dimension(125, 20));
        btnPesquisarColaborador.setMinimumSize(new java.awt.Dimension(125, 20));
        btnPesquisarColaborador.setPreferredSize(new java.awt.Dimension(125, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlColaborador.add(btnPesquisarColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        lblEvento1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEvento.add(lblEvento1, gridBagConstraints);

        txtCodEvento.setToolTipText("Identificador da Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEvento.add(txtCodEvento, gridBagConstraints);

        lblEvento.setText("Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEvento.add(lblEvento, gridBagConstraints);

        txtEvento.setToolTipText("Evento");
        txtEvento.putClientProperty("ACCESS", 0);
        txtEvento.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEvento.add(txtEvento, gridBagConstraints);

        btnPesquisarEvento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarEvento.setText("Pesquisar");
        btnPesquisarEvento.setMaximumSize(new java.awt.Dimension(125, 20));
        btnPesquisarEvento.setMinimumSize(new java.awt.Dimension(125, 20));
        btnPesquisarEvento.setPreferredSize(new java.awt.Dimension(125, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEvento.add(btnPesquisarEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlEvento, gridBagConstraints);

        // Placeholder model only; initTable swaps it for the EventoColaborador model right after
        // construction.
        tblLancamentos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with weights of 1 lets the table grow with its tab.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Lancamentos", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 10 is the only top-level row with weighty 1, so the launches tab absorbs all extra
        // vertical space even though it is added before the button in row 9.
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        btnCriarLancamentos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCriarLancamentos.setText("Criar Lançamentos");
        btnCriarLancamentos.setMaximumSize(new java.awt.Dimension(150, 20));
        btnCriarLancamentos.setMinimumSize(new java.awt.Dimension(150, 20));
        btnCriarLancamentos.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(btnCriarLancamentos, gridBagConstraints);

        jScrollPane2.setAutoscrolls(true);
        jScrollPane2.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // The observations scroll pane keeps a fixed 1100 by 125 size regardless of the window.
        jScrollPane2.setMinimumSize(new java.awt.Dimension(1100, 125));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(1100, 125));

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        txtObservacoes.setMinimumSize(new java.awt.Dimension(450, 120));
        txtObservacoes.setPreferredSize(new java.awt.Dimension(450, 120));
        jScrollPane2.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        lblObservacao.setText("Observações");
        lblObservacao.setAutoscrolls(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            CadastroEventoConsignado vo = (CadastroEventoConsignado) currentObject;
            // A missing or non-positive identifier leaves the field untouched rather than showing
            // zero.
            if (((vo.getIdentificador()) != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company name is read through empresa and its pessoa, so a loaded record is
            // expected to carry both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Kept in the field so the next screenToCurrentObject can put it back on the rebuilt
            // record.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtQtdadeParcelas.setInteger(vo.getNrParcelas());
            txtValor.setDouble(vo.getValor());
            txtDateInicioDesconto.setPeriod(vo.getDataInicioDesconto());
            txtDataFinalDesconto.setPeriod(vo.getDataFinalDesconto());
            // tp must be assigned before eventoToScreen, which reads the field; colaborador
            // follows the same pattern with colaboradorToScreen.
            tp = vo.getEventoConsignado();
            eventoToScreen();
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            colaborador = vo.getColaborador();
            colaboradorToScreen();
            // Shows the record's existing launches in the table, which is also where
            // screenToCurrentObject later reads them back from.
            tblLancamentos.addRows(vo.getEventoColaborador(), false);
            txtObservacoes.setText(vo.getObservacao());
            chkrenegociado.setSelectedFlag(vo.getRenegociado());
            txtCodigoBanco.setText(vo.getCodigoBanco());
            // The VO's instituicaoConsignataria goes to txtMatriculaConsignado and
            // contratoInstituicaoConsignataria to txtContratoConsignataria; screenToCurrentObject
            // uses the same mapping in reverse.
            txtMatriculaConsignado.setText(vo.getInstituicaoConsignataria());
            txtNumeroContrato.setText(vo.getNumeroContratoEmprestimo());
            txtContratoConsignataria.setText(vo.getContratoInstituicaoConsignataria());
            txtInicioContrato.setCurrentDate(vo.getDataInicioContrato());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh VO is built on every call, so any property not set below takes the VO's default
        // rather than the value of the record that was loaded.
        CadastroEventoConsignado vo = new CadastroEventoConsignado();
        // Only a positive identifier is copied; otherwise the identifier stays unset on the new
        // VO.
        if ((txtIdentificador.getLong() != null)
                && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, not from the record that was
        // loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setNrParcelas(txtQtdadeParcelas.getInteger());
        // The start comes from the initial date of its period field and the end from the final
        // date of its own period field.
        vo.setDataInicioDesconto(txtDateInicioDesconto.getInitialDate());
        vo.setDataFinalDesconto(txtDataFinalDesconto.getFinalDate());
        vo.setColaborador(colaborador);
        vo.setEventoConsignado(tp);
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setEventoColaborador(tblLancamentos.getObjects());
        // Each launch gets a back-reference to this record so both sides of the relation are set
        // before saving.
        for (EventoColaborador evento : vo.getEventoColaborador()) {
            evento.setEventoConsignado(vo);
        }
        vo.setObservacao(txtObservacoes.getText());
        vo.setRenegociado(chkrenegociado.isSelectedFlag());
        vo.setNumeroContratoEmprestimo(txtNumeroContrato.getText());
        vo.setCodigoBanco(txtCodigoBanco.getText());
        vo.setInstituicaoConsignataria(txtMatriculaConsignado.getText());
        vo.setContratoInstituicaoConsignataria(txtContratoConsignataria.getText());
        vo.setDataInicioContrato(txtInicioContrato.getCurrentDate());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroEventoConsignado();
    }

    @Override
    public void getFirstFocus() {
        txtValor.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on currentObject already being the VO built from the screen.
        CadastroEventoConsignado vo = (CadastroEventoConsignado) currentObject;
        // Runs the same field checks as criarLancamentos and then also demands launches, so a
        // record can only be saved after launches were created or loaded.
        if (!validarDadosIsValidBeforeSave(vo)) {
            return false;
        }

        if (vo.getEventoColaborador().isEmpty()) {
            DialogsHelper.showError("Primeiro, crie ao menos um Lançamento!");
            return false;
        }

        return true;
    }

    /**
     * Checks value, installment count, discount start, collaborator and event in that order and
     * stops at the first failure, showing a message and focusing the matching field. Every failure
     * also empties the launches table, including when called from isValidBeforeSave, so a rejected
     * save discards the rows already generated.
     */
    private boolean validarDadosIsValidBeforeSave(CadastroEventoConsignado vo) {
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Valor do Emprestimo Consignado.");
            txtValor.requestFocus();
            tblLancamentos.clear();
            return false;
        } else if (vo.getValor().equals(0.0)) {
            DialogsHelper.showError("O Valor do Emprestimo Consignado deve ser maior que zero.");
            txtValor.requestFocus();
            tblLancamentos.clear();
            return false;

        }

        retValue = TextValidation.validateRequired(vo.getNrParcelas());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o numero de Parcelas.");
            txtQtdadeParcelas.requestFocus();
            tblLancamentos.clear();
            return false;
        } else if (vo.getNrParcelas().equals(0)) {
            DialogsHelper.showError("O número de parcelas deve ser maior que zero.");
            txtQtdadeParcelas.requestFocus();
            tblLancamentos.clear();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInicioDesconto());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data de Inicio do Desconto");
            txtDateInicioDesconto.requestFocus();
            tblLancamentos.clear();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o colaborador.");
            txtNumReg.requestFocus();
            tblLancamentos.clear();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEventoConsignado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Evento a ser Descontado.");
            txtCodEvento.requestFocus();
            tblLancamentos.clear();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // After the base class clears the fields, the held entities are reset below so a new
        // record does not inherit the previous collaborator, event or update timestamp.
        super.clearScreen();
        //Insere somente a data atual como default.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        colaborador = null;
        tp = null;
        // The company field always shows the logged-in company for a new record.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * A null id opens the search dialog; a non-empty id other than "0" is looked up as a
     * registration number within the logged company. For "" or "0" nothing is looked up, so
     * colaboradorToScreen simply redisplays the collaborator already held, restoring its number in
     * the field. Either failure clears the collaborator and both fields.
     */
    private void findColaborador(String id) {
        try {
            if (id == null) {
                // If the search dialog yields null, colaboradorToScreen below clears the fields.
                colaborador = (Colaborador) FinderFrame.findOne(DAOFactory.getInstance().getColaboradorDAO());
            } else if ((!"0".equals(id)) && (!id.isEmpty())) {
                colaborador = ColaboradorUtilities.findColaboradorNumeroRegistro(id, StaticObjects.getLogedEmpresa().getIdentificador());
            }
            colaboradorToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Colaborador");
            clearColaborador();
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearColaborador();
        }
    }

    private void clearColaborador() {
        txtNumReg.clear();
        txtColaborador.clear();
        colaborador = null;
    }

    /**
     * Fills registration number and name from the held collaborator, or clears both when there is
     * none.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtNumReg.setText(colaborador.getNumeroRegistro());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            clearColaborador();
        }

    }

    /**
     * Nothing happens on focus gain; all lookups run when a field loses focus.
     */
    @Override
    public void focusGained(FocusEvent e
    ) {

    }

    @Override
    public void focusLost(FocusEvent e
    ) {
        // Dispatches by source: leaving the registration field looks up the collaborator, the
        // event code looks up the event, and the start period recomputes the end period.
        if (e.getSource().equals(txtNumReg)) {
            findColaborador(txtNumReg.getText());
        } else if (e.getSource().equals(txtCodEvento)) {
            // An empty code field yields null here, which findEventoColaborador handles the same
            // way as the search button.
            findEventoColaborador(txtCodEvento.getLong());
        } else if (e.getSource().equals(txtDateInicioDesconto)) {
            getDataFinal(txtDateInicioDesconto.getInitialDate());
        }

    }

    /**
     * Needs the installment count: without it an error is shown and the end period is left alone.
     * The end is the start plus count minus one months, moved to the last day of that month. For a
     * start in November with 3 installments, adding 2 months gives January of the next year and
     * the day becomes 31; with 1 installment the end stays in the start month.
     */
    private void getDataFinal(Date data) {
        if (txtQtdadeParcelas.getInteger() == null) {
            DialogsHelper.showError("Primeiro, informe o numero de Parcelas.");
            return;
        }
        // An empty start leaves the final date unchanged.
        if (data == null) {
            return;
        }
        Integer nrParcelas = txtQtdadeParcelas.getInteger();
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(data);
        g.add(GregorianCalendar.MONTH, nrParcelas - 1);
        // Moving to the last day after the month shift means the start's day of month never
        // changes the result, even when the target month is shorter.
        g.set(GregorianCalendar.DAY_OF_MONTH, g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
        txtDataFinalDesconto.setPeriod(g.getTime());
    }

    @Override
    public void actionPerformed(ActionEvent e
    ) {
        // The search buttons pass null so both lookups open their search dialog instead of using
        // the typed code.
        if (e.getSource().equals(btnPesquisarColaborador)) {
            findColaborador(null);
        } else if (e.getSource().equals(btnPesquisarEvento)) {
            findEventoColaborador(null);
        } else if (e.getSource().equals(btnCriarLancamentos)) {
            criarLancamentos();
        }
    }

    /**
     * Copies the screen into a new currentObject first so validation sees the current input. The
     * generated launches go only to the table; they reach the record on the next
     * screenToCurrentObject, which reads them back from the table.
     */
    private void criarLancamentos() {
        screenToCurrentObject();
        CadastroEventoConsignado vo = (CadastroEventoConsignado) currentObject;
        if (validarDadosIsValidBeforeSave(vo)) {
            List<EventoColaborador> evts = CadastroEventoConsignadoUtilities.createLancamentosConsignados(vo);
            tblLancamentos.addRows(evts, false);
        }

    }

    /**
     * Replaces the placeholder model with an empty EventoColaborador model and matching columns,
     * and lets the user edit the rows.
     */
    private void initTable() {
        tblLancamentos.setModel(new EventoColaboradorTableModel(new ArrayList<EventoColaborador>()));
        tblLancamentos.setColumnModel(new EventoColaboradorColumnModel());
        tblLancamentos.setAutoKeyEventListener(true);
        tblLancamentos.setReadWrite();
    }

    /**
     * Only the three buttons and the registration, event-code and start-period fields are wired.
     * The installment count has no listener, so changing it alone does not recompute the end
     * period until the start field loses focus again.
     */
    private void initEventos() {
        btnPesquisarColaborador.addActionListener(this);
        txtNumReg.addFocusListener(this);
        btnPesquisarEvento.addActionListener(this);
        txtCodEvento.addFocusListener(this);
        btnCriarLancamentos.addActionListener(this);
        txtDateInicioDesconto.addFocusListener(this);
    }

    /**
     * Null is passed straight to the lookup, as the search button does; a positive code is looked
     * up directly. Zero or a negative code does nothing, so tp and the fields keep their previous
     * values.
     */
    private void findEventoColaborador(Long codEvento) {

        try {
            if ((codEvento == null) || (codEvento > 0)) {
                tp = EventoUtilities.findTipoCalculoEvento(codEvento);
                eventoToScreen();
            }

        } catch (TipoCalculoEventoNotFoundException ex) {
            // The exception class is logged instead of its message, while the dialog shows the
            // message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // After a failed lookup the event and its fields are cleared and focus goes back to
            // the code.
            clearEvento();
            txtCodEvento.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearEvento();
            txtCodEvento.requestFocus();
        }
    }

    /**
     * Shows the event's code and its description in upper case, or clears both fields and tp when
     * no event is held.
     */
    private void eventoToScreen() {
        if (tp != null) {
            txtCodEvento.setLong(tp.getEvento().getCodigo());
            // Assumes the held calculation type has an evento with a non-null description.
            txtEvento.setText(tp.getEvento().getDescricao().toUpperCase());
        } else {
            clearEvento();
        }

    }

    private void clearEvento() {
        txtCodEvento.clear();
        txtEvento.clear();
        tp = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Works on the VO built from the screen. When the record is marked as renegotiated, every
        // launch is set inactive before the base class confirms, so a renegotiated loan is saved
        // with all its launches inactive.
        CadastroEventoConsignado vo = (CadastroEventoConsignado) currentObject;
        if (isEquals(vo.getRenegociado(), EnumConstantsMentorSimNao.SIM.getValue())) {
            vo.getEventoColaborador().forEach(i -> {
                i.setAtivo(EnumConstantsMentorSimNao.NAO.getValue());
            });
        }
        super.confirmAction();
    }

    @Override
    public void cloneObject() throws Exception {
        // Empties the launches table before the base class clones the record.
        tblLancamentos.clearTable();
        super.cloneObject();
    }

    @Override
    public List getOptions() {
        // Offers a single menu entry, id 1, for importing worker credit files.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Importar Credito Trabalhador");
        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only id 1 has an action; any other option is ignored.
        if (option.getIdOption() == 1) {
            importarEmprestimo();
        }
    }

    /**
     * Lets the user pick files, checks the preconditions in order and then reads them in a
     * background task. Refuses when no file is chosen, when the screen state is not 0, when the RH
     * company has no eventoAjudaCompensatoria, or when that event's rubric code differs from
     * ConstantsESocial.EMPRESTIMO_ESOCIAL_ECONSIGNADO. Only after all checks pass is the task
     * registered.
     */
    private void importarEmprestimo() {
        List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {
            @Override
            public boolean accept(File f
            ) {
                // Directories stay visible for navigation; other files are accepted by a
                // case-insensitive ending of xls, xlsx or csv.
                return (f.isDirectory() || f.getName().toLowerCase().endsWith("xls") || f.getName().toLowerCase().endsWith("xlsx") || f.getName().toLowerCase().endsWith("csv"));
            }

            @Override
            public String getDescription() {
                return "Planilhas Excel";
            }
        });
        if (!ToolMethods.isWithData(arquivos)) {
            DialogsHelper.showWarning("Nenhum arquivo selecionado. Arquivos devem ser do tipo excel(xls,xlsx");
            return;
        }
        // Any state other than 0 is refused with a request to confirm the current work first, so
        // an import never replaces a record being edited.
        if (getCurrentState() != 0) {
            DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
            return;
        }
        if (ToolMethods.isNull(StaticObjects.getEmpresaRh().getEventoAjudaCompensatoria())) {
            DialogsHelper.showError("Primeiro cadastre o eConsignado na EmpresaRH");
            return;
        }
        // Reads the code through the event's rubric object, so the configured event is expected to
        // have one.
        if (!isEquals(StaticObjects.getEmpresaRh().getEventoAjudaCompensatoria().getEsocRubricasFolhaPagamento().getCodigo(), ConstantsESocial.EMPRESTIMO_ESOCIAL_ECONSIGNADO)) {
            DialogsHelper.showError("Codigo da Tabela 3 deverá ser 9.253, referente ao eConsignado");
            return;
        }

        // Runs the import off the calling thread, under this class's name as its identifier.
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Importando Crédito Trabalhador") {
            @Override
            public void run() {
                // The service receives the selected files and the RH company through the request
                // context under the keys "files" and "empresaRh".
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("files", arquivos);
                cq.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                try {
                    List dados = (List) ServiceFactory.getServiceAberturaPeriodo().execute(cq, "lerCreditoConsignado");
                    // Only a non-empty result replaces the frame's list and shows its current
                    // object; a null or empty result changes nothing and shows no message.
                    if (dados != null && !dados.isEmpty()) {
                        DialogsHelper.showInfo("Creditos Importados com sucesso");
                        CadastroEventoConsignadoFrame.this.setList(dados);
                        CadastroEventoConsignadoFrame.this.callCurrentObjectToScreen();
                    }
                } catch (ExceptionService ex) {
                    // Service errors are logged with their message and shown to the user; the list
                    // is left as it was.
                    CadastroEventoConsignadoFrame.this.logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // Hands the task to the main frame, which starts it.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

}
