/*
 * Computes, shows and stores one combined CIAP and depreciation run for the logged company over a
 * single period. The user enters the period, the number of shifts and two output totals, either by
 * typing them or by fetching them from the depreciation service with the Calcular button; a
 * coefficient is then shown as the second total divided by the first. The generate and recalculate
 * buttons validate those inputs, ask the service for the per-Bem item list, load it into the item
 * panel and sum its CIAP and depreciation values into the totals tab. Saving builds a fresh
 * DepreciacaoCiap from the fields and the panel's list. Delete, edit and the two menu options
 * first check for later periods or for the screen state, then call services.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

/**
 * Listens to its own buttons and total fields, and offers extra menu actions through getOptions
 * and processOption. The record being worked on lives in the inherited currentObject.
 */
public class DepreciacaoCiapFrame2 extends BasePanel implements FocusListener, ActionListener, OptionMenuClass {

    /**
     * Update timestamp of the loaded record, kept here because no field shows it.
     * currentObjectToScreen fills it, screenToCurrentObject copies it into the new object it
     * builds, and clearScreen resets it to null so a new record never carries an old value.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first: initFields attaches listeners and read-only flags to
     * components that exist only after it, so swapping the two calls would throw a
     * NullPointerException.
     */
    public DepreciacaoCiapFrame2() {
        initComponents();
        initFields();
    }

    /**
     * Wires behaviour onto the components built by initComponents. It decides which fields accept
     * typing, which are display-only, which events reach focusLost and actionPerformed, and
     * whether the recalculation controls appear at all.
     */
    private void initFields() {
        pnlTotalizadores.putClientProperty("ACCESS", 0);

        txtPeriodo.setReadWriteDontUpdate();
        txtNrTurnos.setReadWriteDontUpdate();
        txtTotalSaidas.setReadWriteDontUpdate();
        txtVrTributadaExportacao.setReadWriteDontUpdate();
        // Losing focus on any of the three computed fields copies their values into the editable
        // totals through setarValoresCalculados.
        txtTotalSaidasCalc.addFocusListener(this);
        txtVrTributadaCalc.addFocusListener(this);
        txtVrExportacoesCalc.addFocusListener(this);

        // Losing focus on either editable total refreshes the displayed coefficient through
        // calcularCoeficiente.
        txtVrTributadaExportacao.addFocusListener(this);
        txtTotalSaidas.addFocusListener(this);
        // The coefficient is derived, not typed. Within this class, only calcularCoeficiente
        // writes it.
        txtCoeficienteCalculo.setReadOnly();

        btnCalcular.addActionListener(this);

        btnCalcCiapDepr.addActionListener(this);
        btnRecalcularCiap.addActionListener(this);
        btnRecalcularDepreciacao.addActionListener(this);

        // The computed totals are filled only from the service result in btnCalcularValores, so
        // the user cannot type over them.
        txtTotalSaidasCalc.setReadOnly();
        txtVrTributadaCalc.setReadOnly();
        txtVrExportacoesCalc.setReadOnly();
        // The two recalculation flags are ticked by the recalculation buttons or loaded from a
        // stored record, never clicked directly.
        chkRecalcularCiap.setReadOnly();
        chkRecalcularDepreciacaoBem.setReadOnly();
        // When the OpcoesPatrimonio setting for recalculation is NAO, both recalculation buttons
        // and both flags are hidden from the start. Later, initValues hides the two buttons again
        // and editAction shows them.
        if (isEquals(StaticObjects.getOpcoesPatrimonio().getHabRecCiapBemDepreciacaoCiap(), EnumConstantsMentorSimNao.NAO.getValue())) {
            btnRecalcularCiap.setVisible(false);
            btnRecalcularDepreciacao.setVisible(false);
            chkRecalcularCiap.setVisible(false);
            chkRecalcularDepreciacaoBem.setVisible(false);
        }
        // Hands the item panel a reference to this screen, through which its public members, such
        // as calcularTotalizadores, are reachable.
        pnlItemDepreciacao.setDepreciacaoCiapFrame(this);
    }

