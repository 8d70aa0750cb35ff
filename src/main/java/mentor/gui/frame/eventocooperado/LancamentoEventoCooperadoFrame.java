/*
 * Provides a Swing screen for entering and saving a LancamentoEventoCooperado posting, where the
 * party is either a Cooperado or a Cliente, with payment conditions, optional repasse
 * (pass-through) data, the generated titles and the accounting entries. The constructor builds the
 * widgets, binds the search panels and listeners, hides the repasse widgets and installs the table
 * models. afterShow then loads the payment-condition, result-centre and payment-method combos, and
 * throws FrameDependenceException when a load fails or finds nothing. currentObjectToScreen and
 * screenToCurrentObject copy data between the widgets and the entity, carrying dataAtualizacao,
 * geracaoTitulos and loteContabil through fields because no widget holds them. The listener
 * callbacks keep dependent widgets in step, and confirmAction hands the rebuilt entity to a core
 * service and keeps whatever that service returns.
 */
package mentor.gui.frame.eventocooperado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteLancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.service.interfaces.ServiceCliente;
import com.touchcomp.basementorservice.service.interfaces.ServiceCooperado;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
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
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.eventocooperado.model.TitulosEventosCooperadosColumnModel;
import mentor.gui.frame.eventocooperado.model.TitulosEventosCooperadosTableModel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel is its own listener for several widgets: entity changes from pnlEventoCooperado, item
 * events from cmbCondicoesPagamento, focus events from txtParcelas and txtCodigoClienteCooperado,
 * caret events from txtParcelas, and actions from the two radio buttons. Each callback compares
 * the event source against a specific widget and ignores every other source, so the same listener
 * can be added to more widgets without side effects.
 */
public class LancamentoEventoCooperadoFrame extends BasePanel implements EntityChangedListener, ItemListener, FocusListener, CaretListener, ActionListener {

    /**
     * Holds the last-update timestamp of the loaded entity. No widget shows it, so
     * screenToCurrentObject writes this stored value back unchanged into each entity it rebuilds.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(LancamentoEventoCooperadoFrame.class);
    /**
     * Holds the title-generation record of the loaded posting. It is kept only so that
     * screenToCurrentObject can put it back on the rebuilt entity. clearScreen resets it to null
     * so that it does not leak into a new posting.
     */
    private GeracaoTitulos geracaoTitulos;
    /**
     * Holds the accounting batch of the loaded posting. Its entries fill tblLancamentos and it is
     * written back on each rebuild. clearScreen nulls it so that a new posting does not inherit
     * the batch of the previous one.
     */
    private LoteContabil loteContabil;

