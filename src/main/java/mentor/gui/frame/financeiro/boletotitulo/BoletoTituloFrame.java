/*
 * Shows one bank slip (boleto) tied to a receivable title and routes side-menu options to the
 * boleto service component, which creates, regenerates, updates, deactivates, queries and emails
 * boletos. currentObjectToScreen and screenToCurrentObject copy values between the BoletoTitulo
 * held in the inherited currentObject and the widgets. The fields titulo and dataAtualizacao carry
 * the values that have no editable widget between those two calls. The standard new, edit, delete,
 * confirm and clone actions all throw, so records are changed through processOption. Mass email
 * runs as a background task: it sorts the listed boletos, groups them per person or per boleto
 * depending on a financial option, builds one Email per group with freshly generated PDF
 * attachments, and hands the emails to the email-sending screen.
 */
package mentor.gui.frame.financeiro.boletotitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoesfinanceiras.EnumConstOpFinanceirasOp;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemAltBoletoHist;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.boletotitulo.model.ItemAltBolTitColumnModel;
import mentor.gui.frame.financeiro.boletotitulo.model.ItemAltBolTitTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LogTituloColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LogTituloTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

/**
 * Besides the base panel's record navigation, the panel supplies side-menu options through
 * OptionMenuClass and listens to its own title search button through ActionListener.
 */
public class BoletoTituloFrame extends BasePanel implements OptionMenuClass, New, ActionListener {

    /**
     * Holds the loaded record's update timestamp, which has no widget. It is copied back by
     * screenToCurrentObject and reset by clearScreen, so one record's timestamp never reaches
     * another.
     */
    private Timestamp dataAtualizacao;
    /**
     * The title the boleto belongs to, set either from the loaded record or by the title finder.
     * It feeds txtTitulo, txtNrDocumentoTitulo, the duplicate-boleto query in verificarExistTitulo
     * and the object built by screenToCurrentObject.
     */
    private Titulo titulo;
    private ContatoSearchButton btnFindTitulo;
    private ContatoCheckBox chcCalcularJuros;
    private ContatoCheckBox chcCalcularMulta;
    private ContatoCheckBox chcEmitido;
    private ContatoCheckBox chcInformarValorManual;
    /**
     * The active flag decides how much isValidBeforeSave checks: an inactive record skips the
     * carteira and title rules.
     */
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkIncluirDespesaBancarias;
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
    private ContatoTabbedPane contatoTabbedPane1;
    private DataCadastroTextField dataCadastroTextField1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataLimiteDesconto;
    private ContatoPanel pnlAlteracoesBoletos;
    /**
     * Search panel whose current object is the carteira de cobranca read back in
     * screenToCurrentObject and checked first in isValidBeforeSave.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlDadosBoleto;
    private ContatoPanel pnlDadosCalc;
    private ContatoPanel pnlLogTitulos;
    /**
     * Its placeholder model from initComponents is replaced in initFields by the
     * alteration-history model, so rows are ItemAltBoletoHist objects.
     */
    private ContatoTable tblAlteracoesBoletos;
    /**
     * Its rows are LogTitulos objects once initFields installs the log model, which getLogTitulos
     * relies on when casting.
     */
    private ContatoTable tblLogTitulos;
    private ContatoDoubleTextField txtAbatimento;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataLimiteDesconto;
    private ContatoDateTextField txtDataNSU;
    private ContatoDateTextField txtDataVencimento;
    private ContatoDateTextField txtDataVencimento2;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtLinhaDigitavel;
    private ContatoLongTextField txtNSU;
    private ContatoLongTextField txtNrDocumentoTitulo;
    private ContatoLongTextField txtNrTitulo;
    private ContatoTextField txtNumTituloInstFinanceira;
    private ContatoTextField txtNumeroConvenio;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtTitulo;
    private ContatoDoubleTextField txtValor;
    private ContatoDoubleTextField txtValorBoleto;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorJuros;
    private ContatoDoubleTextField txtValorMulta;
    /**
     * Its enabled state follows chcInformarValorManual, wired in initFields, so the total can be
     * typed only when manual value entry is ticked.
     */
    private ContatoDoubleTextField txtValorTotal;

