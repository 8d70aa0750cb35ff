/*
 * A Swing form for creating a FaturaTitulos record, which groups Titulo entries and FaturaTituloNF
 * rows under one person, account plan, payment condition, installment text, date range and
 * pay/receive choice. afterShow must run first: it fills the payment-condition combo, and an empty
 * list stops the form from opening. The user fills the header and presses the process button.
 * processarFatura checks the inputs, then processarDados locks the header and, on a wait thread,
 * sends the screen's object to the "calcularValoresFaturaTitulos" service. The object the service
 * returns becomes currentObject and fills both tables. The object built from the screen is then
 * checked before saving, and the extra menu options create boletos or print duplicatas for its
 * titles.
 */
package mentor.gui.frame.financeiro.faturatitulos;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FaturaTituloNF;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.financeiro.faturatitulos.model.FaturaTituloNFColumnModel;
import mentor.gui.frame.financeiro.faturatitulos.model.FaturaTituloNFTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloColunModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloTableModel;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implementing OptionMenuClass is what lets the menu entries from getOptions reach processOption.
 */
public class FaturaTitulosFrame extends BasePanel implements OptionMenuClass {

    private Cliente cliente;
    /**
     * No widget holds this value, so it is kept from the loaded record and written back into each
     * rebuilt object. Without it, every call to screenToCurrentObject would produce a
     * FaturaTitulos with no update timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * A single static logger shared by every instance; the catch blocks of the background
     * calculation, afterShow, processOption and goToCreateBoleto all write to it.
     */
    private final static TLogger logger = TLogger.get(FaturaTitulosFrame.class);

    /**
     * The order matters: initComponents must create the widgets before initFields configures them.
     * The two table inits then replace the placeholder models that initComponents installed.
     */
    public FaturaTitulosFrame() {
        initComponents();
        initFields();
        initTableTitulos();
        initTableNF();
    }

