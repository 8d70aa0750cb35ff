/*
 * Imports a bank CNAB return file, previews what it would settle, and saves the result as a
 * RetornoCnabCobranca record. The flow runs in this order: afterShow fills the bank and CNAB-type
 * combos, newAction unlocks them, and the import button checks the inputs, picks a file and runs a
 * backend service under a wait dialog. The service returns a map whose entries fill the
 * settled-titles table, the not-settled table, the observations, antecipated and
 * complementary-info tables, and the grupoDeBaixa field. On save, screenToCurrentObject rebuilds
 * the record from those tables and that field, and isValidBeforeSave checks it. confirmAction then
 * picks the service operation and rewrites the managerial entry history. The day count typed for
 * early-payment detection is stored in MentorProperties and drives the magenta highlight in the
 * settled-titles table.
 */
package mentor.gui.frame.cnabnovo.cobranca;

import com.touchcomp.basementor.constants.enums.situacaocobranca.EnumConstSituacaoCobranca;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemRetornoCnab;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LogTituloCnab;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaObservacao;
import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaTitulosAntNaoGerado;
import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;
import com.touchcomp.basementor.model.vo.TipoCnab;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnab.cobranca.retorno.model.LogsRetornoCnabRecebimentoColumnModel;
import mentor.gui.frame.cnab.cobranca.retorno.model.LogsRetornoCnabRecebimentoTableModel;
import mentor.gui.frame.cnab.cobranca.retorno.model.TitulosNaoBaixadosColumnModel;
import mentor.gui.frame.cnab.cobranca.retorno.model.TitulosNaoBaixadosTableModel;
import mentor.gui.frame.cnabnovo.cobranca.model.BaixaTituloRetornoCnabColumnModel;
import mentor.gui.frame.cnabnovo.cobranca.model.BaixaTituloRetornoCnabTableModel;
import mentor.gui.frame.cnabnovo.cobranca.model.InformacoesComplementaresRetornoColumnModel;
import mentor.gui.frame.cnabnovo.cobranca.model.InformacoesComplementaresRetornoTableModel;
import mentor.gui.frame.cnabnovo.cobranca.model.RemessaCnabCobrancaObservacaoColumnModel;
import mentor.gui.frame.cnabnovo.cobranca.model.RemessaCnabCobrancaObservacaoTableModel;
import mentor.gui.frame.cnabnovo.cobranca.model.RetornoCnabTitulosAntecipadosNaoGeradosColumnModel;
import mentor.gui.frame.cnabnovo.cobranca.model.RetornoCnabTitulosAntecipadosNaoGeradosTableModel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.BloqueioContabilService;
import mentor.service.impl.TituloService;
import mentor.util.properties.MentorProperties;
import mentor.utilities.baixatitulo.BaixaTituloUtillities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;
import mentorcore.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;
import mentorcore.service.impl.financeiro.utility.UtilityPagamentoCnab;
import mentorcore.service.impl.financeiro.utility.UtilityRecebimentoCnab;
import mentorcore.util.ExceptionUtilities;

/**
 * Edit, Delete and AfterShow plug the panel into the base framework's lifecycle. As ActionListener
 * it serves only btnGoToBaixa, which addEvents registers. As OptionMenuClass it offers the single
 * "Pesquisar P/ Titulo" option.
 */
public class RetornoCnabCobrancaFrame extends BasePanel implements Edit, AfterShow, Delete, ActionListener, OptionMenuClass {

    /**
     * Copied from the loaded record and written back unchanged by screenToCurrentObject.
     * clearScreen resets it and it is never shown on screen.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Payment group produced by an import or loaded with a record. It is the only value
     * screenToCurrentObject puts into setGrupoBaixa. clearScreen resets it so a new record starts
     * without a group.
     */
    private GrupoDeBaixa grupoDeBaixa;
    private JPopupMenu menu = null;
    /**
     * Built lazily once by getMenuIrParaTituloBaixado and reused for every popup on the
     * settled-titles table.
     */
    private ContatoMenuItem menuIrTitulo = null;
    /**
     * Separate lazily built item for the not-settled table, so each item's listener reads its own
     * table's selection.
     */
    private ContatoMenuItem menuIrTituloNaoBaixado = null;

    /**
     * Creates new form RetornoCnabCobrancaFrame
     */
    public RetornoCnabCobrancaFrame() {
        // initComponents must run first because each init* method below replaces the model of a
        // table it creates. addEvents runs last, once btnGoToBaixa exists.
        initComponents();
        initTable();
        initTableTituloNaoBaixados();
        initTableLogsTitulosCnab();
        initTableObservacoes();
        initTableTitulosAntecipadosNaoGerados();
        initTableItemRetornoCnab();
        initFields();
        addEvents();
    }

