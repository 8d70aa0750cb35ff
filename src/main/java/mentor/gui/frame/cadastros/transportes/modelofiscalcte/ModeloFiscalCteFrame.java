/*
 * Edits one ModeloFiscalCte record in a Swing form that covers tax fields, accounting and billing
 * options, UF conditions, companies, observations and freight components. afterShow loads every
 * combo list and caches the UF list in ufs, and it must run before any UF list pair is built from
 * that cache. When a query fails or a required list comes back empty, afterShow throws
 * FrameDependenceException. currentObjectToScreen copies a loaded record into the widgets,
 * screenToCurrentObject builds a new entity from them, isValidBeforeSave checks that entity field
 * by field, and confirmAction turns a duplicate-description failure into a readable message. While
 * the form is in use, isIncidenciaIcms enables or disables the ICMS inputs to match the selected
 * incidence code.
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalCbsIbs;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.TipoServicoCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.modelofiscalcte.model.CompFreteColumnModel;
import mentor.gui.frame.cadastros.transportes.modelofiscalcte.model.CompFreteTableModel;
import mentor.gui.frame.cadastros.transportes.modelofiscalcte.model.EmpresaModCteColumnModel;
import mentor.gui.frame.cadastros.transportes.modelofiscalcte.model.EmpresaModCteTableModel;
import mentor.gui.frame.cadastros.transportes.modelofiscalcte.model.ObservacaoModeloFaturamentoColunaModel;
import mentor.gui.frame.cadastros.transportes.modelofiscalcte.model.ObservacaoModeloFaturamentoTableModel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements AfterShow, New and Edit, which supply the afterShow, newAction and editAction entry
 * points defined below. currentObject is not declared here, so it is inherited from BasePanel or
 * one of its ancestors. It holds the record being edited and is cast to ModeloFiscalCte wherever
 * it is read.
 */
public class ModeloFiscalCteFrame extends BasePanel implements AfterShow, New, Edit {

    /**
     * Each behavior pairs a list of available UFs with a list of chosen UFs, one pair each for
     * origin, destination and taker. On save, screenToCurrentObject reads the chosen side of each
     * pair (listaUfAtuacaoOrigem, listaUfAtuacaoDestino and listaUfAtuacaoOrigemTomador) straight
     * from its ContatoListModel. Whatever sits in that second list is therefore what gets stored
     * for that role.
     */
    private ContatoListBehavior contatoListBehaviorOrigem;
    private ContatoListBehavior contatoListBehaviorDestino;
    private ContatoListBehavior contatoListBehaviorTomador;
    /**
     * Logs the exceptions caught while afterShow loads reference data and while popularComboCfops
     * fetches CFOPs, before they are rethrown or shown to the user.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Cache of every UF, filled once by getListUnidadeFederativas during afterShow and null until
     * then. It is the one source for all three UF pairs. constructLists, constructListsDestino and
     * constructListsTomador pass this list object itself, while currentObjectToScreen gives each
     * pair its own ArrayList copy.
     */
    private List ufs;
    /**
     * Update timestamp of the loaded record, kept so screenToCurrentObject can put the same value
     * on the new entity it builds. clearScreen sets it back to null, so a blank form does not
     * carry the previous record's timestamp into the next save.
     */
    private Timestamp dataAtualizacao;
    /**
     * Company of the loaded record. screenToCurrentObject reuses it only when the identifier is
     * greater than zero, that is, for a record that already exists. A new record gets the
     * logged-in company instead.
     */
    private Empresa empresa;

    private ContatoLabel CFOP;
    private ContatoButton btnAddUfDestino;
    private ContatoButton btnAddUfOrigem;
    private ContatoButton btnAddUfOrigemTomador;
    private ContatoButton btnAdicionarObsIntFisco;
    private ContatoButton btnAdicionarObservacoes;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoButton btnRemoverObsIntFisco;
    private ContatoButton btnRemoverObservacoes;
    private ContatoButton btnRemoverUfDestino;
    private ContatoButton btnRemoverUfOrigem;
    private ContatoButton btnRemoverUfOrigemTomador;
    private ContatoButtonGroup buttonGroupContabilizar;
    private ContatoButtonGroup buttonGroupEstadual;
    private ContatoButtonGroup buttonGroupFederal;
    private ContatoButtonGroup buttonGroupGerarFinanceiro;
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    /**
     * Starts read-only. isIncidenciaIcms enables it for most incidence codes, and each change of
     * its state runs habilitarAliquotaIcms, which opens or closes txtAliquotaIcms.
     */
    private ContatoCheckBox chcAliquotaInformada;
    private ContatoCheckBox chcCalcularIcmsOutrauf;
    private ContatoCheckBox chkCalcularDifal;
    private ContatoCheckBox chkIncluirVrIcmsBc;
    private ContatoCheckBox chkReembolso;
    /**
     * Checked by default in newAction and written to the entity as a short flag through
     * isSelectedFlag.
     */
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbIncidenciaIcms;
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoLabel cmbNatureza;
    private ContatoLabel cmbNatureza1;
    private ContatoLabel cmbNatureza2;
    private ContatoLabel cmbNatureza3;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbTipoModal;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoComboBox cmbTipoServico;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel41;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    /**
     * Holds the three ICMS radio buttons. They map to acrescentarIcmsCte values in both directions
     * of the screen-to-entity copy: 0 for rdbOperacaoNormal, 1 for rdbAddIcmsSomente and 2 for
     * rdbAddVlrFinalCte.
     */
    private ContatoButtonGroup groupIcms;
    private ContatoLabel jLabel10;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private ContatoLabel jLabel9;
    private ContatoPanel jPanel5;
    private ContatoPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblCategoriaPessoa;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblPercFcp;
    private ContatoLabel lblUfCadastradaTomador;
    private ContatoLabel lblUfDisponivelTomador;
    private ContatoList listaUfAtuacaoDestino;
    private ContatoList listaUfAtuacaoOrigem;
    private ContatoList listaUfAtuacaoOrigemTomador;
    private ContatoList listaUfDestino;
    private ContatoList listaUfOrigem;
    private ContatoList listaUfOrigemTomador;
    private ContatoPanel pnlAplicacao;
    private ContatoPanel pnlComponenteFrete;
    private ContatoPanel pnlContabilizar;
    private ContatoPanel pnlIcms;
    private ContatoPanel pnlIcmsInterestadualDifalFcp;
    private ContatoPanel pnlImpostos;
    private ContatoPanel pnlIpi;
    /**
     * Search field for the linked ModeloFiscalCbsIbs. The constructor binds it to its DAO,
     * currentObjectToScreen shows the saved link, and screenToCurrentObject reads its current
     * object back onto the entity.
     */
    private SearchEntityFrame pnlModeloFiscalCbsIbs;
    private ContatoPanel pnlObs;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlPis;
    private ContatoPanel pnlUfTomador;
    private ContatoPanel pnldadosContabeis;
    private ContatoRadioButton rdbAddIcmsSomente;
    private ContatoRadioButton rdbAddVlrFinalCte;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbGerarFinanceiro;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbOperacaoNormal;
    private ContatoTabbedPane tabModelo;
    private ContatoTable tblComponenteFrete;
    /**
     * Lists the companies this model applies to. isValidBeforeSave requires at least one row, and
     * btnPesquisarEmpresaActionPerformed adds rows without repeating any already present.
     */
    private ContatoTable tblEmpresas;
    private ContatoPanel tblObservacao;
    private ContatoPanel tblObservacao2;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoDoubleTextField txtAliqFcp;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaIcms;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObsGeral;
    private ContatoDoubleTextField txtRedBaseCalculo;


    /**
     * Builds the widgets first, because every later step uses fields that initComponents creates.
     * The three list behaviors are then tied to their list pairs, and initTable swaps in the typed
     * table models. The 950 by 900 sizes set here come after the 1000 by 900 sizes set inside
     * initComponents, so these are the ones that remain.
     */
    public ModeloFiscalCteFrame() {
        initComponents();
        contatoListBehaviorOrigem = ContatoListBehavior.initBehavior(listaUfOrigem,listaUfAtuacaoOrigem);
        contatoListBehaviorDestino = ContatoListBehavior.initBehavior(listaUfDestino,listaUfAtuacaoDestino);
        contatoListBehaviorTomador = ContatoListBehavior.initBehavior(listaUfOrigemTomador,listaUfAtuacaoOrigemTomador);
        // Must follow initComponents, which puts placeholder DefaultTableModels on the four
        // tables. Without initTable afterwards, the casts to ObservacaoModeloFaturamentoTableModel
        // and CompFreteTableModel in addObservacaoToTable and addCompFreteToTable would throw
        // ClassCastException.
        initTable();
        // The 60 passed here matches the FixedLengthDocument(60) that initComponents sets on the
        // same field, so the field's width lines up with the longest description it accepts.
        txtDescricao.setColuns(60);
        setSize(new Dimension(950, 900));
        setMinimumSize(new Dimension(950, 900));
        setPreferredSize(new Dimension(950, 900));
        // These four ICMS inputs start read-only. After this, only isIncidenciaIcms,
        // habilitarAliquotaIcms and editAction change their enabled state, according to the
        // incidence code, the informed-rate box and the stored rate.
        txtRedBaseCalculo.setReadOnly();
        txtAliquotaIcms.setReadOnly();
        chcCalcularIcmsOutrauf.setReadOnly();
        chcAliquotaInformada.setReadOnly();

        // Ties txtAliqFcp to the DIFAL box. isValidBeforeSave checks the FCP percentage range only
        // when the DIFAL flag equals EnumConstantsMentorSimNao.SIM, so a value left in the field
        // with DIFAL off is not range-checked.
        chkCalcularDifal.addComponentToControlEnable(txtAliqFcp, true);


        // The CBS/IBS search field needs its DAO before it can look up entities or show the link
        // stored on a loaded record.
        pnlModeloFiscalCbsIbs.setBaseDAO(CoreDAOFactory.getInstance().getDaoModeloFiscalCbsIbs());
    }