    /**
     * Builds every component and lays them out with GridBagLayout. The main panel stacks, from top
     * to bottom: the identifier row, the period and totals block in row 2, the action buttons in
     * row 3, the generation flags in row 4, and a tab pane in row 5 holding the item list and the
     * totals.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel2 = new ContatoPanel();
        lblPeriodo = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        lblNrTurnos = new ContatoLabel();
        txtNrTurnos = new ContatoShortTextField();
        lblTotalSaidas = new ContatoLabel();
        txtTotalSaidas = new ContatoDoubleTextField();
        lblVrTributadaExportacao = new ContatoLabel();
        txtVrTributadaExportacao = new ContatoDoubleTextField();
        pnlCalculos = new ContatoPanel();
        lblTotalSaidasCalc = new ContatoLabel();
        txtTotalSaidasCalc = new ContatoDoubleTextField();
        lblVrTributadaCalc = new ContatoLabel();
        txtVrTributadaCalc = new ContatoDoubleTextField();
        lblVrExportacoesCalc = new ContatoLabel();
        txtVrExportacoesCalc = new contato.swing.ContatoDoubleTextField();
        btnCalcular = new contato.swing.ContatoButton();
        lblCoeficienteCalculo = new ContatoLabel();
        txtCoeficienteCalculo = new ContatoDoubleTextField(6);
        contatoTabbedPane1 = new ContatoTabbedPane();
        // The item panel holds the working list of ItemCiapDepreciacaoBaixaBem. The total sums,
        // the save step and each generation call in this class read that list through getList.
        pnlItemDepreciacao = new ItemDepreciacaoCiapFrame();
        pnlTotalizadores = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDeprNormal = new ContatoDoubleTextField();
        txtDeprAcelerada = new ContatoDoubleTextField();
        txtValorIcms = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtValorIcmsSt = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtValorIcmsFrete = new ContatoDoubleTextField();
        txtValorIcmsDifAliquota = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtVlrIcmsDifAliqNaoAprop = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtVlrIcmsFreteNaoApropriado = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtVlrIcmsStNaoApropriado = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtVlrIcmsNaoApropriado = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        pnlTiposGeracao = new ContatoPanel();
        chkGerarCiap = new ContatoCheckBox();
        chkGerarDepreciacaoBem = new ContatoCheckBox();
        chkRecalcularCiap = new ContatoCheckBox();
        chkRecalcularDepreciacaoBem = new ContatoCheckBox();
        chkGerarCiapBaixaBemDeprTotal = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        btnCalcCiapDepr = new contato.swing.ContatoButton();
        btnRecalcularCiap = new contato.swing.ContatoButton();
        btnRecalcularDepreciacao = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblPeriodo.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPeriodo, gridBagConstraints);

        lblNrTurnos.setText("Nr. Turnos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNrTurnos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNrTurnos, gridBagConstraints);

        lblTotalSaidas.setText("Total Saídas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblTotalSaidas, gridBagConstraints);

        // Setting both minimum and preferred size keeps the field at 150 by 18 when the block is
        // squeezed, because GridBagLayout falls back to the minimum size when space runs short.
        txtTotalSaidas.setMinimumSize(new Dimension(150, 18));
        txtTotalSaidas.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtTotalSaidas, gridBagConstraints);

        lblVrTributadaExportacao.setText("Valor Saídas Tributadas + Valor Exportações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblVrTributadaExportacao, gridBagConstraints);

        txtVrTributadaExportacao.setMinimumSize(new Dimension(150, 18));
        txtVrTributadaExportacao.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtVrTributadaExportacao, gridBagConstraints);

        pnlCalculos.setBorder(BorderFactory.createTitledBorder("Cálculos"));
        lblTotalSaidasCalc.setText("Total Saídas");
        lblTotalSaidasCalc.setToolTipText("Cfop de Depreciacao Ciap");
        // The large gridx and gridwidth values inside pnlCalculos only fix the left-to-right order
        // of the three totals and the button. GridBagLayout gives columns that hold no component
        // no width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCalculos.add(lblTotalSaidasCalc, gridBagConstraints);

        txtTotalSaidasCalc.setMinimumSize(new Dimension(130, 18));
        txtTotalSaidasCalc.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCalculos.add(txtTotalSaidasCalc, gridBagConstraints);

        lblVrTributadaCalc.setText("Total Saídas Tributadas");
        lblVrTributadaCalc.setToolTipText("Valores Tributados (Icms >0)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCalculos.add(lblVrTributadaCalc, gridBagConstraints);

        txtVrTributadaCalc.setMinimumSize(new Dimension(130, 18));
        txtVrTributadaCalc.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCalculos.add(txtVrTributadaCalc, gridBagConstraints);

        lblVrExportacoesCalc.setText("Total Exportações");
        lblVrExportacoesCalc.setToolTipText("Cfop Comercial Exportadora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCalculos.add(lblVrExportacoesCalc, gridBagConstraints);

        txtVrExportacoesCalc.setMinimumSize(new Dimension(130, 18));
        txtVrExportacoesCalc.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCalculos.add(txtVrExportacoesCalc, gridBagConstraints);

        btnCalcular.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcular.setText("Calcular");
        btnCalcular.setMaximumSize(new Dimension(95, 18));
        btnCalcular.setMinimumSize(new Dimension(95, 18));
        btnCalcular.setPreferredSize(new Dimension(95, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 6;
        pnlCalculos.add(btnCalcular, gridBagConstraints);

        // pnlCalculos sits at column 5 of the period block with gridheight 2. It spans that
        // block's label row and field row, to the right of the coefficient in column 4.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel2.add(pnlCalculos, gridBagConstraints);

        lblCoeficienteCalculo.setText("Coeficiente de Calculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblCoeficienteCalculo, gridBagConstraints);

        txtCoeficienteCalculo.setMinimumSize(new Dimension(150, 18));
        txtCoeficienteCalculo.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCoeficienteCalculo, gridBagConstraints);

        // The whole period and totals block fills row 2 of the main panel across three columns,
        // below the identifier row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // The first tab shows the item panel. The second tab, added further down, shows the summed
        // totals.
        contatoTabbedPane1.addTab("Bens", pnlItemDepreciacao);

        // In contatoPanel1, depreciation sits in rows 2 and 3, ST in rows 5 and 6, freight in rows
        // 7 and 8, and rate difference in rows 9 and 10. The plain ICMS field sits in row 1,
        // column 0, with its not-appropriated counterpart in column 1. Likewise, the
        // not-appropriated amounts and accelerated depreciation sit in column 1.
        contatoLabel6.setText("Depr. Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Depr. Acelerada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Vlr. Icms");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtDeprNormal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDeprAcelerada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorIcms, gridBagConstraints);

        contatoLabel14.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorIcmsSt, gridBagConstraints);

        contatoLabel15.setText("Valor ICMS Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorIcmsFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorIcmsDifAliquota, gridBagConstraints);

        contatoLabel16.setText("Valor ICMS Dif. Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty on the bottom row takes the spare vertical space, which keeps the grid pinned to
        // the top of the tab.
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(txtVlrIcmsDifAliqNaoAprop, gridBagConstraints);

        contatoLabel11.setText("Valor ICMS Dif. Aliquota não apropriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx on this label takes the spare horizontal space, which keeps the two value
        // columns packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtVlrIcmsFreteNaoApropriado, gridBagConstraints);

        contatoLabel12.setText("Valor ICMS Frete não apropriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtVlrIcmsStNaoApropriado, gridBagConstraints);

        contatoLabel13.setText("Valor ICMS ST não apropriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtVlrIcmsNaoApropriado, gridBagConstraints);

        contatoLabel17.setText("Valor ICMS não apropriado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        // Makes the grid panel fill the whole totals tab in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTotalizadores.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Totalizadores Ciap/Depreciação", pnlTotalizadores);

        // Among the main panel's children, only the tab pane has weights, so it absorbs all extra
        // space when the screen is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        chkGerarCiap.setText("Gerar Ciap");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTiposGeracao.add(chkGerarCiap, gridBagConstraints);

        chkGerarDepreciacaoBem.setText("Gerar Depreciacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTiposGeracao.add(chkGerarDepreciacaoBem, gridBagConstraints);

        chkRecalcularCiap.setText("Ciap recalculado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTiposGeracao.add(chkRecalcularCiap, gridBagConstraints);

        chkRecalcularDepreciacaoBem.setText("Depreciação recalculada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTiposGeracao.add(chkRecalcularDepreciacaoBem, gridBagConstraints);

        // The Baixa flag goes on row 1 of pnlTiposGeracao and spans four columns.
        chkGerarCiapBaixaBemDeprTotal.setText("Gerar Ciap de Baixa do Bem ao depreciar o Bem totalmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTiposGeracao.add(chkGerarCiapBaixaBemDeprTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTiposGeracao, gridBagConstraints);

        // The three action buttons share one row of contatoPanel3, which sits at row 3 of the main
        // panel, above the generation flags.
        btnCalcCiapDepr.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcCiapDepr.setText("Calcular Ciap/Depreciação");
        btnCalcCiapDepr.setMaximumSize(new Dimension(181, 18));
        btnCalcCiapDepr.setMinimumSize(new Dimension(181, 18));
        btnCalcCiapDepr.setPreferredSize(new Dimension(181, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(btnCalcCiapDepr, gridBagConstraints);

        btnRecalcularCiap.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecalcularCiap.setText("Recalcular Ciap");
        btnRecalcularCiap.setMaximumSize(new Dimension(181, 18));
        btnRecalcularCiap.setMinimumSize(new Dimension(181, 18));
        btnRecalcularCiap.setPreferredSize(new Dimension(181, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(btnRecalcularCiap, gridBagConstraints);

        btnRecalcularDepreciacao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecalcularDepreciacao.setText("Recalcular Depreciação");
        btnRecalcularDepreciacao.setMaximumSize(new Dimension(181, 18));
        btnRecalcularDepreciacao.setMinimumSize(new Dimension(181, 18));
        btnRecalcularDepreciacao.setPreferredSize(new Dimension(181, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(btnRecalcularDepreciacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * Defaults for a new record: all three generation flags on, only the full calculation button
     * visible, and both recalculation buttons hidden until editAction shows them.
     */
    private void initValues() {
        chkGerarCiap.setSelected(true);
        chkGerarDepreciacaoBem.setSelected(true);
        chkGerarCiapBaixaBemDeprTotal.setSelected(true);
        btnCalcCiapDepr.setVisible(true);
        btnRecalcularCiap.setVisible(false);
        btnRecalcularDepreciacao.setVisible(false);
    }

