package mentor.gui.frame.dadosbasicos.modelofiscal;
import com.touchcomp.basementor.constants.enums.naturezaoperacao.EnumConstNatOpSugVlrNFe;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Edit panel for a ModeloFiscal; it validates the current object before saving, resets the screen,
 * sets defaults for a new record and loads the lookup lists the form needs when it is shown.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private final TLogger logger = TLogger.get(this.getClass());
    private List ufs;
    private List empresas;
    private Timestamp dataAtualizacao;
    private ModeloFiscalProduto modFiscalProduto;
    ModeloFiscalPisCofins modFiscalPisCofins;
    ModeloFiscalPisCofins modFiscalPisCofinsPrev;
    ModeloFiscalIcms modFiscalIcms;
    ModeloFiscalIcms modFiscalIcmsPrev;
    ModeloFiscalIpi modFiscalIpi;
    ModeloFiscalIpi modFiscalIpiPrev;
    private ContatoButtonGroup buttonGroupCalcularCliente;
    private ContatoButtonGroup buttonGroupContabilizar;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupEstadual;
    private ContatoButtonGroup buttonGroupFederal;
    private ContatoButtonGroup buttonGroupGerarFinanceiro;
    private ContatoButtonGroup buttonGroupIpiBcIcms;
    private ContatoButtonGroup buttonGroupMovimentaEstoque;
    private ContatoButtonGroup buttonGroupRecuperarTitulos;
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private ContatoButtonGroup buttonGroupTipoTribST;
    private ContatoButtonGroup buttonGroupTipoTributacaoIcms;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCnae;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloPisCofins;
    private ContatoComboBox cmbNaturezaRendimentoReinf;
    private ContatoComboBox cmbSugestaoVrUnitNfe;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoPanel pnlContabilizar;
    private ContatoPanel pnlIntegrarPatrimonio;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpi;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private ContatoRadioButton rdbCalcularCide;
    private ContatoRadioButton rdbCalcularContSoc;
    private ContatoRadioButton rdbCalcularLei10833;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbCalcularSestSenat;
    private ContatoRadioButton rdbCalcularTaxaSanidAnimal;
    private ContatoRadioButton rdbCfopInterno;
    private ContatoRadioButton rdbContabilizarCPVSim;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbEstadualAmbos;
    private ContatoRadioButton rdbEstadualInscrito;
    private ContatoRadioButton rdbFederalCnpj;
    private ContatoRadioButton rdbGerarFinanceiro;
    private ContatoRadioButton rdbIntegrarPatrimonio;
    private ContatoRadioButton rdbMovimentaEstoque;
    private ContatoRadioButton rdbNaoIntegrarPatrimonio;
    private ContatoRadioButton rdbNaoMovimentaEstoque;
    private ContatoRadioButton rdbNaoSuframa;
    private ContatoRadioButton rdbRetido;
    private ContatoRadioButton rdbSemIss;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblNaturezaOperacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        ModeloFiscal vo = (ModeloFiscal) this.currentObject;
        if (vo == null) {
            return false;
        }
        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            this.txtDescricao.requestFocus();
            return false;
        }
        value = (vo.getMovimentacaoFisica() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Movimentação Fisica de Estoque é Obrigatório!");
            this.rdbMovimentaEstoque.requestFocus();
            return false;
        }
        value = (vo.getGerarFinanceiro() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Gerar Financeiro é Obrigatório!");
            this.rdbGerarFinanceiro.requestFocus();
            return false;
        }
        value = (vo.getTipoContSoc() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Cont. Social é Obrigatório!");
            this.rdbCalcularContSoc.requestFocus();
            return false;
        }
        value = (vo.getTipoFunrural() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Funrural é Obrigatório!");
            // The Funrural message moves focus to rdbCalcularCide, and the IRRF check below moves
            // it to rdbCalcularTaxaSanidAnimal. The focused control is whatever each line names,
            // not a button that matches the message.
            this.rdbCalcularCide.requestFocus();
            return false;
        }
        value = (vo.getTipoIRRF() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo IRRF é Obrigatório!");
            this.rdbCalcularTaxaSanidAnimal.requestFocus();
            return false;
        }
        value = (vo.getTipoOutros() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Outros é Obrigatório!");
            this.rdbCalcularOutros.requestFocus();
            return false;
        }
        value = (vo.getTipoSestSenat() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Sest Senat é Obrigatório!");
            this.rdbCalcularSestSenat.requestFocus();
            return false;
        }
        value = (vo.getTipoLei10833() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Lei 10833 é Obrigatório!");
            this.rdbCalcularLei10833.requestFocus();
            return false;
        }
        value = (vo.getTipoINSS() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo INSS é Obrigatório!");
            this.rdbRetido.requestFocus();
            return false;
        }

        // A CFOP made only of spaces fails here, because the trimmed length must be above zero.
        value = (vo.getCfop() != null && !vo.getCfop().isEmpty() && vo.getCfop().trim().length() > 0);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo CFOP é Obrigatório!");
            this.cmbCfop.requestFocus();
            return false;
        }
        // This runs only after the CFOP is known to be present, so isValidCfopNFE never sees a
        // null or blank CFOP.
        if (!isValidCfopNFE(vo)) {
            DialogsHelper.showError("CFOP inválido para Nota Fiscal Eletrônica.");
            this.cmbCfop.requestFocus();
            return false;
        }
        
        value = vo.getModeloFiscalIcms() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal ICMS é Obrigatório!");
            this.cmbModeloIcms.requestFocus();
            return false;
        }
        // The ICMS model must be non-null before getAtivo is read; the null check above is what
        // keeps this line from throwing. Active means the short value 1.
        if (!isEquals(vo.getModeloFiscalIcms().getAtivo(), (short) 1)) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal ICMS deve ser Ativo!");
            this.cmbModeloIcms.requestFocus();
            return false;
        }
        value = vo.getModeloFiscalIpi() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal IPI é Obrigatório!");
            this.cmbModeloIpi.requestFocus();
            return false;
        }
        if (!isEquals(vo.getModeloFiscalIpi().getAtivo(), (short) 1)) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal IPI deve ser Ativo!");
            this.cmbModeloIpi.requestFocus();
            return false;
        }
        value = vo.getOpcaoContabilizacao() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar é Obrigatório!");
            this.rdbContabilizarSim.requestFocus();
            return false;
        }
        value = vo.getOpcaoContabilizacaoCPV() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar CPV/Baixa Estoque é Obrigatório!");
            this.rdbContabilizarCPVSim.requestFocus();
            return false;
        }
        value = vo.getTipoInscricaoFederal() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Inscrição Federal é Obrigatório!");
            this.rdbFederalCnpj.requestFocus();
            return false;
        }
        value = vo.getTipoInscricaoEstadual() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Inscrição Estadual é Obrigatório!");
            this.rdbEstadualInscrito.requestFocus();
            return false;
        }
        value = vo.getSuframa() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Suframa é Obrigatório!");
            this.rdbNaoSuframa.requestFocus();
            return false;
        }
        // The UF and Empresas checks set no focus, because no single control represents these
        // lists.
        value = vo.getUnidadeFederativas() != null && !vo.getUnidadeFederativas().isEmpty();
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Uf é Obrigatório!");
            return false;
        }
        value = vo.getEmpresas() != null && !vo.getEmpresas().isEmpty();
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Empresas é Obrigatório!");
            return false;
        }

        value = vo.getModeloFiscalPisCofins() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo  Pis/Cofins é Obrigatório!");
            this.cmbModeloPisCofins.requestFocus();
            return false;
        }
        if (!isEquals(vo.getModeloFiscalPisCofins().getAtivo(), (short) 1)) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal Pis/Cofins deve ser Ativo!");
            this.cmbModeloPisCofins.requestFocus();
            return false;
        }
        // These two checks read the tables directly instead of the value object, so they use what
        // is on screen at save time.
        if (tblCategoriaPessoa.getObjects() == null || tblCategoriaPessoa.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro insira Categoria de Pessoa na Tabela!");
            tblCategoriaPessoa.requestFocus();
            return false;
        }
        if (tblNaturezaOperacao.getObjects() == null || tblNaturezaOperacao.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro insira Natureza de Operação na Tabela!");
            tblNaturezaOperacao.requestFocus();
            return false;
        }
        // Each sub-panel runs its own validation and shows its own messages, so this method only
        // stops on a false result.
        value = pnlModeloFiscalIcms.isValidBeforeSave();
        if (!value) {
            return false;
        }
        value = pnlModeloFiscalIpi.isValidBeforeSave();
        if (!value) {
            return false;
        }
        value = pnlModeloFiscalPisCofins.isValidBeforeSave();
        if (!value) {
            return false;
        }

        // These cross-checks dereference getIncidenciaIpi, getIncidenciaPisCofins and
        // getIncidenciaIcms without a null check. They rely on the sub-panel validations above
        // having passed first, so keep them after those calls.
        value = validarIpi(vo.getModeloFiscalIpi().getIncidenciaIpi().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            this.cmbModeloIpi.requestFocus();
            return false;
        }
        value = validarPisCofins(vo.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            this.cmbModeloPisCofins.requestFocus();
            return false;
        }
        value = validarIcmsSimples(vo.getModeloFiscalIcms().getIncidenciaIcms().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            this.cmbModeloIcms.requestFocus();
            return false;
        }

        // The state registration check comes last, after every fiscal model has been checked.
        value = validarTipoInscricaoEstadual(vo);
        if (!value) {
            this.rdbEstadualAmbos.requestFocus();
            return false;
        }

        // If this line is reached, every check has passed and value is true.
        return value;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The registration date defaults to today, and the company shown is the logged-in one.
        this.txtDataCadastro.setCurrentDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
        this.buttonGroupContabilizar.clearSelection();
        this.buttonGroupEntradaSaida.clearSelection();
        this.buttonGroupEstadual.clearSelection();
        this.buttonGroupFederal.clearSelection();
        this.buttonGroupIpiBcIcms.clearSelection();
        this.buttonGroupMovimentaEstoque.clearSelection();
        this.buttonGroupTipoAliquotaIcms.clearSelection();
        this.buttonGroupTipoAliquotaIpi.clearSelection();
        this.buttonGroupTipoTributacaoIcms.clearSelection();
        this.buttonGroupTipoTribST.clearSelection();
        // Three groups call clear() instead of clearSelection(), matching how ContatoButtonGroup
        // treats these groups.
        this.buttonGroupCalcularCliente.clear();
        this.buttonGroupGerarFinanceiro.clear();
        this.buttonGroupRecuperarTitulos.clear();
        this.modFiscalProduto = null;
        this.pnlContabilizar.setVisible(true);
        // Both the current and the "Prev" models are cleared, so nothing from the last record
        // remains to compare against.
        this.modFiscalPisCofins = null;
        this.modFiscalIcms = null;
        this.modFiscalIpi = null;
        this.modFiscalIpiPrev = null;
        this.modFiscalIcmsPrev = null;
        this.modFiscalPisCofinsPrev = null;
    }

    public List getUnidadeFederativas() {
        return ufs;
    }

    // Loads the UFs only on first use and keeps them for later calls.
    private List getListUnidadeFederativas() throws ExceptionService {
        if (this.getUnidadeFederativas() == null) {
            this.ufs = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return getUnidadeFederativas();
    }

    public List getEmpresas() {
        return empresas;
    }

    /**
     * Like the UF list, this is loaded only on first use and kept for later calls.
     */
    private List getListEmpresas() throws ExceptionService {
        if (this.getEmpresas() == null) {
            this.empresas = (List) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());
        }
        return getEmpresas();
    }

    @Override
    public void newAction() throws ExceptionService {
        ckcAtivo.setSelected(true);
        rdbSemIss.setSelected(true);
        rdbNaoSuframa.setSelected(true);
        rdbCalcularContSoc.setSelected(true);
        rdbCalcularCide.setSelected(true);
        rdbRetido.setSelected(true);
        rdbCalcularTaxaSanidAnimal.setSelected(true);
        rdbCalcularLei10833.setSelected(true);
        rdbCalcularOutros.setSelected(true);
        rdbCalcularSestSenat.setSelected(true);
        rdbCfopInterno.setSelected(true);
        rdbIntegrarPatrimonio.setEnabled(false);
        rdbNaoIntegrarPatrimonio.setEnabled(false);
        pnlIntegrarPatrimonio.setEnabled(true);
        pnlContabilizar.setVisible(true);
        rdbNaoMovimentaEstoque.setSelected(true);
        rdbGerarFinanceiro.setSelected(true);
        // The three tax-model combos are emptied, so the user has to pick the ICMS, IPI and
        // PIS/COFINS models for each new record.
        cmbModeloIcms.clearData();
        cmbModeloIpi.clearData();
        cmbModeloPisCofins.clearData();
        // The suggested NF-e unit value defaults to the operation nature value. This relies on
        // afterShow having already filled the combo with the enum values.
        cmbSugestaoVrUnitNfe.getModel().setSelectedItem(EnumConstNatOpSugVlrNFe.VALOR_NATUREZA_OPERACAO);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        String message = "Primeiro, cadastre as UF's!";
        try {
            ufs = getListUnidadeFederativas();
            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(UnidadeFederativaFrame.class).setTexto(message));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's!" + ex.getMessage());
        }

        // An empty company list is not rejected here. Only a lookup failure blocks the frame.
        try {
            empresas = getListEmpresas();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Empresas!" + ex.getMessage());
        }
        
        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCNAE());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(CNAEFrame.class)
                        .setTexto("Primeiro cadastre um CNAE."));
            }
            // The CNAE combo is filled only when at least one CNAE exists. An empty result throws
            // before this line runs.
            this.cmbCnae.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os CNAE's.");
        }
        
        // A failure loading the REINF lists only shows an error, and the frame still opens. The
        // combo then keeps its previous model.
        try {
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            this.cmbTipoServicoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        try {
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfNaturezaRendimento());
            this.cmbNaturezaRendimentoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        
        this.cmbSugestaoVrUnitNfe.setModel(new DefaultComboBoxModel(EnumConstNatOpSugVlrNFe.values()));
        // The sub-panels are initialised last, after this frame's own combos have been filled.
        pnlModeloFiscalIcms.afterShow();
        pnlModeloFiscalIpi.afterShow();
        pnlModeloFiscalPisCofins.afterShow();
    }

    /**
     * When objects are added to a table through the keyboard, this runs the same action as the
     * add-product button.
     */
    public void addObjects() {
        btnAdicionarProdutoActionPerformed();
    }

}
