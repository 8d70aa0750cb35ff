/*
 * Swing form for viewing, creating and editing an issued cheque (Cheque), and for listing the
 * title write-offs (BaixaTitulo) linked to it. A record is loaded through setCurrentObject, which
 * copies it into the widgets. Saving goes the other way through screenToCurrentObject, after which
 * isValidBeforeSave checks the rebuilt object. The chosen ContaValores and the record's update
 * timestamp are kept in fields between those steps, and clearScreen resets both. newAction and
 * editAction switch which fields can be typed in, findAction may limit searches to the logged
 * company, and deleteAction refuses cheques that carry write-offs.
 */
package mentor.gui.frame.financeiro.chequeproprio;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cheque.ServiceChequeImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.ImpressaoChequesPropriosFrame;
import mentor.gui.frame.financeiro.titulo.movtitulomodel.TituloBaixaColunmModel;
import mentor.gui.frame.financeiro.titulo.movtitulomodel.TituloBaixaTableModel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Implements Edit and New so that editAction and newAction can be called on it. The cheque being
 * shown lives in the inherited currentObject and is cast to Cheque wherever it is read.
 */
public class ChequeProprioFrame extends BasePanel implements Edit, New {

    /**
     * Update timestamp of the loaded cheque, kept here because no widget shows it.
     * screenToCurrentObject writes it back unchanged, and clearScreen sets it to null so a new
     * cheque starts without one.
     */
    Timestamp dataAtualizacao = null;

    /**
     * Stores the record and at once copies it into the widgets, so callers need no separate
     * currentObjectToScreen call. A null object leaves the widgets as they were.
     */
    @Override
    public void setCurrentObject(Object currentObject) {
        super.setCurrentObject(currentObject);
        currentObjectToScreen();
    }
    /**
     * Used by findContaCheque to record a failed account lookup before the error dialog is shown.
     */
    private final TLogger logger = TLogger.get(ChequeProprioFrame.class);
    /**
     * Account chosen through the id field or the search button, or taken from a loaded cheque.
     * contaToScreen displays it, and screenToCurrentObject copies it onto the cheque only when it
     * is not null.
     */
    private ContaValores conta;

    /**
     * Order matters. initComponents creates every widget; initFields then marks the display-only
     * fields read-only, and initTable replaces the placeholder table model, so neither of the last
     * two can run first.
     */
    public ChequeProprioFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Upper-cases the payee text with the default locale, so "joao silva" becomes "JOAO SILVA". It
     * runs each time the payee field loses focus.
     */
    private void caixaAlta() {
        txtFavorecido.setText(txtFavorecido.getText().toUpperCase());
    }