    /**
     * Runs the full generation through ThreadExecuteWithWait with a wait message. Validation and
     * generation both happen inside execute, so error dialogs from either appear during that run.
     * SIM is sent for both recalculation values.
     */
    private void btnCalcCiapDeprActionPerformed() {

        ExecuteWithWait execut = new ExecuteWithWait() {

            @Override
            public void execute() {
                if (isValidBefore()) {
                    gerarItemCiapDepreciacaoBaixaBem(EnumConstantsMentorSimNao.SIM.getValue(), EnumConstantsMentorSimNao.SIM.getValue());
                }
            }
        };
        ThreadExecuteWithWait.execute(execut, "Calculando Ciap/Depreciação...");
    }

    /**
     * Checks the header inputs in order and stops at the first failure, showing a message and
     * moving focus to the field at fault. The period needs a start date, shifts must be 1 to 3,
     * the service must accept the period, and both totals must be positive with
     * txtVrTributadaExportacao not above txtTotalSaidas. For example, a total of 1000 with 1200 in
     * the second field fails the last check, while 1200 with 1200 passes.
     */
    private boolean isValidBefore() {
        if (txtPeriodo.getInitialDate() == null) {
            DialogsHelper.showError("Informe o perído.");
            txtPeriodo.requestFocus();
            return false;
        }

        // Null is tested first so that short-circuiting stops before the Short is unboxed for the
        // range tests. 0 and 4 are rejected; 1, 2 and 3 pass.
        if ((txtNrTurnos.getShort() == null) || (txtNrTurnos.getShort() <= 0) || (txtNrTurnos.getShort() > 3)) {
            DialogsHelper.showError("Informe o número de turnos. Ele deve estar entre 1 e 3 turnos.");
            txtNrTurnos.requestFocus();
            return false;
        }

        // The server-side period check, which is given the period's final date, runs only after
        // the local checks have passed.
        if (!validarPeriodo(txtPeriodo.getFinalDate())) {
            txtPeriodo.requestFocus();
            return false;
        }

        if ((txtTotalSaidas.getDouble() == null) || (txtTotalSaidas.getDouble() <= 0)) {
            DialogsHelper.showError("Informe o total de saídas do período.");
            txtTotalSaidas.requestFocus();
            return false;
        }

        if ((txtVrTributadaExportacao.getDouble() == null) || (txtVrTributadaExportacao.getDouble() <= 0)) {
            DialogsHelper.showError("Informe o total de saídas tributadas/exportadas do período.");
            txtVrTributadaExportacao.requestFocus();
            return false;
        }

        // Reached only when both totals are non-null and positive, so the comparison can unbox
        // them. Equal values are allowed.
        if (txtVrTributadaExportacao.getDouble() > txtTotalSaidas.getDouble()) {
            DialogsHelper.showError("O total de saídas deve ser maior ou igual ao total de saídas tributadas/exportadas do período.");
            txtVrTributadaExportacao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Rejects a record in which one Bem has more than one CiapBem whose movement type code is SI,
     * IM, IA, CI or MC, across all items. Each CiapBem is compared with every earlier one,
     * collected in aux, so the scan grows quadratically with the number of entries. Codes compare
     * case-insensitively and Bens match by identifier. Example: Bem 7 with SI in one item and ci
     * in another is rejected with its description shown; Bem 7 with SI plus a code outside the set
     * passes.
     */
    private boolean validarCiapBem(final DepreciacaoCiap depreciacaoCiap) {
        List aux = new ArrayList();
        for (ItemCiapDepreciacaoBaixaBem i : depreciacaoCiap.getItemCiapDepreciacaoBaixaBem()) {
            for (CiapBem c : i.getCiapBem()) {
                String codigo = c.getTpMovimentacaoDeprBem().getCodigo();
                for (Object ob : aux) {
                    CiapBem cAux = (CiapBem) ob;
                    String codigoAux = cAux.getTpMovimentacaoDeprBem().getCodigo();
                    // The reference test skips comparing a CiapBem with the very same instance,
                    // which happens only if one object appears twice in the lists.
                    if (c != cAux) {
                        if (cAux.getBem().getIdentificador().longValue() == c.getBem().getIdentificador().longValue()) {

                            if (codigo.equalsIgnoreCase("SI") || codigo.equalsIgnoreCase("IM") || codigo.equalsIgnoreCase("IA") || codigo.equalsIgnoreCase("CI") || codigo.equalsIgnoreCase("MC")) {
                                if (codigoAux.equalsIgnoreCase("SI") || codigoAux.equalsIgnoreCase("IM") || codigoAux.equalsIgnoreCase("IA") || codigoAux.equalsIgnoreCase("CI") || codigoAux.equalsIgnoreCase("MC")) {
                                    DialogsHelper.showError("Para um mesmo Bem, somente pode existir um registro de Ciap com Tipo movimentação igual a SI ou IM ou IA ou CI ou MC. \nVerifique o bem " + c.getBem().getDescricao());
                                    return false;
                                }
                            }
                        }
                    }
                }
                // The entry is added only after the inner loop, so it is never compared with
                // itself on first sight, and each pair is checked once.
                aux.add(c);
            }
        }
        return true;
    }

    /**
     * Recomputes both total groups from the item panel's current list. It is public, and
     * initFields hands the item panel a reference to this screen.
     */
    public void calcularTotalizadores() {
        calcularTotalizadoresCiap();
        calcularTotalizadoresDepr();
    }

    /**
     * Asks the depreciation service two questions with the same context: whether the period is
     * free of another depreciation, and whether the immediately preceding period has been
     * depreciated. A false answer to either shows its own message and returns false. A service
     * exception is logged, reported and also returns false, so validation fails whenever the
     * service cannot answer.
     */
    private boolean validarPeriodo(Date finalDate) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodo", finalDate);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("identificador", txtIdentificador.getLong());
            Boolean retValue = (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, "verificarDeprPeriodo");
            if (!retValue) {
                DialogsHelper.showError("Já existe uma Depreciação no Período informado.");
                txtPeriodo.requestFocus();
                return false;
            }
            retValue = (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, "verificarUltDeprPeriodo");
            if (!retValue) {
                DialogsHelper.showError("Realize a Depreciação do período imediatamente anterior.");
                txtPeriodo.requestFocus();
                return false;
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o período.");
            return false;
        }
    }

    /**
     * Sums eight ICMS amounts over every CiapBem of every item and overwrites the totals tab with
     * them. For example, two entries with ICMS 100.00 and 50.50 give 150.50 in the ICMS field. An
     * empty list writes zero into all eight fields.
     */
    private void calcularTotalizadoresCiap() {
        double vlrIcms = 0;
        double vlrIcmsNAprop = 0;
        double vlrIcmsST = 0;
        double vlrIcmsSTNAprop = 0;
        double vlrIcmsFrete = 0;
        double vlrIcmsFreteNAprop = 0;
        double vlrIcmsDifAliq = 0;
        double vlrIcmsDifAliqNAprop = 0;
        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            for (CiapBem c : i.getCiapBem()) {
                vlrIcms += c.getVrIcms();
                vlrIcmsNAprop += c.getVrIcmsNaoApropriado();
                vlrIcmsST += c.getVrIcmsSt();
                vlrIcmsSTNAprop += c.getVrIcmsStNaoApropriado();
                vlrIcmsFrete += c.getVrIcmsFrete();
                vlrIcmsFreteNAprop += c.getVrIcmsFreteNaoApropriado();
                vlrIcmsDifAliq += c.getVrIcmsDifAliq();
                vlrIcmsDifAliqNAprop += c.getVrIcmsDifAliqNaoApropriado();
            }
        }
        txtValorIcms.setDouble(vlrIcms);
        txtVlrIcmsNaoApropriado.setDouble(vlrIcmsNAprop);
        txtValorIcmsDifAliquota.setDouble(vlrIcmsDifAliq);
        txtVlrIcmsDifAliqNaoAprop.setDouble(vlrIcmsDifAliqNAprop);
        txtValorIcmsFrete.setDouble(vlrIcmsFrete);
        txtVlrIcmsFreteNaoApropriado.setDouble(vlrIcmsFreteNAprop);
        txtValorIcmsSt.setDouble(vlrIcmsST);
        txtVlrIcmsStNaoApropriado.setDouble(vlrIcmsSTNAprop);
    }

