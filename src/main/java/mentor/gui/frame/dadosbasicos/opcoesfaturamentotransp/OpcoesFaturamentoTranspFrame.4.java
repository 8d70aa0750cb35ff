package mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatInfCbsIbs;
import com.touchcomp.basementor.model.vo.OpcoesFatTranspAutDownXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador.TipoConjuntoTransportadorFrame;
import mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.util.ExceptionUtilities;

/**
 * Settings screen for transport billing options. The shown code keeps at most one record per
 * logged company: newAction refuses a second one, afterShow loads the existing one, and
 * confirmAction turns the unique-constraint error into a readable message.
 */
public class OpcoesFaturamentoTranspFrame extends BasePanel implements New, Edit, AfterShow, ActionListener, FocusListener {

    private TLogger logger = TLogger.get(this.getClass());
    private Timestamp dataAtualizacao;
    private OpcoesRelacTransporteFrame pnlOpcoesRelacTransporteFrame;
    private ContatoCheckBox chkCarregarDadosCarga;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbComponenteFreteDiarias;
    private ContatoComboBox cmbDocFinanceiroPgto;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoComboBox cmbInformarDadosReforma;
    private ContatoComboBox cmbObservacoesGerais;
    private ContatoComboBox cmbProdutoPredominante;
    private ContatoComboBox cmbQtdPesoTotal;
    private ContatoComboBox cmbQtdTotalItens;
    private ContatoComboBox cmbQtdTotalVolume;
    private ContatoComboBox cmbTipoConjuntoTransportador;
    private ContatoComboBox cmbTipoMedidaCargaCte;
    private ContatoComboBox cmbTipoOperacaoCte;
    private ContatoComboBox cmbTipoOperacaoDiarias;
    private ContatoComboBox cmbTipoOperacaoNFe;
    private ContatoComboBox cmbVersaoCte;
    private ContatoComboBox cmdDocFinanceiroAd;
    private ContatoList listDownXML;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaPagamentoAgregado;
    private CentroCustoSearchFrame pnlCentroCustoPG;
    private ContatoPanel pnlDadosQtdNf;
    private ContatoPanel pnlPagamentoTransportadorAgregado;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialPG;
    private SearchEntityFrame pnlTipoOperacaoFrete;
    private ContatoRadioButton rdbNaoCalcular;
    private ContatoRadioButton rdbPgtoTranspAgregManifestoCte;
    private ContatoTabbedPane tagOpcoesFaturamentoTransportador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOpcoesFaturamentoTranspDAO();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(getLogedEmpresa().getPessoa().getNome());
        pnlOpcoesRelacTransporteFrame.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A unique-constraint violation means a record already exists for this company, so it
            // is reported in plain words. Every other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_FATURAMENTO_TRANSP")) {
                throw new ExceptionService("Já existe um Opção de Faturamento para esta empresa.");
            } else {
                throw ex;
            }
        }
        // Only reached when the save did not throw. The saved options apply only after the user
        // leaves and logs in again.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        OpcoesFaturamentoTransp vo = (OpcoesFaturamentoTransp) currentObject;
        if (vo.getTipoOperacaoCteImpCTe() == null) {
            DialogsHelper.showError("Selecione o tipo de operacao Cte ao importar CTe.");
            return false;
        }
        if (vo.getTipoOperacaoCteImpNFe() == null) {
            DialogsHelper.showError("Selecione o tipo de operacao Cte ao importar NFe.");
            return false;
        }

        if (vo.getTipoConjuntoTransportador() == null) {
            DialogsHelper.showError("Selecione o tipo de Conjunto Transportador padrão.");
            return false;
        }

        if (vo.getTipoAmbiente() == null) {
            DialogsHelper.showError("Selecione uma opção, homologação ou produção.");
            return false;
        }

        if (vo.getTipoImpressao() == null) {
            DialogsHelper.showError("Selecione uma opção, Paisagem ou Retrato.");
            return false;
        }

        value = TextValidation.validateRequired(vo.getTipoDocPagtoTranspAgregado());
        if (!value) {
            DialogsHelper.showError("Tipo de Documento de Pagamento Obrigatorio");
            cmbDocFinanceiroPgto.requestFocus();
            tagOpcoesFaturamentoTransportador.setSelectedComponent(pnlPagamentoTransportadorAgregado);
            return false;
        }
        value = TextValidation.validateRequired(vo.getCarteiraCobrancaPgtoTranspAgregado());
        if (!value) {
            DialogsHelper.showError("Carteira de Cobranca de Pagamento e Obrigatorio");
            pnlCarteiraCobrancaPagamentoAgregado.requestFocus();
            tagOpcoesFaturamentoTransportador.setSelectedComponent(pnlPagamentoTransportadorAgregado);
            return false;
        }
        value = TextValidation.validateRequired(vo.getPlanoContaGerencialPagtoTranspAgregado());
        if (!value) {
            DialogsHelper.showError("Plano de conta Gerencial de Pagamento e Obrigatoria");
            pnlPlanoContaGerencialPG.requestFocus();
            tagOpcoesFaturamentoTransportador.setSelectedComponent(pnlPagamentoTransportadorAgregado);
            return false;
        }
        value = TextValidation.validateRequired(vo.getCentroCustPagtoTransAgregado());
        if (!value) {
            DialogsHelper.showError("Centro de custo de Pagamento e Obrigatorio");
            pnlCentroCustoPG.requestFocus();
            tagOpcoesFaturamentoTransportador.setSelectedComponent(pnlPagamentoTransportadorAgregado);
            return false;
        }

        // This calls shortValue with no null check, so a null flag throws a NullPointerException
        // instead of failing validation.
        if (vo.getGerarTipoOperUnificado().shortValue() == 1) {
            value = TextValidation.validateRequired(vo.getTipoOperacaoFrete());
            if (!value) {
                DialogsHelper.showError("Favor informar o Tipo Operação Frete para Geração do Faturamento!");
                pnlTipoOperacaoFrete.requestFocus();
                return false;
            }
        }

        value = TextValidation.validateRequired(vo.getCategoriaPessoa());
        if (!value) {
            DialogsHelper.showError("Categoria Pessoa e Obrigatorio!");
            cmbCategoriaPessoa.requestFocus();
            return false;
        }

        value = pnlOpcoesRelacTransporteFrame.isValidBeforeSave();
        if (!value) {
            return false;
        }

        // The load measure type is required only when the weight is imported from the NFe XML
        // (flag 1). A null flag skips this check.
        if (vo.getImportarPesoXMLNFe() != null) {
            if (vo.getImportarPesoXMLNFe().shortValue() == 1) {
                value = TextValidation.validateRequired(vo.getTipoMedidaCargaCte());
                if (!value) {
                    DialogsHelper.showError("Informe o Tipo de Medida de Carga de CTe.");
                    cmbTipoMedidaCargaCte.requestFocus();
                    return false;
                }
            }
        }

        // At this point value holds the result of the last check to run, so the method returns
        // true only when every check has passed.
        return value;

    }

    @Override
    public void newAction() throws ExceptionService {
        // Blocks a second record for the same company. The same rule is also enforced by the
        // unique constraint handled in confirmAction.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        rdbNaoCalcular.setSelected(true);
        rdbPgtoTranspAgregManifestoCte.setSelected(true);
        // Applies the state of the load-data checkbox at once, so the quantity panel starts out
        // enabled or cleared to match it.
        habilitarDadosQtdNf();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlOpcoesRelacTransporteFrame.afterShow();
        List lista = null;
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getVersaoCTeDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as versões do CTe.");
        }

        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbVersaoCte.setModel(model);
        }

        lista = getBean(ServiceTipoDocImpl.class).findAllAtivos();

        if ((lista != null) && (!lista.isEmpty())) {
            // Each combo gets its own copy of the list, so the two models hold separate arrays
            // built from the same items.
            cmbDocFinanceiroPgto.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmdDocFinanceiroAd.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            // The financial document types, the CTe operation types, the person category, the
            // active carrier set types, the company's operation types and the load measure types
            // are all required. An empty result for any of them stops the screen from opening.
            throw new FrameDependenceException("Primeiro, cadastre os Tipos de Documento Financeiro de Adiantamento");
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoOperacaoCte());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de operacao cte." + ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            cmbTipoOperacaoCte.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmbTipoOperacaoNFe.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException("Primeiro, cadastre os Tipos de Operacao Cte");
        }

        try {
            // This result is overwritten by the category search below without being used. Only a
            // failure here has an effect, because it stops the screen from opening.
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as carteira de cobrança." + ex.getMessage());
        }

        try {
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Categoria Pessoa!" + ex.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbCategoriaPessoa.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro cadastre uma Categoria Pessoa!"));
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getFormaPagtoCteDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Forma de Pagamento." + ex.getMessage());
        }
        // No null or empty check here, unlike the other lists: an empty result gives an empty
        // combo, and a null result would throw a NullPointerException.
        cmbFormaPagamento.setModel(new DefaultComboBoxModel(lista.toArray()));

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOProdutoPredominante());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Produtos Predominante." + e.getMessage());
        }
        // Same as the payment forms above: no empty check, so the screen opens even with no
        // predominant products.
        cmbProdutoPredominante.setModel(new DefaultComboBoxModel(lista.toArray()));

        try {
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTipoConjuntoTransportador(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de conjunto transportador." + ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            cmbTipoConjuntoTransportador.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(TipoConjuntoTransportadorFrame.class).setTexto("Primeiro, cadastre os Tipos de Conjunto transportador padrão"));
        }

        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
            // The operation types are limited to active ones linked to the logged company.
            b.and().equal("empresas.identificador", getLogedEmpresa().getIdentificador());
            b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
            lista = Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de operação." + ex.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            cmbTipoOperacaoDiarias.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Operação."));
        }

        try {
            lista = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOComponenteFrete(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os componentes de frete." + ex.getMessage());
        }

        // The freight components and the general notes are optional. When the result is empty, the
        // combo keeps whatever model it had before.
        if ((lista != null) && (!lista.isEmpty())) {
            cmbComponenteFreteDiarias.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        }

        try {
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as observações de faturamento." + ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            cmbObservacoesGerais.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoMedidaCargaCte());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de medida de carga." + ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            cmbTipoMedidaCargaCte.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmbQtdTotalItens.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmbQtdTotalVolume.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
            cmbQtdPesoTotal.setModel(new DefaultComboBoxModel(new ArrayList(lista).toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(TipoMedidaCargaCteFrame.class).setTexto("Primeiro, cadastre os Tipos de Medida de Carga."));
        }

        try {
            // super.afterShow runs a second time here, after the combos are filled. Keep this in
            // mind before adding side effects to the base afterShow.
            super.afterShow();
            // Loads the logged company's single record after every combo model is set, so
            // callCurrentObjectToScreen can select stored values in combos that already hold their
            // items. Loading it earlier would leave those selections with nothing to match.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as opções de faturamento transporte." + ex.getMessage());
        }
        // The reform-data combo is filled from the enum only after the record is on screen, so the
        // stored value is not selected in it by this pass.
        cmbInformarDadosReforma.setModel(new DefaultComboBoxModel(EnumConstOpFatInfCbsIbs.values()));
    }

    public Object[] getTiposEmissao() throws ExceptionService {
        List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoCTeDAO());
        return l.toArray();
    }

    public Object[] getUFs() throws ExceptionService {
        List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        return l.toArray();
    }

    /**
     * When the checkbox is off, the panel is both disabled and cleared, so its values are not kept
     * once the option is turned off.
     */
    private void habilitarDadosQtdNf() {
        if (chkCarregarDadosCarga.isSelected()) {
            pnlDadosQtdNf.setEnabled(true);
        } else {
            pnlDadosQtdNf.setEnabled(false);
            pnlDadosQtdNf.clear();
        }
    }

    /**
     * Links each authorized entry back to its parent before the list is handed over. The same list
     * that the component holds is returned.
     */
    private List<OpcoesFatTranspAutDownXML> getOpcoesDownXML(OpcoesFaturamentoTransp vo) {
        for (Object o : listDownXML.getObjects()) {
            ((OpcoesFatTranspAutDownXML) o).setOpcoesFaturamentoTransporte(vo);
        }
        return listDownXML.getObjects();
    }

    private void adicionarAutXML() {
        OpcoesFatTranspAutDownXML o = new OpcoesFatTranspAutDownXML();
        String cpfCNPJ = DialogsHelper.showInputDialog("Informe o CPF/CNPJ", "");
        // The input is cleaned with refina before it is validated and stored. A cancelled or
        // invalid entry only shows a message, and nothing is added.
        cpfCNPJ = ToolString.refina(cpfCNPJ);
        if (!ValidadeCPFCNPJ.isValid(cpfCNPJ)) {
            DialogsHelper.showInfo("Informe o CPF/CNPJ válidos");
            return;
        }
        o.setCnpjCPF(cpfCNPJ);
        // The list does not reject duplicates, so the same CPF/CNPJ can be added more than once.
        listDownXML.addObject(o);
    }

    private void removerAutXML() {
        listDownXML.removeSelectedObject();
    }

    private void pesquisarProdutoPredominante() {
        Object o = cmbProdutoPredominante.getSelectedItem();
        // A typed text in the combo becomes a new predominant product entry
        if (o instanceof String) {
            ProdutoPredominanteCte p = new ProdutoPredominanteCte();
            p.setDescricao((String) o);
            DefaultComboBoxModel d = (DefaultComboBoxModel) cmbProdutoPredominante.getModel();
            d.addElement(p);
            cmbProdutoPredominante.setSelectedItem(p);
        }
    }
}
