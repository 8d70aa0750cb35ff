package mentor.gui.frame.pessoas.cliente;
import com.touchcomp.basementor.constants.enums.grupo.EnumConstGrupoOP;
import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.DadosFichaFinanceira;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.grupousuarios.HelperGrupoUsuarios;
import com.touchcomp.basementorservice.service.impl.categoriacbsibs.ServiceCategoriaCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.cliente.SCompCriacaoCliente;
import com.touchcomp.basementorservice.service.impl.tipocontribuintecbsibs.ServiceTipoContribuinteCbsIbsImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.ramoatividade.RamoAtividadeFrame;
import mentor.gui.frame.dadosbasicos.regiao.RegiaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.relatorios.ListagemClientePorRepresentanteFrame;
import mentor.gui.frame.pessoas.relatorios.ListagemClientesFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {

    private UnidadeFederativa uf;
    private Long idClienteFaturamento = null;
    private Long idClienteFinanceiro = null;
    private Long idClienteFichaFinanceira = null;
    private Timestamp dataAtualizacao;
    private final PessoaFrame pnlPessoa;
    private static final TLogger logger = TLogger.get(ClienteFrame.class);
    private final UnidadeFatClienteFrame pnlUnidadesFaturamento;
    private Timestamp dataAtualizacaoClienteFin;
    private Timestamp dataAtualizacaoClienteFat;
    private Timestamp dataAtualizacaoClienteFicha;

    /**
     * Fills every combo before the frame is used. Condições de Pagamento, Tipos de Frete, Regiões,
     * Ramos de Atividade and Categorias de Pessoa are mandatory: an empty result throws a
     * FrameDependenceException linking to the frame where they are registered. The later combos
     * just stay as they were when nothing is found.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lst;
        String msgCondicoesPagamento = "Primeiro, cadastre as Condições de Pagamento";
        String msgRamo = "Primeiro, cadastre os Ramos de Atividades";
        String msgCategoriaPessoa = "Primeiro, cadastre a Categoria de Pessoa";
        String msgRegiao = "Primeiro, cadastre a Categoria de Regiao";
        String msgPeriodoFaturamento = "Primeiro, cadastre um Período Faturamento";

        // The embedded panels are prepared first, so a dependency failure further down leaves them
        // already initialised.
        pnlPessoa.afterShow();
        pnlUnidadesFaturamento.afterShow();

        cmbProvedorServico.setModel(new DefaultComboBoxModel(EnumConstProvedorRecAgro.values()));

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCondicoesPagamento(), "nome");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Condições de Pagamento." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbCondicoesPagamento.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto(msgCondicoesPagamento));
        }

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbTiposDeFrete.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Frete."));
        }

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRegiaoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Regioes." + ex.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbRegiao.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(RegiaoFrame.class).setTexto(msgRegiao));
        }

        // Unlike the other lookups, this result is not checked for null or empty before toArray(),
        // and an empty list leaves the combo with no items instead of raising a
        // FrameDependenceException.
        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOEsocIndicativoContPrevidenciario());
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbOpcaoContPrevidencia.setModel(model);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Ramo de Atividade." + e.getMessage());
        }

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRamoAtividadeDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Ramo de Atividade." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbRamo.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(RamoAtividadeFrame.class).setTexto(msgRamo));
        }

        // Regiões are loaded a second time here; when this query comes back empty the combo keeps
        // the model set by the earlier, mandatory Região lookup.
        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRegiaoDAO());
            if (lst != null && !lst.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
                cmbRegiao.setModel(model);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Categoria de Regiao." + ex.getMessage());
        }

        try {
            // Only categorias with ativo equal to 1 are offered, so inactive categories never show
            // up in a new client.
            lst = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Categoria de Pessoa." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbCategoriaPessoa.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto(msgCategoriaPessoa));
        }

        // A failed Classificação de Clientes lookup only shows an error and does not abort, so lst
        // still holds the categorias de pessoa from the previous query and the check below can
        // fill this combo with them.
        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar a Classificação de Clientes." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbClassificacaoCliente.setModel(model);
        }

        try {
            lst = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAORegiaoTabPrecoDinamica());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar a Regiao Tabela de Preco Dinamica." + e.getMessage());
        }

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbRegiaoTabelaPreco.setModel(model);
        }

        // These two CBS/IBS lists come from service beans and have no ExceptionService handling
        // here; an empty result just leaves the combos unchanged.
        ServiceTipoContribuinteCbsIbsImpl serviceTipoContribCbsIbs = getBean(ServiceTipoContribuinteCbsIbsImpl.class);
        lst = serviceTipoContribCbsIbs.getTiposValidosCadastro();

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbTipoContribCbsIbs.setModel(model);
        }

        ServiceCategoriaCbsIbsImpl serviceCategoriaCbsIbs = getBean(ServiceCategoriaCbsIbsImpl.class);
        lst = serviceCategoriaCbsIbs.findAll();

        if (lst != null && !lst.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lst.toArray());
            cmbCategoriaCbsIbs.setModel(model);
        }

    }


    /**
     * Returns true only when no active Cliente already uses this Pessoa. On a duplicate, or on a
     * search error, the person panel is cleared so the rejected Pessoa cannot stay on screen.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
            b.and().equal("pessoa", p);
            b.and().equal("ativo", (short) 1);
            // Expects at most one active Cliente per Pessoa, because a unique result is requested.
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) {
                return true;
            } else {
                DialogsHelper.showError("Já existe um Cliente cadastrado com esta pessoa.");
                pnlPessoa.setCurrentObject(null);
                pnlPessoa.clearScreen();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do cliente.");
            clearPessoa();
            return false;
        }
    }


    @Override
    public boolean isValidBeforeSave() {
        Cliente vo = (Cliente) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Defaults for a new client. The person search is enabled only here and disabled in
     * editAction, so the Pessoa of a client that already exists cannot be swapped.
     */
    @Override
    public void newAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(true);
        txtDataCadastro.setCurrentDate(new Date());
        txtDataFundacao.setCurrentDate(new Date());

        enableSuframa(false);
        pnlPessoa.newAction();
        rdbNaoGerarTitulo.setSelected(true);
        chkAtivo.setSelected(true);

        // Creating a new client is aborted unless a default categoria de pessoa can be set.
        Boolean b = setCategoriaPessoa();
        if (!b) {
            throw new ExceptionService("Informe uma categoria de pessoa padrão no recurso Opções Venda");
        }

    }


    /**
     * Clears the update timestamps and the ids of the related faturamento, financeiro and ficha
     * financeira records as well, so values from the previously shown client are not carried into
     * the next save.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        btnSede.clearSelection();
        btnPeriodoFaturamento.clearSelection();
        txtDataFundacao.setText(Constants.EMPTY);
        txtDataCadastro.setCurrentDate(new Date());
        txtCodigo.setValue(null);
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        dataAtualizacaoClienteFin = null;
        dataAtualizacaoClienteFat = null;
        dataAtualizacaoClienteFicha = null;
        idClienteFaturamento = null;
        idClienteFichaFinanceira = null;
        idClienteFinanceiro = null;

        // The faturamento unit list is replaced with a new empty list, not only cleared, so the
        // emptiness check in criarUnidadeFaturamentoPadrao holds again afterwards.
        pnlUnidadesFaturamento.clearScreen();
        pnlUnidadesFaturamento.setList(new ArrayList());
        pnlUnidadesFaturamento.setCurrentObject(null);

        clearPessoa();

    }

    @Override
    protected Long getChavePrimaria() {
        return ((Cliente) currentObject).getIdentificador();
    }


    public UnidadeFederativa getUnidadeFederativa() {
        return uf;
    }


    public void setUnidadeFederativa(UnidadeFederativa uf) {
        this.uf = uf;
    }

    /**
     * Report query filtered by an identifier range given as :id1 and :id2, with the bounds
     * included, and sorted by the person's name. It builds Cliente through its two-argument
     * constructor.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.Cliente(c.identificador,c.pessoa) "
                + "from com.touchcomp.basementor.model.vo.Cliente c "
                + "where c.identificador between :id1 and :id2 "
                + "order by c.pessoa.nome";
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.getFirstFocus();
    }

    @Override
    public void editAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(false);
    }


    /**
     * Adds a default faturamento unit only when the list is empty, so calling it again never
     * creates a duplicate. The unit takes the categoria de pessoa selected right now, which may be
     * null if the combo has no selection.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (pnlUnidadesFaturamento.getList().isEmpty()) {
            SCompCriacaoCliente comp = getBean(SCompCriacaoCliente.class);
            List aux = new ArrayList();
            UnidadeFatCliente ufc;
            ufc = comp.criarUnidadeFatPadrao(p);
            CategoriaPessoa cp = (CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem();
            ufc.setCategoriaPessoa(cp);
            aux.add(ufc);
            pnlUnidadesFaturamento.setList(aux);
            pnlUnidadesFaturamento.first();
            chkAtivo.setSelected(true);
        }
    }

    /**
     * Links every ficha financeira row back to the given ficha before the list is returned, so
     * each child points at its parent when saved. The list returned is the panel's own list, not a
     * copy.
     */
    private List<DadosFichaFinanceira> getDadosFichaFinanceira(ClienteFichaFinanceira fichaFinanceira) {
        for (Object o : getPnlDadosFichaFinanceiraFrame().getList()) {
            ((DadosFichaFinanceira) o).setClienteFichaFinanceira(fichaFinanceira);
        }
        return getPnlDadosFichaFinanceiraFrame().getList();
    }

    /**
     * The option ids here have to match the branches in processOption. Options 4 and 5 are listed
     * only when the user may access RelacionamentoPessoaFrame or edit this frame.
     */
    @Override
    public List getOptions() {
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Imprimir Etiqueta Mala Direta"));
        opt.add(OptionMenu.newInstance().setIdOption(2).setTexto("Atualizar Regiao Tab. Precos"));
        opt.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar Cliente Representante Logado"));

        if (MenuDispatcher.canAcess(RelacionamentoPessoaFrame.class)) {
            opt.add(OptionMenu.newInstance().setIdOption(4).setTexto("Avaliar Cliente"));
        }
        if (MenuDispatcher.canEdit(this.getClass().getCanonicalName())) {
            opt.add(OptionMenu.newInstance().setIdOption(5).setTexto("Alterar Data de Cadastro"));
        }
        return opt;
    }

    /**
     * Ids with no matching branch are ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            printEtiqueta();
        } else if (option.getIdOption() == 2) {
            atualizarRegiaoTabPrecos();
        } else if (option.getIdOption() == 3) {
            pesquisarPedidosPorUsuarioLogado();
        } else if (option.getIdOption() == 4) {
            avaliarCliente();
        } else if (option.getIdOption() == 5) {
            alterarDataCadastroCliente();
        }
    }

    private void printEtiqueta() {
        PrintEtqClienteMalaDiretaFrame.showDialog();
    }


    /**
     * When a user is logged in and the user group lacks the option to change a client's financial
     * limit, the financial detail panel is marked with ACCESS 0. With no logged-in user nothing
     * changes.
     */
    private void enableDisableAnalFinan() {
        if (StaticObjects.getUsuario() != null) {
            Short alterarLimFinanceiro = (Short) CompOpcoes.getOption(getBean(HelperGrupoUsuarios.class)
                    .build(StaticObjects.getGrupoUsuario()).getItens(), EnumConstGrupoOP.ALTERAR_LIMITE_FINANCEIRO_CLIENTE, Short.class);
            if (!ToolMethods.isAffirmative(alterarLimFinanceiro)) {
                pnlDetalheFinanceiro.putClientProperty("ACCESS", 0);
            }
        }
    }

    /**
     * The source object itself has its faturamento units and Pessoa cleared before
     * super.cloneObject runs, so the clone starts without them and has to get its own Pessoa. The
     * object passed in is changed as well.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            Cliente cliente = (Cliente) toClone;
            cliente.setUnidadeFatClientes(new ArrayList<>());
            cliente.setPessoa(null);
            cliente = (Cliente) super.cloneObject(toClone);
            return cliente;
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new ExceptionService("Erro ao clonar o objeto.");
        }
    }

    public void btnPesquisarRedespachoAction() {
        btnPesquisarRedespachoActionPerformed();
    }

    public void btnPesquisarTransportadorAction() {
        btnPesquisarTransportadorActionPerformed();
    }

    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new RelatorioListagemFrame());
        relatorio.putPanel("Listagem de Clientes", new ListagemClientesFrame());
        relatorio.putPanel("Listagem Por Representante", new ListagemClientePorRepresentanteFrame());
        relatorio.setVisible(true);
    }


    /**
     * A null Pessoa clears the person panel instead of showing empty data.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    /**
     * Flips the "não avaliar financeiro" checkbox.
     */
    private void chkHabilitadoKey() {
        if (chcNaoAvaliarFinanceiro.isSelected()) {
            chcNaoAvaliarFinanceiro.setSelected(false);
        } else {
            chcNaoAvaliarFinanceiro.setSelected(true);
        }
    }


    // <editor-fold defaultstate="collapsed" desc="ATRIBUTOS">
    private ContatoButtonGroup btnPeriodoFaturamento;
    private ContatoButton btnPesquisarPessoa;
    private ContatoButtonGroup btnSede;
    private ContatoCheckBox chcNaoAvaliarFinanceiro;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaCbsIbs;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbClassificacaoCliente;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbOpcaoContPrevidencia;
    private ContatoComboBox cmbProvedorServico;
    private ContatoComboBox cmbRamo;
    private ContatoComboBox cmbRegiao;
    private ContatoComboBox cmbRegiaoTabelaPreco;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private ContatoComboBox cmbTiposDeFrete;
    private ContatoPanel pnlDetalheFinanceiro;
    private ContatoRadioButton rdbNaoGerarTitulo;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFundacao;
    private ContatoTextField txtEmpresa;
    // </editor-fold>
}