    /**
     * Merges picked observations into tblObservacoes, skipping any that equal a row already
     * present. achou marks a match for the current candidate, and flag records that at least one
     * match occurred, so the info dialog appears only once, after the rows are added. Example:
     * with rows A and B and picks B and C, lista becomes [C], one row is added and the message is
     * shown. Only existing rows are compared, so a candidate repeated inside the picked list is
     * added each time it appears.
     */
    private void addObservacaoToTable(List list) {
        ObservacaoModeloFaturamentoTableModel model = (ObservacaoModeloFaturamentoTableModel) tblObservacoes.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
                ObsFaturamento gc = (ObsFaturamento) o;
                if (gc.equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ObsFaturamento vo = (ObsFaturamento) obj;
                lista.add(vo);
            }
            // Reset before the next candidate. Without it, every candidate after the first
            // duplicate would be skipped as well.
            achou = false;
        }
        // Runs even when lista is empty, in which case nothing is added. The duplicate message, if
        // any, follows the insertion.
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns produtos não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    /**
     * Acts only when the main body panel's state is not 0. A null result from the finder leaves
     * the table unchanged.
     */
    private void btnAdicionarObservacoesAction() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
            if (list != null) {
                addObservacaoToTable(list);
            }
        }
    }

    /**
     * Uses the same body-panel state check as adding. Rows selected in tblObservacoes are deleted
     * from its model.
     */
    private void btnRemoverObservacoesAction() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblObservacoes.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Rebuilds the origin pair from the cached ufs. It depends on afterShow having filled the
     * cache, because getUnidadeFederativas returns null before that.
     */
    private void constructLists() {
   contatoListBehaviorOrigem.constructLists(getUnidadeFederativas(), 1);
    }

    /**
     * Moves the selected UFs from the available origin list to the chosen one, but only when this
     * panel's own state is not 0. The remove method below moves them back under the same check.
     * The observation buttons check the main body panel's state instead.
     */
    public void eventoBtnAddUnidadeFederativa() {

        if (getCurrentState() != 0) {
            contatoListBehaviorOrigem.transferSelectItensList1ToList2();
        }

    }

    public void eventoBtnRemoverUnidadeFederativa() {

        if (getCurrentState() != 0) {
            contatoListBehaviorOrigem.transferSelectItensList2ToList1();
        }

    }

    /**
     * Same as constructLists, but rebuilds the destination pair from the same cached UF list.
     */
    private void constructListsDestino() {
        contatoListBehaviorDestino.constructLists(getUnidadeFederativas(), 1);
    }

    /**
     * Destination versions of the origin add and remove actions, with the same state check on this
     * panel.
     */
    public void eventoBtnAddUnidadeFederativaDestino() {

        if (getCurrentState() != 0) {
            contatoListBehaviorDestino.transferSelectItensList1ToList2();
        }

    }

    public void eventoBtnRemoverUnidadeFederativaDestino() {

        if (getCurrentState() != 0) {
            contatoListBehaviorDestino.transferSelectItensList2ToList1();
        }

    }
    /**
     * Rebuilds the taker pair from the same cached UF list. clearScreen calls it together with the
     * other two builders.
     */
    private void constructListsTomador() {
        contatoListBehaviorTomador.constructLists(getUnidadeFederativas(), 1);
    }

    /**
     * Taker versions of the add and remove actions, with the same state check on this panel.
     */
    public void eventoBtnAddUnidadeFederativaTomador() {

        if (getCurrentState() != 0) {
            contatoListBehaviorTomador.transferSelectItensList1ToList2();
        }

    }

    public void eventoBtnRemoverUnidadeFederativaTomador() {

        if (getCurrentState() != 0) {
            contatoListBehaviorTomador.transferSelectItensList2ToList1();
        }

    }

    /**
     * Gives each table its typed model and column model, replacing the placeholders set in
     * initComponents. The two observation tables use the same model classes but separate
     * instances, so their rows never mix. tblEmpresas is the only one of the four built with null
     * instead of an empty list.
     */
    private void initTable() {
        tblObservacoes.setModel(new ObservacaoModeloFaturamentoTableModel(new ArrayList()));
        tblObservacoes.setColumnModel(new ObservacaoModeloFaturamentoColunaModel());
        tblObservacoes.setAutoKeyEventListener(true);
        tblObservacoesIntFisco.setModel(new ObservacaoModeloFaturamentoTableModel(new ArrayList()));
        tblObservacoesIntFisco.setColumnModel(new ObservacaoModeloFaturamentoColunaModel());
        tblObservacoesIntFisco.setAutoKeyEventListener(true);

        tblObservacoes.setReadWrite();
        tblObservacoesIntFisco.setReadWrite();

        tblComponenteFrete.setModel(new CompFreteTableModel(new ArrayList()));
        tblComponenteFrete.setColumnModel(new CompFreteColumnModel());
        tblComponenteFrete.setReadWrite();

        tblEmpresas.setModel(new EmpresaModCteTableModel(null));
        tblEmpresas.setColumnModel(new EmpresaModCteColumnModel());
        tblEmpresas.setReadWrite();
    }

    /**
     * Habilita os campos de ICMS conforme o código da incidência selecionada.
     */
    private void isIncidenciaIcms() {
        // Runs only when an incidence is selected and the state is not 0; in state 0 the enabled
        // states are left unchanged. Which branch runs depends on the code string of the selected
        // IncidenciaIcms. The branches are tried in order and the first match wins.
        if (this.cmbIncidenciaIcms.getSelectedItem() != null && getCurrentState() != 0) {

            IncidenciaIcms ic = (IncidenciaIcms) this.cmbIncidenciaIcms.getSelectedItem();

            // show separately decides whether the base-reduction field may be edited. It is true
            // for the codes in this first test, and any other code clears the field at once.
            // Example: "020" sets show, and the first branch then enables txtRedBaseCalculo. "010"
            // clears the field, and the second branch leaves it disabled.
            boolean show = false;
            if (ic.getCodigo().equals("020") || ic.getCodigo().equals("120") || ic.getCodigo().equals("220")
                    || (ic.getCodigo().equals("060") || ic.getCodigo().equals("070")
                    || ic.getCodigo().equals("170") || ic.getCodigo().equals("270") || ic.getCodigo().equals("090")
                    || ic.getCodigo().equals("190") || ic.getCodigo().equals("290")
            )) {
                show = true;
            } else {
                this.txtRedBaseCalculo.clear();
            }

            // In this group and the two groups below, the panel-wide manageComponentsState call
            // runs first, so the individual setEnabled calls that follow decide these widgets'
            // final state. The incidence combo is re-enabled so the user can still choose another
            // code.
            if (ic.getCodigo().equals("000")
                    || ic.getCodigo().equals("100")
                    || ic.getCodigo().equals("200")
                    || ic.getCodigo().equals("020")
                    || ic.getCodigo().equals("120")
                    || ic.getCodigo().equals("220")
                    || ic.getCodigo().equals("051")
                    || ic.getCodigo().equals("151")
                    || ic.getCodigo().equals("251")
                    || ic.getCodigo().equals("0900")
                    || ic.getCodigo().equals("1900")
                    || ic.getCodigo().equals("2900")
            ) {

                ManageComponents.manageComponentsState(this.pnlIcms, 4, false);
                this.chcAliquotaInformada.setEnabled(true);
                this.cmbIncidenciaIcms.setEnabled(true);

                this.txtAliquotaIcms.setEnabled(false);
                this.txtRedBaseCalculo.setEnabled(show);
                // The outra-UF box is unchecked before being disabled because
                // screenToCurrentObject reads isSelectedFlag whether or not the box is enabled.
                // Otherwise a leftover check would be saved with a code that does not allow it.
                this.chcCalcularIcmsOutrauf.setSelectedFlag((short) 0);
                this.chcCalcularIcmsOutrauf.setEnabled(false);
            } else if (ic.getCodigo().equals("010")
                    || ic.getCodigo().equals("110")
                    || ic.getCodigo().equals("210")
                    || ic.getCodigo().equals("070")
                    || ic.getCodigo().equals("170")
                    || ic.getCodigo().equals("270")
                    || ic.getCodigo().equals("090")
                    || ic.getCodigo().equals("190")
                    || ic.getCodigo().equals("290")
            ) {

                // This is the only group that leaves the outra-UF box enabled and keeps its value.
                // For code "090", isValidBeforeSave then requires a nonzero ICMS rate when that
                // box is set. Example: "070" sets show, so both the reduction field and the
                // outra-UF box become editable.
                ManageComponents.manageComponentsState(this.pnlIcms, 4, false);
                this.chcAliquotaInformada.setEnabled(true);
                this.cmbIncidenciaIcms.setEnabled(true);

                this.txtAliquotaIcms.setEnabled(false);
                this.txtRedBaseCalculo.setEnabled(show);
                this.chcCalcularIcmsOutrauf.setEnabled(true);
            } else if (ic.getCodigo().equals("030")
                    || ic.getCodigo().equals("130")
                    || ic.getCodigo().equals("230")
            ) {

                // Same widget settings as the first group, except that the panel-wide call passes
                // 0 instead of 4.
                ManageComponents.manageComponentsState(this.pnlIcms, 0, false);
                this.chcAliquotaInformada.setEnabled(true);
                this.cmbIncidenciaIcms.setEnabled(true);

                this.txtAliquotaIcms.setEnabled(false);
                this.txtRedBaseCalculo.setEnabled(show);
                this.chcCalcularIcmsOutrauf.setSelectedFlag((short) 0);
                this.chcCalcularIcmsOutrauf.setEnabled(false);

            } else if (ic.getCodigo().equals("040")
                    || ic.getCodigo().equals("140")
                    || ic.getCodigo().equals("240")
                    || ic.getCodigo().equals("041")
                    || ic.getCodigo().equals("141")
                    || ic.getCodigo().equals("241")
                    || ic.getCodigo().equals("051")
                    || ic.getCodigo().equals("151")
                    || ic.getCodigo().equals("251")
            ) {

                // Same settings as the group above. show is false for these codes, so the
                // reduction field was already cleared and stays disabled.
                ManageComponents.manageComponentsState(this.pnlIcms, 0, false);
                this.chcAliquotaInformada.setEnabled(true);
                this.cmbIncidenciaIcms.setEnabled(true);

                this.txtAliquotaIcms.setEnabled(false);
                this.txtRedBaseCalculo.setEnabled(show);
                this.chcCalcularIcmsOutrauf.setSelectedFlag((short) 0);
                this.chcCalcularIcmsOutrauf.setEnabled(false);
            } else if (ic.getCodigo().equals("060")) {

                // "060" skips the panel-wide call, so the other widgets in pnlIcms keep their
                // current state. "060" is in the show set, so the reduction field is enabled while
                // the rate field and the outra-UF box are closed.
                this.chcAliquotaInformada.setEnabled(true);
                this.cmbIncidenciaIcms.setEnabled(true);

                this.txtAliquotaIcms.setEnabled(false);
                this.txtRedBaseCalculo.setEnabled(show);
                this.chcCalcularIcmsOutrauf.setSelectedFlag((short) 0);
                this.chcCalcularIcmsOutrauf.setEnabled(false);
            }else {
                // Any code not listed above disables every ICMS input handled here, including the
                // informed-rate box. The outra-UF box is unchecked first, for the same save-time
                // reason as in the other branches.
                this.chcCalcularIcmsOutrauf.setSelectedFlag((short) 0);
                this.chcCalcularIcmsOutrauf.setEnabled(false);
                this.chcAliquotaInformada.setEnabled(false);
                this.txtAliquotaIcms.setEnabled(false);
                this.txtRedBaseCalculo.setEnabled(false);
            }
        }
    }

    /**
     * A clone carries the source record's incidence, so the ICMS enabled states are recomputed
     * after the base class has copied the record.
     */
    @Override
    public void cloneObject() throws Exception {
        super.cloneObject ();
        isIncidenciaIcms();
    }

    /**
     * Checking the informed-rate box clears any earlier rate before enabling the field, so the
     * user enters a fresh value. Unchecking only disables the field and keeps the value, which
     * screenToCurrentObject still reads into aliquotaIcms. Nothing happens in state 0.
     */
    private void habilitarAliquotaIcms() {
        if (getCurrentState() != 0) {
            if (this.chcAliquotaInformada.isSelected()) {
                this.txtAliquotaIcms.clear();
                this.txtAliquotaIcms.setEnabled(true);
            } else {
                this.txtAliquotaIcms.setEnabled(false);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created first and laid out afterwards with GridBagLayout. Most
        // placements set gridx and gridy explicitly. Constraints that leave them at the default
        // RELATIVE place the component after the one added just before it in the same container.
        buttonGroupTipoAliquotaIcms = new ContatoButtonGroup();
        buttonGroupContabilizar = new ContatoButtonGroup();
        buttonGroupFederal = new ContatoButtonGroup();
        buttonGroupEstadual = new ContatoButtonGroup();
        buttonGroupGerarFinanceiro = new ContatoButtonGroup();
        groupIcms = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        ckcAtivo = new ContatoCheckBox();
        cmbNatureza = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        CFOP = new ContatoLabel();
        tabModelo = new ContatoTabbedPane();
        pnlImpostos = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlIcms = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel38 = new ContatoPanel();
        cmbIncidenciaIcms = new ContatoComboBox();
        cmbNatureza1 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        chcAliquotaInformada = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        txtRedBaseCalculo = new ContatoDoubleTextField(4);
        txtAliquotaIcms = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        chcCalcularIcmsOutrauf = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        rdbOperacaoNormal = new ContatoRadioButton();
        rdbAddVlrFinalCte = new ContatoRadioButton();
        rdbAddIcmsSomente = new ContatoRadioButton();
        chkReembolso = new ContatoCheckBox();

        pnlIcmsInterestadualDifalFcp = new ContatoPanel();
        chkCalcularDifal = new ContatoCheckBox();
        lblPercFcp = new ContatoLabel();
        txtAliqFcp = new ContatoDoubleTextField();


        pnlIpi = new ContatoPanel();
        cmbIncidenciaPisCofins = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        pnlPis = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField();
        txtAliquotaCofins = new ContatoDoubleTextField();
        chkIncluirVrIcmsBc = new ContatoCheckBox();
        contatoPanel12 = new ContatoPanel();
        pnlModeloFiscalCbsIbs = new SearchEntityFrame();
        contatoLabel5 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        pnldadosContabeis = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        pnlContabilizar = new ContatoPanel();
        rdbContabilizarSim = new ContatoRadioButton();
        rdbContabilizarNao = new ContatoRadioButton();
        pnlAplicacao = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel41 = new ContatoPanel();
        jPanel5 = new ContatoPanel();
        btnAddUfOrigem = new ContatoButton();
        btnRemoverUfOrigem = new ContatoButton();
        jLabel7 = new ContatoLabel();
        jLabel9 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listaUfOrigem = new ContatoList();
        jScrollPane2 = new JScrollPane();
        listaUfAtuacaoOrigem = new ContatoList();
        jPanel6 = new ContatoPanel();
        btnAddUfDestino = new ContatoButton();
        btnRemoverUfDestino = new ContatoButton();
        jLabel8 = new ContatoLabel();
        jLabel10 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        listaUfDestino = new ContatoList();
        jScrollPane5 = new JScrollPane();
        listaUfAtuacaoDestino = new ContatoList();
        lblCategoriaPessoa = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();
        pnlUfTomador = new ContatoPanel();
        btnAddUfOrigemTomador = new ContatoButton();
        btnRemoverUfOrigemTomador = new ContatoButton();
        lblUfDisponivelTomador = new ContatoLabel();
        lblUfCadastradaTomador = new ContatoLabel();
        jScrollPane9 = new JScrollPane();
        listaUfOrigemTomador = new ContatoList();
        jScrollPane10 = new JScrollPane();
        listaUfAtuacaoOrigemTomador = new ContatoList();
        contatoPanel11 = new ContatoPanel();
        jScrollPane11 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        btnRemoverEmpresa = new ContatoDeleteButton();
        btnPesquisarEmpresa = new ContatoSearchButton();
        pnlObs = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        tblObservacao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblObservacoes = new ContatoTable();
        btnAdicionarObservacoes = new ContatoButton();
        btnRemoverObservacoes = new ContatoButton();
        tblObservacao2 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblObservacoesIntFisco = new ContatoTable();
        btnAdicionarObsIntFisco = new ContatoButton();
        btnRemoverObsIntFisco = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        txtObsGeral = new ContatoTextArea();
        pnlOutros = new ContatoPanel();
        contatoPanel33 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        rdbGerarFinanceiro = new ContatoRadioButton();
        rdbNaoGerarFinanceiro = new ContatoRadioButton();
        contatoPanel34 = new ContatoPanel();
        contatoPanel35 = new ContatoPanel();
        pnlComponenteFrete = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        cmbTipoServico = new ContatoComboBox();
        jScrollPane6 = new JScrollPane();
        tblComponenteFrete = new ContatoTable();
        contatoButton1 = new ContatoButton();
        contatoButton2 = new ContatoButton();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        cmbCfop = new ContatoComboBox();

        cmbNatureza2 = new ContatoLabel();
        cmbTipoOperacao = new ContatoComboBox();

        cmbNatureza3 = new ContatoLabel();
        cmbTipoModal = new ContatoComboBox();

        // Replaced by the 950 by 900 sizes the constructor sets after this method returns.
        setMinimumSize(new Dimension(1000, 900));
        setPreferredSize(new Dimension(1000, 900));
        // The form puts the identifier, active box, date and company in row 1. Below them, column
        // 0 holds description, modal, operation type, nature and CFOP in rows 2 to 13, and the tab
        // pane sits in row 16. Several rows hold no component, and GridBagLayout gives an empty
        // row no height.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new Dimension(70, 18));
        ckcAtivo.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(ckcAtivo, gridBagConstraints);

        cmbNatureza.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNatureza, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione a Natureza de Operação");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(550, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(550, 20));
        // A change of nature of operation refills the CFOP combo through
        // cmbNaturezaOperacaoItemStateChanged. This replaces the CFOP that was selected, and the
        // new model selects its first entry.
        cmbNaturezaOperacao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        CFOP.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(CFOP, gridBagConstraints);

        tabModelo.setMinimumSize(new Dimension(1000, 900));
        tabModelo.setPreferredSize(new Dimension(1000, 900));
        tabModelo.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabModeloStateChanged(evt);
            }
        });

        contatoTabbedPane1.setTabPlacement(JTabbedPane.LEFT);

        contatoTabbedPane2.setTabPlacement(JTabbedPane.LEFT);

        cmbIncidenciaIcms.setMinimumSize(new Dimension(600, 20));
        cmbIncidenciaIcms.setPreferredSize(new Dimension(600, 20));
        // Every item event on the incidence combo reruns isIncidenciaIcms, which reads the combo's
        // current selection rather than the event.
        cmbIncidenciaIcms.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbIncidenciaIcmsItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel38.add(cmbIncidenciaIcms, gridBagConstraints);

        cmbNatureza1.setText("Incidencia do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel38.add(cmbNatureza1, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Tipo de Aliquota Icms"));
        contatoPanel9.setMinimumSize(new Dimension(180, 100));
        contatoPanel9.setPreferredSize(new Dimension(180, 100));

        chcAliquotaInformada.setText("Alíquota Informada");
        // Toggling the informed-rate box runs habilitarAliquotaIcms, which clears and opens the
        // rate field or closes it.
        chcAliquotaInformada.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcAliquotaInformadaItemStateChanged(evt);
            }
        });
        contatoPanel9.add(chcAliquotaInformada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel38.add(contatoPanel9, gridBagConstraints);

        contatoLabel2.setText("Perc. Redução BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel38.add(contatoLabel2, gridBagConstraints);

        txtRedBaseCalculo.setMinimumSize(new Dimension(120, 25));
        txtRedBaseCalculo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel38.add(txtRedBaseCalculo, gridBagConstraints);

        txtAliquotaIcms.setMinimumSize(new Dimension(120, 25));
        txtAliquotaIcms.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel38.add(txtAliquotaIcms, gridBagConstraints);

        contatoLabel10.setText("Aliquota ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel38.add(contatoLabel10, gridBagConstraints);

        chcCalcularIcmsOutrauf.setText("Calcular Icms Outra UF");
        chcCalcularIcmsOutrauf.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcCalcularIcmsOutraufItemStateChanged(evt);
            }
        });
        chcCalcularIcmsOutrauf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcCalcularIcmsOutraufActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel38.add(chcCalcularIcmsOutrauf, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Referente ao ICMS"));

        // The layout uses gridy, not the order of these calls. chkReembolso sits in row 0,
        // followed by the final-value option (stored as 2), the ICMS-only option (1) and normal
        // operation (0). The screen order is therefore the reverse of the stored values.
        groupIcms.add(rdbOperacaoNormal);
        rdbOperacaoNormal.setText("Operação normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbOperacaoNormal, gridBagConstraints);

        groupIcms.add(rdbAddVlrFinalCte);
        rdbAddVlrFinalCte.setText("Adicionar ICMS à todos os valores finais do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbAddVlrFinalCte, gridBagConstraints);

        groupIcms.add(rdbAddIcmsSomente);
        rdbAddIcmsSomente.setText("Adicionar ICMS somente ao cálculo do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbAddIcmsSomente, gridBagConstraints);

        chkReembolso.setText("Reembolso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chkReembolso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel38.add(contatoPanel3, gridBagConstraints);

        pnlIcmsInterestadualDifalFcp.setBorder(BorderFactory.createTitledBorder("ICMS Interestadual (DIFAL e FCP)"));
        pnlIcmsInterestadualDifalFcp.setMinimumSize(new Dimension(284, 106));
        pnlIcmsInterestadualDifalFcp.setPreferredSize(new Dimension(284, 106));

        chkCalcularDifal.setText("Calcular DIFAL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInterestadualDifalFcp.add(chkCalcularDifal, gridBagConstraints);

        lblPercFcp.setText("% FCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInterestadualDifalFcp.add(lblPercFcp, gridBagConstraints);

        txtAliqFcp.setMinimumSize(new Dimension(120, 25));
        txtAliqFcp.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlIcmsInterestadualDifalFcp.add(txtAliqFcp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel38.add(pnlIcmsInterestadualDifalFcp, gridBagConstraints);

        //noinspection rawtypes,unchecked
        contatoTabbedPane2.addTab("ICMS Normal", contatoPanel38);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlIcms.add(contatoTabbedPane2, gridBagConstraints);

        //noinspection rawtypes,unchecked
        contatoTabbedPane1.addTab("ICMS", pnlIcms);

        cmbIncidenciaPisCofins.setMinimumSize(new Dimension(600, 20));
        cmbIncidenciaPisCofins.setPreferredSize(new Dimension(600, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIpi.add(cmbIncidenciaPisCofins, gridBagConstraints);

        contatoLabel7.setText("Incidência PIS/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpi.add(contatoLabel7, gridBagConstraints);

        pnlPis.setBorder(BorderFactory.createTitledBorder("Aliquotas"));
        pnlPis.setMinimumSize(new Dimension(420, 70));
        pnlPis.setPreferredSize(new Dimension(420, 70));

        contatoLabel3.setText("Aliquota Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPis.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Aliquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPis.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPis.add(txtAliquotaPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPis.add(txtAliquotaCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpi.add(pnlPis, gridBagConstraints);

        chkIncluirVrIcmsBc.setText("(-) Incluir Vr. Icms BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpi.add(chkIncluirVrIcmsBc, gridBagConstraints);

        //noinspection rawtypes,unchecked
        contatoTabbedPane1.addTab("Pis/Cofins", pnlIpi);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(pnlModeloFiscalCbsIbs, gridBagConstraints);

        contatoLabel5.setText("Assim que possível, inicie as configurações corretamente no recurso 2037.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 3, 0);
        contatoPanel12.add(contatoLabel5, gridBagConstraints);

        contatoLabel9.setText("Atenção! Essa vinculação será descontinuada no futuro. As parametrizações sobre a reforma ficarão restritas ao recurso 2037 Parametrização CBS IBS. ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 3, 0);
        contatoPanel12.add(contatoLabel9, gridBagConstraints);

        //noinspection rawtypes,unchecked
        contatoTabbedPane1.addTab("CBS/IBS/IS", contatoPanel12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlImpostos.add(contatoTabbedPane1, gridBagConstraints);

        // tabModelo's tabs appear in the order of the addTab calls: Impostos, Contabil, Aplicação,
        // Observações, Outros and Componente Frete. Impostos and Aplicação each hold a nested tab
        // pane with tabs on the left.
        tabModelo.addTab("Impostos", pnlImpostos);

        contatoScrollPane1.setMinimumSize(new Dimension(510, 510));
        contatoScrollPane1.setPreferredSize(new Dimension(510, 510));

        contatoPanel5.setMinimumSize(new Dimension(800, 550));
        contatoPanel5.setPreferredSize(new Dimension(800, 550));

        pnlContabilizar.setBorder(BorderFactory.createTitledBorder("Contabilizar?"));
        pnlContabilizar.setMinimumSize(new Dimension(180, 50));
        pnlContabilizar.setPreferredSize(new Dimension(180, 50));

        // Sim is stored as opcaoContabilizacao 1 and Não as 0. currentObjectToScreen selects Não
        // only for a stored 0.
        buttonGroupContabilizar.add(rdbContabilizarSim);
        rdbContabilizarSim.setText("Sim");
        rdbContabilizarSim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbContabilizarSimActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarSim, gridBagConstraints);

        buttonGroupContabilizar.add(rdbContabilizarNao);
        rdbContabilizarNao.setText("Não");
        rdbContabilizarNao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbContabilizarNaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(pnlContabilizar, gridBagConstraints);

        contatoScrollPane1.setViewportView(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnldadosContabeis.add(contatoScrollPane1, gridBagConstraints);

        tabModelo.addTab("Contabil", pnldadosContabeis);

        contatoTabbedPane4.setTabPlacement(JTabbedPane.LEFT);

        // The Condições tab stacks the category combo in rows 0 and 1, the taker pair at row 2,
        // the origin pair at row 15 and the destination pair at row 28.
        jPanel5.setBorder(BorderFactory.createTitledBorder("UF Origem"));
        jPanel5.setMinimumSize(new Dimension(550, 250));
        jPanel5.setPreferredSize(new Dimension(550, 250));

        // In each UF panel the available list spans from column 0, the two buttons sit at column
        // 15, and the chosen list starts at column 18. Adicionar therefore moves items from the
        // left list to the right one, and Remover moves them back.
        btnAddUfOrigem.setText("Adicionar>>");
        btnAddUfOrigem.setToolTipText("Clique para adicionar uma UF");
        btnAddUfOrigem.setPreferredSize(new Dimension(100, 20));
        btnAddUfOrigem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddUfOrigemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnAddUfOrigem, gridBagConstraints);

        btnRemoverUfOrigem.setText("<< Remover");
        btnRemoverUfOrigem.setToolTipText("Clique para remover uma UF");
        btnRemoverUfOrigem.setPreferredSize(new Dimension(100, 20));
        btnRemoverUfOrigem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUfOrigemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnRemoverUfOrigem, gridBagConstraints);

        jLabel7.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        jLabel9.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(200, 200));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));

        jScrollPane1.setViewportView(listaUfOrigem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));

        jScrollPane2.setViewportView(listaUfAtuacaoOrigem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(jPanel5, gridBagConstraints);

        jPanel6.setBorder(BorderFactory.createTitledBorder("UF Destino"));
        jPanel6.setMinimumSize(new Dimension(550, 250));
        jPanel6.setPreferredSize(new Dimension(550, 250));

        btnAddUfDestino.setText("Adicionar>>");
        btnAddUfDestino.setToolTipText("Clique para adicionar uma UF");
        btnAddUfDestino.setPreferredSize(new Dimension(100, 20));
        btnAddUfDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddUfDestinoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel6.add(btnAddUfDestino, gridBagConstraints);

        btnRemoverUfDestino.setText("<< Remover");
        btnRemoverUfDestino.setToolTipText("Clique para remover uma UF");
        btnRemoverUfDestino.setPreferredSize(new Dimension(100, 20));
        btnRemoverUfDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUfDestinoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel6.add(btnRemoverUfDestino, gridBagConstraints);

        jLabel8.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel6.add(jLabel8, gridBagConstraints);

        jLabel10.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel6.add(jLabel10, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(200, 200));
        jScrollPane3.setPreferredSize(new Dimension(200, 200));

        jScrollPane3.setViewportView(listaUfDestino);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel6.add(jScrollPane3, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(200, 200));
        jScrollPane5.setPreferredSize(new Dimension(200, 200));

        jScrollPane5.setViewportView(listaUfAtuacaoDestino);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(jPanel6, gridBagConstraints);

        lblCategoriaPessoa.setText("Categoria de Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(lblCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel41.add(cmbCategoriaPessoa, gridBagConstraints);

        pnlUfTomador.setBorder(BorderFactory.createTitledBorder("UF Tomador"));
        pnlUfTomador.setMinimumSize(new Dimension(550, 250));
        pnlUfTomador.setPreferredSize(new Dimension(550, 250));

        btnAddUfOrigemTomador.setText("Adicionar>>");
        btnAddUfOrigemTomador.setToolTipText("Clique para adicionar uma UF");
        btnAddUfOrigemTomador.setPreferredSize(new Dimension(100, 20));
        btnAddUfOrigemTomador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddUfOrigemTomadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlUfTomador.add(btnAddUfOrigemTomador, gridBagConstraints);

        btnRemoverUfOrigemTomador.setText("<< Remover");
        btnRemoverUfOrigemTomador.setToolTipText("Clique para remover uma UF");
        btnRemoverUfOrigemTomador.setPreferredSize(new Dimension(100, 20));
        btnRemoverUfOrigemTomador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUfOrigemTomadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlUfTomador.add(btnRemoverUfOrigemTomador, gridBagConstraints);

        lblUfDisponivelTomador.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlUfTomador.add(lblUfDisponivelTomador, gridBagConstraints);

        lblUfCadastradaTomador.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlUfTomador.add(lblUfCadastradaTomador, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(200, 200));
        jScrollPane9.setPreferredSize(new Dimension(200, 200));

        jScrollPane9.setViewportView(listaUfOrigemTomador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlUfTomador.add(jScrollPane9, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(200, 200));
        jScrollPane10.setPreferredSize(new Dimension(200, 200));

        jScrollPane10.setViewportView(listaUfAtuacaoOrigemTomador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlUfTomador.add(jScrollPane10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(pnlUfTomador, gridBagConstraints);

        //noinspection rawtypes,unchecked
        contatoTabbedPane4.addTab("Condições", contatoPanel41);

        // Placeholder model. initTable, called by the constructor after this method, replaces it
        // with an EmpresaModCteTableModel.
        tblEmpresas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane11.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane11, gridBagConstraints);

        btnRemoverEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(btnRemoverEmpresa, gridBagConstraints);

        btnPesquisarEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(btnPesquisarEmpresa, gridBagConstraints);

        contatoPanel11.add(contatoPanel10, new GridBagConstraints());

        //noinspection rawtypes,unchecked
        contatoTabbedPane4.addTab("Empresas", contatoPanel11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlAplicacao.add(contatoTabbedPane4, gridBagConstraints);

        tabModelo.addTab("Aplicação", pnlAplicacao);

        contatoTabbedPane3.setTabPlacement(JTabbedPane.LEFT);

        jScrollPane4.setMinimumSize(new Dimension(700, 375));
        jScrollPane4.setPreferredSize(new Dimension(700, 375));

        // Placeholder model. initTable replaces it with an ObservacaoModeloFaturamentoTableModel,
        // and does the same for tblObservacoesIntFisco further down.
        tblObservacoes.setModel(new DefaultTableModel(new Object[][]{{}, {}, {}, {}}, new String[]{}));
        jScrollPane4.setViewportView(tblObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29; gridBagConstraints.gridheight = 16; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        tblObservacao.add(jScrollPane4, gridBagConstraints);

        // The icon is loaded from the classpath. If /images/find.png is absent, getResource
        // returns null and the ImageIcon constructor throws, which stops the panel from being
        // built.
        btnAdicionarObservacoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarObservacoes.setText("Adicionar Observacoes");
        btnAdicionarObservacoes.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObservacoes.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObservacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao.add(btnAdicionarObservacoes, gridBagConstraints);

        btnRemoverObservacoes.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverObservacoes.setText("Remover Observacoes");
        btnRemoverObservacoes.setMinimumSize(new Dimension(200, 20));
        btnRemoverObservacoes.setPreferredSize(new Dimension(200, 20));
        btnRemoverObservacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao.add(btnRemoverObservacoes, gridBagConstraints);

        //noinspection rawtypes,unchecked
        contatoTabbedPane3.addTab(" Int. Contribuinte", tblObservacao);

        jScrollPane8.setMinimumSize(new Dimension(700, 375));
        jScrollPane8.setPreferredSize(new Dimension(700, 375));

        tblObservacoesIntFisco.setModel(new DefaultTableModel(new Object[][]{{}, {}, {}, {}}, new String[]{}));
        jScrollPane8.setViewportView(tblObservacoesIntFisco);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29; gridBagConstraints.gridheight = 16; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        tblObservacao2.add(jScrollPane8, gridBagConstraints);

        btnAdicionarObsIntFisco.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarObsIntFisco.setText("Adicionar Observacoes");
        btnAdicionarObsIntFisco.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObsIntFisco.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObsIntFisco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObsIntFiscoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao2.add(btnAdicionarObsIntFisco, gridBagConstraints);

        btnRemoverObsIntFisco.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverObsIntFisco.setText("Remover Observacoes");
        btnRemoverObsIntFisco.setMinimumSize(new Dimension(200, 20));
        btnRemoverObsIntFisco.setPreferredSize(new Dimension(200, 20));
        btnRemoverObsIntFisco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverObsIntFiscoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao2.add(btnRemoverObsIntFisco, gridBagConstraints);

        //noinspection rawtypes,unchecked
        contatoTabbedPane3.addTab("Int. Fisco", tblObservacao2);

        txtObsGeral.setColumns(20);
        txtObsGeral.setRows(5);
        jScrollPane7.setViewportView(txtObsGeral);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane7, gridBagConstraints);

        //noinspection rawtypes,unchecked
        contatoTabbedPane3.addTab("Gerais", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObs.add(contatoTabbedPane3, gridBagConstraints);

        tabModelo.addTab("Observações", pnlObs);

        pnlOutros.setPreferredSize(new Dimension(949, 590));

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Gerar Financeiro ?"));
        contatoPanel2.setMinimumSize(new Dimension(120, 50));
        contatoPanel2.setPreferredSize(new Dimension(120, 50));

        // Sim is stored as gerarFinanceiro 1 and Não as 0. newAction preselects Não, and
        // currentObjectToScreen selects Sim only for a stored 1.
        buttonGroupGerarFinanceiro.add(rdbGerarFinanceiro);
        rdbGerarFinanceiro.setText("Sim");
        contatoPanel2.add(rdbGerarFinanceiro, new GridBagConstraints());

        buttonGroupGerarFinanceiro.add(rdbNaoGerarFinanceiro);
        rdbNaoGerarFinanceiro.setText("Não");
        contatoPanel2.add(rdbNaoGerarFinanceiro, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel33.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOutros.add(contatoPanel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel34.add(contatoPanel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutros.add(contatoPanel34, gridBagConstraints);

        tabModelo.addTab("Outros", pnlOutros);

        contatoLabel11.setText("Tipo de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlComponenteFrete.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlComponenteFrete.add(cmbTipoServico, gridBagConstraints);

        jScrollPane6.setPreferredSize(new Dimension(500, 500));

        tblComponenteFrete.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane6.setViewportView(tblComponenteFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlComponenteFrete.add(jScrollPane6, gridBagConstraints);

        // contatoButton1 searches for active freight components and contatoButton2 removes the
        // selected rows. Both go through handlers below that check the body panel state first.
        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        contatoButton1.setText("Pesquisar Componente Frete");
        contatoButton1.setMinimumSize(new Dimension(193, 20));
        contatoButton1.setPreferredSize(new Dimension(193, 20));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlComponenteFrete.add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        contatoButton2.setText("Remover Componente Frete");
        contatoButton2.setMinimumSize(new Dimension(193, 20));
        contatoButton2.setPreferredSize(new Dimension(193, 20));
        contatoButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlComponenteFrete.add(contatoButton2, gridBagConstraints);

        tabModelo.addTab("Componente Frete", pnlComponenteFrete);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(tabModelo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // Limits the description to 60 characters as it is typed. screenToCurrentObject then
        // uppercases it, and confirmAction reports a duplicate description with a readable error.
        txtDescricao.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        cmbCfop.setToolTipText("Selecione a CFOP");
        cmbCfop.setMinimumSize(new Dimension(550, 20));
        cmbCfop.setPreferredSize(new Dimension(550, 20));
        cmbCfop.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbCfopItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbCfop, gridBagConstraints);

        cmbNatureza2.setText("Tipo de Operação CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNatureza2, gridBagConstraints);

        cmbTipoOperacao.setToolTipText("Selecione a Natureza de Operação");
        cmbTipoOperacao.setMinimumSize(new Dimension(550, 20));
        cmbTipoOperacao.setPreferredSize(new Dimension(550, 20));
        cmbTipoOperacao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbTipoOperacao, gridBagConstraints);


        cmbNatureza3.setText("Tipo Modal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNatureza3, gridBagConstraints);

        cmbTipoModal.setToolTipText("Selecione a Natureza de Operação");
        cmbTipoModal.setMinimumSize(new Dimension(550, 20));
        cmbTipoModal.setPreferredSize(new Dimension(550, 20));
        cmbTipoModal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoModalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbTipoModal, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The generated handlers below only forward to the methods that hold the logic and state
     * checks, so behavior changes belong in those methods rather than here.
     */
    private void btnAddUfOrigemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddUfOrigemActionPerformed
        eventoBtnAddUnidadeFederativa();
    }//GEN-LAST:event_btnAddUfOrigemActionPerformed

    private void btnRemoverUfOrigemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverUfOrigemActionPerformed
        eventoBtnRemoverUnidadeFederativa();
    }//GEN-LAST:event_btnRemoverUfOrigemActionPerformed

    private void cmbIncidenciaIcmsItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbIncidenciaIcmsItemStateChanged
        isIncidenciaIcms();
    }//GEN-LAST:event_cmbIncidenciaIcmsItemStateChanged

    private void btnAdicionarObservacoesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarObservacoesActionPerformed
        btnAdicionarObservacoesAction();
    }//GEN-LAST:event_btnAdicionarObservacoesActionPerformed

    private void btnRemoverObservacoesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverObservacoesActionPerformed
        btnRemoverObservacoesAction();
    }//GEN-LAST:event_btnRemoverObservacoesActionPerformed

    /**
     * Forwards to the private no-argument overload with the same name, which refills the CFOPs for
     * the selected nature.
     */
    private void cmbNaturezaOperacaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbNaturezaOperacaoItemStateChanged
        cmbNaturezaOperacaoItemStateChanged();
    }//GEN-LAST:event_cmbNaturezaOperacaoItemStateChanged

    private void btnAdicionarObsIntFiscoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarObsIntFiscoActionPerformed
        // Forwards to the private no-argument overload with the same name, which runs the finder
        // and adds the fiscal observations.
        btnAdicionarObsIntFiscoActionPerformed();
    }//GEN-LAST:event_btnAdicionarObsIntFiscoActionPerformed

    private void btnRemoverObsIntFiscoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverObsIntFiscoActionPerformed
        btnRemoverObsIntFiscoActionPerformed();
    }//GEN-LAST:event_btnRemoverObsIntFiscoActionPerformed

    private void tabModeloStateChanged(ChangeEvent evt) {//GEN-FIRST:event_tabModeloStateChanged
    }//GEN-LAST:event_tabModeloStateChanged

    private void cmbCfopItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbCfopItemStateChanged
    }//GEN-LAST:event_cmbCfopItemStateChanged

    private void contatoButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton2ActionPerformed
        btnRemoverCompFreteActionPerformed();
    }//GEN-LAST:event_contatoButton2ActionPerformed

    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        btnAddComponenteFreteActionPerformed();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    private void chcAliquotaInformadaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcAliquotaInformadaItemStateChanged
        habilitarAliquotaIcms();
    }//GEN-LAST:event_chcAliquotaInformadaItemStateChanged

    private void btnAddUfDestinoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddUfDestinoActionPerformed
        eventoBtnAddUnidadeFederativaDestino();
    }//GEN-LAST:event_btnAddUfDestinoActionPerformed

    private void btnRemoverUfDestinoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverUfDestinoActionPerformed
        eventoBtnRemoverUnidadeFederativaDestino();
    }//GEN-LAST:event_btnRemoverUfDestinoActionPerformed

    private void rdbContabilizarSimActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbContabilizarSimActionPerformed
    }//GEN-LAST:event_rdbContabilizarSimActionPerformed

    private void rdbContabilizarNaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbContabilizarNaoActionPerformed
    }//GEN-LAST:event_rdbContabilizarNaoActionPerformed

    private void chcCalcularIcmsOutraufItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcCalcularIcmsOutraufItemStateChanged
    }//GEN-LAST:event_chcCalcularIcmsOutraufItemStateChanged

    private void chcCalcularIcmsOutraufActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcCalcularIcmsOutraufActionPerformed
    }//GEN-LAST:event_chcCalcularIcmsOutraufActionPerformed

    private void btnAddUfOrigemTomadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddUfOrigemTomadorActionPerformed
        eventoBtnAddUnidadeFederativaTomador();
    }//GEN-LAST:event_btnAddUfOrigemTomadorActionPerformed

    private void btnRemoverUfOrigemTomadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverUfOrigemTomadorActionPerformed
        eventoBtnRemoverUnidadeFederativaTomador();
    }//GEN-LAST:event_btnRemoverUfOrigemTomadorActionPerformed

    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverEmpresaActionPerformed
        btnRemoverEmpresaActionPerformed();
    }//GEN-LAST:event_btnRemoverEmpresaActionPerformed

    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEmpresaActionPerformed
        btnPesquisarEmpresaActionPerformed();
    }//GEN-LAST:event_btnPesquisarEmpresaActionPerformed

    private void cmbTipoOperacaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoOperacaoItemStateChanged
    }//GEN-LAST:event_cmbTipoOperacaoItemStateChanged

    private void cmbTipoModalItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoModalItemStateChanged
    }//GEN-LAST:event_cmbTipoModalItemStateChanged

    /**
     * Copies a loaded record into the widgets; with no current object the screen is left as it is.
     * The record must have a company with a person, because the company name is read without a
     * null check.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {

            ModeloFiscalCte vo = (ModeloFiscalCte) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            empresa = vo.getEmpresa();
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();

            ckcAtivo.setSelectedFlag(vo.getAtivo());

            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());

            // The CFOP combo gets a one-item model holding only the saved CFOP, which is enough to
            // show it without a service call. editAction later loads the full list and selects the
            // saved CFOP again.
            DefaultComboBoxModel m = new DefaultComboBoxModel();
            m.addElement(vo.getCfop());
            this.cmbCfop.setModel(m);
            cmbCfop.setSelectedItem(vo.getCfop());


            this.cmbTipoModal.setSelectedItem(vo.getTipoModal());

            // A stored 1 selects Sim; any other value selects Não.
            if (vo.getGerarFinanceiro() == 1) {
                rdbGerarFinanceiro.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }


            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The rate and reduction are written on the lines after the incidence. If setting the
            // incidence triggers isIncidenciaIcms and it clears the reduction field, the loaded
            // values are still the ones left on screen.
            cmbIncidenciaIcms.setSelectedItem(vo.getIncidenciaIcms());
            txtAliquotaIcms.setDouble(vo.getAliquotaIcms());

            txtRedBaseCalculo.setDouble(vo.getReducaoBaseCalcIcms());

            chcCalcularIcmsOutrauf.setSelectedFlag(vo.getCalcIcmsOutraUf());

            // A stored 0 selects Não; any other value selects Sim.
            if (vo.getOpcaoContabilizacao() == 0) {
                rdbContabilizarNao.setSelected(true);
            } else {
                rdbContabilizarSim.setSelected(true);
            }

            txtDescricao.setText(vo.getDescricao());
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());



            // Each pair is rebuilt from a new copy of the cached UFs together with the UFs stored
            // on the record for that role, so the three pairs never share one list object.
            List listaUnidadeFederativas = getUnidadeFederativas();

            contatoListBehaviorTomador.constructLists(new ArrayList<>(listaUnidadeFederativas),
                    vo.getUnidadeFederativasTomador(),
                    true, 2);

            contatoListBehaviorOrigem.constructLists(
                    new ArrayList<>(listaUnidadeFederativas),
                    vo.getUnidadeFederativas(),
                    true, 2);


            contatoListBehaviorDestino.constructLists(
                    new ArrayList<>(listaUnidadeFederativas),
                    vo.getUnidadeFederativasDest(),
                    true, 2);

            txtObsGeral.setText(vo.getObservacaoGeral());
            // The saved observations, freight components and fiscal observations are appended to
            // their tables with the second argument false, while rows added from the finders use
            // true.
            tblObservacoes.addRows(vo.getObservacoes(), false);
            tblComponenteFrete.addRows(vo.getComponenteFrete(), false);
            cmbTipoServico.setSelectedItem(vo.getTipoServicoCte());
            tblObservacoesIntFisco.addRows(vo.getObservacoesIntFisco(), false);
            txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            chcAliquotaInformada.setSelectedFlag(vo.getAliquotaInformada());
            this.cmbTipoOperacao.setSelectedItem(vo.getTipoOperacaoCte());
            this.chkReembolso.setSelectedFlag(vo.getReembolso());


            this.chkIncluirVrIcmsBc.setSelectedFlag(vo.getIncluirVrIcmsBc());

            // A null option leaves the ICMS radio group as it was, and so does any value other
            // than 0, 1 or 2.
            if (vo.getAcrescentarIcmsCte() != null) {
                if (vo.getAcrescentarIcmsCte() == 0) { //operação normal
                    this.rdbOperacaoNormal.setSelected(true);
                } else if (vo.getAcrescentarIcmsCte() == 1) {// adicionar icms somente ao calculo icms
                    this.rdbAddIcmsSomente.setSelected(true);
                } else if (vo.getAcrescentarIcmsCte() == 2) {// adicionar icms á todos os valores finais do cte
                    this.rdbAddVlrFinalCte.setSelected(true);
                }
            }

            tblEmpresas.addRows(vo.getEmpresas(), false);

            this.chkCalcularDifal.setSelectedFlag(vo.getCalcularDifal());
            this.txtAliqFcp.setDouble(vo.getAliqFcp());

            pnlModeloFiscalCbsIbs.setAndShowCurrentObject(vo.getModeloFiscalCbsIbs());
        }
    }

    /**
     * Builds a new ModeloFiscalCte from the widgets and stores it in currentObject instead of
     * changing the loaded instance. Only what is copied here reaches the entity that
     * isValidBeforeSave checks. Combo values are cast to entity types, so each combo must hold
     * only objects of that type, or nothing.
     */
    public void screenToCurrentObject() {
        ModeloFiscalCte vo = new ModeloFiscalCte();

        // An identifier above zero marks an existing record, which keeps its id and its original
        // company. Example: editing record 15 saves it with that record's company, while a blank
        // form for a new record takes the logged-in company.
        if (this.txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setCfop((Cfop) cmbCfop.getSelectedItem());

        // With neither radio selected, gerarFinanceiro keeps the value the new entity already had,
        // and isValidBeforeSave rejects it if that is null. The contabilização and ICMS-option
        // groups below follow the same pattern.
        if (this.rdbGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 1);
        } else if (this.rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }
        vo.setAliquotaInformada(chcAliquotaInformada.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setObservacoesIntFisco(tblObservacoesIntFisco.getObjects());
        vo.setIncidenciaIcms((IncidenciaIcms) cmbIncidenciaIcms.getSelectedItem());
        vo.setAliquotaIcms(txtAliquotaIcms.getDouble());

        vo.setReducaoBaseCalcIcms(txtRedBaseCalculo.getDouble());
        vo.setCalcIcmsOutraUf(chcCalcularIcmsOutrauf.isSelectedFlag());
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        vo.setObservacaoGeral(txtObsGeral.getText());

        vo.setTipoModal((TipoModal) cmbTipoModal.getSelectedItem());

        if (rdbContabilizarNao.isSelected()) {
            vo.setOpcaoContabilizacao((short) 0);
        } else if (rdbContabilizarSim.isSelected()) {
            vo.setOpcaoContabilizacao((short) 1);
        }

        // Uppercased before storing, so two descriptions that differ only in case are saved as the
        // same value. That value is what the uniqueness failure handled in confirmAction is about.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setObservacoes(tblObservacoes.getObjects());

        vo.setComponenteFrete(tblComponenteFrete.getObjects());
        vo.setTipoServicoCte((TipoServicoCte) cmbTipoServico.getSelectedItem());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());

        // The chosen side of each UF pair is read straight from its list model, so the stored UFs
        // are exactly the ones moved into those lists.
        vo.setUnidadeFederativasTomador(((ContatoListModel) listaUfAtuacaoOrigemTomador.getModel()).getObjects());
        vo.setUnidadeFederativas(((ContatoListModel) listaUfAtuacaoOrigem.getModel()).getObjects());
        vo.setUnidadeFederativasDest(((ContatoListModel) listaUfAtuacaoDestino.getModel()).getObjects());
        vo.setTipoOperacaoCte((TipoOperacaoCte) this.cmbTipoOperacao.getSelectedItem());
        vo.setReembolso(this.chkReembolso.isSelectedFlag());

        vo.setIncluirVrIcmsBc(this.chkIncluirVrIcmsBc.isSelectedFlag());

        // Uses the same 0, 1 and 2 mapping that currentObjectToScreen reads back into the radio
        // group.
        if (this.rdbOperacaoNormal.isSelected()) {
            vo.setAcrescentarIcmsCte((short) 0);
        } else if (this.rdbAddIcmsSomente.isSelected()) {
            vo.setAcrescentarIcmsCte((short) 1);
        } else if (this.rdbAddVlrFinalCte.isSelected()) {
            vo.setAcrescentarIcmsCte((short) 2);
        }

        vo.setEmpresas(tblEmpresas.getObjects());
        vo.setCalcularDifal(this.chkCalcularDifal.isSelectedFlag());
        vo.setAliqFcp(this.txtAliqFcp.getDouble());
        vo.setModeloFiscalCbsIbs((ModeloFiscalCbsIbs) pnlModeloFiscalCbsIbs.getCurrentObject());
        currentObject = vo;
    }

    /**
     * Returns the ModeloFiscalCte DAO from the shared DAOFactory.
     */
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getModeloFiscalCteDAO();
    }

    /**
     * The description gets focus first; it is also the first field isValidBeforeSave checks.
     */
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    public void print() throws ExceptionService {
    }

    public void initializeObject(Object o) {
        ModeloFiscalCte vo = (ModeloFiscalCte) o;
        initializeObject(DAOFactory.getInstance().getEmpresaDAO(), vo, 1);
    }

    /**
     * Checks the entity built by screenToCurrentObject in a fixed order and stops at the first
     * failure. Each failure shows a message, and most checks also focus the field concerned. The
     * order matters because later checks call methods on the nature of operation, CFOP and ICMS
     * incidence that earlier checks have proven non-null.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        ModeloFiscalCte vo = (ModeloFiscalCte) currentObject;
        // With no record there is nothing to save, so it returns false without a message.
        if (vo == null) {
            return false;
        }

        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoOperacaoCte());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo Operacao Cte é Obrigatório!");
            cmbTipoOperacao.requestFocus();
            return false;
        }

        value = vo.getGerarFinanceiro() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Gerar Financeiro é Obrigatório!");
            rdbGerarFinanceiro.requestFocus();
            return false;
        }

        // These two null checks must stay before the CFOP code test below, which calls methods on
        // both the nature and the CFOP.
        value = vo.getNaturezaOperacao() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Natureza de Operação é Obrigatório!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }

        value = vo.getCfop() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo CFOP é Obrigatório!");
            cmbCfop.requestFocus();
            return false;
        }


        // The CFOP code is compared with "000" only when the nature of operation has a fiscal
        // document model, and a match is refused. Without that model, any CFOP passes this step.
        if (vo.getNaturezaOperacao().getModeloDocFiscal() != null) {


            if (vo.getCfop().getCodigo().equalsIgnoreCase("000")) {
                DialogsHelper.showError("CFOP inválido para Cte .");
                cmbCfop.requestFocus();
                return false;
            }
        }

        // Must come before the "090" test and validarIcmsSimples, both of which read the incidence
        // code.
        value = vo.getIncidenciaIcms() != null;
        if (!value) {
            tabModelo.setSelectedComponent(pnlIcms);
            ContatoDialogsHelper.showError("O Campo Incidencia ICMS é Obrigatório!");
            cmbIncidenciaIcms.requestFocus();
            return false;
        }

        // Rejects a form where none of the three ICMS radio buttons was selected.
        value = vo.getAcrescentarIcmsCte() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Informe a opção referente ao ICMS!");
            rdbOperacaoNormal.requestFocus();
            return false;
        }


        // For code "090" with the outra-UF flag set, a zero rate blocks saving; the rate is read
        // from txtAliquotaIcms, not from the entity. Example: flag 1 with rate 0.0 fails, flag 1
        // with rate 12.0 passes, and flag 0 passes with any rate.
        if (vo.getIncidenciaIcms().getCodigo().equalsIgnoreCase("090")) {
            if (vo.getCalcIcmsOutraUf() == 1 && txtAliquotaIcms.getDouble() == 0) {
                ContatoDialogsHelper.showError("Quando a opção ICMS para outra UF estiver marcada, deverá marcar Alíquota informada e informar a Aliquota ICMS e o Perc. Redução da Base de Cálculo!");
                return false;
            }
        }

        value = vo.getOpcaoContabilizacao() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar é Obrigatório!");
            rdbContabilizarSim.requestFocus();
            return false;
        }

        value = vo.getCategoriaPessoa() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Categoria de Pessoa é Obrigatório!");
            cmbCategoriaPessoa.requestFocus();
            return false;
        }

        // Each of the three UF roles needs at least one chosen UF, and the check below also needs
        // at least one company. These messages do not move the focus.
        value = (vo.getUnidadeFederativasTomador() != null && !vo.getUnidadeFederativasTomador().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Uf Tomador é Obrigatório!");
            return false;
        }

        value = (vo.getUnidadeFederativas() != null && !vo.getUnidadeFederativas().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Uf Origem é Obrigatório!");
            return false;
        }
        value = (vo.getUnidadeFederativasDest() != null && !vo.getUnidadeFederativasDest().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Uf Destino é Obrigatório!");
            return false;
        }
        value = (vo.getEmpresas() != null && !vo.getEmpresas().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("Informe as empresas para quais será aplicado este modelo!");
            return false;
        }


        // Pis/Cofins incidence and service type are both required. afterShow stops only if the
        // Pis/Cofins list is empty, so an empty service-type list first shows up as an error here.
        value = (vo.getIncidenciaPisCofins() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Incidencia Pis / Cofins é Obrigatório!");
            cmbIncidenciaPisCofins.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoServicoCte());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Serviço é Obrigatório!");
            cmbTipoServico.requestFocus();
            return false;
        }

        // validarIcmsSimples shows its own message; this caller only moves the focus to the
        // incidence combo.
        value = validarIcmsSimples(vo);
        if (!value) {
            cmbIncidenciaIcms.requestFocus();
            return false;
        }

        // With DIFAL set, the FCP percentage must pass ToolMethods.isBetween with bounds 0 and
        // 100. Example: 2.0 passes, while 150.0 fails with the range message and focus moves to
        // the FCP field.
        if (isEquals(vo.getCalcularDifal() , EnumConstantsMentorSimNao.SIM.getValue())) {
            if(!ToolMethods.isBetween(vo.getAliqFcp(),0,100)){
                DialogsHelper.showError("O valor informado para o FCP deve estar entre 0,00 e 100,00. Verifique!");
                txtAliqFcp.requestFocus();
                return false;
            }
        }

        // Every check above has passed, so value still holds true from the last assignment.
        return value;
    }

    /**
     * Resets the form for a new record after the base class has cleared it. All three UF pairs are
     * rebuilt from the cached list, the date becomes today, and the company field shows the
     * logged-in company. The timestamp is dropped so the next record is not saved with it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        constructLists();
        constructListsDestino();
        constructListsTomador();

        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        buttonGroupContabilizar.clearSelection();
        buttonGroupEstadual.clearSelection();
        buttonGroupFederal.clearSelection();
        buttonGroupTipoAliquotaIcms.clearSelection();
        buttonGroupGerarFinanceiro.clear();
        this.pnlContabilizar.setVisible(true);
    }

    /**
     * Returns the cached UF list, which is null until afterShow has loaded it.
     */
    public List getUnidadeFederativas() {
        return ufs;
    }

    /**
     * Queries the UFs only while the cache is null. An empty result is cached too and not fetched
     * again, and afterShow treats it as missing data.
     */
    private List getListUnidadeFederativas() throws ExceptionService {
        if (getUnidadeFederativas() == null) {
            ufs = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return getUnidadeFederativas();
    }

    /**
     * Sets defaults for a new record: active, not generating financial entries, and the
     * contabilização panel visible. Only the origin pair is rebuilt here; clearScreen rebuilds all
     * three.
     */
    public void newAction() throws ExceptionService {
        constructLists();
        this.ckcAtivo.setSelected(true);

        this.pnlContabilizar.setVisible(true);
        this.rdbNaoGerarFinanceiro.setSelected(true);
    }

    /**
     * Fills the combos from the database one step after another before the form is used. A failed
     * query, or a required list that comes back empty, ends the sequence with
     * FrameDependenceException. Several of these carry a LinkClass naming the screen where the
     * missing data can be registered. The UF list cached here is the one every UF pair is built
     * from later.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // lista is reused by every step, so each emptiness check reads the result of the query
        // just before it.
        Collection lista = null;
        String msgIncidenciaIcms = "Primeiro, cadastre uma Incidência Icms!";

        String msgNaturezaOperacao = "Primeiro, cadastre uma Natureza de Operação ativa e para Modelo Fiscal 57!";
        String message = "Primeiro, cadastre as UF's!";
        String msgPisCofins = "Primeiro, cadastre as Incidencias Pis / Cofins!";
        String msgCategoriaCliente = "Primeiro, cadastre uma Categoria de Pessoa ativa!";

        try {
            // Offers only the natures that procurarNatOpCte returns for the logged-in company. If
            // none come back, the screen stops with a link to this frame class.
            lista = NaturezaOperacaoUtilities.procurarNatOpCte(StaticObjects.getLogedEmpresa());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(ModeloFiscalCteFrame.class).setTexto(msgNaturezaOperacao));
            }
            this.cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(lista.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos Fiscais!" + ex.getMessage());
        }

        try {
            // Fills and keeps the UF cache. A null or empty result stops the screen with a link to
            // UnidadeFederativaFrame.
            ufs = getListUnidadeFederativas();
            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto(message));
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's!" + ex.getMessage());
        }

        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpCte(StaticObjects.getLogedEmpresa());


        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação!" + e.getMessage());
        }

        // ICMS incidences come from UtilCte. An empty list stops the screen with a plain message
        // and no link.
        try {
            lista = new UtilCte().getIncidenciasIcmsCTe();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidencia ICMS" + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(msgIncidenciaIcms);
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaIcms.setModel(model);
        }

        try {
            // Transport modals are required as well: an empty list stops the screen before the
            // combo gets a model.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoModalDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Tipo Modal" + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(msgIncidenciaIcms);
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoModal.setModel(model);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidência IPI." + e.getMessage());
        }


        try {
            // Pis/Cofins incidences are required; an empty list stops the screen with
            // msgPisCofins.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidencia Pis Cofins." + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(msgPisCofins);
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaPisCofins.setModel(model);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoServicoCteDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Serviço CTE!" + e.getMessage());
        }

        // Service types are optional at this point: an empty result leaves the combo as it was
        // instead of stopping the screen.
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoServico.setModel(model);
        }

        // Fetches all person categories and keeps those whose ativo equals 1. If none are left,
        // the screen stops with a link to CategoriaPessoaFrame. Example: three categories with
        // ativo 1, 0 and 1 leave two entries in the combo.
        List categorias = new ArrayList();
        try {
            HashMap map = new HashMap();
            map.put("atv", (short) 1);
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCategoriaPessoa());
            for (Object o1 : lista) {
                CategoriaPessoa c = (CategoriaPessoa) o1;

                if (c.getAtivo().equals((short) 1)) {
                    categorias.add(c);
                }
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Categoria de Pessoa." + e.getMessage());
        }

        if (categorias != null && !categorias.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(categorias.toArray());
            cmbCategoriaPessoa.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto(msgCategoriaCliente));
        }

        // cmbTipoOperacao
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoOperacaoCte());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de operacao cte." + ex.getMessage());
        }

        // CT-e operation types are required; an empty list stops the screen with a link to
        // TipoOperacaoFrame.
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Operacao Cte"));
        } else {

            this.cmbTipoOperacao.setModel(new DefaultComboBoxModel(new ArrayList<>(lista).toArray()));
        }
    }

    /**
     * Prepares an existing record for editing: reloads the full CFOP list, recomputes the ICMS
     * enabled states and selects the saved CFOP again. The reselect must come after
     * popularComboCfops, because a new DefaultComboBoxModel built from a non-empty array selects
     * its first item.
     */
    public void editAction() throws ExceptionService {
        ModeloFiscalCte mod = (ModeloFiscalCte) currentObject;
        popularComboCfops(mod.getNaturezaOperacao().getEntradaSaida());
        isIncidenciaIcms();
        cmbCfop.setSelectedItem(mod.getCfop());
        // A stored rate above zero reopens the rate field even though isIncidenciaIcms has just
        // disabled it. Example: 12.0 enables the field, while 0.0 keeps it disabled.
        if (mod.getAliquotaIcms() > 0) {
            txtAliquotaIcms.setEnabled(true);
        } else {
            txtAliquotaIcms.setEnabled(false);
        }
    }

    /**
     * Saves through the base class. When ExceptionUtilities.findMessage finds
     * UNQ1_MODELO_FISCAL_CTE in the failure, it becomes a duplicate-description error and focus
     * moves to the description. Any other failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_FISCAL_CTE")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Modelo Fiscal cadastrado com esta Descrição.");
            }
            throw ex;
        }
    }

    /**
     * Refills the CFOP list for the newly chosen nature, but only when isAllowAction permits it
     * and a nature is selected.
     */
    private void cmbNaturezaOperacaoItemStateChanged() {
        if (isAllowAction()) {
            NaturezaOperacao nat = null;
            nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            if (nat != null) {
                popularComboCfops(nat.getEntradaSaida());
            }
        }
    }

    /**
     * Fetches the CFOPs through the "findCfopCTe" command of the CFOP service with a newly created
     * request context, then replaces the combo's model, which selects the first CFOP. A service
     * failure is logged and shown as a dialog, and the combo keeps its previous list.
     */
    private void popularComboCfops(short entradaSaida) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            List aux = (List) CoreServiceFactory.getServiceCFOP().execute(request, "findCfopCTe");
            cmbCfop.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os códigos CFOP's.");
        }
    }

    /**
     * Limits the finder to freight components whose ativo equals SIM, under the same body-panel
     * state check as the observation buttons. A null result adds nothing.
     */
    private void btnAddComponenteFreteActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())}));
            if (list != null) {
                addCompFreteToTable(list);
            }
        }
    }

    /**
     * Same merge as addObservacaoToTable, applied to freight components. Rows already present are
     * skipped, the rest are added in one call, and one info message reports that some were
     * skipped.
     */
    private void addCompFreteToTable(List list) {
        CompFreteTableModel model = (CompFreteTableModel) tblComponenteFrete.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
                ComponenteFrete gc = (ComponenteFrete) o;
                if (gc.equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ComponenteFrete vo = (ComponenteFrete) obj;
                lista.add(vo);
            }
            achou = false;
        }
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns Componentes de Frete não puderam ser adicionados pois já existem na tabela!");
        }
    }

    /**
     * Deletes the selected freight-component rows, but only when the body panel's state is not 0.
     */
    private void btnRemoverCompFreteActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblComponenteFrete.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Unlike the contributor table, adding fiscal observations has no state check and no message.
     * Picked items already in the table, compared through contains and therefore equals, are
     * dropped without notice. A null finder result returns at once.
     */
    private void btnAdicionarObsIntFiscoActionPerformed() {
        List list = FinderFrame.find(DAOFactory.getInstance().getDAOObservacaoFaturamento());
        if (list == null) {
            return;
        }
        List toAdd = new ArrayList();

        for (Object o : list) {
            if (!this.tblObservacoesIntFisco.getObjects().contains(o)) {
                toAdd.add(o);
            }
        }
        tblObservacoesIntFisco.addRows(toAdd, true);
    }

    /**
     * Deletes the selected fiscal-observation rows without any state check.
     */
    private void btnRemoverObsIntFiscoActionPerformed() {
        tblObservacoesIntFisco.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Treats the incidence as simples when its code is in the listed set. Such a code is refused,
     * each time with its own dialog, when the company's tax regime code is 3 or when the nature of
     * operation has entradaSaida 0. Example: "102" with regime 3 fails, "102" with another regime
     * and entradaSaida 1 passes, and "000" is never refused here.
     */
    private boolean validarIcmsSimples(ModeloFiscalCte vo) {
        String codigoIcms = vo.getIncidenciaIcms().getCodigo();
        boolean simples = (codigoIcms.equalsIgnoreCase("101")
                || codigoIcms.equalsIgnoreCase("102")
                || codigoIcms.equalsIgnoreCase("103")
                || codigoIcms.equalsIgnoreCase("101")
                || codigoIcms.equalsIgnoreCase("201")
                || codigoIcms.equalsIgnoreCase("202")
                || codigoIcms.equalsIgnoreCase("203")
                || codigoIcms.equalsIgnoreCase("300")
                || codigoIcms.equalsIgnoreCase("400")
                || codigoIcms.equalsIgnoreCase("500")
                || codigoIcms.equalsIgnoreCase("900"));

        // With no tax regime set, this test is skipped and only the entry/exit test below applies.
        if (simples && StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() != null
                && StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == 3) {
            DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas nao optante pelo simples.");
            return false;
        }

        if (simples && vo.getNaturezaOperacao().getEntradaSaida() == 0) {
            DialogsHelper.showError("A Incidência de ICMS informada não é permitida para entrada de notas.");
            return false;
        }
        return true;
    }


    /**
     * Deletes the selected company rows with no state check, calling the no-argument delete
     * variant.
     */
    private void btnRemoverEmpresaActionPerformed() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the companies picked through the inherited finderLista that are not already in the
     * table, comparing them with contains.
     */
    private void btnPesquisarEmpresaActionPerformed() {
        List l = finderLista(DAOFactory.getInstance().getEmpresaDAO());
        List toAdd = new ArrayList();

        for (Object o : l) {
            if (!this.tblEmpresas.getObjects().contains(o)) {
                toAdd.add(o);
            }
        }
        tblEmpresas.addRows(toAdd, true);
    }


    /**
     * Delegates to the base search, passing false, the same value findFromPrimaryKey forces.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * Ignores useClassFilter and passes false to the base lookup.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }
}
