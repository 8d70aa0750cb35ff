/*
 * Creates, shows, runs and deletes an accounting period closing (EncerramentoContabil) for the
 * logged company. The year and month fields and the six closing-type radios feed processarDatas,
 * which fills the start and end dates. When a record is saved, screenToCurrentObject builds a
 * fresh record from the widgets, isValidBeforeSave checks it field by field and then against the
 * database, and confirmAction runs the closing steps as a background task and shows the record
 * that comes back. currentObject is the state these methods share: each one reads it or replaces
 * it in turn. Deletion is refused while a later period-blocking closing exists, and one extra menu
 * option reverses an older-style closing for a typed year.
 */
package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil;

import com.touchcomp.basementor.constants.enums.encerramentoexerciciocontabil.EnumTipoEncerramento;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorservice.components.bderrors.CompBDErrors;
import com.touchcomp.basementorservice.service.impl.bloqueiolancamentocontabil.ServiceBloqueioLancamentoContabilImpl;
import com.touchcomp.basementorservice.service.impl.encerramentocontabil.ServiceEncerramentoContabilImpl;
import com.touchcomp.basementorservice.service.impl.encerramentocontabil.ServiceEncerramentoContabilPorCentroResultadoImpl;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteContabil;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.tabelas.ItemEcerramentoContabilColumnModel;
import mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.tabelas.ItemEcerramentoContabilTableModel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The panel registers itself as the ItemListener of all six closing-type radios, so every radio
 * change reaches itemStateChanged. Through AfterShow, OptionMenuClass and Edit, the base framework
 * calls afterShow, getOptions and processOption, and editAction on this panel.
 */
public class EncerramentoContabilFrame extends BasePanel implements AfterShow, ItemListener, OptionMenuClass, Edit {

    /**
     * Stored as bloquearPeriodo through setSelectedFlag and isSelectedFlag. A stored 1 has three
     * effects: the record counts in both closing lookups below, editAction refuses to edit it, and
     * saving asks for a confirmation first.
     */
    private ContatoCheckBox chcEncerrarBloquearPer;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Groups the six closing-type radios so that at most one is selected. In
     * screenToCurrentObject, a selection that is none of the quarter or monthly radios is saved as
     * the annual type.
     */
    private ContatoButtonGroup groupTipoEncerramento;
    private ContatoPanel jPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblMes;
    private ContatoPanel pnlBase;
    private ContatoPanel pnlBloqueio;
    private ContatoPanel pnlCredora;
    private ContatoPanel pnlDevedora;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoLancamentoFrame;
    private ContatoPanel pnlItensEcerramento;
    private ContatoPanel pnlLancamento;
    private ContatoPanel pnlParamentros;
    private PlanoContaFindPanel pnlPlanoContaCredora;
    private PlanoContaFindPanel pnlPlanoContaDevedora;
    private PlanoContaFindPanel pnlPlanoContaResultado;
    private ContatoPanel pnlResultado;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbMensal;
    private ContatoRadioButton rdbTrimestre1;
    private ContatoRadioButton rdbTrimestre2;
    private ContatoRadioButton rdbTrimestre3;
    private ContatoRadioButton rdbTrimestre4;
    private ContatoTable tblItensEncerramento;
    /**
     * Losing focus here reruns processarDatas, and the value is copied to ano on save. A missing
     * or non-positive year leaves both dates as they are.
     */
    private ContatoLongTextField txtAno;
    /**
     * Filled by processarDatas from the year, month and radio. The record saves the value held
     * here as dataFinal, and the closing, block and later-closing checks all query by it.
     */
    private ContatoDateTextField txtDataFinal;
    /**
     * Filled together with the end date by processarDatas; on a monthly or quarterly period it is
     * always the first day of that period.
     */
    private ContatoDateTextField txtDataInicial;
    /**
     * Shows the description of the record's bloqueioGeral. initBloqueio makes it read-only, and
     * only currentObjectToScreen writes to it.
     */
    private ContatoTextField txtDescricaoBloqueio;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdBloqueio;
    private IdentificadorTextField txtIdentificador;
    /**
     * Used only while rdbMensal is selected. Recalculating for a quarter or the whole year clears
     * this field.
     */
    private ContatoLongTextField txtMes;

    /**
     * Creates new form EncerramentoContabilFrame
     */
    public EncerramentoContabilFrame() {
        initComponents();
        initRadios();
        initPanels();
        initTexts();
        initBloqueio();
        initFields();
    }

