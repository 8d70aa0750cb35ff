/*
 * Swing panel for entering and reviewing SecfSaldoContaParteB records: a form on the left and a
 * table of the panel's record list on the right. currentObjectToScreen and screenToCurrentObject
 * copy a record to and from the widgets, encoding each radio pair as a short code (0 or 1). When
 * the toolbar reports state 0, selecting a table row loads that row into the form.
 * isValidBeforeSave checks the object built from the screen field by field and stops at the first
 * gap. After each change to the list (add, setList, clear, before confirm), updateTable redraws
 * the table from the list.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM500ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM500TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Works as a sub-resource panel with a before-confirm hook; currentObject, currentIndex, getList
 * and the list setters are inherited from BasePanel, so the form and the table share that one
 * record list.
 */
public class SecfRegistroM500Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Parent frame reference, set from outside; in this class it is only stored and returned by
     * its getter and setter.
     */
    private SpedEcfFrame spedEcfFrame;
        
    /**
     * Order matters: initTable needs tblItens and the toolbar needs its field, and both are
     * created by initComponents, so building the widgets must come first.
     */
    public SecfRegistroM500Frame() {
        initComponents();
        initTable();
        this.toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Sets up the record table once, then keeps the form in step with the row the user picks.
     */
    private void initTable() {
        tblItens.setDontController();
        // Replaces the placeholder four-column DefaultTableModel from initComponents with the real
        // model, starting on an empty list; rows arrive later through addRows.
        tblItens.setModel(new SecfRegistroM500TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroM500ColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection only loads the form when the toolbar state is 0; in any other state,
                // clicking a row leaves the fields being typed untouched.
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    // Clearing the selection gives a null selected object, and then currentObject
                    // and currentIndex are kept as they were.
                    if (obj != null) {
                        // currentObject is set before currentObjectToScreen runs, because that
                        // method reads the field instead of taking a parameter; currentIndex then
                        // records the row the object came from.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Lays out a single GridBagLayout. Column 0 holds the toolbar (row 0), identifier (rows
        // 1-2), period (3-4), account code (6-7), tax code (8) and the four balance panels (10,
        // 11, 13, 14). The table sits from column 17 to the right across all those rows.
        groupSaldoInicial = new ContatoButtonGroup();
        groupSaldoFinal = new ContatoButtonGroup();
        groupParteA = new ContatoButtonGroup();
        groupCodTributo = new ContatoButtonGroup();
        groupParteB = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel8 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        txtCodigoConta = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        pnlTipoLancamento1 = new ContatoPanel();
        rdbCodTribImpostoRenda = new ContatoRadioButton();
        rdbCodTribContribuicaoSocial = new ContatoRadioButton();
        pnlTipoLancamento4 = new ContatoPanel();
        rdbSaldoInicialCredito = new ContatoRadioButton();
        rdbSaldoInicialDebito = new ContatoRadioButton();
        txtValorSaldoInicial = new ContatoDoubleTextField();
        contatoLabel32 = new ContatoLabel();
        pnlTipoLancamento5 = new ContatoPanel();
        rdbSaldoFinalCredito = new ContatoRadioButton();
        rdbSaldoFinalDebito = new ContatoRadioButton();
        txtValorSaldoFinal = new ContatoDoubleTextField();
        contatoLabel33 = new ContatoLabel();
        pnlTipoLancamento6 = new ContatoPanel();
        rdbLancParteBCredito = new ContatoRadioButton();
        rdbLancParteBDebito = new ContatoRadioButton();
        txtValorLancParteB = new ContatoDoubleTextField();
        contatoLabel34 = new ContatoLabel();
        pnlTipoLancamento7 = new ContatoPanel();
        rdbLancParteACredito = new ContatoRadioButton();
        rdbLancParteADebito = new ContatoRadioButton();
        txtValorLancParteA = new ContatoDoubleTextField();
        contatoLabel35 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Read-only, so the identifier is filled only by currentObjectToScreen and never typed by
        // the user.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel8.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        // The account code field is added before its label, but gridy, not the order of add calls,
        // sets position: the label is on row 6 and the field on row 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoConta, gridBagConstraints);

        contatoLabel1.setText("Código da Conta do Lançamento ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        pnlTipoLancamento1.setBorder(BorderFactory.createTitledBorder("Código do Tributo"));

        // Puts the two tax-code radios in one button group, so at most one of them is selected;
        // screenToCurrentObject maps them to codes 0 and 1.
        groupCodTributo.add(rdbCodTribImpostoRenda);
        rdbCodTribImpostoRenda.setText("Imposto de Renda");
        pnlTipoLancamento1.add(rdbCodTribImpostoRenda, new GridBagConstraints());

        groupCodTributo.add(rdbCodTribContribuicaoSocial);
        rdbCodTribContribuicaoSocial.setText("Contribuição Social sobre o Lucro Líquido");
        pnlTipoLancamento1.add(rdbCodTribContribuicaoSocial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoLancamento1, gridBagConstraints);

        pnlTipoLancamento4.setBorder(BorderFactory.createTitledBorder("Saldo Inicial da Conta no Período de Apuração"));

        // Each balance panel follows the same pattern: Crédito on panel row 0, Débito on row 1,
        // the "Valor" label on row 2 and the value field on row 3.
        groupSaldoInicial.add(rdbSaldoInicialCredito);
        rdbSaldoInicialCredito.setText("Crédito ( Para valores que serão adicionados ao lucro real ou à base de cálculo da contribuição social em  períodos subsequentes)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoLancamento4.add(rdbSaldoInicialCredito, gridBagConstraints);

        groupSaldoInicial.add(rdbSaldoInicialDebito);
        rdbSaldoInicialDebito.setText("Débito (Para prejuízos ou valores que serão excluídos do lucro real ou da  base de cálculo da contribuição  social em períodos subsequentes)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoLancamento4.add(rdbSaldoInicialDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoLancamento4.add(txtValorSaldoInicial, gridBagConstraints);

        contatoLabel32.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTipoLancamento4.add(contatoLabel32, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoLancamento4, gridBagConstraints);

        pnlTipoLancamento5.setBorder(BorderFactory.createTitledBorder("Saldo Final da Conta no Período de Apuração"));

        groupSaldoFinal.add(rdbSaldoFinalCredito);
        rdbSaldoFinalCredito.setText("Crédito (Para valores que serão adicionados ao lucro real ou à base de cálculo da contribuição social em  períodos subsequentes)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoLancamento5.add(rdbSaldoFinalCredito, gridBagConstraints);

        groupSaldoFinal.add(rdbSaldoFinalDebito);
        rdbSaldoFinalDebito.setText("Débito ( Para prejuízos ou valores que serão excluídos do lucro real ou da base de cálculo da contribuição  social em períodos subsequentes)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoLancamento5.add(rdbSaldoFinalDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoLancamento5.add(txtValorSaldoFinal, gridBagConstraints);

        contatoLabel33.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTipoLancamento5.add(contatoLabel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoLancamento5, gridBagConstraints);

        // In this panel and the "com Reflexo" panel, the Crédito text describes losses or
        // exclusions and the Débito text describes additions. That is the reverse of the wording
        // in the two saldo panels, but the 0 = Débito / 1 = Crédito storage code is the same in
        // all four.
        pnlTipoLancamento6.setBorder(BorderFactory.createTitledBorder("Somatório dos Lançamentos da Parte B Sem Reflexo na Parte A no Período (entre contas da parte B)"));

        groupParteB.add(rdbLancParteBCredito);
        rdbLancParteBCredito.setText("Crédito ( Para prejuízos ou valores que serão excluídos do lucro real ou da base de cálculo da contribuição  social em períodos subsequentes)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoLancamento6.add(rdbLancParteBCredito, gridBagConstraints);

        groupParteB.add(rdbLancParteBDebito);
        rdbLancParteBDebito.setText("Débito (Para valores que serão adicionados ao lucro real ou à base de cálculo da contribuição social em  períodos subsequentes)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoLancamento6.add(rdbLancParteBDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoLancamento6.add(txtValorLancParteB, gridBagConstraints);

        contatoLabel34.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTipoLancamento6.add(contatoLabel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this panel, on the lowest form row (14), carries weight 1.0 in both directions, so
        // it takes the spare space below the form and keeps the rows above packed at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoLancamento6, gridBagConstraints);

        pnlTipoLancamento7.setBorder(BorderFactory.createTitledBorder("Somatório dos Lançamentos da Parte B com Reflexo na Parte A no Período"));

        groupParteA.add(rdbLancParteACredito);
        rdbLancParteACredito.setText("Crédito ( Para prejuízos ou valores que serão excluídos do lucro real ou da base de cálculo da contribuição  social em períodos subsequentes)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoLancamento7.add(rdbLancParteACredito, gridBagConstraints);

        groupParteA.add(rdbLancParteADebito);
        rdbLancParteADebito.setText("Débito (Para valores que serão adicionados ao lucro real ou à base de cálculo da contribuição social em  períodos subsequentes)");
        rdbLancParteADebito.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbLancParteADebitoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoLancamento7.add(rdbLancParteADebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoLancamento7.add(txtValorLancParteA, gridBagConstraints);

        contatoLabel35.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTipoLancamento7.add(contatoLabel35, gridBagConstraints);

        // Grid row 13 places the "com Reflexo" panel above the "Sem Reflexo" panel on row 14, even
        // though it is built after it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoLancamento7, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));

        // Placeholder model from the form designer; initTable overwrites it right after
        // construction, so these titles are never shown.
        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItens);

        // The table starts at column 17, spans 17 rows to cover the whole form height, and fills
        // both directions with weight 1.0, so window resizing mostly grows the table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void rdbLancParteADebitoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbLancParteADebitoActionPerformed
    }//GEN-LAST:event_rdbLancParteADebitoActionPerformed

    /**
     * Passa to current objects ( currentObject) para tela
     */
    @Override
    public void currentObjectToScreen() {
        // Null means there is no record to show, and the fields keep whatever they held before.
        if (currentObject != null) {
            SecfSaldoContaParteB vo = (SecfSaldoContaParteB) currentObject;

            // A record without an identifier clears the read-only field instead of leaving the
            // previous record's number in it.
            if (vo.getIdentificador() != null){
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }
            
            txtCodigoConta.setText(vo.getCodigoConta());
            txtPeriodo.setPeriod(vo.getPeriodo());

            // Tax code 0 selects Imposto de Renda and 1 selects Contribuição Social. Any other
            // value leaves both radios as they were, so a stale selection from an earlier record
            // can remain.
            if (vo.getCodigoTributo().equals((short) 0)) { //Imposto de Renda	
                rdbCodTribImpostoRenda.setSelected(true);
            } else if (vo.getCodigoTributo().equals((short) 1)) { //Contribuição Social	
                rdbCodTribContribuicaoSocial.setSelected(true);
            }
                        
            txtValorSaldoInicial.setDouble(vo.getSaldoInicial());
            txtValorSaldoFinal.setDouble(vo.getSaldoFinal());                        
            txtValorLancParteA.setDouble(vo.getValorLancParteA());
            txtValorLancParteB.setDouble(vo.getValorLancParteB());
                        
            // Each indicator maps 0 to Débito and every other value to Crédito. For example, a
            // saldo inicial indicator of 1 (or 5) selects Crédito; these are the same codes
            // screenToCurrentObject writes back.
            if (vo.getIndicadorSaldoInicial().equals((short) 0)) {
                rdbSaldoInicialDebito.setSelected(true);
            } else{
                rdbSaldoInicialCredito.setSelected(true);
            }
                        
            if (vo.getIndicadorSaldoFinal().equals((short) 0)) {
                rdbSaldoFinalDebito.setSelected(true);
            } else{
                rdbSaldoFinalCredito.setSelected(true);
            }
                        
            if (vo.getIndicadorValorLancParteA().equals((short) 0)) {
                rdbLancParteADebito.setSelected(true);
            } else{
                rdbLancParteACredito.setSelected(true);
            }
                        
            if (vo.getIndicadorValorLancParteB().equals((short) 0)) {
                rdbLancParteBDebito.setSelected(true);
            } else{
                rdbLancParteBCredito.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {

        // Builds a fresh object on every call instead of editing the loaded one, so any property
        // not copied from a widget here keeps its default from the new object.
        SecfSaldoContaParteB vo = new SecfSaldoContaParteB();
        
        // Only a positive identifier is copied; zero leaves the new object's identifier unset, the
        // same as a record that has not been saved yet.
        if (txtIdentificador.getLong() > 0){
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setCodigoConta(txtCodigoConta.getText());

        // With neither tax-code radio selected, codigoTributo is not set at all. The "Código do
        // Tributo" check in isValidBeforeSave then inspects that unset value.
        if (rdbCodTribImpostoRenda.isSelected()) {
            vo.setCodigoTributo((short) 0);
        } else if (rdbCodTribContribuicaoSocial.isSelected()) {
            vo.setCodigoTributo((short) 1);
        }

        // Values are copied exactly as the double fields return them; no sign change is applied,
        // because the debit/credit direction is carried by the separate indicator codes below.
        vo.setSaldoInicial(txtValorSaldoInicial.getDouble());
        vo.setSaldoFinal(txtValorSaldoFinal.getDouble());
        vo.setValorLancParteA(txtValorLancParteA.getDouble());
        vo.setValorLancParteB(txtValorLancParteB.getDouble());
        
        // Débito is stored as 0 and everything else as 1. With neither radio of a pair selected,
        // the else branch runs and the choice is stored as 1 (Crédito). For example, after
        // clearScreen with no click, all four indicators become 1.
        if (rdbSaldoInicialDebito.isSelected()) {
            vo.setIndicadorSaldoInicial((short) 0);
        } else{
            vo.setIndicadorSaldoInicial((short) 1);
        }
        
        if (rdbSaldoFinalDebito.isSelected()) {
            vo.setIndicadorSaldoFinal((short) 0);
        } else{
            vo.setIndicadorSaldoFinal((short) 1);
        }
        
        if (rdbLancParteADebito.isSelected()) {
            vo.setIndicadorValorLancParteA((short) 0);
        } else{
            vo.setIndicadorValorLancParteA((short) 1);
        }
        
        if (rdbLancParteBDebito.isSelected()) {
            vo.setIndicadorValorLancParteB((short) 0);
        } else{
            vo.setIndicadorValorLancParteB((short) 1);
        }
                                
        // Publishes the built object as currentObject, which is what isValidBeforeSave() and the
        // inherited save flow read next.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this panel goes through the SecfSaldoContaParteB DAO from the shared
        // DAOFactory instance.
        return DAOFactory.getInstance().getDAOSecfSaldoContaParteB();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the period, which is also the first field isValidBeforeSave checks.
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Assumes currentObject already holds the object built by screenToCurrentObject; the cast
        // fails if it holds another type.
        SecfSaldoContaParteB vo = (SecfSaldoContaParteB) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks fields in a fixed order: period, tax code, then each value followed by its indicator.
     * At the first failure it shows one message, moves focus to the matching widget and returns
     * false, so later fields are not checked. For example, a filled period with no tax code shows
     * "Informe o Código do Tributo!" and nothing after it is checked.
     */
    public boolean isValidBeforeSave(SecfSaldoContaParteB vo) {

        Boolean retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Período!");
            txtPeriodo.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getCodigoTributo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código do Tributo!");
            // Focus goes to the Contribuição Social radio, the second option of the tax-code
            // group.
            rdbCodTribContribuicaoSocial.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getSaldoInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe o Valor do Saldo Inicial!");
            txtValorSaldoInicial.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getIndicadorSaldoInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador do Saldo Inicial (Débito/Credito).");
            // For an indicator failure, focus goes to the Crédito radio of the matching pair.
            rdbSaldoInicialCredito.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getSaldoFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe o Valor do Saldo Final!");
            txtValorSaldoFinal.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getIndicadorSaldoFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador do Saldo Final (Débito/Credito).");
            rdbSaldoFinalCredito.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getValorLancParteA());
        if (!retValue) {
            DialogsHelper.showError("Informe o Valor do Lançamento da Parte B com Reflexo na Parte A!");
            txtValorLancParteA.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getIndicadorValorLancParteA());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador do Valor do Lançamento da Parte B com Reflexo na Parte A (Débito/Credito).");
            rdbLancParteACredito.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getValorLancParteB());
        if (!retValue) {
            DialogsHelper.showError("Informe o Valor do Lançamento da Parte B Sem Reflexo na Parte A no Período!");
            txtValorLancParteB.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getIndicadorValorLancParteB());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador do Valor do Lançamento da Parte B Sem Reflexo na Parte A no Período (Débito/Credito).");
            rdbLancParteBCredito.requestFocus();
            return false;
        }
        
        // Every failing branch has already returned false, so reaching this line means all checks
        // passed and retValue is true.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Returns the parent frame set through setSpedEcfFrame, or null if it was never set.
     */
    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }   

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel8;
    /**
     * Each button group makes one Débito/Crédito pair (or the tax-code pair) mutually exclusive.
     * clearScreen resets four of these groups.
     */
    private ContatoButtonGroup groupCodTributo;
    private ContatoButtonGroup groupParteA;
    private ContatoButtonGroup groupParteB;
    private ContatoButtonGroup groupSaldoFinal;
    private ContatoButtonGroup groupSaldoInicial;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlTipoLancamento1;
    private ContatoPanel pnlTipoLancamento4;
    private ContatoPanel pnlTipoLancamento5;
    private ContatoPanel pnlTipoLancamento6;
    private ContatoPanel pnlTipoLancamento7;
    private ContatoRadioButton rdbCodTribContribuicaoSocial;
    private ContatoRadioButton rdbCodTribImpostoRenda;
    private ContatoRadioButton rdbLancParteACredito;
    private ContatoRadioButton rdbLancParteADebito;
    private ContatoRadioButton rdbLancParteBCredito;
    private ContatoRadioButton rdbLancParteBDebito;
    private ContatoRadioButton rdbSaldoFinalCredito;
    private ContatoRadioButton rdbSaldoFinalDebito;
    private ContatoRadioButton rdbSaldoInicialCredito;
    private ContatoRadioButton rdbSaldoInicialDebito;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCodigoConta;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValorLancParteA;
    private ContatoDoubleTextField txtValorLancParteB;
    private ContatoDoubleTextField txtValorSaldoFinal;
    private ContatoDoubleTextField txtValorSaldoInicial;
    // End of variables declaration//GEN-END:variables

    @Override
    public void clearScreen() {
        // The superclass clears first. The four debit/credit groups are then deselected
        // explicitly, and the table is redrawn from the current list.
        super.clearScreen();

        groupSaldoFinal.clearSelection();
        groupSaldoInicial.clearSelection();
        groupParteA.clearSelection();
        groupParteB.clearSelection();
        updateTable();
    }

    public void updateTable() {
        // Redraws the table from the panel's list. Every place in this class that changes the list
        // calls this method, so the table shows the list as it stands.
        tblItens.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        // The superclass adds the current object to the list; the table redraw must come after
        // that, or the new record would not appear.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        // The list is stored in the superclass first, then the same list is put straight into the
        // table, so the form and the table share it.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Runs before the confirm step and redraws the table, so the rows match the list at the
        // moment of confirming.
        updateTable();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    /**
     * Swapping this reference does not move the toolbar already added to the layout. The selection
     * listener and the constructor's setBasePanel call read the field, so a replacement only
     * affects the state check and later calls, not what is on screen.
     */
    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

}