    /**
     * The generated layout puts the identifier and creation date on rows 0 and 1, the bank/import
     * panel on row 2 and the titles/info split pane on row 7. The colour legend sits on row 9,
     * with the tabs and the log panel side by side on row 10. The DefaultTableModel placeholders
     * set here are replaced by the init* methods the constructor calls afterwards.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        contatoTable1 = new ContatoTable();
        contatoButtonGroup1 = new ContatoButtonGroup();
        txtEmpresa = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlBancos1 = new ContatoPanel();
        cmbBancos = new ContatoComboBox();
        btnImportarArquivo = new ContatoButton();
        contatoLabel9 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataLiquidacaoBaixa = new ContatoDateTextField();
        txtIdBaixaGerada = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        btnGoToBaixa = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        cmbTipoCnab = new ContatoComboBox();
        txtNomeArquivo = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        cmbContaValores = new ContatoComboBox();
        contatoLabel14 = new ContatoLabel();
        chkCriarTituloAntecipado = new ContatoCheckBox();
        btnRemover = new ContatoButton();
        contatoLabel6 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        txtNrDiasAntecipacao = new ContatoIntegerTextField();
        contatoLabel15 = new ContatoLabel();
        lblDataReferenciaRetorno = new ContatoLabel();
        txtDataReferenciaRetorno = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        TitulosNaoBaixados = new ContatoPanel();
        pnlTitulosQueNaoSeraoBaixados = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        // Built by the factory so this table gets the row-colouring renderer defined in
        // createTableNaoBaixados rather than a plain ContatoTable.
        tblTitulosNaoBaixados = tblTitulosNaoBaixados = createTableNaoBaixados();
        contatoPanel1 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblObservacoes = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblTitulosAntecipadosNaoGerados = new ContatoTable();
        pnlLogsTitulos = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblLogsTitulos = new ContatoTable();
        lblOcorrencias = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlTitulosGrupoBaixa = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // Built by the factory so settled rows are coloured by protest state, antecipation,
        // rejection and days early, as createTable implements.
        tblTitulos = tblTitulos = createTable();
        pnlInfComplementaresRetorno = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblInformacoesComplementaresRetorno = new ContatoTable();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();

        contatoTable1.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(contatoTable1);

        txtEmpresa.setReadOnly();

        // Minimum, maximum and preferred sizes are all 1100x800, so the panel does not resize with
        // its container.
        setMaximumSize(new Dimension(1100, 800));
        setMinimumSize(new Dimension(1100, 800));
        setPreferredSize(new Dimension(1100, 800));
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Inside this panel, row 0 holds captions. Row 1 holds bank, CNAB type, settlement date,
        // reference date, file name, import button, generated id and go-to button, in gridx order
        // 0 to 7. Rows 2 to 4 hold the conta valor combo, the days field, the remove button, the
        // total and the checkbox.
        pnlBancos1.setMaximumSize(new Dimension(800, 110));
        pnlBancos1.setMinimumSize(new Dimension(800, 110));
        pnlBancos1.setPreferredSize(new Dimension(800, 110));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBancos1.add(cmbBancos, gridBagConstraints);

        btnImportarArquivo.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnImportarArquivo.setText("Importar Arquivo");
        btnImportarArquivo.setMaximumSize(new Dimension(160, 20));
        btnImportarArquivo.setMinimumSize(new Dimension(160, 20));
        btnImportarArquivo.setPreferredSize(new Dimension(160, 20));
        // Delegates to btnImportarArquivoActionPerformed, which validates the inputs before any
        // file is chosen.
        btnImportarArquivo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImportarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(btnImportarArquivo, gridBagConstraints);

        contatoLabel9.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBancos1.add(contatoLabel9, gridBagConstraints);

        contatoLabel2.setText("Nome Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(txtDataLiquidacaoBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        pnlBancos1.add(txtIdBaixaGerada, gridBagConstraints);

        contatoLabel3.setText("Id. Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlBancos1.add(contatoLabel3, gridBagConstraints);

        btnGoToBaixa.setText("Ir para Baixa");
        btnGoToBaixa.setPreferredSize(new Dimension(95, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(btnGoToBaixa, gridBagConstraints);

        contatoLabel4.setText("Tipo Cnab");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(contatoLabel4, gridBagConstraints);

        // Each type change re-runs enableCriarTituloAntecipado. JComboBox fires both a deselect
        // and a select event, so it runs twice, and each run reads the current selection.
        cmbTipoCnab.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoCnabItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(cmbTipoCnab, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBancos1.add(txtNomeArquivo, gridBagConstraints);

        contatoLabel5.setText("Data da Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBancos1.add(cmbContaValores, gridBagConstraints);

        contatoLabel14.setText("Conta Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBancos1.add(contatoLabel14, gridBagConstraints);

        // Its selected flag is sent to the receivables import as gerarTituloAntecipado and stored
        // on the record as 1 or 0.
        chkCriarTituloAntecipado.setText("Gerar Título Antecipado caso o valor pago exceda o saldo do Título principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlBancos1.add(chkCriarTituloAntecipado, gridBagConstraints);

        // Linked to tblTitulos through addRemoveButton in initTable, which removes the selected
        // settled rows from the preview.
        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover Títulos");
        btnRemover.setMaximumSize(new Dimension(140, 29));
        btnRemover.setMinimumSize(new Dimension(140, 20));
        btnRemover.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        pnlBancos1.add(btnRemover, gridBagConstraints);

        contatoLabel6.setText("Valor Total");
        contatoLabel6.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlBancos1.add(contatoLabel6, gridBagConstraints);

        txtValorTotal.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        txtValorTotal.setMinimumSize(new Dimension(160, 30));
        txtValorTotal.setPreferredSize(new Dimension(160, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlBancos1.add(txtValorTotal, gridBagConstraints);

        // Leaving the field persists the day count and repaints the settled table so the magenta
        // highlight is recomputed.
        txtNrDiasAntecipacao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrDiasAntecipacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(txtNrDiasAntecipacao, gridBagConstraints);

        contatoLabel15.setText("Numero de dias para validação de antecipação de pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(contatoLabel15, gridBagConstraints);

        lblDataReferenciaRetorno.setText("Data Referência do Retorno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(lblDataReferenciaRetorno, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos1.add(txtDataReferenciaRetorno, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // A gridwidth of 44 spans every column used on the root grid, so the bank panel stretches
        // across the full width.
        gridBagConstraints.gridwidth = 44;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlBancos1, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(600, 128));
        contatoTabbedPane1.setPreferredSize(new Dimension(600, 430));

        pnlTitulosQueNaoSeraoBaixados.setMinimumSize(new Dimension(400, 100));
        pnlTitulosQueNaoSeraoBaixados.setPreferredSize(new Dimension(400, 100));

        // Placeholder model only. initTableTituloNaoBaixados installs the real model and column
        // model right after initComponents.
        tblTitulosNaoBaixados.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblTitulosNaoBaixados);

        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.fill = GridBagConstraints.BOTH;
        gridBagConstraints_1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.weighty = 1.0;
        pnlTitulosQueNaoSeraoBaixados.add(jScrollPane4, gridBagConstraints_1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        TitulosNaoBaixados.add(pnlTitulosQueNaoSeraoBaixados, gridBagConstraints);

        // The first tab lists titles the import will not settle. The second holds the observations
        // table, captioned "Títulos não Encontrados", and the third holds antecipated titles that
        // were not generated.
        contatoTabbedPane1.addTab("Títulos não Baixados", TitulosNaoBaixados);

        tblObservacoes.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblObservacoes);

        GridBagConstraints gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.fill = GridBagConstraints.BOTH;
        gridBagConstraints_2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_2.weightx = 1.0;
        gridBagConstraints_2.weighty = 1.0;
        gridBagConstraints_2.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints_2);

        contatoTabbedPane1.addTab("Títulos não Encontrados", contatoPanel1);

        tblTitulosAntecipadosNaoGerados.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblTitulosAntecipadosNaoGerados);

        GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.fill = GridBagConstraints.BOTH;
        gridBagConstraints_3.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_3.weightx = 1.0;
        gridBagConstraints_3.weighty = 1.0;
        gridBagConstraints_3.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane6, gridBagConstraints_3);

        contatoTabbedPane1.addTab("Títulos Antecipados não Gerados", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        pnlLogsTitulos.setMinimumSize(new Dimension(610, 51));
        pnlLogsTitulos.setPreferredSize(new Dimension(610, 430));

        tblLogsTitulos.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblLogsTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlLogsTitulos.add(jScrollPane5, gridBagConstraints);

        lblOcorrencias.setText("Ocorrências/Extrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(11, 5, 0, 0);
        pnlLogsTitulos.add(lblOcorrencias, gridBagConstraints);

        // Starting at gridx 13 on row 10 places the log panel to the right of the tabs, which span
        // columns 0 to 12.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        add(pnlLogsTitulos, gridBagConstraints);

        // Row 9 is a colour legend for createTable. Red marks protest or cartório, yellow
        // antecipated titles, green bank-rejected titles and magenta titles paid early by the
        // configured day count. Each swatch is an opaque "cv" label whose foreground matches its
        // background, so it reads as a solid block.
        contatoLabel7.setText("Título pagos de forma antecipada, levando em consideração a diferença de dias entre a data da baixa e o vencimento do título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setBackground(Color.magenta);
        contatoLabel8.setForeground(Color.magenta);
        contatoLabel8.setText("cv");
        contatoLabel8.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel10.setText("Título Antecipado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setBackground(new Color(251, 6, 6));
        contatoLabel11.setForeground(new Color(253, 11, 11));
        contatoLabel11.setText("cv");
        contatoLabel11.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 13, 0, 0);
        add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Título em Protesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setBackground(new Color(253, 246, 3));
        contatoLabel13.setForeground(new Color(255, 255, 51));
        contatoLabel13.setText("cv");
        contatoLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        // The divider starts at 1500 pixels, wider than the 1100-pixel panel, so the
        // settled-titles table on the left takes the width first. One-touch expand lets the user
        // reveal the complementary-info pane.
        contatoSplitPane1.setDividerLocation(1500);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setMinimumSize(new Dimension(300, 280));
        contatoSplitPane1.setOneTouchExpandable(true);
        contatoSplitPane1.setPreferredSize(new Dimension(300, 280));

        pnlTitulosGrupoBaixa.setPreferredSize(new Dimension(400, 300));

        jScrollPane2.setMinimumSize(new Dimension(752, 402));
        jScrollPane2.setPreferredSize(new Dimension(752, 402));

        // A zero-column placeholder that initTable replaces with BaixaTituloRetornoCnabTableModel.
        tblTitulos.setModel(new DefaultTableModel(
            new Object [][] {
                new Object [0],
                new Object [0],
                new Object [0],
                new Object [0]
            },
            new String [] {

            }
        ));
        tblTitulos.setToolTipText("Titulos ");
        tblTitulos.setReadWrite();
        jScrollPane2.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 44;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlTitulosGrupoBaixa.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlTitulosGrupoBaixa);

        // Read-only because its rows come from the import service. Selecting a title only
        // highlights the matching row here.
        tblInformacoesComplementaresRetorno.setReadOnly();
        tblInformacoesComplementaresRetorno.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblInformacoesComplementaresRetorno);

        GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.fill = GridBagConstraints.BOTH;
        gridBagConstraints_4.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints_4.weightx = 1.0;
        gridBagConstraints_4.weighty = 1.0;
        pnlInfComplementaresRetorno.add(jScrollPane7, gridBagConstraints_4);

        contatoSplitPane1.setRightComponent(pnlInfComplementaresRetorno);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 44;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoSplitPane1, gridBagConstraints);

        contatoLabel16.setBackground(Color.green);
        contatoLabel16.setForeground(Color.green);
        contatoLabel16.setText("cv");
        contatoLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Título Rejeitado pelo Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        add(contatoLabel17, gridBagConstraints);
    }

    /**
     * firstValidation ensures the bank, CNAB type and settlement date are all set, so the cast and
     * dispatch below never see a null type.
     */
    private void btnImportarArquivoActionPerformed(ActionEvent evt) {
        if (firstValidation()) {
            TipoCnab tipoCnab = (TipoCnab) cmbTipoCnab.getSelectedItem();
            findArquivoRetorno(tipoCnab);
        }
    }

    /**
     * The antecipated-title checkbox is allowed only for some CNAB types, so each type change
     * re-evaluates it.
     */
    private void cmbTipoCnabItemStateChanged(ItemEvent evt) {
        enableCriarTituloAntecipado();
    }

    /**
     * Persists the field to MentorProperties and repaints, so the new threshold recolours rows at
     * once.
     */
    private void txtNrDiasAntecipacaoFocusLost(FocusEvent evt) {
        setNumeroDiasAntecipacao();
    }

    /**
     * Loads a saved record into the form. The identifier is shown only when positive, and the
     * company name needs a non-null empresa and pessoa. Child lists go straight into their tables
     * with addRows(..., false). The group is kept in grupoDeBaixa before grupoDeBaixaScreen draws
     * it, so a later screenToCurrentObject sends the same group back.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RetornoCnabCobranca vo = (RetornoCnabCobranca) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            grupoDeBaixa = vo.getGrupoBaixa();
            // Fills tblTitulos, txtIdBaixaGerada, txtValorTotal and the settlement date from the
            // group. With no group it just empties the titles table.
            grupoDeBaixaScreen(vo.getGrupoBaixa());
            txtDataReferenciaRetorno.setCurrentDate(vo.getDataReferenciaRetorno());
            cmbBancos.setSelectedItem(vo.getInstituicaoValores());
            cmbTipoCnab.setSelectedItem(vo.getTipoCnab());
            tblObservacoes.addRows(vo.getObservacoes(), false);
            txtNomeArquivo.setText(vo.getNomeArquivo());
            tblTitulosNaoBaixados.addRows(vo.getTitulosNaoBaixados(), false);
            chkCriarTituloAntecipado.setSelectedFlag(vo.getGerarTituloAntecipado());
            tblTitulosAntecipadosNaoGerados.addRows(vo.getTitulosAntecipadosNaoBaixados(), false);
            tblInformacoesComplementaresRetorno.addRows(vo.getItensRetornoCnab(), false);
            // The record has no conta valor field, so the combo is rebuilt from the conta valor of
            // each payment form in the group.
            if (grupoDeBaixa != null) {
                getContaValores(grupoDeBaixa);
            }
            // The day threshold is a per-installation property, not part of the record, so it is
            // reloaded here.
            getNumeroDiasAntecipacao();
        }
    }

    /**
     * Builds a fresh RetornoCnabCobranca on every call instead of editing the loaded one. The
     * company is always the logged one, and the group comes from the grupoDeBaixa field, not from
     * a widget. Each child collection is re-parented to the new object by its helper before it is
     * set, so saving writes the parent links.
     */
    @Override
    public void screenToCurrentObject() {
        RetornoCnabCobranca vo = new RetornoCnabCobranca();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setGrupoBaixa(grupoDeBaixa);
        vo.setDataReferenciaRetorno(txtDataReferenciaRetorno.getCurrentDate());
        vo.setInstituicaoValores((InstituicaoValores) cmbBancos.getSelectedItem());
        vo.setTipoCnab((TipoCnab) cmbTipoCnab.getSelectedItem());
        // getObservacoes points each observation at vo and returns the table's own list as the
        // collection.
        vo.setObservacoes(getObservacoes(vo));
        vo.setNomeArquivo(txtNomeArquivo.getText());
        vo.setTitulosNaoBaixados(getTitulosNaoBaixados(vo));
        // The checkbox is stored as a short flag, 1 for checked and 0 otherwise, the same form
        // currentObjectToScreen reads back through setSelectedFlag.
        if (chkCriarTituloAntecipado.isSelected()) {
            vo.setGerarTituloAntecipado((short) 1);
        } else {
            vo.setGerarTituloAntecipado((short) 0);
        }
        vo.setTitulosAntecipadosNaoBaixados(getTitulosAntecipadosNaoGerado(vo));
        vo.setItensRetornoCnab(getItensRetornoCnab(vo));
        currentObject = vo;
    }