    /**
     * Opens the shared report window with a new cheque-printing panel added under the title
     * "Impressão Cheques". That panel is created with no link to the cheque on screen.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Impressão Cheques", new ImpressaoChequesPropriosFrame());
        relatorio.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupStatusCheque = new ContatoButtonGroup();
        pnlHost = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblBaixas = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        rdbNaoCompensado = new ContatoRadioButton();
        rdbCompensado = new ContatoRadioButton();
        lblDataEntrada2 = new ContatoLabel();
        txtDataCompensacao = new ContatoDateTextField();
        txtIdGrupoCompensacao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        chcCancelado = new ContatoCheckBox();
        pnlDadosCheque = new ContatoPanel();
        lblDataEntrada = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataValidade = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        lblContaCorrente = new ContatoLabel();
        txtNumeroCheque = new ContatoIntegerTextField();
        lblTitular = new ContatoLabel();
        txtFavorecido = new ContatoTextField();
        lblValor1 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        pnlContaValores = new ContatoPanel();
        jLabel10 = new ContatoLabel();
        txtIdConta = new ContatoLongTextField();
        txtNomeConta = new ContatoTextField();
        btnPesquisarConta = new ContatoSearchButton();
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        pnlHost.setName(""); // NOI18N

        // Placeholder 4x4 model. The constructor's call to initTable swaps it for
        // TituloBaixaTableModel, so these rows and titles are discarded.
        tblBaixas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblBaixas);

        // The write-off table sits in row 3 of pnlHost. With both weights at 1.0 and fill BOTH, it
        // takes all extra space when the panel grows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlHost.add(jScrollPane1, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Status do Cheque"));
        contatoPanel6.setMinimumSize(new Dimension(463, 90));
        contatoPanel6.setPreferredSize(new Dimension(463, 90));

        // Both status buttons share one group, so selecting one deselects the other.
        groupStatusCheque.add(rdbNaoCompensado);
        rdbNaoCompensado.setText("Nao Compensado");
        // Only the "Nao Compensado" button has a listener, and choosing it clears the compensation
        // date. "Compensado" has none, and newAction and editAction both keep the two buttons
        // disabled.
        rdbNaoCompensado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbNaoCompensadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbNaoCompensado, gridBagConstraints);

        groupStatusCheque.add(rdbCompensado);
        rdbCompensado.setText("Compensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel6.add(rdbCompensado, gridBagConstraints);

        lblDataEntrada2.setText("Dt. Compensacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        contatoPanel6.add(lblDataEntrada2, gridBagConstraints);

        txtDataCompensacao.setToolTipText("Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 9, 0, 0);
        contatoPanel6.add(txtDataCompensacao, gridBagConstraints);

        // Shows the compensation group identifier as text. initFields makes it read-only, and
        // currentObjectToScreen fills it or blanks it.
        txtIdGrupoCompensacao.setMinimumSize(new Dimension(70, 18));
        txtIdGrupoCompensacao.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        contatoPanel6.add(txtIdGrupoCompensacao, gridBagConstraints);

        contatoLabel2.setText("Id. Compensacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        // editAction enables the cancel box only while the cheque shows as not compensated.
        chcCancelado.setText("Cancelado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel6.add(chcCancelado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlHost.add(contatoPanel6, gridBagConstraints);

        pnlDadosCheque.setBorder(BorderFactory.createTitledBorder("Dados do Cheque"));

        lblDataEntrada.setText("Dt. Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCheque.add(lblDataEntrada, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data de Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCheque.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 34, 0, 0);
        pnlDadosCheque.add(txtDataValidade, gridBagConstraints);

        contatoLabel1.setText("Dt. Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 34, 0, 0);
        pnlDadosCheque.add(contatoLabel1, gridBagConstraints);

        lblContaCorrente.setText("Nº Cheque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 34, 0, 0);
        pnlDadosCheque.add(lblContaCorrente, gridBagConstraints);

        txtNumeroCheque.setToolTipText("Número do Cheque");
        txtNumeroCheque.setMinimumSize(new Dimension(80, 18));
        txtNumeroCheque.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 34, 0, 0);
        pnlDadosCheque.add(txtNumeroCheque, gridBagConstraints);

        lblTitular.setText("Favorecido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosCheque.add(lblTitular, gridBagConstraints);

        txtFavorecido.setToolTipText("Titular");
        txtFavorecido.setFixedSize(120);
        // Leaving the payee field upper-cases what is there. Text placed by currentObjectToScreen
        // stays as loaded until the field gains and then loses focus.
        txtFavorecido.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFavorecidoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCheque.add(txtFavorecido, gridBagConstraints);

        lblValor1.setText("Vr. Cheque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 34, 0, 0);
        pnlDadosCheque.add(lblValor1, gridBagConstraints);

        txtValor.setToolTipText("Valor");
        txtValor.setMinimumSize(new Dimension(80, 18));
        txtValor.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 34, 0, 0);
        pnlDadosCheque.add(txtValor, gridBagConstraints);

        jLabel10.setText("Conta Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaValores.add(jLabel10, gridBagConstraints);

        // Leaving the account id field runs the account lookup with the typed id.
        txtIdConta.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdContaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaValores.add(txtIdConta, gridBagConstraints);

        // Read-only. contaToScreen fills it with the account's toString() text, and clearConta
        // empties it.
        txtNomeConta.setToolTipText("Descrição Carteira de Cobrança");
        txtNomeConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaValores.add(txtNomeConta, gridBagConstraints);

        // The search button runs the lookup with no id.
        btnPesquisarConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaValores.add(btnPesquisarConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosCheque.add(pnlContaValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlHost.add(pnlDadosCheque, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        // Read-only: the identifier comes only from a loaded cheque. screenToCurrentObject copies
        // it back only when it is greater than 0.
        txtIdentificador.setToolTipText("Cheque de Terceiros");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        // Read-only; clearScreen sets it to today's date for a new record.
        txtDataCadastro.setToolTipText("Data em que foi Efetuado o Cadastro");
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlHost.add(pnlEmpresa, gridBagConstraints);

        // pnlHost fills the whole panel, and the inner layout then hands the extra space to the
        // write-off table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlHost, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Generated focus handler that delegates to caixaAlta.
     */
    private void txtFavorecidoFocusLost(FocusEvent evt)//GEN-FIRST:event_txtFavorecidoFocusLost
    {//GEN-HEADEREND:event_txtFavorecidoFocusLost
        caixaAlta();
    }//GEN-LAST:event_txtFavorecidoFocusLost

