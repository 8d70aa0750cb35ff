/*
 * Edits one IRPJ assessment record for an owning CSLL/IRPJ assessment screen, across two tabs: the
 * assessment values and a payable title. The owning frame's period, regime and lucro-real method
 * pick one of two layouts. One is the quarterly real-profit layout, with a taxable-base panel and
 * a tax panel. The other is the gross-revenue values panel. Loading, saving and panel visibility
 * all apply the same three-way test, and the quarterly layout stores its values in entity
 * properties it shares with the other layout. Leaving an editable value field recomputes the
 * derived fields of the visible layout. Ticking the title box opens an embedded title editor
 * loaded with the IRPJ amount to pay, and saving is refused while the two amounts differ.
 * setApuracaoCSLLIRPJFrame has to be called before any load, save or layout switch.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstPeriodicidadeDCTF;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoApuracaoLucroRealDCTF;
import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoRegimeApurDCTF;
import com.touchcomp.basementor.model.vo.ApuracaoIRPJReal;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoToolbarItens;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

/**
 * A BasePanel that listens to its own widgets in two ways. Focus loss on value fields drives
 * recalculation, and focus gain on the title area refreshes the title. The checkbox action opens
 * or closes the title editor.
 */
public class ApuracaoIRPJRealFrame extends BasePanel implements ContatoControllerSubResourceInterface, FocusListener, ActionListener {

    /**
     * Owning assessment frame. Its period, regime and lucro-real method getters feed every mode
     * test in this class, so it must be set before loading, saving or switching layouts, or those
     * calls dereference null.
     */
    private ApuracaoCSLLIRPJFrame apuracaoCSLLIRPJFrame;
    /**
     * Embedded title editor, created once in initFields and shown inside pnlTitulo. It holds the
     * payable title that screenToCurrentObject attaches while the box is ticked.
     */
    private TituloFrame tituloFrame;
    private Short tipoApuracao;
    private Short tipoApuracaoReal;
    /**
     * Decides whether a payable title goes with the record. It is both an action source, which
     * calls gerarTitulo, and a focus source, which calls atualizaTitulo.
     */
    private ContatoCheckBox chcGerarTitulo;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblAdicionalIRPJTrimestral;
    protected ContatoLabel lblAliquotaIRPJ;
    private ContatoLabel lblAliquotaIRPJTrimestral;
    protected ContatoLabel lblBaseCalculo;
    private ContatoLabel lblBaseCalculoIRPJTrimestral;
    private ContatoLabel lblCompesacoesTrimestral;
    private ContatoLabel lblDeducaoOutrosIncentivosTrimestral;
    private ContatoLabel lblDeducaoPatTrimestral;
    private ContatoLabel lblIRPJRecolherTrimestral;
    private ContatoLabel lblIRPJRetidoCompensarTrimestral;
    protected ContatoLabel lblIdentificador;
    private ContatoLabel lblImpostoDevidoTrimestral;
    protected ContatoLabel lblObservacao;
    private ContatoLabel lblOutrasCompensacoesTrimestral;
    protected ContatoLabel lblPercPresuncaoIRPJ;
    private ContatoLabel lblResultadoAntesIRPJTrimestral;
    private ContatoLabel lblResultadoLiquidoAjustadoTrimestral;
    private ContatoLabel lblTotalAdicoesTrimestral;
    private ContatoLabel lblTotalExclusoesTrimestral;
    private ContatoLabel lblValorIRPJTrimestral;
    protected ContatoLabel lblVrAdicional;
    protected ContatoLabel lblVrBruto;
    protected ContatoLabel lblVrDespIndedutivel;
    protected ContatoLabel lblVrDevolucoes;
    protected ContatoLabel lblVrIRPJ;
    protected ContatoLabel lblVrIRPJRecolher;
    protected ContatoLabel lblVrOutrosCreditos;
    protected ContatoLabel lblVrOutrosDebitos;
    protected ContatoLabel lblVrReducao;
    protected ContatoLabel lblVrRetencoes;
    protected ContatoLabel lblVrSaldoCredor;
    protected ContatoLabel lblVrSaldoCredorAnterior;
    protected ContatoLabel lblVrTotalCalculado;
    private ContatoPanel pnlApuracao;
    /**
     * First half of the quarterly real-profit layout, from result before IRPJ to taxable base. It
     * is shown only in that mode, together with pnlCalculoImpostoTrimestral.
     */
    private ContatoPanel pnlBaseCalculoTrimestral;
    /**
     * CNAE lookup backed by the CNAE DAO and made read-only in initFields. Its current object is
     * copied into and out of the entity in both layouts.
     */
    private SearchEntityFrame pnlCNAE;
    private ContatoPanel pnlCalculoImpostoTrimestral;
    private ContatoPanel pnlGerarTitulo;
    /**
     * Scroll pane hosting tituloFrame. Its "ACCESS" client property is switched between 0 and 1,
     * together with manageComponentsState, whenever the box is unticked or ticked.
     */
    private ContatoScrollPane pnlTitulo;
    private ContatoPanel pnlTituloApuracao;
    /**
     * Gross-revenue layout, shown outside the quarterly real-profit mode. Its adjustment fields
     * feed recalcularApuracao.
     */
    private ContatoPanel pnlValores;
    private ContatoDoubleTextField txtAdicionalIRPJTrimestral;
    private ContatoDoubleTextField txtAliquotaIRPJ;
    private ContatoDoubleTextField txtAliquotaIRPJTrimestral;
    private ContatoDoubleTextField txtBaseCalculo;
    private ContatoDoubleTextField txtBaseCalculoIRPJTrimestral;
    private ContatoDoubleTextField txtCompesacoesTrimestral;
    private ContatoDoubleTextField txtDeducaoOutrosIncentivosTrimestral;
    private ContatoDoubleTextField txtDeducaoPatTrimestral;
    private ContatoDoubleTextField txtIRPJRecolherTrimestral;
    private ContatoDoubleTextField txtIRPJRetidoCompensarTrimestral;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtImpostoDevidoTrimestral;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtOutrasCompensacoesTrimestral;
    private ContatoDoubleTextField txtPercPresuncaoIRPJ;
    private ContatoDoubleTextField txtResultadoAntesIRPJTrimestral;
    private ContatoDoubleTextField txtResultadoLiquidoAjustadoTrimestral;
    private ContatoDoubleTextField txtTotalAdicoesTrimestral;
    private ContatoDoubleTextField txtTotalExclusoesTrimestral;
    private ContatoDoubleTextField txtValorIRPJTrimestral;
    private ContatoDoubleTextField txtVrAdicional;
    private ContatoDoubleTextField txtVrBruto;
    private ContatoDoubleTextField txtVrDespIndedutivel;
    private ContatoDoubleTextField txtVrDevolucoes;
    private ContatoDoubleTextField txtVrIRPJ;
    private ContatoDoubleTextField txtVrIRPJRecolher;
    private ContatoDoubleTextField txtVrOutrosCreditos;
    private ContatoDoubleTextField txtVrOutrosDebitos;
    private ContatoDoubleTextField txtVrReducao;
    private ContatoDoubleTextField txtVrRetencoes;
    private ContatoDoubleTextField txtVrSaldoCredor;
    private ContatoDoubleTextField txtVrSaldoCredorAnterior;
    private ContatoDoubleTextField txtVrTotalCalculado;

    /**
     * Builds the widgets before configuring them. initFields dereferences every widget, so running
     * it before initComponents would fail on null fields.
     */
    public ApuracaoIRPJRealFrame() {
        initComponents();
        initFields();
    }

