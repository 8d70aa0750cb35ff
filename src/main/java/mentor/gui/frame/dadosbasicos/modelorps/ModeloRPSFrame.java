/*
 * Provides the editing screen for a ModeloRPS record, a template for RPS documents. The record
 * holds document type, series, nature, CNAE, tax rules for PIS, COFINS, INSS, IRRF, CSLL, ISS and
 * other taxes, the cities and companies it applies to, and financial and accounting flags. The
 * constructor builds the widget tree and swaps the placeholder table models for entity models.
 * afterShow then fills the lookup combo boxes and throws FrameDependenceException when a required
 * list fails or comes back empty. currentObjectToScreen turns a loaded ModeloRPS's stored short
 * codes into radio selections, and screenToCurrentObject builds a new ModeloRPS from the widgets
 * into the inherited currentObject, which isValidBeforeSave and the service-loading button then
 * read; the update timestamp has no widget and is carried across that round trip in a field.
 */
package mentor.gui.frame.dadosbasicos.modelorps;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoCofinsModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoContSocModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoINSSModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoIRRFModeloRps;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoISSModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoInscMunicipalModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoOutrosModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoPISModeloRPS;
import com.touchcomp.basementor.constants.enums.rps.EnumConstFinalidadeEmissaoNFSeNac;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalCbsIbs;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ModeloRpsCidade;
import com.touchcomp.basementor.model.vo.ModeloRpsEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoRps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.impl.modelorps.ValidModeloRPS;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.dadosbasicos.modelorps.model.ModeloRpsCidadeColumnModel;
import mentor.gui.frame.dadosbasicos.modelorps.model.ModeloRpsCidadeTableModel;
import mentor.gui.frame.dadosbasicos.modelorps.model.ModeloRpsEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.modelorps.model.ModeloRpsEmpresaTableModel;
import mentor.gui.frame.dadosbasicos.modelorps.model.ServicoRPSColumnModel;
import mentor.gui.frame.dadosbasicos.modelorps.model.ServicoRPSTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * A BasePanel subclass that fills in the base panel's hooks (screen/object copying, DAO, lookup
 * loading, validation, clearing, new and find actions). The inherited currentObject field is the
 * single hand-off point between those hooks and always holds a ModeloRPS here. New is implemented
 * through newAction, which only presets the active flag.
 */
public class ModeloRPSFrame extends BasePanel implements New {

    /**
     * Receives the stack traces of lookup failures in afterShow and of service failures when
     * loading the services table, before the user sees a dialog or the exception is rethrown.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * The stored update timestamp has no widget, so it is kept here from currentObjectToScreen and
     * written back in screenToCurrentObject. Without it every save would send a ModeloRPS with a
     * null update date. clearScreen resets it so a new record does not inherit the timestamp of
     * the one shown before.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters: initComponents must create every widget before anything else touches
     * them. The three initTable calls then replace the placeholder 4x4 DefaultTableModels that
     * initComponents installs, because getObjects, addRow and addRows elsewhere expect the entity
     * table models. Last, the two search panels get their DAOs so they can look up records.
     */
    public ModeloRPSFrame() {
        initComponents();
        // The column limits are set here, after the fields exist: 200 for the description and 20
        // for the service tax code.
        txtDescricao.setColuns(200);
        txtCodigoTribServico.setColuns(20);
        initTableCidades();
        initTableEmpresas();
        initTableServicoRPS();
        // Setting the preferred size from getSize fixes it at 993 by 2000, so a layout or scroll
        // container around the panel sizes it from that value instead of recomputing it from the
        // children.
        setSize(993, 2000);
        setPreferredSize(getSize());
        // Both SearchEntityFrame panels are given their DAO before any record is shown.
        // currentObjectToScreen later hands them an observation and a CBS/IBS fiscal model, and
        // their own search buttons query through these DAOs.
        pnlObservacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
        pnlModeloFiscalCbsIbs.setBaseDAO(CoreDAOFactory.getInstance().getDaoModeloFiscalCbsIbs());
    }

