/*
 * A Swing panel that finds payroll movements (MovimentoFolha) and emails each employee a pay
 * envelope rendered as a JasperPrint report. One of three search modes fills tblFolhas: a chosen
 * period opening, individually picked movements, or a custom filtered query built from the extra
 * fields, which are shown only in that mode. The send buttons pass either every row or only the
 * selected rows to enviarEnvelopePagamento. It runs inside an ExecuteWithWait task and waits
 * txtTempoEspera seconds before each send. It retries failed sends through reenviarEmails, emails
 * a list of skipped movements to the payslip mail server's own address, and reports to the user
 * whatever still failed.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.frame.rh.relatorios.model.EnvPagamentoEmailColumnModel;
import mentor.gui.frame.rh.relatorios.model.EnvPagamentoEmailTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.envioemailenvelope.AuxEmailEnvelopePagamento;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Implements AfterShow so the two combo boxes are filled by afterShow once the panel is displayed,
 * not in the constructor.
 */
public class EnvelopePagamentoPorEmailFrame extends JPanel implements AfterShow {

    private static TLogger logger = TLogger.get(EnvelopePagamentoPorEmailFrame.class);
    private ContatoButton btnEnviarEnvelopeSelecionadoPorEmail;
    private ContatoButton btnEnviarPorEmail;
    private ContatoButton btnEnviarPorEmail1;
    private ContatoCheckBox chcExibirRubricasInformativas;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarData;
    private ContatoComboBox cmbTipoCalculoFolha;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private ContatoButton contatoButton1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private RangeEntityFinderFrame pnlCentroCusto;
    private ContatoPanel pnlFiltrarPeriodo;
    private ContatoPanel pnlPeriodo;
    private ContatoRadioButton rdbAberturaPeriodo;
    private ContatoRadioButton rdbFolhaIndividual;
    private ContatoRadioButton rdbPersonalizarPesquisa;
    /**
     * Holds the MovimentoFolha rows to send. Each search mode fills it, and both send buttons and
     * the remove button read from it.
     */
    private ContatoTable tblFolhas;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    /**
     * Pause in seconds between sends, read by waitWhile before every send attempt and before each
     * retry round. An empty, zero or negative value means no pause.
     */
    private ContatoIntegerTextField txtTempoEspera;
    /**
     * Email body text given to AuxEmailEnvelopePagamento.criarEmailEnvelope for every envelope.
     * The constructor seeds it from the payslip email template, or from a fixed notice when no
     * template is set.
     */
    private ContatoTextArea txtTexto;

    /**
     * Creates new form EnvelopePagamentoPorEmailFrame
     */
    public EnvelopePagamentoPorEmailFrame() {
        // Must run first: every component field is created here, and the lines below would
        // otherwise dereference null fields.
        initComponents();
        // Individual payroll selection is the default mode, so the custom-search filters start
        // hidden on the next line.
        rdbFolhaIndividual.setSelected(true);
        vizualizarInfAdicionais(false);
        putClientProperty("ACCESS", -10);
        // Replaces the placeholder DefaultTableModel built in initComponents with the envelope
        // table and column models.
        initTable();
        // Links each checkbox to the panel it shows or hides, so pnlCentroCusto follows
        // chcFiltrarCentroCusto and pnlPeriodo follows chcFiltrarData.
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        chcFiltrarData.addComponentToControlVisibility(pnlPeriodo);
        // Period filtering starts on, while the cost center range starts off and hidden on the
        // next line to match its unchecked box.
        chcFiltrarData.setSelected(true);
        pnlCentroCusto.setVisible(false);
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());

        // A payment variation of 0 hides the payment type combo. vizualizarInfAdicionais applies
        // the same rule each time it runs, so the combo stays hidden in every mode.
        if (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().equals((short) 0)) {
            cmbTipoPagamentoFolha.setVisible(false);
        }