    /**
     * Separates typed values from derived ones. Computed values become read-only. Adjustments the
     * user types get this panel as focus listener, so leaving them triggers the matching
     * recalculation. The title editor is created and embedded here.
     */
    private void initFields(){
        getContatoToolbarItens1().setBasePanel(this);
        txtIdentificador.setReadOnly();
        pnlCNAE.setBaseDAO(CoreDAOFactory.getInstance().getDAOCNAE());
        // Derived values of the gross-revenue layout. Only recalcularApuracao,
        // currentObjectToScreen and setValorBruto write them.
        txtVrBruto.setReadOnly();
        txtVrTotalCalculado.setReadOnly();
        txtVrIRPJ.setReadOnly();
        txtAliquotaIRPJ.setReadOnly();
        txtPercPresuncaoIRPJ.setReadOnly();
        txtBaseCalculo.setReadOnly();
        txtVrAdicional.setReadOnly();
        txtVrRetencoes.setReadOnly();
        txtVrIRPJRecolher.setReadOnly();
        txtVrSaldoCredor.setReadOnly();
        txtVrSaldoCredorAnterior.setReadOnly();
        pnlCNAE.setReadOnly();
        // Adjustment fields of the gross-revenue layout. focusLost routes each of them to
        // recalcularApuracao.
        txtVrOutrosCreditos.addFocusListener(this);
        txtVrOutrosDebitos.addFocusListener(this);
        txtVrOutrosDebitos.addFocusListener(this);
        txtVrDevolucoes.addFocusListener(this);
        txtVrReducao.addFocusListener(this);
        txtVrDespIndedutivel.addFocusListener(this);
        // Focus on the title panel or checkbox makes focusGained call atualizaTitulo, so the title
        // amount is rebuilt from the values currently on screen.
        pnlGerarTitulo.addFocusListener(this);
        chcGerarTitulo.addFocusListener(this);
        // Action listener, so each click on the box reaches gerarTitulo.
        chcGerarTitulo.addActionListener(this);
        // The title editor lives as long as this panel. clearScreen and the checkbox handlers
        // reset it instead of replacing it.
        tituloFrame = new TituloFrame();
        pnlTitulo.setViewportView(tituloFrame);
        // Starts at ACCESS 0, the value that gerarTitulo and habilitaTitulos also set while the
        // box is unticked.
        pnlTitulo.putClientProperty("ACCESS", 0);
        pnlGerarTitulo.addFocusListener(this);
        txtObservacao.setColumns(1000);
        // Derived values of the quarterly layout. Only recalcularApuracaoTrimestral and
        // currentObjectToScreen write them.
        txtResultadoLiquidoAjustadoTrimestral.setReadOnly();
        txtBaseCalculoIRPJTrimestral.setReadOnly();
        txtAliquotaIRPJTrimestral.setReadOnly();
        txtValorIRPJTrimestral.setReadOnly();
        txtAdicionalIRPJTrimestral.setReadOnly();
        txtImpostoDevidoTrimestral.setReadOnly();
        txtIRPJRecolherTrimestral.setReadOnly();
        // Inputs of the quarterly layout, each routed by focusLost to
        // recalcularApuracaoTrimestral. Five of them are later switched between read-write and
        // read-only by habilitarValores. The result before IRPJ, loss compensation and other
        // compensations are not touched by that switch.
        txtResultadoAntesIRPJTrimestral.addFocusListener(this);
        txtTotalAdicoesTrimestral.addFocusListener(this);
        txtTotalExclusoesTrimestral.addFocusListener(this);
        txtCompesacoesTrimestral.addFocusListener(this);
        txtDeducaoOutrosIncentivosTrimestral.addFocusListener(this);
        txtOutrasCompensacoesTrimestral.addFocusListener(this);
        txtDeducaoPatTrimestral.addFocusListener(this);
        txtIRPJRetidoCompensarTrimestral.addFocusListener(this);
        txtResultadoAntesIRPJTrimestral.setVerifyValor(false);
    }