    /**
     * Same approach for depreciation: normal and accelerated values are summed over every
     * DepreciacaoBem of every item, and zero is shown when there are none.
     */
    private void calcularTotalizadoresDepr() {
        double vlrDepreciacao = 0;
        double vlrDepreciacaoAcel = 0;

        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            for (DepreciacaoBem d : i.getDepreciacaoBem()) {
                vlrDepreciacao += d.getValorDepreciacao();
                vlrDepreciacaoAcel += d.getValorDeprecAcelerada();
            }
        }
        txtDeprNormal.setDouble(vlrDepreciacao);
        txtDeprAcelerada.setDouble(vlrDepreciacaoAcel);
    }

    /**
     * Searches for a DepreciacaoCiap of the same company with a later period. A non-null result
     * means a later record exists, which blocks deletion and limits editing.
     */
    private boolean existeDepSuperior(DepreciacaoCiap d) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDepreciacaoCiapDAO().getVOClass());
        b.and().greater("periodo", d.getPeriodo());
        b.and().equal("empresa", d.getEmpresa());
        return (Service.executeSearchUniqueResult(b) != null);
    }

    /**
     * Shows a loaded record. The totals tab takes the stored totals instead of resumming the
     * items. The coefficient, which is not stored, is recomputed last from the totals just shown.
     * A null current object leaves the screen untouched.
     */
    @Override
    public void currentObjectToScreen() {
        DepreciacaoCiap vo = (DepreciacaoCiap) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtPeriodo.setPeriod(vo.getPeriodo());
            txtNrTurnos.setShort(vo.getNumeroTurnos());
            txtVrTributadaExportacao.setDouble(vo.getValorTribExportacao());
            txtTotalSaidas.setDouble(vo.getTotalSaidas());
            // The item panel receives the record's own list, and first() is called to position it
            // at the start.
            pnlItemDepreciacao.setList(vo.getItemCiapDepreciacaoBaixaBem());
            pnlItemDepreciacao.first();
            dataAtualizacao = vo.getDataAtualizacao();
            txtDeprNormal.setDouble(vo.getVlrTotDepr());
            txtDeprAcelerada.setDouble(vo.getVlrTotDeprAcel());
            txtValorIcms.setDouble(vo.getVlrTotIcms());
            txtVlrIcmsNaoApropriado.setDouble(vo.getVlrTotIcmsNaoAprop());
            txtValorIcmsDifAliquota.setDouble(vo.getVlrTotIcmsDifAliq());
            txtVlrIcmsDifAliqNaoAprop.setDouble(vo.getVlrTotIcmsDifAliqNaoAprop());
            txtValorIcmsFrete.setDouble(vo.getVlrTotIcmsFrete());
            txtVlrIcmsFreteNaoApropriado.setDouble(vo.getVlrTotIcmsFretNaoAprop());
            txtValorIcmsSt.setDouble(vo.getVlrTotIcmsSt());
            txtVlrIcmsStNaoApropriado.setDouble(vo.getVlrTotIcmsStNaoAprop());
            chkGerarCiap.setSelectedFlag(vo.getGerarCiap());
            chkGerarDepreciacaoBem.setSelectedFlag(vo.getGerarDepreciacao());
            chkRecalcularCiap.setSelectedFlag(vo.getRecalcularCiap());
            chkRecalcularDepreciacaoBem.setSelectedFlag(vo.getRecalcularDepreciacao());
            chkGerarCiapBaixaBemDeprTotal.setSelectedFlag(vo.getGerarMovimentoBaixaBemDepreciadoTotal());
            calcularCoeficiente();
        }
    }

    /**
     * Builds a new DepreciacaoCiap on every call instead of updating the current one. Totals are
     * resummed first, so the saved totals always match the item list being saved. The period is
     * saved as the final date of the period field.
     */
    @Override
    public void screenToCurrentObject() {
        DepreciacaoCiap vo = new DepreciacaoCiap();
        calcularTotalizadores();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPeriodo(txtPeriodo.getFinalDate());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setNumeroTurnos(txtNrTurnos.getShort());
        vo.setValorTribExportacao(txtVrTributadaExportacao.getDouble());
        vo.setTotalSaidas(txtTotalSaidas.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setVlrTotDepr(txtDeprNormal.getDouble());
        vo.setVlrTotDeprAcel(txtDeprAcelerada.getDouble());
        vo.setVlrTotIcms(txtValorIcms.getDouble());
        vo.setVlrTotIcmsNaoAprop(txtVlrIcmsNaoApropriado.getDouble());
        vo.setVlrTotIcmsDifAliq(txtValorIcmsDifAliquota.getDouble());
        vo.setVlrTotIcmsDifAliqNaoAprop(txtVlrIcmsDifAliqNaoAprop.getDouble());
        vo.setVlrTotIcmsFrete(txtValorIcmsFrete.getDouble());
        vo.setVlrTotIcmsFretNaoAprop(txtVlrIcmsFreteNaoApropriado.getDouble());
        vo.setVlrTotIcmsSt(txtValorIcmsSt.getDouble());
        vo.setVlrTotIcmsStNaoAprop(txtVlrIcmsStNaoApropriado.getDouble());
        vo.setGerarCiap(chkGerarCiap.isSelectedFlag());
        vo.setGerarDepreciacao(chkGerarDepreciacaoBem.isSelectedFlag());
        // Each item's back reference is pointed at the new object before the list is attached,
        // because currentObject is replaced by that new object at the end.
        for (Object o : pnlItemDepreciacao.getList()) {
            ItemCiapDepreciacaoBaixaBem i = (ItemCiapDepreciacaoBaixaBem) o;
            i.setDepreciacaoCiap(vo);
        }
        vo.setItemCiapDepreciacaoBaixaBem(pnlItemDepreciacao.getList());
        vo.setRecalcularCiap(chkRecalcularCiap.isSelectedFlag());
        vo.setRecalcularDepreciacao(chkRecalcularDepreciacaoBem.isSelectedFlag());
        vo.setGerarMovimentoBaixaBemDepreciadoTotal(chkGerarCiapBaixaBemDeprTotal.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Lets the base save run and translates two known database errors into readable messages.
     * UNQ1_DEPRECIACAO_CIAP becomes a duplicate-period message, and EX_BD_CONT_02_LANC_CONT_IGUAIS
     * becomes one about equal debit and credit accounts. Any other ExceptionService is rethrown
     * unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Logged before translation, so the original cause stays in the log even when the user
            // sees a replacement message.
            logger.error(ex.getClass(), ex);
            if (ExceptionUtilities.findMessage(ex, "UNQ1_DEPRECIACAO_CIAP")) {
                throw new ExceptionService("Já existe um Depreciação para o período informado.");
            } else if (ExceptionUtilities.findMessage(ex, "EX_BD_CONT_02_LANC_CONT_IGUAIS")) {
                String msg = "Erro ao salvar a Depreciação\nConta de débito e crédito não podem ser iguais."
                        + "\nAcesse o recurso Tipo Depreciação e verifique os Planos de Conta de "
                        + "Depreciação e de Despesa, lembrando que ambos não podem ser iguais.";
                throw new ExceptionService(msg);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Supplies the DepreciacaoCiap DAO to the base panel.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDepreciacaoCiapDAO();
    }

    /**
     * Focus starts on the period, the first value isValidBefore checks.
     */
    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    //Limpar tela
    @Override
    public void clearScreen() {
        // After the base clear, the registration date is set to now, the company field shows the
        // logged company, and the stored update timestamp is dropped. The item panel also gets a
        // fresh empty list, so items from the previous record do not carry into a new one.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        dataAtualizacao = null;
        pnlItemDepreciacao.setList(new ArrayList<>());
    }

    /**
     * initValues runs after the base new action, so its defaults are the last ones applied.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        initValues();
    }

    /**
     * Save check. It repeats isValidBefore, including the server period check, then requires the
     * object being saved to hold at least one item and to pass the duplicate CiapBem rule. Items
     * are read from currentObject rather than from the panel, so the check depends on the object
     * already built from the screen.
     */
    @Override
    public boolean isValidBeforeSave() {
        DepreciacaoCiap vo = (DepreciacaoCiap) currentObject;
        boolean retValue = false;
        retValue = isValidBefore();
        if (!retValue) {
            return false;
        }
        // A null list and an empty list both count as nothing calculated.
        if ((vo.getItemCiapDepreciacaoBaixaBem() == null) || (vo.getItemCiapDepreciacaoBaixaBem().isEmpty())) {
            DialogsHelper.showError("Nenhum Ciap ou Depreciação foi calculado!");
            return false;
        }
        if (!validarCiapBem(vo)) {
            return false;
        }

        return true;
    }

    /**
     * Deletion goes through the service's excluirDepreciacaoCiap instead of the base delete. It
     * runs only when the company has no later period; otherwise an ExceptionService carrying the
     * refusal message is thrown.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        DepreciacaoCiap d = (DepreciacaoCiap) currentObject;
        if (!existeDepSuperior(d)) {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("vo", d);
            CoreServiceFactory.getServiceDepreciacaoCiap().execute(c, "excluirDepreciacaoCiap");

        } else {
            throw new ExceptionService("Não é permitido a exclusão pois existe registros superiores a este.");
        }
    }

    /**
     * Editing is allowed outright when no later period exists. With later periods it is allowed
     * only when OpcoesPatrimonio enables recalculation; the full calculation button is then
     * hidden, leaving only the recalculation buttons. Otherwise an exception stops the edit.
     */
    @Override
    public void editAction() throws ExceptionService {
        DepreciacaoCiap d = (DepreciacaoCiap) currentObject;
        if (!existeDepSuperior(d)) {
            super.editAction();
        } else {
            if (isEquals(StaticObjects.getOpcoesPatrimonio().getHabRecCiapBemDepreciacaoCiap(), EnumConstantsMentorSimNao.SIM.getValue())) {
                super.editAction();
                btnCalcCiapDepr.setVisible(false);
            } else {
                throw new ExceptionService("Não é permitido a edição pois existe registros superiores a este!");
            }
        }

        // Reached on both allowed paths, so the recalculation buttons appear in edit mode even
        // after initValues or initFields hid them.
        btnRecalcularCiap.setVisible(true);
        btnRecalcularDepreciacao.setVisible(true);

    }

    /**
     * Runs the base after-show hook, then forwards it to the item panel.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlItemDepreciacao.afterShow();
    }

    /**
     * Calls the service to produce the item list, replaces the panel's list with the result, and
     * shows the first item. It then refreshes the item toolbar's navigation buttons and resums the
     * totals. A service failure is logged and shown with the service's message, and the previous
     * list stays in place because setList is never reached.
     */
    private void gerarItemCiapDepreciacaoBaixaBem(Short recalcularCiap, Short recalcularDepreciacao) {
        try {
            pnlTiposGeracao.setEnabled(false);
            double coeficiente = 0;
            // The credit coefficient is txtVrTributadaExportacao divided by txtTotalSaidas,
            // rounded to 8 decimal places, or 1 when the first value is not positive. Example:
            // 30000 over 120000 gives 0.25, and 1000 over 3000 gives 0.33333333 after rounding.
            if (txtVrTributadaExportacao.getDouble() <= 0) {
                coeficiente = 1;
            } else {
                coeficiente = (txtVrTributadaExportacao.getDouble() / txtTotalSaidas.getDouble());
            }
            coeficiente = ToolFormatter.arrredondarNumero(coeficiente, 8);
            // Unboxing the shift count relies on isValidBefore, which each caller in this class
            // runs first.
            short nrTurnos = txtNrTurnos.getShort().shortValue();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("nrTurnos", nrTurnos);
            r.setAttribute("coeficienteCredito", coeficiente);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("gerarCiap", chkGerarCiap.isSelectedFlag());
            r.setAttribute("gerarCiapBaixaBem", chkGerarCiapBaixaBemDeprTotal.isSelectedFlag());
            r.setAttribute("gerarDepreciacao", chkGerarDepreciacaoBem.isSelectedFlag());
            r.setAttribute("recalcularCiap", recalcularCiap);
            r.setAttribute("recalcularDepreciacao", recalcularDepreciacao);
            // The current item list is sent with the flags and settings, and the returned list
            // replaces it entirely below.
            r.setAttribute("listItemDepreciacao", pnlItemDepreciacao.getList());
            r.setAttribute("opcoesPatrimonio", StaticObjects.getOpcoesPatrimonio());
            List<ItemCiapDepreciacaoBaixaBem> itens
                    = (List) CoreServiceFactory.getServiceDepreciacaoCiap().execute(r, "gerarItemCiapDereciacaoBaixaBens");

            pnlItemDepreciacao.setList(itens);
            pnlItemDepreciacao.first();
            // The item toolbar's navigation buttons are refreshed for the newly set list.
            pnlItemDepreciacao.getContatoToolbarItens1().manageItemNavigationButtons();
            calcularTotalizadores();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular o Ciap/Depreciação dos bens.\n" + ex.getMessage());
        }
    }

    /**
     * Fetches the three computed totals for the period from the service and copies them into the
     * editable totals. It refuses to run when OpcoesPatrimonio is missing, or when both
     * getIncidenciaIcmsTotais and getIncidenciaIcmsTrib are null or empty. Either one being filled
     * is enough to proceed.
     */
    private void btnCalcularValores() {
        if (StaticObjects.getOpcoesPatrimonio() == null
                || ((StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTotais() == null || StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTotais().isEmpty())
                && (StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTrib() == null
                || StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTrib().isEmpty()))) {
            DialogsHelper.showError("Primeiro, informe os parâmetros que serão utilizados para o cálculo em Opções de Patrimônio!");
            return;
        }
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("opcoesPatrimonio", StaticObjects.getOpcoesPatrimonio());
            // The returned map must hold Double values under valorTotalSaidas, valorTributado and
            // valorExportacoes.
            HashMap valores = (HashMap) CoreServiceFactory.getServiceDepreciacaoCiap().execute(r, "calcularValoresASeremDepreciados");
            txtTotalSaidasCalc.setDouble((Double) valores.get("valorTotalSaidas"));
            txtVrTributadaCalc.setDouble((Double) valores.get("valorTributado"));
            txtVrExportacoesCalc.setDouble((Double) valores.get("valorExportacoes"));
            setarValoresCalculados();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao calcular os valores de depreciação.");
        }
    }

    /**
     * Copies the computed figures into the editable totals: total output as it is, and the taxed
     * and export values added into one sum. Example: 1000 total, 600 taxed and 150 exported give
     * 1000 and 750.
     */
    private void setarValoresCalculados() {
        txtTotalSaidas.setDouble(txtTotalSaidasCalc.getDouble());
        txtVrTributadaExportacao.setDouble(txtVrTributadaCalc.getDouble() + txtVrExportacoesCalc.getDouble());
    }

    /**
     * Required by FocusListener; gaining focus triggers nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Dispatches on the component that lost focus. Leaving a computed field copies the computed
     * figures again, while leaving an editable total refreshes the coefficient.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtTotalSaidasCalc)
                || e.getSource().equals(txtVrTributadaCalc)
                || e.getSource().equals(txtVrExportacoesCalc)) {
            setarValoresCalculados();
        } else if (e.getSource().equals(txtTotalSaidas) || e.getSource().equals(txtVrTributadaExportacao)) {
            calcularCoeficiente();
        }
    }

    /**
     * Routes each of the four buttons to its handler by comparing the event source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            btnCalcularValores();
        } else if (e.getSource().equals(btnCalcCiapDepr)) {
            btnCalcCiapDeprActionPerformed();
        } else if (e.getSource().equals(btnRecalcularCiap)) {
            btnRecalcularCiap();
        } else if (e.getSource().equals(btnRecalcularDepreciacao)) {
            btnRecalcularDepreciacao();
        }
    }

    /**
     * Same flow as the full calculation, but it sends SIM for CIAP and NAO for depreciation. It
     * also ticks the CIAP recalculated flag, which screenToCurrentObject saves with the record;
     * the flag is ticked before the service call runs.
     */
    private void btnRecalcularCiap() {
        ExecuteWithWait execut = new ExecuteWithWait() {

            @Override
            public void execute() {
                if (isValidBefore()) {
                    chkRecalcularCiap.setSelected(true);
                    gerarItemCiapDepreciacaoBaixaBem(EnumConstantsMentorSimNao.SIM.getValue(), EnumConstantsMentorSimNao.NAO.getValue());
                }
            }
        };
        ThreadExecuteWithWait.execute(execut, "Calculando Ciap...");
    }

    /**
     * Mirror of btnRecalcularCiap for depreciation: it sends NAO for CIAP and SIM for
     * depreciation, and ticks the depreciation recalculated flag.
     */
    private void btnRecalcularDepreciacao() {
        ExecuteWithWait execut = new ExecuteWithWait() {

            @Override
            public void execute() {
                if (isValidBefore()) {
                    chkRecalcularDepreciacaoBem.setSelected(true);
                    gerarItemCiapDepreciacaoBaixaBem(EnumConstantsMentorSimNao.NAO.getValue(), EnumConstantsMentorSimNao.SIM.getValue());
                }
            }
        };
        ThreadExecuteWithWait.execute(execut, "Calculando Depreciação...");
    }

    /**
     * The ids 1 and 2 here must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List options = new LinkedList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Integrar Contabilmente"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Recalcular Pis/Cofins Depreciação"));
        return options;
    }

    /**
     * Option 1 sends the current record and OpcoesPatrimonio to the Lancamento service's
     * integrarDepreciacao and requires state 1. Option 2 sends the record to
     * recalcularPisCofinsDepreciacaoBens and requires state 0. In both cases the returned object
     * replaces currentObject and is shown again. A missing record shows a notice, and a service
     * failure is logged and reported.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            try {
                DepreciacaoCiap vo = (DepreciacaoCiap) currentObject;
                if (vo == null) {
                    DialogsHelper.showInfo("Selecione uma Depreciação.");
                    return;
                }
                // integration only runs while the screen is in edit state
                if (getCurrentState() == 1) {
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("depreciacao", currentObject);
                    cq.setAttribute("opcoesPatrimonio", StaticObjects.getOpcoesPatrimonio());
                    currentObject = CoreServiceFactory.getServiceLancamento().execute(cq, "integrarDepreciacao");
                    currentObjectToScreen();
                    // The integrated object is only loaded into the screen here, so the user is
                    // told to save it.
                    DialogsHelper.showInfo("Salve a depreciação para que as alterações tenham efeito.");
                } else {
                    DialogsHelper.showInfo("A tela deve estar em estado de edição.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex);
                DialogsHelper.showError("Erro ao realizar a integração: " + ex.getMessage());
            }
        } else if (option.getIdOption() == 2) {
            try {
                DepreciacaoCiap vo = (DepreciacaoCiap) currentObject;
                if (vo == null) {
                    DialogsHelper.showInfo("Selecione uma Depreciação.");
                    return;
                }
                // Option 2 requires state 0, a different state from the one option 1 requires.
                if (getCurrentState() == 0) {
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("depreciacaoCiap", currentObject);
                    currentObject = CoreServiceFactory.getServiceDepreciacaoCiap().execute(cq, "recalcularPisCofinsDepreciacaoBens");
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Dados de Pis/Cofins da depreciação recalculados!");
                } else {
                    DialogsHelper.showInfo("O estado da tela não permite esse tipo de alteração");
                }
            } catch (ExceptionService ex) {
                logger.error(ex);
                DialogsHelper.showError("Erro ao realizar a integração: " + ex.getMessage());
            }
        }
    }

    /**
     * Shows txtVrTributadaExportacao divided by txtTotalSaidas, or 0 when either is null or not
     * positive. Unlike the value sent in gerarItemCiapDepreciacaoBaixaBem, it is not rounded and
     * has no fallback of 1. Example: 750 over 1000 shows 0.75.
     */
    private void calcularCoeficiente() {
        txtCoeficienteCalculo.setDouble(0.0);
        // The null checks run before the comparisons so the Double values are never unboxed while
        // null.
        if (ToolMethods.isNotNull(txtVrTributadaExportacao.getDouble())
                && ToolMethods.isNotNull(txtTotalSaidas.getDouble())
                && (txtVrTributadaExportacao.getDouble() > 0) && (txtTotalSaidas.getDouble() > 0)) {
            txtCoeficienteCalculo.setDouble((txtVrTributadaExportacao.getDouble() / txtTotalSaidas.getDouble()));
        }
    }

    
    private contato.swing.ContatoButton btnCalcCiapDepr;
    private contato.swing.ContatoButton btnCalcular;
    private contato.swing.ContatoButton btnRecalcularCiap;
    private contato.swing.ContatoButton btnRecalcularDepreciacao;
    private ContatoCheckBox chkGerarCiap;
    private ContatoCheckBox chkGerarCiapBaixaBemDeprTotal;
    private ContatoCheckBox chkGerarDepreciacaoBem;
    private ContatoCheckBox chkRecalcularCiap;
    private ContatoCheckBox chkRecalcularDepreciacaoBem;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblCoeficienteCalculo;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNrTurnos;
    private ContatoLabel lblPeriodo;
    private ContatoLabel lblTotalSaidas;
    private ContatoLabel lblTotalSaidasCalc;
    private ContatoLabel lblVrExportacoesCalc;
    private ContatoLabel lblVrTributadaCalc;
    private ContatoLabel lblVrTributadaExportacao;
    private ContatoPanel pnlCalculos;
    /**
     * Holds the item list that the total sums, saving and generation read and replace.
     */
    private ItemDepreciacaoCiapFrame pnlItemDepreciacao;
    private ContatoPanel pnlTiposGeracao;
    private ContatoPanel pnlTotalizadores;
    /**
     * Display only, written by calcularCoeficiente.
     */
    private ContatoDoubleTextField txtCoeficienteCalculo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDoubleTextField txtDeprAcelerada;
    private ContatoDoubleTextField txtDeprNormal;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Number of shifts, which isValidBefore requires to be 1, 2 or 3 before any generation.
     */
    private ContatoShortTextField txtNrTurnos;
    private ContatoPeriodTextField txtPeriodo;
    /**
     * Total output for the period, typed or copied from txtTotalSaidasCalc. It is the denominator
     * of the coefficient.
     */
    private ContatoDoubleTextField txtTotalSaidas;
    /**
     * Filled only from the valorTotalSaidas entry returned by the service.
     */
    private ContatoDoubleTextField txtTotalSaidasCalc;
    private ContatoDoubleTextField txtValorIcms;
    private ContatoDoubleTextField txtValorIcmsDifAliquota;
    private ContatoDoubleTextField txtValorIcmsFrete;
    private ContatoDoubleTextField txtValorIcmsSt;
    private ContatoDoubleTextField txtVlrIcmsDifAliqNaoAprop;
    private ContatoDoubleTextField txtVlrIcmsFreteNaoApropriado;
    private ContatoDoubleTextField txtVlrIcmsNaoApropriado;
    private ContatoDoubleTextField txtVlrIcmsStNaoApropriado;
    private ContatoDoubleTextField txtVrExportacoesCalc;
    private ContatoDoubleTextField txtVrTributadaCalc;
    /**
     * Taxed plus exported output, typed or set to the sum of the two computed fields. It is the
     * numerator of the coefficient and must not exceed txtTotalSaidas.
     */
    private ContatoDoubleTextField txtVrTributadaExportacao;
}
