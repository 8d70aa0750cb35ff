/*
 * Swing panel that records a transfer of a value from an origin ContaValores to a destination
 * ContaValores, along with its debit and credit bank movements, optional own cheques and
 * accounting entries. currentObjectToScreen copies a loaded TransferenciaContaValor into the
 * fields and keeps its update stamp, accounting lot and movement list in instance fields.
 * screenToCurrentObject builds a fresh object from the screen and regenerates both movements,
 * reusing the kept ones where it can. isValidBeforeSave checks that object, and confirmAction runs
 * the accounting component, when the options allow it, before the base save. A separate tab
 * reprocesses every transfer of a date range in a background task and saves each one again.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.transferenciacontavalor.CompTransferenciaContaValor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoDateUtil;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.transferenciacontavalor.modelo.MovimentoBancarioColumnModel;
import mentor.gui.frame.financeiro.transferenciacontavalor.modelo.MovimentoBancarioTableModel;
import mentor.gui.frame.financeiro.transferenciacontavalor.relatorios.ImpressaoChequesPropTransfContaValorFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

public class TransferenciaContaValorFrame extends BasePanel implements DefaultHistoricoPadraoFrame.HistoricoPadraoSource {

    private static final TLogger logger = TLogger.get( TransferenciaContaValorFrame.class );
    /**
     * Update stamp of the loaded transfer. It is kept only so that screenToCurrentObject can write
     * it back onto the new object it builds.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * Accounting lot of the loaded transfer. Its entries fill tblLancamentos, and it is reattached
     * on save so that confirmAction can align its date with the transfer date.
     */
    private LoteContabil loteContabil;
    /**
     * Raw list of the loaded transfer's bank movements. getMovimentoExistente searches it by
     * debCred, so an edited transfer keeps updating the same movement objects. It is null for new
     * records and after clearScreen.
     */
    private List movBanc;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDoubleTextField txtvalor;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private contato.swing.ContatoPanel pnlLancamentos;
    /**
     * Shows the stored naoContabilizarTransf flag. initFields makes it read-only, so the value
     * written back on save is the one that was loaded.
     */
    private contato.swing.ContatoCheckBox chcNaoContabilizar;
    private mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame searchContaValorFrame1;
    private mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame pnlContaDestino;
    private mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame pnlContaOrigem;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoPanel pnlChequeProprios;
    private mentor.gui.frame.financeiro.transferenciacontavalor.ChequeTransferencialContaValorFrame pnlChequeProprio;
    private mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame pnlHistorico;
    private contato.swing.ContatoDateTextField txtDataTransferencia;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel pnlLancamentos1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoTable tblMovimentosBancarios;
    private contato.swing.ContatoCheckBox chkFiltrarEmpresaLogada;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoDateTextField txtDataFinalRep;
    private contato.swing.ContatoDateTextField txtDataInicialRep;
    private contato.swing.ContatoButton btnReprocessarNotas;
    private contato.swing.ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel pnlReprocessamento;
    private ContatoTabbedPane contatoTabbedPane1;
    private IdentificadorTextField txtIdentificador;
    private ContatoTable tblLancamentos;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form TransferenciaContaValorFrame
     */
    public TransferenciaContaValorFrame() {
        // initComponents must run first, because initTable and initFields configure components
        // that it creates.
        initComponents();
        initTable();
        initFields();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        searchContaValorFrame1 = new mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtvalor = new contato.swing.ContatoDoubleTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlHistorico = new mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame();
        pnlLancamentos = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblLancamentos = new contato.swing.ContatoTable();
        chcNaoContabilizar = new contato.swing.ContatoCheckBox();
        pnlChequeProprios = new contato.swing.ContatoPanel();
        pnlChequeProprio = new mentor.gui.frame.financeiro.transferenciacontavalor.ChequeTransferencialContaValorFrame();
        pnlLancamentos1 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblMovimentosBancarios = new contato.swing.ContatoTable();
        pnlReprocessamento = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataFinalRep = new contato.swing.ContatoDateTextField();
        txtDataInicialRep = new contato.swing.ContatoDateTextField();
        btnReprocessarNotas = new contato.swing.ContatoButton();
        contatoLabel6 = new contato.swing.ContatoLabel();
        chkFiltrarEmpresaLogada = new contato.swing.ContatoCheckBox();
        txtDataTransferencia = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        pnlContaOrigem = new mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame();
        pnlContaDestino = new mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame();

        // Main grid: row 1 holds the identifier, registration date and company fields; rows 2 and
        // 3 hold the origin and destination finders; rows 7 and 8 hold the transfer date and
        // value; row 9 holds the tab pane, which takes the remaining space.
        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 38, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtvalor, gridBagConstraints);

        contatoTabbedPane1.addTab("Histórico do Lançamento ", pnlHistorico);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 200));

        // Placeholder model with four empty rows and no columns. initTable replaces both the model
        // and the column model right after initComponents.
        tblLancamentos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(tblLancamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlLancamentos.add(jScrollPane1, gridBagConstraints);

        chcNaoContabilizar.setText("Não Contabilizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        pnlLancamentos.add(chcNaoContabilizar, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Contábeis", pnlLancamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlChequeProprios.add(pnlChequeProprio, gridBagConstraints);

        contatoTabbedPane1.addTab("Cheque Proprio", pnlChequeProprios);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 200));

        // Same placeholder as the entries table; initTable installs the movement models.
        tblMovimentosBancarios.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane2.setViewportView(tblMovimentosBancarios);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlLancamentos1.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimentos Bancários", pnlLancamentos1);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(270, 90));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(270, 90));

        contatoLabel4.setText("Data Inicial");
        contatoPanel6.add(contatoLabel4, new java.awt.GridBagConstraints());

        contatoLabel5.setText("Data Final");
        contatoPanel6.add(contatoLabel5, new java.awt.GridBagConstraints());

        txtDataFinalRep.setToolTipText("Informe a data final do período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 5);
        contatoPanel6.add(txtDataFinalRep, gridBagConstraints);

        txtDataInicialRep.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(txtDataInicialRep, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlReprocessamento.add(contatoPanel6, gridBagConstraints);

        btnReprocessarNotas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnReprocessarNotas.setText("Reprocessar");
        btnReprocessarNotas.setMaximumSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.setMinimumSize(new java.awt.Dimension(200, 20));
        btnReprocessarNotas.setPreferredSize(new java.awt.Dimension(200, 20));
        // The listener only forwards to the no-argument overload, which holds the reprocessing
        // logic.
        btnReprocessarNotas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReprocessarNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        pnlReprocessamento.add(btnReprocessarNotas, gridBagConstraints);

        contatoLabel6.setText("Este recurso, irá reprocessar todos os lançamentos dos movimentos no período informado, excluindo-os, e criando-os novamente");
        pnlReprocessamento.add(contatoLabel6, new java.awt.GridBagConstraints());

        chkFiltrarEmpresaLogada.setText("Reprocessar apenas transferências da empresa logada.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlReprocessamento.add(chkFiltrarEmpresaLogada, gridBagConstraints);

        contatoTabbedPane1.addTab("Reprocessamento", pnlReprocessamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataTransferencia, gridBagConstraints);

        contatoLabel3.setText("Data Transferência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        pnlContaOrigem.setBorder(BorderFactory.createTitledBorder("Conta Origem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        add(pnlContaOrigem, gridBagConstraints);

        pnlContaDestino.setBorder(BorderFactory.createTitledBorder("Conta Destino"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(pnlContaDestino, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void btnReprocessarNotasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnReprocessarNotasActionPerformed
        btnReprocessarNotasActionPerformed();
    }//GEN-LAST:event_btnReprocessarNotasActionPerformed

    /**
     * A setup failure is only printed, and the steps after the failing one in the block are
     * skipped.
     */
    private void initFields() {
        try {
            pnlReprocessamento.setDontController();
            pnlChequeProprio.setList(new ArrayList<>());
            // The origin finder is limited to its fixed filters, while the destination search is
            // not limited to them.
            pnlContaDestino.setUsarSomenteFiltrosFixos(false);
            pnlContaOrigem.setUsarSomenteFiltrosFixos(true);
            chcNaoContabilizar.setReadOnly();
            // Registers this panel as the history source, so the history panel can call getSource,
            // which rebuilds currentObject from the screen.
            pnlHistorico.setHistoricoPadraoSource(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen as it is.
        TransferenciaContaValor vo = (TransferenciaContaValor) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlContaOrigem.setAndShowCurrentObject(vo.getContaOrigem());
            pnlContaDestino.setAndShowCurrentObject(vo.getContaDestino());
            pnlHistorico.setHistoricoFinal(vo.getHistorico());
            pnlHistorico.setHistorico(vo.getHistoricoPadrao(), false);
            txtvalor.setDouble(vo.getValor());
            // These three values have no on-screen field. They are kept so that the next
            // screenToCurrentObject can carry them over.
            dataAtualizacao = vo.getDataAtualizacao();
            loteContabil = vo.getLoteContabil();
            chcNaoContabilizar.setSelectedFlag(vo.getNaoContabilizarTransf());

            if (loteContabil != null) {
                // Only a transfer that already has a lot shows accounting entries.
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            }

            txtDataTransferencia.setCurrentDate(vo.getDataTransferencia());
            // Keeping the list lets the next screenToCurrentObject reuse these debit and credit
            // movements instead of creating new ones.
            movBanc = vo.getMovBanc();
            if (movBanc != null) {
                tblMovimentosBancarios.addRows(movBanc, false);
            }

            if (vo.getCheque() != null) {
                // The cheques are copied into a new list before the panel gets them, so adding or
                // removing cheques on screen does not change the loaded object's own list. first()
                // then shows the first cheque.
                pnlChequeProprio.setList(new ArrayList<>(vo.getCheque()));
                pnlChequeProprio.first();
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new TransferenciaContaValor is always built instead of editing the loaded one. Values
        // with no on-screen field come from dataAtualizacao, loteContabil and movBanc, which were
        // kept at load time.
        TransferenciaContaValor vo = new TransferenciaContaValor();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setContaOrigem((ContaValores) pnlContaOrigem.getCurrentObject());
        vo.setContaDestino((ContaValores) pnlContaDestino.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setHistorico(pnlHistorico.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistorico.getHistorico());
        vo.setValor(txtvalor.getDouble());
        vo.setLoteContabil(loteContabil);
        vo.setDataTransferencia(txtDataTransferencia.getCurrentDate());
        // The movements copy the account, history, value and date from vo, so they must be
        // generated after those setters run above.
        vo.setMovBanc(getMovBancs(vo));
        vo.setCheque(pnlChequeProprio.getList());
        vo.setNaoContabilizarTransf(chcNaoContabilizar.isSelectedFlag());
        // Replaces currentObject, so later steps such as validation and confirmAction see this
        // newly built object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTransferenciaContaValor();
    }

    @Override
    public void getFirstFocus() {
        pnlContaOrigem.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base clear runs first; the account finders and the kept load-time values are then
        // reset explicitly.
        super.clearScreen();
        pnlContaOrigem.setCurrentObject(null);
        pnlContaDestino.setCurrentObject(null);
        // Resetting these prevents a new record from inheriting the previous transfer's update
        // stamp, lot or movements.
        dataAtualizacao = null;
        loteContabil = null;
        movBanc = null;
    }

    @Override
    public boolean isValidBeforeSave() {

        // Validates currentObject, so that field must already hold the object built from the
        // screen.
        TransferenciaContaValor vo = (TransferenciaContaValor) currentObject;

        // The block check runs before every required-field check, so it is also called when the
        // date is empty. On a block, the date field is cleared and focused.
        if (findBloqueioTransfContaValor(vo.getDataTransferencia())) {
            DialogsHelper.showError("Não pode haver cadastro de Transferencias entrem Contas Valor com esta data, pois já houve uma bloqueio neste período.");
            txtDataTransferencia.clear();
            txtDataTransferencia.requestFocus();
            return false;
        }


        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getContaOrigem());
        if (!retValue) {
            DialogsHelper.showError("Campo conta de origem é obrigatório.");
            pnlContaOrigem.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getContaDestino());
        if (!retValue) {
            DialogsHelper.showError("Campo conta de destino é obrigatório.");
            pnlContaDestino.requestFocus();
            return false;
        }


        // Uses the entity's equals. Both accounts are non-null here because of the two checks
        // above.
        retValue = !vo.getContaDestino().equals(vo.getContaOrigem());
        if (!retValue) {
            DialogsHelper.showError("Conta de origem não pode ser igual a conta de destino.");
            pnlContaOrigem.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataTransferencia());
        if (!retValue) {
            DialogsHelper.showError("Campo data Transferencia é obrigatório.");
            txtDataTransferencia.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue) {
            DialogsHelper.showError("Campo valor é obrigatório.");
            txtvalor.requestFocus();
            return false;
        }

        // Zero and negative values fail here, even when the required check above passed.
        retValue = vo.getValor() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo valor deve ser maior que 0.");
            txtvalor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            DialogsHelper.showError("Campo histórico é obrigatório.");
            pnlHistorico.requestFocus();
            return false;
        }

        // Rejects a history that still contains replaceable tokens; see
        // validarHistoricoContraPart.
        retValue = validarHistoricoContraPart(vo.getHistorico());
        if (!retValue) {
            DialogsHelper.showError("Informe o complemento do Histórico Padronizado nas Contra Partidas.");
            return false;
        }

        /*
         * Validação para que a soma dos Cheques não supere o valor da Transferência
         */
        if (vo.getCheque() != null && !vo.getCheque().isEmpty()) {
            // Keeps a running total of cheque values and compares it after each addition. With a
            // transfer of 100.0 and cheques of 60.0 and 50.0, the total reaches 110.0 at the
            // second cheque and the save is refused. Cheques that total exactly 100.0 pass,
            // because the test is strictly greater than.
            Double aux = 0.0;
            for (Cheque ch : vo.getCheque()) {
                aux = aux + ch.getValor();
                if (aux > vo.getValor()) {
                    DialogsHelper.showError("Valor de um ou mais Cheques supera o valor total da Transferencia!");
                    return false;
                }
            }
        }

        // Every earlier failing check has already returned, so retValue is true here.
        return retValue;
    }

    private boolean validarHistoricoContraPart(String historico) {
        // Returns false as soon as ToolString.getReplaceTokens finds any token in the history
        // text. This matches the caller's message asking for the complement of the standard
        // history; an empty token list returns true.
        if (ToolString.getReplaceTokens(historico).size() > 0) {
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new transfer starts with today's date as its transfer date.
        txtDataTransferencia.setCurrentDate(new Date());
    }

    private void initTable() {
        // The models start with null rows. Rows arrive later through addRows in
        // currentObjectToScreen.
        tblLancamentos.setModel(new LancamentoTableModel(null));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblMovimentosBancarios.setModel(new MovimentoBancarioTableModel(null));
        tblMovimentosBancarios.setColumnModel(new MovimentoBancarioColumnModel());
        // Movements are generated from the transfer, so their table is display-only.
        tblMovimentosBancarios.setReadOnly();
    }

    private MovimentoBancario getMovimentoCredito(TransferenciaContaValor vo) {
        // Reuses the loaded credit movement (debCred 1) when there is one, so editing a saved
        // transfer updates it instead of adding a second credit.
        MovimentoBancario movCredito = getMovimentoExistente((short) 1);
        if (movCredito == null) {
            // A new credit movement is built only when the loaded transfer holds no credit movement;
            // it points at the destination account, is flagged with debCred 1, and carries the
            // transfer's value, history and date.
            movCredito = new MovimentoBancario();
        }
        movCredito.setContaValor(vo.getContaDestino());
        // The counterpart list is replaced with a new empty list on every build, which drops any
        // counterparts that a reused movement held.
        movCredito.setContraPartMovimentoBancario(new ArrayList<>());
        // The registration date is reset to the current time, even on a reused movement.
        movCredito.setDataCadastro(new Date());
        movCredito.setDataCompensacao(vo.getDataTransferencia());
        // The launch timestamp is formed by ContatoDateUtil.toTimestamp from the transfer date and
        // the current moment.
        movCredito.setDataLancamento(ContatoDateUtil.toTimestamp(vo.getDataTransferencia(), new Date()));
        movCredito.setDebCred((short) 1);
        // The company comes from the destination account's agency. With no destination account,
        // the company is left unchanged: unset on a new movement, or as loaded on a reused one.
        if (vo.getContaDestino() != null) {
            movCredito.setEmpresa(vo.getContaDestino().getAgenciaValor().getEmpresa());
        }
        movCredito.setHistorico(vo.getHistorico());
        movCredito.setHistoricoPadrao(vo.getHistoricoPadrao());
        movCredito.setValor(vo.getValor());
        // Links the movement back to the transfer being built, not to the loaded one.
        movCredito.setTransferenciaValor(vo);
        return movCredito;
    }

    /**
     * Returns the first movement in movBanc whose debCred equals the given code, or null when
     * movBanc is null or nothing matches. For example, with movBanc holding a debit (0) and a
     * credit (1), passing 1 returns the credit. The code is boxed, so equals compares Short
     * values, and a movement with a null debCred never matches.
     */
    private MovimentoBancario getMovimentoExistente(short debCred) {
        if (movBanc != null) {
            for (Object o : movBanc) {
                MovimentoBancario mov = (MovimentoBancario) o;
                if (Short.valueOf(debCred).equals(mov.getDebCred())) {
                    return mov;
                }
            }
        }
        return null;
    }

    /**
     * A new debit movement is built only when the loaded transfer holds no debit movement; it points
     * at the origin account and is flagged with debCred 0.
     */
    private MovimentoBancario getMovimentoDebito(TransferenciaContaValor vo) {
        MovimentoBancario movDebito = getMovimentoExistente((short) 0);
        if (movDebito == null) {
            movDebito = new MovimentoBancario();
        }
        movDebito.setContaValor(vo.getContaOrigem());
        // Same reset of counterparts and registration date as on the credit side.
        movDebito.setContraPartMovimentoBancario(new ArrayList<>());
        movDebito.setDataCadastro(new Date());
        movDebito.setDataCompensacao(vo.getDataTransferencia());
        movDebito.setDataLancamento(ContatoDateUtil.toTimestamp(vo.getDataTransferencia(), new Date()));
        movDebito.setDebCred((short) 0);
        // The company is taken from the origin account's agency. It is left unchanged when there
        // is no origin account.
        if (vo.getContaOrigem() != null) {
            movDebito.setEmpresa(vo.getContaOrigem().getAgenciaValor().getEmpresa());
        }
        movDebito.setHistorico(vo.getHistorico());
        movDebito.setHistoricoPadrao(vo.getHistoricoPadrao());
        movDebito.setValor(vo.getValor());
        movDebito.setTransferenciaValor(vo);
        return movDebito;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Accounting runs only when the options' naoContabilizarTransferecias is 0. Any other
            // value goes straight to the base save without calling the component.
            if (getOpcoesContabeis().getNaoContabilizarTransferecias() == 0) {
                TransferenciaContaValor vo = (TransferenciaContaValor) currentObject;
                CompTransferenciaContaValor comp = (CompTransferenciaContaValor) ConfApplicationContext.getBean(CompTransferenciaContaValor.class);
                // When the kept lot's date differs from the transfer date, the lot is moved to the
                // transfer date before contabilizar runs, so an edited transfer date also applies
                // to the lot.
                if ((vo.getLoteContabil() != null)
                        && (!isEquals(vo.getDataTransferencia(), vo.getLoteContabil().getDataLote()))) {
                    vo.getLoteContabil().setDataLote(vo.getDataTransferencia());
                }
                // Runs before super.confirmAction, so the base save receives the object after the
                // component has processed it.
                comp.contabilizar(vo);
            }
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Database errors are recognized by a name found in the exception's messages and
            // replaced with readable errors. For example, a message carrying UNQ1_CHEQUE becomes
            // the repeated-cheque error. Every other ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CHEQUE")) {
                throw new ExceptionService("Um mesmo cheque esta sendo repetido para uma Conta de Valores!");
            } else if (ExceptionUtilities.findMessage(ex, "E.BD.FIN.02")) {
                throw new ExceptionService("Existe um bloqueio financeiro para o período informado");
            } else {
                throw ex;
            }
        } catch (ExceptionInvalidData ex) {
            // Invalid-data errors are logged and shown but not rethrown, so confirmAction returns
            // normally. If contabilizar raised the error, super.confirmAction was never reached.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Asks the transfer service whether a block exists for the given date and the logged company.
     */
    private boolean findBloqueioTransfContaValor(Date dataTransferencia) {

        Long idBloqueio = null;
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataTransferencia", dataTransferencia);
            request.setAttribute("empresa", getLogedEmpresa());

            idBloqueio = (Long) ServiceFactory.getServiceTransferenciaContaValor()
                    .execute(request, "findBloqueioTransfContaValor");
        } catch (ExceptionService ex) {
            // On a service failure the error is shown and logged and idBloqueio stays null, so the
            // method returns false and validation continues.
            DialogsHelper.showError("Erro ao verificar existencia de Bloqueios de Transferencia entre contas valores");
            logger.error(ex.getMessage(), ex);
        }

        // Only a positive id counts as a block; null, zero or a negative value mean there is none.
        if (idBloqueio != null && idBloqueio > 0) {
            return true;
        } else {
            return false;
        }
    }

    private List<MovimentoBancario> getMovBancs(TransferenciaContaValor vo) {

        // The credit is built before the debit, but the list holds the debit first and the credit
        // second. The two builders look up different debCred codes, so the build order does not
        // affect the result.
        List<MovimentoBancario> movBancs = new ArrayList<>();
        MovimentoBancario credito = getMovimentoCredito(vo);
        MovimentoBancario debito = getMovimentoDebito(vo);
        movBancs.add(debito);
        movBancs.add(credito);
        return movBancs;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // Opens the shared report window with the panel that prints own cheques for transfers.
        relatorio.putPanel("Impressao Cheques", new ImpressaoChequesPropTransfContaValorFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void cloneObject() throws ExceptionService {
        // Cloning is always refused for transfers.
        throw new ExceptionService("Operacao nao permitida!");
    }

    @Override
    public Object getSource() {
        // Called by the history panel through HistoricoPadraoSource. Each call rebuilds
        // currentObject from the screen, which also regenerates the movement list.
        screenToCurrentObject();
        return currentObject;
    }

    private void btnReprocessarNotasActionPerformed() {

        // Both dates are read once and held as finals for the anonymous task. A missing date stops
        // the method before any task is created.
        final Date dataIn = txtDataInicialRep.getCurrentDate();
        final Date dataFim = txtDataFinalRep.getCurrentDate();

        if (dataIn == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicialRep.requestFocus();
            return;
        }
        if (dataFim == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinalRep.requestFocus();
            return;
        }

        // The work runs in a MentorRunnable handed to MainFrame through
        // registerStartMentorRunnable. Success and failure are both reported by dialogs from
        // inside run.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Baixas") {
            @Override
            public void run() {
                try {
                    reprocessarPeriodo(dataIn, dataFim);
                    DialogsHelper.showInfo("Movimentos reprocessados com sucesso.");
                } catch (ExceptionService ex) {
                    // Only ExceptionService is caught here. The details go to the log, and the
                    // user sees a generic message.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao reprocessar as Movimentos.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    public Object reprocessarPeriodo(Date dataIn, Date dataFim) throws ExceptionService {

        // The request takes its dates from the two date fields as they are when the task runs.
        // filtrarGrupo comes from the checkbox labelled for the logged company.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataIn", txtDataInicialRep.getCurrentDate());
        r.setAttribute("dataFim", txtDataFinalRep.getCurrentDate());
        r.setAttribute("filtrarGrupo", chkFiltrarEmpresaLogada.isSelectedFlag());

        List transferencias = new ArrayList();
        // The empty list is replaced by the service's result, the transfers that the
        // reprocessarPeriodo operation returns for the period.
        transferencias = (List) ServiceFactory.getServiceTransferenciaContaValor()
                .execute(r, "reprocessarPeriodo");

        // Each returned transfer is saved separately through Service.simpleSave with the transfer
        // DAO. An exception from any save ends the loop and reaches the task's catch block.
        for (Object o : transferencias) {
            TransferenciaContaValor nf = (TransferenciaContaValor) o;
            Service.simpleSave(DAOFactory.getInstance().getDAOTransferenciaContaValor(), nf);
        }

        // Returns true whenever no exception occurred; the shown caller does not use the value.
        return true;

    }

}