    /**
     * Builds the widget tree. On this panel's grid the pieces are stacked by gridy: company and id
     * header at 1, person search at 2, account plan at 3, pay/receive choice at 4, the other data
     * at 6 and the tabbed tables at 10. Only the tabbed pane has non-zero weights, so it alone
     * takes up extra space when the panel is resized.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblNotasFiscais = new ContatoTable();
        btnProcessarFatura = new ContatoSearchButton();
        jScrollPane4 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        pnlEmpresa = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlDemaisDados = new ContatoPanel();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataFatura = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        pnlPessoa = new SearchEntityFrame();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlPlanoConta = new PlanoContaSearchFrame();

        setLayout(new GridBagLayout());

        // This four-column placeholder model only lasts until initTableNF installs
        // FaturaTituloNFTableModel in the constructor.
        tblNotasFiscais.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNotasFiscais);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // The button's only job is to start processarFatura, which validates the inputs before any
        // calculation runs.
        btnProcessarFatura.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarFaturaActionPerformed(evt);
            }
        });

        // The button sits beside the notes table in the same tab, with default constraints, so it
        // gets no extra space.
        contatoPanel2.add(btnProcessarFatura, new GridBagConstraints());

        contatoTabbedPane1.addTab("Notas Fiscais", contatoPanel2);

        // Minimum and preferred size are both fixed at 900 by 402, so the titles tab keeps that
        // size even when the tab is empty.
        jScrollPane4.setMinimumSize(new Dimension(900, 402));
        jScrollPane4.setPreferredSize(new Dimension(900, 402));

        // An empty placeholder with no columns, replaced by TituloTableModel in initTableTitulos.
        tblTitulosGerados.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane4.setViewportView(tblTitulosGerados);

        contatoTabbedPane1.addTab("Títulos", jScrollPane4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        lblCondicoesPagamento.setText("Condicoes de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDemaisDados.add(lblCondicoesPagamento, gridBagConstraints);

        cmbCondicoesPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbCondicoesPagamento.setMinimumSize(new Dimension(300, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(300, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // Every selection change runs the same check that enables or disables the installments
        // field. JComboBox sends an event for both the deselected and the selected item, but each
        // call reads the current selection, so both calls give the same result.
        cmbCondicoesPagamento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbCondicoesPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDemaisDados.add(cmbCondicoesPagamento, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDemaisDados.add(lblParcelas, gridBagConstraints);

        // Enabled, disabled and filled only by enableDisableCondMutante, depending on the flags of
        // the chosen payment condition.
        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDemaisDados.add(txtParcelas, gridBagConstraints);

        contatoLabel4.setText("Data Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDemaisDados.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDemaisDados.add(txtDataFatura, gridBagConstraints);

        contatoLabel5.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDemaisDados.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDemaisDados.add(txtDataFinal, gridBagConstraints);

        contatoLabel6.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDemaisDados.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDemaisDados.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDemaisDados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        // Both radio buttons belong to contatoButtonGroup1, so at most one of them can be selected
        // at a time.
        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de Título"));
        pnlTipoTitulo.setMinimumSize(new Dimension(300, 50));
        pnlTipoTitulo.setPreferredSize(new Dimension(300, 50));
        rdbPagamento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contatoButtonGroup1.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        rdbPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbPagamento, gridBagConstraints);

        rdbRecebimento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contatoButtonGroup1.add(rdbRecebimento);
        // Recebimento starts selected, so a new record gets pagRec 1 from screenToCurrentObject
        // unless the user picks Pagamento.
        rdbRecebimento.setSelected(true);
        rdbRecebimento.setText("Recebimento");
        rdbRecebimento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlTipoTitulo, gridBagConstraints);

        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Plano Conta Título"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Drops the event and reads the combo's current selection instead, so programmatic selection
     * and user selection take the same path.
     */
    private void cmbCondicoesPagamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbCondicoesPagamentoItemStateChanged
        cmbCondicoesPagamentoItemStateChanged();
    }//GEN-LAST:event_cmbCondicoesPagamentoItemStateChanged

    private void btnProcessarFaturaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcessarFaturaActionPerformed
        processarFatura();
    }//GEN-LAST:event_btnProcessarFaturaActionPerformed

    /**
     * Copies currentObject into the widgets and does nothing when it is null. pagRec 0 selects
     * Pagamento and 1 selects Recebimento. Calling Short.equals on a constant means a null pagRec
     * causes no exception; null or any other value leaves the radio buttons as they were.
     */
    @Override
    public void currentObjectToScreen() {
        FaturaTitulos vo = (FaturaTitulos) currentObject;
        if (vo != null) {
            dataAtualizacao = vo.getDataAtualizacao();
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            // Selecting the condition can fire the item listener, which may clear or overwrite
            // txtParcelas. The installments text is therefore set on the next line, after the
            // selection.
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            txtParcelas.setText(vo.getParcelas());
            tblTitulosGerados.addRows(vo.getTitulos(), false);
            tblNotasFiscais.addRows(vo.getFaturaTituloNF(), false);
            txtDataFatura.setCurrentDate(vo.getDataFatura());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            if (Short.valueOf((short) 0).equals(vo.getPagRec())) {
                rdbPagamento.setSelected(true);
            } else if (Short.valueOf((short) 1).equals(vo.getPagRec())) {
                rdbRecebimento.setSelected(true);
            }
        }
    }

    /**
     * Builds a new FaturaTitulos from the widgets every time rather than updating the loaded one,
     * then makes it the currentObject. If neither radio button is selected, pagRec is left unset,
     * and isValidBeforeSave rejects that.
     */
    @Override
    public void screenToCurrentObject() {
        FaturaTitulos vo = new FaturaTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        // getTitulos and getNotas point each table row back at this new object before returning
        // the rows, so the child rows always belong to the latest rebuilt object.
        vo.setTitulos(getTitulos(vo));
        vo.setFaturaTituloNF(getNotas(vo));
        vo.setDataFatura(txtDataFatura.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        if (rdbPagamento.isSelected()) {
            vo.setPagRec(((short) (0)));
        } else if (rdbRecebimento.isSelected()) {
            vo.setPagRec(((short) (1)));
        }
        currentObject = vo;
    }

    /**
     * Gives the base panel the DAO it uses to persist FaturaTitulos records.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOFaturaTitulos();
    }

    @Override
    public void getFirstFocus() {
        // The person search panel gets the first focus, because person is the first field
        // processarFatura requires.
        pnlPessoa.requestFocus();
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * Decides whether installments may be typed. A condition whose condMutante is 1 enables the
     * field. A null selection, a null flag or any other value disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if ((cp != null) && (cp.getCondMutante() != null) && (cp.getCondMutante().shortValue() == 1)) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
    }

    /**
     * b sets whether the field and its label are enabled. The mutanteFixa check then overrides the
     * field. Worked cases: condMutante 1 and mutanteFixa 0 gives an enabled, empty field.
     * condMutante 1 and mutanteFixa 1 gives a disabled field holding the condition's
     * parcelasMutante. condMutante 0 and mutanteFixa 0 gives a disabled, empty field. The
     * mutanteFixa branch runs even when b is false.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa().shortValue() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            // Clearing runs on every change that is not fixed, so text typed for one condition is
            // lost when another condition is chosen.
            txtParcelas.clear();
        }
    }

    /**
     * Each row is cast to Titulo, so a row of any other type ends the call with a
     * ClassCastException. The method then returns the table's rows for the new object to hold.
     */
    private List<Titulo> getTitulos(FaturaTitulos vo) {
        for (Object o : tblTitulosGerados.getObjects()) {
            Titulo t = (Titulo) o;
            t.setFaturaTitulos(vo);
        }
        return tblTitulosGerados.getObjects();
    }

    /**
     * Works the same way as getTitulos, but for the FaturaTituloNF rows in the notes table.
     */
    private List<FaturaTituloNF> getNotas(FaturaTitulos vo) {
        for (Object o : tblNotasFiscais.getObjects()) {
            FaturaTituloNF t = (FaturaTituloNF) o;
            t.setFaturaTitulos(vo);
        }
        return tblNotasFiscais.getObjects();
    }

    /**
     * Installs the titles table model and column model in place of the placeholder from
     * initComponents, then puts the table in read-write mode.
     */
    private void initTableTitulos() {
        tblTitulosGerados.setModel(new TituloTableModel(null));
        tblTitulosGerados.setColumnModel(new TituloColunModel());
        tblTitulosGerados.setReadWrite();
    }

    /**
     * The same setup as initTableTitulos, applied to the notes table with the FaturaTituloNF
     * models.
     */
    private void initTableNF() {
        tblNotasFiscais.setModel(new FaturaTituloNFTableModel(null));
        tblNotasFiscais.setColumnModel(new FaturaTituloNFColumnModel());
        tblNotasFiscais.setReadWrite();
    }

    /**
     * Checks, in order, person, payment condition, installments (only when condMutante is 1) and
     * invoice date. The first failure shows a message, focuses the field at fault and returns, so
     * nothing is locked or calculated. The account plan and pagRec are not checked here;
     * isValidBeforeSave checks them at save time.
     */
    private void processarFatura() {
        boolean retValue = TextValidation.validateRequired(pnlPessoa.getCurrentObject());
        if (retValue == false) {
            DialogsHelper.showInfo("Pessoa é obrigatório.");
            pnlPessoa.requestFocus();
            return;
        }

        retValue = TextValidation.validateRequired((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        if (retValue == false) {
            DialogsHelper.showInfo("Condições de pagamento é obrigatório.");
            cmbCondicoesPagamento.requestFocus();
            return;
        }

        // The previous check guarantees a selected condition, so getCondMutante is read from a
        // non-null object here.
        if ((((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem()).getCondMutante() != null) && (((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem()).getCondMutante().shortValue() == 1)) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe as parcelas.");
                txtParcelas.requestFocus();
                return;
            }
        }

        retValue = TextValidation.validateRequired(txtDataFatura.getCurrentDate());
        if (retValue == false) {
            DialogsHelper.showInfo("Data Fatura é obrigatório.");
            txtDataFatura.requestFocus();
            return;
        }

        processarDados();
    }

    /**
     * Before the calculation, disables the pay/receive choice, the dates and the process button.
     * The two search panels are moved to state 0 and manageStateComponents applies that state to
     * their inner widgets, so the header sent to the service cannot change while the calculation
     * runs. newAction uses state 2 for the same panels.
     */
    private void processarDados() {
        rdbPagamento.setEnabled(false);
        rdbRecebimento.setEnabled(false);
        pnlPessoa.setCurrentState(0);
        pnlPessoa.manageStateComponents();
        pnlPlanoConta.setCurrentState(0);
        pnlPlanoConta.manageStateComponents();
        txtDataFinal.setEnabled(false);
        txtDataInicial.setEnabled(false);
        txtDataFatura.setEnabled(false);
        btnProcessarFatura.setEnabled(false);

        // The body runs through ThreadExecuteWithWait. screenToCurrentObject has to come first so
        // that the request carries what is on screen now. The request context passes the object,
        // the financial options and pagRec under fixed keys. Only ExceptionService is caught: it
        // is logged and a generic error is shown, and currentObject keeps the object built from
        // the screen.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    screenToCurrentObject();
                    FaturaTitulos fat = (FaturaTitulos) currentObject;
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("faturaTitulos", currentObject);
                    c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                    c.setAttribute("pagRec", fat.getPagRec());
                    // The service's return value replaces currentObject; from here on the form
                    // shows and saves the calculated object, not the one built from the widgets.
                    currentObject = ServiceFactory.getServiceFaturaTitulos().execute(c, "calcularValoresFaturaTitulos");
                    // Redisplays the calculated object, which is how the generated titles and
                    // notes reach the two tables.
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Dados calculados com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados.");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Validates currentObject, not the widgets, so it sees whatever screenToCurrentObject or the
     * calculation last produced. The first check that fails shows a message and returns false. If
     * every check passes, retValue holds true from the last required-field test.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        FaturaTitulos vo = (FaturaTitulos) currentObject;

        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (retValue == false) {
            DialogsHelper.showInfo("Pessoa é obrigatório.");
            pnlPessoa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (retValue == false) {
            DialogsHelper.showInfo("Plano Conta é obrigatório.");
            pnlPlanoConta.requestFocus();
            return false;
        }

        // pagRec has no single widget that can be focused, so this failure shows only the message.
        retValue = TextValidation.validateRequired(vo.getPagRec());
        if (retValue == false) {
            DialogsHelper.showInfo("Pagamento/Recebimento é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (retValue == false) {
            DialogsHelper.showInfo("Condições de pagamento é obrigatório.");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }

        // The condition check just above guarantees getCondicoesPagamento is non-null, so its
        // condMutante can be read directly.
        if (((vo.getCondicoesPagamento().getCondMutante() != null) && (vo.getCondicoesPagamento().getCondMutante().shortValue() == 1))) {
            retValue = TextValidation.validateRequired(vo.getParcelas());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe as parcelas.");
                txtParcelas.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getDataFatura());
        if (retValue == false) {
            DialogsHelper.showInfo("Data Fatura é obrigatório.");
            txtDataFatura.requestFocus();
            return false;
        }

        // A record can only be saved after a calculation has filled the titles table; an empty or
        // null list is rejected here.
        if ((vo.getTitulos() == null) || (vo.getTitulos().isEmpty())) {
            DialogsHelper.showInfo("A fatura deve possuir ao menos um título.");
            return false;
        }

        // The same rule for the notes table: at least one FaturaTituloNF row is required.
        if ((vo.getFaturaTituloNF() == null) || (vo.getFaturaTituloNF().isEmpty())) {
            DialogsHelper.showInfo("A fatura deve possuir ao menos uma nota de origem.");
            return false;
        }

        return retValue;
    }

    /**
     * Editing is always refused with an ExceptionService, so this form works only on new records.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Loads the exit payment conditions through the Spring bean after the base setup. A null or
     * empty list raises a FrameDependenceException that links to CondicoesPagamentoFrame. Any
     * other failure is logged and wrapped, with the cause's message added directly after the fixed
     * text.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            ServiceCondicoesPagamentoImpl sCpgto = (ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
            List cond = sCpgto.getCondicoesPagamentoSaida();
            if ((cond == null) || (cond.isEmpty())) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre as condições de pagamento de saída."));
            }
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so
            // the combo starts with the first condition chosen.
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(cond.toArray()));
        } catch (FrameDependenceException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as condições de pagamento de saída." + ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        // Option ids 1 and 2 must match the ids tested in processOption.
        List o = new ArrayList();
        o.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar boletos"));
        o.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar duplicatas"));
        return o;
    }

    /**
     * Option 1 sends every title of currentObject to goToCreateBoleto, or shows a message when
     * there is no current object. Option 2 prints one duplicata per title and does nothing when
     * there is no current object. Any other id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            if (currentObject != null) {
                try {
                    goToCreateBoleto(((FaturaTitulos) currentObject).getTitulos());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar os boletos.");
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal.");
            }
        }

        if (option.getIdOption() == 2) {
            // Casting a null currentObject is allowed, so the null check can come after the cast.
            FaturaTitulos t = (FaturaTitulos) currentObject;
            if (currentObject != null) {
                for (Titulo tit : t.getTitulos()) {
                    new ImprimirDuplicatas().emitirDuplicata(tit);
                }
            }
        }
    }

    /**
     * Gives the person search its Pessoa DAO and puts it and both radio buttons in
     * read-write-without-update mode.
     */
    private void initFields() {
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoa.setReadWriteDontUpdate();
        rdbPagamento.setReadWriteDontUpdate();
        rdbRecebimento.setReadWriteDontUpdate();
    }

    /**
     * Opens the shared report frame with one "Individual" panel that uses the compiled report from
     * getReport.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        RelatorioIndividualFrame ind = new RelatorioIndividualFrame(getReport());
        r.putPanel("Individual", ind);
        r.setVisible(true);
    }

    /**
     * Appends the fixed folders and file name to the reporting utility's base path, using the
     * platform separator. For example, on Unix a base of "reports/" gives
     * "reports/financas/gestaocobranca/grupofaturatitulos/INDIVIDUAL_FATURA_TITULOS.jasper". No
     * separator is added before "financas", so the base path must already end with one.
     */
    private String getReport() {
        StringBuilder path = new StringBuilder();
        path.append(CoreUtilityFactory.getUtilityJasperReports().getPathReports());
        path.append("financas");
        path.append(File.separator);
        path.append("gestaocobranca");
        path.append(File.separator);
        path.append("grupofaturatitulos");
        path.append(File.separator);
        path.append("INDIVIDUAL_FATURA_TITULOS.jasper");
        return path.toString();
    }

    /**
     * Asks SCompCriacaoBoleto to get or create boletos for the given titles under the logged-in
     * user and group. If the result reports a failure, all errors are shown together. Otherwise
     * each produced file is opened. Exceptions are logged and their message is shown, so they do
     * not reach the catch in processOption.
     */
    private void goToCreateBoleto(List titulos) {
        try {
            ResultProcessGerBol res = Context.get(SCompCriacaoBoleto.class)
                    .getOrCreateBoletoTitulo(
                            titulos,
                            StaticObjects.getUsuario(),
                            StaticObjects.getGrupoUsuario());

            if (res.isOnFailure()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getAllErrors());
            } else {
                for (File f : res.getTodosArquivos()) {
                    ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * After the base reset, sets the invoice date to now and moves both search panels to state 2,
     * undoing the lock that processarDados applied with state 0.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataFatura.setCurrentDate(new Date());

        pnlPessoa.setCurrentState(2);
        pnlPessoa.manageStateComponents();
        pnlPlanoConta.setCurrentState(2);
        pnlPlanoConta.manageStateComponents();

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnProcessarFatura;
    /**
     * Its model comes only from afterShow, and its listener controls the installments field.
     */
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblParcelas;
    private ContatoPanel pnlDemaisDados;
    private ContatoPanel pnlEmpresa;
    /**
     * Holds the chosen Pessoa. It is locked during processing and reopened by newAction.
     */
    private SearchEntityFrame pnlPessoa;
    private PlanoContaSearchFrame pnlPlanoConta;
    private ContatoPanel pnlTipoTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    /**
     * Holds FaturaTituloNF rows; currentObjectToScreen fills it and getNotas reads it back.
     */
    private ContatoTable tblNotasFiscais;
    /**
     * Holds Titulo rows that come back from the calculation; getTitulos links each one to the
     * rebuilt object.
     */
    private ContatoTable tblTitulosGerados;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFatura;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtParcelas;
    // End of variables declaration//GEN-END:variables

}