    /**
     * initComponents must run first, because initFields sets read-only flags, listeners and table
     * models on widgets that initComponents creates.
     */
    public BoletoTituloFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the whole GridBagLayout. The main grid reads top to bottom: identifier, active,
     * emitted and registration date in rows 0 and 1, then the title panel in row 2, the linha
     * digitavel in rows 3 and 4, the barcode in rows 5 and 6, the carteira in row 9, the
     * calculation flags in row 10, the boleto data in row 11, the observation in rows 12 and 14,
     * and the history tabs in row 15.
     */
    private void initComponents() {

        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtTitulo = new ContatoTextField();
        btnFindTitulo = new ContatoSearchButton();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        chkAtivo = new ContatoCheckBox();
        pnlDadosBoleto = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtValorJuros = new ContatoDoubleTextField();
        txtValorMulta = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField();
        txtValorBoleto = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        lblDataLimiteDesconto = new ContatoLabel();
        txtDataLimiteDesconto = new ContatoDateTextField();
        txtAbatimento = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtNrTitulo = new ContatoLongTextField();
        contatoLabel10 = new ContatoLabel();
        txtNrDocumentoTitulo = new ContatoLongTextField();
        contatoLabel13 = new ContatoLabel();
        txtNumTituloInstFinanceira = new ContatoTextField();
        txtDataNSU = new ContatoDateTextField();
        contatoLabel17 = new ContatoLabel();
        txtDataVencimento2 = new ContatoDateTextField();
        contatoLabel18 = new ContatoLabel();
        txtNSU = new ContatoLongTextField();
        txtNumeroConvenio = new ContatoTextField();
        contatoLabel19 = new ContatoLabel();
        dataCadastroTextField1 = new DataCadastroTextField();
        pnlDadosCalc = new ContatoPanel();
        chcCalcularJuros = new ContatoCheckBox();
        chcCalcularMulta = new ContatoCheckBox();
        chkIncluirDespesaBancarias = new ContatoCheckBox();
        chcInformarValorManual = new ContatoCheckBox();
        contatoLabel12 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAlteracoesBoletos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblAlteracoesBoletos = new ContatoTable();
        pnlLogTitulos = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLogTitulos = new ContatoTable();
        chcEmitido = new ContatoCheckBox();
        contatoLabel16 = new ContatoLabel();
        txtLinhaDigitavel = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoLabel2.setText("Identificador");
        // Each component gets a fresh GridBagConstraints, so settings such as gridwidth or insets
        // from the previous component never carry over to the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Código de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtCodigoBarras.setToolTipText("Código Barras do Boleto");
        txtCodigoBarras.setMinimumSize(new Dimension(400, 18));
        txtCodigoBarras.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("T\u00edtulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtTitulo.setToolTipText("T\u00edtulo");
        txtTitulo.setMinimumSize(new Dimension(400, 18));
        txtTitulo.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel1.add(txtTitulo, gridBagConstraints);

        btnFindTitulo.setMaximumSize(new Dimension(150, 20));
        btnFindTitulo.setMinimumSize(new Dimension(150, 20));
        btnFindTitulo.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnFindTitulo, gridBagConstraints);

        // The title panel spans 8 columns so that its 450-pixel field and search button do not
        // widen the narrow identifier columns below and above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        chkAtivo.setText("Ativo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(chkAtivo, gridBagConstraints);

        // Inside contatoPanel2, labels sit in row 2 and fields in row 3. The columns run Valor
        // Base 0, Valor Boleto 1, Desconto 2, Data Limite Desconto 3, Juros 4, Abatimento 5, Multa
        // 6, Valor Total 7, and each label is placed in the same column as its field.
        contatoLabel6.setText("Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtValorJuros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtValorMulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtValorTotal, gridBagConstraints);

        contatoLabel11.setText("Valor Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtValorDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtValorBoleto, gridBagConstraints);

        contatoLabel14.setText("Valor Boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints);

        lblDataLimiteDesconto.setText("Data Limite Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(lblDataLimiteDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataLimiteDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtAbatimento, gridBagConstraints);

        contatoLabel15.setText("Abatimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosBoleto.add(contatoPanel2, gridBagConstraints);

        // Inside contatoPanel3, labels are in row 0 and fields in row 1. The columns are Nr.
        // Titulo 0, Nr. Doc. Origem 1, Nr. Titulo Inst. Financ. 2, Nr. Convenio 3, Data NSU 5, NSU
        // 7 and Data Vencimento 9.
        contatoLabel1.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataVencimento, gridBagConstraints);

        contatoLabel5.setText("Nr. Convenio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the title number field fills its cell horizontally, so it takes the width of its
        // label column instead of its own preferred width.
        contatoPanel3.add(txtNrTitulo, gridBagConstraints);

        contatoLabel10.setText("Nr. Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNrDocumentoTitulo, gridBagConstraints);

        contatoLabel13.setText("Nr. Doc. Origem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel13, gridBagConstraints);

        txtNumTituloInstFinanceira.setToolTipText("Código Barras do Boleto");
        txtNumTituloInstFinanceira.setMinimumSize(new Dimension(180, 18));
        txtNumTituloInstFinanceira.setPreferredSize(new Dimension(180, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNumTituloInstFinanceira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataNSU, gridBagConstraints);

        contatoLabel17.setText("Data NSU");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataVencimento2, gridBagConstraints);

        contatoLabel18.setText("NSU");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNSU, gridBagConstraints);

        txtNumeroConvenio.setToolTipText("Código Barras do Boleto");
        txtNumeroConvenio.setMinimumSize(new Dimension(180, 18));
        txtNumeroConvenio.setPreferredSize(new Dimension(180, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNumeroConvenio, gridBagConstraints);

        contatoLabel19.setText("Nr. Titulo Inst. Financ.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosBoleto.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlDadosBoleto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        add(dataCadastroTextField1, gridBagConstraints);

        chcCalcularJuros.setText("Calcular Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCalc.add(chcCalcularJuros, gridBagConstraints);

        chcCalcularMulta.setText("Calcular Multas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCalc.add(chcCalcularMulta, gridBagConstraints);

        chkIncluirDespesaBancarias.setText("Incluir Despesas Bancarias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCalc.add(chkIncluirDespesaBancarias, gridBagConstraints);

        chcInformarValorManual.setText("Informar valor manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCalc.add(chcInformarValorManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDadosCalc, gridBagConstraints);

        contatoLabel12.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        // Equal minimum and preferred sizes keep the observation box at 400 by 50 pixels, so its
        // five text rows scroll instead of pushing the tabs down.
        jScrollPane2.setMinimumSize(new Dimension(400, 50));
        jScrollPane2.setPreferredSize(new Dimension(400, 50));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        // The four-row, four-column placeholder model is only a layout default; initFields
        // replaces it before the panel is shown, so these titles never appear.
        tblAlteracoesBoletos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblAlteracoesBoletos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        // Fill BOTH with small weights lets the table stretch to the whole tab area instead of
        // keeping its preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlAlteracoesBoletos.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Alterações boletos", pnlAlteracoesBoletos);

        tblLogTitulos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLogTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlLogTitulos.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Logs Titulos", pnlLogTitulos);

        // The tabbed pane is the only component of the main grid with nonzero weights, so all
        // spare space in the panel goes to the history tables.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        chcEmitido.setText("Emitido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcEmitido, gridBagConstraints);

        contatoLabel16.setText("Linha Digitável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel16, gridBagConstraints);

        txtLinhaDigitavel.setToolTipText("Código Barras do Boleto");
        txtLinhaDigitavel.setMinimumSize(new Dimension(400, 18));
        txtLinhaDigitavel.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtLinhaDigitavel, gridBagConstraints);

    }

    /**
     * Copies every stored value of the current BoletoTitulo into the widgets. When currentObject
     * is null nothing is touched, so the widgets keep whatever they showed before.
     */
    @Override
    public void currentObjectToScreen() {
        BoletoTitulo vo = (BoletoTitulo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The timestamp has no widget, so it is parked in the field for screenToCurrentObject
            // to write back.
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            // The carteira panel needs both calls: setCurrentObject stores the carteira, and
            // currentObjectToScreen paints it.
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
            txtCodigoBarras.setText(vo.getCodigoBarras());
            txtNumTituloInstFinanceira.setText(vo.getNumeroTituloInst());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            txtValor.setDouble(vo.getValorBase());
            txtValorJuros.setDouble(vo.getValorJuros());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            txtDataLimiteDesconto.setCurrentDate(vo.getDataLimiteDesconto());
            txtValorMulta.setDouble(vo.getValorMulta());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorBoleto.setDouble(vo.getValorBoleto());
            txtAbatimento.setDouble(vo.getValorAbatimento());
            chcCalcularJuros.setSelectedFlag(vo.getCalcularJuros());
            chcCalcularMulta.setSelectedFlag(vo.getCalcularMulta());
            chcInformarValorManual.setSelectedFlag(vo.getInformarValorManual());
            chkIncluirDespesaBancarias.setSelectedFlag(vo.getCalcularDespBanc());
            // titulo must be assigned before tituloToScreen runs, because that method reads the
            // field rather than taking a parameter.
            titulo = vo.getTitulo();
            tituloToScreen();
            // Both history tables are filled straight from the record's child lists, in the order
            // the record returns them.
            tblLogTitulos.addRows(vo.getLogTitulos(), false);
            txtObservacao.setText(vo.getObservacao());
            tblAlteracoesBoletos.addRows(vo.getItensAltBoleto(), false);
            txtNrTitulo.setLong(vo.getNrTitulo());
            txtDataNSU.setCurrentDate(vo.getDataNsu());
            txtNSU.setLong(vo.getNsu());
            chcEmitido.setSelectedFlag(vo.getEmitido());
            txtLinhaDigitavel.setText(vo.getLinhaDigitavel());
            txtNumeroConvenio.setText(vo.getNumeroConvenio());
        }
    }

    /**
     * Always builds a brand new BoletoTitulo from the widgets and the two non-widget fields and
     * makes it the current object. Properties of the loaded record that are not set here are not
     * carried into the new instance. Both child lists get their back reference pointed at this new
     * instance before they are attached.
     */
    @Override
    public void screenToCurrentObject() {
        BoletoTitulo vo = new BoletoTitulo();
        // The carteira comes from the search panel, so it reflects either the loaded record or the
        // title's destination carteira chosen in btnFindTituloActionPerformed.
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setTitulo(titulo);
        vo.setCodigoBarras(txtCodigoBarras.getText());
        vo.setNumeroTituloInst(txtNumTituloInstFinanceira.getText());
        vo.setValorBase(txtValor.getDouble());
        vo.setValorJuros(txtValorJuros.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setDataLimiteDesconto(txtDataLimiteDesconto.getCurrentDate());
        vo.setValorMulta(txtValorMulta.getDouble());
        vo.setValorAbatimento(txtAbatimento.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setValorBoleto(txtValorBoleto.getDouble());
        vo.setCalcularDespBanc(chkIncluirDespesaBancarias.isSelectedFlag());
        vo.setCalcularJuros(chcCalcularJuros.isSelectedFlag());
        vo.setCalcularMulta(chcCalcularMulta.isSelectedFlag());
        // getLogTitulos first sets each log row's boleto to vo, so the returned rows point at the
        // object being built and not at the previously loaded one.
        vo.setLogTitulos(this.getLogTitulos(vo));
        vo.setInformarValorManual(chcInformarValorManual.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        // Works the same way as the log rows, re-pointing each alteration-history row to vo.
        vo.setItensAltBoleto(this.getItens(vo));
        vo.setNrTitulo(txtNrTitulo.getLong());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setEmitido(chcEmitido.isSelectedFlag());
        vo.setDataNsu(txtDataNSU.getCurrentDate());
        vo.setNsu(txtNSU.getLong());
        vo.setLinhaDigitavel(txtLinhaDigitavel.getText());
        vo.setNumeroConvenio(txtNumeroConvenio.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Record loading and listing in the base panel go through the boleto DAO returned here.
        return CoreDAOFactory.getInstance().getDAOBoletoTitulo();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the carteira search panel, which is also where every validation failure
        // sends the user.
        pnlCarteiraCobranca.requestFocus();
    }

    /**
     * The base class clears the widgets, but titulo and dataAtualizacao live outside them and must
     * be reset too. Otherwise the next record could inherit the previous title or timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        titulo = null;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one message and
     * focusing the carteira panel. The order is: carteira present, its nosso-numero date present
     * and not in the future, initial nosso numero present, carteira code present, title present.
     * After that, an active record must have no other active boleto for the same title, and a
     * saved inactive record triggers the CNAB remessa question.
     */
    @Override
    public boolean isValidBeforeSave() {
        BoletoTitulo vo = (BoletoTitulo) currentObject;
        boolean retValue = false;
        // A record whose active flag equals NAO passes at once, without any of the carteira or
        // title checks below.
        if (isEquals(vo.getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
            return true;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Carteira de Cobranca e obrigatorio.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // This call is safe from null only because the previous check already rejected a missing
        // carteira.
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca().getDataInNossoNumero());
        if (!retValue) {
            DialogsHelper.showError("Data do Nosso Numero na Carteira de Cobranca e obrigatorio.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // The nosso-numero date must not lie after the present moment. For example, if it is set
        // to tomorrow, new Date().before(tomorrow) is true and the save is refused.
        if (new Date().before(vo.getCarteiraCobranca().getDataInNossoNumero())) {
            DialogsHelper.showError("Data Nosso Numero na Carteira de Cobranca nao pode ser maior que a Data Atual!");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca().getNossoNumeroInicial());
        if (!retValue) {
            DialogsHelper.showError("Nosso Numero Inicial na Carteira de Cobranca e obrigatorio.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca().getCodigoCarteira());
        if (!retValue) {
            DialogsHelper.showError("Codigo da Carteira na Carteira de Cobranca e obrigatorio.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTitulo());
        if (!retValue) {
            DialogsHelper.showError("Titulo e obrigatorio.");
            // The title check also moves focus to the carteira panel rather than to the title
            // field.
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // For an active record, verificarExistTitulo queries other active boletos of the same
        // title and shows its own message, so no further message is needed here.
        if (vo.getAtivo().shortValue() == (short) 1 && !this.verificarExistTitulo()) {
            return false;
        }
        // The helper returns true when the boleto belongs to a CNAB remessa and the user declines
        // to continue, so true here blocks the save.
        if ((vo.getIdentificador() != null) && vo.getAtivo().shortValue() == (short) 0 && (this.isValidBoletoDesativadoVinculadoRemessaCobranca(vo))) {
            return false;
        }
        return retValue;
    }

    /**
     * Opens the title finder and assigns the chosen title straight to the field. The carteira
     * panel and the title widgets are updated only when a title was picked and no other active
     * boleto uses it. In that case the carteira shown becomes the title's destination carteira.
     */
    private void btnFindTituloActionPerformed() {
        List restrictions = new ArrayList();
        // The finder lists only titles whose pagRec field equals 1.
        restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, (short) 1));
        titulo = (Titulo) FinderFrame.findOne(DAOFactory.getInstance().getTituloDAO(), restrictions);
        if (titulo != null && verificarExistTitulo()) {
            pnlCarteiraCobranca.setCurrentObject(titulo.getCartCobrancaDestino());
            pnlCarteiraCobranca.currentObjectToScreen();
            tituloToScreen();
        }
    }

    /**
     * Shows the title as its identifier and the person's name, for example identifier 15 shows as
     * "15 - " followed by the name. The document number comes from the own invoice's number when
     * the title has one, otherwise from the RPS number, otherwise 0. With no title, both the text
     * and the number are cleared to empty and 0.
     */
    private void tituloToScreen() {
        if (titulo != null) {
            // Expects the title to have a person, since getNome is called on it directly.
            txtTitulo.setText(titulo.getIdentificador() + " - " + titulo.getPessoa().getNome());
            if (titulo.getInfPagamentoNfPropria() != null && titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                // The invoice number is read only when both the payment info and its invoice
                // exist, so a title with payment info but no invoice falls through to the RPS
                // branch.
                txtNrDocumentoTitulo.setLong(titulo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().longValue());
            } else if (titulo.getRps() != null) {
                txtNrDocumentoTitulo.setLong(titulo.getRps().getNumero());
            } else {
                txtNrDocumentoTitulo.setLong(0L);
            }
        } else {
            clearTitulo();
            txtNrDocumentoTitulo.setLong(0L);
        }
    }

    /**
     * Returns true when no other active boleto exists for titulo. The query matches the same title
     * and ativo 1 and, for a saved boleto with a positive identifier, excludes that identifier, so
     * the boleto being edited does not count against itself. For example, boleto 10 loaded for
     * title T, with no other active boleto on T, returns true. A query error shows a message and
     * returns false, so a failing lookup blocks the caller as a duplicate would.
     */
    private boolean verificarExistTitulo() {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBoletoTitulo().getVOClass());
            b.and().equal("titulo", titulo);
            // Null or non-positive identifiers mean an unsaved boleto, so nothing is excluded and
            // every active boleto of the title counts.
            if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
                b.and().notEqual("identificador", txtIdentificador.getLong());
            }
            b.and().equal("ativo", (short) 1);
            List<BoletoTitulo> listBoleto = Service.executeSearch(b);
            if ((listBoleto == null) || (listBoleto.isEmpty())) {
                return true;
            }
            DialogsHelper.showInfo("Nao podera gerar boleto para este titulo, pois, existe boleto ativo com o mesmo titulo!");
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro verificar Titulo. " + ex.getMessage());
            return false;
        }
    }

    private void clearTitulo() {
        txtTitulo.clear();
    }

    /**
     * The seven option ids 1 to 7 must stay in step with the branches of processOption, which
     * dispatches on the same numbers.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Criar Boleto(Titulos)"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Criar Boleto c/ Base no Anterior"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Boleto"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Atualizar Boleto"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Enviar Boleto para Cliente"));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Desativar Boleto"));
        l.add(OptionMenu.newInstance().setIdOption(7).setTexto("Consultar Boleto"));
        return l;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Saving through the standard confirm button is always refused; records change through the
        // side options instead.
        throw new ExceptionService("Operacao nao permitida. Utilize recursos/opcoes de atualizacao/reemissao de boletos.");
    }

    /**
     * Reads the current boleto once, but only options 2 and 4 use it. The other options read the
     * frame's list or the current object themselves, and an id outside 1 to 7 does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        BoletoTitulo vo = (BoletoTitulo) currentObject;
        if (option.getIdOption() == 1) {
            criarBoleto();
        } else if (option.getIdOption() == 2) {
            gerarNovoBoletoComBaseNoAnterior(vo);
        } else if (option.getIdOption() == 3) {
            gerarBoleto();
        } else if (option.getIdOption() == 4) {
            atualizarBoleto(vo);
        } else if (option.getIdOption() == 5) {
            enviarBoletoCliente();
        } else if (option.getIdOption() == 6) {
            desativarBoleto();
        } else if (option.getIdOption() == 7) {
            consultarBoleto();
        }
    }

    /**
     * Asks the service for PDFs of every boleto in the frame's list, not only the one shown. A
     * failure result is turned into an exception that the catch below reports. Otherwise the user
     * chooses between opening one merged PDF and opening each file in turn.
     */
    private void gerarBoleto() {
        try {
            List<BoletoTitulo> boletos = this.getList();
            ResultProcessGerBol res = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getBoletoTituloPDF(boletos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
            // Throwing here skips the question and file opening, and the catch shows the collected
            // errors.
            if (res.isOnFailure()) {
                throw new ExceptionService("Erro ao gerar os boletos: " + res.getAllErrors());
            }
            int op = DialogsHelper.showQuestion("Gerar em um unico arquivo?");
            if (op == 0) { // sim
                ContatoOpenToolsUtilities.openFile(res.getMergedPDFFiles().getAbsolutePath());
            } else { // nao
                for (File dataOutput : res.getTodosArquivos()) {
                    ContatoOpenToolsUtilities.openFile(dataOutput.getAbsolutePath());
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creation is routed through option 1, so the base panel's New action always throws with a
        // pointer to the side menu.
        throw new ExceptionService("Operacao nao permitida. Clique na lateral para criacao de boleto.");
    }

    /**
     * Locks the barcode, title, bank title number and both data panels, so those values change
     * only through the loaded record or service results. It also wires the search button and
     * replaces the placeholder table models with the typed models and their column models.
     */
    private void initFields() {
        txtCodigoBarras.setReadOnly();
        txtTitulo.setReadOnly();
        txtNumTituloInstFinanceira.setReadOnly();
        btnFindTitulo.addActionListener(this);
        pnlDadosBoleto.setReadOnly();
        pnlDadosCalc.setReadOnly();
        tblAlteracoesBoletos.setModel(new ItemAltBolTitTableModel(null));
        tblAlteracoesBoletos.setColumnModel(new ItemAltBolTitColumnModel());
        tblLogTitulos.setModel(new LogTituloTableModel(null));
        tblLogTitulos.setColumnModel(new LogTituloColumnModel());
        // Only the log table is made read-only here; the alteration-history table keeps the
        // default editing behaviour of its model.
        tblLogTitulos.setReadOnly();
        // Ties txtValorTotal's enabled state to the manual-value checkbox, even though the
        // surrounding data panel is read-only.
        chcInformarValorManual.addComponentToControlEnable(txtValorTotal);
    }

    /**
     * After validation, the update dialog returns a boleto. The screen is cleared first, so no
     * widget or non-widget field keeps data from the old record, and then the returned boleto is
     * shown.
     */
    private void atualizarBoleto(BoletoTitulo boleto) {
        if (isValidAtualizarTitulo(boleto)) {
            BoletoTitulo bol = AtualizarBoletoTituloFrame.showDialog(boleto);
            clearScreen();
            setCurrentObject(bol);
            currentObjectToScreen();
        }
    }

    /**
     * Same flow as atualizarBoleto, but the dialog produces a new boleto based on the selected
     * one, and that new boleto replaces the current object.
     */
    private void gerarNovoBoletoComBaseNoAnterior(BoletoTitulo boleto) {
        if (isValidAtualizarTitulo(boleto)) {
            BoletoTitulo bol = GerarNovoBoletoBaseAnteriorFrame.showDialog(boleto);
            clearScreen();
            setCurrentObject(bol);
            currentObjectToScreen();
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Boletos are never deleted from this screen; the message points to deactivation, option
        // 6.
        throw new ExceptionService("Nao e possivel deletar o Boleto. Devera desativa-lo!");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Multiple deletion throws the same way as single deletion.
        throw new ExceptionService("Nao e possivel deletar o Boleto. Devera desativa-lo!");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing also throws, so the loaded record cannot be changed in place through the
        // standard edit action.
        throw new ExceptionService("Nao e possivel deletar o Boleto. Devera desativa-lo!");
    }

    /**
     * Allows update-style options only when getCurrentState() is 0 and a boleto is selected. Each
     * failure shows its own message and returns false, and both dialog-based options call this
     * check first.
     */
    private boolean isValidAtualizarTitulo(BoletoTitulo boleto) {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da tela nao permite atualizar o titulo.");
            return false;
        }
        if (boleto == null) {
            DialogsHelper.showError("Selecione um Boleto.");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the title search button is registered with this listener, in initFields, so other
        // sources are ignored.
        if (e.getSource().equals(btnFindTitulo)) {
            btnFindTituloActionPerformed();
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning throws UnsupportedOperationException instead of ExceptionService, unlike the
        // other refused actions.
        throw new UnsupportedOperationException("Operacao nao permitida!");
    }

    /**
     * Re-points every log row's boletoTitulo to vo and returns the table's row list. Every row
     * must be a LogTitulos, or the cast throws ClassCastException; an empty table returns its
     * empty list unchanged.
     */
    private List<LogTitulos> getLogTitulos(BoletoTitulo vo) {
        for (Object object : tblLogTitulos.getObjects()) {
            ((LogTitulos) object).setBoletoTitulo(vo);
        }
        return tblLogTitulos.getObjects();
    }

    /**
     * Works like getLogTitulos for the alteration-history table, so each ItemAltBoletoHist row
     * must reference the object being built.
     */
    private List<ItemAltBoletoHist> getItens(BoletoTitulo vo) {
        for (Object object : tblAlteracoesBoletos.getObjects()) {
            ((ItemAltBoletoHist) object).setBoletoTitulo(vo);
        }
        return tblAlteracoesBoletos.getObjects();
    }

    /**
     * Lets the user pick titles and asks the service to get or create their boletos and PDFs. The
     * returned boletos replace the frame's list and navigation moves to the first one. Every
     * generated file is then opened. The title finder runs before the try, so errors from it are
     * not caught here.
     */
    private void criarBoleto() {
        List<Titulo> titulos = finderLista(CoreDAOFactory.getInstance().getDAOTitulo());
        try {
            ResultProcessGerBol res = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTituloPDF(titulos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
            if (res.isOnFailure()) {
                // Errors are shown but do not stop the method: the boletos the service did return
                // are still listed and their files opened.
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getAllErrors());
            }
            // retorna o bean de boletos na lista da tela principal
            List<BoletoTitulo> listBoletoTitulo = new ArrayList<>();
            // Only the boleto beans are kept from each result entry, in the order the service
            // returns them.
            for (ResultProcessGerBol.Result r : res.getBoletos()) {
                listBoletoTitulo.add(r.getBoleto());
            }
            this.setList(listBoletoTitulo);
            first();

            for (File file : res.getTodosArquivos()) {
                ContatoOpenToolsUtilities.openFile(file.getAbsolutePath());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns true when saving should be blocked. No remessa referencing this boleto's identifier
     * means false, which allows the save. A linked remessa asks the user, and any answer other
     * than 0 gives true. For example, boleto 42 found in one remessa with the user answering no
     * gives true. A query error shows the message and returns false, which allows the save.
     */
    private boolean isValidBoletoDesativadoVinculadoRemessaCobranca(BoletoTitulo vo) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
            // The filter follows the path from the remessa through its item to the boleto's
            // identifier.
            bc.and().equal("itemRemessaCobranca.boleto.identificador", vo.getIdentificador());
            List<RemessaCnabCobranca> remessa = Service.executeSearch(bc);
            if (remessa == null || remessa.isEmpty()) {
                return false;
            }
            Integer op = DialogsHelper.showQuestion("O Boleto esta vinculado a uma Remessa CNAB. Deseja continuar? ");
            if (!op.equals(0)) {
                return true;
            }
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
    }

    /**
     * With no current boleto the method returns silently. Otherwise, after the yes answer (0), the
     * service deactivates the boleto and returns the updated record, which replaces the current
     * object and is shown. Errors are reported with an info dialog rather than an error dialog.
     */
    private void desativarBoleto() {
        try {
            BoletoTitulo b = (BoletoTitulo) this.getCurrentObject();
            if (b == null) {
                return;
            }
            int op = DialogsHelper.showQuestion("Desativar/Desvincular o boleto " + b + "? Se usar API, o boleto será baixado diretamente no banco.");
            if (op != 0) {
                return;// nao
            }
            // The returned instance replaces b, so the screen shows whatever state the service
            // produced, not the object sent.
            b = getBean(SCompCriacaoBoleto.class).desativarBoleto(b);
            this.setCurrentObject(b);
            this.currentObjectToScreen();
            DialogsHelper.showInfo("Boleto desativado/desvinculado.");
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showInfo("Erro ao desativar o boleto: " + ex.getMessage());
        }
    }

    /**
     * Sends the current boleto to the service's query and redisplays the same instance. The call's
     * return value is not used, so only changes the service makes on b itself appear. Only
     * ExceptionInvalidData is caught here; other exceptions go to the caller.
     */
    private void consultarBoleto() {
        try {
            BoletoTitulo b = (BoletoTitulo) this.getCurrentObject();
            if (b == null) {
                return;
            }
            getBean(SCompCriacaoBoleto.class).consultarBoleto(b);
            this.setCurrentObject(b);
            this.currentObjectToScreen();
            DialogsHelper.showInfo("Consulta Realizada. Verifique os dados em tela");
        } catch (ExceptionInvalidData ex) {
            logger.error(ex);
            // getFormattedMessage is used instead of getMessage for the text shown to the user.
            DialogsHelper.showInfo("Erro ao consultar o boleto: " + ex.getFormattedMessage());
        }
    }

    /**
     * Reads the frame's list on the calling thread and then runs the email building as a
     * registered background task. Failures inside the task are logged and shown, so they do not
     * surface in processOption.
     */
    private void enviarBoletoCliente() {
        List<BoletoTitulo> listBoletoTitulo = this.getList();
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando E-mail em Massa!") {

            @Override
            public void run() {
                try {
                    // The outer instance is reached through BoletoTituloFrame.this, because inside
                    // the anonymous runnable this refers to the runnable.
                    BoletoTituloFrame.this.criarEmailEnvioEmMassa(listBoletoTitulo);
                } catch (Exception ex) {
                    BoletoTituloFrame.this.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // Registering with the main frame both records the task and starts it.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Both email-server and email-template settings must exist in the financial options, or an
     * exception stops the process before anything is generated. After sorting, the boletos are
     * grouped, one Email is built per group, and the list is passed to the sending screen.
     */
    private void criarEmailEnvioEmMassa(List<BoletoTitulo> listBoletoTitulo) throws ExceptionInvalidData, ExceptionService {
        if (ToolMethods.isNull(StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa())) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento!");
        }
        if (ToolMethods.isNull(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa())) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento!");
        }
        // Sorts by boleto identifier so that the groups and the attachment order follow that
        // order. An empty list comes back as an empty list, so no email is built.
        listBoletoTitulo = ordenarPorIdentificadorBoleto(listBoletoTitulo);
        List<HashMap> agruparBoletosPorPessoa;
        // When the grouping option is on, each person gets one email with all of their boletos;
        // otherwise each boleto gets its own email. For example, boletos 3 for A, 5 for B and 7
        // for A become two groups, A with 3 and 7 and B with 5, or three single-boleto groups.
        if (CompOpcoes.isAffirmative(getBean(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getItens(), EnumConstOpFinanceirasOp.AGRUPAR_EMAILS_DESTINATARIO_ENVIAR_BOLETO_EM_MASSA)) {
            agruparBoletosPorPessoa = agruparBoletosPorPessoa(listBoletoTitulo);
        } else {
            agruparBoletosPorPessoa = agruparBoletosPorBoleto(listBoletoTitulo);
        }
        // Building attachments may throw for any group, which aborts the whole batch before any
        // email reaches the sending screen.
        List<Email> listEmail = criarEmailsEmMassa(agruparBoletosPorPessoa);
        enviarParaEnvioEmMassa(listEmail);
    }

    /**
     * Sorts the given list in place by ascending boleto identifier and returns that same list. A
     * null or empty list yields a new empty list. Every boleto must have a non-null identifier,
     * since compareTo is called on it.
     */
    private List<BoletoTitulo> ordenarPorIdentificadorBoleto(List<BoletoTitulo> listBoletoTitulo) {
        if (ToolMethods.isWithData(listBoletoTitulo)) {
            Collections.sort(listBoletoTitulo, (o1, o2) -> {
                BoletoTitulo item1 = (BoletoTitulo) o1;
                BoletoTitulo item2 = (BoletoTitulo) o2;
                return item1.getIdentificador().compareTo(item2.getIdentificador());
            });
            return listBoletoTitulo;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Builds groups keyed by "PESSOA", with the boletos under "LIST_BOLETO_TITULO". Each boleto is
     * compared with every existing group's person, and a new group is created only when none
     * matched. Groups therefore appear in the order each person is first met in the sorted list.
     */
    private List agruparBoletosPorPessoa(List<BoletoTitulo> listBoletoTitulo) {
        List<HashMap> agruparBoletosPorPessoa = new ArrayList<>();
        for (BoletoTitulo boletoTitulo : listBoletoTitulo) {
            // The flag records whether any existing group already took this boleto, which decides
            // if a new group must be created.
            Boolean b = true;
            for (HashMap h : agruparBoletosPorPessoa) {
                // Persons are compared with isEquals, not by reference, so two loaded copies of
                // the same person can land in one group.
                if (isEquals(h.get("PESSOA"), boletoTitulo.getTitulo().getPessoa())) {
                    ((List) h.get("LIST_BOLETO_TITULO")).add(boletoTitulo);
                    b = false;
                }
            }
            if (b) {
                HashMap h = new HashMap();
                h.put("PESSOA", boletoTitulo.getTitulo().getPessoa());
                h.put("LIST_BOLETO_TITULO", new ArrayList<>());
                ((List) h.get("LIST_BOLETO_TITULO")).add(boletoTitulo);
                agruparBoletosPorPessoa.add(h);
            }
        }
        return agruparBoletosPorPessoa;
    }

    /**
     * Produces the same map shape as agruparBoletosPorPessoa, with exactly one boleto per map, so
     * the email-building code handles both groupings without a branch.
     */
    private List<HashMap> agruparBoletosPorBoleto(List<BoletoTitulo> listBoletoTitulo) {
        List<HashMap> agruparBoletosPorPessoa = new ArrayList<>();
        for (BoletoTitulo boletoTitulo : listBoletoTitulo) {
            HashMap h = new HashMap();
            h.put("PESSOA", boletoTitulo.getTitulo().getPessoa());
            h.put("LIST_BOLETO_TITULO", new ArrayList<>());
            ((List) h.get("LIST_BOLETO_TITULO")).add(boletoTitulo);
            agruparBoletosPorPessoa.add(h);
        }
        return agruparBoletosPorPessoa;
    }

    /**
     * Builds one Email per group. Each email gets a description from criarDescricao, attachments
     * from criarAnexos and recipients from the group's person. The server settings, subject and
     * body all come from the financial options, so every email in a batch shares the same
     * template.
     */
    private List<Email> criarEmailsEmMassa(List<HashMap> agruparBoletosPorPessoa) throws ExceptionInvalidData, ExceptionService {
        List<Email> listEmail = new ArrayList<>();
        for (HashMap h : agruparBoletosPorPessoa) {
            Email email = new Email(false);
            email.setDescricao(criarDescricao(h));
            // Attachments are generated by a service call for each group, so a batch of n groups
            // makes n PDF generation requests.
            email.addAnexos(criarAnexos(h));
            email.setDestinatariosStr(criarDestinatarios((Pessoa) h.get("PESSOA")));
            // The proxy is the one configured for email traffic, converted by the proxy component
            // into a network proxy.
            email.setProxy(CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.EMAIL)));
            // The server definition is copied field by field from the mass-email server in the
            // financial options, checked as set in criarEmailEnvioEmMassa.
            email.setServidor(new Email.ServidorEmail(
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getServidor(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getServidorImap(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getServidorPop(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getEmail(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getSenha(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getPortaEmail(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getNaoAutenticarEmail(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getLogin(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getServerProperties(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getGerarArquivoExtensaoEml(),
                    StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa().getDebugServer()));
            email.setAssunto(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getTituloEmail());
            email.setCorpoMensagem(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getModelo());
            listEmail.add(email);
        }
        return listEmail;
    }

    /**
     * Lists the person's name followed by one title identifier and value pair per boleto. For
     * example, title 12 worth 150 adds "12/" plus 150 formatted with 2 decimals and "; ". It uses
     * the title's identifier and value, not the boleto's, and leaves a trailing "; " after the
     * last entry.
     */
    private String criarDescricao(HashMap h) {
        String descricao = "Pessoa T\u00edtulo: " + ((Pessoa) h.get("PESSOA")).getNome() + " Boleto Cobrança Id/Valor: ";
        for (BoletoTitulo boletoTitulo : (List<BoletoTitulo>) h.get("LIST_BOLETO_TITULO")) {
            descricao += boletoTitulo.getTitulo().getIdentificador() + "/" + ToolFormatter.formataNumero(boletoTitulo.getTitulo().getValor(), 2) + "; ";
        }
        return descricao;
    }

    /**
     * Collects the titles of the group's boletos, in group order, and asks the service to get or
     * create their PDFs. A failure result throws with all collected errors, which aborts the whole
     * email batch; otherwise every generated file becomes an attachment.
     */
    private List<File> criarAnexos(HashMap h) throws ExceptionInvalidData, ExceptionService {
        List<Titulo> listTitulo = new ArrayList<>();
        for (BoletoTitulo boletoTitulo : (List<BoletoTitulo>) h.get("LIST_BOLETO_TITULO")) {
            listTitulo.add(boletoTitulo.getTitulo());
        }
        ResultProcessGerBol r = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTituloPDF(listTitulo, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
        if (r.isOnFailure()) {
            throw new ExceptionService("Erro ao gerar os boletos.\n" + r.getAllErrors());
        }
        return r.getTodosArquivos();
    }

    /**
     * Returns a set of recipient addresses, so repeated addresses appear once. A person entry
     * counts only when it exists, is active with the SIM value and has a non-empty address. The
     * copy address from the financial options is added when it is non-empty and copy sending is
     * set to SIM. The person must have a complemento, because getEmails is called on it.
     */
    private HashSet<String> criarDestinatarios(Pessoa pessoa) {
        HashSet h = new HashSet();
        for (EmailPessoa e : pessoa.getComplemento().getEmails()) {
            if (ToolMethods.isNotNull(e) && ToolMethods.isNotNull(e.getAtivo()) && isEquals(e.getAtivo(), EnumConstantsMentorSimNao.SIM.getValue()) && isStrWithData(e.getEmail())) {
                h.add(e.getEmail());
            }
        }
        if (isStrWithData(StaticObjects.getOpcaoFinanceira().getEmailCopia()) && isEquals(StaticObjects.getOpcaoFinanceira().getEnviarCopiaEmail(), EnumConstantsMentorSimNao.SIM.getValue())) {
            h.add(StaticObjects.getOpcaoFinanceira().getEmailCopia());
        }
        return h;
    }

    /**
     * Navigates to the email-sending screen and then reads the main frame's current body content.
     * The emails, server and template are handed over only when that content is a SendEmailFrame;
     * otherwise nothing is done with the list.
     */
    private void enviarParaEnvioEmMassa(List<Email> listEmail) {
        MenuDispatcher.gotToResource(LinkClass.newInstance(SendEmailFrame.class));
        Component componet = MainFrame.getInstance().getBodyPanel().getContent();
        if (ToolMethods.isNotNull(componet) && componet instanceof SendEmailFrame) {
            ((SendEmailFrame) componet).showEmails(listEmail, StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa(), StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa());
        }
    }
}
