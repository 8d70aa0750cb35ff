package mentor.gui.frame.cadastros.nfce.opcoesnfce;
import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeTipoTabelaPreco;
import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeVersaoQRCode;
import com.touchcomp.basementor.constants.enums.transferenciacontavalor.EnumConstTransferenciaContaValoresSangriaSuprimentos;
import com.touchcomp.basementor.model.vo.NFCeGerenMaqAbastecimento;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.NFCeOpcoesCondPagamento;
import com.touchcomp.basementorservice.service.impl.categoriacbsibs.ServiceCategoriaCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.tipocontribuintecbsibs.ServiceTipoContribuinteCbsIbsImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAONFCeOpcoes();
    }

    @Override
    public void getFirstFocus() {
        // The NFe version combo gets initial focus because it is the first field validated on
        // save.
        cmbVersaoNFe.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        NFCeOpcoes vo = (NFCeOpcoes) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getVersaoNFe());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Versão NFe é obrigatório.");
            cmbVersaoNFe.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoFrete());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tipo Frete é obrigatório.");
            cmbTipoFrete.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getConfiguracaoCertificado());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Configuração Certificado é obrigatório.");
            pnlCertificado.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getServidorEmail());
        if (!retValue) {
            DialogsHelper.showInfo("Servidor de email é obrigatório.");
            pnlServidorEmail.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getModeloEmail());
        if (!retValue) {
            DialogsHelper.showInfo("Modelo de email é obrigatório.");
            pnlModeloEmail.requestFocus();
            return false;
        }
        // The NFe version code is parsed as a number, so a code that is not numeric throws
        // NumberFormatException instead of showing a message. Any version code above 4.0 stops the
        // save here.
        if (new Double(vo.getVersaoNFe().getCodigo()) > 4.0) {
            DialogsHelper.showInfo("Informe uma versão superior a 4.0, conforme seu estado.");
            cmbVersaoNFe.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoCSCContrib());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Código CSC é obrigatório.");
            txtCodigoCSC.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIdentificadorCSCContrib());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Identificador CSC é obrigatório.");
            txtIdentificadorCSC.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoTabelaPrecoNFe());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tipo Tabela de Preços é obrigatório.");
            rdbTabelaBase.requestFocus();
            return false;
        }
        // The search format is required only for the dynamic price table.
        if (isEquals(EnumConstNFCeTipoTabelaPreco.TABELA_DINAMICA, vo.getTipoTabelaPrecoNFe())) {
            retValue = TextValidation.validateRequired(vo.getFormatoPesquisaTabDinamica());
            if (!retValue) {
                DialogsHelper.showInfo("Campo Formato de Pesquisa Tabela de Preços Dinâmica é obrigatório.");
                txtFormatoPesquisaTabDinamica.requestFocus();
                return false;
            }
        }
        // The pre-sale fields below are required only when pre-sale is enabled with value 1. Null
        // or 0 skips all four checks.
        if (isEquals(vo.getUtilizarPreVenda(), (short) 1)) {
            retValue = TextValidation.validateRequired(vo.getSituacaoPedidosCad());
            if (!retValue) {
                DialogsHelper.showError("Informe a Situação de Pedido preferencial para cadastro.");
                cmbSituacaoPedidoCadastro.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getSituacaoPedidosFat());
            if (!retValue) {
                DialogsHelper.showError("Informe a Situação de Pedido para faturamento.");
                cmbSituacaoPedidoFaturar.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getSituacaoPedidosCan());
            if (!retValue) {
                DialogsHelper.showError("Informe a Situação de Pedido para Cancelamento.");
                cmbSituacaoPedidoCancelar.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
            if (!retValue) {
                DialogsHelper.showError("Informe um cliente como consumidor final.");
                pnlUnidadeFatCliente.requestFocus();
                return false;
            }
        }
        // At most one machine may have Acesso Master set to 1. A null flag does not count, and
        // zero masters is accepted.
        if ((vo.getGerenciamentoMaquinas() != null) && (!vo.getGerenciamentoMaquinas().isEmpty())) {
            int count = 0;
            for (NFCeGerenMaqAbastecimento g : vo.getGerenciamentoMaquinas()) {
                // Comparing against (short) 1 is needed because the getter returns a Short. An
                // Integer 1 would never be equal.
                if ((g.getAcessoMaster() != null) && (g.getAcessoMaster().equals((short) 1))) {
                    count = count + 1;
                }
            }
            if (count > 1) {
                DialogsHelper.showInfo("Na aba Posto Combutível/Gerenciamento de Maquinas só pode haver uma maquina com Acesso Master!");
                tblGerenciamentoMaquinas.requestFocus();
                return false;
            }
        }
        // A credit-limit check set to 1 requires an evaluation type. A null flag is treated as
        // off.
        if ((vo.getAvaliarLimiteCredito() != null) && (vo.getAvaliarLimiteCredito().equals((short) 1))) {
            retValue = TextValidation.validateRequired(vo.getTipoAvaliacao());
            if (!retValue) {
                DialogsHelper.showError("Informe o tipo de avaliação de cliente.");
                chcAvaliarCliente.requestFocus();
                return false;
            }
        }
        /**
         * Verifica se o campo Tipo de Frete é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getTipoFrete());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tipo de Frete é obrigatório.");
            cmbTipoFrete.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Tipo de Frete foi informado com modalidade Sem Frete
         */
        if (vo.getTipoFrete().getFretePorConta() != null && !vo.getTipoFrete().getFretePorConta().equals((short) 9)) {
            DialogsHelper.showInfo("O Tipo de Frete deve ser Sem Frete para NFCe/NFe.");
            cmbTipoFrete.requestFocus();
            return false;
        }

        /**
         * verifica se o campo Categoria Pessoa é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getCategoriaPessoa());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Categoria Pessoa é obrigatório.");
            cmbCategoriaPessoa.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Região é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getRegiao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Região é obrigatório.");
            cmbRegiao.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Representante é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Tipo Ambiente é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getTipoAmbiente());
        if (!retValue) {
            DialogsHelper.showInfo("Tipo Ambiente é obrigatório.");
            rdbHomologacao.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Centro Estoque é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            DialogsHelper.showInfo("Centro Estoque é obrigatório.");
            pnlCentroEstoque.requestFocus();
            return false;
        }

        /**
         * Tem que haver uma condição de pagamento.
         */
        if ((vo.getCondicoesPagamento() == null) || (vo.getCondicoesPagamento().isEmpty())) {
            DialogsHelper.showInfo("Informe as Condições de Pagamento!");
            tblCondicoesPagamento.requestFocus();
            return false;
        }

        /**
         * informa embalagem caso o tipo volume estiver ativo.
         */
        if (ToolMethods.isAffirmative(vo.getTipoCalcVolNFe())) {
            if (vo.getEmbalagem() == null) {
                DialogsHelper.showInfo("Informe uma embalagem/volume!");
                pnlEmbagalem.requestFocus();
                return false;
            }
        }

        /**
         * toda condição ativa deve ter o meio de pagamento informado.
         */
        for (NFCeOpcoesCondPagamento cond : vo.getCondicoesPagamento()) {
            if ((cond.getCondicoesPagamento().getMeioPagamento() == null) && (ToolMethods.isAffirmative(cond.getAtivo()))) {
                DialogsHelper.showInfo("A Condição de Pagamento deve ter informado Meio Pagamento. Verifique a condição " + cond.getCondicoesPagamento());
                tblCondicoesPagamento.requestFocus();
                return false;
            }
        }

        // Financial evaluation type 1 requires an order validation configuration. Other types
        // accept a null configuration.
        if ((ToolMethods.isEquals(vo.getTipoAvaliacaoFinanceira(), (short) 1)) && vo.getConfigValPedidos() == null) {
            DialogsHelper.showInfo("Informe uma Configuração de Avaliação de Pedidos para o tipo de avaliação financeira!");
            cmbConfigValidacaoPedidos.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getVersaoQrCodeNfce());
        if (!retValue) {
            DialogsHelper.showInfo("Versão do Qr-Code NFC-e é obrigatório");
            cmbVersaoQrCode.requestFocus();
            return false;
        }

        // The QR-Code version is stored as a short enum id, so the enum id is narrowed to Short
        // before comparing. Only version 3.0 triggers the confirmation below.
        if (ToolMethods.isEquals(vo.getVersaoQrCodeNfce(), Short.valueOf(EnumConstNFCeVersaoQRCode.VERSAO_3_0.getEnumId().shortValue()))) {
            // Choosing version 3.0 requires an explicit confirmation because some states may still
            // reject it.
            Integer option = ContatoDialogsHelper.showQuestion("Algumas UF's podem não ter migrado ainda para a versão 3 do QR-Code da NFCe e podem não aceitar esta versão. Deseja continuar?");
            // Only answer 0 lets the save go on. Any other answer, including closing the dialog,
            // cancels the save and returns focus to the QR-Code combo.
            if (!ToolMethods.isEquals(0, option)) {
                cmbVersaoQrCode.requestFocus();
                return false;
            }
        }

        // Reaching this point means every required-field check passed. retValue holds the result
        // of the QR-Code version check, which is true here.
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os tipos de Frete.");
        }

        try {
            /**
             * Classificação Clientes
             */
            cmbClassificacaoClientes.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Classificações de Cliente." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Classificações de Clientes.");
        }

        try {
            cmbTipoPagPref1.updateComboBox();
            cmbTipoPagPref2.updateComboBox();
            cmbTipoPagPref3.updateComboBox();
            cmbTipoPagPref4.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos Pagamento da NFe." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os tipos de Pagamento NFe.");
        }

        List aux;
        try {
            // Only active NFe versions are offered. An empty result blocks the frame, because the
            // version is mandatory on save.
            aux = (List) ServiceFactory.getVersaoNFeService().execute(new CoreRequestContext(), "pesquisarVersoesNFeAtivas");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            cmbVersaoNFe.setModel(new DefaultComboBoxModel(aux.toArray()));
        } else {
            throw new FrameDependenceException("Nenhuma Versão da NFe cadastrada. Entre em contato com o suporte técnico!");
        }

        try {
            aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoAutomacaoPosto());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipo de Automação Posto de Combustivel." + ex.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            cmbTipoAutomacao.setModel(new DefaultComboBoxModel(aux.toArray()));
        } else {
            throw new FrameDependenceException("Nenhum Tipo de Automação Posto de Combustivel cadastrado. Entre em contato com o suporte técnico!");
        }

        try {
            // An empty order-status list blocks the frame with a link to the status registration
            // screen. That exception is thrown inside the try but is not an ExceptionService, so
            // it passes through the catch below.
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as Situações dos Pedidos."));
            } else {
                // All four status combos get separate models built from the same list, so a
                // selection in one combo does not change the others.
                cmbSituacaoPedidoCadastro.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoFaturar.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoCancelar.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoConsignado.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Situações dos Pedidos." + ex.getMessage());
        }

        try {
            cmbCategoriaPessoa.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Categorias de Pessoa." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Categorias de Pessoa.");
        }

        // This variable is reused for both CBS/IBS lists below.
        Collection lista = null;
        try {
            cmbRegiao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Regiões." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Regiões.");
        }

        try {
            ServiceTipoContribuinteCbsIbsImpl serviceTipoContribCbsIbs = getBean(ServiceTipoContribuinteCbsIbsImpl.class);
            lista = serviceTipoContribCbsIbs.getTiposValidosCadastro();
            // An empty or null result leaves the combo model unchanged instead of blocking the
            // frame.
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbTipoContribCbsIbs.setModel(model);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + ex.getMessage());
        }

        try {
            ServiceCategoriaCbsIbsImpl serviceCategoriaCbsIbs = getBean(ServiceCategoriaCbsIbsImpl.class);
            lista = serviceCategoriaCbsIbs.findAll();
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbCategoriaCbsIbs.setModel(model);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + ex.getMessage());
        }

        
        // This combo lists the enum constants directly, so no database lookup can fail here.
        cmbTransferenciaContaValoresSangriasSuprimento.setModel(new DefaultComboBoxModel(EnumConstTransferenciaContaValoresSangriaSuprimentos.values()));

        try {
            // The stored options are loaded after the combo models are built. Binding happens
            // later, in callCurrentObjectToScreen.
            setCurrentObject(getOpcoes());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Opção cadastrada." + ex.getMessage());
        }

        try {
            // A failure here only shows an error and the frame still opens. The validation combo
            // may then stay empty, and saving with financial evaluation type 1 will be refused.
            List data = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfigValPedidos());
            cmbConfigValidacaoPedidos.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Configuracoes de Avaliacao de pedidos");
        }

        // The QR-Code model must be set before the screen binding below, or the stored version
        // would not be selected.
        cmbVersaoQrCode.setModel(new DefaultComboBoxModel(EnumConstNFCeVersaoQRCode.values()));

        // Binding happens only after every combo model above is in place.
        callCurrentObjectToScreen();

        // The company tax options are checked after the screen is filled. A missing options object
        // or a missing tax regime still prevents the frame from being used.
        if (StaticObjects.getOpcoesImpostosEmp() == null) {
            throw new FrameDependenceException("Primeiro defina as Opcoes Impostos para a Empresa: " + StaticObjects.getOpcoesImpostosEmp());
        }

        if (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() == null) {
            throw new FrameDependenceException("Primeiro defina o Regime Tributario para as Opcoes Impostos para a Empresa: " + StaticObjects.getOpcoesImpostosEmp());
        }

    }

    /**
     * Variables declaration - do not modify
     */
    private ContatoCheckBox chcAvaliarCliente;
    private ContatoComboBox cmbCategoriaCbsIbs;
    private MentorComboBox cmbCategoriaPessoa;
    private MentorComboBox cmbClassificacaoClientes;
    private MentorComboBox cmbConfigValidacaoPedidos;
    private MentorComboBox cmbRegiao;
    private ContatoComboBox cmbSituacaoPedidoCadastro;
    private ContatoComboBox cmbSituacaoPedidoCancelar;
    private ContatoComboBox cmbSituacaoPedidoConsignado;
    private ContatoComboBox cmbSituacaoPedidoFaturar;
    private MentorComboBox cmbTipoAutomacao;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private MentorComboBox cmbTipoFrete;
    private MentorComboBox cmbTipoPagPref1;
    private MentorComboBox cmbTipoPagPref2;
    private MentorComboBox cmbTipoPagPref3;
    private MentorComboBox cmbTipoPagPref4;
    private ContatoComboBox cmbTransferenciaContaValoresSangriasSuprimento;
    private MentorComboBox cmbVersaoNFe;
    private MentorComboBox cmbVersaoQrCode;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCertificado;
    private SearchEntityFrame pnlEmbagalem;
    private SearchEntityFrame pnlModeloEmail;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlServidorEmail;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbHomologacao;
    private ContatoRadioButton rdbTabelaBase;
    private ContatoTable tblCondicoesPagamento;
    private ContatoTable tblGerenciamentoMaquinas;
    private ContatoTextField txtCodigoCSC;
    private ContatoTextField txtFormatoPesquisaTabDinamica;
    private ContatoTextField txtIdentificadorCSC;
    // End of variables declaration//GEN-END:variables
}
