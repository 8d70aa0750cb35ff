/*
 * Provides a Swing panel for entering and listing SecfLancContaParteB entries, driven by a
 * ContatoToolbarItens bound to this BasePanel. Picking a table row while the toolbar state is 0
 * copies that entry into the form. On save, screenToCurrentObject builds a fresh object from the
 * fields, and isValidBeforeSave checks it. Adding an entry, setting the list, clearing the screen
 * and the pre-confirm hook all refill the table from the panel's list, so the table follows that
 * shared list. Radio groups map to short codes both ways, and two helper methods enable or clear
 * the period and counterpart fields according to the chosen options.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfLancContaParteB;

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

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM410ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM410TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as the toolbar's sub-resource controller, as the ActionListener for the four launch-type
 * radios, and as the pre-confirm hook that refreshes the table.
 */
public class SecfRegistroM410Frame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeConfirm {

    /**
     * Holds the owning frame reference; it is set and read only through the accessors below and is
     * not used elsewhere in this class.
     */
    private SpedEcfFrame spedEcfFrame;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel8;
    private ContatoButtonGroup groupCodTributo;
    private ContatoButtonGroup groupIndRelacao;
    private ContatoButtonGroup groupTipo;
    private ContatoButtonGroup groupTipoLancamento;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlIndRelacao;
    private ContatoPanel pnlTipo;
    private ContatoPanel pnlTipoLancamento;
    private ContatoPanel pnlTipoLancamento1;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbCodTribContribuicaoSocial;
    private ContatoRadioButton rdbCodTribImpostoRenda;
    private ContatoRadioButton rdbMensal;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private ContatoRadioButton rdbTipoLancBCNegativaCsll;
    private ContatoRadioButton rdbTipoLancCredito;
    private ContatoRadioButton rdbTipoLancDebito;
    private ContatoRadioButton rdbTipoLancPrejuizo;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCodigoConta;
    private ContatoTextField txtCodigoContraPartida;
    private ContatoTextField txtHistorico;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first, because initFields and initTable register listeners and a
     * model on components that it creates. The toolbar is linked to this panel last, once the form
     * is complete.
     */
    public SecfRegistroM410Frame() {
        initComponents();
        initFields();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Routes the four launch-type radios to actionPerformed, which turns the counterpart field on
     * or off. The Mensal and Anual radios get their own anonymous listeners in initComponents
     * instead.
     */
    private void initFields() {
        rdbTipoLancBCNegativaCsll.addActionListener(this);
        rdbTipoLancCredito.addActionListener(this);
        rdbTipoLancDebito.addActionListener(this);
        rdbTipoLancPrejuizo.addActionListener(this);
    }

    /**
     * Replaces the placeholder DefaultTableModel set in initComponents with the entry-specific
     * model and columns, starting from an empty list.
     */
    private void initTable() {
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroM410TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroM410ColumnModel());
        // The toolbar state 0 check limits row loading to that state, so selecting a row does not
        // overwrite the fields in any other state. currentIndex is stored after the screen is
        // filled, so it always matches the row just loaded.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    if (obj != null) {
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    /**
     * Lays out the form on grid columns 0 to 13 and the table on column 14. The form rows run:
     * toolbar 0, identifier 1–2, type and period 3–5, account 6–7, tax code 8, value 9–10, launch
     * type 11, counterpart 12–13, history 14–15, and the deferred-realization panel 16.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        groupTipo = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupIndRelacao = new ContatoButtonGroup();
        groupCodTributo = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtPeriodo = new ContatoPeriodTextField();
        pnlTipo = new ContatoPanel();
        rdbMensal = new ContatoRadioButton();
        rdbAnual = new ContatoRadioButton();
        pnlTipoLancamento = new ContatoPanel();
        rdbTipoLancCredito = new ContatoRadioButton();
        rdbTipoLancDebito = new ContatoRadioButton();
        rdbTipoLancPrejuizo = new ContatoRadioButton();
        rdbTipoLancBCNegativaCsll = new ContatoRadioButton();
        pnlIndRelacao = new ContatoPanel();
        rdbSim = new ContatoRadioButton();
        rdbNao = new ContatoRadioButton();
        contatoLabel29 = new ContatoLabel();
        txtHistorico = new ContatoTextField();
        txtCodigoConta = new ContatoTextField();
        txtCodigoContraPartida = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        pnlTipoLancamento1 = new ContatoPanel();
        rdbCodTribImpostoRenda = new ContatoRadioButton();
        rdbCodTribContribuicaoSocial = new ContatoRadioButton();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);

        this.setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        this.add(contatoLabel2, gridBagConstraints);

        // The identifier is only displayed. screenToCurrentObject copies it back only when it is
        // positive, so a new entry keeps no identifier.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.add(txtIdentificador, gridBagConstraints);

        contatoLabel8.setText("Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(contatoLabel8, gridBagConstraints);

        contatoLabel28.setText("Histórico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(contatoLabel28, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.add(txtValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.add(txtPeriodo, gridBagConstraints);

        // The Mensal/Anual pair is the only group that calls habilitarDesabilitarPnlTipo on click.
        // Choosing Anual clears and disables the period field.
        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo"));
        groupTipo.add(rdbMensal);
        rdbMensal.setText("Mensal");
        rdbMensal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbMensalActionPerformed(evt);
            }
        });

        pnlTipo.add(rdbMensal, new java.awt.GridBagConstraints());

        groupTipo.add(rdbAnual);
        rdbAnual.setText("Anual (Total)");
        rdbAnual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAnualActionPerformed(evt);
            }
        });

        pnlTipo.add(rdbAnual, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlTipo, gridBagConstraints);

        pnlTipoLancamento.setBorder(BorderFactory.createTitledBorder("Tipo de Lançamento"));
        groupTipoLancamento.add(rdbTipoLancCredito);
        rdbTipoLancCredito.setText("Crédito");
        pnlTipoLancamento.add(rdbTipoLancCredito, new java.awt.GridBagConstraints());

        groupTipoLancamento.add(rdbTipoLancDebito);
        rdbTipoLancDebito.setText("Débito");
        pnlTipoLancamento.add(rdbTipoLancDebito, new java.awt.GridBagConstraints());

        groupTipoLancamento.add(rdbTipoLancPrejuizo);
        rdbTipoLancPrejuizo.setText("Prejuízo do Exercício");
        pnlTipoLancamento.add(rdbTipoLancPrejuizo, new java.awt.GridBagConstraints());

        groupTipoLancamento.add(rdbTipoLancBCNegativaCsll);
        rdbTipoLancBCNegativaCsll.setText("Base de cálculo negativa da CSLL");
        pnlTipoLancamento.add(rdbTipoLancBCNegativaCsll, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlTipoLancamento, gridBagConstraints);

        pnlIndRelacao.setBorder(BorderFactory.createTitledBorder("Lançamento para Realização de Valores Cuja Tributação Tenha Sido Diferida:"));
        pnlIndRelacao.setMinimumSize(new java.awt.Dimension(451, 46));
        pnlIndRelacao.setPreferredSize(new java.awt.Dimension(451, 46));
        groupIndRelacao.add(rdbSim);
        rdbSim.setText("Sim");
        pnlIndRelacao.add(rdbSim, new java.awt.GridBagConstraints());

        groupIndRelacao.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlIndRelacao.add(rdbNao, gridBagConstraints);

        // weighty 1.0 on this last form row takes the spare vertical space, so the rows above stay
        // packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlIndRelacao, gridBagConstraints);

        contatoLabel29.setText("Valor do Lançamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(contatoLabel29, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.add(txtHistorico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.add(txtCodigoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.add(txtCodigoContraPartida, gridBagConstraints);

        contatoLabel1.setText("Código da Conta do Lançamento (conta da Parte B) ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Código da Contrapartida (conta da Parte B)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        this.add(contatoLabel3, gridBagConstraints);

        pnlTipoLancamento1.setBorder(BorderFactory.createTitledBorder("Código do Tributo"));
        groupCodTributo.add(rdbCodTribImpostoRenda);
        rdbCodTribImpostoRenda.setText("Imposto de Renda");
        pnlTipoLancamento1.add(rdbCodTribImpostoRenda, new java.awt.GridBagConstraints());

        groupCodTributo.add(rdbCodTribContribuicaoSocial);
        rdbCodTribContribuicaoSocial.setText("Contribuição Social sobre o Lucro Líquido");
        pnlTipoLancamento1.add(rdbCodTribContribuicaoSocial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlTipoLancamento1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 300));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 300));

        // This placeholder model is discarded as soon as the constructor calls initTable.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblItens);

        // Spans 17 rows (0 to 16), so the table runs the full height of the form beside it and
        // stretches in both directions.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        this.add(jScrollPane2, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Keeps the period field's enabled state in step with the type choice when the user clicks
     * Mensal.
     */
    private void rdbMensalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbMensalActionPerformed
        habilitarDesabilitarPnlTipo();
    }//GEN-LAST:event_rdbMensalActionPerformed