    /**
     * Builds the whole widget tree in two passes: every component is instantiated first, then
     * configured and added with explicit GridBagConstraints. The ContatoButtonGroup instances make
     * the radio buttons in each group mutually exclusive, and screenToCurrentObject relies on that
     * when its if/else chains pick the first selected button. The top-level grid places
     * identifier, active flag, date and company on row 1, then description, series, issuing
     * purpose and nature in rows 2 to 9, the entry/exit choice on row 12 and the main tabbed pane
     * from row 18.
     */
    private void initComponents() {
        groupGerarFinanceiro = new ContatoButtonGroup();
        groupMovEstProprio = new ContatoButtonGroup();
        groupINSS = new ContatoButtonGroup();
        groupOutros = new ContatoButtonGroup();
        groupContSoc = new ContatoButtonGroup();
        groupIRRF = new ContatoButtonGroup();
        groupIss = new ContatoButtonGroup();
        groupPis = new ContatoButtonGroup();
        groupCofins = new ContatoButtonGroup();
        groupTipoDocumento = new ContatoButtonGroup();
        groupContabilizar = new ContatoButtonGroup();
        groupTipoInscMunicipal = new ContatoButtonGroup();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        cmbNatureza = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel21 = new ContatoPanel();
        contatoLabel12 = new ContatoLabel();
        cmbCNAE = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        cmbTipo = new ContatoComboBox();
        contatoLabel14 = new ContatoLabel();
        txtCodigoTribServico = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        cmbTipoServico = new ContatoComboBox();
        contatoPanel5 = new ContatoPanel();
        pnlContabilizar = new ContatoPanel();
        rdbContabilizarSim = new ContatoRadioButton();
        rdbContabilizarNao = new ContatoRadioButton();
        contatoPanel18 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel11 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCidades = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        btnRemoverCidade = new ContatoDeleteButton();
        btnPesquisarCidade = new ContatoSearchButton();
        contatoPanel12 = new ContatoPanel();
        rdbInscrito = new ContatoRadioButton();
        rdbNaoInscrito = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        btnRemoverEmpresa = new ContatoDeleteButton();
        btnPesquisarEmpresa = new ContatoSearchButton();
        pnlImpostos = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlImpostosPisCofins = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        cmbIncidenciaPisCofins = new ContatoComboBox();
        contatoPanel22 = new ContatoPanel();
        rdbCofinsNormal = new ContatoRadioButton();
        rdbCofinsST = new ContatoRadioButton();
        rdbNaoCalcularCofins = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbPisST = new ContatoRadioButton();
        rdbPisNormal = new ContatoRadioButton();
        rdbNaoCalcularPis = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        lblAliquotaPis1 = new ContatoLabel();
        txtAliquotaCofins = new ContatoDoubleTextField();
        lblAliquotaCofins1 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField();
        lblAliquotaPis = new ContatoLabel();
        txtValorMinimoPis = new ContatoDoubleTextField();
        txtValorMinimoCofins = new ContatoDoubleTextField();
        lblAliquotaCofins = new ContatoLabel();
        chcIncidirIR = new ContatoCheckBox();
        chcIncidirDescBCCofins = new ContatoCheckBox();
        chcIncidirDescBCPis = new ContatoCheckBox();
        pnlImpostosINSS = new ContatoPanel();
        contatoPanel30 = new ContatoPanel();
        rdbRetido = new ContatoRadioButton();
        rdbNaoCalcularINSS = new ContatoRadioButton();
        rdbHabilitarINSS = new ContatoRadioButton();
        rdbNaoRetido = new ContatoRadioButton();
        lblAliquotaINSS = new ContatoLabel();
        txtAliquotaINSS = new ContatoDoubleTextField();
        lblAliquotaPis2 = new ContatoLabel();
        txtValorMinimoINSS = new ContatoDoubleTextField();
        chcIncidirIR1 = new ContatoCheckBox();
        chcIncidirDescBCInss = new ContatoCheckBox();
        lblPercRedCSLL1 = new ContatoLabel();
        txtPercRedInss = new ContatoDoubleTextField();
        pnlImpostosIRRF = new ContatoPanel();
        lblAliquoataIRRF = new ContatoLabel();
        txtAliquotaIRRF = new ContatoDoubleTextField();
        contatoPanel27 = new ContatoPanel();
        rdbCalcularIRRF = new ContatoRadioButton();
        rdbNaoCalcularIRRF = new ContatoRadioButton();
        rdbHabilitarIRRF = new ContatoRadioButton();
        lblAliquotaPis3 = new ContatoLabel();
        txtValorMinimoIRRF = new ContatoDoubleTextField();
        chcIncidirIR2 = new ContatoCheckBox();
        chcIncidirDescBCIRRF = new ContatoCheckBox();
        pnlImpostosCSLL = new ContatoPanel();
        lblAliquotaCSLL = new ContatoLabel();
        txtAliquotaCSLL = new ContatoDoubleTextField();
        contatoPanel31 = new ContatoPanel();
        rdbCalcularContSoc = new ContatoRadioButton();
        rdbNaoCalcularContSoc = new ContatoRadioButton();
        rdbHabilitarContSoc = new ContatoRadioButton();
        lblPercRedCSLL = new ContatoLabel();
        txtPercRedCSLL = new ContatoDoubleTextField();
        txtValorMinimoCSLL = new ContatoDoubleTextField();
        lblAliquotaPis4 = new ContatoLabel();
        chcIncidirIR3 = new ContatoCheckBox();
        chcIncidirDescBCCSLL = new ContatoCheckBox();
        chcIncidirDescOutros3 = new ContatoCheckBox();
        pnlImpostosISS = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        rdbSemIss = new ContatoRadioButton();
        rdbIssRetido = new ContatoRadioButton();
        contatoPanel32 = new ContatoPanel();
        rdbNaoCalcularISS = new ContatoRadioButton();
        rdbHabilitarCamposIss = new ContatoRadioButton();
        rdbIssNaoCalcExibirAliq = new ContatoRadioButton();
        chcInformarAlqiutoa = new ContatoCheckBox();
        txtAliquotaISS = new ContatoDoubleTextField(6);
        contatoLabel11 = new ContatoLabel();
        txtValorMinimoISS = new ContatoDoubleTextField();
        lblAliquotaPis5 = new ContatoLabel();
        chcIncidirDescBCISS = new ContatoCheckBox();
        lblPercRedISS = new ContatoLabel();
        txtPercRedIss = new ContatoDoubleTextField();
        tblImpostosOutros = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        rdbCalcularOutros = new ContatoRadioButton();
        rdbNaoCalcularOutros = new ContatoRadioButton();
        rdbHabilitarOutros = new ContatoRadioButton();
        lblAliquotaOutros = new ContatoLabel();
        txtAliquotaOutros = new ContatoDoubleTextField();
        txtValorMinimoOutros = new ContatoDoubleTextField();
        lblAliquotaPis6 = new ContatoLabel();
        chcIncidirDescBCOutros = new ContatoCheckBox();
        contatoPanel16 = new ContatoPanel();
        pnlModeloFiscalCbsIbs = new SearchEntityFrame();
        contatoLabel6 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        pnlListaServico = new ContatoPanel();
        pnlFormasPagamentoOperations = new ContatoPanel();
        btnCarregarServicosRPS = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblServicoRPS = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        rdbGerarFinanceiro = new ContatoRadioButton();
        rdbNaoGerarFinanceiro = new ContatoRadioButton();
        chkCompoemFluxoVenda = new ContatoCheckBox();
        contatoLabel15 = new ContatoLabel();
        txtNumeroInicialRps = new ContatoLongTextField();
        contatoPanel6 = new ContatoPanel();
        pnlObservacao = new SearchEntityFrame();
        pnlContabilizar1 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        contatoLabel10 = new ContatoLabel();
        txtSerie = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        contatoLabel13 = new ContatoLabel();
        txtSerie1 = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        cmbFinalidadeEmissao = new ContatoComboBox();

        // Each constraint passes, in order, gridx, gridy, gridwidth, gridheight, weightx, weighty,
        // anchor, fill, insets, ipadx and ipady. For example, txtEmpresa starts at column 3 of row
        // 1 and spans 13 columns, while txtDataCadastro sits at column 2 with a 43-pixel left
        // inset.
        setLayout(new java.awt.GridBagLayout());

        add(txtDataCadastro, new java.awt.GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_END, GridBagConstraints.NONE, new Insets(0, 43, 0, 0), 0, 0));
        add(txtIdentificador, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        add(txtEmpresa, new java.awt.GridBagConstraints(3, 1, 13, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));

        contatoLabel2.setText("Identificador");
        // RELATIVE in both grid positions places this label relative to the previously added
        // component instead of in a fixed cell, so moving the add calls above it would move the
        // label.
        add(contatoLabel2, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        txtDescricao.setMinimumSize(new Dimension(550, 20));
        txtDescricao.setPreferredSize(new Dimension(550, 20));
        add(txtDescricao, new java.awt.GridBagConstraints(0, 3, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoLabel1.setText("Descrição");
        add(contatoLabel1, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        cmbNatureza.setMinimumSize(new Dimension(300, 20));
        cmbNatureza.setPreferredSize(new Dimension(300, 20));
        add(cmbNatureza, new java.awt.GridBagConstraints(0, 9, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoLabel3.setText("Natureza RPS");
        add(contatoLabel3, new java.awt.GridBagConstraints(0, 8, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        // A fixed 640 by 2500 size on the main tabbed pane, combined with its BOTH fill further
        // down, decides the tall form height. The 2000-pixel panel height set in the constructor
        // is smaller than this.
        contatoTabbedPane1.setAutoscrolls(true);
        contatoTabbedPane1.setMinimumSize(new Dimension(640, 2500));
        contatoTabbedPane1.setPreferredSize(new Dimension(640, 2500));

        // On the Dados tab, cells are chosen by gridy and not by add order. The service tax code
        // sits on rows 0 and 1, CNAE on 4 and 5, the "Tipo de RPS" label on row 6 over cmbTipo on
        // row 7, and the Reinf label on row 8 over cmbTipoServico on row 9.
        contatoLabel12.setText("CNAE");
        contatoPanel21.add(contatoLabel12, new java.awt.GridBagConstraints(0, 4, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        cmbCNAE.setMinimumSize(new Dimension(300, 20));
        cmbCNAE.setPreferredSize(new Dimension(300, 20));
        contatoPanel21.add(cmbCNAE, new java.awt.GridBagConstraints(0, 5, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoLabel4.setText("Tipo de Serviço (Reinf)");
        contatoPanel21.add(contatoLabel4, new java.awt.GridBagConstraints(0, 8, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        cmbTipo.setMinimumSize(new Dimension(300, 20));
        cmbTipo.setPreferredSize(new Dimension(300, 20));
        contatoPanel21.add(cmbTipo, new java.awt.GridBagConstraints(0, 7, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoLabel14.setText("Codigo Tributacao Serviço");
        contatoPanel21.add(contatoLabel14, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        txtCodigoTribServico.setMinimumSize(new Dimension(300, 20));
        txtCodigoTribServico.setPreferredSize(new Dimension(300, 20));
        contatoPanel21.add(txtCodigoTribServico, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoLabel5.setText("Tipo de RPS");
        contatoPanel21.add(contatoLabel5, new java.awt.GridBagConstraints(0, 6, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        cmbTipoServico.setMinimumSize(new Dimension(300, 20));
        cmbTipoServico.setPreferredSize(new Dimension(300, 20));
        // The 0.1 weights on the last Dados component take the leftover space, which keeps the
        // other fields packed at the top-left instead of centred in the tab.
        contatoPanel21.add(cmbTipoServico, new java.awt.GridBagConstraints(0, 9, 4, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        // Tabs appear in the order of the addTab calls on this pane: Dados, Contabilização,
        // Aplicação, Impostos, Serviços, Outros, Observação. Adding a tab earlier in this method
        // shifts the index of every later one.
        contatoTabbedPane1.addTab("Dados", contatoPanel21);

        // The Contabilização tab is sized 510 by 5000. pnlContabilizar sits on its first row, and
        // contatoPanel18 below it gets weights of 1.0 with vertical fill, so it takes up the
        // remaining height.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel5.setMinimumSize(new Dimension(510, 5000));
        contatoPanel5.setPreferredSize(new Dimension(510, 5000));

        pnlContabilizar.setBorder(BorderFactory.createTitledBorder("Contabilizar?"));
        pnlContabilizar.setMinimumSize(new Dimension(180, 50));
        pnlContabilizar.setPreferredSize(new Dimension(180, 50));

        // The Sim/Não pair maps to the contabilizar short: 1 for Sim and 0 for Não when saving. On
        // load, any value other than 1 selects Não.
        groupContabilizar.add(rdbContabilizarSim);
        rdbContabilizarSim.setText("Sim");
        pnlContabilizar.add(rdbContabilizarSim, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupContabilizar.add(rdbContabilizarNao);
        rdbContabilizarNao.setText("Não");
        pnlContabilizar.add(rdbContabilizarNao, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        contatoPanel5.add(pnlContabilizar, new java.awt.GridBagConstraints(0, 0, 19, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        contatoPanel18.setMinimumSize(new Dimension(850, 5000));
        contatoPanel18.setPreferredSize(new Dimension(850, 5000));
        contatoPanel18.setAutoscrolls(true);

        contatoPanel5.add(contatoPanel18, new java.awt.GridBagConstraints(0, 2, 20, 17, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane1.addTab("Contabilização", contatoPanel5);

        // Tabs on the left side hold the three application filters of the Aplicação tab: the
        // cities list, the municipal registration choice and the companies list.
        contatoTabbedPane2.setTabPlacement(SwingConstants.LEFT);

        // This placeholder model is discarded by initTableCidades in the constructor. Until then
        // the table shows four empty rows with generic titles, and getObjects would not return
        // ModeloRpsCidade rows.
        tblCidades.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCidades);

        contatoPanel11.add(jScrollPane1, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(2, 5, 0, 0), 0, 0));

        // Each button listener only forwards to the ActionEvent overload further down, which in
        // turn calls a no-argument method holding the real logic.
        btnRemoverCidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	btnRemoverCidadeActionPerformed(evt);            }
        });
        contatoPanel10.add(btnRemoverCidade, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        btnPesquisarCidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	btnPesquisarCidadeActionPerformed(evt);            }
        });
        contatoPanel10.add(btnPesquisarCidade, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        contatoPanel11.add(contatoPanel10, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        contatoTabbedPane2.addTab("Cidades", contatoPanel11);

        groupTipoInscMunicipal.add(rdbInscrito);
        rdbInscrito.setText("Inscrito");
        contatoPanel12.add(rdbInscrito, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupTipoInscMunicipal.add(rdbNaoInscrito);
        rdbNaoInscrito.setText("Não Inscrito");
        contatoPanel12.add(rdbNaoInscrito, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupTipoInscMunicipal.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel12.add(rdbTodos, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane2.addTab("Insc. Municipal", contatoPanel12);

        // As with the cities table, initTableEmpresas replaces this placeholder, so rows become
        // ModeloRpsEmpresa objects.
        tblEmpresas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEmpresas);

        contatoPanel14.add(jScrollPane2, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        btnRemoverEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	btnRemoverEmpresaActionPerformed(evt);            }
        });
        contatoPanel15.add(btnRemoverEmpresa, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        btnPesquisarEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	btnPesquisarEmpresaActionPerformed(evt);            }
        });
        contatoPanel15.add(btnPesquisarEmpresa, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Default constraints leave gridx and gridy RELATIVE, so the company add/remove buttons
        // follow the scroll pane that was added at row 1.
        contatoPanel14.add(contatoPanel15, new java.awt.GridBagConstraints());

        contatoPanel13.add(contatoPanel14, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane2.addTab("Empresas", contatoPanel13);

        contatoPanel9.add(contatoTabbedPane2, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane1.addTab("Aplicação", contatoPanel9);

        // Left-side tabs split the tax settings into Pis/Cofins, INSS, IRRF, CSLL, ISS, Outros and
        // CBS/IBS/IS, in that order. The preferred size of 538 by 427 bounds each tax page.
        contatoTabbedPane3.setTabPlacement(SwingConstants.LEFT);
        contatoTabbedPane3.setMinimumSize(new Dimension(326, 48));
        contatoTabbedPane3.setPreferredSize(new Dimension(538, 427));

        contatoLabel7.setText("Incidência PIS/Cofins");
        pnlImpostosPisCofins.add(contatoLabel7, new java.awt.GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        cmbIncidenciaPisCofins.setMinimumSize(new Dimension(600, 20));
        cmbIncidenciaPisCofins.setPreferredSize(new Dimension(600, 20));
        pnlImpostosPisCofins.add(cmbIncidenciaPisCofins, new java.awt.GridBagConstraints(0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoPanel22.setBorder(BorderFactory.createTitledBorder("Forma de Calculo Cofins"));
        contatoPanel22.setMinimumSize(new Dimension(420, 50));
        contatoPanel22.setPreferredSize(new Dimension(420, 50));

        // The COFINS calculation choice. On save, ST maps to TIPO_COFINS_ST, "Sem Cofins ou
        // Normal" maps to TIPO_SEM_COFINS_NORMAL, and anything else, including no selection, maps
        // to TIPO_COFINS_NAO_CALCULAR.
        groupCofins.add(rdbCofinsNormal);
        rdbCofinsNormal.setText("Sem Cofins ou Normal");
        contatoPanel22.add(rdbCofinsNormal, new GridBagConstraints());

        groupCofins.add(rdbCofinsST);
        rdbCofinsST.setText("Cofins ST (Retido)");
        contatoPanel22.add(rdbCofinsST, new GridBagConstraints());

        groupCofins.add(rdbNaoCalcularCofins);
        rdbNaoCalcularCofins.setText("Não Calcular");
        contatoPanel22.add(rdbNaoCalcularCofins, new GridBagConstraints());

        pnlImpostosPisCofins.add(contatoPanel22, new java.awt.GridBagConstraints(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Forma Calculo Pis"));
        contatoPanel3.setMinimumSize(new Dimension(420, 50));
        contatoPanel3.setPreferredSize(new Dimension(420, 50));

        // The PIS choices are added out of visual order. gridx puts "Sem Pis ou Normal" at column
        // 0, ST at column 1 and "Não Calcular" at column 2, regardless of the add sequence.
        groupPis.add(rdbPisST);
        rdbPisST.setText("PIS ST (Retido)");
        contatoPanel3.add(rdbPisST, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupPis.add(rdbPisNormal);
        rdbPisNormal.setText("Sem Pis ou Normal");
        contatoPanel3.add(rdbPisNormal, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupPis.add(rdbNaoCalcularPis);
        rdbNaoCalcularPis.setText("Não Calcular");
        contatoPanel3.add(rdbNaoCalcularPis, new java.awt.GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        pnlImpostosPisCofins.add(contatoPanel3, new java.awt.GridBagConstraints(0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        // contatoPanel4 is a two-column grid with rates in column 0 and minimum values in column
        // 1. Rows 0 and 1 are PIS and rows 2 and 3 are COFINS. The 1.0 weights on
        // txtValorMinimoCofins, the bottom-right cell, absorb the spare space so the grid stays
        // anchored at the top-left.
        lblAliquotaPis1.setText("Aliquota Pis");
        contatoPanel4.add(lblAliquotaPis1, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        contatoPanel4.add(txtAliquotaCofins, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblAliquotaCofins1.setText("Aliquota Cofins");
        contatoPanel4.add(lblAliquotaCofins1, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        contatoPanel4.add(txtAliquotaPis, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblAliquotaPis.setText("Valor minimo Pis");
        contatoPanel4.add(lblAliquotaPis, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        contatoPanel4.add(txtValorMinimoPis, new java.awt.GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        contatoPanel4.add(txtValorMinimoCofins, new java.awt.GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblAliquotaCofins.setText("Valor minimo Cofins");
        contatoPanel4.add(lblAliquotaCofins, new java.awt.GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        pnlImpostosPisCofins.add(contatoPanel4, new java.awt.GridBagConstraints(0, 8, 2, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        chcIncidirIR.setText("Incidir IR");
        pnlImpostosPisCofins.add(chcIncidirIR, new java.awt.GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        chcIncidirDescBCCofins.setText("Incidir Desconto BC Cofins");
        pnlImpostosPisCofins.add(chcIncidirDescBCCofins, new java.awt.GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        chcIncidirDescBCPis.setText("Incidir Desconto BC Pis");
        pnlImpostosPisCofins.add(chcIncidirDescBCPis, new java.awt.GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        contatoTabbedPane3.addTab("Pis/Cofins", pnlImpostosPisCofins);

        contatoPanel30.setBorder(BorderFactory.createTitledBorder("INSS"));
        contatoPanel30.setMinimumSize(new Dimension(420, 50));
        contatoPanel30.setPreferredSize(new Dimension(420, 50));

        // The four INSS options. On save, Retido, Não Calcular and Habilitar Campos map to their
        // own codes, and any other state, including no selection, saves TIPO_INSS_NAO_RETIDO. On
        // load, a non-null code that matches none of the first three selects Não Retido.
        groupINSS.add(rdbRetido);
        rdbRetido.setText("Retido");
        contatoPanel30.add(rdbRetido, new GridBagConstraints());

        groupINSS.add(rdbNaoCalcularINSS);
        rdbNaoCalcularINSS.setText("Não Calcular");
        contatoPanel30.add(rdbNaoCalcularINSS, new java.awt.GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupINSS.add(rdbHabilitarINSS);
        rdbHabilitarINSS.setText("Habilitar Campos");
        contatoPanel30.add(rdbHabilitarINSS, new java.awt.GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupINSS.add(rdbNaoRetido);
        rdbNaoRetido.setText("Não Retido");
        contatoPanel30.add(rdbNaoRetido, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        pnlImpostosINSS.add(contatoPanel30, new java.awt.GridBagConstraints(0, 1, 22, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        lblAliquotaINSS.setText("Aliquota INSS");
        pnlImpostosINSS.add(lblAliquotaINSS, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(6, 5, 0, 0), 0, 0));
        pnlImpostosINSS.add(txtAliquotaINSS, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblAliquotaPis2.setText("Valor minimo INSS");
        pnlImpostosINSS.add(lblAliquotaPis2, new java.awt.GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlImpostosINSS.add(txtValorMinimoINSS, new java.awt.GridBagConstraints(3, 3, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        chcIncidirIR1.setText("Incidir IR");
        pnlImpostosINSS.add(chcIncidirIR1, new java.awt.GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        chcIncidirDescBCInss.setText("Incidir Desconto BC INSS");
        pnlImpostosINSS.add(chcIncidirDescBCInss, new java.awt.GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        // The INSS page puts its rate, reduction percentage and minimum value side by side in
        // columns 0, 1 and 3 of row 3, with labels on row 2 above them.
        lblPercRedCSLL1.setText("Percentual Redução INSS");
        pnlImpostosINSS.add(lblPercRedCSLL1, new java.awt.GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlImpostosINSS.add(txtPercRedInss, new java.awt.GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoTabbedPane3.addTab("INSS", pnlImpostosINSS);

        lblAliquoataIRRF.setText("Aliquota IRRF");
        pnlImpostosIRRF.add(lblAliquoataIRRF, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlImpostosIRRF.add(txtAliquotaIRRF, new java.awt.GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoPanel27.setBorder(BorderFactory.createTitledBorder("IRRF"));
        contatoPanel27.setMinimumSize(new Dimension(420, 50));
        contatoPanel27.setPreferredSize(new Dimension(420, 50));

        // The IRRF choices. On save, Calcular and Não Calcular map to their own codes, and every
        // other state falls through to TIPO_IRRF_HABILITAR.
        groupIRRF.add(rdbCalcularIRRF);
        rdbCalcularIRRF.setText("Calcular");
        contatoPanel27.add(rdbCalcularIRRF, new GridBagConstraints());

        groupIRRF.add(rdbNaoCalcularIRRF);
        rdbNaoCalcularIRRF.setText("Não Calcular");
        contatoPanel27.add(rdbNaoCalcularIRRF, new GridBagConstraints());

        groupIRRF.add(rdbHabilitarIRRF);
        rdbHabilitarIRRF.setText("Habilitar Campos");
        contatoPanel27.add(rdbHabilitarIRRF, new GridBagConstraints());

        pnlImpostosIRRF.add(contatoPanel27, new java.awt.GridBagConstraints(0, 2, 22, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        lblAliquotaPis3.setText("Valor minimo IRRF");
        pnlImpostosIRRF.add(lblAliquotaPis3, new java.awt.GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlImpostosIRRF.add(txtValorMinimoIRRF, new java.awt.GridBagConstraints(1, 4, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        chcIncidirIR2.setText("Incidir IR");
        pnlImpostosIRRF.add(chcIncidirIR2, new java.awt.GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        chcIncidirDescBCIRRF.setText("Incidir Desconto BC IRRF");
        pnlImpostosIRRF.add(chcIncidirDescBCIRRF, new java.awt.GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        contatoTabbedPane3.addTab("IRRF", pnlImpostosIRRF);

        lblAliquotaCSLL.setText("Aliquota CSLL");
        pnlImpostosCSLL.add(lblAliquotaCSLL, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlImpostosCSLL.add(txtAliquotaCSLL, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoPanel31.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        contatoPanel31.setMinimumSize(new Dimension(420, 50));
        contatoPanel31.setPreferredSize(new Dimension(420, 50));

        // The social contribution (CSLL) choices follow the same pattern as IRRF. On save, the
        // fallback for no selection is TIPO_CONT_SOC_HABILITAR.
        groupContSoc.add(rdbCalcularContSoc);
        rdbCalcularContSoc.setText("Calcular");
        contatoPanel31.add(rdbCalcularContSoc, new GridBagConstraints());

        groupContSoc.add(rdbNaoCalcularContSoc);
        rdbNaoCalcularContSoc.setText("Não Calcular");
        contatoPanel31.add(rdbNaoCalcularContSoc, new GridBagConstraints());

        groupContSoc.add(rdbHabilitarContSoc);
        rdbHabilitarContSoc.setText("Habilitar Campos");
        contatoPanel31.add(rdbHabilitarContSoc, new GridBagConstraints());

        pnlImpostosCSLL.add(contatoPanel31, new java.awt.GridBagConstraints(0, 1, 27, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        lblPercRedCSLL.setText("Percentual Redução CSLL");
        pnlImpostosCSLL.add(lblPercRedCSLL, new java.awt.GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlImpostosCSLL.add(txtPercRedCSLL, new java.awt.GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        pnlImpostosCSLL.add(txtValorMinimoCSLL, new java.awt.GridBagConstraints(3, 3, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblAliquotaPis4.setText("Valor minimo CSLL");
        pnlImpostosCSLL.add(lblAliquotaPis4, new java.awt.GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        chcIncidirIR3.setText("Incidir IR");
        pnlImpostosCSLL.add(chcIncidirIR3, new java.awt.GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        chcIncidirDescBCCSLL.setText("Incidir Desconto BC CSLL");
        pnlImpostosCSLL.add(chcIncidirDescBCCSLL, new java.awt.GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        chcIncidirDescOutros3.setText("Incidir Desconto BC ISS");
        pnlImpostosCSLL.add(chcIncidirDescOutros3, new java.awt.GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        contatoTabbedPane3.addTab("CSLL", pnlImpostosCSLL);

        contatoPanel20.setBorder(BorderFactory.createTitledBorder("ISS"));
        contatoPanel20.setMinimumSize(new Dimension(560, 50));
        contatoPanel20.setPreferredSize(new Dimension(560, 50));

        // The ISS group has five options. On save, they are checked in the order Retido, normal ("
        // ISS não Retido"), Habilitar Campos and the Simples Nacional display-only option, and the
        // final else stores TIPO_ISS_NAO_CALCULAR. That final else covers both "Não Calcular" and
        // having nothing selected.
        groupIss.add(rdbSemIss);
        rdbSemIss.setText(" ISS não Retido");
        contatoPanel20.add(rdbSemIss, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        contatoPanel20.add(rdbIssRetido, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        contatoPanel20.add(contatoPanel32, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupIss.add(rdbNaoCalcularISS);
        rdbNaoCalcularISS.setText("Não Calcular");
        contatoPanel20.add(rdbNaoCalcularISS, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupIss.add(rdbHabilitarCamposIss);
        rdbHabilitarCamposIss.setText("Habilitar Campos");
        contatoPanel20.add(rdbHabilitarCamposIss, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupIss.add(rdbIssNaoCalcExibirAliq);
        rdbIssNaoCalcExibirAliq.setText("Não calcular valor, mas exibir aliquota e BC (Simples nacional)");
        // This option alone gets 0.1 horizontal weight and a 2-pixel right inset, so the long
        // label takes the row's spare width instead of pushing the other radios apart.
        contatoPanel20.add(rdbIssNaoCalcExibirAliq, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));

        pnlImpostosISS.add(contatoPanel20, new java.awt.GridBagConstraints(0, 3, 28, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));

        // Checking "Informar Aliquota" enables the ISS rate field and unchecking it disables the
        // field, through chcInformarAlqiutoaItemStateChanged. Its flag is saved as
        // tipoAliquotaISS.
        chcInformarAlqiutoa.setText("Informar Aliquota");
        chcInformarAlqiutoa.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
            	chcInformarAlqiutoaItemStateChanged(evt);            }
        });
        pnlImpostosISS.add(chcInformarAlqiutoa, new java.awt.GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        pnlImpostosISS.add(txtAliquotaISS, new java.awt.GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoLabel11.setText("Aliquota ISS");
        pnlImpostosISS.add(contatoLabel11, new java.awt.GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlImpostosISS.add(txtValorMinimoISS, new java.awt.GridBagConstraints(4, 5, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblAliquotaPis5.setText("Valor minimo ISS");
        pnlImpostosISS.add(lblAliquotaPis5, new java.awt.GridBagConstraints(4, 4, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        chcIncidirDescBCISS.setText("Incidir Desconto BC ISS");
        pnlImpostosISS.add(chcIncidirDescBCISS, new java.awt.GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        lblPercRedISS.setText("Percentual Redução ISS");
        pnlImpostosISS.add(lblPercRedISS, new java.awt.GridBagConstraints(1, 4, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        pnlImpostosISS.add(txtPercRedIss, new java.awt.GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoTabbedPane3.addTab("ISS", pnlImpostosISS);

        contatoPanel24.setBorder(BorderFactory.createTitledBorder("Outros"));
        contatoPanel24.setMinimumSize(new Dimension(420, 50));
        contatoPanel24.setPreferredSize(new Dimension(420, 50));

        // The "Outros" tax choices. On save, Calcular and Não Calcular keep their codes and any
        // other state saves TIPO_OUTROS_HABILITAR.
        groupOutros.add(rdbCalcularOutros);
        rdbCalcularOutros.setText("Calcular");
        contatoPanel24.add(rdbCalcularOutros, new GridBagConstraints());

        groupOutros.add(rdbNaoCalcularOutros);
        rdbNaoCalcularOutros.setText("Não Calcular");
        contatoPanel24.add(rdbNaoCalcularOutros, new GridBagConstraints());

        groupOutros.add(rdbHabilitarOutros);
        rdbHabilitarOutros.setText("Habilitar Campos");
        contatoPanel24.add(rdbHabilitarOutros, new GridBagConstraints());

        tblImpostosOutros.add(contatoPanel24, new java.awt.GridBagConstraints(0, 1, 18, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        lblAliquotaOutros.setText("Aliquota Outros");
        tblImpostosOutros.add(lblAliquotaOutros, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        tblImpostosOutros.add(txtAliquotaOutros, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        tblImpostosOutros.add(txtValorMinimoOutros, new java.awt.GridBagConstraints(1, 3, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        lblAliquotaPis6.setText("Valor minimo Outros");
        tblImpostosOutros.add(lblAliquotaPis6, new java.awt.GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        chcIncidirDescBCOutros.setText("Incidir Desconto BC Outros");
        tblImpostosOutros.add(chcIncidirDescBCOutros, new java.awt.GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

        contatoTabbedPane3.addTab("Outros", tblImpostosOutros);

        // The CBS/IBS/IS tab links the record to one ModeloFiscalCbsIbs through a search panel.
        // Whatever that panel holds is written to the record by screenToCurrentObject. The two
        // labels only show notices to the user.
        contatoPanel16.add(pnlModeloFiscalCbsIbs, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        contatoLabel6.setText("Assim que possível, inicie as configurações corretamente no recurso 2037.");
        contatoPanel16.add(contatoLabel6, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(4, 5, 3, 0), 0, 0));

        contatoLabel9.setText("Atenção! Essa vinculação será descontinuada no futuro. As parametrizações sobre a reforma ficarão restritas ao recurso 2037 Parametrização CBS IBS. ");
        contatoPanel16.add(contatoLabel9, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(4, 5, 3, 0), 0, 0));

        contatoTabbedPane3.addTab("CBS/IBS/IS", contatoPanel16);

        pnlImpostos.add(contatoTabbedPane3, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane1.addTab("Impostos", pnlImpostos);

        // The icon is read from the classpath during construction, so the image must be packaged
        // under /images for the panel to build.
        btnCarregarServicosRPS.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCarregarServicosRPS.setText("Carregar");
        btnCarregarServicosRPS.setMinimumSize(new Dimension(110, 20));
        btnCarregarServicosRPS.setPreferredSize(new Dimension(110, 20));
        btnCarregarServicosRPS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	btnCarregarServicosRPSActionPerformed(evt);            }
        });
        pnlFormasPagamentoOperations.add(btnCarregarServicosRPS, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // An ipadx of 520 stretches the button bar's minimum width, so the Carregar button keeps
        // its place at the left of a wide row.
        pnlListaServico.add(pnlFormasPagamentoOperations, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 520, 0));

        jScrollPane3.setMinimumSize(new Dimension(23, 302));

        // Placeholder model, replaced by initTableServicoRPS with a ServicoRPS model. This table
        // only displays services loaded on demand, and screenToCurrentObject does not copy its
        // rows into the record.
        tblServicoRPS.setModel(new javax.swing.table.DefaultTableModel(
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
        tblServicoRPS.setMaximumSize(new Dimension(100, 64));
        jScrollPane3.setViewportView(tblServicoRPS);

        pnlListaServico.add(jScrollPane3, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 0, 0), 0, 0));

        contatoTabbedPane1.addTab("Serviços", pnlListaServico);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Gerar Financeiro ?"));
        contatoPanel2.setMinimumSize(new Dimension(120, 50));
        contatoPanel2.setPreferredSize(new Dimension(120, 50));

        // The Sim/Não pair maps to the gerarFinanceiro short: 1 for Sim and 0 for Não. If neither
        // is selected, screenToCurrentObject leaves the field untouched on the new ModeloRPS.
        groupGerarFinanceiro.add(rdbGerarFinanceiro);
        rdbGerarFinanceiro.setText("Sim");
        contatoPanel2.add(rdbGerarFinanceiro, new GridBagConstraints());

        groupGerarFinanceiro.add(rdbNaoGerarFinanceiro);
        rdbNaoGerarFinanceiro.setText("Não");
        contatoPanel2.add(rdbNaoGerarFinanceiro, new GridBagConstraints());

        contatoPanel1.add(contatoPanel2, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        chkCompoemFluxoVenda.setText("Compõem  Fluxo de Venda");
        contatoPanel1.add(chkCompoemFluxoVenda, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));

        // The label is placed RELATIVE while the field below it has the fixed cell (0, 1). The
        // value typed here is saved as numeroInicialRpsDps through getLong.
        contatoLabel15.setText("Nr. Inicial RPS(Geração numeração automática)");
        contatoPanel1.add(contatoLabel15, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        contatoPanel1.add(txtNumeroInicialRps, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoTabbedPane1.addTab("Outros", contatoPanel1);

        contatoPanel6.add(pnlObservacao, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 4, 0, 0), 0, 0));

        contatoTabbedPane1.addTab("Observação", contatoPanel6);

        // The main tabbed pane starts at row 18, spans 17 columns and 10 rows, and fills both
        // ways, so it takes all space left below the header fields.
        add(contatoTabbedPane1, new java.awt.GridBagConstraints(0, 18, 17, 10, 0.1, 0.1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        pnlContabilizar1.setBorder(BorderFactory.createTitledBorder("Tipo de Documento/Modelo"));
        pnlContabilizar1.setMinimumSize(new Dimension(180, 50));
        pnlContabilizar1.setPreferredSize(new Dimension(180, 50));

        // The entry/exit pair is written as EnumConstEntSaida codes. On save, anything other than
        // Entrada, including no selection, becomes SAIDA.
        groupTipoDocumento.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        pnlContabilizar1.add(rdbEntrada, new java.awt.GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        groupTipoDocumento.add(rdbSaida);
        rdbSaida.setText("Saída");
        pnlContabilizar1.add(rdbSaida, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        add(pnlContabilizar1, new java.awt.GridBagConstraints(0, 12, 7, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        contatoLabel10.setText("Serie");
        add(contatoLabel10, new java.awt.GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        txtSerie.setMinimumSize(new Dimension(300, 20));
        txtSerie.setPreferredSize(new Dimension(300, 20));
        add(txtSerie, new java.awt.GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        // The active flag sits in column 1 of row 1, between the identifier in column 0 and the
        // registration date in column 2.
        chcAtivo.setText("Ativo");
        add(chcAtivo, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        contatoLabel13.setText("Serie");
        add(contatoLabel13, new java.awt.GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        txtSerie1.setMinimumSize(new Dimension(300, 20));
        txtSerie1.setPreferredSize(new Dimension(300, 20));
        add(txtSerie1, new java.awt.GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

        contatoLabel8.setText("Finalidade Emissão");
        add(contatoLabel8, new java.awt.GridBagConstraints(0, 6, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));

        // The issuing-purpose combo is filled in afterShow with EnumConstFinalidadeEmissaoNFSeNac
        // constants, so its items are enum values and not database entities.
        cmbFinalidadeEmissao.setMinimumSize(new Dimension(300, 20));
        cmbFinalidadeEmissao.setPreferredSize(new Dimension(300, 20));
        add(cmbFinalidadeEmissao, new java.awt.GridBagConstraints(0, 7, 4, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    }

    /**
     * Each event-typed handler ignores its event and delegates to a no-argument method of the same
     * name. This keeps the action logic callable without building an event.
     */
    private void btnRemoverCidadeActionPerformed(ActionEvent evt) {
        btnRemoverCidadeActionPerformed();
    }

    private void btnPesquisarCidadeActionPerformed(ActionEvent evt) {
        btnPesquisarCidadeActionPerformed();
    }

    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {
    	btnRemoverEmpresaActionPerformed();
    }

    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {
    	btnPesquisarEmpresaActionPerformed();
    }

    /**
     * The Carregar button is wired to btnPesquisarServicoActionPerformed, whose name differs from
     * the button's. That method asks the service layer for the services of the current ModeloRPS.
     */
    private void btnCarregarServicosRPSActionPerformed(ActionEvent evt) {
        btnPesquisarServicoActionPerformed();
    }

    private void chcInformarAlqiutoaItemStateChanged(ItemEvent evt) {
    	chcInformarAlqiutoaItemStateChanged();
    }

    /**
     * Button groups that make each set of radios exclusive; a group allows at most one selected
     * button. The copy methods do not read the groups themselves. They test isSelected on each
     * button in turn.
     */
    private ContatoButtonGroup groupGerarFinanceiro;
    private ContatoButtonGroup groupMovEstProprio;
    private ContatoButtonGroup groupINSS;
    private ContatoButtonGroup groupOutros;
    private ContatoButtonGroup groupContSoc;
    private ContatoButtonGroup groupIRRF;
    private ContatoButtonGroup groupIss;
    private ContatoButtonGroup groupPis;
    private ContatoButtonGroup groupCofins;
    private ContatoButtonGroup groupTipoDocumento;
    private ContatoButtonGroup groupContabilizar;
    private ContatoButtonGroup groupTipoInscMunicipal;
    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoLabel contatoLabel1;
    private ContatoTextField txtDescricao;
    private ContatoLabel contatoLabel2;
    private DataCadastroTextField txtDataCadastro;
    private ContatoLabel contatoLabel3;
    private ContatoComboBox cmbNatureza;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel6;
    /**
     * Despite its prefix, this is a ContatoPanel: the "Outros" tax page and not a table.
     */
    private ContatoPanel tblImpostosOutros;
    private ContatoPanel contatoPanel9;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel32;
    private SearchEntityFrame pnlObservacao;
    private ContatoPanel pnlContabilizar1;
    private ContatoLabel contatoLabel4;
    private ContatoComboBox cmbTipo;
    private ContatoLabel contatoLabel12;
    private ContatoComboBox cmbCNAE;
    private ContatoPanel pnlContabilizar;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbGerarFinanceiro;
    private ContatoPanel pnlImpostos;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoPanel pnlImpostosISS;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbSemIss;
    private ContatoRadioButton rdbNaoCalcularISS;
    private ContatoPanel pnlListaServico;
    private ContatoPanel pnlFormasPagamentoOperations;
    private ContatoLabel contatoLabel7;
    private ContatoRadioButton rdbPisST;
    private ContatoRadioButton rdbPisNormal;
    private ContatoLabel lblAliquotaPis1;
    private ContatoLabel lblAliquotaCofins1;
    private ContatoLabel lblAliquotaPis;
    private ContatoLabel lblAliquotaCofins;
    private ContatoRadioButton rdbCofinsST;
    private ContatoRadioButton rdbCofinsNormal;
    private ContatoRadioButton rdbNaoCalcularCofins;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    private ContatoPanel pnlImpostosIRRF;
    private ContatoLabel lblAliquoataIRRF;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoLabel lblAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoRadioButton rdbIssNaoCalcExibirAliq;
    private ContatoRadioButton rdbHabilitarCamposIss;
    private ContatoRadioButton rdbNaoRetido;
    private ContatoRadioButton rdbRetido;
    private ContatoCheckBox chcInformarAlqiutoa;
    private ContatoButton btnCarregarServicosRPS;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel10;
    private ContatoTextField txtSerie;
    private ContatoPanel pnlImpostosPisCofins;
    private ContatoPanel pnlImpostosINSS;
    private ContatoCheckBox chcIncidirDescBCInss;
    private ContatoLabel lblAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoLabel lblAliquotaPis2;
    private ContatoDoubleTextField txtValorMinimoINSS;
    private ContatoPanel pnlImpostosCSLL;
    private ContatoLabel lblAliquotaPis4;
    private ContatoLabel contatoLabel11;
    private ContatoDoubleTextField txtValorMinimoISS;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoLabel lblAliquotaPis5;
    private ContatoCheckBox chcIncidirDescBCISS;
    private ContatoLabel lblPercRedCSLL;
    private ContatoDoubleTextField txtPercRedCSLL;
    private ContatoDoubleTextField txtValorMinimoCSLL;
    private ContatoCheckBox chcIncidirDescBCCSLL;
    private ContatoLabel lblPercRedISS;
    private ContatoDoubleTextField txtPercRedIss;
    private ContatoCheckBox chcIncidirDescBCOutros;
    private ContatoLabel lblAliquotaOutros;
    private ContatoDoubleTextField txtAliquotaOutros;
    private ContatoDoubleTextField txtValorMinimoOutros;
    private ContatoLabel lblAliquotaPis6;
    private ContatoRadioButton rdbHabilitarIRRF;
    private ContatoRadioButton rdbNaoCalcularIRRF;
    private ContatoRadioButton rdbCalcularIRRF;
    private ContatoLabel lblAliquotaPis3;
    private ContatoDoubleTextField txtValorMinimoIRRF;
    private ContatoCheckBox chcIncidirDescBCIRRF;
    private ContatoCheckBox chcIncidirDescOutros3;
    private ContatoRadioButton rdbNaoInscrito;
    private ContatoRadioButton rdbInscrito;
    private ContatoRadioButton rdbTodos;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoCheckBox chcIncidirDescBCPis;
    private ContatoCheckBox chcIncidirDescBCCofins;
    private ContatoCheckBox chcIncidirIR;
    private ContatoCheckBox chcIncidirIR1;
    private ContatoCheckBox chcIncidirIR2;
    private ContatoCheckBox chcIncidirIR3;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtValorMinimoCofins;
    private ContatoDoubleTextField txtValorMinimoPis;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoRadioButton rdbHabilitarINSS;
    private ContatoRadioButton rdbNaoCalcularINSS;
    private ContatoRadioButton rdbHabilitarOutros;
    private ContatoRadioButton rdbNaoCalcularOutros;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbNaoCalcularPis;
    private ContatoRadioButton rdbHabilitarContSoc;
    private ContatoRadioButton rdbNaoCalcularContSoc;
    private ContatoRadioButton rdbCalcularContSoc;
    /**
     * After the constructor, these two tables hold ModeloRpsCidade and ModeloRpsEmpresa rows.
     * Their getObjects lists become the record's child collections on save.
     */
    private ContatoTable tblCidades;
    private ContatoTable tblEmpresas;
    private ContatoCheckBox chkCompoemFluxoVenda;
	private ContatoLabel contatoLabel13;
	private ContatoTextField txtSerie1;
	private ContatoLabel contatoLabel14;
	private ContatoTextField txtCodigoTribServico;
	private ContatoDeleteButton btnRemoverCidade;
    private ContatoSearchButton btnPesquisarCidade;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoComboBox cmbIncidenciaPisCofins;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private ContatoTabbedPane contatoTabbedPane2;
	private MentorTable tblServicoRPS;	
	private ContatoComboBox cmbTipoServico;
	private ContatoLabel contatoLabel5;
	private ContatoLabel lblPercRedCSLL1;
	private ContatoLabel contatoLabel15;
	private ContatoLongTextField txtNumeroInicialRps;
	private ContatoLabel contatoLabel6;
	private SearchEntityFrame pnlModeloFiscalCbsIbs;
	private ContatoLabel contatoLabel9;
	private ContatoComboBox cmbFinalidadeEmissao;
	private ContatoLabel contatoLabel8;
    
    /**
     * A null currentObject leaves every widget as it is. Otherwise each stored field is pushed
     * into its widget. ISS, PIS and COFINS treat a null or unmatched code as "Não Calcular". The
     * contribution, other-tax, IRRF, INSS and municipal registration groups skip a null code
     * entirely, so they keep whatever selection the previous record left.
     */
    @Override
    public void currentObjectToScreen() {
    	ModeloRPS vo = (ModeloRPS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
            cmbNatureza.setSelectedItem(vo.getNaturezaOperacaoRps());
            cmbTipo.setSelectedItem(vo.getTipoRps());
            txtSerie.setText(vo.getSerie());
            txtCodigoTribServico.setText(vo.getCodigoTributacaoServ());
            // Only the ENTRADA code selects Entrada. SAIDA and any other value select Saída.
            if (vo.getEntradaSaida() == EnumConstEntSaida.ENTRADA.getValue()) {
                rdbEntrada.setSelected(true);
            } else {
                rdbSaida.setSelected(true);
            }

            // Only the value 1 selects Sim. For example, a stored 0 or 2 both show Não.
            if (vo.getGerarFinanceiro() == (short) 1) {
                rdbGerarFinanceiro.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }

            if (vo.getContabilizar() == (short) 1) {
                rdbContabilizarSim.setSelected(true);
            } else {
                rdbContabilizarNao.setSelected(true);
            }

            // Each branch repeats the null check before comparing with an ISS code. For example, a
            // stored TIPO_ISS_NAO_CALCULAR matches none of the four branches and reaches the else,
            // which is the intended way to show "Não Calcular".
            if ((vo.getTipoIss() != null) && (vo.getTipoIss() == EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue())) {
                rdbIssRetido.setSelected(true);
            } else if ((vo.getTipoIss() != null) && (vo.getTipoIss() == EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue())) {
                rdbSemIss.setSelected(true);
            } else if ((vo.getTipoIss() != null) && (vo.getTipoIss() == EnumConstTipoISSModeloRPS.TIPO_ISS_HABILITAR_CAMPOS.getValue())) {
                rdbHabilitarCamposIss.setSelected(true);
            } else if ((vo.getTipoIss() != null) && (vo.getTipoIss() == EnumConstTipoISSModeloRPS.TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC.getValue())) {
                rdbIssNaoCalcExibirAliq.setSelected(true);
            } else {
                rdbNaoCalcularISS.setSelected(true);
            }

            // Two codes are tested for PIS; a null or any other value selects "Não Calcular".
            if ((vo.getTipoPis() != null) && (vo.getTipoPis() == EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue())) {
                rdbPisST.setSelected(true);
            } else if ((vo.getTipoPis() != null) && (vo.getTipoPis() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue())) {
                rdbPisNormal.setSelected(true);
            } else {
                rdbNaoCalcularPis.setSelected(true);
            }

            if ((vo.getTipoCofins() != null) && (vo.getTipoCofins() == EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue())) {
                rdbCofinsST.setSelected(true);
            } else if ((vo.getTipoCofins() != null) && (vo.getTipoCofins() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue())) {
                rdbCofinsNormal.setSelected(true);
            } else {
                rdbNaoCalcularCofins.setSelected(true);
            }

            // With a non-null code, Calcular and Não Calcular are matched explicitly and any other
            // value selects Habilitar Campos. A null code changes nothing in this group.
            if ((vo.getTipoContSoc() != null)) {
                if (vo.getTipoContSoc() == EnumConstTipoContSocModeloRPS.TIPO_CONT_SOC_CALCULAR.getValue()) {
                    rdbCalcularContSoc.setSelected(true);
                } else if (vo.getTipoContSoc() == EnumConstTipoContSocModeloRPS.TIPO_CONT_SOC_NAO_CALCULAR.getValue()) {
                    rdbNaoCalcularContSoc.setSelected(true);
                } else {
                    rdbHabilitarContSoc.setSelected(true);
                }
            }

            if ((vo.getTipoOutros() != null)) {
                if (vo.getTipoOutros() == EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_CALCULAR.getValue()) {
                    rdbCalcularOutros.setSelected(true);
                } else if (vo.getTipoOutros() == EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_NAO_CALCULAR.getValue()) {
                    rdbNaoCalcularOutros.setSelected(true);
                } else {
                    rdbHabilitarOutros.setSelected(true);
                }
            }

            if ((vo.getTipoIRRF()!= null)) {
                if (vo.getTipoIRRF() == EnumConstTipoIRRFModeloRps.TIPO_IRRF_CALCULAR.getValue()) {
                    rdbCalcularIRRF.setSelected(true);
                } else if (vo.getTipoIRRF() == EnumConstTipoIRRFModeloRps.TIPO_IRRF_NAO_CALCULAR.getValue()) {
                    rdbNaoCalcularIRRF.setSelected(true);
                } else {
                    rdbHabilitarIRRF.setSelected(true);
                }
            }

            // INSS has three explicit matches, and any other non-null code shows Não Retido, which
            // mirrors the fallback used when saving.
            if ((vo.getTipoINSS() != null)) {
                if (vo.getTipoINSS() == EnumConstTipoINSSModeloRPS.TIPO_INSS_RETIDO.getValue()) {
                    rdbRetido.setSelected(true);
                } else if (vo.getTipoINSS() == EnumConstTipoINSSModeloRPS.TIPO_INSS_NAO_CALCULAR.getValue()) {
                    rdbNaoCalcularINSS.setSelected(true);
                } else if (vo.getTipoINSS() == EnumConstTipoINSSModeloRPS.TIPO_INSS_HABILITAR.getValue()) {
                    rdbHabilitarINSS.setSelected(true);
                } else {
                    rdbNaoRetido.setSelected(true);
                }

            }

            // The tables receive the record's own child objects. Those same instances come back
            // through getObjects in screenToCurrentObject, where their back-reference is
            // reassigned.
            tblCidades.addRows(vo.getModeloRpsCidade(), false);
            tblEmpresas.addRows(vo.getModeloRpsEmpresas(), false);

            if ((vo.getTipoInscMunicipal() != null)) {
                if (vo.getTipoInscMunicipal() == EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_INSCRITO.getValue()) {
                    rdbInscrito.setSelected(true);
                } else if (vo.getTipoInscMunicipal() == EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_NAO_INSCRITO.getValue()) {
                    rdbNaoInscrito.setSelected(true);
                } else {
                    rdbTodos.setSelected(true);
                }
            }
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcInformarAlqiutoa.setSelectedFlag(vo.getTipoAliquotaISS());
            txtAliquotaISS.setDouble(vo.getAliquotaISS());
            cmbCNAE.setSelectedItem(vo.getCnae());

            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
            txtAliquotaIRRF.setDouble(vo.getAliquotaIRRF());
            txtAliquotaCSLL.setDouble(vo.getAliquotaCSLL());
            txtAliquotaINSS.setDouble(vo.getAliquotaINSS());
            txtAliquotaOutros.setDouble(vo.getAliquotaOutros());

            txtPercRedCSLL.setDouble(vo.getPercRedCSLL());
            txtPercRedInss.setDouble(vo.getPercRedInss());
            txtPercRedIss.setDouble(vo.getPercRedIss());

            txtValorMinimoCSLL.setDouble(vo.getValorMinimoCSLL());
            txtValorMinimoCofins.setDouble(vo.getValorMinimoCofins());
            txtValorMinimoIRRF.setDouble(vo.getValorMinimoIR());
            txtValorMinimoISS.setDouble(vo.getValorMinimoISS());
            txtValorMinimoINSS.setDouble(vo.getValorMinimoInss());
            txtValorMinimoOutros.setDouble(vo.getValorMinimoOutros());
            txtValorMinimoPis.setDouble(vo.getValorMinimoPis());

            chcIncidirDescBCCSLL.setSelectedFlag(vo.getIncidirDescCSLL());
            chcIncidirDescBCCofins.setSelectedFlag(vo.getIncidirDescCofins());
            chcIncidirDescBCIRRF.setSelectedFlag(vo.getIncidirDescIR());
            chcIncidirDescBCISS.setSelectedFlag(vo.getIncidirDescISS());
            chcIncidirDescBCInss.setSelectedFlag(vo.getIncidirDescInss());
            chcIncidirDescBCOutros.setSelectedFlag(vo.getIncidirDescOutros());
            chcIncidirDescBCPis.setSelectedFlag(vo.getIncidirDescPis());

            // The observation panel needs two calls, setting the object and then showing it, while
            // the fiscal-model panel does both through setAndShowCurrentObject.
            pnlObservacao.setCurrentObject(vo.getObservacaoDinamica());
            pnlObservacao.currentObjectToScreen();
            cmbTipoServico.setSelectedItem(vo.getReinfTipoServico());
            chkCompoemFluxoVenda.setSelectedFlag(vo.getCompoemFluxoVenda());
            pnlModeloFiscalCbsIbs.setAndShowCurrentObject(vo.getModeloFiscalCbsIbs());
            // The record stores the issuing purpose as a code.
            // EnumConstFinalidadeEmissaoNFSeNac.get converts it to the enum constant, so it can
            // match an item of the enum-backed combo model built in afterShow.
            cmbFinalidadeEmissao.setSelectedItem(EnumConstFinalidadeEmissaoNFSeNac.get(vo.getFinalidadeEmissao()));
            txtNumeroInicialRps.setLong(vo.getNumeroInicialRpsDps());
        }
    }

    /**
     * Builds a fresh ModeloRPS on every call instead of editing the loaded one. Identity is
     * carried by the identifier field, and the update timestamp by the dataAtualizacao field. The
     * new object is published to currentObject only at the end, after every field has been copied.
     */
    @Override
    public void screenToCurrentObject() {
    	ModeloRPS vo = new ModeloRPS();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNaturezaOperacaoRps((NaturezaOperacaoRps) cmbNatureza.getSelectedItem());
        vo.setTipoRps((TipoRps) cmbTipo.getSelectedItem());
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        vo.setSerie(txtSerie.getText());
        vo.setCnae((CNAE) cmbCNAE.getSelectedItem());
        vo.setCodigoTributacaoServ(txtCodigoTribServico.getText());
        // The Entrada/Saída choice is reduced to a two-way test, so "neither selected" saves the
        // SAIDA code.
        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida(EnumConstEntSaida.ENTRADA.getValue());
        } else {
            vo.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        }

        if (rdbGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 1);
        } else if (rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }

        // Each radio group is written as a priority chain: the first selected button wins, and the
        // trailing else supplies the code for "nothing selected" as well as the last option. For
        // PIS, that is TIPO_PIS_NAO_CALCULAR.
        if (rdbPisST.isSelected()) {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue());
        } else if (rdbPisNormal.isSelected()) {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_SEM_PIS_NORMAL.getValue());
        } else {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_PIS_NAO_CALCULAR.getValue());
        }

        if (rdbCofinsST.isSelected()) {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue());
        } else if (rdbCofinsNormal.isSelected()) {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue());
        } else {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_COFINS_NAO_CALCULAR.getValue());
        }

        if (rdbIssRetido.isSelected()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue());
        } else if (rdbSemIss.isSelected()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue());
        } else if (rdbHabilitarCamposIss.isSelected()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_HABILITAR_CAMPOS.getValue());
        } else if (rdbIssNaoCalcExibirAliq.isSelected()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC.getValue());
        } else {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_NAO_CALCULAR.getValue());
        }

        if (rdbCalcularContSoc.isSelected()) {
            vo.setTipoContSoc(EnumConstTipoContSocModeloRPS.TIPO_CONT_SOC_CALCULAR.getValue());
        } else if (rdbNaoCalcularContSoc.isSelected()) {
            vo.setTipoContSoc(EnumConstTipoContSocModeloRPS.TIPO_CONT_SOC_NAO_CALCULAR.getValue());
        } else {
            vo.setTipoContSoc(EnumConstTipoContSocModeloRPS.TIPO_CONT_SOC_HABILITAR.getValue());
        }

        if (rdbCalcularIRRF.isSelected()) {
            vo.setTipoIRRF(EnumConstTipoIRRFModeloRps.TIPO_IRRF_CALCULAR.getValue());
        } else if (rdbNaoCalcularIRRF.isSelected()) {
            vo.setTipoIRRF(EnumConstTipoIRRFModeloRps.TIPO_IRRF_NAO_CALCULAR.getValue());
        } else {
            vo.setTipoIRRF(EnumConstTipoIRRFModeloRps.TIPO_IRRF_HABILITAR.getValue());
        }

        if (rdbCalcularOutros.isSelected()) {
            vo.setTipoOutros(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_CALCULAR.getValue());
        } else if (rdbNaoCalcularOutros.isSelected()) {
            vo.setTipoOutros(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_NAO_CALCULAR.getValue());
        } else {
            vo.setTipoOutros(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_HABILITAR.getValue());
        }

        if (rdbRetido.isSelected()) {
            vo.setTipoINSS(EnumConstTipoINSSModeloRPS.TIPO_INSS_RETIDO.getValue());
        } else if (rdbNaoCalcularINSS.isSelected()) {
            vo.setTipoINSS(EnumConstTipoINSSModeloRPS.TIPO_INSS_NAO_CALCULAR.getValue());
        } else if (rdbHabilitarINSS.isSelected()) {
            vo.setTipoINSS(EnumConstTipoINSSModeloRPS.TIPO_INSS_HABILITAR.getValue());
        } else {
            vo.setTipoINSS(EnumConstTipoINSSModeloRPS.TIPO_INSS_NAO_RETIDO.getValue());
        }

        // Like gerarFinanceiro, contabilizar is only set when one of its two radios is selected.
        // Otherwise the new object keeps its default.
        if (rdbContabilizarNao.isSelected()) {
            vo.setContabilizar((short) 0);
        } else if (rdbContabilizarSim.isSelected()) {
            vo.setContabilizar((short) 1);
        }


        // Each child row's modeloRps back-reference is pointed at this new instance. Rows that
        // came from a loaded record still reference the earlier object, and rows added through the
        // finders were created with no reference at all.
        vo.setModeloRpsCidade(tblCidades.getObjects());
        vo.getModeloRpsCidade().forEach(i -> {
			i.setModeloRps(vo);
		});
        vo.setModeloRpsEmpresas(tblEmpresas.getObjects());
        vo.getModeloRpsEmpresas().forEach(i -> {
			i.setModeloRps(vo);
		});

        // As on the screen, no selection saves INSC_MUNICIPAL_TODOS.
        if (rdbInscrito.isSelected()) {
            vo.setTipoInscMunicipal(EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_INSCRITO.getValue());
        } else if (rdbNaoInscrito.isSelected()) {
            vo.setTipoInscMunicipal(EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_NAO_INSCRITO.getValue());
        } else {
            vo.setTipoInscMunicipal(EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_TODOS.getValue());
        }

        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setAliquotaISS(txtAliquotaISS.getDouble());
        vo.setTipoAliquotaISS(chcInformarAlqiutoa.isSelectedFlag());

        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setAliquotaIRRF(txtAliquotaIRRF.getDouble());
        vo.setAliquotaCSLL(txtAliquotaCSLL.getDouble());
        vo.setAliquotaINSS(txtAliquotaINSS.getDouble());
        vo.setAliquotaOutros(txtAliquotaOutros.getDouble());

        vo.setPercRedCSLL(txtPercRedCSLL.getDouble());
        vo.setPercRedIss(txtPercRedIss.getDouble());
        vo.setPercRedInss(txtPercRedInss.getDouble());

        vo.setValorMinimoCSLL(txtValorMinimoCSLL.getDouble());
        vo.setValorMinimoCofins(txtValorMinimoCofins.getDouble());
        vo.setValorMinimoIR(txtValorMinimoIRRF.getDouble());
        vo.setValorMinimoISS(txtValorMinimoISS.getDouble());
        vo.setValorMinimoInss(txtValorMinimoINSS.getDouble());
        vo.setValorMinimoOutros(txtValorMinimoOutros.getDouble());
        vo.setValorMinimoPis(txtValorMinimoPis.getDouble());

        vo.setIncidirDescCSLL(chcIncidirDescBCCSLL.isSelectedFlag());
        vo.setIncidirDescCofins(chcIncidirDescBCCofins.isSelectedFlag());
        vo.setIncidirDescIR(chcIncidirDescBCIRRF.isSelectedFlag());
        vo.setIncidirDescISS(chcIncidirDescBCISS.isSelectedFlag());
        vo.setIncidirDescInss(chcIncidirDescBCInss.isSelectedFlag());
        vo.setIncidirDescOutros(chcIncidirDescBCOutros.isSelectedFlag());
        vo.setIncidirDescPis(chcIncidirDescBCPis.isSelectedFlag());
        vo.setObservacaoDinamica((ObjectObsDinamica) pnlObservacao.getCurrentObject());
        vo.setReinfTipoServico((ReinfTipoServico) cmbTipoServico.getSelectedItem());
        vo.setCompoemFluxoVenda(chkCompoemFluxoVenda.isSelectedFlag());
        vo.setModeloFiscalCbsIbs((ModeloFiscalCbsIbs) pnlModeloFiscalCbsIbs.getCurrentObject());
        // A null selection in the issuing-purpose combo leaves finalidadeEmissao unset, instead of
        // failing on getValue.
        EnumConstFinalidadeEmissaoNFSeNac sel = (EnumConstFinalidadeEmissaoNFSeNac) cmbFinalidadeEmissao.getSelectedItem();
        if (sel!=null) {
        	vo.setFinalidadeEmissao(sel.getValue());
        }
        
        vo.setNumeroInicialRpsDps(txtNumeroInicialRps.getLong());

        currentObject = vo;
    }

    /**
     * The persistence access for this screen is the ModeloRPS DAO from DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOModeloRPS();
    }

    /**
     * Initial focus goes to the description field, the first free-text field of the form.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * After the base clearing, the services table, which is not part of the record, is emptied
     * explicitly. The carried update timestamp is dropped, so the next save does not reuse it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tblServicoRPS.clearTable();
        dataAtualizacao = null;
    }

    /**
     * Loads the lookup lists in a fixed chain: TipoRps, NaturezaOperacaoRps, IncidenciaPisCofins,
     * ReinfTipoServico, CNAE, then the issuing-purpose enum. Each required list that is empty
     * stops the chain with a FrameDependenceException naming what must be registered first. Combo
     * models filled before the failure keep their new contents. Every later lookup is skipped.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        
        // One raw Collection is reused for every lookup result, so each assignment overwrites the
        // previous list once it has been copied into a combo model.
        Collection lista = null;

        try {
            // A failure loading TipoRps is logged and raised as a FrameDependenceException carrying
            // the service error.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoRpsDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de RPS." + ex.getMessage());
        }

        // A null result and an empty result are treated the same, as "nothing registered", and
        // both raise the exception in the matching else branch.
        if ((lista != null) && (!lista.isEmpty())) {
            // DefaultComboBoxModel copies the array, so later reuse of lista does not change what
            // this combo shows.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipo.setModel(model);
            
            try {
                lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaOperacaoRpsDAO());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new FrameDependenceException("Erro ao pesquisar a Natureza de Operacao RPS." + ex.getMessage());
            }

            if ((lista != null) && (!lista.isEmpty())) {
                DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
                cmbNatureza.setModel(model1);
                
                try {
                    lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    throw new FrameDependenceException("Erro ao pesquisar a Natureza de Operacao RPS." + ex.getMessage());
                }

                if ((lista != null) && (!lista.isEmpty())) {
                    DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
                    cmbIncidenciaPisCofins.setModel(model2);
                    
                    try {
                        // The Reinf service types come through CoreService and the core DAO
                        // factory, not through Service and DAOFactory like the other lookups.
                        lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                        lista = new ArrayList();
                    }
                    // Unlike the other lookups, a failure here is only shown as an error and is
                    // not thrown. lista is then emptied, so the Reinf service type combo is left
                    // empty. A null or empty result is not checked before toArray.
                    cmbTipoServico.setModel(new DefaultComboBoxModel(lista.toArray()));
                    
                    try {
                        lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCNAE());
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        throw new FrameDependenceException("Erro ao pesquisar os CNAE\'S." + ex.getMessage());
                    }

                    if ((lista != null) && (!lista.isEmpty())) {
                        DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista.toArray());
                        cmbCNAE.setModel(model3);
                    } else {
                        // When there is no CNAE, the exception carries a LinkClass to CNAEFrame
                        // instead of a plain message, so the error can point the user at the CNAE
                        // registration screen.
                        throw new FrameDependenceException(LinkClass.newInstance(CNAEFrame.class).setTexto("Primeiro cadastre os CNAE\'s."));
                    }
                    
                    // No database lookup is needed for the issuing purpose: the combo model is
                    // built straight from the enum's values, in declaration order.
                    cmbFinalidadeEmissao.setModel(new DefaultComboBoxModel(EnumConstFinalidadeEmissaoNFSeNac.values()));

                } else {
                    throw new FrameDependenceException("Nenhuma Incidência de Pis/Cofins cadastrada.");
                }
            } else {
                throw new FrameDependenceException("Nenhuma natureza de Operação de RPS cadastrada.");
            }
        } else {
            throw new FrameDependenceException("Nenhum Tipo de RPS cadastrado.");
        }
    }

    /**
     * Validates whatever currentObject holds, so it must run after screenToCurrentObject has built
     * the record from the screen. ValidModeloRPS collects all its errors, and they are shown
     * together as one info message. Returning false stops the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        ModeloRPS vo = (ModeloRPS) currentObject;

        ValidModeloRPS v = new ValidModeloRPS();
        v.isValidData(vo);

        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    /**
     * Removes every selected row from the cities table. The change only reaches the record on the
     * next screenToCurrentObject, through getObjects.
     */
    private void btnRemoverCidadeActionPerformed() {
        tblCidades.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a city finder and wraps each chosen city in a new ModeloRpsCidade row, skipping cities
     * the table already holds. The table's object list is read again for each candidate. For
     * example, with city A already listed and A and B chosen, only B is added.
     */
    private void btnPesquisarCidadeActionPerformed() {
        List<Cidade> listCidade = FinderFrame.find(DAOFactory.getInstance().getDAOCidade());

        for (Cidade c : listCidade) {
            // The flag starts true and is cleared by any match. The scan does not stop early, so
            // every existing row is compared.
            Boolean b = true;
            for (ModeloRpsCidade m : (List<ModeloRpsCidade>) tblCidades.getObjects()) {
                if (isEquals(m.getCidade(), c)) {
                    b = false;
                }
            }
            if (b) {
                ModeloRpsCidade m = new ModeloRpsCidade();
                m.setCidade(c);
                tblCidades.addRow(m);
            }
        }
    }

    /**
     * Installs the entity model and column model over the placeholder, then makes the table
     * editable. The constructor calls this right after initComponents.
     */
    private void initTableCidades() {
        tblCidades.setModel(new ModeloRpsCidadeTableModel(new ArrayList()));
        tblCidades.setColumnModel(new ModeloRpsCidadeColumnModel());
        tblCidades.setReadWrite();
    }

    /**
     * Same procedure as the city finder, using the inherited finderLista over the company DAO. A
     * company already present in a ModeloRpsEmpresa row is compared with isEquals and skipped.
     */
    private void btnPesquisarEmpresaActionPerformed() {
        List<Empresa> listEmpresa = (List<Empresa>) finderLista(DAOFactory.getInstance().getEmpresaDAO());

        for (Empresa e : listEmpresa) {
            Boolean b = true;
            for (ModeloRpsEmpresa m : (List<ModeloRpsEmpresa>) tblEmpresas.getObjects()) {
                if (isEquals(m.getEmpresa(), e)) {
                    b = false;
                }
            }
            if (b) {
                ModeloRpsEmpresa m = new ModeloRpsEmpresa();
                m.setEmpresa(e);
                tblEmpresas.addRow(m);
            }
        }
    }

    private void btnRemoverEmpresaActionPerformed() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * A new record starts as active. The other widgets keep whatever the base new/clear flow
     * leaves them at.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    private void initTableEmpresas() {
        tblEmpresas.setModel(new ModeloRpsEmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new ModeloRpsEmpresaColumnModel());
        tblEmpresas.setReadWrite();
    }

    /**
     * The checkbox drives the ISS rate field only while the checkbox itself is enabled. For
     * example, ticking it enables txtAliquotaISS, and unticking it disables the field. If the
     * checkbox is disabled, the field's state is left alone.
     */
    private void chcInformarAlqiutoaItemStateChanged() {
        if (chcInformarAlqiutoa.isEnabled()) {
            txtAliquotaISS.setEnabled(chcInformarAlqiutoa.isSelected());
        }
    }

    /**
     * Services can be loaded repeatedly with Carregar, so duplicate checking is switched on for
     * this table instead of filtering rows in the loading method.
     */
    private void initTableServicoRPS() {
        tblServicoRPS.setModel(new ServicoRPSTableModel(new ArrayList()));
        tblServicoRPS.setColumnModel(new ServicoRPSColumnModel());
        tblServicoRPS.setReadWrite();
        tblServicoRPS.setCheckDuplicateObjects(true);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it passes the ModeloRPS under the
     * attribute "modeloRPS" to the ModeloRPS service's "findServicosRpsFromModeloRPS" operation
     * and appends the returned ServicoRPS rows. currentObject is the last record shown or built
     * from the screen, so unsaved edits on screen are not reflected. Service errors are logged and
     * shown, not rethrown.
     */
    private void btnPesquisarServicoActionPerformed() {
        try {
                        
            if (currentObject != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("modeloRPS", (ModeloRPS) currentObject);
                List<ServicoRPS> servicoRPS = (List) ServiceFactory.getServiceModeloRPS().execute(r, "findServicosRpsFromModeloRPS");
                tblServicoRPS.addRows(servicoRPS, true);
            }
            
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Both search entry points pass false to the base class. findFromPrimaryKey names that
     * argument useClassFilter and ignores the caller's own value.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }
}
