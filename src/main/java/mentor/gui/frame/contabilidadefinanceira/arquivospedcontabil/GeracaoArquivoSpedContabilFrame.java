/*
 * Edits a SpedContabil record, which holds the settings for the ECD bookkeeping text file, and
 * generates that file from it. Screen and record are linked through screenToCurrentObject and
 * currentObjectToScreen: paired private getters and setters turn radio buttons into short codes,
 * and the two signer tables are merged into one list told apart by tipoAssinante.
 * isValidBeforeSave checks the record built from the screen. The single menu option checks that an
 * accounting closing exists in the period, asks for a destination file, packs every setting into a
 * CoreRequestContext and starts a background task that picks a service method by year. Two more
 * paths fill master-detail tables that the record also stores: DRE periods computed from an
 * economic index, and J210 rows with their J215 facts.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.impl.LinhasIndiceEcoCalculado;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SpedContabil;
import com.touchcomp.basementor.model.vo.SpedContabilAssinante;
import com.touchcomp.basementor.model.vo.SpedContabilDRE;
import com.touchcomp.basementor.model.vo.SpedContabilDRELinhas;
import com.touchcomp.basementor.model.vo.SpedContabilDmpl;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceEconomico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.ArquivoAnexoJ800ColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.ArquivoAnexoJ800TableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.ArquivoAnexoJ801ColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.ArquivoAnexoJ801TableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.AssinanteArqSpedColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.AssinanteArqSpedTableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.DREColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.DRELinhasColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.DRELinhasTableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.DRETableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.SpedContabilDmplColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.SpedContabilDmplTableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.SpedContabilFatoContabilColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.SpedContabilFatoContabilTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

/**
 * Extends BasePanel, whose inherited currentObject holds the record being edited. The panel is
 * itself the ActionListener for most of its buttons and radios, runs the afterShow dependency
 * checks when it opens, and exposes the file generation through the OptionMenuClass option list.
 */
public class GeracaoArquivoSpedContabilFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    /**
     * Shared logger for the failures caught in service calls, file generation and index
     * calculation; each caught error is logged here and also shown to the user in a dialog.
     */
    private static final TLogger logger = TLogger.get(GeracaoArquivoSpedContabilFrame.class);
    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here from
     * currentObjectToScreen until screenToCurrentObject copies it back; clearScreen sets it to
     * null so a new record does not inherit the stamp of the one shown before it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Groups the six special-situation radios so only one can be selected; getSituacaoEspecial
     * reads them as codes 0 to 5.
     */
    private ContatoButtonGroup btgInstituicao;
    private ContatoButtonGroup btgSituacao;
    /**
     * Groups the annual and monthly radios; only rdbAnual is read, so anything but annual is
     * stored as tipoArquivo 0 (monthly).
     */
    private ContatoButtonGroup btgTipoArquivo;
    /**
     * Groups the two demonstration types read by getTipoDemonstracao; the same choice also sets
     * tipoDemBalancete on every DRE period that calcularDados builds.
     */
    private ContatoButtonGroup btgTipoBalancete;
    private ContatoButton btnAdicionarArquivosAnexosJ800;
    private ContatoButton btnAdicionarArquivosAnexosJ801;
    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnAdicionarAssinanteSub;
    private ContatoButton btnBuscarDados;
    /**
     * Starts the economic-index DRE calculation; its listener is attached in initComponents, not
     * in initEvents.
     */
    private ContatoConfirmButton btnCalcular;
    private ContatoButton btnPesquisarAssinante;
    private ContatoButton btnPesquisarAssinanteSub;
    private ContatoButton btnRemoverArquivosAnexosJ800;
    private ContatoButton btnRemoverArquivosAnexosJ801;
    private ContatoButton btnRemoverAssinante;
    private ContatoButton btnRemoverAssinanteSub;
    private ContatoCheckBox chcContasMovimentoI155;
    private ContatoCheckBox chcContasMovimentoJ150;
    private ContatoCheckBox chcGerarBalancoPatrimonialSintetico;
    private ContatoCheckBox chcGerarBlocoJ800;
    private ContatoCheckBox chcGerarBlocoJ801;
    private ContatoCheckBox chcGerarDRESintetico;
    private ContatoCheckBox chcGerarLancamentoResultadoDRE;
    private ContatoComboBox cmbEntidade;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Chooses how the J150 DRE is produced: normal mode stores tipoCalculoJ150 0, index mode
     * stores 1, and exibirDadosDRE shows only the panel that matches the choice.
     */
    private ContatoButtonGroup groupDRE;
    private ContatoButtonGroup groupEscrituracao;
    private ContatoButtonGroup groupEscrituracaoContabilConsolidada;
    private ContatoButtonGroup groupExistenciaNire;
    private ContatoButtonGroup groupFinalidadeEscrituracao;
    private ContatoButtonGroup groupPlanoConta;
    private ContatoButtonGroup groupSituacaoInicio;
    private ContatoButtonGroup groupTipoECD;
    private ContatoButtonGroup groupTipoEntidade;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblDataArquivamento;
    private ContatoLabel lblDataArquivamento1;
    private ContatoLabel lblDataArquivamento2;
    private ContatoLabel lblDataArquivamento3;
    private ContatoLabel lblNumeroOrdem;
    private ContatoPanel pnlBlocoJ100;
    private ContatoPanel pnlBlocoJ150;
    private ContatoPanel pnlBlocoJ800;
    private ContatoPanel pnlBlocoJ801;
    /**
     * Holds the index picker, the Calcular button and the DRE master-detail tables; it is visible
     * only while the index mode is selected.
     */
    private ContatoPanel pnlDREIndEconomico;
    /**
     * Holds the normal-mode DRE options; it is visible only while rdbDREModoNormal is selected, as
     * set by exibirDadosDRE.
     */
    private ContatoPanel pnlDREModoNormal;
    /**
     * Picks the IndiceEconomico that calcularDados evaluates; isValidBeforeIndiceEconomico refuses
     * to start the calculation while it is empty.
     */
    private AutoCompleteSearchEntityFrame pnlIndiceEconomico;
    private ContatoPanel pnlMudancaPlanoConta;
    /**
     * Picks the account that receives the DRE result entry; initFields limits the search to active
     * synthetic accounts, and isValidBeforeSave also requires its level character to be '1'.
     */
    private SearchEntityFrame pnlPlanoContaResultadoDRE;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbAuditoriaIndependenteNao;
    private ContatoRadioButton rdbAuditoriaIndependenteSim;
    private ContatoRadioButton rdbDREIndiceEconomico;
    private ContatoRadioButton rdbDREModoNormal;
    private ContatoRadioButton rdbECDNaoParcipanteSCP;
    private ContatoRadioButton rdbECDParticipanteSCP;
    private ContatoRadioButton rdbECDSCP;
    private ContatoRadioButton rdbEscrituracaoCentralizada;
    private ContatoRadioButton rdbEscrituracaoDescentralizada;
    private ContatoRadioButton rdbExisteNIRE;
    private ContatoRadioButton rdbFinalidadeOriginal;
    private ContatoRadioButton rdbFinalidadeSubstituta;
    private ContatoRadioButton rdbFinalidadeSubstitutaSemNire;
    private ContatoRadioButton rdbFinalidadeSubstitutaTrocaNire;
    private ContatoRadioButton rdbMensal;
    private ContatoRadioButton rdbMudancaPlanoContaNao;
    private ContatoRadioButton rdbMudancaPlanoContaSim;
    private ContatoRadioButton rdbNaoExisteNIRE;
    private ContatoRadioButton rdbSitEspecialAbertura;
    private ContatoRadioButton rdbSitEspecialCisao;
    private ContatoRadioButton rdbSitEspecialExtincao;
    private ContatoRadioButton rdbSitEspecialFusao;
    private ContatoRadioButton rdbSitEspecialIncorporacao;
    private ContatoRadioButton rdbSitEspecialOutros;
    private ContatoRadioButton rdbSitInicioAbertura;
    private ContatoRadioButton rdbSitInicioAnoCalendario;
    private ContatoRadioButton rdbSitInicioNormal;
    private ContatoRadioButton rdbSitInicioResultanteCisao;
    private ContatoRadioButton rdbTpBalancete1;
    private ContatoRadioButton rdbTpBalancete2;
    /**
     * Rows are HashMaps with NOME_ARQUIVO and CAMINHO_ARQUIVO keys; the rows go to the generator
     * straight from the table, because the record does not carry them.
     */
    private ContatoTable tblArquivosAnexosJ800;
    private ContatoTable tblArquivosAnexosJ801;
    /**
     * Main signers, each with tipoAssinante 0; screenToCurrentObject merges them with the
     * substitution signers into one list on the record.
     */
    private ContatoTable tblAssinantes;
    /**
     * Substitution signers, each with tipoAssinante 1; getAssinantes splits them back out of the
     * merged list by that type.
     */
    private ContatoTable tblAssinantesSub;
    /**
     * Master table of DRE periods from the index calculation; selecting a row fills tblLinhas with
     * that period's lines.
     */
    private ContatoTable tblDRE;
    private ContatoTable tblLinhas;
    /**
     * Master table of J210 rows, restricted to single selection so the J215 detail table always
     * belongs to one row.
     */
    private ContatoTable tblSpedContabilDmpl;
    private ContatoTable tblSpedContabilFatoContabil;
    /**
     * Year of the bookkeeping; besides the period dates it selects the service method that writes
     * the file and enables the 2019 result-entry rule.
     */
    private ContatoIntegerTextField txtAno;
    private ContatoTextField txtCabecalhoDemonstracao;
    private ContatoTextField txtCodigoSCP;
    /**
     * Optional start date; when empty, getDataInicial derives the start from the month and year
     * fields.
     */
    private ContatoDateTextField txtDataAbertura;
    private ContatoDateTextField txtDataArquivamento;
    private ContatoDateTextField txtDataEncerramentoExercicio;
    /**
     * Optional end date; when empty, getDataFim derives the last day of the month from the month
     * and year fields.
     */
    private ContatoDateTextField txtDataFinal;
    private EmpresaTextField txtGrupoEmpresa;
    /**
     * Hash of the bookkeeping being substituted; enabled only for the three substitute finalities
     * and cleared when Original is chosen.
     */
    private ContatoTextField txtHashSubstituicao;
    private IdentificadorTextField txtIdentificador;
    /**
     * Month of a monthly file; it also sets the end of the period when no final date is typed, and
     * a null month counts as December there.
     */
    private ContatoIntegerTextField txtMes;
    private ContatoTextField txtNaturezaOperacao;
    private ContatoIntegerTextField txtNumeroOrdem;
    private ContatoDateTextField txttDataCadastro;

    /**
     * The order matters: initComponents creates every widget the later steps touch, the table init
     * methods then replace the placeholder models it installs, and initFields relies on the search
     * panels already existing.
     */
    public GeracaoArquivoSpedContabilFrame() {
        initComponents();
        initTblAssinantes();
        initTblArquivosAnexos();
        initFields();
        initEvents();
        initTblLinhas();
        initTableJ210();
    }

    /**
     * Sets up the J210 master table and the J215 detail table.
     */
    private void initTableJ210() {
        tblSpedContabilDmpl.setModel(new SpedContabilDmplTableModel(new ArrayList<>()));
        tblSpedContabilDmpl.setColumnModel(new SpedContabilDmplColumnModel());
        tblSpedContabilDmpl.setReadWrite();
        tblSpedContabilDmpl.setAutoKeyEventListener(true);
        tblSpedContabilDmpl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Master-detail link: choosing a J210 row loads its J215 facts into the detail table; with
        // no selection the listener does nothing.
        tblSpedContabilDmpl.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                SpedContabilDmpl spedContabilDmpl = (SpedContabilDmpl) tblSpedContabilDmpl.getSelectedObject();
                if (ToolMethods.isNotNull(spedContabilDmpl)) {
                    tblSpedContabilFatoContabil.addRows(spedContabilDmpl.getRegistroJ215(), false);
                }
            }
        });
        tblSpedContabilFatoContabil.setModel(new SpedContabilFatoContabilTableModel(new ArrayList<>()));
        tblSpedContabilFatoContabil.setColumnModel(new SpedContabilFatoContabilColumnModel());
        tblSpedContabilFatoContabil.setReadWrite();
    }

    /**
     * Sets up the DRE period table and its lines table.
     */
    private void initTblLinhas() {
        tblDRE.setModel(new DRETableModel(null));
        tblDRE.setColumnModel(new DREColumnModel());
        // Switches off the table's built-in cell navigation rules, whose effects belong to
        // ContatoTable.
        tblDRE.setGetOutTableLastCell(false);
        tblDRE.setProcessFocusFirstCell(false);
        // Keeps the lines table in step with the selection; a row index of -1 means nothing is
        // selected.
        tblDRE.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblDRE.getSelectedRow();
                if (index > -1) {
                    SpedContabilDRE d = (SpedContabilDRE) tblDRE.getSelectedObject();
                    tblLinhas.addRows(d.getLinhas(), false);
                } else {
                    // Clearing here stops the lines of a period that is no longer selected from
                    // staying on screen.
                    tblLinhas.clear();
                }
            }
        });

        tblLinhas.setModel(new DRELinhasTableModel(new ArrayList<SpedContabilDRELinhas>()));
        tblLinhas.setColumnModel(new DRELinhasColumnModel());
    }

    /**
     * Adds a blank main signer; tipoAssinante 0 is what later places it in the main list rather
     * than the substitution list.
     */
    private void btnAdicionarAssinanteActionPerformed() {
        SpedContabilAssinante s = new SpedContabilAssinante();
        s.setTipoAssinante((short) 0);
        tblAssinantes.addRow(s);
    }

    /**
     * Builds the generator's request from the saved record plus the attachment tables and logged
     * company, then hands it to the background overload below.
     */
    private void gerarArquivo(SpedContabil vo, File f) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("diretorioArquivo", f.getAbsolutePath());
        // The month only travels for monthly files (tipoArquivo 0); for annual files the service
        // receives no mes attribute.
        if (isEquals(vo.getTipoArquivo(), (short) 0)) {
            r.setAttribute("mes", vo.getMes());
        }
        r.setAttribute("ano", vo.getAno());
        r.setAttribute("numOrdem", vo.getNumeroOrdem());
        r.setAttribute("natOperacao", vo.getNaturezaOperacao());
        r.setAttribute("dataArquivamento", vo.getDataArquivamento());
        r.setAttribute("dataEncerramentoExercicio", vo.getDataEncerramentoExercicioSocial());
        r.setAttribute("situacao", vo.getSituacaoEspecial());
        // Signers go twice, once as entities and once as keyed maps, each split by tipoAssinante:
        // 0 for main, 1 for substitution.
        r.setAttribute("assinantes", getAssinantes(vo.getAssinantes(), (short) 0));
        // getAssinantesHash reads each signer's role, so every signer must already have one;
        // isValidBeforeSave requires that before a record is saved.
        r.setAttribute("assinantesHash", getAssinantesHash(getAssinantes(vo.getAssinantes(), (short) 0)));
        r.setAttribute("assinantesSub", getAssinantes(vo.getAssinantes(), (short) 1));
        r.setAttribute("assinantesSubHash", getAssinantesSubHash(getAssinantes(vo.getAssinantes(), (short) 1)));
        // Fixed values: the balance sheet is always requested, and consolidated bookkeeping and
        // block K are always sent as 0 whatever the screen shows.
        r.setAttribute("gerarBalancete", true);
        r.setAttribute("tipoDemBalancete", vo.getTipoDemonstracao());
        r.setAttribute("grupoEmpresa", vo.getGrupoEmpresa());
        r.setAttribute("gerarBlocoJ800", vo.getGerarBlocoJ800());
        r.setAttribute("gerarBlocoJ801", vo.getGerarBlocoJ801());
        // Attachments are taken from the tables as they stand now, since SpedContabil does not
        // store them.
        r.setAttribute("arquivosAnexosJ800", tblArquivosAnexosJ800.getObjects());
        r.setAttribute("arquivosAnexosJ801", tblArquivosAnexosJ801.getObjects());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("situacaoInicioPeriodo", vo.getSituacaoInicioPeriodo());
        r.setAttribute("existenciaNIRE", vo.getExistenciaNire());
        r.setAttribute("finalidadeEscrituracao", vo.getFinalidadeEscrituracao());
        r.setAttribute("hashSubstituicao", vo.getHashEscrituracaoSubstituta());
        r.setAttribute("substituicaoNIRE", vo.getNireSubstituta());
        r.setAttribute("entidade", vo.getTipoEntidade());
        r.setAttribute("tipoECD", vo.getTipoECD());
        r.setAttribute("codigoSCP", vo.getCodigoSCP());
        // The J150 accounts-with-movement flag travels under the key contasZeradasDRE, and the
        // I155 flag under saldosComMovimentacoes.
        r.setAttribute("contasZeradasDRE", vo.getGerarJ150ContasComMovimento());
        r.setAttribute("saldosComMovimentacoes", vo.getGerarI155ContasComMovimento());
        // Always 0 here, unlike the values copied from the record around it.
        r.setAttribute("escrituracaoConsolidada", (short) 0);
        r.setAttribute("gerarBlocoK", (short) 0);
        r.setAttribute("gerarLancamentoResultadoDRE", vo.getGerarLancResultadoFinal());
        r.setAttribute("planoContaLancamentoResultadoDRE", vo.getPlanoContaResultadoJ150());
        r.setAttribute("gerarBalancoPatrimonialSintetico", vo.getGerarJ100Sintetico());
        r.setAttribute("gerarDRESintetico", vo.getGerarJ150Sintetico());
        r.setAttribute("tipoDRE", vo.getTipoCalculoJ150());
        // The whole record is also passed, so the service can read the DRE periods, J210 rows and
        // other fields that have no key of their own.
        r.setAttribute("spedContabil", vo);
        gerarArquivo(r);
    }

    /**
     * Removes the selected rows from the main signer table only; substitution signers have their
     * own remove button.
     */
    private void btnRemoverAssinanteActionPerformed() {
        tblAssinantes.deleteSelectedRowsFromStandardTableModel();
    }

    private void initComponents() {

        // Each radio group is created first so every radio can join its group as it is set up;
        // grouping makes the choices exclusive.
        btgSituacao = new ContatoButtonGroup();
        btgInstituicao = new ContatoButtonGroup();
        btgTipoArquivo = new ContatoButtonGroup();
        btgTipoBalancete = new ContatoButtonGroup();
        groupExistenciaNire = new ContatoButtonGroup();
        groupFinalidadeEscrituracao = new ContatoButtonGroup();
        groupEscrituracaoContabilConsolidada = new ContatoButtonGroup();
        groupDRE = new ContatoButtonGroup();
        groupSituacaoInicio = new ContatoButtonGroup();
        groupTipoEntidade = new ContatoButtonGroup();
        groupTipoECD = new ContatoButtonGroup();
        groupEscrituracao = new ContatoButtonGroup();
        groupPlanoConta = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbSitEspecialCisao = new ContatoRadioButton();
        rdbSitEspecialIncorporacao = new ContatoRadioButton();
        rdbSitEspecialExtincao = new ContatoRadioButton();
        rdbSitEspecialAbertura = new ContatoRadioButton();
        rdbSitEspecialFusao = new ContatoRadioButton();
        rdbSitEspecialOutros = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        lblNumeroOrdem = new ContatoLabel();
        txtNumeroOrdem = new ContatoIntegerTextField();
        contatoLabel4 = new ContatoLabel();
        txtNaturezaOperacao = new ContatoTextField();
        lblDataArquivamento = new ContatoLabel();
        txtDataArquivamento = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtMes = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        txtAno = new ContatoIntegerTextField();
        contatoPanel4 = new ContatoPanel();
        rdbAnual = new ContatoRadioButton();
        rdbMensal = new ContatoRadioButton();
        lblDataArquivamento1 = new ContatoLabel();
        txtDataEncerramentoExercicio = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        cmbEntidade = new ContatoComboBox();
        lblDataArquivamento2 = new ContatoLabel();
        txtDataAbertura = new ContatoDateTextField();
        lblDataArquivamento3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel8 = new ContatoPanel();
        rdbNaoExisteNIRE = new ContatoRadioButton();
        rdbExisteNIRE = new ContatoRadioButton();
        contatoPanel9 = new ContatoPanel();
        rdbFinalidadeOriginal = new ContatoRadioButton();
        contatoLabel6 = new ContatoLabel();
        rdbFinalidadeSubstituta = new ContatoRadioButton();
        rdbFinalidadeSubstitutaSemNire = new ContatoRadioButton();
        txtHashSubstituicao = new ContatoTextField();
        rdbFinalidadeSubstitutaTrocaNire = new ContatoRadioButton();
        contatoPanel15 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        rdbSitInicioNormal = new ContatoRadioButton();
        rdbSitInicioAbertura = new ContatoRadioButton();
        rdbSitInicioResultanteCisao = new ContatoRadioButton();
        rdbSitInicioAnoCalendario = new ContatoRadioButton();
        contatoPanel16 = new ContatoPanel();
        rdbAuditoriaIndependenteNao = new ContatoRadioButton();
        rdbAuditoriaIndependenteSim = new ContatoRadioButton();
        contatoPanel17 = new ContatoPanel();
        rdbECDNaoParcipanteSCP = new ContatoRadioButton();
        rdbECDParticipanteSCP = new ContatoRadioButton();
        rdbECDSCP = new ContatoRadioButton();
        contatoLabel9 = new ContatoLabel();
        txtCodigoSCP = new ContatoTextField();
        pnlMudancaPlanoConta = new ContatoPanel();
        rdbMudancaPlanoContaNao = new ContatoRadioButton();
        rdbMudancaPlanoContaSim = new ContatoRadioButton();
        contatoPanel11 = new ContatoPanel();
        rdbEscrituracaoCentralizada = new ContatoRadioButton();
        rdbEscrituracaoDescentralizada = new ContatoRadioButton();
        contatoPanel12 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnAdicionarAssinante = new ContatoButton();
        btnRemoverAssinante = new ContatoButton();
        btnPesquisarAssinante = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblAssinantes = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnAdicionarAssinanteSub = new ContatoButton();
        btnRemoverAssinanteSub = new ContatoButton();
        btnPesquisarAssinanteSub = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblAssinantesSub = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        chcContasMovimentoI155 = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlBlocoJ100 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        rdbTpBalancete2 = new ContatoRadioButton();
        rdbTpBalancete1 = new ContatoRadioButton();
        chcGerarBalancoPatrimonialSintetico = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        txtCabecalhoDemonstracao = new ContatoTextField();
        pnlBlocoJ150 = new ContatoPanel();
        rdbDREModoNormal = new ContatoRadioButton();
        rdbDREIndiceEconomico = new ContatoRadioButton();
        pnlDREModoNormal = new ContatoPanel();
        chcContasMovimentoJ150 = new ContatoCheckBox();
        chcGerarDRESintetico = new ContatoCheckBox();
        chcGerarLancamentoResultadoDRE = new ContatoCheckBox();
        pnlPlanoContaResultadoDRE = new SearchEntityFrame();
        pnlDREIndEconomico = new ContatoPanel();
        pnlIndiceEconomico = new AutoCompleteSearchEntityFrame();
        btnCalcular = new ContatoConfirmButton();
        jScrollPane5 = new JScrollPane();
        tblLinhas = new ContatoTable();
        jScrollPane6 = new JScrollPane();
        tblDRE = new ContatoTable();
        contatoPanel19 = new ContatoPanel();
        btnBuscarDados = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblSpedContabilDmpl = new ContatoTable();
        jScrollPane8 = new JScrollPane();
        tblSpedContabilFatoContabil = new ContatoTable();
        pnlBlocoJ800 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblArquivosAnexosJ800 = new ContatoTable();
        btnAdicionarArquivosAnexosJ800 = new ContatoButton();
        btnRemoverArquivosAnexosJ800 = new ContatoButton();
        chcGerarBlocoJ800 = new ContatoCheckBox();
        pnlBlocoJ801 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblArquivosAnexosJ801 = new ContatoTable();
        btnAdicionarArquivosAnexosJ801 = new ContatoButton();
        btnRemoverArquivosAnexosJ801 = new ContatoButton();
        chcGerarBlocoJ801 = new ContatoCheckBox();
        txtGrupoEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel11 = new ContatoLabel();
        txttDataCadastro = new ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());

        // Fixed minimum and preferred sizes keep the tall Dados tab from collapsing inside the
        // scrolling frame.
        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(1334, 1000));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(1334, 1000));

        contatoPanel6.setMinimumSize(new java.awt.Dimension(1367, 1000));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(1367, 1000));

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Situação Especial"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(400, 65));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(400, 65));

        // The six special-situation radios; the Abertura one is hidden later by initFields but
        // stays in the group.
        btgSituacao.add(rdbSitEspecialCisao);
        rdbSitEspecialCisao.setText("Cisão");
        contatoPanel1.add(rdbSitEspecialCisao, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbSitEspecialIncorporacao);
        rdbSitEspecialIncorporacao.setText("Incorporação");
        contatoPanel1.add(rdbSitEspecialIncorporacao, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbSitEspecialExtincao);
        rdbSitEspecialExtincao.setText("Extinção");
        contatoPanel1.add(rdbSitEspecialExtincao, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbSitEspecialAbertura);
        rdbSitEspecialAbertura.setText("Abertura");
        contatoPanel1.add(rdbSitEspecialAbertura, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbSitEspecialFusao);
        rdbSitEspecialFusao.setText("Fusão");
        contatoPanel1.add(rdbSitEspecialFusao, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbSitEspecialOutros);
        rdbSitEspecialOutros.setText("Outros");
        contatoPanel1.add(rdbSitEspecialOutros, new java.awt.GridBagConstraints());

        // One GridBagConstraints variable is reassigned for each placement; every block creates a
        // fresh instance, so no setting carries over from the one before.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 12, 0, 0);
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(750, 180));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(750, 180));

        // Period fields: order number, nature of operation, archiving and fiscal-year closing
        // dates, month, year and the optional start and end dates.
        lblNumeroOrdem.setText("Numero de Ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel3.add(lblNumeroOrdem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtNumeroOrdem, gridBagConstraints);

        contatoLabel4.setText("Natureza de Operacao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        txtNaturezaOperacao.setColuns(80);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtNaturezaOperacao, gridBagConstraints);

        lblDataArquivamento.setText("Data Encerramento Exercicio Social");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 8, 0, 0);
        contatoPanel3.add(lblDataArquivamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDataArquivamento, gridBagConstraints);

        contatoLabel1.setText("Mes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtMes, gridBagConstraints);

        contatoLabel2.setText("Ano");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtAno, gridBagConstraints);

        // Annual and monthly radios sit in their own small panel at the top left of the period
        // block.
        btgTipoArquivo.add(rdbAnual);
        rdbAnual.setText("Anual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbAnual, gridBagConstraints);

        btgTipoArquivo.add(rdbMensal);
        rdbMensal.setText("Mensal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel4.add(rdbMensal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        lblDataArquivamento1.setText("Data do Arquivamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel3.add(lblDataArquivamento1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 3, 0);
        contatoPanel3.add(txtDataEncerramentoExercicio, gridBagConstraints);

        // Responsible-entity combo; afterShow fills its model with entities flagged for ECD use.
        contatoLabel5.setText("Entidade Responsável");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        cmbEntidade.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbEntidade.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbEntidade, gridBagConstraints);

        lblDataArquivamento2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(lblDataArquivamento2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDataAbertura, gridBagConstraints);

        lblDataArquivamento3.setText("Data inicial ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(lblDataArquivamento3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 67;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoPanel3, gridBagConstraints);

        // NIRE existence choice, read as 0 for none and 1 for registered.
        contatoPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Existência de NIRE"));
        contatoPanel8.setMinimumSize(new java.awt.Dimension(400, 100));
        contatoPanel8.setPreferredSize(new java.awt.Dimension(400, 100));

        groupExistenciaNire.add(rdbNaoExisteNIRE);
        rdbNaoExisteNIRE.setText("Empresa não  possui registro na  Junta Comercial (não  possui NIRE)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel8.add(rdbNaoExisteNIRE, gridBagConstraints);

        groupExistenciaNire.add(rdbExisteNIRE);
        rdbExisteNIRE.setText("Empresa possui  registro na Junta  Comercial (possui  NIRE)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(rdbExisteNIRE, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 12, 0, 0);
        contatoPanel6.add(contatoPanel8, gridBagConstraints);

        // Finality radios; choosing any of them runs actionPerformed, which enables or clears the
        // hash field below.
        contatoPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Finalidade da Escrituração"));
        contatoPanel9.setMinimumSize(new java.awt.Dimension(750, 170));
        contatoPanel9.setPreferredSize(new java.awt.Dimension(750, 150));

        groupFinalidadeEscrituracao.add(rdbFinalidadeOriginal);
        rdbFinalidadeOriginal.setText("Original");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel9.add(rdbFinalidadeOriginal, gridBagConstraints);

        contatoLabel6.setText("Hash Escrituração Substituída: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        contatoPanel9.add(contatoLabel6, gridBagConstraints);

        groupFinalidadeEscrituracao.add(rdbFinalidadeSubstituta);
        rdbFinalidadeSubstituta.setText("Substituta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(rdbFinalidadeSubstituta, gridBagConstraints);

        groupFinalidadeEscrituracao.add(rdbFinalidadeSubstitutaSemNire);
        rdbFinalidadeSubstitutaSemNire.setText("Substituta sem NIRE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(rdbFinalidadeSubstitutaSemNire, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(txtHashSubstituicao, gridBagConstraints);

        groupFinalidadeEscrituracao.add(rdbFinalidadeSubstitutaTrocaNire);
        rdbFinalidadeSubstitutaTrocaNire.setText("Substituta com troca de  NIRE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(rdbFinalidadeSubstitutaTrocaNire, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoPanel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 66;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(contatoPanel15, gridBagConstraints);

        // The start-of-period radios show their codes 0 to 3 in their labels, and those are the
        // values getSituacaoInicioPeriodo returns.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Situação Inicio Período"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(400, 170));
        contatoPanel2.setName(""); // NOI18N
        contatoPanel2.setPreferredSize(new java.awt.Dimension(400, 170));

        groupSituacaoInicio.add(rdbSitInicioNormal);
        rdbSitInicioNormal.setText("0-Normal (início no primeiro dia do ano)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(rdbSitInicioNormal, gridBagConstraints);

        groupSituacaoInicio.add(rdbSitInicioAbertura);
        rdbSitInicioAbertura.setText("1-Abertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(rdbSitInicioAbertura, gridBagConstraints);

        groupSituacaoInicio.add(rdbSitInicioResultanteCisao);
        rdbSitInicioResultanteCisao.setText("2-Resultante de cisão/fusão ou remanescente de cisão, ou realizou incorporação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(rdbSitInicioResultanteCisao, gridBagConstraints);

        groupSituacaoInicio.add(rdbSitInicioAnoCalendario);
        rdbSitInicioAnoCalendario.setText("3-Início de obrigatoriedade da entrega da ECD no curso do ano calendário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(rdbSitInicioAnoCalendario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        contatoPanel6.add(contatoPanel2, gridBagConstraints);

        // Independent-audit choice, stored as tipoEntidade 0 or 1.
        contatoPanel16.setBorder(javax.swing.BorderFactory.createTitledBorder("Entidade sujeita a  auditoria  independente:\n"));
        contatoPanel16.setMinimumSize(new java.awt.Dimension(600, 100));
        contatoPanel16.setPreferredSize(new java.awt.Dimension(600, 100));

        groupTipoEntidade.add(rdbAuditoriaIndependenteNao);
        rdbAuditoriaIndependenteNao.setText("0 - Empresa não é entidade sujeita a auditoria independente.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel16.add(rdbAuditoriaIndependenteNao, gridBagConstraints);

        groupTipoEntidade.add(rdbAuditoriaIndependenteSim);
        rdbAuditoriaIndependenteSim.setText("1 - Empresa é entidade sujeita a auditoria independente ? Ativo Total superior a R$ 240.000.000,00 ou Receita Bruta Anual superior R$300.000.000,00.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel16.add(rdbAuditoriaIndependenteSim, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 12, 0, 0);
        contatoPanel6.add(contatoPanel16, gridBagConstraints);

        // ECD type radios 0 to 2; type 2 makes the SCP code field required at save time.
        contatoPanel17.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de ECD"));
        contatoPanel17.setMinimumSize(new java.awt.Dimension(600, 150));
        contatoPanel17.setPreferredSize(new java.awt.Dimension(600, 150));

        groupTipoECD.add(rdbECDNaoParcipanteSCP);
        rdbECDNaoParcipanteSCP.setText("0 - ECD de empresa não participante de SCP como sócio ostensivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel17.add(rdbECDNaoParcipanteSCP, gridBagConstraints);

        groupTipoECD.add(rdbECDParticipanteSCP);
        rdbECDParticipanteSCP.setText("1 - ECD de empresa participante de SCP como sócio ostensivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel17.add(rdbECDParticipanteSCP, gridBagConstraints);

        groupTipoECD.add(rdbECDSCP);
        rdbECDSCP.setText("2 - ECD da SCP");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel17.add(rdbECDSCP, gridBagConstraints);

        contatoLabel9.setText("Código do SCP:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel17.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel17.add(txtCodigoSCP, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 12, 0, 0);
        contatoPanel6.add(contatoPanel17, gridBagConstraints);

        // Chart-of-accounts change indicator, stored as 0 for no change and 1 for change.
        pnlMudancaPlanoConta.setBorder(javax.swing.BorderFactory.createTitledBorder("Indicador de mudança no Plano de Contas"));
        pnlMudancaPlanoConta.setMinimumSize(new java.awt.Dimension(400, 100));
        pnlMudancaPlanoConta.setPreferredSize(new java.awt.Dimension(400, 100));

        groupPlanoConta.add(rdbMudancaPlanoContaNao);
        rdbMudancaPlanoContaNao.setText("Não houve mudança no plano de contas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlMudancaPlanoConta.add(rdbMudancaPlanoContaNao, gridBagConstraints);

        groupPlanoConta.add(rdbMudancaPlanoContaSim);
        rdbMudancaPlanoContaSim.setText("Houve mudança no plano de contas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlMudancaPlanoConta.add(rdbMudancaPlanoContaSim, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 12, 0, 0);
        contatoPanel6.add(pnlMudancaPlanoConta, gridBagConstraints);

        // Centralised or decentralised bookkeeping, stored as indicadorModalidade 0 or 1.
        contatoPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Indicador da Modalidade de Escrituração"));
        contatoPanel11.setMinimumSize(new java.awt.Dimension(400, 100));
        contatoPanel11.setPreferredSize(new java.awt.Dimension(400, 100));

        groupEscrituracao.add(rdbEscrituracaoCentralizada);
        rdbEscrituracaoCentralizada.setText("Escrituração Centralizada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel11.add(rdbEscrituracaoCentralizada, gridBagConstraints);

        groupEscrituracao.add(rdbEscrituracaoDescentralizada);
        rdbEscrituracaoDescentralizada.setText("Escrituração Descentralizada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel11.add(rdbEscrituracaoDescentralizada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 12, 0, 0);
        contatoPanel6.add(contatoPanel11, gridBagConstraints);

        // The tab titles here are what the user sees; nothing in this class looks tabs up by title
        // or index.
        contatoTabbedPane1.addTab("Dados", contatoPanel6);

        // Main-signer toolbar: search a person, add a blank row, or remove the selected rows, all
        // routed through actionPerformed.
        btnAdicionarAssinante.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarAssinante.setText("Adicionar");
        btnAdicionarAssinante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarAssinante.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel10.add(btnAdicionarAssinante, gridBagConstraints);

        btnRemoverAssinante.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAssinante.setText("Remover");
        btnRemoverAssinante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverAssinante.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel10.add(btnRemoverAssinante, gridBagConstraints);

        btnPesquisarAssinante.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarAssinante.setText("Pesquisar");
        btnPesquisarAssinante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarAssinante.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel10.add(btnPesquisarAssinante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        contatoPanel12.add(contatoPanel10, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 180));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 180));

        // Placeholder model only; initTblAssinantes installs the real signer model right after
        // initComponents returns.
        tblAssinantes.setModel(new DefaultTableModel(
                        new Object[][] {
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null }
                        },
                        new String[] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                        )
        );
        jScrollPane1.setViewportView(tblAssinantes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 3);
        contatoPanel12.add(jScrollPane1, gridBagConstraints);

        // Substitution signers, which validarAssinantesSub requires, at least two of them, when
        // the finality is Substituta.
        contatoPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Assinantes para fins de substituição da ECD (obrigatório se ECD for Substituta)"));

        btnAdicionarAssinanteSub.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarAssinanteSub.setText("Adicionar");
        btnAdicionarAssinanteSub.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarAssinanteSub.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel14.add(btnAdicionarAssinanteSub, gridBagConstraints);

        btnRemoverAssinanteSub.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAssinanteSub.setText("Remover");
        btnRemoverAssinanteSub.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverAssinanteSub.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel14.add(btnRemoverAssinanteSub, gridBagConstraints);

        btnPesquisarAssinanteSub.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarAssinanteSub.setText("Pesquisar");
        btnPesquisarAssinanteSub.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarAssinanteSub.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel14.add(btnPesquisarAssinanteSub, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        contatoPanel13.add(contatoPanel14, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(600, 180));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(600, 180));

        // Placeholder model replaced by initTblAssinantes with the substitution column model.
        tblAssinantesSub.setModel(new DefaultTableModel(
                        new Object[][] {
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null }
                        },
                        new String[] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                        )
        );
        jScrollPane4.setViewportView(tblAssinantesSub);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 3);
        contatoPanel13.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel12.add(contatoPanel13, gridBagConstraints);

        contatoTabbedPane1.addTab("Assinantes", contatoPanel12);

        // Flag stored as gerarI155ContasComMovimento and sent to the generator as
        // saldosComMovimentacoes.
        chcContasMovimentoI155.setText("Imprimir somente as contas que tiveram movimentaçoes (Registros I155)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 9, 0, 0);
        contatoPanel18.add(chcContasMovimentoI155, gridBagConstraints);

        contatoTabbedPane1.addTab("Bloco I", contatoPanel18);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(594, 150));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(594, 150));

        // Demonstration type radios; type 2 makes the demonstration header field required.
        btgTipoBalancete.add(rdbTpBalancete2);
        rdbTpBalancete2.setText("Demonstrações consolidadas ou de outros empresários ou sociedades empresárias.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbTpBalancete2, gridBagConstraints);

        btgTipoBalancete.add(rdbTpBalancete1);
        rdbTpBalancete1.setText("Demonstrações contábeis do empresário ou sociedade empresária a que se refere a escrituração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel5.add(rdbTpBalancete1, gridBagConstraints);

        chcGerarBalancoPatrimonialSintetico.setText("Gerar Balanço Patrimonial (J100) somente com contas sintéticas (as contas de detalhamento serão as sintéticas nível 4)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 4, 0);
        contatoPanel5.add(chcGerarBalancoPatrimonialSintetico, gridBagConstraints);

        contatoLabel7.setText("Cabeçalho das demonstrações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel5.add(contatoLabel7, gridBagConstraints);

        txtNaturezaOperacao.setColuns(80);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel5.add(txtCabecalhoDemonstracao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        pnlBlocoJ100.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane2.addTab("J100 (Balanço Patrimonial)", pnlBlocoJ100);

        // The DRE mode radios get their own listeners here rather than going through
        // actionPerformed; both only refresh which DRE panel is visible.
        groupDRE.add(rdbDREModoNormal);
        rdbDREModoNormal.setText("Calcular pelo modo normal ");
        rdbDREModoNormal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDREModoNormalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlBlocoJ150.add(rdbDREModoNormal, gridBagConstraints);

        groupDRE.add(rdbDREIndiceEconomico);
        rdbDREIndiceEconomico.setText("Calcular pelo Indice Econômico");
        rdbDREIndiceEconomico.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDREIndiceEconomicoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlBlocoJ150.add(rdbDREIndiceEconomico, gridBagConstraints);

        // Normal-mode options: skip zero accounts, synthetic-only DRE, and a result entry posted
        // to the chosen account.
        pnlDREModoNormal.setBorder(javax.swing.BorderFactory.createTitledBorder("DRE - Modo Normal"));

        chcContasMovimentoJ150.setText("Imprimir na DRE somente as contas que não estão zeradas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDREModoNormal.add(chcContasMovimentoJ150, gridBagConstraints);

        chcGerarDRESintetico.setText("Gerar DRE somente com contas sintéticas (Contas Totalizadoras - T)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        pnlDREModoNormal.add(chcGerarDRESintetico, gridBagConstraints);

        chcGerarLancamentoResultadoDRE.setText("Gerar lançamento de resultado no final da DRE (Receitas - Despesas)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDREModoNormal.add(chcGerarLancamentoResultadoDRE, gridBagConstraints);

        pnlPlanoContaResultadoDRE.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano de Conta Resultado da DRE (Sintética Nível 1 - Transitória)"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        pnlDREModoNormal.add(pnlPlanoContaResultadoDRE, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        pnlBlocoJ150.add(pnlDREModoNormal, gridBagConstraints);

        // Index-mode panel: pick an index, press Calcular, then browse the DRE periods and their
        // lines.
        pnlDREIndEconomico.setBorder(javax.swing.BorderFactory.createTitledBorder("DRE - Indice Economico"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlDREIndEconomico.add(pnlIndiceEconomico, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCalcular.setPreferredSize(new java.awt.Dimension(120, 20));
        // Calcular runs validation and then a background calculation through
        // btnCalcularActionPerformed.
        btnCalcular.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        pnlDREIndEconomico.add(btnCalcular, gridBagConstraints);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(455, 200));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(455, 200));

        // Placeholder model; initTblLinhas installs the DRE lines model.
        tblLinhas.setModel(new DefaultTableModel(
                        new Object[][] {
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null }
                        },
                        new String[] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                        )
        );
        jScrollPane5.setViewportView(tblLinhas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 1);
        pnlDREIndEconomico.add(jScrollPane5, gridBagConstraints);

        jScrollPane6.setMinimumSize(new java.awt.Dimension(200, 200));
        jScrollPane6.setPreferredSize(new java.awt.Dimension(200, 202));

        // Placeholder model; initTblLinhas installs the DRE period model and the selection
        // listener.
        tblDRE.setModel(new DefaultTableModel(
                        new Object[][] {
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null }
                        },
                        new String[] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                        )
        );
        jScrollPane6.setViewportView(tblDRE);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDREIndEconomico.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 50.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlBlocoJ150.add(pnlDREIndEconomico, gridBagConstraints);

        contatoTabbedPane2.addTab("J150 (DRE)", pnlBlocoJ150);

        // Buscar dados triggers buscarDadosRegistroJ210 through actionPerformed.
        btnBuscarDados.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarDados.setText("Buscar dados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel19.add(btnBuscarDados, gridBagConstraints);

        // Placeholder model; initTableJ210 installs the J210 model and single selection.
        tblSpedContabilDmpl.setModel(new DefaultTableModel(
                        new Object[][] {
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null }
                        },
                        new String[] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                        )
        );
        jScrollPane7.setViewportView(tblSpedContabilDmpl);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        contatoPanel19.add(jScrollPane7, gridBagConstraints);

        // Placeholder model; initTableJ210 installs the J215 fact model.
        tblSpedContabilFatoContabil.setModel(new DefaultTableModel(
                        new Object[][] {
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null },
                                { null, null, null, null }
                        },
                        new String[] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                        )
        );
        jScrollPane8.setViewportView(tblSpedContabilFatoContabil);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel19.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane2.addTab("J210 (DMPL)", contatoPanel19);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 300));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 300));

        // Placeholder model; initTblArquivosAnexos installs the J800 attachment model.
        tblArquivosAnexosJ800.setModel(new javax.swing.table.DefaultTableModel(
                        new Object [][] {
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null}
                        },
                        new String [] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                        )
        );
        jScrollPane2.setViewportView(tblArquivosAnexosJ800);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 3);
        pnlBlocoJ800.add(jScrollPane2, gridBagConstraints);

        btnAdicionarArquivosAnexosJ800.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarArquivosAnexosJ800.setText("Adicionar");
        btnAdicionarArquivosAnexosJ800.setMinimumSize(new java.awt.Dimension(105, 18));
        btnAdicionarArquivosAnexosJ800.setPreferredSize(new java.awt.Dimension(105, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 3, 0);
        pnlBlocoJ800.add(btnAdicionarArquivosAnexosJ800, gridBagConstraints);

        btnRemoverArquivosAnexosJ800.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverArquivosAnexosJ800.setText("Remover");
        btnRemoverArquivosAnexosJ800.setMinimumSize(new java.awt.Dimension(105, 18));
        btnRemoverArquivosAnexosJ800.setPreferredSize(new java.awt.Dimension(105, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlBlocoJ800.add(btnRemoverArquivosAnexosJ800, gridBagConstraints);

        // When this flag is set, saving requires at least one attachment row.
        chcGerarBlocoJ800.setText("Gerar Bloco J800 (Arquivos Anexos em formato .rtf)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBlocoJ800.add(chcGerarBlocoJ800, gridBagConstraints);

        contatoTabbedPane2.addTab("J800", pnlBlocoJ800);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(600, 300));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(600, 300));

        // Placeholder model; initTblArquivosAnexos installs the J801 attachment model.
        tblArquivosAnexosJ801.setModel(new javax.swing.table.DefaultTableModel(
                        new Object [][] {
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null}
                        },
                        new String [] {
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                        )
        );
        jScrollPane3.setViewportView(tblArquivosAnexosJ801);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 3);
        pnlBlocoJ801.add(jScrollPane3, gridBagConstraints);

        btnAdicionarArquivosAnexosJ801.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarArquivosAnexosJ801.setText("Adicionar");
        btnAdicionarArquivosAnexosJ801.setMinimumSize(new java.awt.Dimension(105, 18));
        btnAdicionarArquivosAnexosJ801.setPreferredSize(new java.awt.Dimension(105, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 3, 0);
        pnlBlocoJ801.add(btnAdicionarArquivosAnexosJ801, gridBagConstraints);

        btnRemoverArquivosAnexosJ801.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverArquivosAnexosJ801.setText("Remover");
        btnRemoverArquivosAnexosJ801.setMinimumSize(new java.awt.Dimension(105, 18));
        btnRemoverArquivosAnexosJ801.setPreferredSize(new java.awt.Dimension(105, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlBlocoJ801.add(btnRemoverArquivosAnexosJ801, gridBagConstraints);

        // When this flag is set, saving requires at least one J801 attachment row.
        chcGerarBlocoJ801.setText("Gerar Bloco J801 (Arquivos Anexos em formato .rtf)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBlocoJ801.add(chcGerarBlocoJ801, gridBagConstraints);

        contatoTabbedPane2.addTab("J801 (Termo de Verificação pra fins de substituição da ECD)", pnlBlocoJ801);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel7.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Bloco J", contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        // The tab pane takes all extra space; the header widgets above it keep their preferred
        // sizes.
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Shows the company group; screenToCurrentObject ignores this text and always stores the
        // logged company's group.
        add(txtGrupoEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtIdentificador, gridBagConstraints);

        contatoLabel11.setText("Identificador");
        add(contatoLabel11, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        add(txttDataCadastro, gridBagConstraints);
    }

    /**
     * Switching to normal mode only changes which DRE panel is visible; rows already calculated
     * stay in tblDRE.
     */
    private void rdbDREModoNormalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbDREModoNormalActionPerformed
        exibirDadosDRE();
    }//GEN-LAST:event_rdbDREModoNormalActionPerformed

    /**
     * Runs the index validation and then the background DRE calculation.
     */
    private void btnCalcularActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCalcularActionPerformed
        initializeIndiceEconomico();
    }//GEN-LAST:event_btnCalcularActionPerformed

    /**
     * Switching to index mode shows the index panel and hides the normal options.
     */
    private void rdbDREIndiceEconomicoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbDREIndiceEconomicoActionPerformed
        exibirDadosDRE();
    }//GEN-LAST:event_rdbDREIndiceEconomicoActionPerformed

    /**
     * Both signer tables share the table model class; the boolean passed to the column model is
     * true only for the substitution table.
     */
    private void initTblAssinantes() {
        tblAssinantes.setModel(new AssinanteArqSpedTableModel(new ArrayList<>()));
        tblAssinantes.setColumnModel(new AssinanteArqSpedColumnModel(false));
        tblAssinantes.setReadWrite();

        tblAssinantesSub.setModel(new AssinanteArqSpedTableModel(new ArrayList<>()));
        tblAssinantesSub.setColumnModel(new AssinanteArqSpedColumnModel(true));
        tblAssinantesSub.setReadWrite();
    }

    /**
     * Installs the attachment models for the J800 and J801 tables, both starting empty and
     * editable.
     */
    private void initTblArquivosAnexos() {
        tblArquivosAnexosJ800.setModel(new ArquivoAnexoJ800TableModel(new ArrayList<>()));
        tblArquivosAnexosJ800.setColumnModel(new ArquivoAnexoJ800ColumnModel());
        tblArquivosAnexosJ800.setReadWrite();

        tblArquivosAnexosJ801.setModel(new ArquivoAnexoJ801TableModel(new ArrayList<>()));
        tblArquivosAnexosJ801.setColumnModel(new ArquivoAnexoJ801ColumnModel());
        tblArquivosAnexosJ801.setReadWrite();
    }

    /**
     * Checks the main signers in list order and stops at the first missing field with an error
     * dialog. Roles 900 and 910, which the messages treat as accountants, also need CRC, email and
     * phone. Duplicate CPF/CNPJ values only raise an info message and still return true.
     */
    private boolean validarAssinantes(List<SpedContabilAssinante> assinantes) {
        // Fewer than two signers, including none or a null list, ends the check at once.
        if ((assinantes == null) || (assinantes.isEmpty()) || (assinantes.size() < 2)) {
            DialogsHelper.showError("Informe ao menos 2 assinantes do arquivo Sped Contábil.");
            return false;
        }
        boolean achou = false;
        for (SpedContabilAssinante vo : assinantes) {
            if ((vo.getNome() == null) || (vo.getNome().trim().length() < 1)) {
                DialogsHelper.showError("Campo nome dos assinantes é obrigatório.");
                return false;
            }
            if ((vo.getCnpjCpf() == null) || (vo.getCnpjCpf().trim().length() < 1)) {
                DialogsHelper.showError("Campo CPF/CNPJ é obrigatório.");
                return false;
            }
            if (vo.getFuncaoAssinanteSped() == null) {
                DialogsHelper.showError("Campo função dos assinantes é obrigatório.");
                return false;
            }
            // getCodigo is compared without regard to case, so the role code must be non-null once
            // a role is set.
            if (((vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("900")) || (vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("910"))) && ((vo.getCrc() == null) || (vo.getCrc().trim().length() < 1))) {
                DialogsHelper.showError("Campo CRC é obrigatório quando o assinante é contador.");
                return false;
            }
            if (((vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("900")) || (vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("910"))) && ((vo.getEmail() == null) || (vo.getEmail().trim().length() < 1))) {
                DialogsHelper.showError("Campo Email é obrigatório quando o assinante é contador.");
                return false;
            }
            if (((vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("900")) || (vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("910"))) && ((vo.getTelefone() == null) || (vo.getTelefone().trim().length() < 1))) {
                DialogsHelper.showError("Campo Telefone é obrigatório quando o assinante é contador.");
                return false;
            }
            // Compares each signer with every other one, so the work grows with the square of the
            // count; only the flag is kept, so one message covers every duplicate.
            for (Object obj : assinantes) {
                SpedContabilAssinante a = (SpedContabilAssinante) obj;
                // Values are normalised with ClearUtil.refinaAll before comparing, so two
                // differently formatted entries of the same number count as duplicates; the equals
                // check skips comparing a signer with itself.
                if ((vo.getCnpjCpf() != null) && (a.getCnpjCpf() != null) && (!vo.equals(a)) && (ClearUtil.refinaAll(vo.getCnpjCpf()).equalsIgnoreCase(ClearUtil.refinaAll(a.getCnpjCpf())))) {
                    achou = true;
                }
            }
        }
        if (achou) {
            DialogsHelper.showInfo("Campo CPF/CNPJ está duplicado. Ignore esta mensagem caso esteja correto.");
        }

        return true;
    }

    /**
     * Runs when the panel opens and throws FrameDependenceException to keep it from opening: first
     * when the logged company has no Junta Comercial registration, then when the
     * responsible-entity lookup fails.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Empresa emp = StaticObjects.getLogedEmpresa();
        if (!TextValidation.validateRequired(emp.getEmpresaDados().getInscJuntaComercial())) {
            throw new FrameDependenceException("A empresa deve estar escrita na Junta Comercial. Verifique o cadastro da empresa.");
        }

        try {
            List lista = null;
            // Looks up the responsible entities whose utilizaECD value is 1; only these can be
            // chosen in the combo.
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getEntResponsavelPCSpedDAO(), "utilizaECD", (short) 1, 0, "codigoResponsavel", true);
            if (lista != null && !lista.isEmpty()) {
                cmbEntidade.setModel(new DefaultComboBoxModel(lista.toArray()));
                // No entity is preselected, so the user must pick one; isValidBeforeSave rejects a
                // record without it. An empty result leaves the combo's model as it was.
                cmbEntidade.setSelectedIndex(-1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Entidades Responsáveis!" + ex.getMessage());
        }

    }

    /**
     * Runs the file generation outside the caller through MainFrame's task runner. The year in the
     * request selects the service method, and each caught failure is logged and shown without
     * stopping the application.
     */
    private void gerarArquivo(final CoreRequestContext r) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "A gerar arquivo Sped Contábil") {
            @Override
            public void run() {
                try {
                    Integer ano = (Integer) r.getAttribute("ano");
                    // Year dispatch: up to 2013 uses the older service; from 2014 each year uses
                    // the method named for the next year, for example ano 2016 runs
                    // gerarSpedContabil2017, and any year from 2020 on runs gerarSpedContabil2021.
                    if (ano <= 2013) {
                        ServiceFactory.getGeracaoArquivoSpedContabilService().execute(r, "gerarArquivoSped");
                    } else if (ano == 2014) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2015");
                    } else if (ano == 2015) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2016");
                    } else if (ano == 2016) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2017");
                    } else if (ano == 2017) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2018");
                    } else if (ano == 2018) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2019");
                    } else if (ano == 2019) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2020");
                    } else if (ano >= 2020) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2021");
                    }
                    // Reached only when the chosen service call returned without throwing.
                    DialogsHelper.showInfo("Arquivo Sped Contábil gerado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (Exception io) {
                    logger.error(io.getClass(), io);
                    DialogsHelper.showError(io.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Returns dataFinal when given. Otherwise it builds the last day of the month from the month
     * and year fields, with a null month meaning December. For example, month 2 of 2020 gives 29
     * because 2020 is a leap year, producing 29/02/2020.
     */
    private Date getDataFim(Date dataFinal) {
        if (dataFinal != null) {
            return dataFinal;
        }
        Integer mes = txtMes.getInteger();
        Integer ano = txtAno.getInteger();
        if (mes == null) {
            mes = 12;
        }
        int day = 0;
        // Days per month, with February checked against the leap-year rule of GregorianCalendar
        // for the typed year.
        switch (mes) {
            case 1:
                day = 31;
                break;
            case 2:
                if (new GregorianCalendar().isLeapYear(ano)) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 3:
                day = 31;
                break;
            case 4:
                day = 30;
                break;
            case 5:
                day = 31;
                break;
            case 6:
                day = 30;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
            case 9:
                day = 30;
                break;
            case 10:
                day = 31;
                break;
            case 11:
                day = 30;
                break;
            case 12:
                day = 31;
                break;
            default:
                break;
        }
        // Pads one-digit months, so 4 becomes "04" and the string reads 30/04/ followed by the
        // year.
        String mesCorreto;
        if (mes < 10) {
            mesCorreto = "0" + mes;
        } else {
            mesCorreto = mes.toString();
        }
        return DateUtil.strToDate(day + "/" + mesCorreto + "/" + ano);
    }

    /**
     * Returns dataAbertura when given. Otherwise a monthly file starts on day 1 of the typed month
     * and an annual file on 1 January of the typed year.
     */
    private Date getDataInicial(Date dataAbertura) {
        if (dataAbertura != null) {
            return dataAbertura;
        }
        GregorianCalendar g = new GregorianCalendar();
        if (rdbMensal.isSelected()) {
            g.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar months count from 0, so the typed month 3 becomes 2, which is March.
            g.set(Calendar.MONTH, txtMes.getInteger() - 1);
        } else {
            g.set(Calendar.DAY_OF_MONTH, 1);
            g.set(Calendar.MONTH, 0);
        }
        g.set(Calendar.YEAR, txtAno.getInteger());
        return g.getTime();
    }

    /**
     * One-time setup of field widths, search restrictions and the initial DRE panel visibility.
     */
    private void initFields() {
        this.txtAno.setColumns(4);
        this.txtMes.setColumns(2);
        this.txtCodigoSCP.setColuns(14);
        this.txtCabecalhoDemonstracao.setColuns(1000);
        this.txtHashSubstituicao.setColuns(40);

        final List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        // The result account search only offers synthetic, active accounts; isValidBeforeSave
        // narrows this further to level 1.
        restrictions.add(new BaseFilter("marca", EnumConstantsCriteria.EQUAL, EnumConstSinteticoAnalitico.SINTETICO.getValueInt()));
        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));
        this.pnlPlanoContaResultadoDRE.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), restrictions);

        // The index picker searches on descricao and identifies records by identificador.
        this.pnlIndiceEconomico.build(DAOFactory.getInstance().getDAOIndiceEconomico(), new String[] { "descricao" }, "identificador", 1);

        // No DRE radio is selected yet, so this first call shows the index panel until newAction
        // or currentObjectToScreen selects a mode.
        exibirDadosDRE();

        // The user cannot pick this hidden option, but setSituacaoEspecial still selects it when a
        // stored record has code 0.
        this.rdbSitEspecialAbertura.setVisible(false);
    }

    /**
     * Single dispatcher for the buttons and radios registered in initEvents; it finds the handler
     * by comparing the event source with each widget in turn.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnAdicionarAssinante)) {
            btnAdicionarAssinanteActionPerformed();
        } else if (ae.getSource().equals(btnPesquisarAssinante)) {
            btnPesquisarAssinanteActionPerformed();
        } else if (ae.getSource().equals(btnRemoverAssinante)) {
            btnRemoverAssinanteActionPerformed();
        } else if (ae.getSource().equals(btnAdicionarArquivosAnexosJ800)) {
            adicionarArquivosAnexosJ800();
        } else if (ae.getSource().equals(btnAdicionarArquivosAnexosJ801)) {
            adicionarArquivosAnexosJ801();
        } else if (ae.getSource().equals(btnRemoverArquivosAnexosJ800)) {
            removerArquivosAnexosJ800();
        } else if (ae.getSource().equals(btnRemoverArquivosAnexosJ801)) {
            removerArquivosAnexosJ801();
        } else if (ae.getSource().equals(rdbFinalidadeOriginal)) {
            habilitaDesabilitaHashSubstituta(false);
        } else if (ae.getSource().equals(rdbFinalidadeSubstituta)) {
            habilitaDesabilitaHashSubstituta(true);
        } else if (ae.getSource().equals(rdbFinalidadeSubstitutaSemNire)) {
            habilitaDesabilitaHashSubstituta(true);
        } else if (ae.getSource().equals(rdbFinalidadeSubstitutaTrocaNire)) {
            habilitaDesabilitaHashSubstituta(true);
        } else if (ae.getSource().equals(btnAdicionarAssinanteSub)) {
            adicionarAssinantesSub();
        } else if (ae.getSource().equals(btnPesquisarAssinanteSub)) {
            pesquisarAssinantesSub();
        } else if (ae.getSource().equals(btnRemoverAssinanteSub)) {
            removerAssinantesSub();
        } else if ((ae.getSource().equals(rdbSitInicioNormal)) ||
                (ae.getSource().equals(rdbSitInicioAbertura)) ||
                (ae.getSource().equals(rdbSitInicioResultanteCisao)) ||
                (ae.getSource().equals(rdbSitInicioAnoCalendario))) {
            habilitarDesabilitarDataAbertura();
        } else if (isEquals(ae.getSource(), btnBuscarDados)) {
            buscarDadosRegistroJ210();
        }
    }

    /**
     * Registers this panel for every widget that actionPerformed handles; the DRE mode radios and
     * Calcular are wired in initComponents instead, so they are not added here and do not fire
     * twice.
     */
    private void initEvents() {
        btnAdicionarAssinante.addActionListener(this);
        btnPesquisarAssinante.addActionListener(this);
        btnRemoverAssinante.addActionListener(this);
        btnAdicionarAssinanteSub.addActionListener(this);
        btnPesquisarAssinanteSub.addActionListener(this);
        btnRemoverAssinanteSub.addActionListener(this);
        btnAdicionarArquivosAnexosJ800.addActionListener(this);
        btnRemoverArquivosAnexosJ800.addActionListener(this);
        btnAdicionarArquivosAnexosJ801.addActionListener(this);
        btnRemoverArquivosAnexosJ801.addActionListener(this);
        rdbFinalidadeOriginal.addActionListener(this);
        rdbFinalidadeSubstituta.addActionListener(this);
        rdbFinalidadeSubstitutaSemNire.addActionListener(this);
        rdbFinalidadeSubstitutaTrocaNire.addActionListener(this);
        rdbSitInicioNormal.addActionListener(this);
        rdbSitInicioAbertura.addActionListener(this);
        rdbSitInicioResultanteCisao.addActionListener(this);
        rdbSitInicioAnoCalendario.addActionListener(this);
        btnBuscarDados.addActionListener(this);
    }

    /**
     * Asks the service whether an accounting closing exists between the derived start and end
     * dates for the logged company's group. On a service error it shows a dialog and returns
     * false, so processOption then also reports that no closing was found.
     */
    private boolean varificarExistenciaEncerramento(SpedContabil vo) {
        Boolean existeEncerramento = Boolean.FALSE;
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", getDataInicial(vo.getDataAbertura()));
            r.setAttribute("dataFinal", getDataFim(vo.getDataFinal()));
            r.setAttribute("idGrupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa().getIdentificador());
            
            existeEncerramento = (Boolean) ServiceFactory.getGeracaoArquivoSpedContabilService().execute(r, "existeEncerramentoContabil");
        } catch (ExceptionService ex) {
            existeEncerramento = Boolean.FALSE;
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao verificar existencia de Encerramento");
        }
        return existeEncerramento;
    }

    /**
     * Lets the user pick .rtf files for J800. Each file becomes one row map with its name and
     * absolute path, and cancelling or choosing nothing leaves the table untouched.
     */
    private void adicionarArquivosAnexosJ800() {
        List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Directories are accepted so the chooser can move between folders; file names are
                // matched on their lower-case ending.
                return f.isDirectory() || f.getName().toLowerCase().endsWith("rtf");
            }

            @Override
            public String getDescription() {
                return "Arquivos .rtf";
            }
        });
        if (arquivos == null || arquivos.isEmpty()) {
            return;
        }
        for (File file : arquivos) {
            HashMap h = new HashMap();
            h.put("NOME_ARQUIVO", file.getName());
            h.put("CAMINHO_ARQUIVO", file.getAbsolutePath());
            this.tblArquivosAnexosJ800.addRow(h);
        }
    }

    /**
     * Same picker and row format as J800, but the rows go to the J801 table.
     */
    private void adicionarArquivosAnexosJ801() {
        List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith("rtf");
            }

            @Override
            public String getDescription() {
                return "Arquivos .rtf";
            }
        });
        if (arquivos == null || arquivos.isEmpty()) {
            return;
        }
        for (File file : arquivos) {
            HashMap h = new HashMap();
            h.put("NOME_ARQUIVO", file.getName());
            h.put("CAMINHO_ARQUIVO", file.getAbsolutePath());
            tblArquivosAnexosJ801.addRow(h);
        }
    }

    /**
     * Deletes the selected J800 rows through the table's standard delete helper.
     */
    private void removerArquivosAnexosJ800() {
        tblArquivosAnexosJ800.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Deletes the selected J801 rows through the table's standard delete helper.
     */
    private void removerArquivosAnexosJ801() {
        tblArquivosAnexosJ801.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Converts main signers into maps with fixed keys for the generator. Each signer must have a
     * role, because the role's description and code are read directly.
     */
    private Object getAssinantesHash(List<SpedContabilAssinante> assinantes) {
        List<HashMap> lista = new ArrayList<HashMap>();
        for (SpedContabilAssinante a : assinantes) {
            HashMap h = new HashMap();
            h.put("NOME_ASSINANTE", a.getNome());
            h.put("CPF_ASSINANTE", a.getCnpjCpf());
            h.put("FUNCAO_ASSINANTE", a.getFuncaoAssinanteSped().getDescricao());
            h.put("COD_FUNCAO_ASSINANTE", a.getFuncaoAssinanteSped().getCodigo());
            h.put("CRC_ASSINANTE", a.getCrc());
            h.put("EMAIL_ASSINANTE", a.getEmail());
            h.put("TELEFONE_ASSINANTE", a.getTelefone());
            h.put("UF_CRC_ASSINANTE", a.getUfCRC());
            h.put("DATA_VAL_CRC_ASSINANTE", a.getDataValidadeCRC());
            h.put("RESPONSAVEL", a.getResponsavelEmpresa());
            h.put("NR_SEQ_CRC_ASSINANTE", a.getNrSeqCRC());
            lista.add(h);
        }
        return lista;
    }

    /**
     * Looks up a Pessoa and adds it as a main signer with name, CNPJ and first phone from its
     * complement. The role stays empty and must be chosen before saving; cancelling the search
     * adds nothing.
     */
    private void btnPesquisarAssinanteActionPerformed() {
        Pessoa p = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
        if (p != null) {
            SpedContabilAssinante assinante = new SpedContabilAssinante(p.getNome(), p.getComplemento().getCnpj(), p.getComplemento().getFone1());
            assinante.setTipoAssinante((short) 0);
            tblAssinantes.addRow(assinante);
        }
    }

    /**
     * Text of the reminder dialog shown before generation; it informs and does not block the
     * generation.
     */
    private String getMensagemAlertaGeracaoArquivo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Antes de gerar o arquivo verifique as seguintes situações: \n\n");
        sb.append("1 - A data de cadastro de todos os plano de contas tem que ser menor que a data inicial do arquivo.\n");
        sb.append("2 - Todos os Plano de Contas tem que ter um Plano de Conta Sped referenciado.\n");
        sb.append("3 - A partir do ano de 2014, todos os planos de contas referenciais foram alterados, a maioria utilizados no ano de 2013, não poderão ser utilizados devido a sua data de vencimento..\n");
        sb.append("4 - Todos os Plano de Contas Sped (Recurso 161) tem que ter uma Entidade Responsável Contábil referenciada.\n");
        sb.append("5 - A partir do ano de 2014 as Entidades Responsáveis aceitas são 1,2,3,4,5,6,7,8 e 9.\n");
        return sb.toString();
    }

    /**
     * Collects the CAMINHO_ARQUIVO path of each J800 row into a list of strings, leaving out the
     * file names.
     */
    private Object getArquivosAnexos() {
        List arquivos = new ArrayList();
        for (Object o : tblArquivosAnexosJ800.getObjects()) {
            HashMap h = (HashMap) o;
            arquivos.add((String) h.get("CAMINHO_ARQUIVO"));
        }
        return arquivos;
    }

    /**
     * Enables or disables the substitution hash field; disabling also clears it, so an Original
     * record never keeps an old hash.
     */
    private void habilitaDesabilitaHashSubstituta(boolean habilita) {
        txtHashSubstituicao.setEnabled(habilita);
        if (!habilita) {
            txtHashSubstituicao.clear();
        }
    }

    /**
     * Adds a blank substitution signer; tipoAssinante 1 keeps it apart from the main signers once
     * both tables are merged.
     */
    private void adicionarAssinantesSub() {
        SpedContabilAssinante s = new SpedContabilAssinante();
        s.setTipoAssinante((short) 1);
        tblAssinantesSub.addRow(s);
    }

    /**
     * Looks up a Pessoa and adds it as a substitution signer, with the role left for the user to
     * choose.
     */
    private void pesquisarAssinantesSub() {
        Pessoa p = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
        if (p != null) {
            SpedContabilAssinante s = new SpedContabilAssinante(p.getNome(), p.getComplemento().getCnpj(), p.getComplemento().getFone1());
            s.setTipoAssinante((short) 1);
            tblAssinantesSub.addRow(s);
        }
    }

    /**
     * Deletes the selected substitution signer rows.
     */
    private void removerAssinantesSub() {
        tblAssinantesSub.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Checks the substitution signers. A minimum of two is required only for finality Substituta;
     * each listed signer still needs a name, a CPF of at least 11 characters and a role, and role
     * 910 also needs CRC, email and phone. Duplicates only raise an info message.
     */
    private boolean validarAssinantesSub(List assinantes) {
        if ((rdbFinalidadeSubstituta.isSelected()) && ((assinantes == null) || (assinantes.isEmpty()) || (assinantes.size() < 2))) {
            DialogsHelper.showError("Informe ao menos 2 assinantes substitutos do arquivo Sped Contábil.");
            return false;
        }
        boolean achou = false;
        for (Object o : assinantes) {
            SpedContabilAssinante vo = (SpedContabilAssinante) o;
            if ((vo.getNome() == null) || (vo.getNome().trim().length() < 1)) {
                DialogsHelper.showError("Campo nome dos assinantes é obrigatório.");
                return false;
            }
            // By the time this runs, screenToCurrentObject has normalised the CPF with
            // ToolString.refina, so the length is measured on the normalised value.
            if ((vo.getCnpjCpf() == null) || (vo.getCnpjCpf().trim().length() < 11)) {
                DialogsHelper.showError("Campo CPF é obrigatório.");
                return false;
            }
            if (vo.getFuncaoAssinanteSped() == null) {
                DialogsHelper.showError("Campo função dos assinantes é obrigatório.");
                return false;
            }
            if ((vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("910")) && ((vo.getCrc() == null) || (vo.getCrc().trim().length() < 1))) {
                DialogsHelper.showError("Campo CRC é obrigatório quando o assinante é contador.");
                return false;
            }
            if ((vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("910")) && ((vo.getEmail() == null) || (vo.getEmail().trim().length() < 1))) {
                DialogsHelper.showError("Campo Email é obrigatório quando o assinante é contador.");
                return false;
            }
            if ((vo.getFuncaoAssinanteSped().getCodigo().equalsIgnoreCase("910")) && ((vo.getTelefone() == null) || (vo.getTelefone().trim().length() < 1))) {
                DialogsHelper.showError("Campo Telefone é obrigatório quando o assinante é contador.");
                return false;
            }
            for (Object obj : assinantes) {
                SpedContabilAssinante a = (SpedContabilAssinante) obj;
                // Same duplicate test as the main signers: refinaAll-normalised values are
                // compared, and a signer is not compared with itself.
                if ((vo.getCnpjCpf() != null) && (a.getCnpjCpf() != null) && (!vo.equals(a)) && (ClearUtil.refinaAll(vo.getCnpjCpf()).equalsIgnoreCase(ClearUtil.refinaAll(a.getCnpjCpf())))) {
                    achou = true;
                }
            }
        }
        if (achou) {
            DialogsHelper.showInfo("Campo CPF está duplicado. Ignore esta mensagem caso esteja correto.");
        }
        return true;
    }

    /**
     * Builds the same maps as getAssinantesHash with every key ending in _SUB, so main and
     * substitution signers can travel in one request without key clashes.
     */
    private Object getAssinantesSubHash(List<SpedContabilAssinante> assinantes) {
        List<HashMap> lista = new ArrayList<HashMap>();
        for (SpedContabilAssinante a : assinantes) {
            HashMap h = new HashMap();
            h.put("NOME_ASSINANTE_SUB", a.getNome());
            h.put("CPF_ASSINANTE_SUB", a.getCnpjCpf());
            h.put("FUNCAO_ASSINANTE_SUB", a.getFuncaoAssinanteSped().getDescricao());
            h.put("COD_FUNCAO_ASSINANTE_SUB", a.getFuncaoAssinanteSped().getCodigo());
            h.put("CRC_ASSINANTE_SUB", a.getCrc());
            h.put("EMAIL_ASSINANTE_SUB", a.getEmail());
            h.put("TELEFONE_ASSINANTE_SUB", a.getTelefone());
            h.put("UF_CRC_ASSINANTE_SUB", a.getUfCRC());
            h.put("DATA_VAL_CRC_ASSINANTE_SUB", a.getDataValidadeCRC());
            h.put("RESPONSAVEL_SUB", a.getResponsavelEmpresa());
            h.put("NR_SEQ_CRC_ASSINANTE_SUB", a.getNrSeqCRC());
            lista.add(h);
        }
        return lista;
    }

    /**
     * Shows exactly one DRE panel: normal options when rdbDREModoNormal is selected, the index
     * panel otherwise, including when neither radio is selected.
     */
    private void exibirDadosDRE() {
        if (rdbDREModoNormal.isSelected()) {
            pnlDREIndEconomico.setVisible(false);
            pnlDREModoNormal.setVisible(true);
        } else {
            pnlDREIndEconomico.setVisible(true);
            pnlDREModoNormal.setVisible(false);
        }
    }

    /**
     * Validates on the UI thread so errors can move focus, then hands calcularDados to the
     * background task runner.
     */
    private void initializeIndiceEconomico() {
        if (!isValidBeforeIndiceEconomico()) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando indice economico") {
            @Override
            public void run() {
                calcularDados();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Builds one SpedContabilDRE per accounting closing in the period and fills it with the
     * economic index evaluated over that closing's own dates. Two closings in the year give two
     * rows in tblDRE, each with its own lines. On an index or service error both tables are
     * cleared.
     */
    private void calcularDados() {
        try {
            IndiceEconomico indice = (IndiceEconomico) pnlIndiceEconomico.getCurrentObject();

            // Checked again because the task runs after validation, once the picker's current
            // object is read.
            if (indice == null) {
                return;
            }

            // Fixed options for the index service: no earlier years, and balances of the closing
            // type.
            EnumConstantsMentorSimNao imprimirAnosAnteriores = EnumConstantsMentorSimNao.NAO;
            Date dataInicial = getDataInicial(txtDataAbertura.getCurrentDate());
            Date dataFinal = getDataFim(txtDataFinal.getCurrentDate());
            EnumConstantsTipoSaldoNormEnc tipoSaldo = EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_ENCERRAMENTO;

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", dataInicial);
            r.setAttribute("dataFinal", dataFinal);
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());

            // Closings are found for the logged company's group within the derived period; their
            // dates, not the period's, bound each DRE row.
            List<EncerramentoContabil> encerramentos = (List<EncerramentoContabil>) ServiceFactory.getEncerramentoContabilService().execute(r, "findEncerramentosPorDataAndGrupoEmpresa");

            List dados = new ArrayList();
            for (EncerramentoContabil enc : encerramentos) {
                SpedContabilDRE d = new SpedContabilDRE();
                d.setDataInicial(enc.getDataInicial());
                d.setDataFinal(enc.getDataFinal());
                // The demonstration type radio chosen on the J100 tab is copied onto each period:
                // 2 for consolidated, 1 otherwise.
                d.setTipoDemBalancete(rdbTpBalancete2.isSelected() ? (short) 2 : (short) 1);

                // The index service comes from the Spring context rather than from the service
                // factories used elsewhere in the class.
                ServiceBuildIndiceEconomico service = (ServiceBuildIndiceEconomico) ConfApplicationContext.getBean(ServiceBuildIndiceEconomico.class);
                List<LinhasIndiceEcoCalculado> dadosCalc = service.gerarCalcularIndiceEconomico(indice, null, StaticObjects.getLogedEmpresa().getGrupoEmpresa(), enc.getDataInicial(), enc.getDataFinal(), imprimirAnosAnteriores, tipoSaldo);

                List<SpedContabilDRELinhas> linhas = new ArrayList<>();
                for (LinhasIndiceEcoCalculado l : dadosCalc) {
                    // Copies the aglutination code, level, indicator, classification and
                    // expression from the index line definition, and the value and description
                    // from the calculated line; isValidBeforeSave later requires the first four.
                    SpedContabilDRELinhas sl = new SpedContabilDRELinhas();
                    sl.setClassificacaoPlanoConta(l.getLinha().getClassificacaoPlanoConta());
                    sl.setCodigoAlgutinacao(l.getLinha().getCodigoAglutinacao());
                    sl.setCodigoAlgutinacaoSuperior(l.getLinha().getCodigoAglutinacaoSuperior());
                    sl.setDescricaoLinha(l.getDescricaoLinha());
                    sl.setIndicadorAglutinacao(l.getLinha().getIndicadorAglutinacao());
                    sl.setNivelCodigoAglutinacao(l.getLinha().getNivelCodigoAglutinacao());
                    sl.setNrLinhaIndice(l.getNrLinhaIndice());
                    sl.setValor(l.getValor());
                    sl.setExpressao(l.getLinha().getExpressao());
                    // The back reference ties each line to its period before the period is stored
                    // on the record.
                    sl.setSpedContabilDRE(d);
                    linhas.add(sl);
                }
                d.setLinhas(linhas);
                dados.add(d);
            }
            // Rows are only shown here; they reach the record when screenToCurrentObject reads
            // tblDRE.
            tblDRE.addRows(dados, false);
        } catch (ExceptionIndiceEconomico | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao calcular os valores." + ex.getMessage());
            tblDRE.clearTable();
            tblLinhas.clearTable();
        }
    }

    /**
     * Checks, in order, the index, the month and the year, focusing the first missing field. The
     * month is required even for annual files, which newAction satisfies by setting it to 12.
     */
    public boolean isValidBeforeIndiceEconomico() {
        boolean retValue = true;
        retValue = pnlIndiceEconomico.getCurrentObject() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe um Índice Econômico.");
            pnlIndiceEconomico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(txtMes.getInteger());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o mês a ser gerado o arquivo");
            txtMes.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(txtAno.getInteger());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o ano a ser gerado o arquivo.");
            txtAno.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Fills every widget from the record. Signers are split back into the two tables by
     * tipoAssinante, and the DRE panel visibility is refreshed after the mode radio is set so the
     * visible panel matches the stored mode.
     */
    @Override
    public void currentObjectToScreen() {
        SpedContabil vo = (SpedContabil) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txttDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtGrupoEmpresa.setText(vo.getGrupoEmpresa().toString());
            // tipoArquivo 1 selects annual; any other value, including 0, selects monthly.
            if (vo.getTipoArquivo().equals((short) 1)) {
                rdbAnual.setSelected(true);
            } else {
                rdbMensal.setSelected(true);
            }
            txtAno.setInteger(vo.getAno());
            txtMes.setInteger(vo.getMes());
            txtNumeroOrdem.setInteger(vo.getNumeroOrdem());
            txtNaturezaOperacao.setText(vo.getNaturezaOperacao());
            txtDataArquivamento.setCurrentDate(vo.getDataArquivamento());
            txtDataEncerramentoExercicio.setCurrentDate(vo.getDataEncerramentoExercicioSocial());
            setSituacaoInicioPeriodo(vo.getSituacaoInicioPeriodo());
            setSituacaoEspecial(vo.getSituacaoEspecial());
            setFinalidadeEscrituracao(vo.getFinalidadeEscrituracao());
            txtHashSubstituicao.setText(vo.getHashEscrituracaoSubstituta());
            setExistenciaNire(vo.getExistenciaNire());
            setTipoEntidade(vo.getTipoEntidade());
            setTipoECD(vo.getTipoECD());
            txtCodigoSCP.setText(vo.getCodigoSCP());
            chcContasMovimentoI155.setSelectedFlag(vo.getGerarI155ContasComMovimento());
            chcGerarBalancoPatrimonialSintetico.setSelectedFlag(vo.getGerarJ100Sintetico());
            setTipoDemonstracao(vo.getTipoDemonstracao());
            // tipoCalculoJ150 0 selects normal mode; any other value selects index mode.
            if (isEquals(vo.getTipoCalculoJ150(), (short) 0)) {
                rdbDREModoNormal.setSelected(true);
            } else {
                rdbDREIndiceEconomico.setSelected(true);
            }
            chcContasMovimentoJ150.setSelectedFlag(vo.getGerarJ150ContasComMovimento());
            chcGerarDRESintetico.setSelectedFlag(vo.getGerarJ150Sintetico());
            chcGerarLancamentoResultadoDRE.setSelectedFlag(vo.getGerarLancResultadoFinal());
            pnlPlanoContaResultadoDRE.setAndShowCurrentObject(vo.getPlanoContaResultadoJ150());
            chcGerarBlocoJ800.setSelectedFlag(vo.getGerarBlocoJ800());
            chcGerarBlocoJ801.setSelectedFlag(vo.getGerarBlocoJ801());
            // The same merged list feeds both tables, type 0 to the main table and type 1 to the
            // substitution table.
            tblAssinantes.addRows(getAssinantes(vo.getAssinantes(), (short) 0), false);
            tblAssinantesSub.addRows(getAssinantes(vo.getAssinantes(), (short) 1), false);
            setIndicadorModalidade(vo.getIndicadorModalidade());
            setIndicadorMudancaPlanoConta(vo.getIndicadorMudancaPlanoConta());
            exibirDadosDRE();
            cmbEntidade.setSelectedItem(vo.getEntResponsavel());
            // Restores the calculated DRE periods; selecting one shows its lines through the
            // listener from initTblLinhas.
            tblDRE.addRows(vo.getDreIndiceEconomico(), false);
            txtDataAbertura.setCurrentDate(vo.getDataAbertura());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtCabecalhoDemonstracao.setText(vo.getCabecalhoDemonstracao());

            // Restores the J210 rows; their J215 facts show when a row is selected.
            tblSpedContabilDmpl.addRows(vo.getRegistroJ210(), false);
        }
    }

    /**
     * Builds a new SpedContabil from the widgets on every call, so nothing from an earlier object
     * survives except the identifier, registration date and dataAtualizacao, which are read back
     * from the screen and the field.
     */
    @Override
    public void screenToCurrentObject() {
        SpedContabil vo = new SpedContabil();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txttDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company group always comes from the logged company, not from the text shown in the
        // header.
        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        vo.setTipoArquivo((rdbAnual.isSelected()) ? (short) 1 : (short) 0);
        vo.setAno(txtAno.getInteger());
        vo.setMes(txtMes.getInteger());
        vo.setNumeroOrdem(txtNumeroOrdem.getInteger());
        vo.setNaturezaOperacao(txtNaturezaOperacao.getText().trim());
        vo.setDataArquivamento(txtDataArquivamento.getCurrentDate());
        vo.setDataEncerramentoExercicioSocial(txtDataEncerramentoExercicio.getCurrentDate());
        vo.setSituacaoInicioPeriodo(getSituacaoInicioPeriodo());
        vo.setSituacaoEspecial(getSituacaoEspecial());
        vo.setFinalidadeEscrituracao(getFinalidadeEscrituracao());
        vo.setHashEscrituracaoSubstituta(txtHashSubstituicao.getText());
        vo.setExistenciaNire(getExistenciaNire());
        vo.setTipoEntidade(getTipoEntidade());
        vo.setTipoECD(getTipoECD());
        vo.setCodigoSCP(txtCodigoSCP.getText());
        vo.setGerarI155ContasComMovimento(chcContasMovimentoI155.isSelectedFlag());
        vo.setGerarJ100Sintetico(chcGerarBalancoPatrimonialSintetico.isSelectedFlag());
        vo.setTipoDemonstracao(getTipoDemonstracao());
        vo.setTipoCalculoJ150((rdbDREModoNormal.isSelected()) ? (short) 0 : (short) 1);
        vo.setGerarJ150ContasComMovimento(chcContasMovimentoJ150.isSelectedFlag());
        vo.setGerarJ150Sintetico(chcGerarDRESintetico.isSelectedFlag());
        vo.setGerarLancResultadoFinal(chcGerarLancamentoResultadoDRE.isSelectedFlag());
        vo.setPlanoContaResultadoJ150((PlanoConta) pnlPlanoContaResultadoDRE.getCurrentObject());
        vo.setGerarBlocoJ800(chcGerarBlocoJ800.isSelectedFlag());
        vo.setGerarBlocoJ801(chcGerarBlocoJ801.isSelectedFlag());

        // Main signers come first and substitution signers are appended to the same list; type 0
        // or 1 is the only thing that tells them apart afterwards.
        List assinantes = tblAssinantes.getObjects();
        vo.setAssinantes(assinantes);
        List assinantesSub = tblAssinantesSub.getObjects();
        vo.getAssinantes().addAll(assinantesSub);

        // Every signer gets the back reference to the new record, and its CPF/CNPJ is normalised
        // with ToolString.refina before validation and saving.
        vo.getAssinantes().forEach(item -> {
            item.setSpedContabil(vo);
            item.setCnpjCpf(ToolString.refina(item.getCnpjCpf()));
        });

        vo.setIndicadorModalidade(getIndicadorModalidade());
        vo.setIndicadorMudancaPlanoConta(getIndicadorMudancaPlanoConta());
        vo.setEntResponsavel((EntResponsavelPCSped) cmbEntidade.getSelectedItem());
        // DRE periods and J210 rows also receive the back reference, so the parent-child link is
        // set before the record is saved.
        vo.setDreIndiceEconomico(tblDRE.getObjects());
        vo.getDreIndiceEconomico().forEach(item -> item.setSpedContabil(vo));
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setCabecalhoDemonstracao(txtCabecalhoDemonstracao.getText());

        vo.setRegistroJ210(tblSpedContabilDmpl.getObjects());
        vo.getRegistroJ210().forEach(c -> c.setSpedContabil(vo));

        currentObject = vo;
    }

    /**
     * Persistence for this panel goes through the SpedContabil DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSpedContabil();
    }

    /**
     * The year field gets focus first when the panel opens.
     */
    @Override
    public void getFirstFocus() {
        txtAno.requestFocus();
    }

    /**
     * Maps the start-of-period radio to codes: Abertura 1, Normal 0, Cisao 2, and 3 for the
     * calendar-year option or when nothing is selected.
     */
    private Short getSituacaoInicioPeriodo() {
        if (rdbSitInicioAbertura.isSelected()) {
            return (short) 1;
        }
        if (rdbSitInicioNormal.isSelected()) {
            return (short) 0;
        }
        if (rdbSitInicioResultanteCisao.isSelected()) {
            return (short) 2;
        }
        return (short) 3;
    }

    /**
     * Reverse of getSituacaoInicioPeriodo; any value other than 0, 1 or 2 selects the
     * calendar-year option.
     */
    private void setSituacaoInicioPeriodo(Short situacao) {
        if (isEquals(situacao, (short) 1)) {
            rdbSitInicioAbertura.setSelected(true);
        } else if (isEquals(situacao, (short) 0)) {
            rdbSitInicioNormal.setSelected(true);
        } else if (isEquals(situacao, (short) 2)) {
            rdbSitInicioResultanteCisao.setSelected(true);
        } else {
            rdbSitInicioAnoCalendario.setSelected(true);
        }
    }

    /**
     * Maps the special situation: Abertura 0, Cisao 1, Fusao 2, Incorporacao 3, Extincao 4, and 5
     * for Outros or when nothing is selected.
     */
    private Short getSituacaoEspecial() {
        if (rdbSitEspecialAbertura.isSelected()) {
            return (short) 0;
        }
        if (rdbSitEspecialCisao.isSelected()) {
            return (short) 1;
        }
        if (rdbSitEspecialExtincao.isSelected()) {
            return (short) 4;
        }
        if (rdbSitEspecialFusao.isSelected()) {
            return (short) 2;
        }
        if (rdbSitEspecialIncorporacao.isSelected()) {
            return (short) 3;
        }
        return (short) 5;
    }

    /**
     * Reverse mapping; values outside 0 to 4 select Outros.
     */
    private void setSituacaoEspecial(Short situacaoEspecial) {
        if (isEquals(situacaoEspecial, (short) 0)) {
            rdbSitEspecialAbertura.setSelected(true);
        } else if (isEquals(situacaoEspecial, (short) 1)) {
            rdbSitEspecialCisao.setSelected(true);
        } else if (isEquals(situacaoEspecial, (short) 4)) {
            rdbSitEspecialExtincao.setSelected(true);
        } else if (isEquals(situacaoEspecial, (short) 2)) {
            rdbSitEspecialFusao.setSelected(true);
        } else if (isEquals(situacaoEspecial, (short) 3)) {
            rdbSitEspecialIncorporacao.setSelected(true);
        } else {
            rdbSitEspecialOutros.setSelected(true);
        }
    }

    /**
     * Finality codes: Original 0, Substituta 1, Substituta sem NIRE 2, and 3 for troca de NIRE or
     * no selection.
     */
    private Short getFinalidadeEscrituracao() {
        if (rdbFinalidadeOriginal.isSelected()) {
            return (short) 0;
        }
        if (rdbFinalidadeSubstituta.isSelected()) {
            return (short) 1;
        }
        if (rdbFinalidadeSubstitutaSemNire.isSelected()) {
            return (short) 2;
        }
        return (short) 3;
    }

    /**
     * Reverse mapping; any value other than 0, 1 or 2 selects troca de NIRE.
     */
    private void setFinalidadeEscrituracao(Short finalidade) {
        if (isEquals(finalidade, (short) 0)) {
            rdbFinalidadeOriginal.setSelected(true);
        } else if (isEquals(finalidade, (short) 1)) {
            rdbFinalidadeSubstituta.setSelected(true);
        } else if (isEquals(finalidade, (short) 2)) {
            rdbFinalidadeSubstitutaSemNire.setSelected(true);
        } else {
            rdbFinalidadeSubstitutaTrocaNire.setSelected(true);
        }
    }

    /**
     * 0 when the company has no NIRE, 1 otherwise.
     */
    private Short getExistenciaNire() {
        if (rdbNaoExisteNIRE.isSelected()) {
            return (short) 0;
        }
        return (short) 1;
    }

    /**
     * Value 0 selects no NIRE; any other value selects registered.
     */
    private void setExistenciaNire(Short existenciaNire) {
        if (isEquals(existenciaNire, (short) 0)) {
            rdbNaoExisteNIRE.setSelected(true);
        } else {
            rdbExisteNIRE.setSelected(true);
        }
    }

    /**
     * 0 when not subject to independent audit, 1 otherwise.
     */
    private Short getTipoEntidade() {
        if (rdbAuditoriaIndependenteNao.isSelected()) {
            return (short) 0;
        }
        return (short) 1;
    }

    /**
     * Value 0 selects no audit; any other value selects audited.
     */
    private void setTipoEntidade(Short tipoEntidade) {
        if (isEquals(tipoEntidade, (short) 0)) {
            rdbAuditoriaIndependenteNao.setSelected(true);
        } else {
            rdbAuditoriaIndependenteSim.setSelected(true);
        }
    }

    /**
     * ECD type: 0 non-participant, 1 participant, 2 for the SCP option or no selection.
     */
    private Short getTipoECD() {
        if (rdbECDNaoParcipanteSCP.isSelected()) {
            return (short) 0;
        }
        if (rdbECDParticipanteSCP.isSelected()) {
            return (short) 1;
        }
        return (short) 2;
    }

    /**
     * Reverse mapping; values other than 0 and 1 select the SCP option.
     */
    private void setTipoECD(Short tipoECD) {
        if (isEquals(tipoECD, (short) 0)) {
            rdbECDNaoParcipanteSCP.setSelected(true);
        } else if (isEquals(tipoECD, (short) 1)) {
            rdbECDParticipanteSCP.setSelected(true);
        } else {
            rdbECDSCP.setSelected(true);
        }
    }

    /**
     * 1 for the company's own demonstrations, 2 for consolidated or when nothing is selected.
     */
    private Short getTipoDemonstracao() {
        if (rdbTpBalancete1.isSelected()) {
            return (short) 1;
        }
        return (short) 2;
    }

    /**
     * Value 1 selects own demonstrations; anything else selects consolidated.
     */
    private void setTipoDemonstracao(Short tipoDemonstracao) {
        if (isEquals(tipoDemonstracao, (short) 1)) {
            rdbTpBalancete1.setSelected(true);
        } else {
            rdbTpBalancete2.setSelected(true);
        }
    }

    /**
     * After the inherited clearing, it restores today's registration date, drops the remembered
     * update stamp and shows the logged company's group again.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.txttDataCadastro.setCurrentDate(new Date());
        this.dataAtualizacao = null;
        this.txtGrupoEmpresa.setText(StaticObjects.getLogedEmpresa().getGrupoEmpresa().toString());
    }

    /**
     * Sets the defaults of a new record: an annual file for the previous year with month 12,
     * normal start, special situation Outros, Original finality without hash, normal-mode DRE with
     * the result entry on, and the two default signers.
     */
    @Override
    public void newAction() throws ExceptionService {
        rdbAnual.setSelected(true);
        txtMes.setInteger(12);
        txtAno.setInteger(DateUtil.yearFromDate(new Date()) - 1);
        rdbSitInicioNormal.setSelected(true);
        rdbSitEspecialOutros.setSelected(true);
        rdbFinalidadeOriginal.setSelected(true);
        rdbExisteNIRE.setSelected(true);
        rdbAuditoriaIndependenteNao.setSelected(true);
        rdbECDNaoParcipanteSCP.setSelected(true);
        chcContasMovimentoI155.setSelected(true);
        rdbTpBalancete1.setSelected(true);
        rdbDREModoNormal.setSelected(true);
        habilitaDesabilitaHashSubstituta(false);
        // Called after the DRE radio is set, so the normal-mode panel is the one shown.
        exibirDadosDRE();
        gerarAssinantesPadrao();
        rdbEscrituracaoCentralizada.setSelected(true);
        rdbMudancaPlanoContaNao.setSelected(true);
        chcGerarLancamentoResultadoDRE.setSelected(true);
        habilitarDesabilitarDataAbertura();
    }

    /**
     * Refreshes the DRE panel and start date field after the inherited edit setup, matching the
     * restored radios.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        exibirDadosDRE();
        habilitarDesabilitarDataAbertura();
    }

    /**
     * Validates the record built by screenToCurrentObject, stopping at the first failure with a
     * message and, where a field exists, focus on it. Checks run from period fields, through DRE
     * settings and signers, to the J100 header and the attachment flags.
     */
    @Override
    public boolean isValidBeforeSave() {
        SpedContabil vo = (SpedContabil) currentObject;
        // Month 1 to 12 is checked only for monthly files; annual files skip it.
        if (isEquals(vo.getTipoArquivo(), (short) 0)) {
            if ((vo.getMes() == null) || (vo.getMes() <= 0) || (vo.getMes() > 12)) {
                DialogsHelper.showError("Mês é obrigatório e deve estar entre 1 e 12.");
                txtMes.requestFocus();
                return false;
            }
        }
        if ((vo.getAno() == null) || ((vo.getAno() <= 0) || (vo.getAno() > 9999))) {
            DialogsHelper.showError("Ano é obrigatório e deve ser válido.");
            txtAno.requestFocus();
            return false;
        }
        if (vo.getNumeroOrdem() == null) {
            DialogsHelper.showError("Número de Ordem é obrigatório!");
            txtNumeroOrdem.requestFocus();
            return false;
        }
        if ((vo.getNaturezaOperacao() == null) || (vo.getNaturezaOperacao().trim().length() < 1)) {
            DialogsHelper.showError("Natureza de Operação é obrigatório!");
            txtNaturezaOperacao.requestFocus();
            return false;
        }
        if (vo.getDataArquivamento() == null) {
            DialogsHelper.showError("Data de Arquivamento é obrigatório!");
            txtDataArquivamento.requestFocus();
            return false;
        }
        // The end used here comes from getDataFim, so with no final date an annual 2018 file ends
        // 31/12/2018 and an archiving date in 2019 is rejected.
        if (vo.getDataArquivamento().after(getDataFim(txtDataFinal.getCurrentDate()))) {
            DialogsHelper.showError("Data de Arquivamento deve ser menor ou igual a Data Final da escrituração!");
            txtDataArquivamento.requestFocus();
            return false;
        }
        if (vo.getDataEncerramentoExercicioSocial() == null) {
            DialogsHelper.showError("Data de Encerramento do Exercício Social é obrigatório!");
            txtDataEncerramentoExercicio.requestFocus();
            return false;
        }
        if (vo.getEntResponsavel() == null) {
            DialogsHelper.showError("Informe a Entidade Responsável!");
            cmbEntidade.requestFocus();
            return false;
        }
        // Only finality 1 needs the hash; the two other substitute finalities pass without it.
        if ((isEquals(vo.getFinalidadeEscrituracao(), (short) 1)) && ((vo.getHashEscrituracaoSubstituta() == null) || (vo.getHashEscrituracaoSubstituta().trim().length() == 0))) {
            DialogsHelper.showError("Para a finalidade de emissão 'Substituta' deve ser informado o campo Hash da escrituração substituída!");
            txtHashSubstituicao.requestFocus();
            return false;
        }
        if ((isEquals(vo.getTipoECD(), (short) 2)) && ((vo.getCodigoSCP() == null) || (vo.getCodigoSCP().trim().length() == 0))) {
            DialogsHelper.showError("Informe o campo Código SCP quando o tipo de ECD for 'ECD de SCP'.");
            txtCodigoSCP.requestFocus();
            return false;
        }
        // Normal mode: from year 2019 the result entry is mandatory, an entry needs a result
        // account, and any chosen account must be level 1.
        if (isEquals(vo.getTipoCalculoJ150(), (short) 0)) {
            if ((isEquals(vo.getGerarLancResultadoFinal(), (short) 0)) && (vo.getAno() >= 2019)) {
                DialogsHelper.showError("A partir do ano calendario 2019 será obrigatório gerar um lançamento de resultado para DRE!");
                return false;
            }
            if ((isEquals(vo.getGerarLancResultadoFinal(), (short) 1)) && (vo.getPlanoContaResultadoJ150() == null)) {
                DialogsHelper.showError("Informe o Plano de Conta de Resultado quando for gerar o Lançamento de Resultado na DRE");
                pnlPlanoContaResultadoDRE.requestFocus();
                return false;
            }
            if (vo.getPlanoContaResultadoJ150() != null) {
                // The level character is derived from the account code by UtilityPlanoConta; only
                // '1' passes.
                char nivel = UtilityPlanoConta.getNivelPlanoContaChar(vo.getPlanoContaResultadoJ150().getCodigo());
                if (nivel != '1') {
                    DialogsHelper.showError("Plano de Conta de Resultado da DRE deve ser sintético nível 1!");
                    pnlPlanoContaResultadoDRE.requestFocus();
                    return false;
                }
            }
        } else if (isEquals(vo.getTipoCalculoJ150(), (short) 1)) {
            if ((vo.getDreIndiceEconomico() == null) || (vo.getDreIndiceEconomico().isEmpty())) {
                DialogsHelper.showError("Primeiro, informe um índice econômico e calcule os dados!");
                return false;
            }
            for (SpedContabilDRE d : vo.getDreIndiceEconomico()) {
                for (SpedContabilDRELinhas l : d.getLinhas()) {
                    if ((l.getCodigoAlgutinacao() == null || l.getCodigoAlgutinacao().isEmpty()) || (l.getNivelCodigoAglutinacao() == null) || l.getIndicadorAglutinacao() == null || l.getClassificacaoPlanoConta() == null) {
                        DialogsHelper.showError("Para se utilizar o índice econômico para DRE do Sped ECD, todas as linhas do índice deve conter código de aglutinação, índice de aglutinação, nível de aglutinação e classificação");
                        return false;
                    }
                }
            }
        }
        // Each signer list is validated on its own after being split by type.
        if (!validarAssinantes(getAssinantes(vo.getAssinantes(), (short) 0))) {
            return false;
        }
        if (!validarAssinantesSub(getAssinantes(vo.getAssinantes(), (short) 1))) {
            return false;
        }
        // Any start situation other than 0 needs an explicit start date.
        if (!vo.getSituacaoInicioPeriodo().equals((short) 0) && vo.getDataAbertura() == null) {
            DialogsHelper.showError("Para situação de início de período que não seja 0-Normal (início no primeiro dia do ano) deve ser informada a data inicial!");
            return false;
        }

        // Consolidated demonstrations, type 2, need the header text.
        if (isEquals(vo.getTipoDemonstracao(), (short) 2) && (vo.getCabecalhoDemonstracao() == null || vo.getCabecalhoDemonstracao().isEmpty())) {
            DialogsHelper.showError("Informe o cabeçalho das demonstrações referente ao Balanço Patrimonial (J100).");
            txtCabecalhoDemonstracao.requestFocus();
            return false;
        }

        // A J800 or J801 flag of 1 needs at least one row in the matching attachment table.
        if (isEquals(vo.getGerarBlocoJ800(), (short) 1) && (this.tblArquivosAnexosJ800.getObjects() == null || this.tblArquivosAnexosJ800.getObjects().isEmpty())) {
            DialogsHelper.showError("Quando informado para gerar o bloco J800, deve ser informado os arquivos do tipo .rtf");
            tblArquivosAnexosJ800.requestFocus();
            return false;
        }

        if (isEquals(vo.getGerarBlocoJ801(), (short) 1) && (this.tblArquivosAnexosJ801.getObjects() == null || this.tblArquivosAnexosJ801.getObjects().isEmpty())) {
            DialogsHelper.showError("Quando informado para gerar o bloco J801, deve ser informado os arquivos do tipo .rtf");
            tblArquivosAnexosJ801.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * The only option offered is number 1, which processOption handles whatever option it
     * receives.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    /**
     * Generates the file for the current record: it needs a record, then an accounting closing in
     * the period, then a destination file. Each missing step shows a message and stops; otherwise
     * the reminder dialog appears before generation starts.
     */
    @Override
    public void processOption(OptionMenu option) {
        SpedContabil vo = (SpedContabil) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
            return;
        }
        if (!varificarExistenciaEncerramento(vo)) {
            DialogsHelper.showError("Nenhum encerramento contábil encontrado no período informado!");
            return;
        }
        // The suggested file name is sped_contabil followed by the year, with a txt extension.
        String arquivo = "sped_contabil_" + vo.getAno().toString();
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
        // The chosen file is passed through getFileName with txt again before the null check below
        // decides whether to continue.
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
            return;
        }
        DialogsHelper.showBigInfo(getMensagemAlertaGeracaoArquivo());
        gerarArquivo(vo, f);
    }

    /**
     * Adds the two default main signers when the accounting company has a person: the accountant
     * with CRC data and role 900, then the logged company with role 001 and no CRC. Without that
     * person nothing is added.
     */
    private void gerarAssinantesPadrao() {
        EmpresaContabilidade cont = StaticObjects.getEmpresaContabil();
        if (cont.getPessoa() != null) {
            String email = "";
            // Only the first email of the accountant's complement is used; with no emails the
            // address stays empty.
            if ((cont.getPessoa().getComplemento().getEmails() != null) && (!cont.getPessoa().getComplemento().getEmails().isEmpty())) {
                email = ((EmailPessoa) cont.getPessoa().getComplemento().getEmails().get(0)).getEmail();
            }
            // The seven-argument constructor receives name, CRC, CNPJ, email, phone, CRC expiry
            // and CRC state, in the order passed here.
            SpedContabilAssinante ass = new SpedContabilAssinante(cont.getPessoa().getNome(), cont.getCrc(), cont.getPessoa().getComplemento().getCnpj(), email, cont.getPessoa().getComplemento().getFone1(), cont.getDataValidadeCrc(), cont.getUfExpedicaoCrc());
            // If no role with this code is found, the signer is added without a role and
            // validation will ask for one.
            ass.setFuncaoAssinanteSped(getFuncaoAssinanteSped("900"));
            ass.setTipoAssinante((short) 0);
            tblAssinantes.addRow(ass);
            Empresa empresa = StaticObjects.getLogedEmpresa();
            ass = new SpedContabilAssinante(empresa.getPessoa().getNome(), null, empresa.getPessoa().getComplemento().getCnpj(), null, empresa.getPessoa().getComplemento().getFone1(), null, null);
            ass.setFuncaoAssinanteSped(getFuncaoAssinanteSped("001"));
            ass.setTipoAssinante((short) 0);
            tblAssinantes.addRow(ass);
        }
    }

    /**
     * Loads every signer role and returns the first whose code equals the argument exactly. It
     * returns null when none matches, or after a dialog when loading fails; each call loads the
     * full list again.
     */
    private FuncaoAssinanteSped getFuncaoAssinanteSped(String codigo) {
        try {
            List<FuncaoAssinanteSped> funcoes = (List<FuncaoAssinanteSped>) Service.simpleFindAll(DAOFactory.getInstance().getDAOFuncaoAssinanteSped());
            for (FuncaoAssinanteSped f : funcoes) {
                if (f.getCodigo().equals(codigo)) {
                    return f;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as funções!\n" + ex.getMessage());
        }
        return null;
    }

    /**
     * Returns a new list of the signers with the given type, in their original order; from main A,
     * main B and substitution C, type 1 gives just C.
     */
    private List getAssinantes(List<SpedContabilAssinante> assinantes, Short tipoAssinante) {
        List<SpedContabilAssinante> lista = new ArrayList<>();
        for (SpedContabilAssinante a : assinantes) {
            if (a.getTipoAssinante().equals(tipoAssinante)) {
                lista.add(a);
            }
        }
        return lista;
    }

    /**
     * 0 for centralised bookkeeping, 1 otherwise.
     */
    private Short getIndicadorModalidade() {
        if (rdbEscrituracaoCentralizada.isSelected()) {
            return (short) 0;
        }
        return (short) 1;
    }

    /**
     * 0 when the chart of accounts did not change, 1 otherwise.
     */
    private Short getIndicadorMudancaPlanoConta() {
        if (rdbMudancaPlanoContaNao.isSelected()) {
            return (short) 0;
        }
        return (short) 1;
    }

    /**
     * Value 0 selects centralised; any other value selects decentralised.
     */
    private void setIndicadorModalidade(Short indicadorModalidade) {
        if (isEquals(indicadorModalidade, (short) 0)) {
            rdbEscrituracaoCentralizada.setSelected(true);
        } else {
            rdbEscrituracaoDescentralizada.setSelected(true);
        }
    }

    /**
     * Value 0 selects no change; any other value selects change.
     */
    private void setIndicadorMudancaPlanoConta(Short indicadorMudancaPlanoConta) {
        if (isEquals(indicadorMudancaPlanoConta, (short) 0)) {
            rdbMudancaPlanoContaNao.setSelected(true);
        } else {
            rdbMudancaPlanoContaSim.setSelected(true);
        }
    }

    /**
     * Always enables the start date field, whichever start situation is selected.
     */
    private void habilitarDesabilitarDataAbertura() {
        txtDataAbertura.setEnabled(true);
    }

    /**
     * Loads J210 data for the period. Tax options and their ECD parameterization must both exist
     * for the company group first. An empty result leaves the table as it was. A service error is
     * logged and shown in a dialog; the table is left as it was.
     */
    private void buscarDadosRegistroJ210() {
        try {
            // Tax options of the company group come from StaticObjects and are checked before any
            // date is derived.
            if (StaticObjects.getOpcoesImpostosGrEmp() == null) {
                DialogsHelper.showError("Primeiro, cadastre um registro no recurso de  Opções de Impostos/Tributarias");
                return;
            }
            if (StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoEcd() == null) {
                DialogsHelper.showError("Primeiro, cadastre os dados referente a Parametrização ECD no recurso de  Opções de Impostos/Tributarias");
                return;
            }
            // The period uses the typed dates when present, otherwise the month and year fields,
            // the same way the closing check and the index calculation do.
            Date dataInicial = getDataInicial(txtDataAbertura.getCurrentDate());
            Date dataFinal = getDataFim(txtDataFinal.getCurrentDate());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", dataInicial);
            r.setAttribute("dataFinal", dataFinal);
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            r.setAttribute("opcoesImpostos", StaticObjects.getOpcoesImpostosGrEmp());
            List<SpedContabilDmpl> registrosJ210 = (List<SpedContabilDmpl>) CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarDadosRegistrosJ210");
            // Rows go to the J210 master table; selecting one then shows its J215 facts through
            // the listener set in initTableJ210.
            if (ToolMethods.isWithData(registrosJ210)) {
                tblSpedContabilDmpl.addRows(registrosJ210, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar os dados do registro J210.\n" + ex.getMessage());
        }
    }
}