    /**
     * Builds the widget tree with GridBagLayout. The top holds the identifier, the company and the
     * block panel. Below them is a tab pane: one tab holds the period radios and dates, the result
     * account, the history, and the profit and loss accounts; the other tab holds the items table.
     */
    private void initComponents() {
        groupTipoEncerramento = new ContatoButtonGroup();
        jPanel1 = new ContatoPanel();
        pnlBase = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        pnlBloqueio = new ContatoPanel();
        txtIdBloqueio = new ContatoLongTextField();
        txtDescricaoBloqueio = new ContatoTextField();
        chcEncerrarBloquearPer = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlParamentros = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        rdbTrimestre1 = new ContatoRadioButton();
        rdbTrimestre2 = new ContatoRadioButton();
        rdbTrimestre3 = new ContatoRadioButton();
        rdbTrimestre4 = new ContatoRadioButton();
        rdbAnual = new ContatoRadioButton();
        lblMes = new ContatoLabel();
        txtAno = new ContatoLongTextField();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        rdbMensal = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtMes = new ContatoLongTextField();
        pnlResultado = new ContatoPanel();
        pnlPlanoContaResultado = new PlanoContaFindPanel();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        pnlLancamento = new ContatoPanel();
        pnlCredora = new ContatoPanel();
        pnlPlanoContaCredora = new PlanoContaFindPanel();
        pnlDevedora = new ContatoPanel();
        pnlPlanoContaDevedora = new PlanoContaFindPanel();
        pnlHistoricoPadraoLancamentoFrame = new DefaultHistoricoPadraoFrame();
        pnlItensEcerramento = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensEncerramento = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoLabel4.setText("Identificador");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBase.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBase.add(txtIdentificador, gridBagConstraints);

        txtEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 80, 0, 0);
        pnlBase.add(txtEmpresa, gridBagConstraints);