    /**
     * Disables and empties the period field as soon as Anual is clicked.
     */
    private void rdbAnualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbAnualActionPerformed
        habilitarDesabilitarPnlTipo();
    }//GEN-LAST:event_rdbAnualActionPerformed

    /**
     * Fills the form from currentObject without changing the enabled state of the period and
     * counterpart fields. setSelected does not fire an ActionEvent, so the enabling helpers do not
     * run here; editAction recalls them. A tipo of 0 selects Anual and any other value selects
     * Mensal. Launch indicators map 1 Crédito, 2 Débito, 3 Prejuízo and 4 BC negativa, and a value
     * outside 1–4 leaves the earlier radio selection as it was.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfLancContaParteB vo = (SecfLancContaParteB) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.clear();
            }
            txtCodigoConta.setText(vo.getCodigoConta());
            txtValor.setDouble(vo.getValor());
            txtPeriodo.setPeriod(vo.getPeriodo());
            // This pairs with screenToCurrentObject. Anual is saved as 0 and Mensal as 1, so an
            // entry saved as Anual reloads with Anual selected.
            if (vo.getTipo().equals((short) 0)) {
                rdbAnual.setSelected(true);
            } else {
                rdbMensal.setSelected(true);
            }
            if (vo.getCodigoTributo().equals((short) 0)) {
                rdbCodTribImpostoRenda.setSelected(true);
            } else if (vo.getCodigoTributo().equals((short) 1)) {
                rdbCodTribContribuicaoSocial.setSelected(true);
            }
            // Example round trip: selecting Débito saves indicator 2, and reloading that entry
            // reaches this first branch and reselects Débito.
            if (vo.getIndicadorLancamento().equals((short) 2)) {
                rdbTipoLancDebito.setSelected(true);
            } else if (vo.getIndicadorLancamento().equals((short) 1)) {
                rdbTipoLancCredito.setSelected(true);
            } else if (vo.getIndicadorLancamento().equals((short) 3)) {
                rdbTipoLancPrejuizo.setSelected(true);
            } else if (vo.getIndicadorLancamento().equals((short) 4)) {
                rdbTipoLancBCNegativaCsll.setSelected(true);
            }
            // Only the value 1 means Sim. A value of 0, or any other value, selects Não.
            if (vo.getIndicadorLancamentoAnterior().equals((short) 1)) {
                rdbSim.setSelected(true);
            } else {
                rdbNao.setSelected(true);
            }
            txtHistorico.setText(vo.getHistorico());
            txtCodigoContraPartida.setText(vo.getCodigoContraPartida());
        }
    }

    /**
     * Always builds a new SecfLancContaParteB rather than editing the loaded one. Any property the
     * form does not show is therefore not carried into currentObject. When a radio group has
     * nothing selected, its field on the new object is left unset, which isValidBeforeSave then
     * reports as missing.
     */
    public void screenToCurrentObject() {
        SecfLancContaParteB vo = new SecfLancContaParteB();
        // Copies the identifier only when it is positive, so an empty or zero field leaves a new
        // entry without one.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValor(txtValor.getDouble());
        // Any state other than Anual is saved as 1, including neither radio selected. That means
        // tipo is always set here, while the period is only required for 1.
        if (rdbAnual.isSelected()) {
            vo.setTipo((short) 0);
        } else {
            vo.setTipo((short) 1);
        }
        if (rdbCodTribImpostoRenda.isSelected()) {
            vo.setCodigoTributo((short) 0);
        } else if (rdbCodTribContribuicaoSocial.isSelected()) {
            vo.setCodigoTributo((short) 1);
        }
        if (rdbTipoLancCredito.isSelected()) {
            vo.setIndicadorLancamento((short) 1);
        } else if (rdbTipoLancDebito.isSelected()) {
            vo.setIndicadorLancamento((short) 2);
        } else if (rdbTipoLancPrejuizo.isSelected()) {
            vo.setIndicadorLancamento((short) 3);
        } else if (rdbTipoLancBCNegativaCsll.isSelected()) {
            vo.setIndicadorLancamento((short) 4);
        }
        // Sim gives 1 and Não gives 0. When neither is selected, the indicator stays unset and
        // validation stops at that check.
        if (rdbSim.isSelected()) {
            vo.setIndicadorLancamentoAnterior((short) 1);
        } else if (rdbNao.isSelected()) {
            vo.setIndicadorLancamentoAnterior((short) 0);
        }
        vo.setHistorico(txtHistorico.getText());
        vo.setCodigoConta(txtCodigoConta.getText());
        vo.setCodigoContraPartida(txtCodigoContraPartida.getText());
        // Replacing currentObject is what the save path and the selection listener share. The
        // loaded instance is no longer referenced by this panel after this line.
        currentObject = vo;
    }

    /**
     * Supplies the DAO that the base panel uses to persist SecfLancContaParteB entries.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfLancContaParteB();
    }

    /**
     * The period field takes first focus. It can be disabled when Anual is selected.
     */
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Casts currentObject, so screenToCurrentObject has to run first for the checks to see the
     * values in the form.
     */
    public boolean isValidBeforeSave() {
        SecfLancContaParteB vo = (SecfLancContaParteB) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing a message and
     * focusing the related control. The period is required only when tipo is 1 (Mensal). A value
     * of zero or below fails the value check; for example, 0.0 shows "Informe o Valor!" even when
     * the field was filled in. If every check passes, retValue is the true from the last check.
     */
    public boolean isValidBeforeSave(SecfLancContaParteB vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getTipo());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Tipo!");
            rdbAnual.requestFocus();
            return false;
        } 
        // Annual entries skip the period check, matching habilitarDesabilitarPnlTipo, which
        // empties the period for Anual.
        if(vo.getTipo().equals((short) 1)){
            retValue = TextValidation.validateRequired(vo.getPeriodo());
            if (retValue == false) {
                DialogsHelper.showError("Informe o Período!");
                txtPeriodo.requestFocus();
                return false;
            } 
        }
        retValue = TextValidation.validateRequired(vo.getCodigoTributo());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Código do Tributo!");
            rdbCodTribContribuicaoSocial.requestFocus();
            return false;
        } 
        retValue = TextValidation.validateRequired(vo.getValor());
        if ((retValue == false) || (vo.getValor() <= 0.0)) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorLancamento());
        if ((retValue == false) || (vo.getValor() <= 0.0)) {
            DialogsHelper.showError("Informe o Tipo de Lançamento!");
            rdbTipoLancCredito .requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorLancamentoAnterior());
        if ((retValue == false) || (vo.getValor() <= 0.0)) {
            DialogsHelper.showError("Informe o Tipo de Lançamento!");
            rdbTipoLancCredito .requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getHistorico());
        if ((retValue == false) || (vo.getValor() <= 0.0)) {
            DialogsHelper.showError("Informe o Histórico!");
            txtHistorico.requestFocus();
            return false;
        }
        // Every earlier false has already returned, so this returns true.
        return retValue;
    }

    /**
     * Empty, so confirming adds no work at this level; the table refresh happens in
     * confirmBeforeAction.
     */
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty, so deleting adds no extra behaviour here.
     */
    public void deleteAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    /**
     * After the base clear, both launch radio groups are emptied so no old choice stays selected.
     * The table is then refilled from the list, so clearing the form does not empty the table.
     */
    public void clearScreen() {
        super.clearScreen();
        groupTipoLancamento.clearSelection();
        groupIndRelacao.clearSelection();
        updateTable();
    }

    /**
     * Reloads the table from the panel's list. Every path that changes the list calls this so the
     * table stays in sync.
     */
    @SuppressWarnings("unchecked")
    public void updateTable() {
        tblItens.addRows(this.getList(), false);
    }

    /**
     * Refreshes the table right after the base class adds the current object, so the new entry
     * appears straight away.
     */
    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    /**
     * Loads the same list into the table after the base class stores it, keeping the table and the
     * list matched.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, false);
    }

    /**
     * Runs before the toolbar confirms, so the table shows the list as it stands just before
     * confirmation.
     */
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }

    /**
     * After the base new action, defaults the entry to Mensal and Não, then recomputes the enabled
     * fields. Mensal leaves the period editable. The counterpart stays disabled unless Crédito or
     * Débito is still selected.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbMensal.setSelected(true);
        rdbNao.setSelected(true);
        habilitarDesabilitarPnlTipo();
        habilitarDesabilitarContraPartida();
    }

    /**
     * Anual clears the period before disabling it, so no old period is saved with an annual entry.
     * Mensal only re-enables the field and keeps its contents.
     */
    private void habilitarDesabilitarPnlTipo(){
        if (rdbAnual.isSelected()) {
            txtPeriodo.clear();
            txtPeriodo.setEnabled(false);
        } else {
            txtPeriodo.setEnabled(true);
        }
    }
    
    /**
     * Only Crédito and Débito allow a counterpart account. For Prejuízo, for BC negativa, or with
     * no launch type chosen, the field is disabled and emptied, so those entries save an empty
     * counterpart.
     */
    private void habilitarDesabilitarContraPartida(){
        if (rdbTipoLancCredito.isSelected() || rdbTipoLancDebito.isSelected()){
            txtCodigoContraPartida.setEnabled(true);
        }
        else{
            txtCodigoContraPartida.setEnabled(false);
            txtCodigoContraPartida.clear();
        }
    }

    /**
     * Receives events only from the radios registered in initFields. The source check limits the
     * recomputation to the four launch-type radios.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbTipoLancCredito) || e.getSource().equals(rdbTipoLancDebito) || 
                e.getSource().equals(rdbTipoLancPrejuizo) || e.getSource().equals(rdbTipoLancBCNegativaCsll)){
            habilitarDesabilitarContraPartida();
        }
    }

    /**
     * Recomputes both enabled states after the base edit action, because loading an entry through
     * currentObjectToScreen does not trigger them.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitarDesabilitarPnlTipo();
        habilitarDesabilitarContraPartida();
    }

    /**
     * Exposes the toolbar that the constructor linked to this panel.
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    /**
     * Replaces the field only; the constructor's setBasePanel link is not repeated for a toolbar
     * passed in here.
     */
    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

}