        // When a payslip email template is configured, its model replaces the default notice as
        // the body text.
        if (StaticObjects.getOpcoesRelacionamento().getModeloEmailHolerite() != null) {
            txtTexto.setText(new String(StaticObjects.getOpcoesRelacionamento().getModeloEmailHolerite().getModelo()));
        } else {
            txtTexto.setText(" Esta é uma mensagem automática. Favor não responder este e-mail, pois, esta caixa de e-mail não trata e-mails recebidos. ");
        }
        try {
            // Both period fields start at the latest period date returned by the service. On
            // failure they stay unset and the error is logged and shown, but construction still
            // completes.
            Date ultimaData = (Date) ServiceFactory.getAberturaPeriodoService().execute(null, "buscarUltimasDatas");
            txtPeriodoInicial.setPeriod(ultimaData);
            txtPeriodoFinal.setPeriod(ultimaData);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButton1 = new ContatoButton();
        chcExibirRubricasInformativas = new ContatoCheckBox();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new RangeEntityFinderFrame();
        contatoLabel4 = new ContatoLabel();
        cmbTipoPagamentoFolha = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbTipoCalculoFolha = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        rdbAberturaPeriodo = new ContatoRadioButton();
        rdbFolhaIndividual = new ContatoRadioButton();
        rdbPersonalizarPesquisa = new ContatoRadioButton();
        pnlFiltrarPeriodo = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlPeriodo = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        jScrollPane2 = new JScrollPane();
        txtTexto = new ContatoTextArea();
        contatoPanel2 = new ContatoPanel();
        btnEnviarPorEmail = new ContatoButton();
        btnEnviarEnvelopeSelecionadoPorEmail = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        txtTempoEspera = new ContatoIntegerTextField();
        contatoLabel5 = new ContatoLabel();
        btnEnviarPorEmail1 = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblFolhas = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        contatoButton1.setText("Pesquisar");
        contatoButton1.setMaximumSize(new Dimension(130, 20));
        contatoButton1.setMinimumSize(new Dimension(130, 20));
        contatoButton1.setPreferredSize(new Dimension(130, 20));
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        // All main-panel components sit in column 0. From top to bottom they are the mode radio
        // panel, the period checkbox, the period fields, informative items, cost center, payment
        // type, payroll type, search button, table, body text and the button bar, ordered by
        // gridy.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);

        chcExibirRubricasInformativas.setText("Exibir Rubricas Informativas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcExibirRubricasInformativas, gridBagConstraints);

        chcFiltrarCentroCusto.setText("Centro Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        contatoLabel4.setText("Tipo Pagamento Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoPagamentoFolha, gridBagConstraints);

        contatoLabel2.setText("Tipo de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoCalculoFolha, gridBagConstraints);

        // The three mode radio buttons share contatoButtonGroup1, so selecting one clears the
        // others. Each one's action listener routes to verificarInAdicionais.
        contatoButtonGroup1.add(rdbAberturaPeriodo);
        rdbAberturaPeriodo.setText("Selecionar Abertura de Periodo");
        rdbAberturaPeriodo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAberturaPeriodoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbAberturaPeriodo, gridBagConstraints);

        contatoButtonGroup1.add(rdbFolhaIndividual);
        rdbFolhaIndividual.setText("Selecionar Folha Individual");
        rdbFolhaIndividual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbFolhaIndividualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbFolhaIndividual, gridBagConstraints);

        contatoButtonGroup1.add(rdbPersonalizarPesquisa);
        rdbPersonalizarPesquisa.setText("Personalizar Pesquisa");
        rdbPersonalizarPesquisa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPersonalizarPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbPersonalizarPesquisa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlFiltrarPeriodo.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPeriodo.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarPeriodo.setPreferredSize(new Dimension(652, 30));

        chcFiltrarData.setText("Filtrar por Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarPeriodo.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlFiltrarPeriodo, gridBagConstraints);

        pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Periodo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new Dimension(652, 50));
        pnlPeriodo.setPreferredSize(new Dimension(652, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPeriodo.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPeriodo, gridBagConstraints);

        txtTexto.setColumns(20);
        txtTexto.setRows(5);
        jScrollPane2.setViewportView(txtTexto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane2, gridBagConstraints);

        btnEnviarPorEmail.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnEnviarPorEmail.setText("Enviar Envelope por E-mail");
        btnEnviarPorEmail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEnviarPorEmailActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel2.add(btnEnviarPorEmail, gridBagConstraints);

        btnEnviarEnvelopeSelecionadoPorEmail.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnEnviarEnvelopeSelecionadoPorEmail.setText("Enviar Envelope selecionado por E-mail");
        btnEnviarEnvelopeSelecionadoPorEmail.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEnviarEnvelopeSelecionadoPorEmailActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnEnviarEnvelopeSelecionadoPorEmail, gridBagConstraints);

        // Defaults the pause between emails to one second.
        txtTempoEspera.setText("1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(txtTempoEspera, gridBagConstraints);

        contatoLabel5.setText("Tempo de espera de envio entre cada email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        // The wait-time field and its label sit in a nested panel inside the button bar at gridy
        // 12, below its first-row buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        btnEnviarPorEmail1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnEnviarPorEmail1.setText("Remover");
        btnEnviarPorEmail1.setMaximumSize(new Dimension(193, 24));
        btnEnviarPorEmail1.setMinimumSize(new Dimension(193, 24));
        btnEnviarPorEmail1.setPreferredSize(new Dimension(193, 24));
        btnEnviarPorEmail1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEnviarPorEmail1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnEnviarPorEmail1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // Placeholder model only. initTable replaces it in the constructor.
        tblFolhas.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblFolhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane3, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sends every row currently in the table, selected or not.
     */
    private void btnEnviarPorEmailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEnviarPorEmailActionPerformed
        enviarEnvelopePagamento(tblFolhas.getObjects());
    }//GEN-LAST:event_btnEnviarPorEmailActionPerformed

    /**
     * The Pesquisar button runs whichever search mode is selected.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        pesquisarFolha();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * All three radio buttons call the same check, which reads which mode is now selected rather
     * than relying on the clicked button.
     */
    private void rdbPersonalizarPesquisaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbPersonalizarPesquisaActionPerformed
        verificarInAdicionais();
    }//GEN-LAST:event_rdbPersonalizarPesquisaActionPerformed

    private void rdbAberturaPeriodoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbAberturaPeriodoActionPerformed
        verificarInAdicionais();
    }//GEN-LAST:event_rdbAberturaPeriodoActionPerformed

