/*
 * Swing panel for editing an ICMS fiscal model (ModeloFiscalIcms). It builds a header and two tabs
 * of widgets, copies the entity into them in currentObjectToScreen, and copies them back in
 * screenToCurrentObject. isValidBeforeSave then checks the copied entity rule by rule. The lookup
 * and enum combos only receive their lists in afterShow. The chosen IncidenciaIcms is kept in a
 * field that most methods share, and its code drives which widgets are enabled through
 * isIncidenciaIcms, validaModalidadeICMSST, icmsSTRequired and
 * setModalidadeIcmsAndIncidenciaIcmsSt. Radio, combo and focus listeners re-run those rules while
 * the user edits, and the lifecycle overrides apply defaults or block an inactivation.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.constants.enums.modelofiscalicms.EnumConstModFiscalDifal;
import com.touchcomp.basementor.constants.enums.modelofiscalicms.EnumConstModFiscalDifalST;
import com.touchcomp.basementor.constants.enums.modelofiscalicms.EnumConstTipoBaseCalculoDifal;
import com.touchcomp.basementor.constants.enums.modelofiscalicms.EnumConstTipoCodBeneficioFiscal;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.CodigoTributacaoDia;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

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
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Overrides the lifecycle hooks of BasePanel (screen mapping, afterShow, clearScreen, new, edit,
 * clone, confirm, find) and relies on inherited members such as currentObject, getCurrentState(),
 * finder, isEquals and logger. The class is also its own ActionListener, registered only for the
 * Entrada/Saída radios and the benefit-code type combo.
 */
public class ModeloFiscalIcmsFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp copied from the loaded entity in currentObjectToScreen and written back to
     * the entity in screenToCurrentObject. No widget displays or edits it, so this field is the
     * only place it lives while the screen is open.
     */
    private Timestamp dataAtualizacao;
    /**
     * Incidence currently chosen. It is set by currentObjectToScreen, by the exact lookup on focus
     * loss and by the search button, and reset to null in clearScreen. The enablement rules,
     * icmsSTRequired and validation all read its codigo, and screenToCurrentObject saves this
     * field rather than the text typed in the code box.
     */
    private IncidenciaIcms incidenciaIcms;
    private ContatoSearchButton btnPesqIncidenciaIcms;
    private ContatoButtonGroup buttonGroupCalcDifAliquota;
    private ContatoButtonGroup buttonGroupCalcularIcmsSt;
    private ContatoButtonGroup buttonGroupDifal;
    private ContatoButtonGroup buttonGroupDifalST;
    /**
     * Entrada/Saída pair, stored as 0 and 1. When neither radio is selected, screenToCurrentObject
     * leaves the entity's value as it was.
     */
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupRecuperaIcms;
    /**
     * Groups the three aliquota-type radios, stored as 1 (state/product rate), 2 (informed rate)
     * and 0 (no incidence). clearScreen empties this group.
     */
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private ContatoButtonGroup buttonGroupTipoTributacaoIcmsSt;
    private ContatoCheckBox chcCalcularDiferencaAliquota;
    private ContatoCheckBox chcCalcularIcmsPresumidoST;
    private ContatoCheckBox chcCalcularIcmsSimples;
    private ContatoCheckBox chcGerarInfoICMSSTRetAnt;
    private ContatoCheckBox chcHabilitarAliq;
    private ContatoCheckBox chcIncluirDescontoBC;
    private ContatoCheckBox chcIncluirDescontoBCST;
    private ContatoCheckBox chcIncluirDespAcessBC;
    private ContatoCheckBox chcIncluirDespAcessBCRed;
    private ContatoCheckBox chcIncluirDespAcessBCST;
    private ContatoCheckBox chcIncluirFreteBC;
    private ContatoCheckBox chcIncluirFreteBCST;
    private ContatoCheckBox chcIncluirIPIST;
    private ContatoCheckBox chcIncluirIcmsDesonBC;
    private ContatoCheckBox chcIncluirSeguroBC;
    private ContatoCheckBox chcIncluirSeguroBCST;
    private ContatoCheckBox chcIpiCompoeBCDifAliq;
    private ContatoCheckBox chcNaoCalcularFCP;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCategoriaIcmsSt;
    /**
     * ICMS modality combo. afterShow gives it a DefaultComboBoxModel, and
     * setModalidadeIcmsAndIncidenciaIcmsSt casts the model back to that class to scan it.
     */
    private ContatoComboBox cmbModalidadeIcms;
    private ContatoComboBox cmbModalidadeIcmsSt;
    private ContatoComboBox cmbMotivoDesoneracaoIcms;
    private ContatoLabel cmbNatureza1;
    private ContatoLabel cmbNatureza3;
    private ContatoLabel cmbNatureza4;
    private ContatoLabel cmbNatureza5;
    private ContatoComboBox cmbTipoBaseCalculoDIFAL;
    /**
     * ICMS ST calculation type combo backed by EnumConstModFiscalDifalST. isIncidenciaIcms,
     * setModalidadeIcmsAndIncidenciaIcmsSt and newAction preset it to
     * TIPO_TRIB_ICMSST_NAO_INC_ICMSST, and isValidBeforeSave requires a value.
     */
    private ContatoComboBox cmbTipoCalculoIcmsST;
    /**
     * Benefit-code type combo. The class listens to it in actionPerformed so that the code text
     * field is enabled only for CONFORME_MODELO.
     */
    private ContatoComboBox cmbTipoCodBeneficioFiscal;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane6;
    /**
     * Embedded search panel for CodigoTributacaoDia. The constructor binds its DAO, and its
     * current object is read straight into the entity on save.
     */
    private SearchEntityFrame pnlCodigoTributacaoDia;
    private ContatoPanel pnlIcms;
    private ContatoPanel pnlIcmsSt;
    private ContatoRadioButton rdbAliquotaEstadoProdutoIcms;
    private ContatoRadioButton rdbAliquotaInformadaIcms;
    private ContatoRadioButton rdbCalcularIcmstCliente;
    private ContatoRadioButton rdbDifalAliquota;
    private ContatoRadioButton rdbDifalCalcular;
    private ContatoRadioButton rdbDifalNaoCalcular;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbIcmsDispensadoNaoDescontar;
    private ContatoRadioButton rdbIcmsDispensadoSomenteCusto;
    private ContatoRadioButton rdbIcmsDispensadoValorTotal;
    private ContatoRadioButton rdbModo1DiferencaAliquota;
    private ContatoRadioButton rdbModo2DiferencaAliquota;
    private ContatoRadioButton rdbNaoCalcularIcmstCliente;
    private ContatoRadioButton rdbNaoIncidenciaIcms;
    private ContatoRadioButton rdbNaoRecuperarICMS;
    private ContatoRadioButton rdbPercDiferimentoInformado;
    private ContatoRadioButton rdbPercDiferimentoProduto;
    private ContatoRadioButton rdbPercReducaoInformado;
    private ContatoRadioButton rdbPercReducaoProduto;
    private ContatoRadioButton rdbRecuperarICMS;
    private ContatoRadioButton rdbSaida;
    /**
     * Rate field whose enabled state is switched by the aliquota-type radios and by
     * isIncidenciaIcms. isValidBeforeSave reads this widget directly when the type is informed.
     */
    private ContatoDoubleTextField txtAliquotaIcms;
    /**
     * Benefit code text. It is editable only while the type combo shows CONFORME_MODELO, and it is
     * cleared whenever another type is chosen.
     */
    private ContatoTextField txtCodigoBeneficioFiscal;
    /**
     * Typed incidence code. Losing focus triggers an exact lookup by codigo, and the found
     * incidence rewrites this text.
     */
    private ContatoTextField txtCodigoIncIcms;
    private ContatoTextField txtDescricao;
    private ContatoTextArea txtDescricaoIncIcms;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtIndiceCalcImportacao;
    private ContatoDoubleTextField txtPercDiferimento;
    /**
     * Base reduction percentage. The constructor makes it read-only, and isIncidenciaIcms and
     * habilitaDesabilitaPercReducao enable, disable or clear it later.
     */
    private ContatoDoubleTextField txtRedBaseCalculo;
    private ContatoDoubleTextField txtRedBaseCalculoICMSSt;

    /**
     * Creates new form ModeloFiscalIcmsFrame
     */
    public ModeloFiscalIcmsFrame() {
        // initComponents has to run first because every widget field is null until it creates
        // them; the read-only flags and listener registrations below depend on it.
        initComponents();
        txtRedBaseCalculo.setReadOnly();
        txtDescricaoIncIcms.setReadOnly();
        // The panel itself is added as listener to the two direction radios and the benefit-code
        // type combo, and actionPerformed tells them apart by event source.
        rdbEntrada.addActionListener(this);
        rdbSaida.addActionListener(this);
        cmbTipoCodBeneficioFiscal.addActionListener(this);

        txtCodigoBeneficioFiscal.setColuns(10);

        // Binds the embedded search panel to the CodigoTributacaoDia DAO so that its lookups, and
        // setAndShowCurrentObject in currentObjectToScreen, work on that entity. The label text
        // limits it to one state in the UI only; nothing in this class enforces that.
        pnlCodigoTributacaoDia.setBaseDAO(CoreDAOFactory.getInstance().getDAOCodigoTributacaoDia());
        pnlCodigoTributacaoDia.getLblCustom().setText("Código Tributação Dia (Somente para o Estado do Amazonas)");
        setSize(new Dimension(1600, 1200));
        setPreferredSize(new Dimension(1600, 1200));
    }

    /**
     * Creates every widget and places it with GridBagLayout: a header with identifier, active
     * flag, description and Entrada/Saída, and a tabbed pane with an ICMS tab and an ICMS ST tab.
     * It also wires the anonymous listeners that forward to the handler methods below. One
     * GridBagConstraints variable is reassigned before each add, so each component gets fresh
     * constraints instead of inheriting the previous component's settings.
     */
    private void initComponents() {

        // Button groups are created before any radio because the radio setup below adds each radio
        // to one of them. Grouped radios exclude each other, so each group ends with one choice or
        // none.
        buttonGroupCalcularIcmsSt = new ContatoButtonGroup();
        buttonGroupTipoTributacaoIcmsSt = new ContatoButtonGroup();
        buttonGroupRecuperaIcms = new ContatoButtonGroup();
        buttonGroupTipoAliquotaIcms = new ContatoButtonGroup();
        buttonGroupEntradaSaida = new ContatoButtonGroup();
        buttonGroupCalcDifAliquota = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        buttonGroupDifalST = new ContatoButtonGroup();
        buttonGroupDifal = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlIcms = new ContatoPanel();
        cmbNatureza1 = new ContatoLabel();
        cmbModalidadeIcms = new ContatoComboBox();
        contatoPanel9 = new ContatoPanel();
        rdbAliquotaEstadoProdutoIcms = new ContatoRadioButton();
        rdbAliquotaInformadaIcms = new ContatoRadioButton();
        rdbNaoIncidenciaIcms = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        txtAliquotaIcms = new ContatoDoubleTextField(4);
        contatoLabel2 = new ContatoLabel();
        txtIndiceCalcImportacao = new ContatoDoubleTextField(4);
        jScrollPane6 = new JScrollPane();
        txtDescricaoIncIcms = new ContatoTextArea();
        txtCodigoIncIcms = new ContatoTextField();
        btnPesqIncidenciaIcms = new ContatoSearchButton();
        contatoPanel1 = new ContatoPanel();
        chcHabilitarAliq = new ContatoCheckBox();
        chcCalcularIcmsSimples = new ContatoCheckBox();
        chcCalcularDiferencaAliquota = new ContatoCheckBox();
        chcNaoCalcularFCP = new ContatoCheckBox();
        cmbMotivoDesoneracaoIcms = new ContatoComboBox();
        cmbNatureza5 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        chcIncluirFreteBC = new ContatoCheckBox();
        chcIncluirSeguroBC = new ContatoCheckBox();
        chcIncluirDescontoBC = new ContatoCheckBox();
        chcIncluirDespAcessBC = new ContatoCheckBox();
        chcIncluirIcmsDesonBC = new ContatoCheckBox();
        chcIncluirDespAcessBCRed = new ContatoCheckBox();
        contatoPanel24 = new ContatoPanel();
        rdbIcmsDispensadoNaoDescontar = new ContatoRadioButton();
        rdbIcmsDispensadoValorTotal = new ContatoRadioButton();
        rdbIcmsDispensadoSomenteCusto = new ContatoRadioButton();
        contatoLabel6 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        rdbPercReducaoProduto = new ContatoRadioButton();
        rdbPercReducaoInformado = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        txtRedBaseCalculo = new ContatoDoubleTextField(4);
        contatoLabel7 = new ContatoLabel();
        contatoPanel13 = new ContatoPanel();
        rdbPercDiferimentoProduto = new ContatoRadioButton();
        rdbPercDiferimentoInformado = new ContatoRadioButton();
        contatoPanel10 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        txtPercDiferimento = new ContatoDoubleTextField(4);
        contatoPanel5 = new ContatoPanel();
        contatoPanel21 = new ContatoPanel();
        rdbRecuperarICMS = new ContatoRadioButton();
        rdbNaoRecuperarICMS = new ContatoRadioButton();
        contatoPanel22 = new ContatoPanel();
        rdbModo1DiferencaAliquota = new ContatoRadioButton();
        rdbModo2DiferencaAliquota = new ContatoRadioButton();
        chcIpiCompoeBCDifAliq = new ContatoCheckBox();
        contatoPanel25 = new ContatoPanel();
        rdbDifalCalcular = new ContatoRadioButton();
        rdbDifalNaoCalcular = new ContatoRadioButton();
        rdbDifalAliquota = new ContatoRadioButton();
        contatoPanel26 = new ContatoPanel();
        cmbTipoBaseCalculoDIFAL = new ContatoComboBox();
        pnlCodigoTributacaoDia = new SearchEntityFrame();
        contatoPanel27 = new ContatoPanel();
        cmbTipoCodBeneficioFiscal = new ContatoComboBox();
        txtCodigoBeneficioFiscal = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        pnlIcmsSt = new ContatoPanel();
        cmbModalidadeIcmsSt = new ContatoComboBox();
        cmbCategoriaIcmsSt = new ContatoComboBox();
        cmbNatureza3 = new ContatoLabel();
        cmbNatureza4 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbCalcularIcmstCliente = new ContatoRadioButton();
        rdbNaoCalcularIcmstCliente = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        chcIncluirFreteBCST = new ContatoCheckBox();
        chcIncluirSeguroBCST = new ContatoCheckBox();
        chcIncluirDescontoBCST = new ContatoCheckBox();
        chcIncluirDespAcessBCST = new ContatoCheckBox();
        chcIncluirIPIST = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        txtRedBaseCalculoICMSSt = new ContatoDoubleTextField(4);
        chcCalcularIcmsPresumidoST = new ContatoCheckBox();
        chcGerarInfoICMSSTRetAnt = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        cmbTipoCalculoIcmsST = new ContatoComboBox();
        contatoPanel23 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        ckcAtivo = new ContatoCheckBox();

        // gridx/gridy below are cell coordinates and gridwidth is the span. The tabbed pane at row
        // 12 is the only header child with weighty 1.0, so it takes all the extra vertical space.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(600, 18));
        txtDescricao.setPreferredSize(new Dimension(600, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(660, 500));
        contatoTabbedPane1.setPreferredSize(new Dimension(660, 500));

        pnlIcms.setMinimumSize(new Dimension(355, 495));
        pnlIcms.setPreferredSize(new Dimension(355, 495));

        cmbNatureza1.setText("CST/CSOSN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcms.add(cmbNatureza1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcms.add(cmbModalidadeIcms, gridBagConstraints);

        // Aliquota-type box. The three radios sit on row 0, and contatoPanel6, with the rate and
        // import index fields, spans row 1 below them.
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Tipo de Aliquota Icms"));
        contatoPanel9.setMinimumSize(new Dimension(590, 100));
        contatoPanel9.setPreferredSize(new Dimension(590, 100));

        buttonGroupTipoAliquotaIcms.add(rdbAliquotaEstadoProdutoIcms);
        rdbAliquotaEstadoProdutoIcms.setText("Aliquota do Estado/ Produto/Empresa");
        // Both rate-type radios forward to isRdbAliquotaEstadoProdutoIcms, which checks which one
        // is now selected. The no-incidence radio below uses an ItemListener instead, so it also
        // reacts to programmatic setSelected calls, which fire item events but no action events.
        rdbAliquotaEstadoProdutoIcms.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                rdbAliquotaEstadoProdutoIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(rdbAliquotaEstadoProdutoIcms, gridBagConstraints);

        buttonGroupTipoAliquotaIcms.add(rdbAliquotaInformadaIcms);
        rdbAliquotaInformadaIcms.setText("Aliquota Informada");
        rdbAliquotaInformadaIcms.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                rdbAliquotaInformadaIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(rdbAliquotaInformadaIcms, gridBagConstraints);

        buttonGroupTipoAliquotaIcms.add(rdbNaoIncidenciaIcms);
        rdbNaoIncidenciaIcms.setText("Não Incidência de ICMS");
        // An ItemListener fires on selection and again on deselection, so this handler runs when
        // the radio is turned on and again when another radio of the group replaces it.
        rdbNaoIncidenciaIcms.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                rdbNaoIncidenciaIcmsItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(rdbNaoIncidenciaIcms, gridBagConstraints);

        contatoLabel10.setText("Aliquota ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtAliquotaIcms, gridBagConstraints);

        contatoLabel2.setText("Índice Calc. Imp.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIndiceCalcImportacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcms.add(contatoPanel9, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(350, 46));
        jScrollPane6.setPreferredSize(new Dimension(350, 46));

        txtDescricaoIncIcms.setColumns(20);
        txtDescricaoIncIcms.setRows(5);
        txtDescricaoIncIcms.setMinimumSize(new Dimension(164, 54));
        txtDescricaoIncIcms.setPreferredSize(new Dimension(164, 54));
        // The incidence description is shown in a scrolled text area that the constructor makes
        // read-only, so it changes only through incidenciaIcmsToScreen.
        jScrollPane6.setViewportView(txtDescricaoIncIcms);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlIcms.add(jScrollPane6, gridBagConstraints);

        txtCodigoIncIcms.setMinimumSize(new Dimension(60, 18));
        txtCodigoIncIcms.setPreferredSize(new Dimension(60, 18));
        // Leaving the code field runs the exact lookup each time, even if the text is unchanged,
        // and that re-applies the enablement rules with clearing enabled.
        txtCodigoIncIcms.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtCodigoIncIcmsFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcms.add(txtCodigoIncIcms, gridBagConstraints);

        // The search button opens the generic finder instead of using the typed code, then goes
        // through the same post-selection steps.
        btnPesqIncidenciaIcms.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesqIncidenciaIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIcms.add(btnPesqIncidenciaIcms, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(300, 100));
        contatoPanel1.setPreferredSize(new Dimension(300, 100));

        chcHabilitarAliq.setText("Habilitar Alíquota no Lançamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcHabilitarAliq, gridBagConstraints);

        chcCalcularIcmsSimples.setText("Calcular crédito Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcCalcularIcmsSimples, gridBagConstraints);

        chcCalcularDiferencaAliquota.setText("Calcular Diferença de Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcCalcularDiferencaAliquota, gridBagConstraints);

        chcNaoCalcularFCP.setText("Não calcular Fundo Combate a Pobreza (FCP)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcNaoCalcularFCP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlIcms.add(contatoPanel1, gridBagConstraints);

        cmbMotivoDesoneracaoIcms.setMinimumSize(new Dimension(400, 20));
        cmbMotivoDesoneracaoIcms.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcms.add(cmbMotivoDesoneracaoIcms, gridBagConstraints);

        cmbNatureza5.setText("Modalidade ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcms.add(cmbNatureza5, gridBagConstraints);

        // The ICMS base-composition checkboxes sit side by side on row 4 of contatoPanel2, one
        // column each. newAction and setPropertiesDefault pre-check the freight, insurance,
        // discount and accessory-expense boxes.
        chcIncluirFreteBC.setText(" (+) Incluir Frete BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(chcIncluirFreteBC, gridBagConstraints);

        chcIncluirSeguroBC.setText("(+) Incluir Seguro BC ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(chcIncluirSeguroBC, gridBagConstraints);

        chcIncluirDescontoBC.setText("(-) Incluir Desconto BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(chcIncluirDescontoBC, gridBagConstraints);

        chcIncluirDespAcessBC.setText("(+) Incluir Desp. Acess. BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(chcIncluirDespAcessBC, gridBagConstraints);

        // The enabled state of this box follows the Entrada/Saída choice through
        // desativaIncluirIcmsDesonerado, so it is editable only for entries.
        chcIncluirIcmsDesonBC.setText("(-) Incluir Icms Desonerado BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(chcIncluirIcmsDesonBC, gridBagConstraints);

        chcIncluirDespAcessBCRed.setText("(+) Incluir Desp.Acess/Frete/Seg na BC Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(chcIncluirDespAcessBCRed, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlIcms.add(contatoPanel2, gridBagConstraints);

        // These three radios share contatoButtonGroup1. screenToCurrentObject maps them to
        // icmsDispensadoDesconto 0, 1 and 2, and no selection is also saved as 0.
        contatoPanel24.setBorder(BorderFactory.createTitledBorder("Icms Desonerado/Dispensado"));
        contatoPanel24.setMinimumSize(new Dimension(420, 100));
        contatoPanel24.setName(""); // NOI18N
        contatoPanel24.setPreferredSize(new Dimension(420, 100));

        contatoButtonGroup1.add(rdbIcmsDispensadoNaoDescontar);
        rdbIcmsDispensadoNaoDescontar.setText("Não Descontar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel24.add(rdbIcmsDispensadoNaoDescontar, gridBagConstraints);

        contatoButtonGroup1.add(rdbIcmsDispensadoValorTotal);
        rdbIcmsDispensadoValorTotal.setText("Descontar Icms Desonerado/Dispensado no Total da Nota (Entrada/Saida)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel24.add(rdbIcmsDispensadoValorTotal, gridBagConstraints);

        contatoButtonGroup1.add(rdbIcmsDispensadoSomenteCusto);
        rdbIcmsDispensadoSomenteCusto.setText("Descontar Icms Desonerado/Dispensado somente ao Valor de Custo (Entrada) / Somente Calcular (Saida)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(rdbIcmsDispensadoSomenteCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcms.add(contatoPanel24, gridBagConstraints);

        contatoLabel6.setText("Motivo de Desoneração de Icms");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcms.add(contatoLabel6, gridBagConstraints);

        // Reduction-type radios. Both forward to habilitaDesabilitaPercReducao, which clears and
        // disables the percentage when the product/state option is chosen.
        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Tipo de Percentual de Redução"));
        contatoPanel11.setMinimumSize(new Dimension(390, 100));
        contatoPanel11.setPreferredSize(new Dimension(390, 100));

        contatoButtonGroup2.add(rdbPercReducaoProduto);
        rdbPercReducaoProduto.setText("Percentual do Produto / Estado");
        rdbPercReducaoProduto.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                rdbPercReducaoProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(rdbPercReducaoProduto, gridBagConstraints);

        contatoButtonGroup2.add(rdbPercReducaoInformado);
        rdbPercReducaoInformado.setText("Percentual Informado");
        rdbPercReducaoInformado.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                rdbPercReducaoInformadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(rdbPercReducaoInformado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtRedBaseCalculo, gridBagConstraints);

        contatoLabel7.setText("Perc. Redução BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel11.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcms.add(contatoPanel11, gridBagConstraints);

        // The deferral-type radios are grouped and saved as tipoPercDiferimento 2 for informed and
        // 1 otherwise. They register no listener in this method.
        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Tipo de Percentual de Diferimento"));
        contatoPanel13.setMinimumSize(new Dimension(390, 100));
        contatoPanel13.setPreferredSize(new Dimension(390, 100));

        contatoButtonGroup3.add(rdbPercDiferimentoProduto);
        rdbPercDiferimentoProduto.setText("Percentual do Produto / Estado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel13.add(rdbPercDiferimentoProduto, gridBagConstraints);

        contatoButtonGroup3.add(rdbPercDiferimentoInformado);
        rdbPercDiferimentoInformado.setText("Percentual informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(rdbPercDiferimentoInformado, gridBagConstraints);

        contatoLabel11.setText("Perc. Diferimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel10.add(txtPercDiferimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel13.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcms.add(contatoPanel13, gridBagConstraints);

        // Default GridBagConstraints leave gridx and gridy RELATIVE, so Sim and Não are laid out
        // left to right in the order they are added. The other two-choice boxes built with new
        // GridBagConstraints() follow the same rule.
        contatoPanel21.setBorder(BorderFactory.createTitledBorder("Recuperar ICMS (Entradas) / Debitar ICMS (Saídas)"));
        contatoPanel21.setMinimumSize(new Dimension(300, 50));
        contatoPanel21.setPreferredSize(new Dimension(300, 50));

        buttonGroupRecuperaIcms.add(rdbRecuperarICMS);
        rdbRecuperarICMS.setText("Sim");
        contatoPanel21.add(rdbRecuperarICMS, new GridBagConstraints());

        buttonGroupRecuperaIcms.add(rdbNaoRecuperarICMS);
        rdbNaoRecuperarICMS.setText("Não");
        contatoPanel21.add(rdbNaoRecuperarICMS, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoPanel21, gridBagConstraints);

        // Modo 1 and Modo 2 map to modoDifAliquota 0 and 1. The IPI checkbox in the same box is
        // saved separately as ipiCompoeBCDifAliquota.
        contatoPanel22.setBorder(BorderFactory.createTitledBorder("Modo diferença de alíquota"));
        contatoPanel22.setMinimumSize(new Dimension(550, 50));
        contatoPanel22.setPreferredSize(new Dimension(550, 50));

        buttonGroupCalcDifAliquota.add(rdbModo1DiferencaAliquota);
        rdbModo1DiferencaAliquota.setText("Modo 1 (padrão)");
        contatoPanel22.add(rdbModo1DiferencaAliquota, new GridBagConstraints());

        buttonGroupCalcDifAliquota.add(rdbModo2DiferencaAliquota);
        rdbModo2DiferencaAliquota.setText("Modo 2 (ex: MG)");
        contatoPanel22.add(rdbModo2DiferencaAliquota, new GridBagConstraints());

        chcIpiCompoeBCDifAliq.setText("IPI compõe a Base de Cálculo");
        contatoPanel22.add(chcIpiCompoeBCDifAliq, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoPanel22, gridBagConstraints);

        // DIFAL calculation radios. Only the Não calcular and somente alíquota options are tested
        // on save; Calcular, or no selection, is saved as TIPO_DIFAL_CALCULAR.
        contatoPanel25.setBorder(BorderFactory.createTitledBorder("Tipo de Cálculo DIFAL (somente na saída)"));
        contatoPanel25.setMinimumSize(new Dimension(500, 50));
        contatoPanel25.setPreferredSize(new Dimension(500, 50));

        buttonGroupDifal.add(rdbDifalCalcular);
        rdbDifalCalcular.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel25.add(rdbDifalCalcular, gridBagConstraints);

        buttonGroupDifal.add(rdbDifalNaoCalcular);
        rdbDifalNaoCalcular.setText("Não calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel25.add(rdbDifalNaoCalcular, gridBagConstraints);

        buttonGroupDifal.add(rdbDifalAliquota);
        rdbDifalAliquota.setText("Calcular somente alíquota e percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel25.add(rdbDifalAliquota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoPanel25, gridBagConstraints);

        // The DIFAL base combo has no model until afterShow fills it with every
        // EnumConstTipoBaseCalculoDifal constant.
        contatoPanel26.setBorder(BorderFactory.createTitledBorder("Tipo Base de Cálculo DIFAL (somente na saída no ERP)"));
        contatoPanel26.setMinimumSize(new Dimension(400, 50));
        contatoPanel26.setPreferredSize(new Dimension(400, 50));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel26.add(cmbTipoBaseCalculoDIFAL, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 40;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoPanel26, gridBagConstraints);

        // contatoPanel5 collects the recover, difference-mode, DIFAL and DIFAL-base boxes on row 9
        // of the ICMS tab and stretches horizontally.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 46;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlIcms.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcms.add(pnlCodigoTributacaoDia, gridBagConstraints);

        // Benefit-code box. Its type combo is filled in afterShow, and the text field beneath is
        // toggled by habilitarDesabilitarCodBeneficioFiscal.
        contatoPanel27.setBorder(BorderFactory.createTitledBorder("Tipo Código Benefício Fiscal (somente na saída no ERP)"));
        contatoPanel27.setMinimumSize(new Dimension(400, 90));
        contatoPanel27.setPreferredSize(new Dimension(400, 90));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(cmbTipoCodBeneficioFiscal, gridBagConstraints);

        txtCodigoBeneficioFiscal.setMinimumSize(new Dimension(600, 18));
        txtCodigoBeneficioFiscal.setPreferredSize(new Dimension(600, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(txtCodigoBeneficioFiscal, gridBagConstraints);

        contatoLabel8.setText("Código Benefício Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcms.add(contatoPanel27, gridBagConstraints);

        // The ICMS tab is added first, so it is index 0 and the one shown initially; the ICMS ST
        // tab follows as index 1.
        contatoTabbedPane1.addTab("ICMS", pnlIcms);

        // Everything placed in pnlIcmsSt is cleared or state-managed as a block by
        // isIncidenciaIcms through ContatoClearUtil and ManageComponents, so any widget added here
        // falls under those bulk calls.
        pnlIcmsSt.setBorder(BorderFactory.createTitledBorder("ICMS ST"));
        pnlIcmsSt.setMinimumSize(new Dimension(355, 495));
        pnlIcmsSt.setPreferredSize(new Dimension(355, 495));

        cmbModalidadeIcmsSt.setMinimumSize(new Dimension(350, 25));
        cmbModalidadeIcmsSt.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsSt.add(cmbModalidadeIcmsSt, gridBagConstraints);

        cmbCategoriaIcmsSt.setMinimumSize(new Dimension(350, 25));
        cmbCategoriaIcmsSt.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 111.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsSt.add(cmbCategoriaIcmsSt, gridBagConstraints);

        cmbNatureza3.setText("Categoria do Icms St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsSt.add(cmbNatureza3, gridBagConstraints);

        cmbNatureza4.setText("Modalidade Icms St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsSt.add(cmbNatureza4, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Calcular Icms St por conta do Cliente?"));
        contatoPanel3.setMinimumSize(new Dimension(200, 50));
        contatoPanel3.setPreferredSize(new Dimension(280, 50));

        buttonGroupCalcularIcmsSt.add(rdbCalcularIcmstCliente);
        rdbCalcularIcmstCliente.setText("Sim");
        contatoPanel3.add(rdbCalcularIcmstCliente, new GridBagConstraints());

        buttonGroupCalcularIcmsSt.add(rdbNaoCalcularIcmstCliente);
        rdbNaoCalcularIcmstCliente.setText("Não");
        contatoPanel3.add(rdbNaoCalcularIcmstCliente, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIcmsSt.add(contatoPanel3, gridBagConstraints);

        chcIncluirFreteBCST.setText("(+) Incluir Frete BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(chcIncluirFreteBCST, gridBagConstraints);

        chcIncluirSeguroBCST.setText("(+) Incluir Seguro BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(chcIncluirSeguroBCST, gridBagConstraints);

        chcIncluirDescontoBCST.setText("(-) Incluir Desconto BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(chcIncluirDescontoBCST, gridBagConstraints);

        chcIncluirDespAcessBCST.setText("(+) Incluir Desp. Acess. BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(chcIncluirDespAcessBCST, gridBagConstraints);

        chcIncluirIPIST.setText("(+) Incluir IPI BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(chcIncluirIPIST, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlIcmsSt.add(contatoPanel4, gridBagConstraints);

        contatoLabel5.setText("Perc. Redução BC ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsSt.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsSt.add(txtRedBaseCalculoICMSSt, gridBagConstraints);

        chcCalcularIcmsPresumidoST.setText("Calcular ICMS Presumido (Será abatido no cálculo ICMS ST - Legislação específica com Vendas ST com Suframa para o estado do Amapá)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlIcmsSt.add(chcCalcularIcmsPresumidoST, gridBagConstraints);

        chcGerarInfoICMSSTRetAnt.setText("Calcular ICMS Retido Anteriormente. Se selecionado irá armazenar as informações na entrada e replicar conforme qtde vendida na saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlIcmsSt.add(chcGerarInfoICMSSTRetAnt, gridBagConstraints);

        contatoLabel3.setText("Tipo Cálculo ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsSt.add(contatoLabel3, gridBagConstraints);

        cmbTipoCalculoIcmsST.setMinimumSize(new Dimension(350, 25));
        cmbTipoCalculoIcmsST.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsSt.add(cmbTipoCalculoIcmsST, gridBagConstraints);

        contatoTabbedPane1.addTab("ICMS ST", pnlIcmsSt);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // The direction box sits in the header rather than in a tab because both tabs depend on
        // it.
        contatoPanel23.setBorder(BorderFactory.createTitledBorder("Entrada/Saída"));
        contatoPanel23.setMinimumSize(new Dimension(250, 50));
        contatoPanel23.setPreferredSize(new Dimension(250, 50));

        buttonGroupEntradaSaida.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        contatoPanel23.add(rdbEntrada, new GridBagConstraints());

        buttonGroupEntradaSaida.add(rdbSaida);
        rdbSaida.setText("Saída");
        contatoPanel23.add(rdbSaida, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoPanel23, gridBagConstraints);

        // The active flag is saved as ativo. confirmAction refuses an inactive model that active
        // fiscal models still use.
        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new Dimension(70, 18));
        ckcAtivo.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(ckcAtivo, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Action handler of the state/product radio. The shared helper reads the group's current
     * selection rather than the event.
     */
    private void rdbAliquotaEstadoProdutoIcmsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbAliquotaEstadoProdutoIcmsActionPerformed

        isRdbAliquotaEstadoProdutoIcms();
    }//GEN-LAST:event_rdbAliquotaEstadoProdutoIcmsActionPerformed

    /**
     * Delegates to the same helper: with the informed radio selected,
     * isRdbAliquotaEstadoProdutoIcms takes its else branch and enables the rate field.
     */
    private void rdbAliquotaInformadaIcmsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbAliquotaInformadaIcmsActionPerformed

        isRdbAliquotaEstadoProdutoIcms();
    }//GEN-LAST:event_rdbAliquotaInformadaIcmsActionPerformed

    /**
     * Forwards to the no-argument overload of the same name, which ignores whether the event was a
     * selection or a deselection and only checks isSelected().
     */
    private void rdbNaoIncidenciaIcmsItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_rdbNaoIncidenciaIcmsItemStateChanged

        rdbNaoIncidenciaIcmsItemStateChanged();
    }//GEN-LAST:event_rdbNaoIncidenciaIcmsItemStateChanged

    /**
     * Runs the exact code lookup whenever the field loses focus, including when nothing was typed
     * since the last lookup.
     */
    private void txtCodigoIncIcmsFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodigoIncIcmsFocusLost

        findIncidenciaIcmsCodigo();
    }//GEN-LAST:event_txtCodigoIncIcmsFocusLost

    /**
     * Opens the finder; the chosen incidence then goes through display, enablement with clearing,
     * and modality preselection.
     */
    private void btnPesqIncidenciaIcmsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqIncidenciaIcmsActionPerformed

        findIncidenciaIcms();
    }//GEN-LAST:event_btnPesqIncidenciaIcmsActionPerformed

    /**
     * Both reduction radios share one helper that reads the group's state, so the handlers are
     * identical.
     */
    private void rdbPercReducaoProdutoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbPercReducaoProdutoActionPerformed

        habilitaDesabilitaPercReducao();
    }//GEN-LAST:event_rdbPercReducaoProdutoActionPerformed

    private void rdbPercReducaoInformadoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbPercReducaoInformadoActionPerformed

        habilitaDesabilitaPercReducao();
    }//GEN-LAST:event_rdbPercReducaoInformadoActionPerformed

    /**
     * Copies the ModeloFiscalIcms in currentObject into the widgets and does nothing when
     * currentObject is null. Radios are set with setSelected, which fires item listeners but no
     * action listeners. So isRdbAliquotaEstadoProdutoIcms, habilitaDesabilitaPercReducao and
     * desativaIncluirIcmsDesonerado do not run here, while the no-incidence ItemListener does.
     * Coded short fields map to radios, and an else branch picks a default for null or unknown
     * codes.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {

            ModeloFiscalIcms vo = (ModeloFiscalIcms) currentObject;

            // Set only when present; a null identifier leaves whatever the field already held.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            // Kept in the field so that screenToCurrentObject can write the same timestamp back.
            dataAtualizacao = vo.getDataAtualizacao();

            txtDescricao.setText(vo.getDescricao());

            // 0 selects Entrada and 1 selects Saída. Null or any other code selects neither, and
            // screenToCurrentObject then leaves entradaSaida untouched for isValidBeforeSave to
            // check.
            if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida().shortValue() == 0)) {
                rdbEntrada.setSelected(true);
            } else if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida().shortValue() == 1)) {
                rdbSaida.setSelected(true);
            }

            // The incidence is stored before incidenciaIcmsToScreen, which reads the field. With a
            // null incidence, the code and description fields keep their previous text.
            incidenciaIcms = vo.getIncidenciaIcms();
            incidenciaIcmsToScreen();

            // JComboBox accepts only an item equal to one already in its model (or null), so these
            // lookup selections depend on afterShow having loaded the lists.
            cmbModalidadeIcms.setSelectedItem(vo.getModalidadeIcms());

            // 1 is the state/product rate and 2 the informed rate. Null, 0 or any other code shows
            // no incidence, so a record without a type opens with the no-incidence radio.
            if ((vo.getTipoAliquotaIcms() != null) && (vo.getTipoAliquotaIcms().shortValue() == 1)) {
                rdbAliquotaEstadoProdutoIcms.setSelected(true);
            } else if ((vo.getTipoAliquotaIcms() != null) && (vo.getTipoAliquotaIcms().shortValue() == 2)) {
                rdbAliquotaInformadaIcms.setSelected(true);
            } else {
                rdbNaoIncidenciaIcms.setSelected(true);
            }

            // Only 1 means recover; null or any other code shows Não.
            if ((vo.getRecuperarTributosIcms() != null) && (vo.getRecuperarTributosIcms().shortValue() == 1)) {
                rdbRecuperarICMS.setSelected(true);
            } else {
                rdbNaoRecuperarICMS.setSelected(true);
            }

            // 0 is Modo 1; null or anything else shows Modo 2, although newAction defaults new
            // records to Modo 1.
            if ((vo.getModoDifAliquota() != null) && (vo.getModoDifAliquota().shortValue() == 0)) {
                rdbModo1DiferencaAliquota.setSelected(true);
            } else {
                rdbModo2DiferencaAliquota.setSelected(true);
            }

            txtAliquotaIcms.setDouble(vo.getAliquotaIcms());
            chcHabilitarAliq.setSelectedFlag(vo.getHabilitarAliqIcms());
            chcCalcularIcmsSimples.setSelectedFlag(vo.getCalcularIcmsSimples());
            chcCalcularDiferencaAliquota.setSelectedFlag(vo.getCalcularDiferencaAliquota());

            // Only 1 selects Sim for client-side ST; null or any other code shows Não.
            if ((vo.getCalcularIcmsStCliente() != null) && (vo.getCalcularIcmsStCliente().shortValue() == 1)) {
                rdbCalcularIcmstCliente.setSelected(true);
            } else {
                rdbNaoCalcularIcmstCliente.setSelected(true);
            }

            cmbCategoriaIcmsSt.setSelectedItem(vo.getCategoriaST());
            cmbModalidadeIcmsSt.setSelectedItem(vo.getModalidadeIcmsSt());
            chcIncluirDescontoBC.setSelectedFlag(vo.getIncluiDesconto());
            chcIncluirDespAcessBC.setSelectedFlag(vo.getIncluiDespAcess());
            chcIncluirFreteBC.setSelectedFlag(vo.getIncluiFrete());
            chcIncluirSeguroBC.setSelectedFlag(vo.getIncluiSeguro());
            chcIncluirDespAcessBCRed.setSelectedFlag(vo.getIncluiDespAcessCalcRed());
            txtIndiceCalcImportacao.setDouble(vo.getIndiceCalcImportacao());
            cmbMotivoDesoneracaoIcms.setSelectedItem(vo.getMotivoDesoneracaoIcms());
            chcIncluirDescontoBCST.setSelectedFlag(vo.getIncluiDescontoST());
            chcIncluirDespAcessBCST.setSelectedFlag(vo.getIncluiDespAcessST());
            chcIncluirFreteBCST.setSelectedFlag(vo.getIncluiFreteST());
            chcIncluirSeguroBCST.setSelectedFlag(vo.getIncluiSeguroST());
            chcIncluirIPIST.setSelectedFlag(vo.getIncluiIPIST());
            chcIpiCompoeBCDifAliq.setSelectedFlag(vo.getIpiCompoeBCDifAliquota());
            txtRedBaseCalculoICMSSt.setDouble(vo.getReducaoBaseCalcIcmsST());
            // The embedded panel shows the tax-day code and keeps it as its current object, which
            // screenToCurrentObject reads back.
            pnlCodigoTributacaoDia.setAndShowCurrentObject(vo.getCodigoTributacaoDia());

            // Three-way mapping: null or 0 shows Não Descontar, 1 the total-value option, and any
            // other code, 2 included, the cost-only option.
            if ((vo.getIcmsDispensadoDesconto() != null) && (!vo.getIcmsDispensadoDesconto().equals((short) 0))) {
                if (vo.getIcmsDispensadoDesconto().equals((short) 1)) {
                    rdbIcmsDispensadoValorTotal.setSelected(true);
                } else {
                    rdbIcmsDispensadoSomenteCusto.setSelected(true);
                }
            } else {
                rdbIcmsDispensadoNaoDescontar.setSelected(true);
            }
            chcCalcularIcmsPresumidoST.setSelectedFlag(vo.getCalcularIcmsPresumidoST());
            chcGerarInfoICMSSTRetAnt.setSelectedFlag(vo.getGerarInfoICMSSTRet());
            chcNaoCalcularFCP.setSelectedFlag(vo.getNaoCalcularFCP());
            chcIncluirIcmsDesonBC.setSelectedFlag(vo.getIncluirIcmsDesonerado());

            // For deferral and reduction alike, 2 means an informed percentage; null, 1 or any
            // other code shows the product/state option.
            if ((vo.getTipoPercDiferimento() != null) && (vo.getTipoPercDiferimento().shortValue() == 2)) {
                rdbPercDiferimentoInformado.setSelected(true);
            } else {
                rdbPercDiferimentoProduto.setSelected(true);
            }

            if ((vo.getTipoPercReducaoBaseCalcIcms() != null) && (vo.getTipoPercReducaoBaseCalcIcms().shortValue() == 2)) {
                rdbPercReducaoInformado.setSelected(true);
            } else {
                rdbPercReducaoProduto.setSelected(true);
            }

            txtPercDiferimento.setDouble(vo.getPercentualDiferimento());
            txtRedBaseCalculo.setDouble(vo.getReducaoBaseCalcIcms());
            // EnumConstModFiscalDifalST.get turns the stored code back into the constant that the
            // enum-backed combo holds.
            EnumConstModFiscalDifalST sel = EnumConstModFiscalDifalST.get(vo.getTipoTributacaoIcmsSt());
            cmbTipoCalculoIcmsST.setSelectedItem(sel);

            // NAO_CALCULAR and SOMENTE_ALIQUOTA are matched explicitly; any other stored value
            // falls through to Calcular.
            if (isEquals(vo.getTipoCalculoDifal(), EnumConstModFiscalDifal.TIPO_DIFAL_NAO_CALCULAR.getValue())) {
                rdbDifalNaoCalcular.setSelected(true);
            } else if (isEquals(vo.getTipoCalculoDifal(), EnumConstModFiscalDifal.TIPO_DIFAL_SOMENTE_ALIQUOTA.getValue())) {
                rdbDifalAliquota.setSelected(true);
            } else {
                rdbDifalCalcular.setSelected(true);
            }

            // The DIFAL base and benefit-code type are stored as codes and converted back to enum
            // constants before selection.
            EnumConstTipoBaseCalculoDifal enumBCDifal = EnumConstTipoBaseCalculoDifal.get(vo.getTipoBaseCalculoDifal());
            cmbTipoBaseCalculoDIFAL.setSelectedItem(enumBCDifal);

            EnumConstTipoCodBeneficioFiscal enumCodBenefFiscal = EnumConstTipoCodBeneficioFiscal.get(vo.getTipoCodBeneficioFiscal());
            cmbTipoCodBeneficioFiscal.setSelectedItem(enumCodBenefFiscal);
            txtCodigoBeneficioFiscal.setText(vo.getCodBeneficioFiscal());

        }
    }

    /**
     * Writes the widgets into currentObject, reusing the loaded entity or creating a new one, and
     * stores the result back in currentObject for validation and saving. Some radio pairs set
     * their field only when one of their radios is selected and leave the previous value
     * otherwise. Others fall back to a default code.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloFiscalIcms vo = null;
        if (currentObject != null) {
            vo = (ModeloFiscalIcms) currentObject;
        } else {
            vo = new ModeloFiscalIcms();
        }

        // A null, zero or negative identifier is ignored, so the entity keeps whatever identifier
        // it already had.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        // The timestamp comes from the field captured on load, not from any widget.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        // The field, not the code text box, is the source of the incidence, so text typed in the
        // box without a successful lookup is not what gets saved.
        vo.setIncidenciaIcms(incidenciaIcms);
        vo.setModalidadeIcms((ModalidadeIcms) cmbModalidadeIcms.getSelectedItem());
        vo.setHabilitarAliqIcms(chcHabilitarAliq.isSelectedFlag());
        vo.setCalcularIcmsSimples(chcCalcularIcmsSimples.isSelectedFlag());
        vo.setCalcularDiferencaAliquota(chcCalcularDiferencaAliquota.isSelectedFlag());

        // With neither direction selected, entradaSaida keeps its prior value; isValidBeforeSave
        // checks it with validateRequired.
        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida((short) 0);
        } else if (rdbSaida.isSelected()) {
            vo.setEntradaSaida((short) 1);
        }

        if (rdbRecuperarICMS.isSelected()) {
            vo.setRecuperarTributosIcms((short) 1);
        } else if (rdbNaoRecuperarICMS.isSelected()) {
            vo.setRecuperarTributosIcms((short) 0);
        }

        if (rdbModo1DiferencaAliquota.isSelected()) {
            vo.setModoDifAliquota((short) 0);
        } else if (rdbModo2DiferencaAliquota.isSelected()) {
            vo.setModoDifAliquota((short) 1);
        }

        // 1, 2 and 0 mirror the mapping in currentObjectToScreen; with no radio selected,
        // tipoAliquotaIcms is left unchanged.
        if (rdbAliquotaEstadoProdutoIcms.isSelected()) {
            vo.setTipoAliquotaIcms((short) 1);
        } else if (rdbAliquotaInformadaIcms.isSelected()) {
            vo.setTipoAliquotaIcms((short) 2);
        } else if (rdbNaoIncidenciaIcms.isSelected()) {
            vo.setTipoAliquotaIcms((short) 0);
        }
        vo.setAliquotaIcms(txtAliquotaIcms.getDouble());

        // Unlike the pairs above, the reduction and deferral types always receive a code: 2 for
        // informed and 1 otherwise, even with no radio selected.
        if (rdbPercReducaoInformado.isSelected()) {
            vo.setTipoPercReducaoBaseCalcIcms((short) 2);
        } else {
            vo.setTipoPercReducaoBaseCalcIcms((short) 1);
        }

        vo.setReducaoBaseCalcIcms(txtRedBaseCalculo.getDouble());

        if (rdbPercDiferimentoInformado.isSelected()) {
            vo.setTipoPercDiferimento((short) 2);
        } else {
            vo.setTipoPercDiferimento((short) 1);
        }
        vo.setPercentualDiferimento(txtPercDiferimento.getDouble());

        if (rdbCalcularIcmstCliente.isSelected()) {
            vo.setCalcularIcmsStCliente((short) 1);
        } else if (rdbNaoCalcularIcmstCliente.isSelected()) {
            vo.setCalcularIcmsStCliente((short) 0);
        }

        // A null combo selection leaves tipoTributacaoIcmsSt as it was, and isValidBeforeSave then
        // requires it to be non-null.
        EnumConstModFiscalDifalST sel = (EnumConstModFiscalDifalST) cmbTipoCalculoIcmsST.getSelectedItem();
        if (sel != null) {
            vo.setTipoTributacaoIcmsSt(sel.getValue());
        }

        vo.setCategoriaST((CategoriaSt) cmbCategoriaIcmsSt.getSelectedItem());
        vo.setModalidadeIcmsSt((ModalidadeIcmsSt) cmbModalidadeIcmsSt.getSelectedItem());
        vo.setIncluiDesconto(chcIncluirDescontoBC.isSelectedFlag());
        vo.setIncluiDespAcess(chcIncluirDespAcessBC.isSelectedFlag());
        vo.setIncluiFrete(chcIncluirFreteBC.isSelectedFlag());
        vo.setIncluiSeguro(chcIncluirSeguroBC.isSelectedFlag());
        vo.setIndiceCalcImportacao(txtIndiceCalcImportacao.getDouble());
        vo.setMotivoDesoneracaoIcms((MotivoDesoneracaoIcms) cmbMotivoDesoneracaoIcms.getSelectedItem());
        vo.setIncluiDescontoST(chcIncluirDescontoBCST.isSelectedFlag());
        vo.setIncluiDespAcessST(chcIncluirDespAcessBCST.isSelectedFlag());
        vo.setIncluiFreteST(chcIncluirFreteBCST.isSelectedFlag());
        vo.setIncluiSeguroST(chcIncluirSeguroBCST.isSelectedFlag());
        vo.setIncluiIPIST(chcIncluirIPIST.isSelectedFlag());
        vo.setIncluiDespAcessCalcRed(chcIncluirDespAcessBCRed.isSelectedFlag());
        vo.setIpiCompoeBCDifAliquota(chcIpiCompoeBCDifAliq.isSelectedFlag());
        vo.setReducaoBaseCalcIcmsST(txtRedBaseCalculoICMSSt.getDouble());

        // 1 for the total-value option, 2 for cost only, and 0 for Não Descontar or no selection,
        // so this field is always written.
        if (rdbIcmsDispensadoValorTotal.isSelected()) {
            vo.setIcmsDispensadoDesconto((short) 1);
        } else if (rdbIcmsDispensadoSomenteCusto.isSelected()) {
            vo.setIcmsDispensadoDesconto((short) 2);
        } else {
            vo.setIcmsDispensadoDesconto((short) 0);
        }

        vo.setCalcularIcmsPresumidoST(chcCalcularIcmsPresumidoST.isSelectedFlag());
        vo.setGerarInfoICMSSTRet(chcGerarInfoICMSSTRetAnt.isSelectedFlag());
        vo.setNaoCalcularFCP(chcNaoCalcularFCP.isSelectedFlag());
        vo.setIncluirIcmsDesonerado(chcIncluirIcmsDesonBC.isSelectedFlag());

        // Only the two named DIFAL options are tested; Calcular or no selection saves
        // TIPO_DIFAL_CALCULAR.
        if (rdbDifalNaoCalcular.isSelected()) {
            vo.setTipoCalculoDifal(EnumConstModFiscalDifal.TIPO_DIFAL_NAO_CALCULAR.getValue());
        } else if (rdbDifalAliquota.isSelected()) {
            vo.setTipoCalculoDifal(EnumConstModFiscalDifal.TIPO_DIFAL_SOMENTE_ALIQUOTA.getValue());
        } else {
            vo.setTipoCalculoDifal(EnumConstModFiscalDifal.TIPO_DIFAL_CALCULAR.getValue());
        }

        // Takes whatever the search panel currently holds, which can be null when nothing was
        // chosen.
        vo.setCodigoTributacaoDia((CodigoTributacaoDia) pnlCodigoTributacaoDia.getCurrentObject());

        // A null selection in either enum combo leaves the stored code as it was.
        EnumConstTipoBaseCalculoDifal enumBCDifal = (EnumConstTipoBaseCalculoDifal) cmbTipoBaseCalculoDIFAL.getSelectedItem();
        if (enumBCDifal != null) {
            vo.setTipoBaseCalculoDifal(enumBCDifal.getValue());
        }

        EnumConstTipoCodBeneficioFiscal enumCodBenefFiscal = (EnumConstTipoCodBeneficioFiscal) cmbTipoCodBeneficioFiscal.getSelectedItem();
        if (enumCodBenefFiscal != null) {
            vo.setTipoCodBeneficioFiscal(enumCodBenefFiscal.getValue());
        }
        vo.setCodBeneficioFiscal(txtCodigoBeneficioFiscal.getText());

        // Needed for the new-entity branch, where vo was not yet referenced by currentObject.
        currentObject = vo;
    }

    /**
     * Persistence for this panel goes through the ModeloFiscalIcms DAO from the core DAO factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscalIcms();
    }

    /**
     * The description field gets first focus.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Loads the four lookup lists in a fixed order (ICMS modality, ICMS ST modality, ST category,
     * ICMS exemption reason), then the three enum-backed combos. A lookup that fails or returns an
     * empty list throws FrameDependenceException at once, so every later combo, the enum ones
     * included, is left without a model. One raw Collection variable is reused for each query,
     * hence the unchecked suppression.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void afterShow() throws FrameDependenceException {

        Collection lista = null;

        try {
            // Service errors are logged and rethrown with the service message appended, so the
            // caller sees which lookup failed.
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOModalidadeIcms());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Modalidade de ICMS." + e.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            // Installs a DefaultComboBoxModel; setModalidadeIcmsAndIncidenciaIcmsSt later casts
            // this combo's model to that class.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbModalidadeIcms.setModel(model);
        } else {
            throw new FrameDependenceException("Modalidade de Icms não cadastradas. Entre em contato com o Suporte Técnico!");
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getModalidadeIcmsStDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Modalidade de ICMS ST." + e.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel modelIcmsSt = new DefaultComboBoxModel(lista.toArray());
            cmbModalidadeIcmsSt.setModel(modelIcmsSt);
        } else {
            throw new FrameDependenceException("Modalidade de Icms ST não cadastradas. Entre em contato com o Suporte Técnico!");
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getCategoriaStDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Categoria ST." + e.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel modelCategoriaSt = new DefaultComboBoxModel(lista.toArray());
            cmbCategoriaIcmsSt.setModel(modelCategoriaSt);
        } else {
            // Unlike the other lookups, the empty-category message asks the user to register
            // categories first rather than to contact support.
            throw new FrameDependenceException("Categoria ST não cadastradas. Primeiro cadastre a Categoria ST!");
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOMotivoDesoneracaoIcms());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desoneração de Icms." + e.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel m = new DefaultComboBoxModel(lista.toArray());
            cmbMotivoDesoneracaoIcms.setModel(m);
        } else {
            throw new FrameDependenceException("Motivos de Desoneração de Icms não cadastradas. Entre em contato com o Suporte Técnico!");
        }

        // The enum combos list every constant of their enum; currentObjectToScreen and newAction
        // select constants from these models.
        cmbTipoCalculoIcmsST.setModel(new DefaultComboBoxModel(EnumConstModFiscalDifalST.values()));
        cmbTipoBaseCalculoDIFAL.setModel(new DefaultComboBoxModel(EnumConstTipoBaseCalculoDifal.values()));
        cmbTipoCodBeneficioFiscal.setModel(new DefaultComboBoxModel(EnumConstTipoCodBeneficioFiscal.values()));
    }

    /**
     * On top of whatever the superclass resets, drops the incidence, which no widget holds, and
     * clears the selection of three radio groups.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        incidenciaIcms = null;
        buttonGroupTipoAliquotaIcms.clearSelection();
        buttonGroupTipoTributacaoIcmsSt.clearSelection();
        buttonGroupEntradaSaida.clearSelection();
    }

    /**
     * Checks the entity in currentObject as filled by screenToCurrentObject. The first failing
     * rule shows a message, usually focuses the offending widget, and returns false. Two rules
     * read widgets instead of the entity: the rate field for informed rates and the ICMS ST
     * modality combo index.
     */
    @Override
    public boolean isValidBeforeSave() {

        Boolean value = true;
        ModeloFiscalIcms vo = (ModeloFiscalIcms) currentObject;

        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            DialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // Fails when entradaSaida is still unset, which happens when no direction radio was
        // selected for an entity without one.
        value = TextValidation.validateRequired(vo.getEntradaSaida());
        if (!value) {
            DialogsHelper.showError("O Campo Entrada/Saída Icms é Obrigatório!");
            rdbEntrada.requestFocus();
            return false;
        }

        // Every later rule dereferences vo.getIncidenciaIcms(), so this check has to stay ahead of
        // them.
        value = TextValidation.validateRequired(vo.getIncidenciaIcms());
        if (!value) {
            DialogsHelper.showError("O Campo Incidencia ICMS é Obrigatório!");
            txtCodigoIncIcms.requestFocus();
            return false;
        }

        // contains matches the pair anywhere in the code, not only at its end: '020' and '0201'
        // both contain '20', and '500' contains '00', so each of them requires an ICMS modality.
        if (vo.getIncidenciaIcms().getCodigo().contains("00") || vo.getIncidenciaIcms().getCodigo().contains("10")
                || vo.getIncidenciaIcms().getCodigo().contains("20") || vo.getIncidenciaIcms().getCodigo().contains("51")
                || vo.getIncidenciaIcms().getCodigo().contains("70") || vo.getIncidenciaIcms().getCodigo().contains("90")) {

            value = TextValidation.validateRequired(vo.getModalidadeIcms());
            if (!value) {
                DialogsHelper.showError("O Campo Modalidade de BC ICMS é Obrigatório!");
                cmbModalidadeIcms.requestFocus();
                return false;
            }
        }

        // Rejects an incidence flagged with ST (getIcmsSt() equal to 1) combined with client-side
        // ST (calcularIcmsStCliente equal to 1).
        if ((vo.getIncidenciaIcms().getIcmsSt() != null) && (vo.getIncidenciaIcms().getIcmsSt() == 1) && (vo.getCalcularIcmsStCliente() == 1)) {
            DialogsHelper.showError("Existem opções conflitantes. Se este Modelo Fiscal possui ST, então não pode ser calculado ICMSST por conta do cliente, ou ao contrário!");
            rdbCalcularIcmstCliente.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getRecuperarTributosIcms());
        if (!value) {
            DialogsHelper.showError("O Campo Recuperar ICMS é Obrigatório!");
            rdbRecuperarICMS.requestFocus();
            return false;
        }

        // Has to come before the comparison below, which unboxes getTipoAliquotaIcms().
        value = TextValidation.validateRequired(vo.getTipoAliquotaIcms());
        if (!value) {
            DialogsHelper.showError("O Campo Tipo de Alíquota ICMS é Obrigatório!");
            rdbAliquotaInformadaIcms.requestFocus();
            return false;
        }

        // For an informed rate (type 2) the typed rate must be positive. For example, 0.0 stops
        // the save with an info message and, unlike most rules, moves no focus.
        if (vo.getTipoAliquotaIcms() == 2) {
            value = txtAliquotaIcms.getDouble() > 0;
            if (!value) {
                DialogsHelper.showInfo("O Campo Alíquota ICMS é igual a zero!");
                return false;
            }
        }

        value = TextValidation.validateRequired(vo.getCalcularIcmsStCliente());
        if (!value) {
            DialogsHelper.showError("O Campo Calcular ICMS ST por conta do Cliente é Obrigatório!");
            rdbCalcularIcmstCliente.requestFocus();
            return false;
        }

        // The ST calculation type is required even when the incidence has no ST, which is why
        // newAction presets NAO_INC_ICMSST.
        value = vo.getTipoTributacaoIcmsSt() != null;
        if (!value) {
            DialogsHelper.showError("O Campo Tipo de Tributação ICMSST é Obrigatório!");
            cmbTipoCalculoIcmsST.requestFocus();
            return false;
        }

        // An incidence flagged with ST needs an ST modality whatever calculation type was chosen.
        if ((vo.getIncidenciaIcms().getIcmsSt() != null)
                && (vo.getIncidenciaIcms().getIcmsSt() == 1) && (vo.getModalidadeIcmsSt() == null)) {
            DialogsHelper.showInfo("Pela incidência de ICMS, informe a Modalidade de BC ICMSST.");
            cmbModalidadeIcmsSt.requestFocus();
            return false;
        }
        
        // CAT_INFORMADA requires both the ST category and the ST modality. The stored code is
        // converted back to the constant with get before the comparison.
        if (isEquals(EnumConstModFiscalDifalST.get(vo.getTipoTributacaoIcmsSt()), EnumConstModFiscalDifalST.TIPO_TRIB_ICMSST_CAT_INFORMADA)
                && (vo.getCategoriaST() == null)) {
            DialogsHelper.showError("O Campo Categoria ICMSST é Obrigatório!");
            cmbCategoriaIcmsSt.requestFocus();
            return false;
        }
        
        if (isEquals(EnumConstModFiscalDifalST.get(vo.getTipoTributacaoIcmsSt()), EnumConstModFiscalDifalST.TIPO_TRIB_ICMSST_CAT_INFORMADA)
                && (vo.getModalidadeIcmsSt() == null)) {
            DialogsHelper.showError("O Campo Modalidade BC ICMSST é Obrigatório!");
            cmbModalidadeIcmsSt.requestFocus();
            return false;
        }
        
        
        // For incidence codes that icmsSTRequired lists, the ST modality combo itself must have a
        // selection; index -1 means nothing is selected.
        if (icmsSTRequired() &&  cmbModalidadeIcmsSt.getSelectedIndex() < 0){
            DialogsHelper.showInfo("Informe a Modalidade do ICMS ST");
            return false;
        }
        

        return true;
    }

    /**
     * Acts only when getCurrentState() is not 0. The state/product option clears and disables the
     * rate field, and any other selection enables it.
     */
    private void isRdbAliquotaEstadoProdutoIcms() {
        if (getCurrentState() != 0) {
            if (rdbAliquotaEstadoProdutoIcms.isSelected()) {
                txtAliquotaIcms.clear();
                txtAliquotaIcms.setEnabled(false);
            } else {
                txtAliquotaIcms.setEnabled(true);
            }
        }
    }

    /**
     * Acts only when getCurrentState() is not 0. Selecting no incidence disables the rate without
     * clearing it, and deselecting it enables the rate.
     */
    private void rdbNaoIncidenciaIcmsItemStateChanged() {
        if (getCurrentState() != 0) {
            if (rdbNaoIncidenciaIcms.isSelected()) {
                txtAliquotaIcms.setEnabled(false);
            } else {
                txtAliquotaIcms.setEnabled(true);
            }
        }
    }

    /**
     * Looks up the incidence whose codigo equals the typed text; blank text is skipped, but
     * non-blank text is passed untrimmed. It then shows the incidence, applies enablement with
     * clearing, and preselects the modality and ST type. If the lookup yields null, the field
     * becomes null, the later steps do nothing, and the old text stays on screen.
     */
    private void findIncidenciaIcmsCodigo() {
        if ((txtCodigoIncIcms.getText() != null) && (txtCodigoIncIcms.getText().trim().length() > 0)) {
            try {
                incidenciaIcms = (IncidenciaIcms) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getIncidenciaIcmsDAO(), "codigo", txtCodigoIncIcms.getText(), 0);
                incidenciaIcmsToScreen();
                isIncidenciaIcms(true);
                setModalidadeIcmsAndIncidenciaIcmsSt();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Incidência ICMS.");
            }
        }
    }

    /**
     * Whatever finder returns replaces the current incidence, and the same three steps follow as
     * in the typed-code lookup.
     */
    private void findIncidenciaIcms() {
        incidenciaIcms = (IncidenciaIcms) finder(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        incidenciaIcmsToScreen();
        isIncidenciaIcms(true);
        setModalidadeIcmsAndIncidenciaIcmsSt();
    }

    /**
     * Shows the code and description. With a null incidence both fields are left as they are, not
     * cleared.
     */
    private void incidenciaIcmsToScreen() {
        if (incidenciaIcms != null) {
            txtDescricaoIncIcms.setText(incidenciaIcms.getDescricao());
            txtCodigoIncIcms.setText(incidenciaIcms.getCodigo());
        }
    }

    /**
     * Enables or disables ICMS and ICMS ST widgets from the last digits of the incidence code. It
     * returns at once without an incidence or when getCurrentState() is 0. After a fresh lookup,
     * clear is true, which lets it empty the reduction field and reset the ST type. editAction and
     * cloneObject pass false to keep loaded values.
     */
    private void isIncidenciaIcms(boolean clear) {
        if ((incidenciaIcms == null) || (getCurrentState() == 0)) {
            return;
        }
        IncidenciaIcms ic = incidenciaIcms;
        boolean show = false;
        // show enables the reduction field for codes ending in 20, 70, 90 or 900. For example,
        // '070' gives true, while '040' gives false and, with clear, empties the field.
        if ((ic.getCodigo().endsWith("20")) || (ic.getCodigo().endsWith("70"))
            || (ic.getCodigo().endsWith("90")) || (ic.getCodigo().endsWith("900")) ) {
            show = true;
        } else if (clear) {
            txtRedBaseCalculo.clear();
        }
        // The branches are tested in order and the first match wins: '900' ends with '00' and
        // lands here, '010' goes to the next branch and '030' to the one after. This branch clears
        // the ST tab's components, passes the tab to manageComponentsState with 4, and with clear
        // sets the ST type to NAO_INC_ICMSST.
        if ((ic.getCodigo().endsWith("00")) || (ic.getCodigo().endsWith("20")) || (ic.getCodigo().endsWith("51")) || (ic.getCodigo().endsWith("900"))) {
            cmbModalidadeIcms.setEnabled(true);
            txtAliquotaIcms.setEnabled(true);
            txtRedBaseCalculo.setEnabled(show);
            ContatoClearUtil.clearContainerContatoComponents(pnlIcmsSt);
            ManageComponents.manageComponentsState(pnlIcmsSt, 4, false);
            if (clear) {
                cmbTipoCalculoIcmsST.setSelectedItem(EnumConstModFiscalDifalST.TIPO_TRIB_ICMSST_NAO_INC_ICMSST);
            }
        } else if ((ic.getCodigo().endsWith("10")) || (ic.getCodigo().endsWith("70")) || (ic.getCodigo().endsWith("90"))) {
            cmbModalidadeIcms.setEnabled(true);
            txtAliquotaIcms.setEnabled(true);
            txtRedBaseCalculo.setEnabled(show);
            ManageComponents.manageComponentsState(pnlIcmsSt, 4, false);
            cmbModalidadeIcmsSt.setEnabled(true);
            cmbCategoriaIcmsSt.setEnabled(true);
        } else if (ic.getCodigo().endsWith("30")) {
            txtAliquotaIcms.setEnabled(false);
            cmbModalidadeIcms.clear();
            txtRedBaseCalculo.setEnabled(show);
            ManageComponents.manageComponentsState(pnlIcmsSt, 4, false);
            if (clear) {
                cmbTipoCalculoIcmsST.setSelectedItem(EnumConstModFiscalDifalST.TIPO_TRIB_ICMSST_NAO_INC_ICMSST);
            }
            cmbModalidadeIcmsSt.setEnabled(false);
            cmbCategoriaIcmsSt.setEnabled(false);
        } else if ((ic.getCodigo().endsWith("40")) || (ic.getCodigo().endsWith("41")) || (ic.getCodigo().endsWith("50")) || (ic.getCodigo().endsWith("60"))) {
            ManageComponents.manageComponentsState(pnlIcmsSt, 0, false);
            txtAliquotaIcms.setEnabled(false);
            txtRedBaseCalculo.setEnabled(show);
            rdbNaoIncidenciaIcms.setSelected(true);
        } else {
            txtAliquotaIcms.setEnabled(false);
            txtRedBaseCalculo.setEnabled(false);
            rdbNaoIncidenciaIcms.setSelected(true);
        }
        // Both checkboxes are enabled whatever branch ran. The ST check runs last so that it can
        // override the ST combo state the branch set.
        chcCalcularDiferencaAliquota.setEnabled(true);
        chcGerarInfoICMSSTRetAnt.setEnabled(true);
        validaModalidadeICMSST();
    }
    
    /**
     * In both cases the ST calculation type combo is enabled. For codes that icmsSTRequired lists,
     * the ST modality combo is enabled too and buttonGroupTipoTributacaoIcmsSt's selection is
     * cleared.
     */
    private void validaModalidadeICMSST() {
        if (icmsSTRequired()) {
            buttonGroupTipoTributacaoIcmsSt.clearSelection();
            cmbTipoCalculoIcmsST.setEnabled(true);
            cmbModalidadeIcmsSt.setEnabled(true);
        } else {
            cmbTipoCalculoIcmsST.setEnabled(true);
        }
    }
    
    /**
     * Exact string comparison against 72 codes: for each leading digit 0 to 7, the three-digit
     * codes ending in 10, 30, 60, 70 and 90, and the four-digit codes ending in 201, 202, 203 and
     * 500. So '110' and '4202' match, but '10' and '810' do not. Returns false without an
     * incidence; used by validaModalidadeICMSST and isValidBeforeSave.
     */
    public Boolean icmsSTRequired(){
        if (incidenciaIcms != null) {
            if (incidenciaIcms.getCodigo().equals("010")
                    || incidenciaIcms.getCodigo().equals("110")
                    || incidenciaIcms.getCodigo().equals("210")
                    || incidenciaIcms.getCodigo().equals("310")
                    || incidenciaIcms.getCodigo().equals("410")
                    || incidenciaIcms.getCodigo().equals("510")
                    || incidenciaIcms.getCodigo().equals("610")
                    || incidenciaIcms.getCodigo().equals("710")
                    || incidenciaIcms.getCodigo().equals("030")
                    || incidenciaIcms.getCodigo().equals("130")
                    || incidenciaIcms.getCodigo().equals("230")
                    || incidenciaIcms.getCodigo().equals("330")
                    || incidenciaIcms.getCodigo().equals("430")
                    || incidenciaIcms.getCodigo().equals("530")
                    || incidenciaIcms.getCodigo().equals("630")
                    || incidenciaIcms.getCodigo().equals("730")
                    || incidenciaIcms.getCodigo().equals("060")
                    || incidenciaIcms.getCodigo().equals("160")
                    || incidenciaIcms.getCodigo().equals("260")
                    || incidenciaIcms.getCodigo().equals("360")
                    || incidenciaIcms.getCodigo().equals("460")
                    || incidenciaIcms.getCodigo().equals("560")
                    || incidenciaIcms.getCodigo().equals("660")
                    || incidenciaIcms.getCodigo().equals("760")
                    || incidenciaIcms.getCodigo().equals("070")
                    || incidenciaIcms.getCodigo().equals("170")
                    || incidenciaIcms.getCodigo().equals("270")
                    || incidenciaIcms.getCodigo().equals("370")
                    || incidenciaIcms.getCodigo().equals("470")
                    || incidenciaIcms.getCodigo().equals("570")
                    || incidenciaIcms.getCodigo().equals("670")
                    || incidenciaIcms.getCodigo().equals("770")
                    || incidenciaIcms.getCodigo().equals("090")
                    || incidenciaIcms.getCodigo().equals("190")
                    || incidenciaIcms.getCodigo().equals("290")
                    || incidenciaIcms.getCodigo().equals("390")
                    || incidenciaIcms.getCodigo().equals("490")
                    || incidenciaIcms.getCodigo().equals("590")
                    || incidenciaIcms.getCodigo().equals("690")
                    || incidenciaIcms.getCodigo().equals("790")
                    || incidenciaIcms.getCodigo().equals("0201")
                    || incidenciaIcms.getCodigo().equals("1201")
                    || incidenciaIcms.getCodigo().equals("2201")
                    || incidenciaIcms.getCodigo().equals("3201")
                    || incidenciaIcms.getCodigo().equals("4201")
                    || incidenciaIcms.getCodigo().equals("5201")
                    || incidenciaIcms.getCodigo().equals("6201")
                    || incidenciaIcms.getCodigo().equals("7201")
                    || incidenciaIcms.getCodigo().equals("0202")
                    || incidenciaIcms.getCodigo().equals("1202")
                    || incidenciaIcms.getCodigo().equals("2202")
                    || incidenciaIcms.getCodigo().equals("3202")
                    || incidenciaIcms.getCodigo().equals("4202")
                    || incidenciaIcms.getCodigo().equals("5202")
                    || incidenciaIcms.getCodigo().equals("6202")
                    || incidenciaIcms.getCodigo().equals("7202")
                    || incidenciaIcms.getCodigo().equals("0203")
                    || incidenciaIcms.getCodigo().equals("1203")
                    || incidenciaIcms.getCodigo().equals("2203")
                    || incidenciaIcms.getCodigo().equals("3203")
                    || incidenciaIcms.getCodigo().equals("4203")
                    || incidenciaIcms.getCodigo().equals("5203")
                    || incidenciaIcms.getCodigo().equals("6203")
                    || incidenciaIcms.getCodigo().equals("7203")
                    || incidenciaIcms.getCodigo().equals("0500")
                    || incidenciaIcms.getCodigo().equals("1500")
                    || incidenciaIcms.getCodigo().equals("2500")
                    || incidenciaIcms.getCodigo().equals("3500")
                    || incidenciaIcms.getCodigo().equals("4500")
                    || incidenciaIcms.getCodigo().equals("5500")
                    || incidenciaIcms.getCodigo().equals("6500")
                    || incidenciaIcms.getCodigo().equals("7500")){
                return true;
            }
        }    
        return false;
    }

    /**
     * Blocks deactivation before the superclass save. When ativo equals 0, it asks
     * ServiceModeloFiscalImpl, taken from Context, whether an active fiscal model uses this one.
     * If so it throws ExceptionService, so super.confirmAction never runs.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ModeloFiscalIcms vo = (ModeloFiscalIcms) currentObject;
        if (isEquals(vo.getAtivo(), (short) 0)) {
            ServiceModeloFiscalImpl service = (ServiceModeloFiscalImpl) Context.get(ServiceModeloFiscalImpl.class);
            if (service.existeModeloFiscalAtivoComModFiscalICMS(vo)) {
                throw new ExceptionService("Existe Modelos Fiscais Que Utilizam o Modelo Fiscal ICMS que deseja inativar.");
            }
        }
        super.confirmAction();
    }

    /**
     * Re-applies enablement with clear false, so the reduction percentage is not emptied and the
     * ST type is not reset. Codes taking the first branch still have the ST tab's components
     * cleared.
     */
    @Override
    public void editAction() throws ExceptionService {
        isIncidenciaIcms(false);
    }

    /**
     * After the superclass copies the object, applies the same non-clearing enablement pass as
     * editAction.
     */
    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
        isIncidenciaIcms(false);
    }

    /**
     * After the superclass starts a record, selects defaults: no ICMS recovery, no client-side ST,
     * state/product rate, active, four base inclusions, Modo 1, ST type NAO_INC_ICMSST, normal
     * DIFAL base, benefit code per product and DIFAL Calcular. setSelected raises no action event,
     * so isRdbAliquotaEstadoProdutoIcms does not disable the rate field here.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbNaoRecuperarICMS.setSelected(true);
        rdbNaoCalcularIcmstCliente.setSelected(true);
        rdbAliquotaEstadoProdutoIcms.setSelected(true);
        ckcAtivo.setSelected(true);
        chcIncluirDescontoBC.setSelected(true);
        chcIncluirDespAcessBC.setSelected(true);
        chcIncluirFreteBC.setSelected(true);
        chcIncluirSeguroBC.setSelected(true);
        rdbModo1DiferencaAliquota.setSelected(true);
        cmbTipoCalculoIcmsST.setSelectedItem(EnumConstModFiscalDifalST.TIPO_TRIB_ICMSST_NAO_INC_ICMSST);
        cmbTipoBaseCalculoDIFAL.setSelectedItem(EnumConstTipoBaseCalculoDifal.BASE_CALCULO_NORMAL);
        cmbTipoCodBeneficioFiscal.setSelectedItem(EnumConstTipoCodBeneficioFiscal.CONFORME_PRODUTO);
        // Disabled directly to match CONFORME_PRODUTO, the same state
        // habilitarDesabilitarCodBeneficioFiscal gives for any type other than CONFORME_MODELO.
        txtCodigoBeneficioFiscal.setEnabled(false);
        rdbDifalCalcular.setSelected(true);
    }

    /**
     * For incidence codes ending in 40, 41, 50 or 51, preselects the first ICMS modality whose
     * codigo is '3' and sets the ST type to NAO_INC_ICMSST. If no modality matches, the ICMS combo
     * stays as it was, but the ST type is still set. The cast requires the DefaultComboBoxModel
     * that afterShow installs.
     */
    private void setModalidadeIcmsAndIncidenciaIcmsSt() {
        if ((incidenciaIcms != null)
                && ((incidenciaIcms.getCodigo().endsWith("40")) || (incidenciaIcms.getCodigo().endsWith("41"))
                || (incidenciaIcms.getCodigo().endsWith("50")) || (incidenciaIcms.getCodigo().endsWith("51")))) {
            DefaultComboBoxModel d = (DefaultComboBoxModel) cmbModalidadeIcms.getModel();
            // Linear scan over the model that stops at the first match; later modalities with the
            // same codigo are never selected.
            for (int i = 0; i < d.getSize(); i++) {
                ModalidadeIcms m = (ModalidadeIcms) d.getElementAt(i);
                if (m.getCodigo().equals("3")) {
                    cmbModalidadeIcms.setSelectedIndex(i);
                    break;
                }
            }
            cmbTipoCalculoIcmsST.setSelectedItem(EnumConstModFiscalDifalST.TIPO_TRIB_ICMSST_NAO_INC_ICMSST);
        }
    }

    /**
     * Public presets: fixes the direction and the description, locks both direction radios
     * read-only, and applies most of newAction's defaults. Any entradaSaida other than 0 selects
     * Saída. desativaIncluirIcmsDesonerado is called explicitly because setSelected raises no
     * action event, so actionPerformed would not sync that checkbox.
     */
    public void setPropertiesDefault(Short entradaSaida, String descricao) {
        if (entradaSaida.equals((short) 0)) {
            rdbEntrada.setSelected(true);
        } else {
            rdbSaida.setSelected(true);
        }
        txtDescricao.setText(descricao);
        rdbEntrada.setReadOnly();
        rdbSaida.setReadOnly();
        rdbNaoRecuperarICMS.setSelected(true);
        rdbNaoCalcularIcmstCliente.setSelected(true);
        rdbAliquotaEstadoProdutoIcms.setSelected(true);
        chcIncluirDescontoBC.setSelected(true);
        chcIncluirDespAcessBC.setSelected(true);
        chcIncluirFreteBC.setSelected(true);
        chcIncluirSeguroBC.setSelected(true);
        ckcAtivo.setSelected(true);
        desativaIncluirIcmsDesonerado();
    }

    /**
     * Calls the superclass overload with false instead of the inherited no-argument behaviour.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * Ignores the caller's useClassFilter and always passes false to the superclass.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Shared listener registered in the constructor. Either direction radio re-evaluates the
     * desonerated-ICMS checkbox, and the benefit-code type combo toggles the benefit code field;
     * events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbEntrada) || e.getSource().equals(rdbSaida)) {
            desativaIncluirIcmsDesonerado();
        } else if (e.getSource().equals(cmbTipoCodBeneficioFiscal)) {
            habilitarDesabilitarCodBeneficioFiscal();
        }
    }

    /**
     * Only Entrada makes the checkbox editable. Saída, or no selection, disables it, makes it
     * read-only and unchecks it, so screenToCurrentObject then saves the unchecked state.
     */
    private void desativaIncluirIcmsDesonerado() {
        if (rdbEntrada.isSelected()) {
            this.chcIncluirIcmsDesonBC.setEnabled(true);
            this.chcIncluirIcmsDesonBC.setReadWrite();
        } else {
            this.chcIncluirIcmsDesonBC.setEnabled(false);
            this.chcIncluirIcmsDesonBC.setReadOnly();
            this.chcIncluirIcmsDesonBC.setSelected(false);
        }
    }

    /**
     * When getCurrentState() is not 0, the product/state option clears and disables the reduction
     * field and the informed option enables it. isIncidenciaIcms also sets this field's enabled
     * state, so whichever runs last decides.
     */
    private void habilitaDesabilitaPercReducao() {
        if (getCurrentState() != 0) {
            if (rdbPercReducaoProduto.isSelected()) {
                txtRedBaseCalculo.clear();
                txtRedBaseCalculo.setEnabled(false);
            } else {
                txtRedBaseCalculo.setEnabled(true);
            }
        }
    }

    /**
     * Same pattern for the deferral percentage, also only when getCurrentState() is not 0:
     * product/state clears and disables it, and informed enables it.
     */
    private void habilitaDesabilitaPercDiferimento() {
        if (getCurrentState() != 0) {
            if (rdbPercDiferimentoProduto.isSelected()) {
                txtPercDiferimento.clear();
                txtPercDiferimento.setEnabled(false);
            } else {
                txtPercDiferimento.setEnabled(true);
            }
        }
    }

    /**
     * Enables the benefit code text only for CONFORME_MODELO, compared by value. Any other type,
     * or no selection, disables and clears it, so a code typed earlier is dropped before
     * screenToCurrentObject saves the text.
     */
    private void habilitarDesabilitarCodBeneficioFiscal() {
        EnumConstTipoCodBeneficioFiscal enumCodBenefFiscal = (EnumConstTipoCodBeneficioFiscal) cmbTipoCodBeneficioFiscal.getSelectedItem();
        if ((enumCodBenefFiscal != null) && (isEquals(enumCodBenefFiscal.getValue(), EnumConstTipoCodBeneficioFiscal.CONFORME_MODELO.getValue()))) {
            txtCodigoBeneficioFiscal.setEnabled(true);
        } else {
            txtCodigoBeneficioFiscal.setEnabled(false);
            txtCodigoBeneficioFiscal.clear();
        }
    }
}
