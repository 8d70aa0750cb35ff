/*
 * Backs a form that edits one opening-stock record (EstoqueAberturaSpedPisCofins) for PIS and
 * Cofins credit, with fields for the total stock value, the imported share without credit, the
 * derived base, the monthly base, both tax incidences, rates and credit values, an accounting
 * account and a company. Leaving the total or imported field recomputes a chain: base = total −
 * imported, monthly base = base / 12, then each credit = monthly base × rate / 100. Leaving a rate
 * field recomputes only that tax's credit. The planoConta field holds the account between lookups
 * and saves. afterShow must fill the three combo boxes before screenToCurrentObject can cast their
 * selections to domain types. currentObjectToScreen and screenToCurrentObject copy between the
 * record and the fields, and isValidBeforeSave checks the record that screenToCurrentObject built.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstoqueAberturaSpedPisCofins;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Acts as a BasePanel subclass: the base class holds currentObject and calls the overridden hooks
 * below to load, read, validate and persist the record through the DAO from getDAO.
 */
public class RegistroF150Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the account from the last lookup. findPlanoConta, btnPesquisarContaAction and
     * currentObjectToScreen set it, and clearPlanoConta sets it to null. screenToCurrentObject
     * saves this value, not the text in the account fields.
     */
    private PlanoConta planoConta;
    /**
     * Only stored and returned by the accessors at the end of the class. No other code here reads
     * it.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;
    // Variables declaration - do not modify                     
    private ContatoButton btnPesquisaPC;
    private ContatoComboBox cmbEmpresa;
    private ContatoComboBox cmbIncidenciaCofins;
    private ContatoComboBox cmbIncidenciaPis;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblConta;
    private ContatoLabel lblDescricaoConta;
    private ContatoLabel lblPlanoConta;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDoubleTextField txtAliqCofins;
    private ContatoDoubleTextField txtAliqPis;
    private ContatoDoubleTextField txtBaseCalculo;
    private ContatoMaskTextField txtCodigoPC;
    private ContatoTextField txtDescricaoConta;
    private ContatoTextField txtDescricaoEstoque;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtReduzidaPC;
    private ContatoDoubleTextField txtVrAberturaMensal;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrProdImport;
    private ContatoDoubleTextField txtVrTotalAbertura;

    // End of variables declaration                   

    public RegistroF150Frame() {
        // Creates every component. The toolbar field is null until this runs, so the toolbar
        // binding on the next line must come after it.
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    private void initComponents() {

        // The toolbar gets this panel here and again through setBasePanel in the constructor, once
        // all the fields it may touch exist.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtVrProdImport = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtBaseCalculo = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtVrTotalAbertura = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel26 = new ContatoLabel();
        txtAliqPis = new ContatoDoubleTextField();
        contatoLabel27 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        cmbIncidenciaPis = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        txtAliqCofins = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        cmbIncidenciaCofins = new ContatoComboBox();
        contatoLabel9 = new ContatoLabel();
        txtDescricaoEstoque = new ContatoTextField();
        contatoPanel13 = new ContatoPanel();
        btnPesquisaPC = new ContatoButton();
        txtDescricaoConta = new ContatoTextField();
        lblDescricaoConta = new ContatoLabel();
        txtCodigoPC = new ContatoMaskTextField();
        lblConta = new ContatoLabel();
        txtReduzidaPC = new ContatoTextField();
        lblPlanoConta = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtVrAberturaMensal = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        cmbEmpresa = new ContatoComboBox();

        // GridBagLayout orders cells by their relative gridx and gridy values, so gaps in the
        // numbers below, such as rows 8 to 15 or 85 to 89 inside the tax panels, add no empty
        // space.
        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Read-only because only currentObjectToScreen fills the identifier. screenToCurrentObject
        // copies it back only when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Vr. Prod. Importados sem Direito a Crédito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtVrProdImport.setMinimumSize(new java.awt.Dimension(100, 18));
        txtVrProdImport.setPreferredSize(new java.awt.Dimension(100, 18));
        // Leaving the imported-value field reruns the whole chain (base, monthly base, both
        // credits), because the base subtracts this value.
        txtVrProdImport.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtVrProdImportFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtVrProdImport, gridBagConstraints);

        contatoLabel3.setText("Base de Cálculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtBaseCalculo.setMinimumSize(new java.awt.Dimension(100, 18));
        txtBaseCalculo.setPreferredSize(new java.awt.Dimension(100, 18));
        // Read-only because calcularBaseCalculo sets it to total minus imported. isValidBeforeSave
        // rejects the record when this value is null or zero.
        txtBaseCalculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtBaseCalculo, gridBagConstraints);

        contatoLabel4.setText("Vr Est. Abertura Mensal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtVrTotalAbertura.setMinimumSize(new java.awt.Dimension(100, 18));
        txtVrTotalAbertura.setPreferredSize(new java.awt.Dimension(100, 18));
        // Leaving the total field reruns the same chain as the imported field. Example: total
        // 12000 and imported 2000 give a base of 10000 and a monthly base of 833.33.
        txtVrTotalAbertura.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtVrTotalAberturaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtVrTotalAbertura, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "PIS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 255)));
        contatoLabel8.setText("Incidência Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Inside the PIS panel, rows 85 to 89 only fix the stacking order: incidence label,
        // incidence combo, then the rate and value labels above their fields.
        gridBagConstraints.gridy = 85;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        contatoLabel26.setText("Alíq. Pis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel26, gridBagConstraints);

        // Leaving the PIS rate recomputes only the PIS credit, using the monthly base already
        // shown. The base itself is not recalculated here.
        txtAliqPis.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtAliqPisFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 89;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtAliqPis, gridBagConstraints);

        contatoLabel27.setText("Vr. Pis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel27, gridBagConstraints);

        // Read-only because calcularVrPis fills it from the monthly base and the PIS rate.
        txtVrPis.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 89;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrPis, gridBagConstraints);

        // afterShow replaces these four strings with IncidenciaPisCofins records.
        // screenToCurrentObject casts the selection to IncidenciaPisCofins, so it depends on that
        // replacement having run.
        cmbIncidenciaPis.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbIncidenciaPis.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbIncidenciaPis.setPreferredSize(new java.awt.Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 86;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(cmbIncidenciaPis, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "COFINS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 255)));
        contatoLabel5.setText("Incidência Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 85;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel21.setText("Alíq. Cofins");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel21, gridBagConstraints);

        // Mirrors the PIS rate listener: leaving the Cofins rate recomputes only the Cofins
        // credit.
        txtAliqCofins.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtAliqCofinsFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 88;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtAliqCofins, gridBagConstraints);

        contatoLabel23.setText("Vr. Cofins");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel23, gridBagConstraints);

        // Read-only because calcularVrCofins derives it from the monthly base and the Cofins rate.
        txtVrCofins.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 88;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtVrCofins, gridBagConstraints);

        // afterShow replaces this model too, with its own array built from the same filtered list.
        // The two tax combos therefore select independently.
        cmbIncidenciaCofins.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbIncidenciaCofins.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbIncidenciaCofins.setPreferredSize(new java.awt.Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 86;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(cmbIncidenciaCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel9.setText("Descrição do Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        txtDescricaoEstoque.setMinimumSize(new java.awt.Dimension(400, 18));
        txtDescricaoEstoque.setPreferredSize(new java.awt.Dimension(400, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricaoEstoque, gridBagConstraints);

        contatoPanel13.setPreferredSize(new java.awt.Dimension(534, 46));
        // The icon is read from the classpath when the panel is built, so the image resource must
        // be packaged with the application.
        btnPesquisaPC.setIcon(new ImageIcon(this.getClass().getResource("/images/find.png")));
        btnPesquisaPC.setText("Pesquisar");
        btnPesquisaPC.setMaximumSize(new java.awt.Dimension(110, 20));
        btnPesquisaPC.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisaPC.setPreferredSize(new java.awt.Dimension(110, 20));
        // Pressing the button runs btnPesquisarContaAction, which returns at once while the
        // reduced-code field is disabled.
        btnPesquisaPC.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaPCActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0d;
        gridBagConstraints.weighty = 11.0d;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel13.add(btnPesquisaPC, gridBagConstraints);

        txtDescricaoConta.putClientProperty("ACCESS", Integer.valueOf(0));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0d;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel13.add(txtDescricaoConta, gridBagConstraints);

        lblDescricaoConta.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel13.add(lblDescricaoConta, gridBagConstraints);

        txtCodigoPC.setToolTipText("Informe o Código ");
        txtCodigoPC.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodigoPC.setPreferredSize(new java.awt.Dimension(90, 18));
        txtCodigoPC.putClientProperty("ACCESS", Integer.valueOf(0));
        try {
            // With MaskFormatter, '#' accepts one digit, so this pattern takes 1+1+1+2+5 = 10
            // digits with dots fixed between the groups.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            // Set to false, so the field's value holds only the digits and the dots exist only on
            // screen.
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter serves as the default, display and edit formatter, so the mask
            // stays the same whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCodigoPC.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0d;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel13.add(txtCodigoPC, gridBagConstraints);

        lblConta.setText("Conta Contábil");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel13.add(lblConta, gridBagConstraints);

        txtReduzidaPC.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzidaPC.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaPC.setPreferredSize(new java.awt.Dimension(80, 18));
        txtReduzidaPC.putClientProperty("ACCESS", Integer.valueOf(1));
        // FixedLengthDocument receives 5, the same width that findPlanoConta pads the typed code
        // to before the lookup.
        txtReduzidaPC.setDocument(new FixedLengthDocument(5));
        // Every focus loss runs findPlanoConta, even when the text did not change or is empty.
        // That reloads the account or clears it after showing an error.
        txtReduzidaPC.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtReduzidaPCFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0d;
        contatoPanel13.add(txtReduzidaPC, gridBagConstraints);

        lblPlanoConta.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel13.add(lblPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1d;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoPanel13, gridBagConstraints);

        contatoLabel6.setText("Vr Total Est. Abertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        // Read-only because calcularBaseCalculoMensal sets it to base / 12 whenever the base is
        // positive.
        txtVrAberturaMensal.setMinimumSize(new java.awt.Dimension(100, 18));
        txtVrAberturaMensal.setPreferredSize(new java.awt.Dimension(100, 18));
        txtVrAberturaMensal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtVrAberturaMensal, gridBagConstraints);

        contatoLabel7.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // afterShow replaces these strings with the companies of the logged company's group.
        // screenToCurrentObject casts the selection to Empresa.
        cmbEmpresa.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbEmpresa.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbEmpresa.setPreferredSize(new java.awt.Dimension(450, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The only non-zero weighty on this panel's last row. Extra vertical space goes below the
        // company combo, which keeps the form packed at the top.
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbEmpresa, gridBagConstraints);
    }

    /**
     * Delegates to btnPesquisarContaAction, which checks that the field is enabled before
     * searching.
     */
    private void btnPesquisaPCActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnPesquisaPCActionPerformed
        btnPesquisarContaAction();
    }// GEN-LAST:event_btnPesquisaPCActionPerformed

    /**
     * Delegates to findPlanoConta, which pads the code, looks it up and either shows the account
     * or clears all three account fields.
     */
    private void txtReduzidaPCFocusLost(FocusEvent evt) {// GEN-FIRST:event_txtReduzidaPCFocusLost
        findPlanoConta();
    }// GEN-LAST:event_txtReduzidaPCFocusLost

    /**
     * Total and imported values both feed the base, so both listeners run the same full
     * recalculation.
     */
    private void txtVrTotalAberturaFocusLost(FocusEvent evt) {// GEN-FIRST:event_txtVrTotalAberturaFocusLost
        calcularValorMensal();
    }// GEN-LAST:event_txtVrTotalAberturaFocusLost

    /**
     * Depends on txtVrAberturaMensal already holding a positive value. Otherwise the PIS credit
     * keeps its previous value.
     */
    private void txtAliqPisFocusLost(FocusEvent evt) {// GEN-FIRST:event_txtAliqPisFocusLost
        calcularVrPis();
    }// GEN-LAST:event_txtAliqPisFocusLost

    private void txtAliqCofinsFocusLost(FocusEvent evt) {// GEN-FIRST:event_txtAliqCofinsFocusLost
        calcularVrCofins();
    }// GEN-LAST:event_txtAliqCofinsFocusLost

    /**
     * Same handler as the total field: base, monthly base and both credits are recomputed in that
     * order.
     */
    private void txtVrProdImportFocusLost(FocusEvent evt) {// GEN-FIRST:event_txtVrProdImportFocusLost
        calcularValorMensal();
    }// GEN-LAST:event_txtVrProdImportFocusLost

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EstoqueAberturaSpedPisCofins vo = (EstoqueAberturaSpedPisCofins) currentObject;
            // Skipped for a record without an identifier, so the identifier field then keeps its
            // previous text.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricaoEstoque.setText(vo.getDescEst());
            txtVrTotalAbertura.setDouble(vo.getVrTotEst());
            txtVrAberturaMensal.setDouble(vo.getVrBcMenEst());
            txtVrProdImport.setDouble(vo.getEstImp());
            txtBaseCalculo.setDouble(vo.getVrBcEst());
            cmbIncidenciaPis.setSelectedItem(vo.getCstPis());
            cmbIncidenciaCofins.setSelectedItem(vo.getCstCofins());
            txtAliqPis.setDouble(vo.getAliqPis());
            txtAliqCofins.setDouble(vo.getAliqCofins());
            txtVrCofins.setDouble(vo.getVrCredCofins());
            txtVrPis.setDouble(vo.getVrCredPis());
            // Stores the record's account in the shared field before displaying it. A null account
            // runs clearPlanoConta, which empties the reduced code, the full code and the
            // description.
            planoConta = vo.getPlanoConta();
            planoContaToScreen();
            cmbEmpresa.setSelectedItem(vo.getEmpresa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh record on every call instead of changing the loaded one, so each value
        // saved comes from the current screen and planoConta.
        EstoqueAberturaSpedPisCofins vo = new EstoqueAberturaSpedPisCofins();
        // An empty or zero identifier leaves the new record without one, which the DAO can treat
        // as an insert rather than an update.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setVrTotEst(txtVrTotalAbertura.getDouble());
        vo.setVrBcMenEst(txtVrAberturaMensal.getDouble());
        vo.setEstImp(txtVrProdImport.getDouble());
        vo.setVrBcEst(txtBaseCalculo.getDouble());
        // A combo with no selection yields null, which the cast passes through. isValidBeforeSave
        // then reports the missing incidence.
        vo.setCstPis((IncidenciaPisCofins) cmbIncidenciaPis.getSelectedItem());
        vo.setAliqPis(txtAliqPis.getDouble());
        vo.setVrCredPis(txtVrPis.getDouble());
        vo.setCstCofins((IncidenciaPisCofins) cmbIncidenciaCofins.getSelectedItem());
        vo.setAliqCofins(txtAliqCofins.getDouble());
        vo.setVrCredCofins(txtVrCofins.getDouble());
        // The account comes from the planoConta field, not from the text fields, so what gets
        // saved is the last successful lookup, or none after a failed one.
        vo.setPlanoConta(planoConta);
        vo.setDescEst(txtDescricaoEstoque.getText());
        // Null when there is no selection, for example after afterShow cleared it for a group with
        // several companies. isValidBeforeSave rejects that case.
        vo.setEmpresa((Empresa) cmbEmpresa.getSelectedItem());
        // Replaces currentObject with the new record. isValidBeforeSave reads this object, so this
        // method must run before validation.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEstoqueAberturaSpedPisCofinsDAO();
    }

    @Override
    public void getFirstFocus() {
        // The cursor starts on the total value, the first field of the calculation chain.
        txtVrTotalAbertura.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class runs its own setup first. Either failure below then throws
        // FrameDependenceException with a user-facing message.
        super.afterShow();
        try {
            // Loads every incidence. An empty or null result stops afterShow, because both tax
            // combos would have nothing to offer.
            List ob = (List) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre as Incidências PIS/Cofins.");
            }
            List dados = new ArrayList();
            for (Object o : ob) {
                IncidenciaPisCofins i = (IncidenciaPisCofins) o;
                // Keeps only incidences whose code is one of the seven strings "50" to "56". Each
                // incidence must have a non-null code for this test. If none match, the combos end
                // up empty without an error.
                if ((i.getCodigo().equals("50"))
                        || (i.getCodigo().equals("51"))
                        || (i.getCodigo().equals("52"))
                        || (i.getCodigo().equals("53"))
                        || (i.getCodigo().equals("54"))
                        || (i.getCodigo().equals("55"))
                        || (i.getCodigo().equals("56"))) {
                    dados.add(i);
                }
            }
            // Each model receives its own array from toArray, so a selection in one tax combo
            // never moves the other.
            cmbIncidenciaCofins.setModel(new DefaultComboBoxModel(dados.toArray()));
            cmbIncidenciaPis.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            // The service error is logged and then rethrown as a dependency failure, with its
            // message added to the user text.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências PIS/Cofins." + ex.getMessage());
        }

        try {
            // Fetches the companies in the group of the company currently logged in, through the
            // Spring-managed group service.
            List<Empresa> empresas = ((ServiceGrupoEmpresaImpl) Context.get(ServiceGrupoEmpresaImpl.class)).getEmpresasGrupo(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            cmbEmpresa.setModel(new DefaultComboBoxModel(empresas.toArray()));
            // Index -1 clears any selection. Example: one company in the group means it is
            // selected automatically, while three companies mean the user must pick one before
            // isValidBeforeSave accepts the record.
            cmbEmpresa.setSelectedIndex(-1);
            if (empresas.size() == 1) {
                cmbEmpresa.setSelectedIndex(0);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Empresas." + ex.getMessage());
        }
    }

    /**
     * Looks up an analytic account by the reduced code typed by the user. On success the stored
     * reduced code, full code and description replace what was typed.
     */
    private void findPlanoConta() {
        try {
            // Pads the typed text with zeros to five characters and writes it back to the field
            // before the lookup, so the search and the display use the same padded code.
            txtReduzidaPC.setText(ToolString.completaZeros(txtReduzidaPC.getText(), 5, true));
            planoConta = PlanoContaUtilities.findPlanoContaAnalitico(txtReduzidaPC.getText());
            planoContaToScreen();
        } catch (ContaSinteticaException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ContaNotFoundException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    /**
     * Resets the shared account and all three account fields together, so the screen never shows
     * text for an account that screenToCurrentObject would not save.
     */
    private void clearPlanoConta() {
        planoConta = null;
        txtDescricaoConta.setText(Constants.EMPTY);
        txtCodigoPC.setText(Constants.EMPTY);
        txtReduzidaPC.setText(Constants.EMPTY);
    }

    /**
     * Displays planoConta, or clears everything when it is null. currentObjectToScreen and both
     * lookups use this one method, so any null account looks the same on screen.
     */
    private void planoContaToScreen() {
        if (planoConta != null) {
            txtReduzidaPC.setText(planoConta.getReduzida());
            txtCodigoPC.setText(planoConta.getCodigo());
            txtDescricaoConta.setText(planoConta.getDescricao());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Runs the search without a typed code through the no-argument overload of
     * findPlanoContaAnalitico. The result goes through planoContaToScreen, so a null result clears
     * the account fields.
     */
    private void btnPesquisarContaAction() {
        // A disabled reduced-code field means the account cannot be edited, so the search button
        // does nothing then.
        if (!txtReduzidaPC.isEnabled()) {
            return;
        }
        try {
            planoConta = PlanoContaUtilities.findPlanoContaAnalitico();
            planoContaToScreen();
        } catch (ContaSinteticaException ex) {
            DialogsHelper.showError("Plano de Conta sintético!");
            clearPlanoConta();
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Base = total − imported. Example: 12000 − 2000 = 10000. A result of zero or less stops
     * calcularBaseCalculoMensal from updating the monthly base.
     */
    private void calcularBaseCalculo() {
        txtBaseCalculo.setDouble(txtVrTotalAbertura.getDouble() - txtVrProdImport.getDouble());
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EstoqueAberturaSpedPisCofins vo = (EstoqueAberturaSpedPisCofins) currentObject;
        // Tests the derived base but focuses the total field, because the base field is read-only
        // and only changes when the total or imported value changes.
        if ((vo.getVrBcEst() == null) || (vo.getVrBcEst() == 0)) {
            DialogsHelper.showError("Informe o valor do estoque de abertura!");
            txtVrTotalAbertura.requestFocus();
            return false;
        }
        if ((vo.getVrBcEst() == null) || (vo.getVrBcEst() == 0)) {
            DialogsHelper.showError("Informe o valor do estoque de abertura!");
            txtVrTotalAbertura.requestFocus();
            return false;
        }
        // PIS incidence is checked before Cofins incidence. The rates are then checked Cofins
        // first, and the credit values likewise Cofins first.
        retValue = TextValidation.validateRequired(vo.getCstPis());
        if (!retValue) {
            DialogsHelper.showError("Informe a Incidência de Pis!");
            cmbIncidenciaPis.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCstCofins());
        if (!retValue) {
            DialogsHelper.showError("Informe a Incidência de Cofins!");
            cmbIncidenciaCofins.requestFocus();
            return false;
        }
        // A zero rate fails here, and calcularVrCofins also skips zero rates, so a saved record
        // always has positive rates.
        if ((vo.getAliqCofins() == null) || (vo.getAliqCofins() == 0)) {
            DialogsHelper.showError("Informe a alíquota de Cofins!");
            txtAliqCofins.requestFocus();
            return false;
        }
        if ((vo.getAliqPis() == null) || (vo.getAliqPis() == 0)) {
            DialogsHelper.showError("Informe a alíquota de Pis!");
            txtAliqPis.requestFocus();
            return false;
        }
        // The credits are read-only and computed, so a zero credit usually means the monthly base
        // or a rate was never positive when the recalculation ran.
        if ((vo.getVrCredCofins() == null) || (vo.getVrCredCofins() == 0)) {
            DialogsHelper.showError("Informe o valor de Cofins!");
            txtVrCofins.requestFocus();
            return false;
        }
        if ((vo.getVrCredPis() == null) || (vo.getVrCredPis() == 0)) {
            DialogsHelper.showError("Informe o valor de Pis!");
            txtVrPis.requestFocus();
            return false;
        }
        // Company is the last required field. The account and the stock description are not
        // checked, so a record can be saved without them.
        if (vo.getEmpresa() == null) {
            DialogsHelper.showError("Informe a Empresa!");
            cmbEmpresa.requestFocus();
            return false;
        }
        // Always true at this point, because every failing check has already returned false.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Monthly base = base / 12, then both credits are recomputed because they read the monthly
     * base. Example: 10000 / 12 = 833.33. A base of zero or less leaves the monthly base and both
     * credits unchanged.
     */
    private void calcularBaseCalculoMensal() {
        if ((txtBaseCalculo.getDouble() != null) && (txtBaseCalculo.getDouble() > 0)) {
            txtVrAberturaMensal.setDouble(txtBaseCalculo.getDouble() / 12);
            calcularVrPis();
            calcularVrCofins();
        }
    }

    /**
     * Cofins credit = monthly base × rate / 100, only when both are positive. Example: 833.33 ×
     * 7.6 / 100 = 63.33. Otherwise the field keeps its previous credit.
     */
    private void calcularVrCofins() {
        if (((txtVrAberturaMensal.getDouble() != null) && (txtVrAberturaMensal.getDouble() > 0))
                && ((txtAliqCofins.getDouble() != null) && (txtAliqCofins.getDouble() > 0))) {
            txtVrCofins.setDouble((txtVrAberturaMensal.getDouble() * txtAliqCofins.getDouble() / 100));
        }
    }

    /**
     * PIS credit = monthly base × rate / 100, only when both are positive. Example: 833.33 × 1.65
     * / 100 = 13.75. Otherwise the previous credit stays.
     */
    private void calcularVrPis() {
        if (((txtVrAberturaMensal.getDouble() != null) && (txtVrAberturaMensal.getDouble() > 0))
                && ((txtAliqPis.getDouble() != null) && (txtAliqPis.getDouble() > 0))) {
            txtVrPis.setDouble(txtVrAberturaMensal.getDouble() * txtAliqPis.getDouble() / 100);
        }
    }

    /**
     * Returns whatever setSpedPisCofinsFrame stored, or null if it was never called.
     */
    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    /**
     * Only stores the reference. Nothing else in this class reads it.
     */
    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }

    /**
     * The order is required: calcularBaseCalculoMensal reads the base that calcularBaseCalculo has
     * just written, so reversing the calls would divide the old base by 12.
     */
    private void calcularValorMensal() {
        calcularBaseCalculo();
        calcularBaseCalculoMensal();
    }
}