    private void txtIdContaFocusLost(FocusEvent evt)//GEN-FIRST:event_txtIdContaFocusLost
    {//GEN-HEADEREND:event_txtIdContaFocusLost
        // Typing an id and leaving the field looks up that account; an empty field reads as 0,
        // which findContaCheque ignores.
        findContaCheque(txtIdConta.getLong());
    }//GEN-LAST:event_txtIdContaFocusLost

    /**
     * Passes null, which the check in findContaCheque lets through, so
     * AgenciaValorUtilities.findContaValor is called without an id.
     */
    private void btnPesquisarContaActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnPesquisarContaActionPerformed
    {//GEN-HEADEREND:event_btnPesquisarContaActionPerformed
        findContaCheque(null);
    }//GEN-LAST:event_btnPesquisarContaActionPerformed

    /**
     * Generated handler that delegates to the no-argument overload, which clears the compensation
     * date.
     */
    private void rdbNaoCompensadoActionPerformed(ActionEvent evt)//GEN-FIRST:event_rdbNaoCompensadoActionPerformed
    {//GEN-HEADEREND:event_rdbNaoCompensadoActionPerformed
        rdbNaoCompensadoActionPerformed();
    }//GEN-LAST:event_rdbNaoCompensadoActionPerformed

    /**
     * Copies the stored fields of the Cheque into the widgets. Nothing happens when no object is
     * set.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Cheque vo = (Cheque) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataValidade.setCurrentDate(vo.getDataValidade());
            dataAtualizacao = vo.getDataAtualizacao();
            txtFavorecido.setText(vo.getFavorecido());
            txtNumeroCheque.setInteger(vo.getNumero());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            // A linked compensation record decides the status: it fills the compensation date and
            // group id and selects "Compensado". The code expects the group and its identifier to
            // be present, since toString is called on them directly.
            if (vo.getCompensacaoCheque() != null) {
                txtDataCompensacao.setCurrentDate(vo.getCompensacaoCheque().getDataCompensacao());
                txtIdGrupoCompensacao.setText(vo.getCompensacaoCheque().getGrupoCompensacao().getIdentificador().toString());
                rdbCompensado.setSelected(true);
            } else {
                rdbNaoCompensado.setSelected(true);
                txtIdGrupoCompensacao.setText("");
            }
            txtValor.setDouble(vo.getValor());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The account is copied into conta and displayed only when the cheque has one.
            if (vo.getConta() != null) {
                conta = vo.getConta();
                contaToScreen();
            }
            // The write-offs fill the read-only table set up by initTable. screenToCurrentObject
            // reads them back with getObjects.
            tblBaixas.addRows(vo.getBaixaTitulo(), false);
            chcCancelado.setSelectedFlag(vo.getCancelado());
        }
    }

    /**
     * Rebuilds the Cheque from the widgets. It reuses currentObject when there is one, so
     * properties not mapped here, such as the compensation link, keep their loaded values;
     * otherwise it starts a new Cheque.
     */
    @Override
    public void screenToCurrentObject() {
        Cheque vo = (Cheque) currentObject;
        if (vo == null) {
            vo = new Cheque();
        }
        // Only a positive identifier is copied, so an empty or 0 field leaves the object's own
        // identifier untouched.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Restores the timestamp that currentObjectToScreen kept aside, since no widget holds it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataValidade(txtDataValidade.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setFavorecido(txtFavorecido.getText());
        // A null conta leaves whatever account the object already has.
        if (conta != null) {
            vo.setConta(conta);
        }
        vo.setNumero(txtNumeroCheque.getInteger());
        vo.setValor(txtValor.getDouble());
        // The write-offs cannot be edited on this form, so the table's rows are copied back as
        // loaded.
        vo.setBaixaTitulo(tblBaixas.getObjects());
        vo.setCancelado(chcCancelado.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Builds a request context that carries the cheque identifier under the key "idCheque".
     */
    private CoreRequestContext request(Cheque vo) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idCheque", vo.getIdentificador());
        return request;
    }

    /**
     * Supplies the cheque DAO that initializeObject uses to load a cheque and its write-offs.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getChequeDAO();
    }

    /**
     * Focus starts on the emission date, the first field that isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    /**
     * After the base class clears the widgets, the registration date is reset to today and the
     * company field to the logged company's name. Dropping dataAtualizacao and conta keeps a new
     * cheque from taking the previous record's timestamp and account.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        conta = null;
    }

    /**
     * Checks the Cheque in currentObject rather than the widgets, so screenToCurrentObject must
     * have run first. The checks run in this order: emission date, number, value, account. The
     * first failure shows its message, focuses the matching field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Cheque vo = (Cheque) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNumero());
        if (retValue == false) {
            DialogsHelper.showError("Campo Número do Cheque é Obrigatório!");
            txtNumeroCheque.requestFocus();
            return false;
        }
        // Validando Valor do cheque.
        retValue = TextValidation.validateRequired(vo.getValor()) && txtValor.getDouble() > 0;
        // A value must also be above zero as read from txtValor. For example, 0.0 shows "Campo
        // Valor é Obrigatório!" while 12.5 passes.
        if (retValue == false) {
            DialogsHelper.showError("Campo Valor é Obrigatório!");
            txtValor.requestFocus();
            return false;
        }
        // The account on the object comes from conta, so it is missing when no lookup succeeded
        // and the loaded cheque had none.
        retValue = TextValidation.validateRequired(vo.getConta());
        if (retValue == false) {
            DialogsHelper.showError("Campo Conta é Obrigatório!");
            txtIdConta.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * For an existing cheque, this locks the number, account, payee, value and emission date, and
     * keeps the status buttons disabled. The cancel box stays editable only while "Nao Compensado"
     * is selected, so a compensated cheque cannot be cancelled here.
     */
    @Override
    public void editAction() throws ExceptionService {
        txtNumeroCheque.setEnabled(false);
        txtIdConta.setEnabled(false);
        btnPesquisarConta.setEnabled(false);
        txtFavorecido.setEnabled(false);
        txtValor.setEnabled(false);
        txtDataEmissao.setEnabled(false);
        rdbCompensado.setEnabled(false);
        rdbNaoCompensado.setEnabled(false);
        chcCancelado.setEnabled(rdbNaoCompensado.isSelected());
    }

    /**
     * Disables both status buttons and selects "Nao Compensado" as the displayed status.
     */
    public void enableRdbs() {
        rdbCompensado.setEnabled(false);
        rdbNaoCompensado.setEnabled(false);
        rdbNaoCompensado.setSelected(true);
    }

    /**
     * Unlocks the fields that editAction locks and enables the cancel box. The status buttons stay
     * disabled, as in edit mode.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtNumeroCheque.setEnabled(true);
        txtIdConta.setEnabled(true);
        btnPesquisarConta.setEnabled(true);
        txtFavorecido.setEnabled(true);
        txtValor.setEnabled(true);
        txtDataEmissao.setEnabled(true);
        rdbCompensado.setEnabled(false);
        rdbNaoCompensado.setEnabled(false);
        chcCancelado.setEnabled(true);
    }

    /**
     * Choosing "not compensated" discards any compensation date on screen.
     */
    private void rdbNaoCompensadoActionPerformed() {
        txtDataCompensacao.clear();
    }

    /**
     * A null or positive id goes on to AgenciaValorUtilities.findContaValor, while 0 or a negative
     * id does nothing. A found account replaces conta and is displayed. If either exception is
     * thrown, conta and the account fields keep their previous values and an error dialog is
     * shown.
     */
    private void findContaCheque(Long idCheque) {
        if (idCheque == null || idCheque > 0) {
            try {
                conta = AgenciaValorUtilities.findContaValor(idCheque);
                contaToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao buscar as contas.");
            } catch (ContaValorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta não encontrada.");
            }
        }
    }

    /**
     * Displays conta's identifier and text, or empties both account fields when conta is null.
     */
    private void contaToScreen() {
        if (conta != null) {
            txtIdConta.setLong(conta.getIdentificador());
            txtNomeConta.setText(conta.toString());
        } else {
            clearConta();
        }
    }

    private void clearConta() {
        txtIdConta.clear();
        txtNomeConta.clear();
    }

    /**
     * Loads the cheque through the cheque DAO with level 1, then each of its write-offs the same
     * way. For this to work, getBaixaTitulo must not return null.
     */
    @Override
    public void initializeObject(Object o) {
        Cheque c = (Cheque) o;
        initializeObject(getDAO(), c, 1);
        for (BaixaTitulo b : c.getBaixaTitulo()) {
            initializeObject(getDAO(), b, 1);
        }
    }

    /**
     * These fields are filled only by code: the account name by contaToScreen, the compensation
     * fields by currentObjectToScreen.
     */
    private void initFields() {
        txtNomeConta.setReadOnly();
        txtDataCompensacao.setReadOnly();
        txtIdGrupoCompensacao.setReadOnly();
    }

    /**
     * Installs the write-off table model and column model and makes the table read-only, because
     * write-offs are only displayed here.
     */
    private void initTable() {
        tblBaixas.setModel(new TituloBaixaTableModel(null));
        tblBaixas.setColumnModel(new TituloBaixaColunmModel(true));
        tblBaixas.setReadOnly();
    }

    /**
     * Unless the financial option getVisualizarSaldosMovFinancOutEmp equals 1, the search is
     * limited to the logged company by an EQUAL filter on "empresa". When the option is 1, the
     * findAction(false) overload runs with no filter.
     */
    @Override
    public boolean findAction() throws ExceptionService {

        List<BaseFilter> filters = new LinkedList<BaseFilter>();

        if (!isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
        }

        // The list holds at most that one filter, so a size above zero means the company
        // restriction applies.
        if (filters.size() > 0) {
            return super.findAction(filters);
        }
        return super.findAction(false);
    }

    /**
     * Throws an ExceptionService with a message when isWithData reports write-offs on the cheque.
     * Otherwise the deletion goes through ServiceChequeImpl.deleteChequeGrupoCompensacao.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        Cheque vo = (Cheque) currentObject;
        if (ToolMethods.isWithData(vo.getBaixaTitulo())) {
            throw new ExceptionService("Não é permitido excluir o cheque, pois ele possui vínculo com a Baixa de Título.");
        }
        getBean(ServiceChequeImpl.class).deleteChequeGrupoCompensacao(vo);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnPesquisarConta;
    private ContatoCheckBox chcCancelado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel6;
    /**
     * Makes the two status radio buttons mutually exclusive.
     */
    private ContatoButtonGroup groupStatusCheque;
    private ContatoLabel jLabel10;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblContaCorrente;
    private ContatoLabel lblDataEntrada;
    private ContatoLabel lblDataEntrada2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTitular;
    private ContatoLabel lblValor1;
    private ContatoPanel pnlContaValores;
    private ContatoPanel pnlDadosCheque;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlHost;
    private ContatoRadioButton rdbCompensado;
    private ContatoRadioButton rdbNaoCompensado;
    /**
     * Starts with the placeholder model from initComponents until initTable installs the write-off
     * model.
     */
    private ContatoTable tblBaixas;
    private ContatoDateTextField txtDataCadastro;
    /**
     * Read-only; filled from the compensation record and cleared when "Nao Compensado" is chosen.
     */
    private ContatoDateTextField txtDataCompensacao;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataValidade;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtFavorecido;
    /**
     * An id typed here is looked up when the field loses focus; editAction disables the field.
     */
    private ContatoLongTextField txtIdConta;
    private ContatoTextField txtIdGrupoCompensacao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeConta;
    private ContatoIntegerTextField txtNumeroCheque;
    private ContatoDoubleTextField txtValor;
    // End of variables declaration//GEN-END:variables
}
