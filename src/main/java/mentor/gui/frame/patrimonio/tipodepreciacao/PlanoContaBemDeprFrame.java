/*
 * Defines a Swing panel for editing a record that ties a depreciable asset type to three ledger
 * accounts and one managerial account: depreciation, accelerated depreciation and expense. When
 * the panel is shown, the asset-type combo is filled from the asset-type service. Each account is
 * chosen by typing a code and leaving the field, or by pressing its search button. Both paths call
 * a find method that stores the looked-up entity in a field and mirrors it into read-only text
 * fields, or logs, shows an error and clears on failure. screenToCurrentObject builds the record
 * from those held entities, and isValidBeforeSave then checks them; currentObjectToScreen does the
 * reverse.
 */
package mentor.gui.frame.patrimonio.tipodepreciacao;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.patrimonio.tipobem.TipoBemFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Panel that holds the selected accounts as entity fields. The text fields only display them, so
 * saving never parses the code or description text back into accounts.
 */
public class PlanoContaBemDeprFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());

    private PlanoConta planoContaNormal;
    /**
     * Managerial account last found by findPlanoContaGerencial or loaded from the current record.
     * It is null when nothing is selected or the last lookup failed.
     */
    private PlanoContaGerencial planoContaGerencial;
    /**
     * Depreciation account currently selected. It is written only by findPlanoContaDepr,
     * currentObjectToScreen, clearPlanoContaDepr and clearScreen, and read by
     * screenToCurrentObject.
     */
    private PlanoConta planoContaDepr;
    /**
     * Accelerated-depreciation account currently selected. It follows the same write and clear
     * path as planoContaDepr, through its own find and clear methods.
     */
    private PlanoConta planoContaDeprAcel;
    /**
     * Expense account currently selected. It follows the same write and clear path as
     * planoContaDepr, through its own find and clear methods.
     */
    private PlanoConta planoContaDespesa;

    private ContatoButton btnPesquisarPCG;
    private ContatoSearchButton btnProcurarPCDepr;
    private ContatoSearchButton btnProcurarPCDeprAcel;
    private ContatoSearchButton btnProcurarPCDespesa;
    private ContatoComboBox cmbTipoBem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblCodigo3;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblContaGerencial1;
    private ContatoLabel lblContaGerencial2;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblDescricao3;
    private ContatoLabel lblReduzida1;
    private ContatoLabel lblReduzida2;
    private ContatoLabel lblReduzida3;
    private ContatoMaskTextField txtCodigoDepr;
    private ContatoMaskTextField txtCodigoDeprAcel;
    private ContatoMaskTextField txtCodigoDespesa;
    private ContatoMaskTextField txtContaGerencial;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtDescricaoDepr;
    private ContatoTextField txtDescricaoDeprAcel;
    private ContatoTextField txtDescricaoDespesa;
    private ContatoLongTextField txtIdContaGerencial;
    private IdentificadorTextField txtIdentificador;
    private ContatoMaskTextField txtReduzidaDepr;
    private ContatoMaskTextField txtReduzidaDeprAcel;
    private ContatoMaskTextField txtReduzidaDespesa;

    /**
     * Builds the widgets and then locks the code and description fields, because they are only
     * ever filled from a looked-up account. The reduced-code fields and the managerial identifier
     * field stay editable, since leaving them triggers a lookup.
     */
    public PlanoContaBemDeprFrame() {
        initComponents();
        txtCodigoDepr.setReadOnly();
        txtCodigoDeprAcel.setReadOnly();
        txtCodigoDespesa.setReadOnly();
        txtContaGerencial.setReadOnly();
        txtDescContaGerencial.setReadOnly();
        txtDescricaoDepr.setReadOnly();
        txtDescricaoDeprAcel.setReadOnly();
        txtDescricaoDespesa.setReadOnly();
        // Binds the toolbar to this panel so its buttons act on this panel's current object.
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Lays out the whole panel with GridBagLayout. Placement comes from each gridx/gridy, not from
     * the order of the add calls: identifier at rows 1-2, asset type at rows 4-5, then the
     * depreciation, accelerated, expense and managerial account groups at rows 8, 10, 12 and 14.
     */
    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel6 = new ContatoPanel();
        lblContaGerencial = new ContatoLabel();
        txtIdContaGerencial = new ContatoLongTextField();
        txtContaGerencial = new ContatoMaskTextField();
        txtDescContaGerencial = new ContatoTextField();
        btnPesquisarPCG = new ContatoButton();
        lblContaGerencial1 = new ContatoLabel();
        lblContaGerencial2 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        txtCodigoDepr = new ContatoMaskTextField();
        txtDescricaoDepr = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();
        lblCodigo1 = new ContatoLabel();
        txtReduzidaDepr = new ContatoMaskTextField();
        lblReduzida1 = new ContatoLabel();
        btnProcurarPCDepr = new ContatoSearchButton();
        contatoPanel7 = new ContatoPanel();
        txtCodigoDeprAcel = new ContatoMaskTextField();
        txtDescricaoDeprAcel = new ContatoTextField();
        lblDescricao2 = new ContatoLabel();
        lblCodigo2 = new ContatoLabel();
        txtReduzidaDeprAcel = new ContatoMaskTextField();
        lblReduzida2 = new ContatoLabel();
        btnProcurarPCDeprAcel = new ContatoSearchButton();
        contatoPanel8 = new ContatoPanel();
        txtCodigoDespesa = new ContatoMaskTextField();
        txtDescricaoDespesa = new ContatoTextField();
        lblDescricao3 = new ContatoLabel();
        lblCodigo3 = new ContatoLabel();
        txtReduzidaDespesa = new ContatoMaskTextField();
        lblReduzida3 = new ContatoLabel();
        btnProcurarPCDespesa = new ContatoSearchButton();
        contatoLabel1 = new ContatoLabel();
        cmbTipoBem = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        // One listener instance serves every button and focus-tracked field; it tells them apart
        // by the event source.
        FormListener formListener = new FormListener();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        // With no gridx/gridy set, the toolbar takes the default relative position. Because it is
        // the first component added, that is the top-left cell, spanning 12 columns.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        // Each account group is a titled sub-panel with the same fixed 650x100 minimum and
        // preferred size, so the groups line up in one column.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Plano Conta Gerencial"));
        contatoPanel6.setMinimumSize(new Dimension(650, 100));
        contatoPanel6.setPreferredSize(new Dimension(650, 100));
        lblContaGerencial.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(lblContaGerencial, gridBagConstraints);

        // Only the identifier field of the managerial account triggers a lookup on focus loss; the
        // code field beside it is read-only.
        txtIdContaGerencial.addFocusListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel6.add(txtContaGerencial, gridBagConstraints);

        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDescContaGerencial, gridBagConstraints);

        // The icon must be on the classpath, because getResource returns null for a missing
        // resource and the ImageIcon constructor fails on a null URL.
        btnPesquisarPCG.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPCG.addActionListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The only horizontal weight in this sub-panel, so the button's cell absorbs extra width
        // and the fields to its left keep their preferred widths.
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarPCG, gridBagConstraints);

        lblContaGerencial1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(lblContaGerencial1, gridBagConstraints);

        lblContaGerencial2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(lblContaGerencial2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        // Being the bottom row and the only component with weighty, the managerial group takes any
        // extra vertical space, which keeps all the groups packed toward the top of the panel.
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Plano de Conta Depreciação"));
        contatoPanel5.setMinimumSize(new Dimension(650, 100));
        contatoPanel5.setPreferredSize(new Dimension(650, 100));
        txtCodigoDepr.setToolTipText("Código da Conta Contábil");
        txtCodigoDepr.setMinimumSize(new Dimension(110, 18));
        txtCodigoDepr.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtCodigoDepr, gridBagConstraints);

        txtDescricaoDepr.setToolTipText("Descrição da Conta Contábill");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtDescricaoDepr, gridBagConstraints);

        lblDescricao1.setText("Descrição da Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblDescricao1, gridBagConstraints);

        // Despite its name, this label reads "Reduzida" and sits at column 0, above the editable
        // reduced-code field.
        lblCodigo1.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblCodigo1, gridBagConstraints);

        txtReduzidaDepr.setToolTipText("Código Reduzido da Conta Contábil");
        // Leaving the reduced-code field runs the depreciation lookup with whatever text it holds,
        // even if the text did not change.
        txtReduzidaDepr.addFocusListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtReduzidaDepr, gridBagConstraints);

        // This label has no explicit cell, so GridBagLayout places it relative to the component
        // added just before it.
        lblReduzida1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblReduzida1, gridBagConstraints);

        btnProcurarPCDepr.setMinimumSize(new Dimension(110, 20));
        btnProcurarPCDepr.setPreferredSize(new Dimension(110, 20));
        btnProcurarPCDepr.addActionListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The small weight lets the search button's column take spare width, keeping the code and
        // description fields at their preferred size.
        gridBagConstraints.weightx = 0.1D;
        contatoPanel5.add(btnProcurarPCDepr, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        // Same structure as the depreciation group, bound to the accelerated-depreciation fields
        // and handlers.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Plano de Conta Depreciação Acelerada"));
        contatoPanel7.setMinimumSize(new Dimension(650, 100));
        contatoPanel7.setPreferredSize(new Dimension(650, 100));
        txtCodigoDeprAcel.setToolTipText("Código da Conta Contábil");
        txtCodigoDeprAcel.setMinimumSize(new Dimension(110, 18));
        txtCodigoDeprAcel.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtCodigoDeprAcel, gridBagConstraints);

        txtDescricaoDeprAcel.setToolTipText("Descrição da Conta Contábill");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtDescricaoDeprAcel, gridBagConstraints);

        lblDescricao2.setText("Descrição da Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblDescricao2, gridBagConstraints);

        lblCodigo2.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblCodigo2, gridBagConstraints);

        txtReduzidaDeprAcel.setToolTipText("Código Reduzido da Conta Contábil");
        txtReduzidaDeprAcel.addFocusListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtReduzidaDeprAcel, gridBagConstraints);

        lblReduzida2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblReduzida2, gridBagConstraints);

        btnProcurarPCDeprAcel.setMinimumSize(new Dimension(110, 20));
        btnProcurarPCDeprAcel.setPreferredSize(new Dimension(110, 20));
        btnProcurarPCDeprAcel.addActionListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        contatoPanel7.add(btnProcurarPCDeprAcel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        // Same structure as the depreciation group, bound to the expense fields and handlers.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Plano de Conta Despesa"));
        contatoPanel8.setMinimumSize(new Dimension(650, 100));
        contatoPanel8.setPreferredSize(new Dimension(650, 100));
        txtCodigoDespesa.setToolTipText("Código da Conta Contábil");
        txtCodigoDespesa.setMinimumSize(new Dimension(110, 18));
        txtCodigoDespesa.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(txtCodigoDespesa, gridBagConstraints);

        txtDescricaoDespesa.setToolTipText("Descrição da Conta Contábill");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(txtDescricaoDespesa, gridBagConstraints);

        lblDescricao3.setText("Descrição da Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(lblDescricao3, gridBagConstraints);

        lblCodigo3.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(lblCodigo3, gridBagConstraints);

        txtReduzidaDespesa.setToolTipText("Código Reduzido da Conta Contábil");
        txtReduzidaDespesa.addFocusListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(txtReduzidaDespesa, gridBagConstraints);

        lblReduzida3.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(lblReduzida3, gridBagConstraints);

        btnProcurarPCDespesa.setMinimumSize(new Dimension(110, 20));
        btnProcurarPCDespesa.setPreferredSize(new Dimension(110, 20));
        btnProcurarPCDespesa.addActionListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        contatoPanel8.add(btnProcurarPCDespesa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel8, gridBagConstraints);

        // Asset-type selector; its model is replaced in afterShow with the depreciable types from
        // the service.
        contatoLabel1.setText("Tipo Bem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbTipoBem.setMinimumSize(new Dimension(400, 25));
        cmbTipoBem.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoBem, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    /**
     * Routes Swing events to the panel's handler methods by comparing the event source to each
     * widget reference. A widget that is not listed here is ignored even if this listener is
     * attached to it.
     */
    private class FormListener implements ActionListener, FocusListener {

        FormListener() {
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == btnPesquisarPCG) {
                PlanoContaBemDeprFrame.this.btnPesquisarPCGActionPerformed(evt);
            } else if (evt.getSource() == btnProcurarPCDepr) {
                PlanoContaBemDeprFrame.this.btnProcurarPCDeprActionPerformed(evt);
            } else if (evt.getSource() == btnProcurarPCDeprAcel) {
                PlanoContaBemDeprFrame.this.btnProcurarPCDeprAcelActionPerformed(evt);
            } else if (evt.getSource() == btnProcurarPCDespesa) {
                PlanoContaBemDeprFrame.this.btnProcurarPCDespesaActionPerformed(evt);
            }
        }

        @Override
        public void focusGained(FocusEvent evt) {
        }

        @Override
        public void focusLost(FocusEvent evt) {
            if (evt.getSource() == txtIdContaGerencial) {
                PlanoContaBemDeprFrame.this.txtIdContaGerencialFocusLost(evt);
            } else if (evt.getSource() == txtReduzidaDepr) {
                PlanoContaBemDeprFrame.this.txtReduzidaDeprFocusLost(evt);
            } else if (evt.getSource() == txtReduzidaDeprAcel) {
                PlanoContaBemDeprFrame.this.txtReduzidaDeprAcelFocusLost(evt);
            } else if (evt.getSource() == txtReduzidaDespesa) {
                PlanoContaBemDeprFrame.this.txtReduzidaDespesaFocusLost(evt);
            }
        }
    }

    /**
     * Passes the typed identifier to the managerial lookup; an empty or unmatched value ends in
     * the lookup's error handling, which clears the selection.
     */
    private void txtIdContaGerencialFocusLost(FocusEvent evt) {
        findPlanoContaGerencial(txtIdContaGerencial.getLong());
    }

    /**
     * Calls the same lookup as the focus handler but with null instead of a typed value;
     * PlanoContaGerencialUtilities decides what a null argument does.
     */
    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        findPlanoContaGerencial(null);
    }

    /**
     * Uses the raw text of the reduced-code field as the lookup key.
     */
    private void txtReduzidaDeprFocusLost(FocusEvent evt) {
        findPlanoContaDepr(txtReduzidaDepr.getText());
    }

    /**
     * Calls the depreciation lookup with null rather than the field's text; PlanoContaUtilities
     * decides what a null argument does.
     */
    private void btnProcurarPCDeprActionPerformed(ActionEvent evt) {
        findPlanoContaDepr(null);
    }

    /**
     * Uses the raw text of the accelerated reduced-code field as the lookup key.
     */
    private void txtReduzidaDeprAcelFocusLost(FocusEvent evt) {
        findPlanoContaDeprAcel(txtReduzidaDeprAcel.getText());
    }

    /**
     * Calls the accelerated lookup with null; PlanoContaUtilities decides what a null argument
     * does.
     */
    private void btnProcurarPCDeprAcelActionPerformed(ActionEvent evt) {
        findPlanoContaDeprAcel(null);
    }

    /**
     * Uses the raw text of the expense reduced-code field as the lookup key.
     */
    private void txtReduzidaDespesaFocusLost(FocusEvent evt) {
        findPlanoContaDespesa(txtReduzidaDespesa.getText());
    }

    /**
     * Calls the expense lookup with null; PlanoContaUtilities decides what a null argument does.
     */
    private void btnProcurarPCDespesaActionPerformed(ActionEvent evt) {
        findPlanoContaDespesa(null);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is, rather than clearing it.
        PlanoContaBemDepreciacao vo = (PlanoContaBemDepreciacao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // A non-editable JComboBox ignores an item that is not in its model. The record's
            // asset type is therefore shown only if the list loaded in afterShow holds an equal
            // TipoBem.
            cmbTipoBem.setSelectedItem(vo.getTipoBem());

            // Each account is stored in its field before its ToScreen method runs, because those
            // methods read the field. A null account from the record clears that group's fields.
            planoContaDepr = vo.getPlanoContaDepreciacao();
            planoContaDeprToScreen();

            planoContaDeprAcel = vo.getPlanoContaDeprAcelerada();
            planoContaDeprAcelToScreen();

            planoContaDespesa = vo.getPlanoContaDespesa();
            planoContaDespesaToScreen();

            planoContaGerencial = vo.getPlanoContaGerencial();
            planoContaGerencialToScreen();

        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh record from the identifier, the held account entities and the combo
        // selection. Any other data on a previously loaded record is not copied into it.
        PlanoContaBemDepreciacao vo = new PlanoContaBemDepreciacao();
        // The identifier from the text field is what keeps the new object pointing at the same
        // stored record.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPlanoContaDeprAcelerada(planoContaDeprAcel);
        vo.setPlanoContaDepreciacao(planoContaDepr);
        vo.setPlanoContaDespesa(planoContaDespesa);
        vo.setPlanoContaGerencial(planoContaGerencial);
        vo.setTipoBem((TipoBem) cmbTipoBem.getSelectedItem());

        currentObject = vo;

    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        // The asset-type combo gets initial focus because it is the first field the user fills.
        cmbTipoBem.requestFocus();
    }

    /**
     * Looks up a ledger account through a method whose name asks for an analytic account. On
     * success the result replaces planoContaDepr and is displayed. Each caught failure (synthetic
     * account, service error, not found) is logged, shown to the user, and clears both the field
     * and the display. For example, a typed reduced code that matches no account raises
     * ContaNotFoundException; the group is emptied and planoContaDepr becomes null, so a later
     * save fails the required depreciation check.
     */
    public void findPlanoContaDepr(String codigo) {
        try {
            planoContaDepr = PlanoContaUtilities.findPlanoContaAnalitico(codigo);
            planoContaDeprToScreen();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDepr();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDepr();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDepr();
        }
    }

    /**
     * Copies the reduced code, full code and description of the held account into the three
     * fields. A null account falls through to the clear method instead.
     */
    private void planoContaDeprToScreen() {
        if (planoContaDepr != null) {
            txtReduzidaDepr.setText(planoContaDepr.getReduzida());
            txtCodigoDepr.setText(planoContaDepr.getCodigo());
            txtDescricaoDepr.setText(planoContaDepr.getDescricao());
        } else {
            clearPlanoContaDepr();
        }
    }

    /**
     * Resets the entity and its three fields together, so the screen never shows an account that
     * screenToCurrentObject would not save.
     */
    private void clearPlanoContaDepr() {
        planoContaDepr = null;
        txtReduzidaDepr.clear();
        txtCodigoDepr.clear();
        txtDescricaoDepr.clear();
    }

    /**
     * Same lookup and failure handling as findPlanoContaDepr, but it updates planoContaDespesa and
     * the expense fields.
     */
    public void findPlanoContaDespesa(String codigo) {
        try {
            planoContaDespesa = PlanoContaUtilities.findPlanoContaAnalitico(codigo);
            planoContaDespesaToScreen();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDespesa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDespesa();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDespesa();
        }
    }

    /**
     * Displays the held expense account, or clears the group when it is null.
     */
    private void planoContaDespesaToScreen() {
        if (planoContaDespesa != null) {
            txtReduzidaDespesa.setText(planoContaDespesa.getReduzida());
            txtCodigoDespesa.setText(planoContaDespesa.getCodigo());
            txtDescricaoDespesa.setText(planoContaDespesa.getDescricao());
        } else {
            clearPlanoContaDespesa();
        }
    }

    /**
     * Keeps the expense entity and its fields in step by clearing both.
     */
    private void clearPlanoContaDespesa() {
        planoContaDespesa = null;
        txtReduzidaDespesa.clear();
        txtCodigoDespesa.clear();
        txtDescricaoDespesa.clear();
    }

    /**
     * Same lookup and failure handling as findPlanoContaDepr, but it updates planoContaDeprAcel
     * and the accelerated fields.
     */
    public void findPlanoContaDeprAcel(String codigo) {
        try {
            planoContaDeprAcel = PlanoContaUtilities.findPlanoContaAnalitico(codigo);
            planoContaDeprAcelToScreen();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDeprAcel();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDeprAcel();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDeprAcel();
        }
    }

    /**
     * Displays the held accelerated account, or clears the group when it is null.
     */
    private void planoContaDeprAcelToScreen() {
        if (planoContaDeprAcel != null) {
            txtReduzidaDeprAcel.setText(planoContaDeprAcel.getReduzida());
            txtCodigoDeprAcel.setText(planoContaDeprAcel.getCodigo());
            txtDescricaoDeprAcel.setText(planoContaDeprAcel.getDescricao());
        } else {
            clearPlanoContaDeprAcel();
        }
    }

    /**
     * Keeps the accelerated entity and its fields in step by clearing both.
     */
    private void clearPlanoContaDeprAcel() {
        planoContaDeprAcel = null;
        txtReduzidaDeprAcel.clear();
        txtCodigoDeprAcel.clear();
        txtDescricaoDeprAcel.clear();
    }

    /**
     * Unlike the ledger groups, the editable field here receives the entity's numeric identifier,
     * while the code goes into the read-only field next to it.
     */
    private void planoContaGerencialToScreen() {
        if (planoContaGerencial != null) {
            txtIdContaGerencial.setLong(planoContaGerencial.getIdentificador());
            txtContaGerencial.setText(planoContaGerencial.getCodigo());
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Clears the managerial entity together with its identifier, code and description fields.
     */
    private void clearPlanoContaGerencial() {
        planoContaGerencial = null;
        txtIdContaGerencial.clear();
        txtContaGerencial.clear();
        txtDescContaGerencial.clear();
    }

    /**
     * Looks up a managerial account by numeric identifier. Not-found, synthetic and service
     * failures each log, show the message and clear the selection, following the same pattern as
     * the ledger lookups.
     */
    public void findPlanoContaGerencial(Long codigo) {
        try {
            planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(codigo);
            planoContaGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            CoreRequestContext context = new CoreRequestContext();
            // The service is called with the operation name "findTiposBemDepreciaveis" and a fresh
            // request context; the result is treated as a raw List.
            List tiposBem = (List) ServiceFactory.getTipoBemService().execute(context, "findTiposBemDepreciaveis");
            if ((tiposBem == null) || (tiposBem.isEmpty())) {
                throw new FrameDependenceException(LinkClass.newInstance(TipoBemFrame.class).setTexto("Primeiro, cadastre os Tipos de Bem, depreciáveis."));
            }
            // Replaces the combo model on every call, so a previous selection is lost.
            cmbTipoBem.setModel(new DefaultComboBoxModel<>(tiposBem.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(LinkClass.newInstance(TipoBemFrame.class).setTexto("Primeiro, cadastre os Tipos de Bens." + ex.getMessage()));
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        PlanoContaBemDepreciacao vo = (PlanoContaBemDepreciacao) currentObject;
        boolean retValue = false;
        //tipo bem
        retValue = TextValidation.validateRequired(vo.getTipoBem());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Bem é obrigatório.");
            cmbTipoBem.requestFocus();
            return false;
        }
        //depr
        retValue = TextValidation.validateRequired(vo.getPlanoContaDepreciacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano de Conta Depreciação é obrigatório.");
            txtReduzidaDepr.requestFocus();
            return false;
        }
        //despesa
        retValue = TextValidation.validateRequired(vo.getPlanoContaDespesa());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano de Conta Despesa é obrigatório.");
            txtReduzidaDespesa.requestFocus();
            return false;
        }
        //Gerencial
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano de Conta Gerencial é obrigatório.");
            txtIdContaGerencial.requestFocus();
            return false;
        }
        // Uses the inherited isEquals comparison. Picking the same account for depreciation and
        // expense fails here, after all required fields have passed, and moves focus to the
        // depreciation field.
        if (isEquals(vo.getPlanoContaDepreciacao(), vo.getPlanoContaDespesa())) {
            DialogsHelper.showError("Conta de Depreciação não pode ser igual a de Despesa!");
            txtReduzidaDepr.requestFocus();
            return false;
        }
        // Reaching this line means every earlier check set retValue to true, so this returns true.
        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        planoContaDepr = null;
        planoContaDeprAcel = null;
        planoContaDespesa = null;
        planoContaGerencial = null;
        planoContaNormal = null;
    }
}