    /**
     * Builds the widget tree: the toolbar in row 0 and a two-tab pane in row 1 of this panel. The
     * 'Apuração' tab stacks, in pnlApuracao rows 0 to 7, the identifier label and field, the
     * gross-revenue panel, the two quarterly panels, the CNAE lookup, the note label and the note
     * area. Both layouts therefore sit in the grid at once, and habilitarDesabilitarCampos hides
     * one of them. The 'Título a Pagar' tab holds the checkbox panel above the scroll pane with
     * the title editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlApuracao = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlValores = new ContatoPanel();
        lblVrBruto = new ContatoLabel();
        txtVrBruto = new ContatoDoubleTextField();
        lblVrDevolucoes = new ContatoLabel();
        txtVrDevolucoes = new ContatoDoubleTextField();
        lblVrTotalCalculado = new ContatoLabel();
        txtVrTotalCalculado = new ContatoDoubleTextField();
        lblPercPresuncaoIRPJ = new ContatoLabel();
        txtPercPresuncaoIRPJ = new ContatoDoubleTextField();
        lblBaseCalculo = new ContatoLabel();
        txtBaseCalculo = new ContatoDoubleTextField();
        lblAliquotaIRPJ = new ContatoLabel();
        txtAliquotaIRPJ = new ContatoDoubleTextField();
        lblVrIRPJ = new ContatoLabel();
        txtVrIRPJ = new ContatoDoubleTextField();
        lblVrAdicional = new ContatoLabel();
        txtVrAdicional = new ContatoDoubleTextField();
        lblVrRetencoes = new ContatoLabel();
        txtVrRetencoes = new ContatoDoubleTextField();
        lblVrOutrosCreditos = new ContatoLabel();
        txtVrOutrosCreditos = new ContatoDoubleTextField();
        lblVrOutrosDebitos = new ContatoLabel();
        txtVrOutrosDebitos = new ContatoDoubleTextField();
        lblVrDespIndedutivel = new ContatoLabel();
        txtVrDespIndedutivel = new ContatoDoubleTextField();
        lblVrReducao = new ContatoLabel();
        txtVrReducao = new ContatoDoubleTextField();
        lblVrSaldoCredorAnterior = new ContatoLabel();
        txtVrSaldoCredorAnterior = new ContatoDoubleTextField();
        lblVrIRPJRecolher = new ContatoLabel();
        txtVrIRPJRecolher = new ContatoDoubleTextField();
        lblVrSaldoCredor = new ContatoLabel();
        txtVrSaldoCredor = new ContatoDoubleTextField();
        pnlCNAE = new SearchEntityFrame();
        lblObservacao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        pnlBaseCalculoTrimestral = new ContatoPanel();
        lblResultadoAntesIRPJTrimestral = new ContatoLabel();
        txtResultadoAntesIRPJTrimestral = new ContatoDoubleTextField();
        lblTotalAdicoesTrimestral = new ContatoLabel();
        txtTotalAdicoesTrimestral = new ContatoDoubleTextField();
        lblTotalExclusoesTrimestral = new ContatoLabel();
        txtTotalExclusoesTrimestral = new ContatoDoubleTextField();
        lblResultadoLiquidoAjustadoTrimestral = new ContatoLabel();
        txtResultadoLiquidoAjustadoTrimestral = new ContatoDoubleTextField();
        lblCompesacoesTrimestral = new ContatoLabel();
        txtCompesacoesTrimestral = new ContatoDoubleTextField();
        lblBaseCalculoIRPJTrimestral = new ContatoLabel();
        txtBaseCalculoIRPJTrimestral = new ContatoDoubleTextField();
        pnlCalculoImpostoTrimestral = new ContatoPanel();
        lblAliquotaIRPJTrimestral = new ContatoLabel();
        txtAliquotaIRPJTrimestral = new ContatoDoubleTextField();
        lblValorIRPJTrimestral = new ContatoLabel();
        txtValorIRPJTrimestral = new ContatoDoubleTextField();
        lblAdicionalIRPJTrimestral = new ContatoLabel();
        txtAdicionalIRPJTrimestral = new ContatoDoubleTextField();
        lblImpostoDevidoTrimestral = new ContatoLabel();
        txtImpostoDevidoTrimestral = new ContatoDoubleTextField();
        lblDeducaoPatTrimestral = new ContatoLabel();
        txtDeducaoPatTrimestral = new ContatoDoubleTextField();
        lblDeducaoOutrosIncentivosTrimestral = new ContatoLabel();
        txtDeducaoOutrosIncentivosTrimestral = new ContatoDoubleTextField();
        lblIRPJRetidoCompensarTrimestral = new ContatoLabel();
        txtIRPJRetidoCompensarTrimestral = new ContatoDoubleTextField();
        lblOutrasCompensacoesTrimestral = new ContatoLabel();
        txtOutrasCompensacoesTrimestral = new ContatoDoubleTextField();
        lblIRPJRecolherTrimestral = new ContatoLabel();
        txtIRPJRecolherTrimestral = new ContatoDoubleTextField();
        pnlTituloApuracao = new ContatoPanel();
        pnlGerarTitulo = new ContatoPanel();
        chcGerarTitulo = new ContatoCheckBox();
        pnlTitulo = new ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        // The toolbar takes its default relative position, which puts it above the tabbed pane
        // placed at gridy 1.
        contatoToolbarItens1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints1);

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracao.add(lblIdentificador, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuracao.add(txtIdentificador, gridBagConstraints3);

        // pnlValores is a grid of label rows 0 and 2 over field rows 1 and 3. The first pair of
        // rows, columns 0 to 6, runs from gross value to IRPJ. The second pair, columns 0 to 8,
        // runs from the additional to the amount to pay and the credit balance.
        lblVrBruto.setText("Valor Bruto");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlValores.add(lblVrBruto, gridBagConstraints6);

        txtVrBruto.setToolTipText("Valor do Desconto");
        txtVrBruto.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrBruto.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlValores.add(txtVrBruto, gridBagConstraints7);

        lblVrDevolucoes.setText("Valor Devoluções/Despesa");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints8.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(lblVrDevolucoes, gridBagConstraints8);

        txtVrDevolucoes.setToolTipText("Valor do Desconto");
        txtVrDevolucoes.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrDevolucoes.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints9.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrDevolucoes, gridBagConstraints9);

        lblVrTotalCalculado.setText("Valor Total Calculado");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints10.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(lblVrTotalCalculado, gridBagConstraints10);

        txtVrTotalCalculado.setToolTipText("Valor Desp. Acessórias");
        txtVrTotalCalculado.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrTotalCalculado.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints11.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrTotalCalculado, gridBagConstraints11);

        lblPercPresuncaoIRPJ.setText("Perc. Presunção IRPJ");
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 3;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints12.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(lblPercPresuncaoIRPJ, gridBagConstraints12);

        txtPercPresuncaoIRPJ.setToolTipText("Valor ICMS Tributado");
        txtPercPresuncaoIRPJ.setMinimumSize(new java.awt.Dimension(120, 25));
        txtPercPresuncaoIRPJ.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 3;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints13.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtPercPresuncaoIRPJ, gridBagConstraints13);

        lblBaseCalculo.setText("Base Cálculo");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 4;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints14.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(lblBaseCalculo, gridBagConstraints14);

        txtBaseCalculo.setToolTipText("Valor ICMS Isento");
        txtBaseCalculo.setMinimumSize(new java.awt.Dimension(120, 25));
        txtBaseCalculo.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 4;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints15.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtBaseCalculo, gridBagConstraints15);

        lblAliquotaIRPJ.setText("Alíquota IRPJ");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 5;
        gridBagConstraints16.gridy = 0;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints16.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(lblAliquotaIRPJ, gridBagConstraints16);

        txtAliquotaIRPJ.setToolTipText("Valor ICMS Outros");
        txtAliquotaIRPJ.setMinimumSize(new java.awt.Dimension(120, 25));
        txtAliquotaIRPJ.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 5;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints17.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtAliquotaIRPJ, gridBagConstraints17);

        lblVrIRPJ.setText("Valor IRPJ");
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 6;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints18.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(lblVrIRPJ, gridBagConstraints18);

        txtVrIRPJ.setToolTipText("Valor ICMS");
        txtVrIRPJ.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrIRPJ.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 6;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints19.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrIRPJ, gridBagConstraints19);

        // The (+) and (-) marks in this row's labels are the signs recalcularApuracao gives each
        // value when it builds the amount to pay.
        lblVrAdicional.setText("Valor Adicional (+)");
        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 2;
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints22.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlValores.add(lblVrAdicional, gridBagConstraints22);

        txtVrAdicional.setToolTipText("Valor do Desconto");
        txtVrAdicional.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrAdicional.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 3;
        gridBagConstraints23.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlValores.add(txtVrAdicional, gridBagConstraints23);

        lblVrRetencoes.setText("Valor Retenções (-)");
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints21.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlValores.add(lblVrRetencoes, gridBagConstraints21);

        txtVrRetencoes.setToolTipText("Valor do Desconto");
        txtVrRetencoes.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrRetencoes.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints20.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrRetencoes, gridBagConstraints20);

        lblVrOutrosCreditos.setText("Valor Outros Créditos (+)");
        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 2;
        gridBagConstraints26.gridy = 2;
        gridBagConstraints26.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints26.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlValores.add(lblVrOutrosCreditos, gridBagConstraints26);

        txtVrOutrosCreditos.setToolTipText("Valor do Frete");
        txtVrOutrosCreditos.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrOutrosCreditos.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 2;
        gridBagConstraints27.gridy = 3;
        gridBagConstraints27.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints27.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrOutrosCreditos, gridBagConstraints27);

        lblVrOutrosDebitos.setText("Valor Outros Débitos (-)");
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 3;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints24.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlValores.add(lblVrOutrosDebitos, gridBagConstraints24);

        txtVrOutrosDebitos.setToolTipText("Valor do Seguro");
        txtVrOutrosDebitos.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrOutrosDebitos.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 3;
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints25.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrOutrosDebitos, gridBagConstraints25);

        lblVrDespIndedutivel.setText("Valor Desp. Indedutível (-)");
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.gridx = 4;
        gridBagConstraints28.gridy = 2;
        gridBagConstraints28.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints28.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlValores.add(lblVrDespIndedutivel, gridBagConstraints28);

        txtVrDespIndedutivel.setToolTipText("Valor do Seguro");
        txtVrDespIndedutivel.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrDespIndedutivel.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 4;
        gridBagConstraints29.gridy = 3;
        gridBagConstraints29.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints29.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrDespIndedutivel, gridBagConstraints29);

        lblVrReducao.setText("Valor Redução (-)");
        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 5;
        gridBagConstraints30.gridy = 2;
        gridBagConstraints30.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints30.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlValores.add(lblVrReducao, gridBagConstraints30);

        txtVrReducao.setToolTipText("Valor do Seguro");
        txtVrReducao.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrReducao.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.gridx = 5;
        gridBagConstraints31.gridy = 3;
        gridBagConstraints31.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints31.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrReducao, gridBagConstraints31);

        lblVrSaldoCredorAnterior.setText("Saldo Credor Anterior (+)");
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 6;
        gridBagConstraints32.gridy = 2;
        gridBagConstraints32.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints32.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlValores.add(lblVrSaldoCredorAnterior, gridBagConstraints32);

        txtVrSaldoCredorAnterior.setToolTipText("Valor do Seguro");
        txtVrSaldoCredorAnterior.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrSaldoCredorAnterior.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 6;
        gridBagConstraints33.gridy = 3;
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints33.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrSaldoCredorAnterior, gridBagConstraints33);

        // Bold style (value 1 of java.awt.Font) marks the layout's final result.
        lblVrIRPJRecolher.setText("Valor IRPJ a Recolher");
        lblVrIRPJRecolher.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 7;
        gridBagConstraints34.gridy = 2;
        gridBagConstraints34.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints34.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlValores.add(lblVrIRPJRecolher, gridBagConstraints34);

        txtVrIRPJRecolher.setToolTipText("Valor ICMS");
        txtVrIRPJRecolher.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrIRPJRecolher.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 7;
        gridBagConstraints35.gridy = 3;
        gridBagConstraints35.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints35.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrIRPJRecolher, gridBagConstraints35);

        lblVrSaldoCredor.setText("Saldo Credor");
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 8;
        gridBagConstraints36.gridy = 2;
        gridBagConstraints36.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints36.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlValores.add(lblVrSaldoCredor, gridBagConstraints36);

        txtVrSaldoCredor.setToolTipText("Valor do Seguro");
        txtVrSaldoCredor.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrSaldoCredor.setPreferredSize(new java.awt.Dimension(120, 25));
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 8;
        gridBagConstraints37.gridy = 3;
        gridBagConstraints37.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints37.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValores.add(txtVrSaldoCredor, gridBagConstraints37);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracao.add(pnlValores, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 5;
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints41.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracao.add(pnlCNAE, gridBagConstraints41);

        lblObservacao.setText("Observação:");
        java.awt.GridBagConstraints gridBagConstraints76 = new java.awt.GridBagConstraints();
        gridBagConstraints76.gridx = 0;
        gridBagConstraints76.gridy = 6;
        gridBagConstraints76.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints76.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracao.add(lblObservacao, gridBagConstraints76);

        // The note area has a fixed 600 by 150 pixel size. With the constraints below, it widens
        // with the panel but keeps its height.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 150));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 150));
        jScrollPane1.setViewportView(txtObservacao);

        // The note area is the only child of pnlApuracao with weights, so spare width and height
        // go to its cell. Fill is horizontal only, so the area stretches sideways but not
        // downward.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        pnlApuracao.add(jScrollPane1, gridBagConstraints);

        // Quarterly base panel: the fields sit in row 1, columns 0 to 5, from result before IRPJ
        // through taxable base. The labels carry no grid position and use the default relative
        // constraints.
        pnlBaseCalculoTrimestral.setBorder(javax.swing.BorderFactory.createTitledBorder("Base de Cálculo"));
        lblResultadoAntesIRPJTrimestral.setText("Resultado Antes IRPJ");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBaseCalculoTrimestral.add(lblResultadoAntesIRPJTrimestral, gridBagConstraints5);

        txtResultadoAntesIRPJTrimestral.setToolTipText("Valor do Desconto");
        txtResultadoAntesIRPJTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtResultadoAntesIRPJTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints38.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlBaseCalculoTrimestral.add(txtResultadoAntesIRPJTrimestral, gridBagConstraints38);

        lblTotalAdicoesTrimestral.setText("Total das Adições");
        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints39.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBaseCalculoTrimestral.add(lblTotalAdicoesTrimestral, gridBagConstraints39);

        txtTotalAdicoesTrimestral.setToolTipText("Valor do Desconto");
        txtTotalAdicoesTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtTotalAdicoesTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 1;
        gridBagConstraints40.gridy = 1;
        gridBagConstraints40.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints40.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlBaseCalculoTrimestral.add(txtTotalAdicoesTrimestral, gridBagConstraints40);

        lblTotalExclusoesTrimestral.setText("Total das Exclusões");
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints42.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBaseCalculoTrimestral.add(lblTotalExclusoesTrimestral, gridBagConstraints42);

        txtTotalExclusoesTrimestral.setToolTipText("Valor do Desconto");
        txtTotalExclusoesTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtTotalExclusoesTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.gridx = 2;
        gridBagConstraints44.gridy = 1;
        gridBagConstraints44.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints44.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlBaseCalculoTrimestral.add(txtTotalExclusoesTrimestral, gridBagConstraints44);

        lblResultadoLiquidoAjustadoTrimestral.setText("Resultado Líquido Ajustado");
        java.awt.GridBagConstraints gridBagConstraints45 = new java.awt.GridBagConstraints();
        gridBagConstraints45.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints45.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBaseCalculoTrimestral.add(lblResultadoLiquidoAjustadoTrimestral, gridBagConstraints45);

        txtResultadoLiquidoAjustadoTrimestral.setToolTipText("Valor do Desconto");
        txtResultadoLiquidoAjustadoTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtResultadoLiquidoAjustadoTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.gridx = 3;
        gridBagConstraints46.gridy = 1;
        gridBagConstraints46.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints46.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlBaseCalculoTrimestral.add(txtResultadoLiquidoAjustadoTrimestral, gridBagConstraints46);

        lblCompesacoesTrimestral.setText("Compensação Prej. Fiscais");
        java.awt.GridBagConstraints gridBagConstraints47 = new java.awt.GridBagConstraints();
        gridBagConstraints47.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints47.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBaseCalculoTrimestral.add(lblCompesacoesTrimestral, gridBagConstraints47);

        txtCompesacoesTrimestral.setToolTipText("Valor do Desconto");
        txtCompesacoesTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtCompesacoesTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.gridx = 4;
        gridBagConstraints48.gridy = 1;
        gridBagConstraints48.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints48.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlBaseCalculoTrimestral.add(txtCompesacoesTrimestral, gridBagConstraints48);

        lblBaseCalculoIRPJTrimestral.setText("Base de Cálculo IRPJ");
        java.awt.GridBagConstraints gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints49.insets = new java.awt.Insets(5, 5, 0, 5);
        pnlBaseCalculoTrimestral.add(lblBaseCalculoIRPJTrimestral, gridBagConstraints49);

        txtBaseCalculoIRPJTrimestral.setToolTipText("Valor do Desconto");
        txtBaseCalculoIRPJTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtBaseCalculoIRPJTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridx = 5;
        gridBagConstraints50.gridy = 1;
        gridBagConstraints50.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints50.insets = new java.awt.Insets(0, 5, 5, 5);
        pnlBaseCalculoTrimestral.add(txtBaseCalculoIRPJTrimestral, gridBagConstraints50);

        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 3;
        gridBagConstraints51.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints51.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracao.add(pnlBaseCalculoTrimestral, gridBagConstraints51);

        // Quarterly tax panel: the fields sit in row 1, columns 0 to 8, from rate through IRPJ to
        // pay, in the order recalcularApuracaoTrimestral derives them.
        pnlCalculoImpostoTrimestral.setBorder(javax.swing.BorderFactory.createTitledBorder("Cálculo do Imposto"));
        lblAliquotaIRPJTrimestral.setText("Alíquota IRPJ");
        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints52.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoImpostoTrimestral.add(lblAliquotaIRPJTrimestral, gridBagConstraints52);

        txtAliquotaIRPJTrimestral.setToolTipText("Valor do Desconto");
        txtAliquotaIRPJTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtAliquotaIRPJTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.gridx = 0;
        gridBagConstraints53.gridy = 1;
        gridBagConstraints53.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints53.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoImpostoTrimestral.add(txtAliquotaIRPJTrimestral, gridBagConstraints53);

        lblValorIRPJTrimestral.setText("Valor IRPJ");
        java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
        gridBagConstraints54.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints54.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoImpostoTrimestral.add(lblValorIRPJTrimestral, gridBagConstraints54);

        txtValorIRPJTrimestral.setToolTipText("Valor do Desconto");
        txtValorIRPJTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtValorIRPJTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
        gridBagConstraints55.gridx = 1;
        gridBagConstraints55.gridy = 1;
        gridBagConstraints55.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints55.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoImpostoTrimestral.add(txtValorIRPJTrimestral, gridBagConstraints55);

        // The 10% in this label is the 0.1 factor that recalcularApuracaoTrimestral applies to the
        // base above 60000.00.
        lblAdicionalIRPJTrimestral.setText("Adicional IRPJ (10%)");
        java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
        gridBagConstraints56.gridx = 2;
        gridBagConstraints56.gridy = 0;
        gridBagConstraints56.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints56.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoImpostoTrimestral.add(lblAdicionalIRPJTrimestral, gridBagConstraints56);

        txtAdicionalIRPJTrimestral.setToolTipText("Valor do Desconto");
        txtAdicionalIRPJTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtAdicionalIRPJTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
        gridBagConstraints57.gridx = 2;
        gridBagConstraints57.gridy = 1;
        gridBagConstraints57.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints57.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoImpostoTrimestral.add(txtAdicionalIRPJTrimestral, gridBagConstraints57);

        lblImpostoDevidoTrimestral.setText("Imposto Devido");
        java.awt.GridBagConstraints gridBagConstraints58 = new java.awt.GridBagConstraints();
        gridBagConstraints58.gridx = 3;
        gridBagConstraints58.gridy = 0;
        gridBagConstraints58.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints58.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoImpostoTrimestral.add(lblImpostoDevidoTrimestral, gridBagConstraints58);

        txtImpostoDevidoTrimestral.setToolTipText("Valor do Desconto");
        txtImpostoDevidoTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtImpostoDevidoTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
        gridBagConstraints59.gridx = 3;
        gridBagConstraints59.gridy = 1;
        gridBagConstraints59.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints59.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoImpostoTrimestral.add(txtImpostoDevidoTrimestral, gridBagConstraints59);

        lblDeducaoPatTrimestral.setText("Dedução PAT");
        java.awt.GridBagConstraints gridBagConstraints60 = new java.awt.GridBagConstraints();
        gridBagConstraints60.gridx = 4;
        gridBagConstraints60.gridy = 0;
        gridBagConstraints60.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints60.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoImpostoTrimestral.add(lblDeducaoPatTrimestral, gridBagConstraints60);

        txtDeducaoPatTrimestral.setToolTipText("Valor do Desconto");
        txtDeducaoPatTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtDeducaoPatTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
        gridBagConstraints61.gridx = 4;
        gridBagConstraints61.gridy = 1;
        gridBagConstraints61.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints61.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoImpostoTrimestral.add(txtDeducaoPatTrimestral, gridBagConstraints61);

        lblDeducaoOutrosIncentivosTrimestral.setText("Dedução Outros Incentivos");
        java.awt.GridBagConstraints gridBagConstraints62 = new java.awt.GridBagConstraints();
        gridBagConstraints62.gridx = 5;
        gridBagConstraints62.gridy = 0;
        gridBagConstraints62.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints62.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoImpostoTrimestral.add(lblDeducaoOutrosIncentivosTrimestral, gridBagConstraints62);

        txtDeducaoOutrosIncentivosTrimestral.setToolTipText("Valor do Desconto");
        txtDeducaoOutrosIncentivosTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtDeducaoOutrosIncentivosTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints63 = new java.awt.GridBagConstraints();
        gridBagConstraints63.gridx = 5;
        gridBagConstraints63.gridy = 1;
        gridBagConstraints63.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints63.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoImpostoTrimestral.add(txtDeducaoOutrosIncentivosTrimestral, gridBagConstraints63);

        lblIRPJRetidoCompensarTrimestral.setText("IRPJ Retido a Compensar");
        java.awt.GridBagConstraints gridBagConstraints64 = new java.awt.GridBagConstraints();
        gridBagConstraints64.gridx = 6;
        gridBagConstraints64.gridy = 0;
        gridBagConstraints64.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints64.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoImpostoTrimestral.add(lblIRPJRetidoCompensarTrimestral, gridBagConstraints64);

        txtIRPJRetidoCompensarTrimestral.setToolTipText("Valor do Desconto");
        txtIRPJRetidoCompensarTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtIRPJRetidoCompensarTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints65 = new java.awt.GridBagConstraints();
        gridBagConstraints65.gridx = 6;
        gridBagConstraints65.gridy = 1;
        gridBagConstraints65.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints65.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoImpostoTrimestral.add(txtIRPJRetidoCompensarTrimestral, gridBagConstraints65);

        lblOutrasCompensacoesTrimestral.setText("Outras Compensações");
        java.awt.GridBagConstraints gridBagConstraints66 = new java.awt.GridBagConstraints();
        gridBagConstraints66.gridx = 7;
        gridBagConstraints66.gridy = 0;
        gridBagConstraints66.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints66.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCalculoImpostoTrimestral.add(lblOutrasCompensacoesTrimestral, gridBagConstraints66);

        txtOutrasCompensacoesTrimestral.setToolTipText("Valor do Desconto");
        txtOutrasCompensacoesTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtOutrasCompensacoesTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints67 = new java.awt.GridBagConstraints();
        gridBagConstraints67.gridx = 7;
        gridBagConstraints67.gridy = 1;
        gridBagConstraints67.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints67.insets = new java.awt.Insets(0, 5, 5, 0);
        pnlCalculoImpostoTrimestral.add(txtOutrasCompensacoesTrimestral, gridBagConstraints67);

        lblIRPJRecolherTrimestral.setText("IRPJ a Recolher");
        java.awt.GridBagConstraints gridBagConstraints68 = new java.awt.GridBagConstraints();
        gridBagConstraints68.gridx = 8;
        gridBagConstraints68.gridy = 0;
        gridBagConstraints68.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints68.insets = new java.awt.Insets(5, 5, 0, 5);
        pnlCalculoImpostoTrimestral.add(lblIRPJRecolherTrimestral, gridBagConstraints68);

        txtIRPJRecolherTrimestral.setToolTipText("Valor do Desconto");
        txtIRPJRecolherTrimestral.setMinimumSize(new java.awt.Dimension(150, 25));
        txtIRPJRecolherTrimestral.setPreferredSize(new java.awt.Dimension(150, 25));
        java.awt.GridBagConstraints gridBagConstraints69 = new java.awt.GridBagConstraints();
        gridBagConstraints69.gridx = 8;
        gridBagConstraints69.gridy = 1;
        gridBagConstraints69.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints69.insets = new java.awt.Insets(0, 5, 5, 5);
        pnlCalculoImpostoTrimestral.add(txtIRPJRecolherTrimestral, gridBagConstraints69);

        java.awt.GridBagConstraints gridBagConstraints70 = new java.awt.GridBagConstraints();
        gridBagConstraints70.gridx = 0;
        gridBagConstraints70.gridy = 4;
        gridBagConstraints70.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints70.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracao.add(pnlCalculoImpostoTrimestral, gridBagConstraints70);

        // The assessment tab is added first, at index 0, and the title tab second, at index 1.
        contatoTabbedPane1.addTab("Apuração", pnlApuracao);

        // The checkbox panel is also a focus source for atualizaTitulo, as set in initFields.
        pnlGerarTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcGerarTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcGerarTitulo.setText("Gerar Titulo");
        java.awt.GridBagConstraints gridBagConstraints72 = new java.awt.GridBagConstraints();
        gridBagConstraints72.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints72.weightx = 1.0;
        gridBagConstraints72.weighty = 1.0;
        pnlGerarTitulo.add(chcGerarTitulo, gridBagConstraints72);

        java.awt.GridBagConstraints gridBagConstraints73 = new java.awt.GridBagConstraints();
        gridBagConstraints73.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints73.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints73.weightx = 1.0;
        pnlTituloApuracao.add(pnlGerarTitulo, gridBagConstraints73);

        // The title editor fills both directions and takes all spare height below the checkbox
        // panel.
        java.awt.GridBagConstraints gridBagConstraints71 = new java.awt.GridBagConstraints();
        gridBagConstraints71.gridx = 0;
        gridBagConstraints71.gridy = 1;
        gridBagConstraints71.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints71.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints71.weighty = 1.0;
        pnlTituloApuracao.add(pnlTitulo, gridBagConstraints71);

        contatoTabbedPane1.addTab("Título a Pagar", pnlTituloApuracao);

        // The tabbed pane takes all remaining space below the toolbar.
        java.awt.GridBagConstraints gridBagConstraints74 = new java.awt.GridBagConstraints();
        gridBagConstraints74.gridx = 0;
        gridBagConstraints74.gridy = 1;
        gridBagConstraints74.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints74.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints74.weightx = 1.0;
        gridBagConstraints74.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints74);

    }//GEN-END:initComponents

    /**
     * Copies the loaded entity into whichever layout the mode selects, leaving the other layout's
     * fields as they are. The quarterly branch reads shared properties under other captions:
     * result before IRPJ is valorBruto, additions is valorDespesaIndedutivel, exclusions is
     * valorReducao, adjusted result is valorTotal, loss compensation is valorOutrosCreditos and
     * other incentives is valorOutrosDebitos. screenToCurrentObject writes back through the same
     * pairs, so a change to one side must be mirrored on the other.
     */
    @Override
    public void currentObjectToScreen() {
        // currentObject is expected to hold an ApuracaoIRPJReal or null. With null, the method
        // changes nothing on screen.
        ApuracaoIRPJReal vo = (ApuracaoIRPJReal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Quarterly real-profit mode needs all three conditions: quarterly period, real-profit
            // regime and the real method. Any other combination uses the gross-revenue layout. The
            // same test appears in screenToCurrentObject and habilitarDesabilitarCampos and must
            // stay identical in all three places.
            if (isEquals(apuracaoCSLLIRPJFrame.getTipoApuracao(), EnumConstPeriodicidadeDCTF.TRIMESTRAL)
                    && isEquals(apuracaoCSLLIRPJFrame.getTipoRegime(), EnumConstTipoRegimeApurDCTF.LUCRO_REAL)
                    && isEquals(apuracaoCSLLIRPJFrame.getTipoApuracaoLucroReal(), EnumConstTipoApuracaoLucroRealDCTF.REAL)) {
                txtResultadoAntesIRPJTrimestral.setDouble(vo.getValorBruto());
                txtTotalAdicoesTrimestral.setDouble(vo.getValorDespesaIndedutivel());
                txtTotalExclusoesTrimestral.setDouble(vo.getValorReducao());
                txtResultadoLiquidoAjustadoTrimestral.setDouble(vo.getValorTotal());
                txtCompesacoesTrimestral.setDouble(vo.getValorOutrosCreditos());
                txtBaseCalculoIRPJTrimestral.setDouble(vo.getBaseCalculoIRPJ());
                txtAliquotaIRPJTrimestral.setDouble(vo.getAliquotaIRPJ());
                txtValorIRPJTrimestral.setDouble(vo.getValorIRPJ());
                txtAdicionalIRPJTrimestral.setDouble(vo.getValorAdicional());
                txtImpostoDevidoTrimestral.setDouble(vo.getValorIRPJDevido());
                txtDeducaoOutrosIncentivosTrimestral.setDouble(vo.getValorOutrosDebitos());
                txtIRPJRecolherTrimestral.setDouble(vo.getValorIRPJRecolher());
                txtDeducaoPatTrimestral.setDouble(vo.getValorDeducaoPAT());
                txtIRPJRetidoCompensarTrimestral.setDouble(vo.getValorIrpjRetido());
                txtOutrasCompensacoesTrimestral.setDouble(vo.getValorOutrasCompensacoes());
            } else {
                txtVrBruto.setDouble(vo.getValorBruto());
                txtVrDevolucoes.setDouble(vo.getValorDevolucao());
                txtVrTotalCalculado.setDouble(vo.getValorTotal());
                txtPercPresuncaoIRPJ.setDouble(vo.getPercPresuncaoIRPJ());
                txtBaseCalculo.setDouble(vo.getBaseCalculoIRPJ());
                txtAliquotaIRPJ.setDouble(vo.getAliquotaIRPJ());
                txtVrIRPJ.setDouble(vo.getValorIRPJ());
                txtVrAdicional.setDouble(vo.getValorAdicional());
                txtVrRetencoes.setDouble(vo.getValorRetencoes());
                txtVrOutrosCreditos.setDouble(vo.getValorOutrosCreditos());
                txtVrOutrosDebitos.setDouble(vo.getValorOutrosDebitos());
                txtVrDespIndedutivel.setDouble(vo.getValorDespesaIndedutivel());
                txtVrReducao.setDouble(vo.getValorReducao());
                txtVrSaldoCredorAnterior.setDouble(vo.getValorSaldoCredorAnterior());
                txtVrIRPJRecolher.setDouble(vo.getValorIRPJRecolher());
                txtVrSaldoCredor.setDouble(vo.getValorSaldoCredor());
            }
            // CNAE, note and title flag are shared by both layouts and are loaded in either mode.
            pnlCNAE.setAndShowCurrentObject(vo.getCnae());
            txtObservacao.setText(vo.getObservacao());
            chcGerarTitulo.setSelectedFlag(vo.getGerarTitulo());
            // Only a flag of 1 loads the entity's title into the editor and displays it. With any
            // other value, the editor keeps whatever it last showed.
            if (vo.getGerarTitulo().equals((short) 1)) {
                tituloFrame.setCurrentObject(vo.getTitulo());
                tituloFrame.currentObjectToScreen();
            }
        }
    }