    /**
     * The order of these calls matters. initComponents must create every widget before initPanels
     * and initTable configure them. visiblePanels(false) hides the repasse widgets until an event
     * whose repasse flag is 1 is chosen. initTable replaces the 4x4 placeholder models that
     * initComponents installs.
     */
    public LancamentoEventoCooperadoFrame() {

        initComponents();
        initPanels();
        visiblePanels(false);
        initTable();
        // Uses the same 300 that initComponents passes to the FixedLengthDocument of this field.
        txtObservacao.setColuns(300);
        // The average-days value is computed by calcularNrDiasMedios from the payment condition
        // and the installments text, so the user never types it and the field is read-only.
        txtDiasMedios.setReadOnly();
        pnlLoteLancamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOLoteLancamentoEventoCooperado());
    }

    /**
     * Creates every widget and lays them out on three tabs: "Dados Iniciais" on contatoPanel2,
     * "Titulos" on contatoPanel3 and "Outros" on contatoPanel4. The payment-condition widgets sit
     * inside contatoPanel1, which has its own grid that is nested in contatoPanel2.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel3 = new ContatoLabel();
        txtDataMovimento = new ContatoDateTextField();
        pnlEventoCooperado = new AutoCompleteSearchEntityFrame();
        chkRepasse = new ContatoCheckBox();
        pnlTerceiro = new AutoCompleteSearchEntityFrame();
        pnlCooperado = new AutoCompleteSearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtValorLancamento = new ContatoDoubleTextField();
        jLabel22 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        lblDataVencRepasse = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        lblEspecie = new ContatoLabel();
        cmbCondicoesPagamento = new MentorComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtDiasMedios = new ContatoShortTextField();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        contatoPanel5 = new ContatoPanel();
        rdbCliente = new ContatoRadioButton();
        rdbCooperado = new ContatoRadioButton();
        pnlCliente = new AutoCompleteSearchEntityFrame();
        txtDataVencRepasse = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtCodigoClienteCooperado = new ContatoTextField();
        lblMeioPagamentoRepasse = new ContatoLabel();
        cmbMeioPagamentoRepasse = new ContatoComboBox();
        txtDataVencimento = new ContatoDateTextField();
        lblDataVencRepasse1 = new ContatoLabel();
        cmbCentroResultContFin = new MentorComboBox();
        lblCentroResultContFin = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        pnlPlanoContas = new ContatoPanel();
        pnlPlanoContaCredito = new PlanoContaSearchFrame();
        pnlPlanoContaDebito = new PlanoContaSearchFrame();
        pnlPlanoContaContabil = new PlanoContaSearchFrame();
        jScrollPane2 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlUsuario = new AutoCompleteSearchEntityFrame();
        pnlLoteLancamento = new AutoCompleteSearchEntityFrame();

        setLayout(new GridBagLayout());

        pnlCabecalho.setMinimumSize(new Dimension(650, 39));
        pnlCabecalho.setPreferredSize(new Dimension(650, 39));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlCabecalho, gridBagConstraints);

        contatoLabel3.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataMovimento, gridBagConstraints);

        pnlEventoCooperado.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlEventoCooperado, gridBagConstraints);

        chkRepasse.setText("Movimento de Repasse");
        // The checkbox is read-only because it only mirrors the repasse flag of the chosen event,
        // and verificarMovimentoRepasse sets it.
        chkRepasse.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chkRepasse, gridBagConstraints);

        // The terceiros panel spans rows 5 and 6. This lets the repasse due-date label and field
        // at gridx 20 and the repasse payment-method widgets at gridx 33 sit beside it.
        // visiblePanels shows or hides all five together.
        pnlTerceiro.setBorder(BorderFactory.createTitledBorder("Terceiros - Repasse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlTerceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The cooperado search sits on row 9 and the cliente search on row 10.
        // habilitaDesabilitaClienteCooperado keeps only one of the two visible at a time.
        contatoPanel2.add(pnlCooperado, gridBagConstraints);

        contatoLabel1.setText("Valor Lancamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorLancamento, gridBagConstraints);

        jLabel22.setText("Observacoes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jLabel22, gridBagConstraints);

        txtObservacao.setToolTipText("Observações do Título");
        txtObservacao.setMinimumSize(new Dimension(608, 18));
        txtObservacao.setPreferredSize(new Dimension(608, 18));
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtObservacao, gridBagConstraints);

        lblDataVencRepasse.setText("Data Vencimento Título Repasse (Opcional)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(lblDataVencRepasse, gridBagConstraints);

        // The gridy values 12 and 13 here belong to the grid of contatoPanel1, not to that of
        // contatoPanel2. The whole contatoPanel1 is placed later at row 15 of contatoPanel2.
        lblEspecie.setText("Condição Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblEspecie, gridBagConstraints);

        cmbCondicoesPagamento.setMaximumSize(new Dimension(400, 20));
        cmbCondicoesPagamento.setMinimumSize(new Dimension(400, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCondicoesPagamento, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(lblParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtParcelas, gridBagConstraints);

        contatoLabel7.setText("Dias Médios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(0, 4, 4, 0);
        contatoPanel1.add(txtDiasMedios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // contatoPanel1 spans rows 15 and 16 of contatoPanel2. These are the same rows as the
        // due-date label and field at gridx 23, so the payment condition and the optional fixed
        // due date appear side by side.
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(500, 100));
        pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(500, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Tipo de Lançamento por:"));
        contatoPanel5.setMinimumSize(new Dimension(250, 50));
        contatoPanel5.setPreferredSize(new Dimension(250, 50));

        // Both radio buttons join the same button group. rdbCooperado is placed at gridx 0, so it
        // appears to the left of rdbCliente even though it is added second.
        contatoButtonGroup1.add(rdbCliente);
        rdbCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(rdbCliente, gridBagConstraints);

        contatoButtonGroup1.add(rdbCooperado);
        rdbCooperado.setText("Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(rdbCooperado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtDataVencRepasse, gridBagConstraints);

        contatoLabel2.setText("Código Cliente/Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        // The code typed here triggers a lookup through the panel's own focusLost handler, which
        // initPanels registers, and the field is cleared after each non-blank lookup.
        txtCodigoClienteCooperado.setMinimumSize(new Dimension(120, 25));
        txtCodigoClienteCooperado.setPreferredSize(new Dimension(120, 25));
        txtCodigoClienteCooperado.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoClienteCooperadoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCodigoClienteCooperado, gridBagConstraints);

        lblMeioPagamentoRepasse.setText("Meio Pagamento Repasse  - irá subsituir o meio pagamento do evento (Opcional)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 33;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 50.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(lblMeioPagamentoRepasse, gridBagConstraints);

        cmbMeioPagamentoRepasse.setToolTipText("Tipo de Documento Financeiro");
        cmbMeioPagamentoRepasse.setMinimumSize(new Dimension(300, 20));
        cmbMeioPagamentoRepasse.setPreferredSize(new Dimension(300, 20));
        cmbMeioPagamentoRepasse.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 33;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 50.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(cmbMeioPagamentoRepasse, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataVencimento, gridBagConstraints);

        lblDataVencRepasse1.setText("Data Vencimento(Não obrigatório - se informado substituirá condições de pagamento)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 0, 0);
        contatoPanel2.add(lblDataVencRepasse1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbCentroResultContFin, gridBagConstraints);

        lblCentroResultContFin.setText("Centro Resultado Cont Fin");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        contatoPanel2.add(lblCentroResultContFin, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Iniciais", contatoPanel2);

        // This placeholder model is replaced in initTable by TitulosEventosCooperadosTableModel.
        tblTitulos.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } },
                new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        tblTitulos.setMinimumSize(new Dimension(10, 10));
        tblTitulos.setPreferredSize(new Dimension(10, 100));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Titulos", contatoPanel3);

        pnlPlanoContas.setBorder(BorderFactory.createTitledBorder("Contabilização do Evento"));

        pnlPlanoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano Conta Crédito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPlanoContas.add(pnlPlanoContaCredito, gridBagConstraints);

        pnlPlanoContaDebito.setBorder(BorderFactory.createTitledBorder("Plano Conta Débito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPlanoContas.add(pnlPlanoContaDebito, gridBagConstraints);

        pnlPlanoContaContabil.setBorder(BorderFactory.createTitledBorder("Plano Conta Título"));
        pnlPlanoContas.add(pnlPlanoContaContabil, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel4.add(pnlPlanoContas, gridBagConstraints);

        // This placeholder model is replaced in initTable by LancamentoTableModel.
        tblLancamentos.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } },
                new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        tblLancamentos.setMinimumSize(new Dimension(10, 10));
        tblLancamentos.setPreferredSize(new Dimension(10, 100));

        jScrollPane2.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        // On the "Outros" tab, the user search is on row 0, the lot search on row 1, the
        // accounting-plan panel on row 4 and the entries table on row 6 of contatoPanel4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlLoteLancamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void txtCodigoClienteCooperadoFocusLost(FocusEvent evt) {

    }

    /**
     * Fills the widgets from currentObject and does nothing when currentObject is null. It also
     * stores the last-update date, the title generation and the accounting batch in fields. The
     * checkbox and the visibility of the repasse widgets are not set here. They change only when
     * verificarMovimentoRepasse runs from the event panel's listener callbacks.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            LancamentoEventoCooperado vo = (LancamentoEventoCooperado) currentObject;
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlEventoCooperado.setCurrentObject(vo.getEventoCooperado());
            pnlEventoCooperado.currentObjectToScreen();
            pnlCooperado.setAndShowCurrentObject(vo.getCooperado());
            pnlCliente.setAndShowCurrentObject(vo.getCliente());
            pnlTerceiro.setCurrentObject(vo.getPessoaTerceiros());
            pnlTerceiro.currentObjectToScreen();
            txtDataMovimento.setCurrentDate(vo.getDataMovimento());
            tblTitulos.addRows(vo.getTitulos(), false);
            txtValorLancamento.setDouble(vo.getValorOperacao());
            txtObservacao.setText(vo.getObservacao());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            txtParcelas.setText(vo.getParcelas());
            geracaoTitulos = vo.getGeracaoTitulo();
            // A stored standard history takes priority, and the free-text history is shown only
            // when there is no standard history.
            if (vo.getHistoricoPadrao() != null) {
                pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
            } else {
                pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            }
            loteContabil = vo.getLoteContabil();
            // The entries table is filled only when the posting has an accounting batch. Otherwise
            // its rows are left as they are.
            if (vo.getLoteContabil() != null)
                tblLancamentos.addRows(vo.getLoteContabil().getLancamentos(), false);
            pnlPlanoContaContabil.setAndShowCurrentObject(vo.getPlanoContaContabil());
            pnlPlanoContaCredito.setAndShowCurrentObject(vo.getPlanoContaContabilCredito());
            pnlPlanoContaDebito.setAndShowCurrentObject(vo.getPlanoContaContabilDebito());
            // A type of 1 selects Cliente. A null type, a 0 or any other value selects Cooperado.
            // For example, a stored type of 2 shows as Cooperado, and saving then writes 0.
            if (vo.getTipoLancamento() != null && vo.getTipoLancamento().equals((short) 1)) {
                rdbCliente.setSelected(true);
            } else {
                rdbCooperado.setSelected(true);
            }
            // This call must run after both search panels are filled, because it clears the object
            // of whichever panel it hides. For example, a type 1 posting that stored both a
            // cliente and a cooperado loses the cooperado here, and a later save writes it as
            // null.
            habilitaDesabilitaClienteCooperado();
            txtDataVencRepasse.setCurrentDate(vo.getDataVencimentoRepasse());
            cmbMeioPagamentoRepasse.setSelectedItem(vo.getMeioPagamentoRepasse());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            pnlLoteLancamento.setAndShowCurrentObject(vo.getLoteLancamentoCooperado());
            cmbCentroResultContFin.setSelectedItem(vo.getCentroResultadoContFin());
        }
    }

    /**
     * Builds a new entity on every call instead of editing currentObject. Anything not copied
     * here, other than the three values carried in fields, is not passed on from the previous
     * currentObject. The result replaces currentObject.
     */
    @Override
    public void screenToCurrentObject() {

        LancamentoEventoCooperado vo = new LancamentoEventoCooperado();
        // An identifier that is null or not positive is left unset on the new entity. For example,
        // a header showing 0 produces an entity without an identifier.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0)
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setDataMovimento(txtDataMovimento.getCurrentDate());
        vo.setEventoCooperado((EventoCooperado) pnlEventoCooperado.getCurrentObject());
        vo.setCooperado((Cooperado) pnlCooperado.getCurrentObject());
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setPessoaTerceiros((Pessoa) pnlTerceiro.getCurrentObject());
        vo.setDataVencimentoRepasse(txtDataVencRepasse.getCurrentDate());
        vo.setTitulos(tblTitulos.getObjects());
        // Each title is linked back to the new entity, so that titles and posting refer to each
        // other before the entity goes to the service.
        for (Titulo t : vo.getTitulos()) {
            t.setLancamentoCooperado(vo);
        }
        vo.setLoteContabil(loteContabil);
        vo.setValorOperacao(txtValorLancamento.getDouble());
        vo.setObservacao(txtObservacao.getText());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        vo.setGeracaoTitulo(geracaoTitulos);
        vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
        vo.setPlanoContaContabilCredito((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        vo.setPlanoContaContabilDebito((PlanoConta) pnlPlanoContaDebito.getCurrentObject());
        vo.setPlanoContaContabil((PlanoConta) pnlPlanoContaContabil.getCurrentObject());
        // Stores 0 for Cooperado and 1 for Cliente. This is the inverse of the mapping in
        // currentObjectToScreen, so the values 0 and 1 survive a load and save unchanged.
        vo.setTipoLancamento(rdbCooperado.isSelected() ? (short) 0 : (short) 1);
        vo.setMeioPagamentoRepasse((MeioPagamento) cmbMeioPagamentoRepasse.getSelectedItem());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setLoteLancamentoCooperado((LoteLancamentoEventoCooperado) pnlLoteLancamento.getCurrentObject());
        vo.setCentroResultadoContFin((CentroResultadoContFin) cmbCentroResultContFin.getSelectedItem());

        currentObject = vo;
    }

    /**
     * Returns the DAO for LancamentoEventoCooperado entities, the entity type that this screen
     * loads and edits.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLancamentoEventoCooperado();
    }

    @Override
    public void getFirstFocus() {
        txtDataMovimento.requestFocus();
    }

    /**
     * Binds each search panel and combo to its DAO, sets the autocomplete display fields and
     * registers this panel as listener on the widgets whose changes update other widgets.
     */
    private void initPanels() {
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();

        pnlCooperado.setBaseDAO(CoreDAOFactory.getInstance().getDAOCooperado());
        // Cliente lookups are limited to records whose ativo equals SIM. The same filter is given
        // again to buildRestrictions so that the autocomplete also applies it.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter[] { new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value) }));
        pnlEventoCooperado.setBaseDAO(CoreDAOFactory.getInstance().getDAOEventoCooperado());
        // Registering here is what makes objectChanged and objectFindChanged run when an event is
        // picked. Those callbacks drive the repasse widgets and the standard history.
        pnlEventoCooperado.addEntityChangedListener(this);
        pnlEventoCooperado.setToolTipText("Evento Cooperado");
        pnlTerceiro.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlTerceiro.setToolTipText("Pessoa Terceiros");

        // The autocomplete searches match on cliente.pessoa.nome for cooperados, pessoa.nome for
        // clientes, descricao for events and nome for third parties.
        pnlCooperado.build(CoreDAOFactory.getInstance().getDAOCooperado(), new String[] { "cliente.pessoa.nome" }, "identificador", 2);
        pnlCooperado.setToolTipText("Cooperado");
        pnlCliente.buildRestrictions(CoreDAOFactory.getInstance().getDAOCliente(), new String[] { "pessoa.nome" }, "identificador", 2,
                Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        pnlCliente.setToolTipText("Cliente");
        pnlEventoCooperado.build(CoreDAOFactory.getInstance().getDAOEventoCooperado(), new String[] { "descricao" }, "identificador", 2);
        pnlTerceiro.build(DAOFactory.getInstance().getPessoaDAO(), new String[] { "nome" }, "identificador", 2);
        // Payment conditions are sorted by nome. Their items are loaded later, when afterShow
        // calls updateComboBox.
        cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder[] { new BaseOrder("nome") }));
        cmbCondicoesPagamento.addItemListener(this);

        // txtParcelas gets a focus listener, which validates the text when the user leaves the
        // field, and a caret listener, which recomputes the average days on each caret change.
        txtParcelas.addFocusListener(this);
        txtCodigoClienteCooperado.addFocusListener(this);
        txtParcelas.addCaretListener(this);
        txtParcelas.setColuns(100);
        rdbCliente.addActionListener(this);
        rdbCooperado.addActionListener(this);

        // Result centres are limited to the group of the company logged in when this panel is
        // built, as read from StaticObjects at that moment.
        cmbCentroResultContFin.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCentroResultadoContFin(), Arrays.asList(new BaseFilter[]{new BaseFilter("empresa.empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getGrupoEmpresa())}));
    }

    /**
     * Checks the entity built by screenToCurrentObject in a fixed order: movement date, event,
     * third party when repasse applies, cooperado or cliente by type, value and then installments.
     * It stops at the first failure, shows a message, moves focus to the matching widget and
     * returns false. The installments check alone reads txtParcelas directly instead of the
     * entity.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataMovimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a Data do Movimento.");
            txtDataMovimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEventoCooperado());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Evento para o Cooperado");
            pnlEventoCooperado.requestFocus();
            return false;
        }
        // An event whose repasse flag is 1 requires a third party. Events with any other flag skip
        // this check.
        if (vo.getEventoCooperado().getRepasse().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getPessoaTerceiros());
            if (!retValue) {
                DialogsHelper.showError("Para Movimentações de Repasse, deve ser informado a Terceira Pessoa Envolvida.");
                pnlTerceiro.requestFocus();
                return false;
            }
        }
        // screenToCurrentObject writes only 0 or 1 as the type, so exactly one of this check and
        // the next applies: type 0 requires a cooperado and type 1 requires a cliente.
        if (vo.getTipoLancamento().equals((short) 0)) {
            retValue = TextValidation.validateRequired(vo.getCooperado());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, Informe o Cooperado");
                pnlCooperado.requestFocus();
                return false;
            }
        }
        if (vo.getTipoLancamento().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getCliente());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, Informe o Cliente");
                pnlCliente.requestFocus();
                return false;
            }
        }
        // A missing value is rejected, and so is a value of exactly 0.0. A negative value such as
        // -10.5 passes this check.
        retValue = TextValidation.validateRequired(vo.getValorOperacao());
        if (!retValue || vo.getValorOperacao() == 0.0) {
            DialogsHelper.showError("Primeiro, informe o Valor do Lançamento");
            txtValorLancamento.requestFocus();
            return false;
        }

        // Installments are required only when the chosen condition has condMutante equal to 1. A
        // null condition or a null flag skips the check.
        if (vo.getCondicoesPagamento() != null && vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante().equals((short) 1)) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (!retValue) {
                DialogsHelper.showError("Informe o número de parcelas!");
                txtParcelas.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Packs the entity, the financial options, the accounting options and the selected result
     * centre into a request, then runs the service operation "salvarLancamentoCooperado". The
     * object that the service returns replaces currentObject, so the widgets reflect the service's
     * result once they are refreshed from it.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("vo", currentObject);
        request.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
        request.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        request.setAttribute("centroResultadoContFin", (CentroResultadoContFin) cmbCentroResultContFin.getSelectedItem());
        currentObject = CoreServiceFactory.getCoreServiceFolhaLeite().execute(request, "salvarLancamentoCooperado");

    }

    /**
     * Any change from the event panel refreshes the repasse widgets and then the standard history.
     * Changes from other sources are ignored.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlEventoCooperado)) {
            verificarMovimentoRepasse();
            findHistoricoPadrao();
        }
    }

    /**
     * Handles find-driven changes of the event panel exactly as objectChanged handles direct
     * changes.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlEventoCooperado)) {
            verificarMovimentoRepasse();
            findHistoricoPadrao();
        }
    }

    /**
     * When no event is selected, the checkbox and the visibility of the repasse widgets stay as
     * they were. A repasse flag of 1 checks the box and shows the widgets, and any other value
     * unchecks the box and hides them.
     */
    private void verificarMovimentoRepasse() {
        if (pnlEventoCooperado.getCurrentObject() != null) {
            EventoCooperado evt = (EventoCooperado) pnlEventoCooperado.getCurrentObject();
            if (evt.getRepasse().equals((short) 1)) {
                chkRepasse.setSelected(true);
                visiblePanels(true);
            } else {
                chkRepasse.setSelected(false);
                visiblePanels(false);
            }
        }
    }

    /**
     * Shows or hides the third-party search, the repasse due-date field and label, and the repasse
     * payment-method combo and label, all together.
     */
    private void visiblePanels(boolean visible) {
        pnlTerceiro.setVisible(visible);
        txtDataVencRepasse.setVisible(visible);
        lblDataVencRepasse.setVisible(visible);
        cmbMeioPagamentoRepasse.setVisible(visible);
        lblMeioPagamentoRepasse.setVisible(visible);
    }

    /**
     * After the base class resets the screen, this method sets defaults: today as the movement
     * date, the installments field disabled and cleared, Cooperado mode, no repasse payment
     * method, the logged user, and the company's default result centre.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataMovimento.setCurrentDate(new Date());
        enableDisableCondMutante(false, null);
        rdbCooperado.setSelected(true);
        // This call hides and clears the cliente panel to match the Cooperado selection made just
        // before.
        habilitaDesabilitaClienteCooperado();
        // An index of -1 leaves the repasse payment method unselected, so it is saved as null
        // unless the user picks one.
        cmbMeioPagamentoRepasse.setSelectedIndex(-1);
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        cmbCentroResultContFin.setSelectedItem(StaticObjects.getOpcoesContabeisEmp().getCentroResultadoContFin());
    }

    // Configura as tabelas de lançamentos e de títulos; o clique direito nos títulos abre a baixa
    private void initTable() {

        // The entries model starts without data. currentObjectToScreen adds rows only when the
        // posting has an accounting batch.
        tblLancamentos.setModel(new LancamentoTableModel(null));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setDontController();

        tblTitulos.setModel(new TitulosEventosCooperadosTableModel(new ArrayList<>()));
        tblTitulos.setColumnModel(new TitulosEventosCooperadosColumnModel());
        // The titles table is editable and listens to key events automatically, unlike the entries
        // table.
        tblTitulos.setAutoKeyEventListener(true);
        tblTitulos.setReadWrite();
        tblTitulos.setDontController();

        tblTitulos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {

                // The write-off menu opens only on a right-click, and only when an entity is
                // loaded.
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    if (currentObject != null) {
                        tblTitulosMouseClickedAct(evt);
                    }
                }
            }

            private void tblTitulosMouseClickedAct(MouseEvent evt) {

                int currentState = getCurrentState();
                // States 1 and 2 show the "save first" message. Every other state opens the
                // write-off popup.
                if (currentState == 1 || currentState == 2) {
                    DialogsHelper.showInfo("Primeiro, salve o Lançamento.");
                } else {
                    baixarTituloMouseAction(evt);
                }
            }
        });
    }

    /**
     * Builds a one-item popup at the click position inside the titles table. Choosing the item
     * runs baixaTitulo.
     */
    private void baixarTituloMouseAction(MouseEvent event) {

        JPopupMenu j = new JPopupMenu();
        JMenuItem jm = new JMenuItem("Baixar Titulo");
        jm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                baixaTitulo();
            }
        });
        j.add(jm);
        j.show(tblTitulos, event.getX(), event.getY());
    }

    private void baixaTitulo() {
        // Exactly one selected title is required. Zero or several selected rows, for example two,
        // show the message and stop here.
        if (tblTitulos.getSelectedObjects().size() != 1) {
            DialogsHelper.showInfo("Selecione apenas um Titulo por Baixa.");
            return;
        }
        // The selected title is read before navigation, because the write-off frame then takes
        // over the body panel.
        Titulo titulo = (Titulo) tblTitulos.getSelectedObject();
        LinkClass l = new LinkClass(BaixaTituloFrame.class);
        // State 2 is passed to the write-off frame before navigation. Its content is then fetched
        // from the main body. If the shown content is not a BaixaTituloFrame, the cast fails, and
        // the exception is logged and an error message is shown.
        l.setState(2);
        MenuDispatcher.gotToResource(l);
        Component comp = MainFrame.getInstance().getBodyPanel().getContent();
        try {
            ((BaixaTituloFrame) comp).exibirTitulos(titulo);
        } catch (Exception ex) {
            Logger.getLogger(LancamentoEventoCooperadoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao carregar o Título para baixa.");
        }
    }

    /**
     * Loads three lists in order: payment conditions, result centres and payment methods. The
     * first failure throws FrameDependenceException and skips the remaining loads.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Espécies." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            // A not-found result for payment conditions gives an exception that links to
            // EspeciesFrame with a message asking the user to register the conditions first.
            throw new FrameDependenceException(new LinkClass(EspecieFrame.class).setTexto("Primeiro, cadastre as Condições de Pagamento!"));
        }

        List list;
        try {
            cmbCentroResultContFin.updateComboBox();
            list = null;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Centro Resultdado Contábil Financeiro. Entre em contato com o suporte técnico.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getCause(), ex);
            throw new FrameDependenceException("Nenhum Centro Resultdado Contábil Financeiro encontrado. Entre em contato com o suporte técnico.");
        }

        try {
            list = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
        }

        // A null or empty list of payment methods gives an exception that links to
        // MeioPagamentoFrame, so the screen cannot open without any payment method.
        if (list == null || list.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        } else {
            // Unlike the two MentorComboBox widgets, this plain combo is filled here from every
            // payment method. Selection is cleared so that no method is preselected.
            DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
            cmbMeioPagamentoRepasse.setModel(model);
            cmbMeioPagamentoRepasse.setSelectedIndex(-1);
        }
    }

    /**
     * Reacts only to item events from the payment-condition combo and passes along the item
     * selected at that moment.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        }
    }

    /**
     * A condition with condMutante equal to 1 enables the installments field, and any other value,
     * or a null condition, disables it. The average days are recomputed afterwards, so they use
     * the installments text as just refreshed.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if (cp != null && cp.getCondMutante() != null && cp.getCondMutante().shortValue() == (short) 1) {
            enableDisableCondMutante(true, cp);
        } else
            enableDisableCondMutante(false, cp);
        calcularNrDiasMedios();
    }

    /**
     * The installments field and its label follow the flag b. A condition with mutanteFixa equal
     * to 1 then forces the field disabled and fills it with the condition's parcelasMutante. Any
     * other case clears the field, so installments typed earlier, such as "30;60", are lost when
     * the condition changes.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa().shortValue() == (short) 1) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Leaving txtParcelas validates its text when the text is not blank, and blank text is not
     * checked. Leaving the code field runs the cliente or cooperado lookup.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtParcelas)) {
            if (txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0) {
                verificarParcelasInformadas(txtParcelas.getText());
            }
        } else if (e.getSource().equals(txtCodigoClienteCooperado)) {
            findClientePorCodigo();
        }
    }

    /**
     * Asks HelperCondicoesPagamento whether the text is valid for the selected condition. A false
     * answer clears the field, shows an error and puts focus back, so the user cannot leave with
     * rejected installments.
     */
    private void verificarParcelasInformadas(String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        boolean ret = ((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(cp, text);

        if (!ret) {
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
            txtParcelas.requestFocus();
        }
    }

    /**
     * Returns without touching the field when no condition is selected, so the previous value
     * stays. The helper's int result is narrowed to short before it is shown.
     */
    private void calcularNrDiasMedios() {
        String text = txtParcelas.getText();
        CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (cond == null)
            return;
        int ret = ((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).calcularNrDiasMedios(cond, text);
        txtDiasMedios.setShort((short) ret);
    }

    /**
     * Each caret change in txtParcelas recomputes the average days, so the read-only field follows
     * the text while it is typed or replaced.
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        if (e.getSource().equals(txtParcelas)) {
            calcularNrDiasMedios();
        }
    }

    /**
     * Besides the base reset, nulls the title generation and the accounting batch, so that the
     * next rebuilt entity does not carry them over.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        geracaoTitulos = null;
        loteContabil = null;
    }

    /**
     * Copies the event's standard history into the history panel only when the event has one.
     * Otherwise the current history is left as it is.
     */
    private void findHistoricoPadrao() {
        if (pnlEventoCooperado.getCurrentObject() != null) {
            EventoCooperado ev = ((EventoCooperado) pnlEventoCooperado.getCurrentObject());
            if (ev.getHistoricoPadrao() != null)
                pnlHistoricoPadraoFrame.setHistorico(ev.getHistoricoPadrao(), true);
        }
    }

    /**
     * Both radio buttons lead to the same handler, which reads the current selection instead of
     * the event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbCliente) || e.getSource().equals(rdbCooperado))
            habilitaDesabilitaClienteCooperado();
    }

    /**
     * Shows the panel for the selected party type and hides the other one. The hidden panel's
     * object is set to null, so that only one of cliente and cooperado reaches the entity.
     */
    private void habilitaDesabilitaClienteCooperado() {
        if (rdbCliente.isSelected()) {
            pnlCooperado.setVisible(false);
            pnlCooperado.setAndShowCurrentObject(null);
            pnlCliente.setVisible(true);
        } else {
            pnlCliente.setVisible(false);
            pnlCliente.setAndShowCurrentObject(null);
            pnlCooperado.setVisible(true);
        }
    }

    /**
     * Looks up the trimmed code by the selected mode. For example, "123" with Cooperado selected
     * calls findCooperadoPorCodigoCliente("123"). With Cliente selected it calls
     * findClienteByCodCliente instead. A match fills the visible panel, and no match shows an
     * error naming the code. Blank input does nothing.
     */
    private void findClientePorCodigo() {
        String codCliente = txtCodigoClienteCooperado.getText().trim();
        if (ToolMethods.isStrWithData(codCliente)) {
            if (rdbCooperado.isSelected()) {
                ServiceCooperado serviceCooperado = ConfApplicationContext.getBean(ServiceCooperado.class);
                Cooperado c = serviceCooperado.findCooperadoPorCodigoCliente(codCliente);
                if (c != null) {
                    pnlCooperado.setAndShowCurrentObject(c);
                } else {
                    DialogsHelper.showError("Nenhum cooperado encontrado com o código: " + codCliente);
                }
            } else {
                ServiceCliente serviceCliente = ConfApplicationContext.getBean(ServiceCliente.class);
                Cliente c = serviceCliente.findClienteByCodCliente(codCliente);
                if (c != null) {
                    pnlCliente.setAndShowCurrentObject(c);
                } else {
                    DialogsHelper.showError("Nenhum cliente encontrado com o código: " + codCliente);
                }
            }
            // The code field is cleared after every non-blank lookup, whether or not a match was
            // found.
            txtCodigoClienteCooperado.clear();
        }
    }
    // Variables declaration - do not modify
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel22;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCentroResultContFin;
    private ContatoLabel lblDataVencRepasse;
    private ContatoLabel lblDataVencRepasse1;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblMeioPagamentoRepasse;
    private ContatoLabel lblParcelas;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchEntityFrame pnlCliente;
    private AutoCompleteSearchEntityFrame pnlCooperado;
    private AutoCompleteSearchEntityFrame pnlEventoCooperado;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private AutoCompleteSearchEntityFrame pnlLoteLancamento;
    private PlanoContaSearchFrame pnlPlanoContaContabil;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaSearchFrame pnlPlanoContaDebito;
    private ContatoPanel pnlPlanoContas;
    private AutoCompleteSearchEntityFrame pnlTerceiro;
    private AutoCompleteSearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbCliente;
    private ContatoRadioButton rdbCooperado;
    private ContatoTable tblLancamentos;
    private ContatoTable tblTitulos;
    private ContatoTextField txtCodigoClienteCooperado;
    private ContatoDateTextField txtDataMovimento;
    private ContatoDateTextField txtDataVencRepasse;
    private ContatoDateTextField txtDataVencimento;
    /**
     * This field is read-only and only calcularNrDiasMedios writes it.
     */
    private ContatoShortTextField txtDiasMedios;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtValorLancamento;
    /**
     * Mirrors the repasse flag of the selected event and is set only by verificarMovimentoRepasse.
     */
    private ContatoCheckBox chkRepasse;
    /**
     * Its items are filtered by the group of the logged company and loaded by updateComboBox in
     * afterShow.
     */
    private MentorComboBox cmbCentroResultContFin;
    /**
     * Its items are sorted by nome and loaded by updateComboBox in afterShow. Its item events
     * drive the installments field and the average days.
     */
    private MentorComboBox cmbCondicoesPagamento;
    /**
     * Its model is built directly in afterShow from every payment method, and its selection is
     * cleared there and in newAction.
     */
    private ContatoComboBox cmbMeioPagamentoRepasse;
    // End of variables declaration    
}