        pnlBloqueio.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createTitledBorder("Bloqueio Gerado")));
        pnlBloqueio.setMinimumSize(new Dimension(700, 100));
        pnlBloqueio.setPreferredSize(new Dimension(700, 100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlBloqueio.add(txtIdBloqueio, gridBagConstraints);

        txtDescricaoBloqueio.setMinimumSize(new Dimension(500, 18));
        txtDescricaoBloqueio.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBloqueio.add(txtDescricaoBloqueio, gridBagConstraints);

        // The checkbox shares row 0 of the block panel, spanning two columns, above the block id
        // and description fields.
        chcEncerrarBloquearPer.setText("Encerrar e bloquear o período definitivamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBloqueio.add(chcEncerrarBloquearPer, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlBase.add(pnlBloqueio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(pnlBase, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel2.setMinimumSize(new Dimension(700, 90));
        contatoPanel2.setPreferredSize(new Dimension(700, 90));
        // All six radios join groupTipoEncerramento here; their item listeners are attached later,
        // in initRadios.
        groupTipoEncerramento.add(rdbTrimestre1);
        rdbTrimestre1.setText("1 trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(rdbTrimestre1, gridBagConstraints);

        groupTipoEncerramento.add(rdbTrimestre2);
        rdbTrimestre2.setText("2 trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(rdbTrimestre2, gridBagConstraints);

        groupTipoEncerramento.add(rdbTrimestre3);
        rdbTrimestre3.setText("3 trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(rdbTrimestre3, gridBagConstraints);

        groupTipoEncerramento.add(rdbTrimestre4);
        rdbTrimestre4.setText("4 trimestre");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(rdbTrimestre4, gridBagConstraints);

        groupTipoEncerramento.add(rdbAnual);
        rdbAnual.setText("Anual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(rdbAnual, gridBagConstraints);

        lblMes.setText("Mês");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblMes, gridBagConstraints);

        // Losing focus on the year recomputes the dates, so typing a year and tabbing away updates
        // the period without touching the radios.
        txtAno.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAnoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtAno, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        groupTipoEncerramento.add(rdbMensal);
        rdbMensal.setText("Mensal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(rdbMensal, gridBagConstraints);

        contatoLabel5.setText("Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // Losing focus on the month also recomputes the dates. The month is only used when the
        // monthly radio is selected and the month is between 1 and 12.
        txtMes.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtMesFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParamentros.add(contatoPanel2, gridBagConstraints);

        pnlResultado.setBorder(BorderFactory.createTitledBorder("Conta Encerramento"));
        pnlResultado.setMinimumSize(new Dimension(700, 90));
        pnlResultado.setPreferredSize(new Dimension(700, 90));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlResultado.add(pnlPlanoContaResultado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlParamentros.add(pnlResultado, gridBagConstraints);

        pnlHistoricoPadraoFrame.setBorder(BorderFactory.createTitledBorder(""));
        pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(600, 190));
        pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(600, 190));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParamentros.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        pnlLancamento.setBorder(BorderFactory.createTitledBorder("Lançamento"));
        pnlLancamento.setMinimumSize(new Dimension(600, 380));
        pnlLancamento.setPreferredSize(new Dimension(600, 380));
        pnlCredora.setBorder(BorderFactory.createTitledBorder("Conta de Lucros"));
        pnlCredora.setMinimumSize(new Dimension(700, 90));
        pnlCredora.setPreferredSize(new Dimension(700, 90));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnlCredora.add(pnlPlanoContaCredora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLancamento.add(pnlCredora, gridBagConstraints);

        pnlDevedora.setBorder(BorderFactory.createTitledBorder("Conta de Prejuízos"));
        pnlDevedora.setMinimumSize(new Dimension(700, 90));
        pnlDevedora.setPreferredSize(new Dimension(700, 90));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnlDevedora.add(pnlPlanoContaDevedora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLancamento.add(pnlDevedora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLancamento.add(pnlHistoricoPadraoLancamentoFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParamentros.add(pnlLancamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Parametros", pnlParamentros);

        jScrollPane1.setMinimumSize(new Dimension(452, 292));
        // This four-by-four placeholder model with generic titles is replaced by
        // ItemEcerramentoContabilTableModel in initFields.
        tblItensEncerramento.setModel(new DefaultTableModel(new Object[][]{ {null, null, null, null}, {null,
                null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblItensEncerramento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItensEcerramento.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens Encerramento", pnlItensEcerramento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        jPanel1.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        add(jPanel1, gridBagConstraints);

    }

    /**
     * Both text-field handlers only delegate to processarDatas, so the dates follow whichever of
     * year or month changed last.
     */
    private void txtAnoFocusLost(FocusEvent evt) {
        processarDatas();
    }

    private void txtMesFocusLost(FocusEvent evt) {
        processarDatas();
    }

    private void txtEmpresaActionPerformed(ActionEvent evt) {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Company setup is delegated to EmpresaUtilities once the screen is shown; the declared
        // FrameDependenceException passes straight to the caller.
        EmpresaUtilities.afterShow();
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        // The event itself is ignored. processarDatas reads the radios' current state, so its
        // result depends only on which radio is selected when it runs, not on whether this event
        // was a select or a deselect.
        processarDatas();
    }

    @Override
    public void currentObjectToScreen() {
        // Copies the record into the widgets; a null currentObject leaves the screen unchanged.
        EncerramentoContabil vo = (EncerramentoContabil) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());

            // The stored type is compared with each EnumTipoEncerramento value in turn; a value
            // that matches none of the six leaves the radios as they were.
            if (vo.getTipoEncerramento().shortValue() == EnumTipoEncerramento.TRIMESTRE_1.getValue()) {
                rdbTrimestre1.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == EnumTipoEncerramento.TRIMESTRE_2.getValue()) {
                rdbTrimestre2.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == EnumTipoEncerramento.TRIMESTRE_3.getValue()) {
                rdbTrimestre3.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == EnumTipoEncerramento.TRIMESTRE_4.getValue()) {
                rdbTrimestre4.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == EnumTipoEncerramento.ANUAL.getValue()) {
                rdbAnual.setSelected(true);
            } else if (vo.getTipoEncerramento().shortValue() == EnumTipoEncerramento.MENSAL.getValue()) {
                rdbMensal.setSelected(true);
            }
            // These lines run after the radio is selected. That selection fires itemStateChanged,
            // which may derive dates from the previous year and clear the month, so writing the
            // stored year, month and dates afterwards lets them overwrite whatever processarDatas
            // just set.
            txtAno.setLong(vo.getAno());
            txtMes.setLong(vo.getMes());
            // Each account panel gets setPlanoConta followed by planoContaToScreen; the creditor
            // and debtor account panels below use the same pairing.
            pnlPlanoContaResultado.setPlanoConta(vo.getContaResultado());
            pnlPlanoContaResultado.planoContaToScreen();
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
            pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            // A stored bloquearPeriodo of 1 shows the checkbox as ticked.
            chcEncerrarBloquearPer.setSelectedFlag(vo.getBloquearPeriodo());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlPlanoContaCredora.setPlanoConta(vo.getContaCredora());
            pnlPlanoContaCredora.planoContaToScreen();
            pnlPlanoContaDevedora.setPlanoConta(vo.getContaDevedora());
            pnlPlanoContaDevedora.planoContaToScreen();
            pnlHistoricoPadraoLancamentoFrame.setHistorico(vo.getHistoricoPadraoLanc(), true);
            pnlHistoricoPadraoLancamentoFrame.setHistoricoFinal(vo.getHistoricoLanc());

            // The items table and the block fields are filled only from the loaded object;
            // screenToCurrentObject carries them over from it.
            tblItensEncerramento.addRows(vo.getItensEncerramentoContabil(), false);
            // The block id and description are written only when the record carries a block.
            if (vo.getBloqueioGeral() != null) {
                txtIdBloqueio.setLong(vo.getBloqueioGeral().getIdentificador());
                txtDescricaoBloqueio.setText(vo.getBloqueioGeral().getDescricao());
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call; the items, batches and block that the screen
        // doesn't edit are carried over from the record shown.
        EncerramentoContabil vo = new EncerramentoContabil();
        // On a new record currentObject is null, so the items, batches and block stay unset on the
        // object being built.
        if (currentObject != null) {
            vo.setItensEncerramentoContabil(((EncerramentoContabil) currentObject).getItensEncerramentoContabil());
            vo.setLotesContabeis(((EncerramentoContabil) currentObject).getLotesContabeis());
            vo.setBloqueioGeral(((EncerramentoContabil) currentObject).getBloqueioGeral());
        }
        // The identifier is null for a record that hasn't been saved. The checks rely on this to
        // keep the record itself out of the closing lookup and to choose which zero-balance
        // message to show.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAno(txtAno.getLong());
        vo.setMes(txtMes.getLong());
        vo.setContaResultado(pnlPlanoContaResultado.getPlanoConta());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // The checks run in order from quarter 1 to quarter 4, then monthly. When none of these
        // five radios is selected, the type is saved as annual.
        if (rdbTrimestre1.isSelected()) {
            vo.setTipoEncerramento(EnumTipoEncerramento.TRIMESTRE_1.getValue());
        } else if (rdbTrimestre2.isSelected()) {
            vo.setTipoEncerramento(EnumTipoEncerramento.TRIMESTRE_2.getValue());
        } else if (rdbTrimestre3.isSelected()) {
            vo.setTipoEncerramento(EnumTipoEncerramento.TRIMESTRE_3.getValue());
        } else if (rdbTrimestre4.isSelected()) {
            vo.setTipoEncerramento(EnumTipoEncerramento.TRIMESTRE_4.getValue());
        } else if (rdbMensal.isSelected()) {
            vo.setTipoEncerramento(EnumTipoEncerramento.MENSAL.getValue());
        } else {
            vo.setTipoEncerramento(EnumTipoEncerramento.ANUAL.getValue());
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The group is taken from the chosen company. The lancamento-block check and the
        // inconsistent-batch lookup both query by this group.
        vo.setGrupoEmpresa(txtEmpresa.getEmpresa().getGrupoEmpresa());
        vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
        vo.setBloquearPeriodo(chcEncerrarBloquearPer.isSelectedFlag());
        vo.setContaCredora(pnlPlanoContaCredora.getPlanoConta());
        vo.setContaDevedora(pnlPlanoContaDevedora.getPlanoConta());
        vo.setHistoricoPadraoLanc(pnlHistoricoPadraoLancamentoFrame.getHistorico());
        vo.setHistoricoLanc(pnlHistoricoPadraoLancamentoFrame.getHistoricoFinal());

        // Replacing currentObject means that whatever reads it next gets this new object, not the
        // record that was loaded.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // This is the DAO for EncerramentoContabil that the base panel works with.
        return DAOFactory.getInstance().getEncerramentoContabilDAO();
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base new-record setup, the block checkbox is disabled, so a closing created
        // here can't be marked to block its period from this screen.
        super.newAction();
        chcEncerrarBloquearPer.setEnabled(false);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the year because every date on the screen is derived from it.
        txtAno.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order, and the first failure shows its message, moves focus
        // where a field applies, and returns false. The required-field checks come first, so the
        // database queries further down run only when every required field is filled.
        EncerramentoContabil vo = (EncerramentoContabil) currentObject;
        boolean retValue = false;
        // The year is required; on failure focus goes back to txtAno.
        retValue = TextValidation.validateRequired(vo.getAno());
        if (!retValue) {
            DialogsHelper.showError("Campo ano é obrigatório.");
            txtAno.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoEncerramento());

        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Encerramento é obrigatório.");
            rdbTrimestre1.requestFocus();
            return false;
        }

        // The dates are normally filled by processarDatas, so a missing date usually means the
        // year or the radio was never set.
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }
        // The result account must be present before the next check reads its nature.
        retValue = TextValidation.validateRequired(vo.getContaResultado());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano de Conta Resultado é obrigatório.");
            pnlPlanoContaResultado.requestFocus();
            return false;
        }

        // Because && short-circuits, getCodigo is only called when the nature exists. The nature
        // code must equal the string 09 under equalsIgnoreCase, or the save stops with the message
        // below.
        retValue = TextValidation.validateRequired(vo.getContaResultado().getNaturezaOperacaoPC())
                && vo.getContaResultado().getNaturezaOperacaoPC().getCodigo().equalsIgnoreCase("09");

        if (!retValue) {
            DialogsHelper.showError("O Plano de Conta de apuração de resultado deve possuir"
                    + "  Natureza de Operação e a mesma estar classificada como Outros");
            pnlPlanoContaResultado.requestFocus();
            return false;
        }

        // The final history text from the main history panel must be filled; no field gets focus
        // when this check fails.
        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            DialogsHelper.showError("Campo Historico é obrigatório.");
            return false;
        }

        // A true result means a period-blocking closing of the logged company ends on or after
        // this end date. Example: if a blocking closing ending 31/12/2023 is saved, a new
        // first-quarter closing ending 31/03/2023 is rejected here, while re-saving that same
        // December record passes because its own identificador is excluded.
        retValue = existeEncerramento(vo.getDataFinal(), vo.getIdentificador());
        if (retValue) {
            DialogsHelper.showError("Já foi encerrado este ou um período maior.");
            return false;
        }

        retValue = true;
        // The result account's balance over the period must be below 1 in absolute value; see
        // validarRotinaContabilEnc for the exact rule.
        retValue = validarRotinaContabilEnc(vo);

        if (!retValue) {
            return false;
        }

        // Inconsistent batches in the period stop the save, after their numbers have been listed
        // to the user.
        retValue = validarLotesInconsistentes(vo);
        if (!retValue) {
            return false;
        }

        // A lancamento block found by ServiceBloqueioLancamentoContabilImpl for the end date and
        // company group also stops the save. Only dataFinal is passed, not the start date.
        BloqueioLancamentoContabil bloqueio = getBean(ServiceBloqueioLancamentoContabilImpl.class).getVerificarExisteBloqueioNasDatas(vo.getDataFinal(), vo.getGrupoEmpresa());
        if (bloqueio != null) {
            DialogsHelper.showError("Não poderá gerar o encerramento, pois existe um Bloqueio "
                    + "Lançamento Contábil para o período informado e empresa!");
            return false;
        }

        // The user is asked to confirm only when the record asks to block the period. The code
        // treats a return of 0 as going ahead; any other answer cancels the save.
        if (vo.getBloquearPeriodo() != null && vo.getBloquearPeriodo() == 1) {
            int i = DialogsHelper.showQuestion("O Ano Contábil será fechado, e não poderá "
                    + " mais fazer Lançamentos neste Ano , continuar?");
            if (i != 0) {
                return false;
            }
        }
        // Every earlier check has passed at this point, so this returns the true left by
        // validarLotesInconsistentes.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // This method returns right after the warning, while the closing runs on a MentorRunnable
        // registered with MainFrame. The outcome is reported later by a success or error dialog
        // from inside the task.
        DialogsHelper.showInfo("Não realize nenhuma outra operação contábil enquanto o encerramento não for finalizado.\n "
                + "O mesmo será executado em segundo plano. Você será avisado quando o processo for terminado.");

        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Realizando enc. exercício Contábil") {

            @Override
            public void run() {
                try {
                    // Every closing step goes through this one service bean, fetched from Context.
                    ServiceEncerramentoContabilPorCentroResultadoImpl serviceEncerramentoCC = (ServiceEncerramentoContabilPorCentroResultadoImpl) Context.get(ServiceEncerramentoContabilPorCentroResultadoImpl.class);
                    EncerramentoContabil vo = (EncerramentoContabil) currentObject;
                    // When the accounting option GerarEncerramentoContabilPorCentroResultado
                    // equals 1, the balances before closing are saved through
                    // salvarSaldosAntesFechTotalPeriodoCR; otherwise they are saved through
                    // salvarSaldosAntesFechTotalPeriodo.
                    if (isEquals(StaticObjects.getOpcoesContabeis().getGerarEncerramentoContabilPorCentroResultado(), (short) 1)) {
                        vo = serviceEncerramentoCC.salvarSaldosAntesFechTotalPeriodoCR(vo);
                    } else {
                        vo = serviceEncerramentoCC.salvarSaldosAntesFechTotalPeriodo(vo);
                    }
                    // Each step receives the record returned by the step before it, so the order
                    // is fixed: the balances before closing are saved, then the closing runs, then
                    // the profit or loss entry is generated, and the current balances are saved
                    // last.
                    vo = serviceEncerramentoCC.encerramentoContabil(vo);
                    vo = serviceEncerramentoCC.gerarLancamentoLucroPrejuizo(vo);
                    vo = serviceEncerramentoCC.salvarSaldosAtuais(vo);
                    // The record returned by the last step replaces currentObject and is shown on
                    // screen, so the items table and block fields show what that record holds.
                    currentObject = vo;
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Encerramento de exercício completado com sucesso.");
                } catch (Exception ex) {
                    logger.error(ex);
                    DialogsHelper.showError("Erro ao gerar o encerramento contabil: " + ex.getMessage());

                }

            }
        };

        // The task starts once it is registered; the class name and the description given to
        // MentorRunnable identify it to the main frame.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Fills both dates from dd/MM/yyyy strings parsed by DateUtil.strToDate. Monthly mode needs a
     * year above 0, a month from 1 to 12 and rdbMensal selected. Example: year 2024 and month 3
     * give 01/03/2024 to the last day that DateUtil.getLastDayOnMonth returns for March 2024,
     * which is 31/03/2024.
     */
    private void processarDatas() {
        String txtDataIn = null;
        String txtDataFim = null;
        if (txtAno.getLong() != null && txtAno.getLong() > 0
                && txtMes.getLong() != null && txtMes.getLong() > 0
                && txtMes.getLong() <= 12 && rdbMensal.isSelected()) {
            // Pads the month to two digits: 3 becomes "03", while 11 stays "11", so the string
            // always fits the dd/MM/yyyy pattern.
            String mes = "0";
            if (txtMes.getLong() > 9) {
                mes = txtMes.getLong().toString();
            } else {
                mes += txtMes.getLong().toString();
            }
            txtDataIn = "01/" + mes + "/" + txtAno.getLong();

            // The last day comes from DateUtil rather than a fixed table, so month length and leap
            // years follow its calendar; for example, February 2024 would end on whatever day it
            // returns.
            Integer ultimoDiaMes = DateUtil.getLastDayOnMonth(txtAno.getLong().intValue(), txtMes.getLong().intValue());

            txtDataFim = ultimoDiaMes + "/" + mes + "/" + txtAno.getLong();
            txtDataInicial.setCurrentDate(DateUtil.strToDate(txtDataIn));
            txtDataFinal.setCurrentDate(DateUtil.strToDate(txtDataFim));
        } else {
            // Quarter and annual periods use fixed boundaries in which only the year varies.
            // Example: year 2023 with the second quarter gives 01/04/2023 to 30/06/2023. A missing
            // or non-positive year changes nothing.
            if (txtAno.getLong() != null && txtAno.getLong() > 0) {
                if (rdbTrimestre1.isSelected()) {
                    txtDataIn = "01/01/" + txtAno.getLong();
                    txtDataFim = "31/03/" + txtAno.getLong();
                } else if (rdbTrimestre2.isSelected()) {
                    txtDataIn = "01/04/" + txtAno.getLong();
                    txtDataFim = "30/06/" + txtAno.getLong();
                } else if (rdbTrimestre3.isSelected()) {
                    txtDataIn = "01/07/" + txtAno.getLong();
                    txtDataFim = "30/09/" + txtAno.getLong();
                } else if (rdbTrimestre4.isSelected()) {
                    txtDataIn = "01/10/" + txtAno.getLong();
                    txtDataFim = "31/12/" + txtAno.getLong();
                } else if (rdbAnual.isSelected()) {
                    txtDataIn = "01/01/" + txtAno.getLong();
                    txtDataFim = "31/12/" + txtAno.getLong();
                }

                txtDataInicial.setCurrentDate(DateUtil.strToDate(txtDataIn));
                txtDataFinal.setCurrentDate(DateUtil.strToDate(txtDataFim));
                // The month is cleared because these types don't use one; switching back to
                // monthly later needs the month typed again.
                txtMes.clear();

            }
        }
    }

    @Override
    public List getOptions() {
        // A single extra menu entry, with id 1, offers the reversal of an older-style closing.
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Estornar Enc. Contábil modo antigo"));
        return opt;
    }

    @Override
    public void processOption(final OptionMenu option) {

        // The chosen option isn't inspected. Every call asks for confirmation, where 0 continues,
        // then asks for a year, looks up the BloqueioContabil for that year and runs the
        // encerramento service command estornarEncerramentoContAntigo. A null or blank year shows
        // an error instead.
        int op = DialogsHelper.showQuestion("Deseja realmente estornar? Informe nas próximas telas, ano e o lote de encerramento. Tenha certeza de o lote ser o de encerramento.");
        if (op == 0) {
            String ano = DialogsHelper.showInputDialog("Informe o ano a ser estornado", "Pergunta");

            if (ano != null && ano.trim().length() > 0) {

                try {
                    // The block is looked up by its ano property equal to the typed year; when
                    // nothing is found, the not-found message is shown and nothing is reversed.
                    BloqueioContabil bloqueio = (BloqueioContabil) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getBloqueioContabilDAO(), "ano", (new Long(ano)), 0);

                    if (bloqueio != null) {
                        // The inputs go to the service command by attribute name, ano and
                        // bloqueio, in a new CoreRequestContext.
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("ano", new Long(ano));
                        r.setAttribute("bloqueio", bloqueio);
                        ServiceFactory.getEncerramentoContabilService().execute(r, "estornarEncerramentoContAntigo");
                        DialogsHelper.showInfo("Encerramento estornado com sucesso.");
                    } else {
                        DialogsHelper.showError("Não foi encontrado nenhum lote com o número informado.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao estornar o encerramento contábil.");
                }

            } else {
                DialogsHelper.showError("Informe o ano e o lote contábil de resultado gerado para que o encerramento seja estornado.");
            }

        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused with an ExceptionService when the record blocks its period; otherwise
        // this method does nothing.
        EncerramentoContabil vo = (EncerramentoContabil) currentObject;
        if (vo != null && vo.getBloquearPeriodo() != null && vo.getBloquearPeriodo() == 1) {
            throw new ExceptionService("Operação não permitida.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Runs the later-closing check first, then the delete through
        // ServiceEncerramentoContabilImpl. Every exception, the later-closing one included, is
        // logged and rethrown as a new ExceptionService whose text goes through
        // CompBDErrors.getProcessedMessage.
        try {
            EncerramentoContabil vo = (EncerramentoContabil) currentObject;

            if (existeEncerramentoMaior(vo.getDataFinal())) {
                throw new ExceptionService("Existe encerramento contábil após este encerramento. Exclua-os primeiro.");
            }

            ServiceEncerramentoContabilImpl service = getBean(ServiceEncerramentoContabilImpl.class);
            service.delete(vo);
        } catch (Exception ex) {
            logger.error(ex);
            throw new ExceptionService("Erro ao excluir o encerramento: " + CompBDErrors.getProcessedMessage(ex));
        }
    }

    /**
     * Only closings with bloquearPeriodo 1 for the logged company count. The first match is
     * enough, so several later closings are found as one.
     */
    private boolean existeEncerramento(Date dataFinal, Long id) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getEncerramentoContabilDAO().getVOClass());
            // greaterEqual means a blocking closing that ends on the same day also counts.
            // Excluding the record's own identificador stops a saved closing from matching itself.
            b.and().greaterEqual("dataFinal", dataFinal);
            if (id != null) {
                b.and().notEqual("identificador", id);
            }
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            b.and().equal("bloquearPeriodo", (short) 1);
            b.setMaxResults(1);
            Object ret = Service.executeSearchUniqueResult(b);
            return ret != null;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar se o período já foi encerrado.");
            return false;
        }
    }

    /**
     * Works like existeEncerramento but counts only strictly later end dates and excludes no
     * identificador, since a record's own end date is never greater than itself. Example: deleting
     * a closing ending 30/06/2024 is blocked by a blocking one ending 30/09/2024 but not by one
     * ending 30/06/2024.
     */
    private boolean existeEncerramentoMaior(Date dataFinal) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getEncerramentoContabilDAO().getVOClass());
            b.and().greater("dataFinal", dataFinal);
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            b.and().equal("bloquearPeriodo", (short) 1);
            b.setMaxResults(1);
            Object aux = Service.executeSearchUniqueResult(b);
            return aux != null;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar se o período já foi encerrado.");
            return false;
        }
    }

    /**
     * Reads the result account's balance over the period for the company group and rejects it when
     * its absolute value is 1 or more. Example: -1.00 gives 1.00 and is rejected, while 0.75
     * passes. A new record and a saved one get different messages for the same failure.
     */
    private boolean validarRotinaContabilEnc(EncerramentoContabil vo) {
        try {
            SaldoContaContabil saldo = getSaldoConta(vo.getDataInicial(), vo.getDataFinal(),
                    vo.getEmpresa().getGrupoEmpresa(), vo.getContaResultado().getCodigo());
            if (vo.getIdentificador() == null && Math.abs(saldo.getSaldoAtual().doubleValue()) >= 1) {
                DialogsHelper.showError("O saldo da conta de resultado deve ser zero, "
                        + "para que o Mentor gere corretamente os lançamentos de encerramento.");
                return false;
            } else if (vo.getIdentificador() != null && Math.abs(saldo.getSaldoAtual().doubleValue()) >= 1) {
                DialogsHelper.showError("O saldo da conta de resultado deve ser zero. Você ainda não gerou os lançamentos de Lucro/Prejuizo para outro grupo de contas.\n"
                        + " Distribua o valor do resultado de exercício antes de finalizar o encerramento.");
                return false;
            } else {
                return true;
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o saldo da conta de encerramento.");
            return false;
        }
    }

    /**
     * Asks ServiceSaldoContaImpl for a single balance of the given account code over the date
     * range, for the group's identificador, with TIPO_SALDO_GERAL as the balance type.
     */
    private SaldoContaContabil getSaldoConta(Date dataIn, Date dataFim, GrupoEmpresa gr, String codigoConta) throws ExceptionService {
        ServiceSaldoContaImpl serviceSaldoConta = (ServiceSaldoContaImpl) Context.get(ServiceSaldoContaImpl.class);
        SaldoContaContabil s = serviceSaldoConta.findSaldoContaUnica(null, null, codigoConta, dataIn, dataFim, gr.getIdentificador(), EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);
        return s;
    }

    private void initRadios() {
        // The listeners are attached here rather than in initComponents, so every radio change,
        // including one made by currentObjectToScreen, calls itemStateChanged and so
        // processarDatas.
        rdbAnual.addItemListener(this);
        rdbTrimestre1.addItemListener(this);
        rdbTrimestre2.addItemListener(this);
        rdbTrimestre3.addItemListener(this);
        rdbTrimestre4.addItemListener(this);
        rdbMensal.addItemListener(this);
        rdbAnual.setReadWriteDontUpdate();
        rdbTrimestre1.setReadWriteDontUpdate();
        rdbTrimestre2.setReadWriteDontUpdate();
        rdbTrimestre3.setReadWriteDontUpdate();
        rdbTrimestre4.setReadWriteDontUpdate();
        rdbMensal.setReadWriteDontUpdate();
    }

    private void initFields() {
        // The real table and column models replace the placeholder from initComponents, and the
        // table is then set to read-write.
        tblItensEncerramento.setModel(new ItemEcerramentoContabilTableModel(null));
        tblItensEncerramento.setColumnModel(new ItemEcerramentoContabilColumnModel());
        tblItensEncerramento.setReadWrite();

    }

    private void initPanels() {
        // The code field and the search button of both history panels are set with
        // setReadWriteDontUpdate.
        pnlHistoricoPadraoFrame.getTxtCodigoHistPadrao().setReadWriteDontUpdate();
        pnlHistoricoPadraoFrame.getBtnPesquisarHistorico().setReadWriteDontUpdate();
        pnlHistoricoPadraoLancamentoFrame.getTxtCodigoHistPadrao().setReadWriteDontUpdate();
        pnlHistoricoPadraoLancamentoFrame.getBtnPesquisarHistorico().setReadWriteDontUpdate();
    }

    private void initTexts() {
        // The year field is set with setReadWriteDontUpdate, the same way as the six radios in
        // initRadios.
        txtAno.setReadWriteDontUpdate();
    }

    private void initBloqueio() {
        // The block id and description are display-only; currentObjectToScreen fills them from
        // bloqueioGeral.
        txtIdBloqueio.setReadOnly();
        txtDescricaoBloqueio.setReadOnly();
    }

    private boolean validarLotesInconsistentes(EncerramentoContabil vo) {
        // Asks ServiceLoteContabil for inconsistent batches between the start and end dates of the
        // group. A null or empty list passes. Otherwise each batch number goes on its own line in
        // one large dialog and false is returned; for example, batches 120 and 135 appear as two
        // lines below the heading.
        ServiceLoteContabil serviceLoteContabil = (ServiceLoteContabil) ConfApplicationContext.getBean(ServiceLoteContabil.class);
        List<LoteContabil> lotes = serviceLoteContabil.getLotesInconsistentes(vo.getDataInicial(), vo.getDataFinal(), vo.getGrupoEmpresa());
        if (lotes != null && !lotes.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Existe lotes inconsistentes no período informado. Primeiro, corrija esses lotes!\n\n");
            sb.append("Lotes Inconsistentes:\n\n");
            for (LoteContabil lote : lotes) {
                sb.append(lote.getNumeroLote());
                sb.append("\n");

            }
            DialogsHelper.showBigInfo(sb.toString());

            return false;
        }
        return true;
    }
}