    /**
     * Only btnGoToBaixa is registered with this listener, through addEvents.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnGoToBaixa)) {
            // The framework state is passed on so goToBaixa can refuse to navigate while the
            // screen is being edited.
            goToBaixa(getCurrentState());
        }
    }

    /**
     * Checks run in this order: CNAB type present, then a settlement date when the group has
     * payment forms, then a non-blocking notice when nothing will be settled. After that comes the
     * accounting-block lookup for the group's date, and last the per-row accounting checks in
     * validarBaixa. The first failing check shows its message and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        RetornoCnabCobranca vo = (RetornoCnabCobranca) currentObject;
        if (vo.getTipoCnab() == null) {
            DialogsHelper.showInfo("Informe o Tipo do Cnab (Recebimento/Pagamento)");
            cmbTipoCnab.requestFocus();
            return false;
        }
        if ((vo.getGrupoBaixa() != null) && (vo.getGrupoBaixa().getDataLiquidacao() == null) && (!vo.getGrupoBaixa().getGrupoDeBaixaFormas().isEmpty())) {
            DialogsHelper.showError("Informe a Data para Liquidação da Baixa");
            txtDataLiquidacaoBaixa.requestFocus();
            return false;
        }
        // This branch only shows a notice and does not return, so saving goes on and stores just
        // the logs and the not-settled list.
        if ((vo.getGrupoBaixa() != null) && (vo.getGrupoBaixa().getGrupoDeBaixaFormas().isEmpty()) && (!tblTitulosNaoBaixados.getObjects().isEmpty())) {
            DialogsHelper.showError("Não será realizada nenhuma Baixa, pois não existem Títulos para serem baixados apenas os Logs de Titulos serão salvos.");
        }
        // A failed block lookup also stops the save, so a retorno is never saved without the block
        // check having run.
        if (vo.getGrupoBaixa() != null) {
            try {
                if (existeBloqueioBaixaTitulo(vo.getGrupoBaixa())) {
                    DialogsHelper.showError("Não é possivel salvar esta Baixa, pois existe um Bloqueio de Baixas com esta data.");
                    return false;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Baixas e ou Bloqueio de Movimento Bancário.");
                return false;
            }
        }
        return validarBaixa(vo.getGrupoBaixa());
    }

    /**
     * Asks the accounting-block service about a one-day range, with the group's settlement date as
     * both start and end. The save is blocked only when the returned Long is present and above
     * zero. For example, 2 means blocked, while 0 or null means free.
     */
    private boolean existeBloqueioBaixaTitulo(GrupoDeBaixa vo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", vo.getDataLiquidacao());
        request.setAttribute("dataFinal", vo.getDataLiquidacao());
        Long bloqueio = (Long) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_BAIXA_TITULOS);
        if ((bloqueio != null) && (bloqueio > 0)) {
            return true;
        }
        return false;
    }

    /**
     * A null group passes, because a retorno with no settlement has nothing to account for.
     * Otherwise it walks every payment form and every BaixaTitulo in it, running the PIS SPED,
     * COFINS SPED, bank-expense, movement and account-plan checks in that order. It stops at the
     * first failure.
     */
    private boolean validarBaixa(GrupoDeBaixa vo) {

        if (vo == null) {
            return true;
        }

        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (Object o : gbf.getBaixaTitulo()) {
                BaixaTitulo b = (BaixaTitulo) o;
                // A positive PIS amount needs a non-empty SPED PIS list in which every entry has a
                // withholding indicator, a non-blank revenue code and a revenue-nature indicator.
                // For example, vrPis 1.50 with an empty list fails with the "Cadastre os dados"
                // message.
                if (b.getVrPis() > 0) {
                    if ((b.getBaixaTituloSpedPis() != null) && (!b.getBaixaTituloSpedPis().isEmpty())) {
                        for (Object oo : b.getBaixaTituloSpedPis()) {
                            BaixaTituloSpedPis bb = (BaixaTituloSpedPis) oo;
                            if (bb.getIndicadorNaturezaRetencaoFonte() == null) {
                                DialogsHelper.showInfo("Selecione um Indicador de Natureza da Retenção Fonte no Plano de Conta da Baixa para Pis!");
                                return false;
                            }
                            if ((bb.getCodRec() == null) || (bb.getCodRec().trim().length() == 0)) {
                                DialogsHelper.showInfo("Informe o Código da Receita no Plano de Conta da Baixa para Pis!");
                                return false;
                            }
                            if (bb.getIndNatRec() == null) {
                                DialogsHelper.showInfo("Informe o Indicador da Natureza da Receita no Plano de Conta da Baixa para Pis!");
                                return false;
                            }
                        }
                    } else {
                        DialogsHelper.showInfo("Cadastre os dados do Sped Pis Cofins no Plano de Conta da Baixa!");
                        return false;
                    }
                }
                // The Cofins SPED data is required whenever Cofins is charged.
                if (b.getVrConfins() > 0) {
                    if ((b.getBaixaTituloSpedCofins() != null) && (!b.getBaixaTituloSpedCofins().isEmpty())) {
                        for (Object oo : b.getBaixaTituloSpedCofins()) {
                            BaixaTituloSpedCofins bb = (BaixaTituloSpedCofins) oo;
                            if (bb.getIndicadorNaturezaRetencaoFonte() == null) {
                                DialogsHelper.showInfo("Selecione um Indicador de Natureza da Retenção Fonte no Plano de Conta da Baixa para Cofins!");
                                return false;
                            }

                            // A revenue code made only of spaces is rejected the same as null,
                            // because it is trimmed before its length is tested.
                            if ((bb.getCodRec() == null) || (bb.getCodRec().trim().length() == 0)) {
                                DialogsHelper.showInfo("Informe o Código da Receita no Plano de Conta da Baixa para Cofins!");
                                return false;
                            }

                            if (bb.getIndNatRec() == null) {
                                DialogsHelper.showInfo("Informe o Indicador da Natureza da Receita no Plano de Conta da Baixa para Cofins!");
                                return false;
                            }
                        }
                    } else {
                        DialogsHelper.showInfo("Cadastre os dados do Sped Pis Cofins no Plano de Conta da Baixa!");
                        return false;
                    }
                }

                // The bank expense recorded on the row must be at least the title's own paid bank
                // expense. A title with 5.00 and a row with 3.00 fails and names the title's
                // identifier in the message.
                if (b.getVrDespBancariaPaga() < b.getTitulo().getValorDespBancPaga()) {
                    DialogsHelper.showInfo("O valor de despesa banária paga informada na baixa deve ser maior ou igual ao valor informado no titulo.\n"
                            + "Confira o titulo " + b.getTitulo().getIdentificador());
                    return false;
                }

                // Checks the movements of the whole form. Because it sits inside the row loop, a
                // form with three rows has its movements checked three times, and the outcome is
                // the same each time.
                if (!validarMovimentosFinanceiros(gbf)) {
                    return false;
                }

                if (!validarPlanosContas(b)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Null movement entries are skipped. Each counterpart must have an accounting plan, and when
     * it has a managerial entry, that entry must have a managerial plan. The first miss shows the
     * long guidance message and returns false.
     */
    private boolean validarMovimentosFinanceiros(GrupoDeBaixaFormas vo) {
        for (MovimentoBancario m : vo.getMovimentoBancario()) {
            if (m != null) {
                for (Object oc : m.getContraPartMovimentoBancario()) {
                    ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) oc;
                    if (c.getPlanoConta() == null) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Plano de Contas! Verifique o cadastro de Plano Contas no cadastro da Empresa, no painel Financeiro.\n Verifique, por exemplo na baixa de títulos, se existe juros, e se o Plano de Conta de Juros foi informado no cadastro da empresa.");
                        return false;
                    }
                    if ((c.getLancamentoCtbGerencial() != null) && (c.getLancamentoCtbGerencial().getPlanoContaGerencial() == null)) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Plano de Contas Gerencial! Verifique o cadastro de Plano Contas no cadastro da Empresa, no painel Financeiro.\n Verifique, por exemplo na baixa de títulos, se existe juros, e se o Plano de Conta de Juros foi informado no cadastro da empresa.");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A row with no ContasBaixa passes unchecked. For any payment form other than 6, each amount
     * above zero needs its matching plan in ContasBaixa; for example, vrJuros 2.00 with no
     * planoContaJuros stops with a message naming the title. Form 6 instead requires only the base
     * plan and an antecipação plan.
     */
    private boolean validarPlanosContas(BaixaTitulo b) {

        if (b.getContasBaixa() != null) {

            ContasBaixa c = b.getContasBaixa();
            if (b.getGrupoDeBaixaFormas().getFormaPagamento() != 6) {

                // A title without an identifier skips the base-plan requirement, so only titles
                // that have an id must carry one.
                if ((b.getTitulo().getIdentificador() != null) && (c.getPlanoConta() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para a baixa.");
                    return false;
                }

                if ((b.getVrJuros() > 0d) && (c.getPlanoContaJuros() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para os Juros do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }

                if ((b.getVrMulta() > 0d) && (c.getPlanoContaMulta() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para a Multa do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }

                if ((b.getVrDesconto() > 0d) && (c.getPlanoContaDesc() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para o Desconto do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }

                if ((b.getVrDespBancariaPaga() > 0d) && (c.getPlanoContaDespBancCnabPag() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para as Despesas Bancárias Cnab Pagas do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }

                if ((b.getVrDespBancariaRecebida() > 0d) && (c.getPlanoContaDespBancCnabRec() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para as Despesas Bancárias Cnab Pagas do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
                if ((b.getVrAtualizacaoMonetariaRecebida() > 0d) && (c.getPlanoContaAtualMonRecebida() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para as Atualizações Monetárias Recebida do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
                if ((b.getVrAtualizacaoMonetariaPaga() > 0d) && (c.getPlanoContaAtualMonPaga() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para as Atualizações Monetárias Paga do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
                if ((b.getVrPis() > 0d) && (c.getPlanoContaPis() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para o PIS do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
                if ((b.getVrConfins() > 0d) && (c.getPlanoContaCofins() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para o COFINS do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
                if ((b.getVrContribSocial() > 0d) && (c.getPlanoContaContrSoc() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para a Contribuição Social do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
                // The embedded interest, fine and discount values come from the Titulo, not from
                // the settlement row, so they are tested even when the row itself charges nothing.
                if ((b.getTitulo().getValorJurosEmbutido() > 0) && (c.getPlanoContaJurosEmb() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para os Juros Embutidos do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
                if ((b.getTitulo().getValorMultaEmbutida() > 0) && (c.getPlanoContaMultaEmb() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para a Multa Embutida do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
                // These wrapper values are null-checked before the comparison, so a title that
                // never had the value set simply skips the rule.
                if ((b.getTitulo().getValorDescontosEmbutido() != null) && (b.getTitulo().getValorDescontosEmbutido() > 0) && (c.getPlanoContaDescontosEmb() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para os Descontos Embutidos do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }

                // This rule tests the title's own abatimento, and the rule further down tests the
                // row's abatimento. Both require the same planoContaAbatimento.
                if ((b.getTitulo().getVrAbatimento() != null) && (b.getTitulo().getVrAbatimento() > 0d) && (c.getPlanoContaAbatimento() == null)) {
                    DialogsHelper.showInfo("Informe uma Plano de Contas para o Abatimento do título Nº: " + b.getTitulo().getIdentificador());
                    return false;
                }

                if ((b.getVrIofPago() != null) && (b.getVrIofPago() > 0d) && (c.getPlanoContaIofPag() == null)) {
                    DialogsHelper.showInfo("Informe uma Plano de Contas para o IOF Pago do título Nº: " + b.getTitulo().getIdentificador());
                    return false;
                }

                if ((b.getVrIofRecebido() != null) && (b.getVrIofRecebido() > 0d) && (c.getPlanoContaIofRec() == null)) {
                    DialogsHelper.showInfo("Informe uma Plano de Contas para o IOF Recebido do título Nº: " + b.getTitulo().getIdentificador());
                    return false;
                }

                if ((b.getVrAbatimento() != null) && (b.getVrAbatimento() > 0d) && (c.getPlanoContaAbatimento() == null)) {
                    DialogsHelper.showInfo("Informe uma Plano de Contas para o Abatimento concedido no pagamento do título Nº: " + b.getTitulo().getIdentificador());
                    return false;
                }
            } else {
                if (c == null) {
                    DialogsHelper.showInfo("Possível problema na contabilização.");
                    return false;
                }
                if ((b.getTitulo().getIdentificador() != null) && (c.getPlanoConta() == null)) {
                    DialogsHelper.showInfo("Informe um Plano de Contas para a baixa.");
                    return false;
                }
                if (c.getPlanoContaAntecipacao() == null) {
                    DialogsHelper.showInfo("Informe um Plano de Contas de Antecipação do título nr " + (b.getTitulo().getIdentificador()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Persistence goes through the DAO for the CNAB return file, which the framework uses for the
     * default save and delete paths.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab();
    }

    @Override
    public void getFirstFocus() {
        cmbBancos.requestFocus();
    }

    /**
     * Installs the BaixaTitulo model and column model. Selecting a row refreshes the log panel and
     * the complementary-info highlight, then clears the other titles table's selection so only one
     * table drives them. The popup is checked on both press and release because isPopupTrigger is
     * set on different events on different platforms.
     */
    private void initTable() {
        tblTitulos.setModel(new BaixaTituloRetornoCnabTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new BaixaTituloRetornoCnabColumnModel());
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                showLogsTitulosBaixadosCnab();
                showInformacoesComplementaresRetorno();
                tblTitulosNaoBaixados.clearSelection();
            }
        });
        tblTitulos.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTituloBaixado(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTituloBaixado(e);
                }
            }
        });
        tblTitulos.addRemoveButton(btnRemover);
        // setDontController keeps the settled-titles table out of the framework controller, as
        // with the other detail tables here.
        tblTitulos.setDontController();
    }

    /**
     * Only the first payment form's rows are shown and totalled. A group with forms but an empty
     * first form gives an empty table and a total of 0.
     */
    private void grupoDeBaixaScreen(GrupoDeBaixa grupo) {
        if (grupo != null) {
            txtIdBaixaGerada.setLong(grupo.getIdentificador());
            // A group with no forms shows an empty titles table.
            if (!grupo.getGrupoDeBaixaFormas().isEmpty()) {
                // addRows with FALSE is the same call every other table fill in this class uses.
                tblTitulos.addRows(grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo(), Boolean.FALSE);
                calcularValorTotalBaixas(grupo.getGrupoDeBaixaFormas().get(0).getBaixaTitulo());
            } else {
                tblTitulos.addRows(new ArrayList(), Boolean.FALSE);
            }
            txtDataLiquidacaoBaixa.setCurrentDate(grupo.getDataLiquidacao());
        } else {
            tblTitulos.addRows(new ArrayList(), Boolean.FALSE);
        }
    }

    /**
     * After the base clear, it puts back the defaults the base does not know about: today's
     * creation date, the logged company's name and empty bank and type combos. It also drops
     * dataAtualizacao and the group so the next save cannot reuse them.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        grupoDeBaixa = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        cmbBancos.clear();
        cmbTipoCnab.clear();
    }

    /**
     * With a group that has payment forms, the retorno service saves with or without accounting
     * integration. Without forms, the base save runs. In both paths the managerial entry history
     * of the saved group is then rewritten.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) currentObject;

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("retornoCnabCobranca", retornoCnabCobranca);
        request.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        request.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        // The selected conta valor is passed separately because the record has no field for it.
        request.setAttribute("contaValor", cmbContaValores.getSelectedItem());
        request.setAttribute("valorTolerancia", StaticObjects.getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro());
        try {
            if ((retornoCnabCobranca.getGrupoBaixa() != null) && (!retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas().isEmpty())) {
                // Integration is chosen only when an accounting company exists, the group belongs
                // to that same company and its lancBaixaTitulos flag is 0. A null flag, another
                // company or any other value picks salvarRetornoSemIntegracao.
                if ((StaticObjects.getEmpresaContabil() != null) && (retornoCnabCobranca.getGrupoBaixa().getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) && (StaticObjects.getEmpresaContabil().getLancBaixaTitulos() != null) && (StaticObjects.getEmpresaContabil().getLancBaixaTitulos() == 0)) {
                    currentObject = ServiceFactory.getServiceRetornoCnab().execute(request, "salvarRetornoComIntegracao");
                } else {
                    currentObject = ServiceFactory.getServiceRetornoCnab().execute(request, "salvarRetornoSemIntegracao");
                }
                // The service returns the persisted object, so the local reference is refreshed
                // before its group is read for the history update.
                retornoCnabCobranca = (RetornoCnabCobranca) currentObject;
                if (retornoCnabCobranca.getGrupoBaixa() != null) {
                    updateTituloSetLancGerencial(retornoCnabCobranca.getGrupoBaixa());
                }
            } else {
                // Retornos without payment forms carry only logs and lists, so the framework's
                // ordinary save is enough.
                super.confirmAction();
                retornoCnabCobranca = (RetornoCnabCobranca) currentObject;
                if (retornoCnabCobranca.getGrupoBaixa() != null) {
                    updateTituloSetLancGerencial(retornoCnabCobranca.getGrupoBaixa());
                }
            }
        } catch (Exception ex) {
            // A BAIXA_EXCEDE_VALOR_TITULO failure is rethrown to the caller with a longer message.
            // Every other failure is logged and rethrown to the caller.
            if (ex instanceof ExceptionService && ExceptionUtilities.findMessage(ex, "BAIXA_EXCEDE_VALOR_TITULO")) {
                // The detailed message built here is thrown inside this try, so the catch just
                // below takes it, logs it and throws a new ExceptionService prefixed with "Erro ao
                // salvar.".
                try {
                    String msg = BaixaTituloUtillities.getBaixaExedeValorTitulo((ExceptionService) ex);
                    throw new ExceptionService("Valor da Baixa excede o valor do Título: " + msg + "\n" + "Este arquivo provavelmente já foi importado anteriormente ou o Título baixado manualmente.");
                } catch (ExceptionService ex1) {
                    logger.error(ex1.getClass(), ex1);
                    throw new ExceptionService("Erro ao salvar." + ex1.getMessage());
                }
            }
            // Every failure leaves as an ExceptionService whose message starts with "Erro ao
            // Salvar Grupo de Baixa." followed by the original text.
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao Salvar Grupo de Baixa." + ex.getMessage());
        }
    }

    /**
     * For each managerial liquidation entry of each settled row it builds a history of the form
     * "Baixa:<group id>  Titulo/Parcela: <title id>/<installment>. Pessoa: <name>". A non-blank
     * title observation is appended as " OBS: ...". It calls the title service once per entry, and
     * any failure becomes one generic ExceptionService.
     */
    private void updateTituloSetLancGerencial(GrupoDeBaixa vo) throws ExceptionService {
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                for (LancamentoCtbGerencial l : b.getLancCTbGerencialLiquidacao()) {
                    try {
                        String historico = "Baixa:" + b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador() + "  Titulo/Parcela: " + b.getTitulo().getIdentificador() + "/" + b.getTitulo().getNumParcTituloEstnota() + ". Pessoa: " + b.getTitulo().getPessoa().getNome();
                        if (b.getTitulo().getObservacao() != null && b.getTitulo().getObservacao().trim().length() > 0) {
                            historico += " OBS: " + b.getTitulo().getObservacao();
                        }
                        // The history is cut to its first 500 characters. A 620-character text,
                        // for example, keeps characters 0 to 499.
                        if (historico.length() > 500) {
                            historico = historico.substring(0, 500);
                        }
                        CoreRequestContext c = new CoreRequestContext();
                        // The entry id is sent as an Integer taken with intValue.
                        c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                        c.setAttribute("historico", historico);
                        ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
                    } catch (ExceptionService ex) {
                        throw new ExceptionService("Erro ao atualizar os Lançamentos do Título");
                    }
                }
            }
        }
    }

    /**
     * Saved retornos can only be viewed or deleted, so edit always throws
     * UnsupportedOperationException.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new UnsupportedOperationException("Não é possivel editar um Arquivo de retorno.");
    }

    /**
     * Refuses when an accounting block covers the group's settlement date. Otherwise it asks the
     * retorno service to delete the antecipated titles linked to this retorno, which is the only
     * deletion request this method issues.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) currentObject;
        if (ToolMethods.isNotNull(retornoCnabCobranca.getGrupoBaixa())) {
            if (existeBloqueioBaixaTitulo(retornoCnabCobranca.getGrupoBaixa())) {
                throw new ExceptionService("Não é possivel salvar esta Baixa, pois existe um Bloqueio de Baixas com esta data.");
            }
        }
        if (retornoCnabCobranca != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("retornoCnabCobranca", retornoCnabCobranca);
            ServiceFactory.getServiceRetornoCnab().execute(request, "deletaTituloAntecipadoVinculadoRetorno");
        } else {
            DialogsHelper.showError("Primeiro selecione um Retorno CNAB!");
        }
    }

    /**
     * Runs after the panel is shown and throws FrameDependenceException when the screen cannot
     * work. That happens when the bank lookup fails or finds no bank with CNAB enabled, or when
     * the CNAB-type lookup fails or finds none. The bank combo is cleared before the error so no
     * stale bank stays selectable.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List lista = null;
        try {
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getInstituicaoValoresDAO(), "liberarCnab", (short) 1, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Bancos com CNAB ativo");
        }
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbBancos.setModel(model);
        } else {
            cmbBancos.clear();
            throw new FrameDependenceException("Não existem Bancos com CNAB ativo, entre em contato com o suporte técnico");
        }
        List<TipoCnab> tiposCnab = new ArrayList<>();
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoCnab().getVOClass());
            // Type identifier 3 is left out of the combo. findArquivoRetorno handles only
            // identifiers 1 and 2.
            b.and().notEqual("identificador", 3l);
            tiposCnab = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos CNAB!");
        }
        if ((tiposCnab != null) && (!tiposCnab.isEmpty())) {
            cmbTipoCnab.setModel(new DefaultComboBoxModel(tiposCnab.toArray()));
        } else {
            throw new FrameDependenceException("Nenhum Tipos CNAB foi encontrado!");
        }
    }

    /**
     * Mirrors initTable for the not-settled list. Selection shows that title's logs and info row
     * and clears the settled table's selection, and right-click opens its own "Ir para Título"
     * item.
     */
    private void initTableTituloNaoBaixados() {
        tblTitulosNaoBaixados.setModel(new TitulosNaoBaixadosTableModel(null));
        tblTitulosNaoBaixados.setColumnModel(new TitulosNaoBaixadosColumnModel());
        tblTitulosNaoBaixados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                showLogsTitulosNaoBaixadosCnab();
                showInformacoesComplementaresRetornoTitNaoBaixados();
                tblTitulos.clearSelection();
            }
        });
        tblTitulosNaoBaixados.setDontController();
        tblTitulosNaoBaixados.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTituloNaoBaixado(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTituloNaoBaixado(e);
                }
            }
        });
    }

    /**
     * Read-only; its rows are replaced whenever a title is selected in either titles table.
     */
    private void initTableLogsTitulosCnab() {
        tblLogsTitulos.setModel(new LogsRetornoCnabRecebimentoTableModel(null));
        tblLogsTitulos.setColumnModel(new LogsRetornoCnabRecebimentoColumnModel());
        tblLogsTitulos.setReadOnly();
    }

    /**
     * Shows the CNAB log entries of the selected not-settled title. With no selection, the log
     * table is emptied.
     */
    private void showLogsTitulosNaoBaixadosCnab() {
        RetornoCnabCobrancaTitulosNaoBaixados ret = (RetornoCnabCobrancaTitulosNaoBaixados) tblTitulosNaoBaixados.getSelectedObject();
        if (ret != null) {
            tblLogsTitulos.addRows(ret.getTitulo().getLogTituloCnab(), Boolean.FALSE);
        } else {
            tblLogsTitulos.clear();
        }
    }

    /**
     * The settled-table version: it reads the logs through BaixaTitulo.getTitulo and empties the
     * table when nothing is selected.
     */
    private void showLogsTitulosBaixadosCnab() {
        BaixaTitulo baixa = (BaixaTitulo) tblTitulos.getSelectedObject();
        if (baixa != null) {
            tblLogsTitulos.addRows(baixa.getTitulo().getLogTituloCnab(), Boolean.FALSE);
        } else {
            tblLogsTitulos.clear();
        }
    }

    /**
     * Checks bank, then CNAB type, then settlement date, moving focus to the first missing one. It
     * returns true only when all three are set.
     */
    private boolean firstValidation() {
        if (cmbBancos.getSelectedItem() == null) {
            DialogsHelper.showInfo("Antes de importar o arquivo é necessário informar o Banco utilizado pela empresa.");
            cmbBancos.requestFocus();
            return false;
        }
        if (cmbTipoCnab.getSelectedItem() == null) {
            DialogsHelper.showInfo("Antes de importar o arquivo é necessário informar o Tipo de Cnab (Recebimento/Pagamento).");
            cmbTipoCnab.requestFocus();
            return false;
        }
        if (txtDataLiquidacaoBaixa.getCurrentDate() == null) {
            DialogsHelper.showInfo("Antes de importar o arquivo é necessário informar a Data de Liquidação da Baixa que será gerada.");
            txtDataLiquidacaoBaixa.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The settlement date defaults to today. The id, file name and total fields are read-only
     * because code fills them. The ACCESS client property of -10 is set on btnGoToBaixa.
     */
    private void initFields() {
        txtDataLiquidacaoBaixa.setCurrentDate(new Date());
        txtIdBaixaGerada.setReadOnly();
        btnGoToBaixa.putClientProperty("ACCESS", -10);
        txtNomeArquivo.setReadOnly();
        txtValorTotal.setReadOnly();
    }

    /**
     * Works only in state 0 and only when the loaded record has a group with at least one payment
     * form. It then opens BaixaTituloFrame on that group in state 0. Other states, a missing
     * record or a formless group each show a message instead.
     */
    private void goToBaixa(int currentState) {
        if (currentState == 0) {
            if ((currentObject != null) && (((RetornoCnabCobranca) currentObject).getGrupoBaixa() != null) && (!((RetornoCnabCobranca) currentObject).getGrupoBaixa().getGrupoDeBaixaFormas().isEmpty())) {
                GrupoDeBaixa grupoBaixa = ((RetornoCnabCobranca) currentObject).getGrupoBaixa();
                MenuDispatcher.gotToResource(new LinkClass(BaixaTituloFrame.class).setCurrentObject(grupoBaixa).setState(0));
            } else {
                DialogsHelper.showInfo("Não existe registro carregado na tela ou Este retorno não possui baixa!");
            }
        } else {
            DialogsHelper.showInfo("Não é possível acionar este botão com a tela em modo de edição");
        }
    }

    /**
     * Only the go-to button is wired here; the other widgets get their listeners in
     * initComponents.
     */
    private void addEvents() {
        btnGoToBaixa.addActionListener(this);
    }

    /**
     * Identifier 1 goes to the receivables import (service gerarRetornoCobranca) and 2 to the
     * payables import (gerarRetornoPagamento). Any other identifier only shows "Tipo Cnab não
     * suportado".
     */
    private void findArquivoRetorno(TipoCnab tipoCnab) {
        if (tipoCnab.getIdentificador().equals(1l)) {
            findArquivoRetornoRecebimento();
        } else if (tipoCnab.getIdentificador().equals(2l)) {
            findArquivoRetornoPagamento();
        } else {
            DialogsHelper.showInfo("Tipo Cnab não suportado");
        }
    }

    /**
     * The file is chosen on the calling thread. The service call and all table filling then run
     * inside ExecuteWithWait. Any ExceptionService in that block is logged and shown, and the
     * screen keeps whatever was filled before the failure.
     */
    private void findArquivoRetornoRecebimento() {
        final File f = findArquivoRetorno();
        if (f != null) {
            ExecuteWithWait e = new ExecuteWithWait() {
                @Override
                public void execute() {
                    try {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("file", f);
                        r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
                        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                        r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
                        r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
                        r.setAttribute("agruparBaixas", StaticObjects.getOpcaoFinanceira().getAgruparBaixaCnab());
                        r.setAttribute("instValor", cmbBancos.getSelectedItem());
                        r.setAttribute("dataBaixa", txtDataLiquidacaoBaixa.getCurrentDate());
                        r.setAttribute("gerarTituloAntecipado", chkCriarTituloAntecipado.isSelectedFlag());
                        // The antecipated-title ledger plan is required up front. The thrown
                        // exception is caught below and shown, so the service is never called
                        // without it.
                        if (StaticObjects.getEmpresaFinanceiro().getPlanoGerencialTituloAntecipado() == null) {
                            throw new ExceptionService("Informa o Plano Gerencial Título Antecipado na Empresa Financeiro!");
                        }

                        // The service answers with a map keyed by LIST_RETORNOS, GRUPO_BAIXA,
                        // NAO_MENTOR, OBSERVACOES, DATA_REFERENCIA_RETORNO, CONTAS_VALORES,
                        // NAO_BAIXAR, ANTECIPADO_NAO_BAIXADO and INF_COMPLEMENTARES. Absent keys
                        // come back null and are skipped below.
                        HashMap map = (HashMap) CoreServiceFactory.getServiceCnab().execute(r, "gerarRetornoCobranca");

                        List<RetornoRecebimentoCnab> listRetorno = (List<RetornoRecebimentoCnab>) map.get("LIST_RETORNOS");
                        // Logs are copied into the title objects before they reach the tables, so
                        // the log panel and the green rejection colour can read them.
                        UtilityRecebimentoCnab.setLogsIntoTituloCobranca(listRetorno);

                        GrupoDeBaixa grupo = (GrupoDeBaixa) map.get("GRUPO_BAIXA");
                        List naoMentor = (List) map.get("NAO_MENTOR");
                        List<RetornoCnabCobrancaObservacao> observacoes = (List<RetornoCnabCobrancaObservacao>) map.get("OBSERVACOES");
                        Date dataReferenciaRetorno = (Date) map.get("DATA_REFERENCIA_RETORNO");
                        // The duplicate check runs after the service has parsed the file, because
                        // it compares years with the file's reference date. Declining returns
                        // before any table or field below is touched.
                        Boolean b = validarExisteArquivoCnab(f, dataReferenciaRetorno);
                        if (!b) {
                            return;
                        }
                        // A file without a reference date falls back to today's date.
                        if (ToolMethods.isNotNull(dataReferenciaRetorno)) {
                            txtDataReferenciaRetorno.setCurrentDate(dataReferenciaRetorno);
                        } else {
                            txtDataReferenciaRetorno.setCurrentDate(new Date());
                        }
                        // The first conta valor returned is preselected and is sent on save as
                        // contaValor.
                        List contasValores = (List) map.get("CONTAS_VALORES");
                        if ((contasValores != null) && (!contasValores.isEmpty())) {
                            cmbContaValores.setModel(new DefaultComboBoxModel(contasValores.toArray()));
                            cmbContaValores.setSelectedItem(contasValores.get(0));
                        }
                        // Titles reported under NAO_MENTOR arrive as plain strings and are listed
                        // one per line in a single dialog.
                        if ((naoMentor != null) && (!naoMentor.isEmpty())) {
                            StringBuilder titulosNaoMentor = new StringBuilder();
                            titulosNaoMentor.append("Abaixo, titulos que não foram gerados pelo Sistema Mentor \n\n");
                            for (Object o : naoMentor) {
                                String titulo = (String) o;
                                titulosNaoMentor.append(titulo + "\n");
                            }
                            DialogsHelper.showBigInfo(titulosNaoMentor.toString());
                        }
                        if (observacoes != null) {
                            tblObservacoes.addRows(observacoes, false);
                        }
                        // Like grupoDeBaixaScreen, only the first payment form's rows are listed
                        // and totalled, and the whole group is kept for saving.
                        if (grupo != null) {
                            grupoDeBaixa = grupo;
                            tblTitulos.addRows(grupoDeBaixa.getGrupoDeBaixaFormas().get(0).getBaixaTitulo(), Boolean.FALSE);
                            calcularValorTotalBaixas(grupoDeBaixa.getGrupoDeBaixaFormas().get(0).getBaixaTitulo());
                        }
                        // NAO_BAIXAR holds Titulo objects, which
                        // castTituloRetornoTitulosNaoBaixados wraps into rows for the not-settled
                        // table.
                        List naoBaixar = (List) map.get("NAO_BAIXAR");
                        if ((naoBaixar != null) && (!naoBaixar.isEmpty())) {
                            tblTitulosNaoBaixados.addRows(castTituloRetornoTitulosNaoBaixados(naoBaixar), Boolean.FALSE);
                        }
                        List antecipadosNaoCriados = (List) map.get("ANTECIPADO_NAO_BAIXADO");
                        if ((antecipadosNaoCriados != null) && (!antecipadosNaoCriados.isEmpty())) {
                            tblTitulosAntecipadosNaoGerados.addRows(antecipadosNaoCriados, Boolean.FALSE);
                        }
                        List<ItemRetornoCnab> itensRetorno = (List<ItemRetornoCnab>) map.get("INF_COMPLEMENTARES");
                        if ((itensRetorno != null) && (!itensRetorno.isEmpty())) {
                            tblInformacoesComplementaresRetorno.addRows(itensRetorno, false);
                        }
                        // Bank, type, settlement date and checkbox are locked after an import so
                        // the saved record matches the inputs used. newAction unlocks them.
                        enableTipoCnabAndBanco(Boolean.FALSE);
                        // Warns about settled titles that have no CNAB configuration.
                        validarExisteConfiguracaoCnabTitulo();
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            };
            // Runs the import under a wait dialog with the "Importando Arquivo CNAB" text.
            ThreadExecuteWithWait.execute(e, "Importando Arquivo CNAB...!");
        }
    }

    /**
     * Looks up saved retornos with the same file name and asks the user about each that matches on
     * year. Returning true means go on, including when the search found nothing or failed.
     * Returning false means at least one prompt was answered with anything other than option 0.
     */
    private Boolean validarExisteArquivoCnab(File f, Date dataReferenciaRetorno) {
        List<RetornoCnabCobranca> retorno = isValidNameFile(f);
        if (ToolMethods.isWithData(retorno)) {
            for (RetornoCnabCobranca r : retorno) {
                // Because && binds tighter than ||, a record matches when its reference date falls
                // in the same year as the new file's, or when its group's settlement date does.
                // For example, a saved file whose reference date is a year earlier but whose group
                // settled this year still matches.
                if (ToolMethods.isNotNull(r.getDataReferenciaRetorno()) && isEquals(ToolDate.getYearFromDate(r.getDataReferenciaRetorno()), ToolDate.getYearFromDate(dataReferenciaRetorno))
                        || ToolMethods.isNotNull(r.getGrupoBaixa()) && isEquals(ToolDate.getYearFromDate(r.getGrupoBaixa().getDataLiquidacao()), ToolDate.getYearFromDate(dataReferenciaRetorno))) {
                    DialogsHelper.showInfo("Já existe um Retorno salvo com o mesmo arquivo!");
                    Integer op = DialogsHelper.showQuestion("Já existe um Retorno salvo com o mesmo arquivo!\n"
                            + "Id. Retorno CNAB: " + r.getIdentificador() + ". Deseja continuar?");
                    if (!op.equals(0)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Collects every settled row whose title has a positive id and no CNAB configuration and
     * reports them in one dialog. Rows with a null title or an id of zero or null are ignored.
     */
    private void validarExisteConfiguracaoCnabTitulo() {
        StringBuilder s = new StringBuilder();
        for (BaixaTitulo b : (List<BaixaTitulo>) tblTitulos.getObjects()) {
            if (b.getTitulo() != null
                    && b.getTitulo().getIdentificador() != null
                    && b.getTitulo().getIdentificador() > 0L
                    && isEquals(b.getTitulo().getConfiguracaoCnab(), null)) {
                s.append("Título " + b.getTitulo().getIdentificador() + " sem vinculação com Configuração CNAB.\n");
            }
        }
        if (s.toString().length() > 0) {
            DialogsHelper.showBigInfo("Títulos que não encontraram Configuração Cnab e são passíveis de erro:\n\n" + s.toString());
        }
    }

    /**
     * Follows the receivables import but with a smaller request, which adds valorTolerancia and
     * leaves out the antecipated-title inputs. It reads no observations, reference date or
     * antecipated list, runs no duplicate-file or configuration check and does not update
     * txtValorTotal.
     */
    private void findArquivoRetornoPagamento() {
        final File f = findArquivoRetorno();
        if (f != null) {
            ExecuteWithWait e = new ExecuteWithWait() {
                @Override
                public void execute() {
                    try {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("file", f);
                        r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
                        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
                        r.setAttribute("agruparBaixas", StaticObjects.getOpcaoFinanceira().getAgruparBaixaCnab());
                        r.setAttribute("instValor", cmbBancos.getSelectedItem());
                        r.setAttribute("dataBaixa", txtDataLiquidacaoBaixa.getCurrentDate());
                        r.setAttribute("valorTolerancia", StaticObjects.getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro());
                        HashMap map = (HashMap) CoreServiceFactory.getServiceCnab().execute(r, "gerarRetornoPagamento");
                        GrupoDeBaixa grupo = (GrupoDeBaixa) map.get("GRUPO_BAIXA");
                        List naoMentor = (List) map.get("NAO_MENTOR");
                        List contasValores = (List) map.get("CONTAS_VALORES");
                        List<RetornoPagamentoCnab> listRetorno = (List<RetornoPagamentoCnab>) map.get("LIST_RETORNOS");
                        // Pagamento logs are copied into the titles before display, as in the
                        // receivables path.
                        UtilityPagamentoCnab.setLogsIntoTituloPagamento(listRetorno);
                        if ((contasValores != null) && (!contasValores.isEmpty())) {
                            cmbContaValores.setModel(new DefaultComboBoxModel(contasValores.toArray()));
                            cmbContaValores.setSelectedItem(contasValores.get(0));
                        }
                        if ((naoMentor != null) && (!naoMentor.isEmpty())) {
                            StringBuilder titulosNaoMentor = new StringBuilder();
                            titulosNaoMentor.append("Abaixo, titulos que não foram gerados pelo Sistema Mentor \n\n");
                            for (Object o : naoMentor) {
                                String titulo = (String) o;
                                titulosNaoMentor.append(titulo).append("\n");
                            }
                            DialogsHelper.showBigInfo(titulosNaoMentor.toString());
                        }
                        if (grupo != null) {
                            grupoDeBaixa = grupo;
                            // Only the first payment form's rows are shown, and the total field is
                            // left unchanged on this path.
                            tblTitulos.addRows(grupoDeBaixa.getGrupoDeBaixaFormas().get(0).getBaixaTitulo(), Boolean.FALSE);
                        }
                        List naoBaixar = (List) map.get("NAO_BAIXAR");
                        if ((naoBaixar != null) && (!naoBaixar.isEmpty())) {
                            tblTitulosNaoBaixados.addRows(castTituloRetornoTitulosNaoBaixados(naoBaixar), Boolean.FALSE);
                        }
                        List<ItemRetornoCnab> itensRetorno = (List<ItemRetornoCnab>) map.get("INF_COMPLEMENTARES");
                        if ((itensRetorno != null) && (!itensRetorno.isEmpty())) {
                            tblInformacoesComplementaresRetorno.addRows(itensRetorno, false);
                        }
                        enableTipoCnabAndBanco(Boolean.FALSE);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            };
            ThreadExecuteWithWait.execute(e, "Importando Arquivo CNAB...!");
        }
    }

    /**
     * Colours settled rows that are not selected, so a selected row keeps its highlight. Protest
     * or cartório state wins (red). Otherwise an antecipated title is yellow, then a rejected one
     * green, then magenta when the day threshold is above zero. For example, a threshold of 5 and
     * a day difference of 7 between the settlement date and the due date gives 7 >= 5, so the row
     * is magenta.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model index so the right object is coloured even
                // when the table is sorted.
                int aux = convertRowIndexToModel(row);
                BaixaTitulo m = (BaixaTitulo) getObject(aux);
                if (m != null && !isLineSelected(row)) {
                    if (m.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.PROTESTADA.getEnumId())
                            || m.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.CARTORIO.getEnumId())) {
                        comp.setBackground(Color.RED);
                    } else {
                        if (m.getTitulo().getAntecipado().equals((short) 1)) {
                            comp.setBackground(Color.YELLOW);
                        } else if (motivoOcorrenciaRejeicao(m.getTitulo())) {
                            comp.setBackground(Color.GREEN);
                        } else if ((txtNrDiasAntecipacao.getInteger() != null) && (txtNrDiasAntecipacao.getInteger() > 0)) {
                            // The settlement date and threshold are read live from the form, so
                            // changing either and repainting recolours every row.
                            Integer diff = ToolDate.diferenceDayBetweenDates(txtDataLiquidacaoBaixa.getCurrentDate(), m.getTitulo().getDataVencimento());
                            if (diff >= txtNrDiasAntecipacao.getInteger()) {
                                comp.setBackground(Color.MAGENTA);
                            }
                        }
                    }
                }
                return comp;
            }

            // Compares the view row with each selected view row, so a selected row is never
            // painted over.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblTitulos.getSelectedRows().length; i++) {
                    if (tblTitulos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Unlike the settled table, these checks are not chained with else, so a later match
     * overwrites an earlier colour: green beats yellow, which beats red. A protested title that
     * was also rejected ends up green. There is no magenta rule here.
     */
    private ContatoTable createTableNaoBaixados() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                RetornoCnabCobrancaTitulosNaoBaixados m = (RetornoCnabCobrancaTitulosNaoBaixados) getObject(aux);
                if (m != null && !isLineSelected(row)) {
                    if (m.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.PROTESTADA.getEnumId())
                            || m.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.CARTORIO.getEnumId())) {
                        comp.setBackground(Color.RED);
                    }
                    if (m.getTitulo().getAntecipado().equals((short) 1)) {
                        comp.setBackground(Color.YELLOW);
                    }
                    if (motivoOcorrenciaRejeicao(m.getTitulo())) {
                        comp.setBackground(Color.GREEN);
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblTitulosNaoBaixados.getSelectedRows().length; i++) {
                    if (tblTitulosNaoBaixados.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Points each observation row at the record being saved, then returns the table's list itself
     * as the record's collection.
     */
    private List<RetornoCnabCobrancaObservacao> getObservacoes(RetornoCnabCobranca vo) {
        for (Object o : tblObservacoes.getObjects()) {
            RetornoCnabCobrancaObservacao r = (RetornoCnabCobrancaObservacao) o;
            r.setRetornoCnabCobranca(vo);
        }
        return tblObservacoes.getObjects();
    }

    /**
     * Observations are not tied to a title, so selecting one just empties the log panel.
     */
    private void initTableObservacoes() {
        tblObservacoes.setModel(new RemessaCnabCobrancaObservacaoTableModel(null));
        tblObservacoes.setColumnModel(new RemessaCnabCobrancaObservacaoColumnModel());
        tblObservacoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                tblLogsTitulos.clear();
            }
        });
        // The observations table is kept out of the framework controller.
        tblObservacoes.setDontController();
    }

    /**
     * Sums getTotalOperacao over the given rows into the total field. For example, 100.00 + 250.50
     * gives 350.50, and an empty list gives 0.
     */
    private void calcularValorTotalBaixas(List<BaixaTitulo> baixaTitulo) {
        Double valor = 0d;
        for (BaixaTitulo b : baixaTitulo) {
            valor = valor + b.getTotalOperacao();
        }
        txtValorTotal.setDouble(valor);
    }

    /**
     * Searches saved retornos whose nomeArquivo equals the chosen file's bare name, without its
     * path. On a search error it shows a message and returns null, which the caller treats as no
     * duplicates.
     */
    private List<RetornoCnabCobranca> isValidNameFile(File f) {
        String nameFile = f.getName();
        List<RetornoCnabCobranca> retorno = null;
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().getVOClass());
            b.and().equal("nomeArquivo", nameFile);
            retorno = (List<RetornoCnabCobranca>) Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Retorno pelo Nome do Arquivo!");
        }
        return retorno;
    }

    /**
     * Wraps each Titulo in a new not-settled row with no parent yet. getTitulosNaoBaixados adds
     * the parent link at save time.
     */
    private List castTituloRetornoTitulosNaoBaixados(List naoBaixar) {
        List<RetornoCnabCobrancaTitulosNaoBaixados> list = new ArrayList<>();
        for (Object ob : naoBaixar) {
            Titulo t = (Titulo) ob;
            RetornoCnabCobrancaTitulosNaoBaixados ret = new RetornoCnabCobrancaTitulosNaoBaixados();
            ret.setTitulo(t);
            list.add(ret);
        }
        return list;
    }

    /**
     * Links each not-settled row to the record being saved and returns the table's list as that
     * collection.
     */
    private List<RetornoCnabCobrancaTitulosNaoBaixados> getTitulosNaoBaixados(RetornoCnabCobranca vo) {
        if ((tblTitulosNaoBaixados.getObjects() != null) && (!tblTitulosNaoBaixados.getObjects().isEmpty())) {
            for (Object o : tblTitulosNaoBaixados.getObjects()) {
                RetornoCnabCobrancaTitulosNaoBaixados ret = (RetornoCnabCobrancaTitulosNaoBaixados) o;
                ret.setRetornoCnabCobranca(vo);
            }
        }
        return tblTitulosNaoBaixados.getObjects();
    }

    /**
     * A cancelled chooser shows "Nenhum arquivo informado" and returns null, so neither import
     * runs. The file name is shown as soon as a file is picked, before the service reads it. A
     * HeadlessException is logged and shown, and null is returned.
     */
    private File findArquivoRetorno() {
        File f = null;
        try {
            f = ContatoFileChooserUtilities.getFileToLoad();
            if (f == null) {
                DialogsHelper.showInfo("Nenhum arquivo informado");
                return null;
            } else {
                txtNomeArquivo.setText(f.getName());
            }
        } catch (HeadlessException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return f;
    }

    /**
     * After the base reset it unlocks the import inputs, ticks the antecipated-title checkbox,
     * empties the conta valor combo and reloads the day threshold. The checkbox follows the CNAB
     * type again only when cmbTipoCnab next fires an item change.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        enableTipoCnabAndBanco(true);
        chkCriarTituloAntecipado.setSelected(true);
        cmbContaValores.clearData();
        getNumeroDiasAntecipacao();
    }

    /**
     * Only type identifier 1 allows the checkbox. Any other type, or no type, unticks it and
     * disables it so the flag cannot reach a pagamento import.
     */
    private void enableCriarTituloAntecipado() {
        TipoCnab tipoCnab = (TipoCnab) cmbTipoCnab.getSelectedItem();
        if (tipoCnab != null && tipoCnab.getIdentificador().equals(1l)) {
            chkCriarTituloAntecipado.setEnabled(Boolean.TRUE);
        } else {
            chkCriarTituloAntecipado.setSelected(Boolean.FALSE);
            chkCriarTituloAntecipado.setEnabled(Boolean.FALSE);
        }
    }

    /**
     * Locks or unlocks together the inputs an import depends on.
     */
    private void enableTipoCnabAndBanco(Boolean flag) {
        cmbBancos.setEnabled(flag);
        cmbTipoCnab.setEnabled(flag);
        txtDataLiquidacaoBaixa.setEnabled(flag);
        chkCriarTituloAntecipado.setEnabled(flag);
    }

    /**
     * Holds antecipated titles that were not generated. Selecting one empties the log panel
     * because no title logs are shown for these rows.
     */
    private void initTableTitulosAntecipadosNaoGerados() {
        tblTitulosAntecipadosNaoGerados.setModel(new RetornoCnabTitulosAntecipadosNaoGeradosTableModel(null));
        tblTitulosAntecipadosNaoGerados.setColumnModel(new RetornoCnabTitulosAntecipadosNaoGeradosColumnModel());
        tblTitulosAntecipadosNaoGerados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                tblLogsTitulos.clear();
            }
        });
        tblTitulosAntecipadosNaoGerados.setDontController();
    }

    /**
     * Links each antecipated-not-generated row to the record being saved and returns the table's
     * list.
     */
    private List<RetornoCnabCobrancaTitulosAntNaoGerado> getTitulosAntecipadosNaoGerado(RetornoCnabCobranca vo) {
        if ((tblTitulosAntecipadosNaoGerados.getObjects() != null) && (!tblTitulosAntecipadosNaoGerados.getObjects().isEmpty())) {
            for (Object o : tblTitulosAntecipadosNaoGerados.getObjects()) {
                RetornoCnabCobrancaTitulosAntNaoGerado ret = (RetornoCnabCobrancaTitulosAntNaoGerado) o;
                ret.setRetornoCnabCobranca(vo);
            }
        }
        return tblTitulosAntecipadosNaoGerados.getObjects();
    }

    /**
     * Works only in state 0. The user picks a title through the finder, and every saved retorno
     * whose group settled that title becomes the navigation list, with the first one shown. With
     * no match the list is emptied, the screen cleared and an error shown.
     */
    private void findRetornoCnabPorTitulo() {
        if (getCurrentState() == 0) {
            Titulo titulo = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            List<RetornoCnabCobranca> retorno = new ArrayList<>();
            if (titulo != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().getVOClass());
                    // Follows retorno, group, payment forms, settlement rows and title down to the
                    // title's identifier.
                    bc.and().equal("grupoBaixa.grupoDeBaixaFormas.baixaTitulo.titulo.identificador", titulo.getIdentificador());
                    retorno = (List<RetornoCnabCobranca>) Service.executeSearch(bc);
                    if (retorno != null && !retorno.isEmpty()) {
                        setList(retorno);
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Título não possue nenhum Retorno CNAB!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Retornos!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Título para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Offers one menu option with id 0, which processOption routes to the search by title.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Titulo").setIdOption(0));
        return aux;
    }

    /**
     * Only option id 0 is handled; any other id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findRetornoCnabPorTitulo();
        }
    }

    /**
     * True when any non-null log entry of the title has rejeitado equal to 1. A null or empty log
     * list gives false. This drives the green row colour.
     */
    private boolean motivoOcorrenciaRejeicao(Titulo titulo) {
        if (titulo.getLogTituloCnab() != null && !titulo.getLogTituloCnab().isEmpty()) {
            for (LogTituloCnab l : titulo.getLogTituloCnab()) {
                if (l != null && l.getRejeitado() != null && l.getRejeitado() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private JPopupMenu getPopupMenuTituloBaixado(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            // Uses the shared item from getMenuIrParaTituloBaixado, so its action listener is
            // attached only once.
            menu.add(getMenuIrParaTituloBaixado());
            // Opens the popup at the click point of the table that raised the event.
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    private ContatoMenuItem getMenuIrParaTituloBaixado() {
        // The menu item is built once and reused by the baixados table.
        if (menuIrTitulo == null) {
            menuIrTitulo = new ContatoMenuItem();
            menuIrTitulo.setText("Ir para Título");
            menuIrTitulo.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    irParaTituloBaixado();
                }
            });
        }
        return menuIrTitulo;
    }

    /**
     * Gathers the titles of all selected settled rows and opens TituloFrame on that list in state
     * 0. With no selection nothing happens.
     */
    private void irParaTituloBaixado() {
        List<Titulo> aux = new ArrayList<>();
        for (Object o : tblTitulos.getSelectedObjects()) {
            BaixaTitulo bt = (BaixaTitulo) o;
            aux.add(bt.getTitulo());
        }

        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(aux).setState(0));
        }
    }

    private JPopupMenu getPopupMenuTituloNaoBaixado(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            // Uses the separate item for the not-settled table, so its action reads that table's
            // selection.
            menu.add(getMenuIrParaTituloNaoBaixado());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    private ContatoMenuItem getMenuIrParaTituloNaoBaixado() {
        // This table has its own menu item, separate from the baixados table.
        if (menuIrTituloNaoBaixado == null) {
            menuIrTituloNaoBaixado = new ContatoMenuItem();
            menuIrTituloNaoBaixado.setText("Ir para Título");
            menuIrTituloNaoBaixado.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    irParaTituloNaoBaixado();
                }
            });
        }
        return menuIrTituloNaoBaixado;
    }

    /**
     * Same as irParaTituloBaixado but reads titles from the selected not-settled rows.
     */
    private void irParaTituloNaoBaixado() {
        List<Titulo> aux = new ArrayList<>();
        for (Object o : tblTitulosNaoBaixados.getSelectedObjects()) {
            RetornoCnabCobrancaTitulosNaoBaixados r = (RetornoCnabCobrancaTitulosNaoBaixados) o;
            aux.add(r.getTitulo());
        }
        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(aux).setState(0));
        }
    }

    /**
     * Finds the first complementary-info row whose title equals the selected settled row's title
     * and selects it. Each non-matching row visited before it clears the info selection. If none
     * matches, row stays -1 and setSelectRows(-1, -1) is called. With no selection the log panel
     * is emptied instead.
     */
    private void showInformacoesComplementaresRetorno() {
        BaixaTitulo sel = (BaixaTitulo) tblTitulos.getSelectedObject();
        if (sel != null) {
            if (tblInformacoesComplementaresRetorno.getObjects() != null && !tblInformacoesComplementaresRetorno.getObjects().isEmpty()) {
                int row = -1;
                for (Object o : tblInformacoesComplementaresRetorno.getObjects()) {
                    ItemRetornoCnab i = (ItemRetornoCnab) o;
                    if (i.getTitulo().equals(sel.getTitulo())) {
                        // indexOf returns the first element equal to o, which is the row just
                        // matched, since the loop breaks at the first match.
                        row = tblInformacoesComplementaresRetorno.getObjects().indexOf(o);
                        break;
                    } else {
                        tblInformacoesComplementaresRetorno.clearSelection();
                    }
                }
                tblInformacoesComplementaresRetorno.setSelectRows(row, row);
            }
        } else {
            tblLogsTitulos.clear();
        }
    }

    /**
     * The not-settled twin of showInformacoesComplementaresRetorno, matching by the row's title in
     * the same way.
     */
    private void showInformacoesComplementaresRetornoTitNaoBaixados() {
        RetornoCnabCobrancaTitulosNaoBaixados sel = (RetornoCnabCobrancaTitulosNaoBaixados) tblTitulosNaoBaixados.getSelectedObject();
        if (sel != null) {
            if (tblInformacoesComplementaresRetorno.getObjects() != null && !tblInformacoesComplementaresRetorno.getObjects().isEmpty()) {
                int row = -1;
                for (Object o : tblInformacoesComplementaresRetorno.getObjects()) {
                    ItemRetornoCnab i = (ItemRetornoCnab) o;
                    if (i.getTitulo().equals(sel.getTitulo())) {
                        row = tblInformacoesComplementaresRetorno.getObjects().indexOf(o);
                        break;
                    } else {
                        tblInformacoesComplementaresRetorno.clearSelection();
                    }
                }
                tblInformacoesComplementaresRetorno.setSelectRows(row, row);
            }
        } else {
            tblLogsTitulos.clear();
        }
    }

    /**
     * Links each complementary-info item to the record being saved and returns the table's list.
     */
    private List<ItemRetornoCnab> getItensRetornoCnab(RetornoCnabCobranca vo) {
        if ((tblInformacoesComplementaresRetorno.getObjects() != null) && (!tblInformacoesComplementaresRetorno.getObjects().isEmpty())) {
            for (Object o : tblInformacoesComplementaresRetorno.getObjects()) {
                ItemRetornoCnab ret = (ItemRetornoCnab) o;
                ret.setRetornoCnabCobranca(vo);
            }
        }
        return tblInformacoesComplementaresRetorno.getObjects();
    }

    /**
     * Starts with an empty list so the read-only info table has rows to match only after an import
     * or load.
     */
    private void initTableItemRetornoCnab() {
        tblInformacoesComplementaresRetorno.setModel(new InformacoesComplementaresRetornoTableModel(new ArrayList<>()));
        tblInformacoesComplementaresRetorno.setColumnModel(new InformacoesComplementaresRetornoColumnModel());
        tblInformacoesComplementaresRetorno.setReadOnly();
    }

    /**
     * Collects the non-null conta valor of every payment form, keeping duplicates. For example,
     * two forms on the same account list it twice. The first entry is preselected, and with none
     * the combo is left with an empty model.
     */
    private void getContaValores(GrupoDeBaixa vo) {
        List<ContaValores> contaValor = new ArrayList<>();
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            if (gbf.getContaValor() != null) {
                contaValor.add(gbf.getContaValor());
            }
        }
        cmbContaValores.setModel(new DefaultComboBoxModel(contaValor.toArray()));
        if (!contaValor.isEmpty()) {
            cmbContaValores.setSelectedItem(contaValor.get(0));
        }
    }

    /**
     * Stores the threshold as a string in MentorProperties only when the field holds a number,
     * then repaints the settled table. An emptied field keeps the stored value, but the renderer
     * reads the empty field and paints no magenta.
     */
    private void setNumeroDiasAntecipacao() {
        if (txtNrDiasAntecipacao.getInteger() != null) {
            MentorProperties.getInstance().setNumeroDiasValidacaoRetornoCnab(txtNrDiasAntecipacao.getInteger().toString());
        }
        tblTitulos.repaint();
    }

    /**
     * Reads the stored threshold back into the field. It is called on load and on new so every
     * record uses the same per-installation setting.
     */
    private void getNumeroDiasAntecipacao() {
        txtNrDiasAntecipacao.setInteger(MentorProperties.getInstance().getNumeroDiasValidacaoRetornoCnab());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoPanel TitulosNaoBaixados;
    private ContatoButton btnGoToBaixa;
    private ContatoButton btnImportarArquivo;
    private ContatoButton btnRemover;
    /**
     * Enabled only for CNAB type 1 and while the import inputs are unlocked.
     */
    private ContatoCheckBox chkCriarTituloAntecipado;
    /**
     * Filled by afterShow with banks whose liberarCnab is 1, and sent to the import service as
     * instValor.
     */
    private ContatoComboBox cmbBancos;
    /**
     * Filled from an import or from the loaded group's forms. Its selection is sent on save as
     * contaValor.
     */
    private ContatoComboBox cmbContaValores;
    /**
     * Offers every CNAB type except identifier 3, and its selection chooses the import path.
     */
    private ContatoComboBox cmbTipoCnab;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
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
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTable contatoTable1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private ContatoLabel lblDataReferenciaRetorno;
    private ContatoLabel lblOcorrencias;
    private ContatoPanel pnlBancos1;
    private ContatoPanel pnlInfComplementaresRetorno;
    private ContatoPanel pnlLogsTitulos;
    private ContatoPanel pnlTitulosGrupoBaixa;
    private ContatoPanel pnlTitulosQueNaoSeraoBaixados;
    /**
     * Holds ItemRetornoCnab rows; the title tables' selection listeners highlight the matching row
     * here.
     */
    private ContatoTable tblInformacoesComplementaresRetorno;
    /**
     * Shows LogTituloCnab entries of the title selected in either titles table.
     */
    private ContatoTable tblLogsTitulos;
    private ContatoTable tblObservacoes;
    /**
     * Holds BaixaTitulo rows of the group's first payment form and paints them through
     * createTable.
     */
    private ContatoTable tblTitulos;
    private ContatoTable tblTitulosAntecipadosNaoGerados;
    /**
     * Holds RetornoCnabCobrancaTitulosNaoBaixados rows and paints them through
     * createTableNaoBaixados.
     */
    private ContatoTable tblTitulosNaoBaixados;
    private ContatoDateTextField txtDataCadastro;
    /**
     * Required before import. It is sent as dataBaixa and read live by the magenta rule.
     */
    private ContatoDateTextField txtDataLiquidacaoBaixa;
    /**
     * Filled from the file's reference date, or today when the file has none, and stored on the
     * record.
     */
    private ContatoDateTextField txtDataReferenciaRetorno;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdBaixaGerada;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeArquivo;
    /**
     * Day threshold for the magenta early-payment colour; zero or empty turns it off.
     */
    private ContatoIntegerTextField txtNrDiasAntecipacao;
    /**
     * Read-only sum of getTotalOperacao over the displayed settled rows.
     */
    private ContatoDoubleTextField txtValorTotal;
    // End of variables declaration//GEN-END:variables
}