    /**
     * Builds a fresh entity from the screen and makes it currentObject. Anything not read from a
     * field here, including the hidden layout's properties, keeps the default of a new
     * ApuracaoIRPJReal rather than the loaded value. gerarTitulo, atualizaTitulo and
     * isValidBeforeSave all work on the object this method leaves behind.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoIRPJReal vo = new ApuracaoIRPJReal();
        // An empty or zero identifier leaves the new entity's identifier unset. For example, a
        // field showing 15 stores 15, while a blank or 0 field stores nothing.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0l) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Quarterly branch: writes through the same shared properties that currentObjectToScreen
        // read, so a load followed by a save returns each value to the property it came from.
        if (isEquals(apuracaoCSLLIRPJFrame.getTipoApuracao(), EnumConstPeriodicidadeDCTF.TRIMESTRAL)
                && isEquals(apuracaoCSLLIRPJFrame.getTipoRegime(), EnumConstTipoRegimeApurDCTF.LUCRO_REAL)
                && isEquals(apuracaoCSLLIRPJFrame.getTipoApuracaoLucroReal(), EnumConstTipoApuracaoLucroRealDCTF.REAL)) {
            vo.setValorBruto(txtResultadoAntesIRPJTrimestral.getDouble());
            vo.setValorDespesaIndedutivel(txtTotalAdicoesTrimestral.getDouble());
            vo.setValorReducao(txtTotalExclusoesTrimestral.getDouble());
            vo.setValorTotal(txtResultadoLiquidoAjustadoTrimestral.getDouble());
            vo.setValorOutrosCreditos(txtCompesacoesTrimestral.getDouble());
            vo.setBaseCalculoIRPJ(txtBaseCalculoIRPJTrimestral.getDouble());
            vo.setAliquotaIRPJ(txtAliquotaIRPJTrimestral.getDouble());
            vo.setValorIRPJ(txtValorIRPJTrimestral.getDouble());
            vo.setValorAdicional(txtAdicionalIRPJTrimestral.getDouble());
            vo.setValorIRPJDevido(txtImpostoDevidoTrimestral.getDouble());
            vo.setValorOutrosDebitos(txtDeducaoOutrosIncentivosTrimestral.getDouble());
            vo.setValorIRPJRecolher(txtIRPJRecolherTrimestral.getDouble());
            vo.setValorDeducaoPAT(txtDeducaoPatTrimestral.getDouble());
            vo.setValorIrpjRetido(txtIRPJRetidoCompensarTrimestral.getDouble());
            vo.setValorOutrasCompensacoes(txtOutrasCompensacoesTrimestral.getDouble());
        } else {
            vo.setValorBruto(txtVrBruto.getDouble());
            vo.setValorDevolucao(txtVrDevolucoes.getDouble());
            vo.setValorTotal(txtVrTotalCalculado.getDouble());
            vo.setPercPresuncaoIRPJ(txtPercPresuncaoIRPJ.getDouble());
            vo.setBaseCalculoIRPJ(txtBaseCalculo.getDouble());
            vo.setAliquotaIRPJ(txtAliquotaIRPJ.getDouble());
            vo.setValorIRPJ(txtVrIRPJ.getDouble());
            vo.setValorAdicional(txtVrAdicional.getDouble());
            vo.setValorRetencoes(txtVrRetencoes.getDouble());
            vo.setValorOutrosCreditos(txtVrOutrosCreditos.getDouble());
            vo.setValorOutrosDebitos(txtVrOutrosDebitos.getDouble());
            vo.setValorDespesaIndedutivel(txtVrDespIndedutivel.getDouble());
            vo.setValorReducao(txtVrReducao.getDouble());
            vo.setValorSaldoCredorAnterior(txtVrSaldoCredorAnterior.getDouble());
            vo.setValorIRPJRecolher(txtVrIRPJRecolher.getDouble());
            vo.setValorSaldoCredor(txtVrSaldoCredor.getDouble());
        }
        // The lookup's object is cast to CNAE and stored the same way in both modes.
        vo.setCnae((CNAE) pnlCNAE.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        // Stores the checkbox as a flag. currentObjectToScreen compares this same property with 1
        // to decide whether to show the title.
        vo.setGerarTitulo(chcGerarTitulo.isSelectedFlag());
        // The title screen is read back and the title frame's current object is attached only
        // while the box is ticked; otherwise the entity gets no title.
        if (chcGerarTitulo.isSelected()) {
            tituloFrame.screenToCurrentObject();
        }
        vo.setTitulo(chcGerarTitulo.isSelected() ? (Titulo) tituloFrame.getCurrentObject() : null);
        currentObject = vo;
    }

    /**
     * Returns the core factory's DAO for ApuracaoIRPJReal, looked up again on each call.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoIRPJReal();
    }

    @Override
    public void getFirstFocus() {
        pnlCNAE.requestFocus();
    }

    public ApuracaoCSLLIRPJFrame getApuracaoCSLLIRPJFrame() {
        return apuracaoCSLLIRPJFrame;
    }

    public void setApuracaoCSLLIRPJFrame(ApuracaoCSLLIRPJFrame apuracaoCSLLIRPJFrame) {
        this.apuracaoCSLLIRPJFrame = apuracaoCSLLIRPJFrame;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Entering the title checkbox or its panel refreshes the title from the current values. A
     * value edited on the assessment tab therefore reaches the title before the user can save.
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (e.getSource().equals(pnlGerarTitulo) || e.getSource().equals(chcGerarTitulo)) {
            atualizaTitulo();
        }
    }

    /**
     * Routes a field the user leaves to the recalculation of its layout. The five adjustment
     * fields of the gross-revenue layout go to recalcularApuracao, and the eight inputs of the
     * quarterly layout go to recalcularApuracaoTrimestral. Any other focus source does nothing
     * here.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtVrOutrosCreditos) || e.getSource().equals(txtVrReducao) ||
                e.getSource().equals(txtVrDevolucoes) || e.getSource().equals(txtVrDespIndedutivel) ||
                e.getSource().equals(txtVrOutrosDebitos)) {
            recalcularApuracao();
        } else {
            if (isEquals(e.getSource(), txtResultadoAntesIRPJTrimestral)
                    || isEquals(e.getSource(), txtTotalAdicoesTrimestral)
                    || isEquals(e.getSource(), txtTotalExclusoesTrimestral)
                    || isEquals(e.getSource(), txtCompesacoesTrimestral)
                    || isEquals(e.getSource(), txtDeducaoOutrosIncentivosTrimestral)
                    || isEquals(e.getSource(), txtOutrasCompensacoesTrimestral)
                    || isEquals(e.getSource(), txtDeducaoPatTrimestral)
                    || isEquals(e.getSource(), txtIRPJRetidoCompensarTrimestral)) {
                recalcularApuracaoTrimestral();
            }
        }
    }

    /**
     * Derives the gross-revenue layout from the screen, rounding to two decimals at each step so
     * the next step uses the rounded value. Total is bruto minus devoluções, the base is total
     * times presunção %, and IRPJ is base times alíquota %. The amount adds the additional, other
     * credits and prior credit balance, then subtracts other debits, withholdings, non-deductible
     * expense and reduction.
     */
    private void recalcularApuracao() {
        // Example: bruto 100000.00 minus devoluções 10000.00 gives 90000.00. With presunção 8 the
        // base is 7200.00, and with alíquota 15 the IRPJ is 1080.00.
        Double valorCalculado = ContatoFormatUtil.arrredondarNumero(txtVrBruto.getDouble() - txtVrDevolucoes.getDouble(), 2);
        // Each product is rounded before reuse. A total of 1234.56 at 8% gives 98.7648, kept as
        // 98.76, and 15% of that gives 14.814, kept as 14.81.
        Double baseCalculo = ContatoFormatUtil.arrredondarNumero(valorCalculado * (txtPercPresuncaoIRPJ.getDouble() / 100), 2);
        // The additional is not derived here. It is read from its read-only field and written back
        // unchanged, so it reflects whatever was loaded.
        Double vrAdicional = txtVrAdicional.getDouble();
        Double vrIRPJ = ContatoFormatUtil.arrredondarNumero(baseCalculo * (txtAliquotaIRPJ.getDouble() / 100), 2);
        // Continuing the example with additional 200, other debits 100, withholdings 50 and all
        // else 0: 1080 + 200 − 100 − 50 = 1130.00.
        Double vrIRPJRecolher = ContatoFormatUtil.arrredondarNumero(vrIRPJ + vrAdicional + txtVrOutrosCreditos.getDouble()
                - txtVrOutrosDebitos.getDouble() - txtVrRetencoes.getDouble() - txtVrDespIndedutivel.getDouble()
                - txtVrReducao.getDouble() + txtVrSaldoCredorAnterior.getDouble(), 2);
        txtVrTotalCalculado.setDouble(valorCalculado);
        txtBaseCalculo.setDouble(baseCalculo);
        txtVrIRPJ.setDouble(vrIRPJ);
        txtVrAdicional.setDouble(vrAdicional);
        // A result of 1130.00 becomes the amount to pay, with credit balance 0. A result of
        // −300.00 would give amount to pay 0 and credit balance 300.00. At most one of the two
        // fields is ever non-zero after this step.
        if (vrIRPJRecolher >= 0) {
            txtVrIRPJRecolher.setDouble(vrIRPJRecolher);
            txtVrSaldoCredor.setDouble(0d);
        } else {
            txtVrIRPJRecolher.setDouble(0d);
            txtVrSaldoCredor.setDouble(vrIRPJRecolher * -1);
        }
    }