    private void rdbFolhaIndividualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbFolhaIndividualActionPerformed
        verificarInAdicionais();
    }//GEN-LAST:event_rdbFolhaIndividualActionPerformed

    private void btnEnviarEnvelopeSelecionadoPorEmailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEnviarEnvelopeSelecionadoPorEmailActionPerformed
       // Sends only the highlighted rows. An empty selection reaches the "Informe as Folhas" error
       // inside enviarEnvelopePagamento.
       enviarEnvelopePagamento(tblFolhas.getSelectedObjects());
    }//GEN-LAST:event_btnEnviarEnvelopeSelecionadoPorEmailActionPerformed

    private void btnEnviarPorEmail1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEnviarPorEmail1ActionPerformed
        // Removes the highlighted rows from the table without sending anything.
        removerEnvio();
    }//GEN-LAST:event_btnEnviarPorEmail1ActionPerformed


    /**
     * Sends one envelope per movement on a background task. Movements with a main email, a status
     * other than rescission and at least one item get a report from the service. That report
     * becomes an Email via AuxEmailEnvelopePagamento and is sent after waitWhile. Failed sends are
     * collected for reenviarEmails, and the summary messages are built afterwards.
     */
    private void enviarEnvelopePagamento(final List<MovimentoFolha> movs) {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    // With an empty list the method returns before asking for a copy address, so
                    // nothing is sent and no summary appears.
                    if (movs.isEmpty()) {
                        DialogsHelper.showError("Informe as Folhas a serem Enviadas");
                        return;
                    }
                    // The optional copy address is asked for once and passed to every envelope
                    // email in this run.
                    String emailCopia = DialogsHelper.showInputDialog("Informe o email de cópia a ser enviado juntamente com os emails de cada envelope (Não obrigatório)", "");
                    String erros = "";
                    String errosEmailNaoEnviados = "";
                    boolean enviarErros = false;
                    boolean errosNaoEnviados = false;
                    boolean emailEnviado = false;
                    // Each entry pairs the Email under "EMAIL" with its movement under
                    // "MOVIMENTO_FOLHA". reenviarEmails needs the first key and the final report
                    // reads the second.
                    List<HashMap> emailsErrado = new ArrayList<>();
                    for (MovimentoFolha mov : movs) {
                        // All three conditions must hold to build an envelope. A rescission
                        // movement always falls to the else branch, where it is reported only if
                        // it has no items or no email; otherwise it is skipped with no message.
                        if ((mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal() != null)
                                && (mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal().length() > 0)
                                && !mov.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) {
                            // A movement with an email but no items is not rendered. Instead it
                            // adds a "SEM LANÇAMENTO" line naming its calculation type.
                            if (!mov.getItensMovimentoFolha().isEmpty()) {
                                CoreRequestContext r = new CoreRequestContext();
                                r.setAttribute("mov", mov);
                                // The informative-items checkbox is passed as an integer flag so
                                // the service can include or omit those items in the report.
                                r.setAttribute("tabInformativa", chcExibirRubricasInformativas.isSelectedFlag().intValue());
                                JasperPrint jp = null;
                                System.err.println(mov.toString() + "-" + mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal());
                                jp = (JasperPrint) ServiceFactory.getMovimentoFolhaService().execute(r, "findEnvelopePorMovimentoFolha");
                                System.err.println(mov.toString() + "--" + mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal());
                                Email email = AuxEmailEnvelopePagamento.criarEmailEnvelope(jp, StaticObjects.getUsuario(), StaticObjects.getOpcoesRelacionamento(), mov, txtTexto.getText(), emailCopia);
                                // A null Email means no envelope could be built for this movement.
                                // It is skipped without an error line, and emailEnviado stays
                                // unchanged.
                                if (email != null) {
                                    try {
                                        // The pause runs before every send, including the first.
                                        // With a wait of 2 and 10 movements, at least 20 seconds
                                        // pass in this loop.
                                        waitWhile();
                                        ToolSendEmail.sendEmailWithException(email);
                                        emailEnviado = true;
                                    } catch (Throwable ex) {
                                        HashMap h = new HashMap();
                                        h.put("EMAIL", email);
                                        h.put("MOVIMENTO_FOLHA", mov);
                                        emailsErrado.add(h);
                                    }
                                    System.err.println(mov.toString() + "---" + mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal());
                                }
                            } else {
                                // Error lines have the form movement text, then "-FOLHA DE", then
                                // the calculation type description in upper case, then " SEM
                                // LANÇAMENTO". They are collected into one string for
                                // criarEmailErros.
                                erros += mov.toString() + "-FOLHA DE " + mov.getAberturaPeriodo().getTipoCalculo().getDescricao().toUpperCase() + " SEM LANÇAMENTO " + "\n";
                                enviarErros = true;
                            }
                        } else {
                            // Missing items are checked before a missing email, so a movement
                            // lacking both adds only the "SEM LANÇAMENTO" line.
                            if (mov.getItensMovimentoFolha().isEmpty()) {
                                erros += mov.toString() + "-FOLHA DE " + mov.getAberturaPeriodo().getTipoCalculo().getDescricao().toUpperCase() + " SEM LANÇAMENTO " + "\n";
                                enviarErros = true;
                            } else if ((mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal() == null)
                                    || mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal().isEmpty()) {
                                erros += mov.toString() + "-EMAIL NÃO CADASTRADO " + "\n";
                                enviarErros = true;
                            }
                        }
                    }
                    // Starts the retry rounds at 1. On return, emailsErrado holds only the emails
                    // that failed every round.
                    reenviarEmails(emailsErrado, 1);
                    // Each movement whose email never went out becomes one "EMAIL NÃO ENVIADO"
                    // line with the address it was sent to.
                    for (HashMap h : emailsErrado) {
                        MovimentoFolha mov = (MovimentoFolha) h.get("MOVIMENTO_FOLHA");
                        errosEmailNaoEnviados += mov.toString() + "-EMAIL NÃO ENVIADO: " + mov.getColaborador().getPessoa().getComplemento().getEmailPrincipal() + "\n";
                        errosNaoEnviados = true;
                    }
                    // The skipped-movement list is mailed to the payslip server's own address. A
                    // failure in that send is swallowed, so the user gets no sign of it.
                    if (enviarErros) {
                        Email criarEmailErros = criarEmailErros(StaticObjects.getOpcoesRelacionamento(), erros);
                        try {
                            ToolSendEmail.sendEmailWithException(criarEmailErros);
                        } catch (Throwable ex) {
                        }
                    }
                    if(errosNaoEnviados){
                        DialogsHelper.showBigInfo(errosEmailNaoEnviados);
                    }
                    // emailEnviado is set only by successful sends in the first loop. If every
                    // first attempt failed and only retries succeeded, the "Nenhum email enviado"
                    // message is still shown.
                    if (emailEnviado){
                        DialogsHelper.showInfo("Envelopes Enviados com sucesso");
                    }else {
                        DialogsHelper.showInfo("Nenhum email enviado. Verifique em Opcoes de Relacionamento se as parametrizações de Modelo de Email e Servidor de Email referente ao Holerite estão corretas!");
                    }
                } catch (ExceptionService | ExceptionExportRelatorio ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch(Exception ex){
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Enviando Envelopes...!");
    }

    // Retries the failed e-mails up to 5 times; emailsErrado ends with the ones still failing
    private void reenviarEmails(List<HashMap> emailsErrado, int i) {
        List<HashMap> emails = new ArrayList<>();
        // i counts retry rounds and starts at 1 from the caller, so there are at most five rounds,
        // each preceded by one waitWhile pause rather than one per email. For example, three
        // failures of which two succeed in round 1 leave one email for round 2, and so on until
        // the list empties or round 5 ends.
        if (i <= 5) {
            waitWhile();
            for (HashMap h : emailsErrado) {
                Email email = (Email) h.get("EMAIL");
                try {
                    ToolSendEmail.sendEmailWithException(email);
                } catch (Throwable ex) {
                   // Only emails that fail again in this round move on to the next one.
                   emails.add(h);
                }
            }
            // The caller's list is changed in place rather than returned, so after the last round
            // it lists exactly the emails still failing.
            emailsErrado.clear();
            emailsErrado.addAll(emails);
            if (!emails.isEmpty()) {
                i++;
                reenviarEmails(emailsErrado, i);
            }

        }

    }

    /**
     * Builds the error-summary email. Its sender and only recipient are both the payslip mail
     * server's address, and the server settings are copied field by field from the same
     * ServidorEmail. Attachments are not zipped.
     */
    private Email criarEmailErros(OpcoesRelacionamento op, String erros) {
        Email email = null;
        ServidorEmail servidor = op.getServidorEmailHolerite();
        email = new Email(true);
        email.setRemetente(servidor.getEmail());

        email.setDestinatariosStr(getDestinatarios(op));
        email.setAssunto("ENVELOPES NAO ENVIADOS ");
        email.setCorpoMensagem(erros);

        email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
        email.setZiparAnexos(false);
        return email;
    }

    /**
     * Returns a set holding only the payslip server's configured email address.
     */
    private HashSet<String> getDestinatarios(OpcoesRelacionamento op) {
        HashSet<String> emails = new HashSet<>();
        emails.add(op.getServidorEmailHolerite().getEmail());
        return emails;
    }

    private void pesquisarFolha() {
        // Guard for a state with no mode selected. The constructor selects a mode and the group
        // keeps one selected once chosen.
        if (!rdbAberturaPeriodo.isSelected() && !rdbFolhaIndividual.isSelected() && !rdbPersonalizarPesquisa.isSelected()) {
            DialogsHelper.showError("Selecione o Tipo de Pesquisa");
            return;
        }
        // Dispatches on the selected mode. The custom search is the fallback when neither of the
        // first two is selected.
        if (rdbAberturaPeriodo.isSelected()) {
            selecionarPorAbertura();
        } else if (rdbFolhaIndividual.isSelected()) {
            selecionarPorFolhaIndividual();
        } else {
            pesquisarFolhaPersonalizada();
        }
    }

    /**
     * Unlike the other two modes, this one clears the table first, so the chosen period's
     * movements replace the current rows instead of being added. Cancelling the finder leaves the
     * table unchanged and shows the not-found error.
     */
    private void selecionarPorAbertura() {
        AberturaPeriodo abertura = (AberturaPeriodo) FinderFrame.findOne(DAOFactory.getInstance().getAberturaPeriodoDAO());
        if (abertura != null) {
            tblFolhas.clearTable();
            tblFolhas.addRows(abertura.getMovimentoFolha(), false);
        } else {
            DialogsHelper.showError("Não foram encontradas Folhas para o envio com os parametros informados");
        }
    }

    /**
     * Lets the user pick one or more movements and adds them to the rows already in the table. A
     * null or empty pick shows the not-found error.
     */
    private void selecionarPorFolhaIndividual() {
        List movs = FinderFrame.find(CoreDAOFactory.getInstance().getDAOMovimentoFolha());
        if (movs != null && !movs.isEmpty()) {
            tblFolhas.addRows(movs, true);
        } else {
            DialogsHelper.showError("Não foram encontradas Folhas para o envio com os parametros informados");
        }
    }

    /**
     * Sets the envelope table and column models and makes the table editable with automatic key
     * handling. The constructor calls this after initComponents has created tblFolhas.
     */
    private void initTable() {
        tblFolhas.setModel(new EnvPagamentoEmailTableModel(new ArrayList()));
        tblFolhas.setColumnModel(new EnvPagamentoEmailColumnModel());
        tblFolhas.setAutoKeyEventListener(true);
        tblFolhas.setReadWrite();
    }

    /**
     * Loads every TipoCalculo and every TipoPagamentoFolha into the two combos each time the panel
     * is shown. On a service error both are logged and shown, and the combos keep their current
     * models.
     */
    @Override
    public void afterShow() {
        try {
            Collection c = null;
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
            cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
            cmbTipoPagamentoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Shows or hides the extra filters used only by the custom search. pnlCentroCusto is shown
     * only while chcFiltrarCentroCusto is selected, and then follows it through the control
     * registered in the constructor.
     */
    private void vizualizarInfAdicionais(boolean b) {
        chcFiltrarCentroCusto.setVisible(b);
        pnlCentroCusto.setVisible(b && chcFiltrarCentroCusto.isSelected());
        cmbTipoCalculoFolha.setVisible(b);
        // Even in custom mode the payment type combo stays hidden when the payment variation is 0,
        // matching the constructor.
        cmbTipoPagamentoFolha.setVisible(b && !StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().equals((short) 0));
        contatoLabel4.setVisible(b);
        contatoLabel2.setVisible(b);
        chcFiltrarData.setVisible(b);
        pnlPeriodo.setVisible(b);

    }

    /**
     * Shows the extra filters only while the custom-search mode is selected, and hides them for
     * the other two modes.
     */
    private void verificarInAdicionais() {
        if (rdbPersonalizarPesquisa.isSelected()) {
            vizualizarInfAdicionais(true);
        } else {
            vizualizarInfAdicionais(false);
        }
    }

    /**
     * Collects all custom filters into a CoreRequestContext and adds the matching movements to the
     * existing rows. An empty or null result shows the not-found error, and a service error is
     * logged and shown.
     */
    private void pesquisarFolhaPersonalizada() {
        try {
            CentroCusto centroCustoInicial = (CentroCusto) pnlCentroCusto.getCurrentObjectInicial();
            CentroCusto centroCustoFinal = (CentroCusto) pnlCentroCusto.getCurrentObjectFinal();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("filtrarCentroCusto", chcFiltrarCentroCusto.isSelectedFlag().intValue());
            // Empty cost center bounds become the string codes "0" and "999999999", giving an
            // open-ended range when the finder is left blank.
            r.setAttribute("centroCustoInicial", centroCustoInicial != null ? centroCustoInicial.getCodigo() : "0");
            r.setAttribute("centroCustoFinal", centroCustoFinal != null ? centroCustoFinal.getCodigo() : "999999999");
            // Requires a TipoCalculo selected in the payroll-type combo, which afterShow fills.
            // Its identifier is sent as an int.
            r.setAttribute("tipoFolha", ((TipoCalculo) cmbTipoCalculoFolha.getSelectedItem()).getIdentificador().intValue());
            // A null payment type selection is sent as 0 through getTipoPagamentoFolha. A hidden
            // combo can still hold a selection and will send it.
            r.setAttribute("tipoPagamento", getTipoPagamentoFolha((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()));
            r.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag().intValue());
            // The range runs from the start of the initial period to the end of the final period,
            // so choosing the same period in both fields covers that whole period.
            r.setAttribute("dataInicialInicioPeriodo", txtPeriodoInicial.getInitialDate());
            r.setAttribute("dataFinalFinalPeriodo", txtPeriodoFinal.getFinalDate());
            List re = (List) ServiceFactory.getMovimentoFolhaService().execute(r, "findMovimentoFolhaPersonalizado");
            if (re != null && !re.isEmpty()) {
                tblFolhas.addRows(re, false);
            } else {
                DialogsHelper.showError("Não foram encontradas Folhas para o envio com os parametros informados");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Maps a missing payment type to 0L. Otherwise it returns the type's identifier.
     */
    private Long getTipoPagamentoFolha(TipoPagamentoFolha tipo) {
        if (tipo == null) {
            return (long) 0;
        }
        return tipo.getIdentificador();
    }

    private void removerEnvio() {
        tblFolhas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Sleeps the current thread for the configured number of seconds; for example, a field value
     * of 3 gives 3000 ms. A null or non-positive value returns at once.
     */
    private void waitWhile() {
        if (txtTempoEspera.getInteger() != null && txtTempoEspera.getInteger() > 0) {
            try {
                Thread.sleep(txtTempoEspera.getInteger() * 1000);
            } catch (InterruptedException ex) {
                // An interruption is logged and the wait simply ends early. The interrupt is not
                // passed on, and the send that follows still happens.
                Logger.getLogger(SendEmailFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