    /**
     * The title checkbox is the only registered action source. Every click, ticking or unticking,
     * goes to gerarTitulo.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcGerarTitulo)) {
            gerarTitulo();
        }
    }

    /**
     * Ticking opens a new title in the editor and fills it from the record. Unticking locks the
     * editor and drops its object. Each branch uses the same ACCESS value and
     * manageComponentsState arguments as habilitaTitulos does for that checkbox state. Errors from
     * the title editor are logged and shown in a dialog, and the steps that already ran stay in
     * effect.
     */
    private void gerarTitulo() {
        try {
            if (chcGerarTitulo.isSelected()) {
                pnlTitulo.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulo, 0, false);
                // Order matters here. The editor is cleared and started as a new title before
                // screenToCurrentObject reads it back, since the box is ticked. The amount is then
                // loaded into that new title.
                tituloFrame.clearScreen();
                tituloFrame.afterShow();
                tituloFrame.newAction();
                // Rebuilds currentObject, so the amount below is the one now shown in the visible
                // layout: quarterly IRPJ a Recolher, or Valor IRPJ a Recolher otherwise.
                screenToCurrentObject();
                ApuracaoIRPJReal vo = (ApuracaoIRPJReal) currentObject;
                // The editor receives the amount under "valorTitulo" and a fixed note under
                // "observacao". atualizaTitulo sends the same two keys.
                HashMap h = new HashMap<>();
                Double valor = vo.getValorIRPJRecolher();
                h.put("valorTitulo", valor);
                h.put("observacao", "Pagamento referente a Guia de IRPJ");
                tituloFrame.bloqueiaPnlTitulos();
                tituloFrame.carregaTituloApuracaoCSLL(h);
            } else {
                pnlTitulo.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulo, 4, false);
                // After unticking, the editor holds no title, and screenToCurrentObject also
                // stores null as the title while the box is clear.
                tituloFrame.setCurrentObject(null);
                tituloFrame.clearScreen();
            }
        } catch (FrameDependenceException | ExceptionService e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(((Exception) e).getMessage());
        }
    }

    /**
     * The title editor sits in its own scroll pane as a separate panel, so it is cleared
     * explicitly after the base clearing.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tituloFrame.clearScreen();
    }

    /**
     * Rebuilds the title from the screen on focus. This uses the amount to pay, like gerarTitulo;
     * isValidBeforeSave also compares against the amount to pay, so the title amount ends up
     * matching that one.
     */
    public void atualizaTitulo() {
        try {
            // Unlike gerarTitulo, this runs no clearScreen or newAction on the editor first, so
            // the load goes into whatever title the editor currently holds. The checkbox state is
            // not tested here.
            tituloFrame.afterShow();
            screenToCurrentObject();
            ApuracaoIRPJReal vo = (ApuracaoIRPJReal) currentObject;
            HashMap h = new HashMap<>();
            Double valor = vo.getValorIRPJRecolher();
            h.put("valorTitulo", valor);
            h.put("observacao", "Pagamento referente a Guia de IRPJ");
            tituloFrame.bloqueiaPnlTitulos();
            tituloFrame.carregaTituloApuracaoCSLL(h);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar os valores do título!");
        }
    }

    /**
     * Re-applies the title tab's lock to match the checkbox, without touching the title's data.
     * When ticked, it opens the editor the way gerarTitulo does and then calls bloqueiaPnlTitulos.
     * When unticked, it applies the locked state again.
     */
    public void habilitaTitulos() {
        if (chcGerarTitulo.isSelected()) {
            pnlTitulo.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(pnlTitulo, 0, false);
            tituloFrame.bloqueiaPnlTitulos();
        } else {
            pnlTitulo.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(pnlTitulo, 4, false);
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // The base edit action runs first, and then the title lock and the five optional quarterly
        // inputs are set from the checkbox and the group option. These two settings are therefore
        // the last ones applied.
        super.editAction();
        habilitaTitulos();
        habilitarValores();
    }

    /**
     * A new record sets field permissions and shows the IRPJ and presumption rates; the title
     * panel stays locked until the box is ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        habilitarValores();
        // The defaults come from a fresh ApuracaoIRPJReal. Whatever its constructor sets for the
        // IRPJ rate appears in both layouts' rate fields, and its presumption percentage appears
        // in the gross layout. They are written after super.newAction, so they are the last values
        // written.
        ApuracaoIRPJReal novo = new ApuracaoIRPJReal();
        txtAliquotaIRPJ.setDouble(novo.getAliquotaIRPJ());
        txtAliquotaIRPJTrimestral.setDouble(novo.getAliquotaIRPJ());
        txtPercPresuncaoIRPJ.setDouble(novo.getPercPresuncaoIRPJ());
    }

    /**
     * The gross revenue of the period, read by the owning screen from the own notes.
     */
    public void setValorBruto(Double valorBruto) {
        // Each new gross value recomputes the gross-revenue layout at once, so its derived fields
        // never lag behind. The quarterly fields are not touched.
        txtVrBruto.setDouble(valorBruto);
        recalcularApuracao();
    }

    /**
     * Saving is blocked if the title is ticked and either the title screen fails its own checks or
     * its value differs from the entity's IRPJ amount to pay. The comparison is an exact equality
     * on Double, so it throws if the amount to pay is null and fails on any rounding difference.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoIRPJReal vo = (ApuracaoIRPJReal) currentObject;
        if (chcGerarTitulo.isSelected() && !tituloFrame.isValidBeforeSave()) {
            return false;
        }
        // The title compared here is the editor's object that screenToCurrentObject attached. For
        // example, 1130.00 to pay against a title of 1130.00 passes, while 1130.01 stops the save.
        if (chcGerarTitulo.isSelected() && !(vo.getValorIRPJRecolher().equals(vo.getTitulo().getValor()))) {
            DialogsHelper.showError("Valor Total a Pagar de IRPJ diverge do Valor do Título");
            return false;
        }
        return true;
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public Short getTipoApuracaoReal() {
        return tipoApuracaoReal;
    }

    public void setTipoApuracaoReal(Short tipoApuracaoReal) {
        this.tipoApuracaoReal = tipoApuracaoReal;
    }

    /**
     * Shows the layout that the mode test selects and hides the other. Both stay in the grid, so
     * only visibility changes, and values in the hidden layout remain in their fields.
     */
    public void habilitarDesabilitarCampos() {
        if (isEquals(apuracaoCSLLIRPJFrame.getTipoApuracao(), EnumConstPeriodicidadeDCTF.TRIMESTRAL)
                && isEquals(apuracaoCSLLIRPJFrame.getTipoRegime(), EnumConstTipoRegimeApurDCTF.LUCRO_REAL)
                && isEquals(apuracaoCSLLIRPJFrame.getTipoApuracaoLucroReal(), EnumConstTipoApuracaoLucroRealDCTF.REAL)) {
            pnlValores.setVisible(false);
            pnlBaseCalculoTrimestral.setVisible(true);
            pnlCalculoImpostoTrimestral.setVisible(true);
        } else {
            pnlValores.setVisible(true);
            pnlBaseCalculoTrimestral.setVisible(false);
            pnlCalculoImpostoTrimestral.setVisible(false);
        }
    }

    /**
     * Lets the group's tax options decide whether five quarterly adjustments can be typed:
     * additions, exclusions, other incentives, PAT deduction and retained IRPJ. When the option is
     * not SIM, they are read-only. Called from both newAction and editAction.
     */
    private void habilitarValores() {
        if (isEquals(StaticObjects.getOpcoesImpostosGrEmp().getPermiteAlterarApuracaoReal(), EnumConstantsMentorSimNao.SIM.getValue())) {
            txtTotalAdicoesTrimestral.setReadWrite();
            txtTotalExclusoesTrimestral.setReadWrite();
            txtDeducaoOutrosIncentivosTrimestral.setReadWrite();
            txtDeducaoPatTrimestral.setReadWrite();
            txtIRPJRetidoCompensarTrimestral.setReadWrite();
        } else {
            txtTotalAdicoesTrimestral.setReadOnly();
            txtTotalExclusoesTrimestral.setReadOnly();
            txtDeducaoOutrosIncentivosTrimestral.setReadOnly();
            txtDeducaoPatTrimestral.setReadOnly();
            txtIRPJRetidoCompensarTrimestral.setReadOnly();
        }
    }

    /**
     * Chains the quarterly layout field by field, each step reading the value just written.
     * Adjusted result is result before IRPJ + additions − exclusions, and the base is adjusted
     * result − loss compensation. IRPJ is base × rate %, and the additional is 10% of the base
     * above 60000.00, else 0. Tax due is IRPJ + additional, and the amount to pay is due minus
     * PAT, other incentives, retained IRPJ and other compensations. No step rounds, and a negative
     * amount to pay is kept as it is.
     */
    private void recalcularApuracaoTrimestral() {
        // Example: 200000 + 10000 − 5000 = 205000. With compensation 5000 the base is 200000, and
        // at rate 15 the IRPJ is 30000.
        txtResultadoLiquidoAjustadoTrimestral.setDouble(txtResultadoAntesIRPJTrimestral.getDouble()
                + txtTotalAdicoesTrimestral.getDouble() - txtTotalExclusoesTrimestral.getDouble());
        txtBaseCalculoIRPJTrimestral.setDouble(txtResultadoLiquidoAjustadoTrimestral.getDouble() - txtCompesacoesTrimestral.getDouble());
        txtValorIRPJTrimestral.setDouble(txtBaseCalculoIRPJTrimestral.getDouble() * (txtAliquotaIRPJTrimestral.getDouble() / 100));
        // The additional is reset to 0 first, so a base that falls to 60000.00 or below clears an
        // additional left from an earlier pass. Exactly 60000.00 yields 0 because the test is
        // strict.
        txtAdicionalIRPJTrimestral.setDouble(0.0);
        if (txtBaseCalculoIRPJTrimestral.getDouble() > 60000.0) {
            // For a base of 200000: (200000 − 60000) × 0.1 = 14000.
            txtAdicionalIRPJTrimestral.setDouble((txtBaseCalculoIRPJTrimestral.getDouble() - 60000.0d) * 0.1);
        }
        // Tax due is 30000 + 14000 = 44000.
        txtImpostoDevidoTrimestral.setDouble(txtValorIRPJTrimestral.getDouble() + txtAdicionalIRPJTrimestral.getDouble());
        // With PAT 1000, incentives 500, retained 2000 and other compensations 500, the amount to
        // pay is 44000 − 4000 = 40000.
        txtIRPJRecolherTrimestral.setDouble(txtImpostoDevidoTrimestral.getDouble()
                - (txtDeducaoPatTrimestral.getDouble() + txtDeducaoOutrosIncentivosTrimestral.getDouble()
                + txtIRPJRetidoCompensarTrimestral.getDouble() + txtOutrasCompensacoesTrimestral.getDouble()));
    }
}
