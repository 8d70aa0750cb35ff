/*
 * Runs screens of the program against the database that TestStart logs into, mostly the way a user
 * does. A screen is opened from its menu node through MenuDispatcher, and MainFrame's toolbar
 * buttons are clicked on the event thread. Fields are reached by reflection on their private
 * names, and results are read back through CoreService, HQL or native SQL. A daemon thread started
 * once answers each message box and keeps its text in mensagens, which failed assertions print.
 * Tests register what they need and remove it in finally, since every test shares one database and
 * the StaticObjects cache of one login.
 */
package mentor.gui.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSefip;
import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CodigoAtividadeEcPisCofins;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocMotivoDesligamento;
import com.touchcomp.basementor.model.vo.EsocNaturezaAtividade;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.FichaTecTicFiscTerc;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoControle;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.TipoRegimePrevidenciario;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.CodigoAtividadeEcPisCofinsFrame;
import mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos.BloqueioBaixaTitulosFrame;
import mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria.BloqueioNotaFiscalPropFrame;
import mentor.gui.frame.contabilidadefinanceira.bloqueiotransfcontavalor.BloqueioTransfContaValorFrame;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM605Frame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIcmsFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.ParametrizacaoCtbRequisicaoFrame;
import mentor.gui.frame.financeiro.liberacaotitulos.LiberacaoTitulosFrame;
import mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame;
import mentor.gui.frame.fiscal.ticketfiscalterceiros.TicketFiscalTerceirosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.GeracaoOrdemServicoPlanoManutencaoFrame;
import mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasFrame;
import mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2;
import mentor.gui.frame.patrimonio.depreciacaociap.ItemDepreciacaoCiapFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorSemVinculoFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaContabilidadeFrame;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.SaneamentoDadosEsocialFrame;
import mentor.gui.frame.rh.recisao.CadastroRecisaoFrame;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * What every screen rests on: the seed company as the code reads it, and a new record saved from a
 * screen whose number fields were left empty.
 */
class BaseTelasTest {

    // the texts of the message boxes answered by responderMensagens
    private static final List<String> mensagens = new CopyOnWriteArrayList<>();
    /**
     * Set by the first call of responderMensagens; later calls find it set and return, so one
     * watcher serves every test of the class.
     */
    private static Thread respondedor;

    /**
     * The logged company has its group and type, and the options that no screen writes are found
     * through them.
     */
    @Test
    void empresaDoSeedComoOCodigoLe() throws Exception {
        TestStart.logar();
        // StaticObjects hands back the company of the login. The chains below throw
        // NullPointerException, not an assertion error, if a link in them is missing.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        assertNotNull(empresa.getGrupoEmpresa().getDescricao());
        assertNotNull(empresa.getEmpresaDados().getTipoEmpresa().getCodigo());
        // Each options getter must find a row for the logged company, which only the seed
        // provides.
        assertNotNull(StaticObjects.getOpcoesImpostosGrEmp());
        assertNotNull(StaticObjects.getOpcoesCompraSuprimentos());
        assertNotNull(StaticObjects.getOpcoesContabeis().getPlanoChequeTerceirosGerencial());
        assertNotNull(StaticObjects.getOpcoesPatrimonio().getIncidenciaIcmsTrib());
    }

    /**
     * Screens that stop on opening without the public reference tables that only the seed holds,
     * or on a member that their criteria name: the rescission register (CAGED, SEFIP, RAIS and
     * eSocial dismissal kinds), the COFINS M605 register (the DCTF codes by their kind), the ICMS
     * fiscal model (ICMS-ST categories, ICMS relief reasons), the requisition posting
     * (requisition natures) and the order situation maintenance (situation groups). Their combos
     * show each row by its code, not by its id.
     */
    @Test
    void telasQueLeemTabelasDoSeedEMembrosPorNomeAbrem() throws Exception {
        TestStart.logar();
        CadastroRecisaoFrame recisao = new CadastroRecisaoFrame();
        // afterShow is called on a frame that is never shown; any exception from its loading fails
        // the test.
        recisao.afterShow();
        // The combo's model is reached through the private field name. Its first element must
        // print as its own code, so its toString returns getCodigo.
        EsocMotivoDesligamento motivo = (EsocMotivoDesligamento) modelo(recisao, "cmbDesligamentoESocial").getElementAt(0);
        assertEquals(motivo.getCodigo(), motivo.toString());
        // These screens are only opened; an exception while they load fails the test.
        new ApuracaoCofinsM605Frame().afterShow();
        new ModeloFiscalIcmsFrame().afterShow();
        new ParametrizacaoCtbRequisicaoFrame().afterShow();
        new ManutencaoSitPedidosFrame().afterShow();
    }

    /**
     * The outgoing CFOPs that the NFC-e fiscal model lists: those whose code starts with 5, 6 or
     * 7, picked by the first digit in the query.
     */
    @Test
    void cfopsDeSaida() throws Exception {
        TestStart.logar();
        CoreRequestContext request = new CoreRequestContext();
        // The attribute is set as a short, because a boxed Integer would fail a cast to Short
        // wherever the service reads it.
        request.setAttribute("entSai", (short) 1);
        // The service operation is chosen by name through execute, and the result is cast
        // unchecked to a list of Cfop.
        List<Cfop> cfops = (List<Cfop>) CoreServiceFactory.getServiceCFOP().execute(request, "findCfops");
        assertFalse(cfops.isEmpty());
        for (Cfop c : cfops) {
            // For "5102", '5' is found at index 0 and passes; for "1102", indexOf returns -1 and
            // fails with the code as the message.
            assertTrue("567".indexOf(c.getCodigo().charAt(0)) >= 0, c.getCodigo());
        }
    }

    /**
     * Salvar on a new record: the screen reads its empty identifier and rate fields, and the record
     * is inserted with an identifier of its own; an identifier of 0 read from a field is new too.
     */
    @Test
    void campoNumericoVazioAoSalvar() throws Exception {
        TestStart.logar();
        CodigoAtividadeEcPisCofinsFrame frame = new CodigoAtividadeEcPisCofinsFrame();
        // On a frame never filled, screenToCurrentObject builds the entity from empty fields: the
        // identifier comes out null and the rate 0.0.
        frame.screenToCurrentObject();
        CodigoAtividadeEcPisCofins vo = (CodigoAtividadeEcPisCofins) frame.getCurrentObject();
        assertNull(vo.getIdentificador());
        assertEquals(0.0, vo.getAliquota());
        vo.setDescricao("Atividade de teste");
        // The save goes through the frame's own DAO. The returned object carries the generated
        // key, so vo is reassigned.
        vo = (CodigoAtividadeEcPisCofins) CoreService.simpleSave(frame.getDAO(), vo);
        assertTrue(vo.getIdentificador() > 0);

        CodigoAtividadeEcPisCofins outro = new CodigoAtividadeEcPisCofins();
        // An identifier of 0, as a numeric field may read, must still be inserted as new, with a
        // positive key by which the row can be found.
        outro.setIdentificador(0L);
        outro.setDescricao("Outra atividade de teste");
        outro = (CodigoAtividadeEcPisCofins) CoreService.simpleSave(frame.getDAO(), outro);
        assertTrue(outro.getIdentificador() > 0);
        assertNotNull(CoreService.simpleFindByPrimaryKey(frame.getDAO(), outro.getIdentificador()));
    }

    /**
     * A new user's path from the start: the payment condition, the nature of operation and the
     * financial options registered through their own screens, then the sales order, title and
     * payroll screens opened as a click on their nodes opens them (the order lists what was
     * registered; the title write-off, which asks for the financial options, opens).
     */
    @Test
    void novoUsuarioCadastraOQueOPedidoOTituloEAFolhaPedem() throws Exception {
        TestStart.logar();
        // abrir builds each screen as the menu does and runs afterShow, so a missing prerequisite
        // throws here instead of showing a message box.
        CondicoesPagamentoFrame condFrame = (CondicoesPagamentoFrame) abrir(CondicoesPagamentoFrame.class.getName());
        condFrame.newAction();
        condFrame.screenToCurrentObject();
        CondicoesPagamento cond = (CondicoesPagamento) condFrame.getCurrentObject();
        // nanoTime keeps the name apart from conditions that earlier runs left in the database,
        // since this test does not delete its condition or nature.
        cond.setNome("A vista " + System.nanoTime());
        cond.setTipoCondSaida((short) 1);
        cond.setTipoCondEntrada((short) 0);
        cond = (CondicoesPagamento) CoreService.simpleSave(condFrame.getDAO(), cond);

        NaturezaOperacaoFrame natFrame = (NaturezaOperacaoFrame) abrir(NaturezaOperacaoFrame.class.getName());
        natFrame.newAction();
        natFrame.screenToCurrentObject();
        NaturezaOperacao nat = (NaturezaOperacao) natFrame.getCurrentObject();
        nat.setDescricao("Venda " + System.nanoTime());
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setTipoMovimento((TipoMovimento) CoreService.simpleFindByPrimaryKey(DAOFactory.getInstance().getTipoMovimentoDAO(), 1L));
        nat = (NaturezaOperacao) CoreService.simpleSave(natFrame.getDAO(), nat);

        OpcoesFinanceirasFrame opFrame = (OpcoesFinanceirasFrame) abrir(OpcoesFinanceirasFrame.class.getName());
        OpcoesFinanceiras criada = null;
        // getOpcaoFinanceira(false) is asked only whether options exist. Options are created when
        // it returns null, and only those are removed in finally, so options already present
        // survive.
        if (StaticObjects.getOpcaoFinanceira(false) == null) {
            opFrame.newAction();
            opFrame.screenToCurrentObject();
            OpcoesFinanceiras op = (OpcoesFinanceiras) opFrame.getCurrentObject();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            // The first collection wallet found is used; get(0) throws if the database holds none.
            op.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOCarteiraCobranca()).get(0));
            criada = (OpcoesFinanceiras) CoreService.simpleSave(opFrame.getDAO(), op);
        }
        try {
            assertNotNull(StaticObjects.getOpcaoFinanceira());

            // The order screen is opened by class name, and its two combos must hold the entities
            // saved above, compared with equals.
            Container pedido = abrir("mentor.gui.frame.vendas.pedido_1.PedidoFrame");
            assertTrue(contem(pedido, "cmbCondicoesPagamento", cond));
            assertTrue(contem(pedido, "cmbNaturezaOperacao", nat));
            abrir("mentor.gui.frame.financeiro.titulo.TituloFrame");
            abrir("mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame");
            abrir("mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame");
            abrir("mentor.gui.frame.rh.movimentofolha.ItemMovimentoFolhaFrame");
            abrir("mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame");
        } finally {
            // other test classes expect the seed company without financial options
            if (criada != null) {
                CoreService.simpleDelete(opFrame.getDAO(), criada);
                // clear drops the cached options, so later tests read the database again and find
                // none.
                StaticObjects.clear();
            }
        }
    }

    /**
     * The travel advance screen sends the user to the accounting firm screen for its accounts:
     * informed and saved there, they are kept in the accounting options and the screen opens.
     */
    @Test
    void contasDoAdiantamentoDeViagemNaEmpresaContabil() throws Exception {
        TestStart.logar();
        PlanoConta conta = new PlanoConta();
        // A fixed code, deleted again in finally.
        conta.setCodigo("1990000000000001");
        conta.setDescricao("Adiantamento de viagem");
        conta.setAtivo((short) 1);
        conta = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), conta);
        EmpresaContabilidadeFrame frame = (EmpresaContabilidadeFrame) abrir(EmpresaContabilidadeFrame.class.getName());
        frame.newAction();
        // painel reaches the private SearchEntityFrame fields, and setAndShowCurrentObject puts an
        // entity in as if it had been picked in the finder.
        painel(frame, "pnlPessoa").setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa());
        painel(frame, "pnlPlanoContaAdViagem").setAndShowCurrentObject(conta);
        painel(frame, "pnlPlanoContaGerAdViagem").setAndShowCurrentObject(CoreService.simpleFindAll(new CoreBaseDAO(PlanoContaGerencial.class)).get(0));
        frame.screenToCurrentObject();
        // confirmAction saves the accounting firm, and with it the two travel advance accounts in
        // the accounting options.
        frame.confirmAction();
        // clear makes the next read of the options go to the database, so the travel advance
        // screen sees what the save wrote.
        StaticObjects.clear();
        try {
            abrir("mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame");
        } finally {
            // The options' two accounts are nulled and saved first, so the account is no longer
            // referenced when it is deleted last; the firm is deleted in between.
            OpcoesContabeis opcoes = StaticObjects.getOpcoesContabeis();
            opcoes.setPlanoContaAdViagem(null);
            opcoes.setPlanoContaGerAdViagem(null);
            CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
            CoreService.simpleDelete(frame.getDAO(), frame.getCurrentObject());
            CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), conta);
            StaticObjects.clear();
        }
    }

    /**
     * With a travel advance account kept in the accounting options, a new accounting
     * firm saved on its screen, its travel advance fields left empty, leaves the account there.
     */
    @Test
    void empresaContabilNovaMantemAContaDoAdiantamentoDeViagem() throws Exception {
        TestStart.logar();
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("1990000000000002");
        conta.setDescricao("Adiantamento de viagem mantido");
        conta.setAtivo((short) 1);
        conta = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), conta);
        OpcoesContabeis opcoes = StaticObjects.getOpcoesContabeis();
        // The account is written into the options directly, as an earlier firm's save would have
        // left it.
        opcoes.setPlanoContaAdViagem(conta);
        CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
        StaticObjects.clear();
        EmpresaContabilidadeFrame frame = (EmpresaContabilidadeFrame) abrir(EmpresaContabilidadeFrame.class.getName());
        try {
            // The fields are emptied before newAction, so the travel advance fields are left
            // empty.
            frame.clearScreen();
            frame.newAction();
            painel(frame, "pnlPessoa").setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa());
            frame.screenToCurrentObject();
            frame.confirmAction();
            StaticObjects.clear();
            // After a reload, the account must still be there: the firm's empty travel advance
            // fields must not overwrite it with null.
            assertEquals(conta, StaticObjects.getOpcoesContabeis().getPlanoContaAdViagem());
        } finally {
            opcoes = StaticObjects.getOpcoesContabeis();
            opcoes.setPlanoContaAdViagem(null);
            CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
            // The firm is deleted only when the frame holds one with an identifier; a refused
            // confirm leaves nothing to remove.
            if (frame.getCurrentObject() != null && ((EmpresaContabilidade) frame.getCurrentObject()).getIdentificador() != null) {
                CoreService.simpleDelete(frame.getDAO(), frame.getCurrentObject());
            }
            CoreService.simpleDelete(new CoreBaseDAO(PlanoConta.class), conta);
            StaticObjects.clear();
        }
    }

    /**
     * Reads a private SearchEntityFrame field declared on the screen's own class. getDeclaredField
     * does not search superclasses, unlike campo.
     */
    private static SearchEntityFrame painel(Container tela, String nome) throws Exception {
        Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (SearchEntityFrame) f.get(tela);
    }

    /**
     * A prospection saved from its screen (the campaign and prospection type that the seed holds,
     * an origin registered first) saves the new person typed into its person panel with it.
     */
    @Test
    void prospeccaoSalvaAPessoaNova() throws Exception {
        TestStart.logar();
        OrigemProspeccaoPessoas origem = new OrigemProspeccaoPessoas();
        origem.setDescricao("Origem de teste");
        // The origin is saved first so the prospection screen can list it, and it is deleted last,
        // after the prospection that refers to it.
        origem = (OrigemProspeccaoPessoas) CoreService.simpleSave(DAOFactory.getInstance().getDAOOrigemProspeccaoPessoas(), origem);
        ProspeccaoPessoasFrame frame = (ProspeccaoPessoasFrame) abrir(ProspeccaoPessoasFrame.class.getName());
        ProspeccaoPessoas vo = null;
        try {
            frame.newAction();
            frame.screenToCurrentObject();
            vo = (ProspeccaoPessoas) frame.getCurrentObject();
            // The person panel's person is new and unsaved with only a name set. The save must
            // insert it with the prospection and give it an identifier.
            vo.getPessoa().setNome("Pessoa prospectada de teste");
            vo = (ProspeccaoPessoas) CoreService.simpleSave(frame.getDAO(), vo);
            assertNotNull(vo.getPessoa().getIdentificador());
        } finally {
            // the active origin would be listed by other classes' screens
            if (vo != null && vo.getIdentificador() != null) {
                // Reached only when the save gave the prospection an identifier; otherwise only
                // the origin is removed.
                CoreService.simpleDelete(frame.getDAO(), vo);
            }
            CoreService.simpleDelete(DAOFactory.getInstance().getDAOOrigemProspeccaoPessoas(), origem);
        }
    }

    /**
     * A screen made as MenuDispatcher makes it, then shown (its dependency check throws instead of
     * showing a message).
     */
    private static Container abrir(String classe) throws Exception {
        // createFrameWithClass builds the screen by reflection, as the menu does. Only screens
        // that implement AfterShow get their loading step run.
        Container tela = MenuDispatcher.createFrameWithClass(classe);
        if (tela instanceof AfterShow) {
            ((AfterShow) tela).afterShow();
        }
        return tela;
    }

    /**
     * Reads a ContatoComboBox field of the screen's own class by name and returns its model; a
     * field declared on a superclass is not found.
     */
    private static ComboBoxModel modelo(Container tela, String combo) throws Exception {
        Field f = tela.getClass().getDeclaredField(combo);
        f.setAccessible(true);
        return ((ContatoComboBox) f.get(tela)).getModel();
    }

    /**
     * Scans the combo's model with equals, so an entity that the screen loaded again matches the
     * saved instance only if equals treats the two as equal.
     */
    private static boolean contem(Container tela, String combo, Object item) throws Exception {
        ComboBoxModel model = modelo(tela, combo);
        for (int i = 0; i < model.getSize(); i++) {
            if (item.equals(model.getElementAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A screen without a DAO (the MDF-e generation saves its lots through its service) shows what
     * its save returned: the lot saved, in place of the one typed.
     */
    @Test
    void telaSemDAOMostraOQueSalvou() throws Exception {
        TestStart.logar();
        com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte lote = new com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte();
        lote.setDataEmissao(new java.util.Date());
        com.touchcomp.basementor.model.vo.ManifestoCteEletronico manifesto = new com.touchcomp.basementor.model.vo.ManifestoCteEletronico();
        // numbered already: a new one takes its key from its company, series and model, which this one lacks
        manifesto.setNumero(1);
        lote.setManifestoCte(new ArrayList<>(Arrays.asList(manifesto)));
        GeracaoManifestoCteFrame frame = new GeracaoManifestoCteFrame();
        // The radio button is clicked by reflection, which puts the screen in generation mode,
        // where Salvar saves the lots held in tblManifestoCte.
        Field radio = GeracaoManifestoCteFrame.class.getDeclaredField("rdbGerarManifestoCte");
        radio.setAccessible(true);
        ((javax.swing.AbstractButton) radio.get(frame)).doClick();
        Field tabela = GeracaoManifestoCteFrame.class.getDeclaredField("tblManifestoCte");
        tabela.setAccessible(true);
        contato.swing.ContatoTable lotes = (contato.swing.ContatoTable) tabela.get(frame);
        lotes.addRow(lote);
        // confirmAction saves through the screen's service. callCurrentObjectToScreen then shows
        // the current object, which after the save is the list of saved lots.
        frame.confirmAction();
        frame.callCurrentObjectToScreen();
        List salvos = (List) frame.getCurrentObject();
        CoreBaseDAO dao = new CoreBaseDAO(com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte.class);
        try {
            assertEquals(1, salvos.size());
            assertNotNull(((com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte) salvos.get(0)).getIdentificador());
            // The table's rows must now be the saved lots, equal as a list, and not the unsaved
            // lot added above.
            assertEquals(salvos, lotes.getObjects());
        } finally {
            // Each lot is loaded again by key before it is deleted.
            for (Object o : salvos) {
                CoreService.simpleDelete(dao, CoreService.simpleFindByPrimaryKey(dao, ((com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte) o).getIdentificador()));
            }
        }
    }

    /**
     * Novo clears the screen: a nested sub-panel (the ticket's technical sheets) drops the list of
     * the record that was shown, so the new record does not take it over.
     */
    @Test
    void novoLimpaAListaDoSubPainel() throws Exception {
        TestStart.logar();
        TicketFiscalTerceirosFrame frame = new TicketFiscalTerceirosFrame();
        Field f = TicketFiscalTerceirosFrame.class.getDeclaredField("pnlFichaTecnica");
        f.setAccessible(true);
        // The ticket screen's private sub-panel gets a list and a current object set directly, as
        // if a record had been shown.
        BasePanel fichas = (BasePanel) f.get(frame);
        fichas.setList(new ArrayList(Arrays.asList(new FichaTecTicFiscTerc())));
        fichas.setCurrentObject(fichas.getList().get(0));
        // clearScreen on the outer frame must reach the nested panel, leaving its list empty and
        // its current object null.
        frame.clearScreen();
        assertTrue(fichas.getList().isEmpty());
        assertNull(fichas.getCurrentObject());
    }

    /**
     * A search with nothing typed lists the records: the tool bar's Pesquisar on the payment
     * condition screen opened from its node (its first search field, the identifier, a number
     * field left empty) lists the condition saved there, and "Todos" hands it to the screen; the
     * collection wallet's look-up on the financial options screen lists the wallets and hands one
     * to its field.
     */
    @Test
    void pesquisaVaziaListaOsRegistros() throws Exception {
        TestStart.logar();
        // The watcher must run before any click that may raise a box, because a modal box would
        // otherwise hold the event thread and the test with it.
        responderMensagens();
        MainFrame main = MainFrame.getInstance();
        // abrirDoMenu returns the main window's BodyPanel, whose content is the screen just built.
        BodyPanel body = abrirDoMenu(CondicoesPagamentoFrame.class.getName());
        CondicoesPagamentoFrame condFrame = (CondicoesPagamentoFrame) body.getContent();
        clicar(main.getBtnNew());
        // The fields are set inside naTela, so they change on the event thread as typing would.
        naTela(() -> {
            ((JTextComponent) campo(condFrame, "txtDescricao")).setText("30 60 DIAS");
            ((JTextComponent) campo(condFrame, "txtParcelas")).setText("30/60");
            ((AbstractButton) campo(condFrame, "rdbPrazo")).setSelected(true);
            ((AbstractButton) campo(condFrame, "chcTipoCondSaida")).setSelected(true);
            return null;
        });
        clicar(main.getBtnConfirm());
        // getCurrentState returns 0 once Salvar has finished and the screen has left editing;
        // esperar polls for up to a minute.
        esperar(() -> body.getCurrentState() == 0);
        CondicoesPagamento salva = (CondicoesPagamento) condFrame.getCurrentObject();
        try {
            // With nothing typed, including the empty numeric identifier field, the finder's count
            // line must still report records found.
            assertTrue(pesquisarTodos(main.getBtnFind()).contains("registro(s) encontrado(s)"));
            assertTrue(condFrame.getList().contains(salva));

            BasePanel opcoes = (BasePanel) abrirDoMenu(OpcoesFinanceirasFrame.class.getName()).getContent();
            // Editar when the options screen already shows a record and Novo otherwise, so the
            // wallet look-up is enabled in either case.
            clicar(opcoes.getCurrentObject() != null ? main.getBtnEdit() : main.getBtnNew());
            SearchEntityFrame carteira = campo(opcoes, "pnlCarteiraCobranca");
            assertTrue(pesquisarTodos(campo(carteira, "btnPesquisar")).contains("registro(s) encontrado(s)"));
            assertTrue(carteira.getCurrentObject() instanceof CarteiraCobranca);
            // Cancelar leaves the options as they were; nothing is saved.
            clicar(main.getBtnCancel());
        } finally {
            CoreService.simpleDelete(condFrame.getDAO(), salva);
        }
    }

    /**
     * Opcoes Financeiras opened from its node shows the company's options;
     * Editar, a tick changed, Cancelar: the options shown as saved, Editar enabled; Novo, refused
     * as there are options already: Editar still enabled.
     */
    @Test
    void opcoesFinanceirasCanceladasOuNovoRecusadoSeguemMostradas() throws Exception {
        TestStart.logar();
        responderMensagens();
        OpcoesFinanceiras criada = null;
        if (StaticObjects.getOpcaoFinanceira(false) == null) {
            // the options as the screen builds them
            OpcoesFinanceirasFrame tela = (OpcoesFinanceirasFrame) abrir(OpcoesFinanceirasFrame.class.getName());
            tela.newAction();
            tela.screenToCurrentObject();
            OpcoesFinanceiras opcoes = (OpcoesFinanceiras) tela.getCurrentObject();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOCarteiraCobranca()).get(0));
            criada = (OpcoesFinanceiras) CoreService.simpleSave(tela.getDAO(), opcoes);
        }
        MainFrame main = MainFrame.getInstance();
        try {
            BasePanel frame = (BasePanel) abrirDoMenu(OpcoesFinanceirasFrame.class.getName()).getContent();
            AbstractButton tick = campo(frame, "chcBloquearPagMaior");
            // The saved state of the tick is read first. After Editar, a click on it and Cancelar,
            // it must be back to this value.
            boolean salvo = naTela(tick::isSelected);
            clicar(main.getBtnEdit());
            clicar(tick);
            clicar(main.getBtnCancel());
            assertEquals(salvo, naTela(tick::isSelected));
            // The messages answered so far are printed with the failure.
            assertTrue(naTela(main.getBtnEdit()::isEnabled), "mensagens: " + mensagens);
            // Novo is refused with a message that the watcher answers, and the screen must stay on
            // the shown options with Editar still enabled.
            clicar(main.getBtnNew());
            assertTrue(naTela(main.getBtnEdit()::isEnabled), "mensagens: " + mensagens);
        } finally {
            // other classes expect the seed company without financial options
            if (criada != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), criada);
            }
            // clear runs whatever happened, so the next test reads the options afresh.
            StaticObjects.clear();
        }
    }

    /**
     * An opening shown on Abertura Periodo (the menu's link to a record), the
     * RH company's edition not released, as in the seed: Editar shows "Operacao nao permitida"
     * and the screen stays browsing, Salvar disabled.
     */
    @Test
    void edicaoRecusadaDaAberturaDePeriodoNaoEdita() throws Exception {
        TestStart.logar();
        responderMensagens();
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        // A far-past period keeps the opening apart from any real period of the seed company.
        abertura.setIndice((short) 1);
        abertura.setDataCadastro(new Date());
        abertura.setPeriodoApuracao(new GregorianCalendar(1990, 0, 1).getTime());
        abertura.setPercCalculo(100.0);
        // Saved with the DAO directly, so no screen rule runs on it.
        AberturaPeriodo salva = (AberturaPeriodo) new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
        MainFrame main = MainFrame.getInstance();
        try {
            naTela(() -> {
                // gotToResource runs on the event thread, as the menu's link does, and opens the
                // screen showing the saved opening.
                MenuDispatcher.gotToResource(LinkClass.newInstance(AberturaPeriodoFrame.class).setCurrentObject(salva));
                return null;
            });
            // The message count before the click marks where this click's messages start, and only
            // those are searched.
            int lidas = mensagens.size();
            clicar(main.getBtnEdit());
            assertTrue(mensagens.subList(lidas, mensagens.size()).contains("Operacao nao permitida"), "mensagens: " + mensagens);
            // Salvar stays disabled, which shows that the screen never entered editing.
            assertFalse(naTela(main.getBtnConfirm()::isEnabled));
        } finally {
            new CoreBaseDAO(AberturaPeriodo.class).delete(salva);
        }
    }

    /**
     * Two people saved one after the other through the person screen opened from its node (Novo,
     * the name, the address and the CPF typed, Salvar) each keep their own address and CPF, as
     * read back from the database.
     */
    @Test
    void duasPessoasSalvasGuardamCadaUmaSeuEnderecoECpf() throws Exception {
        TestStart.logar();
        responderMensagens();
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirDoMenu(PessoaFrame.class.getName());
        PessoaFrame frame = (PessoaFrame) body.getContent();
        // Any city serves the address, so the first one found is used.
        Cidade cidade = (Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCidade()).get(0);
        // Each row holds the name, the street and a CPF with valid check digits.
        String[][] dados = {{"Pessoa um de teste", "Rua Um", "52998224725"}, {"Pessoa dois de teste", "Rua Dois", "11144477735"}};
        List<Pessoa> salvas = new ArrayList<>();
        try {
            for (String[] d : dados) {
                clicar(main.getBtnNew());
                naTela(() -> {
                    ((JTextComponent) campo(frame, "txtNome")).setText(d[0]);
                    BasePanel endereco = campo(frame, "pnlEndereco");
                    ((JTextComponent) campo(endereco, "txtLogradouro")).setText(d[1]);
                    ((SearchEntityFrame) campo(endereco, "pnlCidade")).setAndShowCurrentObject(cidade);
                    ((JTextComponent) campo(frame.getPnlComplemento(), "txtCnpj")).setText(d[2]);
                    return null;
                });
                clicar(main.getBtnConfirm());
                esperar(() -> body.getCurrentState() == 0);
                // After the save, the screen's current object is the saved person, kept for the
                // read-back and the cleanup.
                salvas.add((Pessoa) frame.getCurrentObject());
            }
            for (int i = 0; i < dados.length; i++) {
                // Each person is read again by key, so the check sees what was stored. The second
                // save must not have overwritten the first person's address or complement.
                Pessoa lida = (Pessoa) CoreService.simpleFindByPrimaryKey(frame.getDAO(), salvas.get(i).getIdentificador());
                assertEquals(dados[i][1], lida.getEndereco().getLogradouro());
                assertEquals(dados[i][2], lida.getComplemento().getCnpj());
            }
        } finally {
            for (Pessoa p : salvas) {
                CoreService.simpleDelete(frame.getDAO(), p);
            }
        }
    }

    /**
     * Two clients typed one after the other on the client screen opened from its node: the first
     * with a carrier, a representative and a redespacho carrier, the second, after Novo, with
     * those fields left empty. Read back from the database, the second has none of them.
     */
    @Test
    void clienteNovoNaoLevaTransportadorNemRepresentanteDoAnterior() throws Exception {
        TestStart.logar();
        responderMensagens();
        MainFrame main = MainFrame.getInstance();
        Cidade cidade = (Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCidade()).get(0);
        List<Object> criados = new ArrayList<>();
        // what the client screen asks for first (the financial options where none)
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A vista do cliente");
        Regiao regiao = new Regiao();
        regiao.setNome("Regiao do cliente");
        RamoAtividade ramo = new RamoAtividade();
        ramo.setDescricao("Ramo do cliente");
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Categoria do cliente");
        categoria.setAtivo((short) 1);
        // Options are created only where none exist, and they go into criados so that finally
        // deletes them.
        if (StaticObjects.getOpcaoFinanceira(false) == null) {
            OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOCarteiraCobranca()).get(0));
            criados.add(CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes));
        }
        Transportador transportador = new Transportador();
        // pessoaAtiva saves the person and puts it into criados before the carrier that refers to
        // it, so the backwards cleanup deletes the carrier first.
        transportador.setPessoa(pessoaAtiva("Transportador do cliente", criados));
        transportador.setAtivo((short) 1);
        Representante representante = new Representante();
        representante.setPessoa(pessoaAtiva("Representante do cliente", criados));
        TransportadorRedespacho redespacho = new TransportadorRedespacho();
        redespacho.setNome("Redespacho do cliente");
        redespacho.setAtivo((short) 1);
        // Saved in this order and appended to criados. The finally loop walks criados backwards,
        // deleting each row before the rows it refers to.
        for (Object o : new Object[]{cond, regiao, ramo, categoria, transportador, representante, redespacho}) {
            criados.add(CoreService.simpleSave(new CoreBaseDAO(o.getClass()), o));
        }
        BodyPanel body = abrirDoMenu(ClienteFrame.class.getName());
        BasePanel frame = (BasePanel) body.getContent();
        String[][] dados = {{"Cliente com transportador", "86288366757"}, {"Cliente sem transportador", "71428793860"}};
        try {
            for (String[] d : dados) {
                clicar(main.getBtnNew());
                naTela(() -> {
                    PessoaFrame pessoa = campo(frame, "pnlPessoa");
                    ((JTextComponent) campo(pessoa, "txtNome")).setText(d[0]);
                    BasePanel endereco = campo(pessoa, "pnlEndereco");
                    ((JTextComponent) campo(endereco, "txtLogradouro")).setText("Rua do cliente");
                    ((SearchEntityFrame) campo(endereco, "pnlCidade")).setAndShowCurrentObject(cidade);
                    ((JTextComponent) campo(pessoa.getPnlComplemento(), "txtCnpj")).setText(d[1]);
                    // the first client's carrier, representative and redespacho typed by code, the
                    // fields left; the second's left empty
                    Object[][] codigos = {{"txtCodTransportador", transportador}, {"txtCodRepresentante", representante}, {"txtCodRedespacho", redespacho}};
                    // d is compared by reference with dados[0], so only the first pass types the
                    // codes, and the second pass loops over an empty array.
                    for (Object[] c : d == dados[0] ? codigos : new Object[0][]) {
                        // The code typed is the entity's identifier, read by reflection because
                        // the three classes share no type here.
                        Component campo = campo(frame, (String) c[0]);
                        ((JTextComponent) campo).setText(String.valueOf(c[1].getClass().getMethod("getIdentificador").invoke(c[1])));
                        // The field's focus listeners are called by hand with FOCUS_LOST, as
                        // leaving the field would call them, so each code is looked up and its
                        // entity filled in.
                        for (FocusListener l : campo.getFocusListeners()) {
                            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
                        }
                    }
                    return null;
                });
                clicar(main.getBtnConfirm());
                esperar(() -> body.getCurrentState() == 0);
                criados.add(frame.getCurrentObject());
            }
            Object[][] lidos = new Object[2][];
            // Both clients are read in one session inside a transaction, so their billing links
            // come from the database and not from the screen's objects.
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (int i = 0; i < 2; i++) {
                    // The two clients are the last two entries of criados, in the order they were
                    // saved.
                    Cliente c = CoreBdUtil.getInstance().getSession().get(Cliente.class, ((Cliente) criados.get(criados.size() - 2 + i)).getIdentificador());
                    lidos[i] = new Object[]{c.getFaturamento().getTransportadora(), c.getFaturamento().getRepresentante(), c.getFaturamento().getTransportadoraRedespacho()};
                }
                return null;
            });
            assertEquals(Arrays.asList(transportador, representante, redespacho), Arrays.asList(lidos[0]));
            // All three links of the second client must be null.
            assertEquals(Arrays.asList(null, null, null), Arrays.asList(lidos[1]), "mensagens: " + mensagens);
        } finally {
            // The loop deletes from the newest entry back. A client's person is not in criados, so
            // it is deleted right after its client.
            for (int i = criados.size() - 1; i >= 0; i--) {
                Object o = criados.get(i);
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
                if (o instanceof Cliente) {
                    CoreService.simpleDelete(new CoreBaseDAO(Pessoa.class), ((Cliente) o).getPessoa());
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * A client typed on the client screen opened from its node, with two
     * authorised persons chosen through the financial sheet's "Adicionar": Salvar saves it, and it
     * is read back with both.
     */
    @Test
    void clienteSalvoComDuasPessoasAutorizadas() throws Exception {
        TestStart.logar();
        responderMensagens();
        MainFrame main = MainFrame.getInstance();
        Cidade cidade = (Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCidade()).get(0);
        List<Object> criados = new ArrayList<>();
        // what the client screen asks for first, where none
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A vista dos autorizados");
        Regiao regiao = new Regiao();
        regiao.setNome("Regiao dos autorizados");
        RamoAtividade ramo = new RamoAtividade();
        ramo.setDescricao("Ramo dos autorizados");
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Categoria dos autorizados");
        categoria.setAtivo((short) 1);
        OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoes.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOCarteiraCobranca()).get(0));
        // Each prerequisite is saved only when its table is empty, and the options only when the
        // company has none. Only what is saved here goes into criados for removal.
        for (Object o : new Object[]{cond, regiao, ramo, categoria, opcoes}) {
            if (o == opcoes ? StaticObjects.getOpcaoFinanceira(false) == null : CoreService.simpleFindAll(new CoreBaseDAO(o.getClass())).isEmpty()) {
                criados.add(CoreService.simpleSave(new CoreBaseDAO(o.getClass()), o));
            }
        }
        // Names in alphabetical order, so the list matches the HQL's order by name.
        List<Pessoa> autorizadas = Arrays.asList(pessoaAtiva("Autorizada Ana", criados), pessoaAtiva("Autorizado Beto", criados));
        BodyPanel body = abrirDoMenu(ClienteFrame.class.getName());
        BasePanel frame = (BasePanel) body.getContent();
        try {
            clicar(main.getBtnNew());
            naTela(() -> {
                PessoaFrame pessoa = campo(frame, "pnlPessoa");
                ((JTextComponent) campo(pessoa, "txtNome")).setText("Cliente com autorizados");
                BasePanel endereco = campo(pessoa, "pnlEndereco");
                ((JTextComponent) campo(endereco, "txtLogradouro")).setText("Rua do cliente");
                ((SearchEntityFrame) campo(endereco, "pnlCidade")).setAndShowCurrentObject(cidade);
                ((JTextComponent) campo(pessoa.getPnlComplemento(), "txtCnpj")).setText("39053344705");
                return null;
            });
            // escolherNoFinder clicks Adicionar and, once the finder shows, sets both people as
            // its selection and closes it.
            escolherNoFinder(campo(frame, "btnAdicionarPessoaAutorizada"), autorizadas);
            clicar(main.getBtnConfirm());
            esperar(() -> body.getCurrentState() == 0);
            criados.add(frame.getCurrentObject());
            // The HQL follows the client's financial sheet to its authorised persons and returns
            // their people ordered by name; the result must equal the list chosen.
            assertEquals(autorizadas, new CoreBaseDAO(Cliente.class).executeHQL(Collections.singletonMap("c", frame.getCurrentObject()),
                    "select a.pessoa from Cliente c join c.fichaFinanceira.pessoasAutorizadas a where c = :c order by a.pessoa.nome"));
        } finally {
            for (int i = criados.size() - 1; i >= 0; i--) {
                Object o = criados.get(i);
                CoreService.simpleDelete(new CoreBaseDAO(o.getClass()), o);
                if (o instanceof Cliente) {
                    CoreService.simpleDelete(new CoreBaseDAO(Pessoa.class), ((Cliente) o).getPessoa());
                }
            }
            StaticObjects.clear();
        }
    }

    /**
     * Salvar on a new client with nothing typed, on the screen opened from its node: the person's
     * rules refuse it with the person's message, and no client is saved.
     */
    @Test
    void clienteSemNomeRecusadoComAMensagemDaPessoa() throws Exception {
        TestStart.logar();
        // the client screen reads the financial options on Salvar
        OpcoesFinanceiras criada = null;
        if (StaticObjects.getOpcaoFinanceira(false) == null) {
            OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOCarteiraCobranca()).get(0));
            criada = (OpcoesFinanceiras) CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
        }
        try {
            // salvarVazioRecusado opens the client screen from its node and presses Novo and
            // Salvar with nothing typed.
            salvarVazioRecusado(ClienteFrame.class, Cliente.class);
        } finally {
            if (criada != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), criada);
                StaticObjects.clear();
            }
        }
    }

    /**
     * The same on a new supplier.
     */
    @Test
    void fornecedorSemNomeRecusadoComAMensagemDaPessoa() throws Exception {
        TestStart.logar();
        salvarVazioRecusado(FornecedorFrame.class, Fornecedor.class);
    }

    private static void salvarVazioRecusado(Class tela, Class entidade) throws Exception {
        responderMensagens();
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirDoMenu(tela.getName());
        // The count uses the entity's class name, so it counts every row of that entity before and
        // after.
        String contagem = "select count(e) from " + entidade.getName() + " e";
        // Wrapped in a Callable so the same count can run twice, each time in its own transaction.
        Callable<Object> contar = () -> CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().createQuery(contagem).uniqueResult());
        Object antes = contar.call();
        int lidas = mensagens.size();
        clicar(main.getBtnNew());
        clicar(main.getBtnConfirm());
        // The wait ends when the screen is back in state 0 or when the name message has come; the
        // assertions then tell which one happened.
        esperar(() -> body.getCurrentState() == 0 || mensagens.subList(lidas, mensagens.size()).contains("Informe o nome."));
        assertTrue(mensagens.subList(lidas, mensagens.size()).contains("Informe o nome."), "mensagens: " + mensagens);
        // An unchanged count shows that the refused save inserted nothing.
        assertEquals(antes, contar.call());
        // Cancelar takes the screen out of editing for the next test.
        clicar(main.getBtnCancel());
    }

    /**
     * The maintenance plan's OS generation opened from its node, on a plan of two assets of its own
     * sector (no screen registers plans): "Adicionar Todos" filtered by the sector lists the two
     * assets, "Carregar Ordens de Serviço" an order for each, and Salvar saves them with the
     * generation.
     */
    @Test
    void geracaoOrdemServicoDoPlanoDeDoisAtivos() throws Exception {
        TestStart.logar();
        responderMensagens();
        // the plans are searched by their control type: 2 is periodic
        CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createNativeQuery("update or insert into tipo_controle (id_tipo_controle) values (:id) matching (id_tipo_controle)")
                .setParameter("id", 2L).executeUpdate());
        SetorExecutante setor = new SetorExecutante();
        setor.setDescricao("Setor da geracao de OS");
        setor = (SetorExecutante) CoreService.simpleSave(new CoreBaseDAO(SetorExecutante.class), setor);
        SetorExecutanteServicos servicos = new SetorExecutanteServicos();
        servicos.setSetorExecutante(setor);
        PlanoManutencaoAtivo plano = new PlanoManutencaoAtivo();
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        // Loads the control type row with id 2, which the native update or insert above adds only
        // when it is absent, so a repeated run does not hit a duplicate key.
        plano.setTipoControle((TipoControle) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(TipoControle.class), 2L));
        // The services entry is saved first and becomes the plan's one-entry list.
        plano.setSetorExecutantesServicos(Arrays.asList((SetorExecutanteServicos) CoreService.simpleSave(new CoreBaseDAO(SetorExecutanteServicos.class), servicos)));
        List<AtivoDataUltimaManutencao> ativos = new ArrayList<>();
        // Each equipment is saved and then wrapped in a saved AtivoDataUltimaManutencao; the plan
        // takes the list of those.
        for (String codigo : new String[]{"ATIVO-OS-1", "ATIVO-OS-2"}) {
            Equipamento e = new Equipamento();
            e.setCodigo(codigo);
            AtivoDataUltimaManutencao a = new AtivoDataUltimaManutencao();
            a.setAtivo((Equipamento) CoreService.simpleSave(new CoreBaseDAO(Equipamento.class), e));
            ativos.add((AtivoDataUltimaManutencao) CoreService.simpleSave(new CoreBaseDAO(AtivoDataUltimaManutencao.class), a));
        }
        plano.setAtivos(ativos);
        CoreService.simpleSave(new CoreBaseDAO(PlanoManutencaoAtivo.class), plano);

        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirDoMenu(GeracaoOrdemServicoPlanoManutencaoFrame.class.getName());
        BasePanel frame = (BasePanel) body.getContent();
        // setor is reassigned above, so the lambda needs this final copy.
        SetorExecutante filtro = setor;
        clicar(main.getBtnNew());
        naTela(() -> {
            ((SearchEntityFrame) campo(frame, "pnlSetorExecutante")).setAndShowCurrentObject(filtro);
            return null;
        });
        clicar(campo(frame, "btnAddPlanoManutencaoAtivoTodos"));
        assertEquals(2, (int) naTela(() -> ((ContatoTable) campo(frame, "tblAtivos")).getObjects().size()));
        clicar(campo(frame, "btnCarregarOS"));
        clicar(main.getBtnConfirm());
        esperar(() -> body.getCurrentState() == 0);
        Long geracao = ((GeracaoOrdemServicoPlanoManutencao) frame.getCurrentObject()).getIdentificador();
        // The HQL follows the generation's date-change records to each order's equipment code,
        // sorted, so exactly the two codes must come back.
        List codigos = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("select a.ordemServico.equipamento.codigo from OrdemServicoAlteracaoDataProgramacao a"
                        + " where a.geracaoOrdemServicoPlanoManutencao.identificador = :g order by 1")
                .setParameter("g", geracao).list());
        assertEquals(Arrays.asList("ATIVO-OS-1", "ATIVO-OS-2"), codigos, "mensagens: " + mensagens);
    }

    /**
     * The release of payables opened from its node (the financial options ask for it): two open
     * payables of a person of its own, searched by the person, both ticked, Salvar: the release is
     * saved with both, read back. Editar, the second unticked, Salvar: the release, which the
     * screen builds anew, keeps only the first.
     */
    @Test
    void liberacaoDeDoisTitulosSalvaSeusItens() throws Exception {
        TestStart.logar();
        responderMensagens();
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira(false);
        // criada records whether the options are built here. If so they are deleted in finally;
        // otherwise only bloquearTitulos is put back.
        boolean criada = opcoes == null;
        if (criada) {
            opcoes = new OpcoesFinanceiras();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOCarteiraCobranca()).get(0));
        }
        // The earlier value is kept, possibly null, to be restored in finally.
        Short bloquear = opcoes.getBloquearTitulos();
        // The changed options are saved before the screen opens, and clear makes the screen read
        // them again.
        opcoes.setBloquearTitulos((short) 1);
        opcoes = (OpcoesFinanceiras) CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
        StaticObjects.clear();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fornecedor da liberacao");
        pessoa.setAtivo((short) 1);
        Pessoa credor = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
        List<Titulo> titulos = new ArrayList<>();
        // Two payables of 100.0 and 250.5, each with its whole value as balance.
        for (double valor : new double[]{100.0, 250.5}) {
            Titulo t = new Titulo();
            t.setPessoa(credor);
            t.setPagRec((short) 0);
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setDataVencimento(new Date());
            t.setDataCadastro(new Date());
            t.setEmpresa(StaticObjects.getLogedEmpresa());
            titulos.add((Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t));
        }
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirDoMenu(LiberacaoTitulosFrame.class.getName());
        BasePanel frame = (BasePanel) body.getContent();
        LiberacaoTitulos salva = null;
        try {
            clicar(main.getBtnNew());
            // The due-date filter is turned off and the search by person chosen, so the search
            // finds both payables whatever their due date.
            naTela(() -> {
                ((AbstractButton) campo(frame, "chcPescDataVencimento")).setSelected(false);
                ((AbstractButton) campo(frame, "rdbPesqPessoa")).setSelected(true);
                ((SearchEntityFrame) campo(frame, "pnlPessoa")).setAndShowCurrentObject(credor);
                ((JTextComponent) campo(frame, "txtDescricao")).setText("Liberacao de dois titulos");
                return null;
            });
            clicar(campo(frame, "btnPesquisar"));
            naTela(() -> {
                ContatoTable tabela = campo(frame, "tblTitulosNaoLiberados");
                for (int i = 0; i < tabela.getObjects().size(); i++) {
                    // Column 0 holds the tick; setting it through the model ticks every row found.
                    tabela.getModel().setValueAt(true, i, 0);
                }
                return null;
            });
            clicar(main.getBtnConfirm());
            esperar(() -> body.getCurrentState() == 0);
            salva = (LiberacaoTitulos) frame.getCurrentObject();
            Long id = salva.getIdentificador();
            // Items are read ordered by title value, 100.0 before 250.5, which is the order of
            // titulos.
            List lidos = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select i.titulo from ItemLiberacaoTitulo i where i.liberacaoTitulo.identificador = :id order by i.titulo.valor")
                    .setParameter("id", id).list());
            assertEquals(titulos, lidos, "mensagens: " + mensagens);

            clicar(main.getBtnEdit());
            naTela(() -> {
                ContatoTable tabela = campo(frame, "tblTitulosNaoLiberados");
                for (int i = 0; i < tabela.getObjects().size(); i++) {
                    // Each row is a Map whose LIBERACAO entry holds the item; only the second
                    // title's row gets false.
                    ItemLiberacaoTitulo item = (ItemLiberacaoTitulo) ((Map) tabela.getObjects().get(i)).get("LIBERACAO");
                    tabela.getModel().setValueAt(!item.getTitulo().equals(titulos.get(1)), i, 0);
                }
                return null;
            });
            clicar(main.getBtnConfirm());
            esperar(() -> body.getCurrentState() == 0);
            salva = (LiberacaoTitulos) frame.getCurrentObject();
            // The release keeps the same identifier; after the second save its items must be the
            // first title alone.
            assertEquals(titulos.subList(0, 1), CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select i.titulo from ItemLiberacaoTitulo i where i.liberacaoTitulo.identificador = :id")
                    .setParameter("id", id).list()), "mensagens: " + mensagens);
        } finally {
            // other classes find no release, titles or financial options of this test
            if (salva != null && salva.getIdentificador() != null) {
                // The release goes before the titles it holds, and the titles before their person.
                CoreService.simpleDelete(new CoreBaseDAO(LiberacaoTitulos.class), salva);
            }
            for (Titulo t : titulos) {
                CoreService.simpleDelete(new CoreBaseDAO(Titulo.class), t);
            }
            CoreService.simpleDelete(new CoreBaseDAO(Pessoa.class), credor);
            if (criada) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
            } else {
                opcoes.setBloquearTitulos(bloquear);
                CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
            }
            StaticObjects.clear();
        }
    }

    /**
     * Two payables of 100,00 and 250,50 listed unticked on the release of payables,
     * Marcar/Desmarcar todos answered Yes: both totals become 350,50, as Salvar then stores them.
     */
    @Test
    void liberacaoMarcarTodosRecalculaOsTotais() throws Exception {
        TestStart.logar();
        responderMensagens();
        // The screen is built on the event thread and not opened from the menu.
        LiberacaoTitulosFrame frame = naTela(LiberacaoTitulosFrame::new);
        List<Map> linhas = new ArrayList<>();
        // Two unsaved titles whose value and balance are 100.0 and 250.5; each row map carries the
        // item under LIBERACAO and false under LIBERAR.
        for (double valor : new double[]{100.0, 250.5}) {
            Titulo t = new Titulo();
            t.setValor(valor);
            t.setValorSaldo(valor);
            ItemLiberacaoTitulo item = new ItemLiberacaoTitulo();
            item.setTitulo(t);
            Map<String, Object> linha = new HashMap<>();
            linha.put("LIBERACAO", item);
            linha.put("LIBERAR", false);
            linhas.add(linha);
        }
        naTela(() -> {
            ((ContatoTable) campo(frame, "tblTitulosNaoLiberados")).addRows(linhas, false);
            return null;
        });
        // The watcher answers Yes to the button's question, both rows become ticked, and 100.0 +
        // 250.5 = 350.5 is expected in both totals, within 0.001.
        clicar(campo(frame, "btnMarcarDesmarcarTodos"));
        assertEquals(350.5, (double) naTela(((ContatoDoubleTextField) campo(frame, "txtTotalTitulos"))::getDouble), 0.001);
        assertEquals(350.5, (double) naTela(((ContatoDoubleTextField) campo(frame, "txtTotalLiberado"))::getDouble), 0.001);
    }

    /**
     * Saves an active person with the given name and appends it to criados, so the caller's
     * backwards cleanup removes it after whatever refers to it.
     */
    private static Pessoa pessoaAtiva(String nome, List<Object> criados) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), p);
        criados.add(p);
        return p;
    }

    /**
     * The main window's Relatórios on the employee screen opens the employee's reports; the CTPS
     * update of the employee typed by its registration number writes its sheet (the RH company's
     * union dues are looked up by their event).
     */
    @Test
    void relatoriosDoColaboradorPeloBotaoDaJanela() throws Exception {
        TestStart.logar();
        responderMensagens();
        // A fresh active employee with a cost centre, which is deactivated in finally instead of
        // deleted.
        Colaborador c = colaboradorComCentroCusto("Colaborador Relatorios");
        BodyPanel body = abrirDoMenu(ColaboradorFrame.class.getName());
        // The employee is set on the screen as the current object and shown, without a search.
        naTela(() -> {
            ((BasePanel) body.getContent()).setCurrentObject(c);
            ((BasePanel) body.getContent()).currentObjectToScreen();
            return null;
        });
        // invokeLater lets the test go on while the print click runs; esperar then polls until a
        // RelatoriosBaseFrame is showing.
        SwingUtilities.invokeLater(MainFrame.getInstance().getBtnPrint()::doClick);
        Window[] caixa = new Window[1];
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                // The loop keeps the last showing report window it finds.
                caixa[0] = w instanceof RelatoriosBaseFrame && w.isShowing() ? w : caixa[0];
            }
            return caixa[0] != null;
        });
        try {
            JTabbedPane abas = campo(caixa[0], "tabs");
            assertEquals(Arrays.asList("Ficha de Registro", "Atualizacao CTPS", "Declaracao IR", "Salario Familia"),
                    naTela(() -> Arrays.asList(abas.getTitleAt(0), abas.getTitleAt(1), abas.getTitleAt(2), abas.getTitleAt(3))));
            Component ctps = abas.getComponentAt(1);
            // Files changed from one second before now count as new, so report files left by
            // earlier runs are skipped.
            long antes = System.currentTimeMillis() - 1000;
            naTela(() -> {
                ((AbstractButton) campo(ctps, "chkFiltrarNumeroRegistro")).setSelected(true);
                ((JTextComponent) campo(ctps, "txtInicial")).setText(c.getNumeroRegistro());
                ((JTextComponent) campo(ctps, "txtFinal")).setText(c.getNumeroRegistro());
                // HTML, a file that the test reads
                ((ContatoComboBox) campo(campo(ctps, "printReportPanel1"), "cmbOpcoes")).setSelectedIndex(5);
                return null;
            });
            clicar(campo(campo(ctps, "printReportPanel1"), "btnImprimir"));
            String folha = null;
            // The temp folder is scanned for Mentordoc*.html files. Of those written since antes,
            // the last one that contains the employee's name is taken as the sheet.
            for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("Mentordoc") && n.endsWith(".html"))) {
                String texto = f.lastModified() >= antes ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
                folha = texto.contains(c.getPessoa().getNome()) ? texto : folha;
            }
            assertNotNull(folha, "folha não escrita; mensagens: " + mensagens);
            assertTrue(folha.contains("Atualizacao de Dados da CTPS"));
        } finally {
            naTela(() -> {
                // The report window is disposed on the event thread, even after a failed
                // assertion.
                caixa[0].dispose();
                return null;
            });
            c.setAtivo((short) 0);
            CoreService.simpleSave(new CoreBaseDAO(Colaborador.class), c);
        }
    }

    /**
     * The eSocial sanitation of S-2200 (the screen compares the event type's identifier with its
     * number, and reads the search type from its combo's tip) lists an employee never sent.
     */
    @Test
    void saneamentoEsocialListaOColaboradorDoS2200() throws Exception {
        TestStart.logar();
        responderMensagens();
        Colaborador c = colaboradorComCentroCusto("Colaborador Saneamento");
        try {
            Component tela = abrirDoMenu(SaneamentoDadosEsocialFrame.class.getName()).getContent();
            naTela(() -> {
                ContatoComboBox tipos = campo(tela, "cmbTipoEvento");
                // Every type is visited, and the selection moves only to the one whose text is
                // S-2200; the others leave the current selection in place.
                for (Object t : tipos.getObjects()) {
                    tipos.setSelectedItem("S-2200".equals(t.toString()) ? t : tipos.getSelectedItem());
                }
                return null;
            });
            // the search's wait box is modal: the click returns when the search is done
            clicar(campo(tela, "btnProcessarColaborador"));
            ContatoTable tabela = campo(tela, "tblColaboradores");
            // Rows are maps, and one of them must hold this employee under COLABORADOR and NÃO
            // ENVIADO under STATUS.
            assertTrue(naTela(() -> tabela.getObjects().stream().anyMatch(h -> c.equals(((java.util.Map) h).get("COLABORADOR"))
                    && "NÃO ENVIADO".equals(((java.util.Map) h).get("STATUS")))), "mensagens: " + mensagens);
        } finally {
            c.setAtivo((short) 0);
            CoreService.simpleSave(new CoreBaseDAO(Colaborador.class), c);
        }
    }

    /**
     * A partner shown on Colaborador Sem Vinculo opened from its node, Editar,
     * a link added on the Multiplos Vinculos toolbar (Novo, Confirmar), then the screen's Cancelar:
     * the link is not saved.
     */
    @Test
    void vinculoConfirmadoECanceladoNaoFicaSalvo() throws Exception {
        // socio logs in and starts the watcher itself, so this test calls neither.
        Colaborador socio = socio("Socio dos Vinculos");
        // what the screen's Salvar asks of a partner, registered on its screens
        Complemento cpf = new Complemento();
        // The CPF goes into the complement's cnpj field, and the person is saved with it before
        // the partner is saved.
        cpf.setCnpj("52998224725");
        socio.getPessoa().setComplemento(cpf);
        CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), socio.getPessoa());
        // Empty eSocial establishment and tax allocation rows are saved only so that the partner
        // can refer to them.
        socio.setEstabelecimento((EsocCadastroEstabelcimento) CoreService.simpleSave(new CoreBaseDAO(EsocCadastroEstabelcimento.class), new EsocCadastroEstabelcimento()));
        socio.setLotacaoTributaria((EsocCadastroLotacaoTributaria) CoreService.simpleSave(new CoreBaseDAO(EsocCadastroLotacaoTributaria.class), new EsocCadastroLotacaoTributaria()));
        Funcao funcao = new Funcao();
        // nanoTime keeps this function's description apart from those left by earlier runs.
        funcao.setDescricao("Socio " + System.nanoTime());
        socio.setFuncao((Funcao) CoreService.simpleSave(new CoreBaseDAO(Funcao.class), funcao));
        socio.setRegimePrevidenciario((TipoRegimePrevidenciario) CoreService.simpleSave(new CoreBaseDAO(TipoRegimePrevidenciario.class), new TipoRegimePrevidenciario()));
        socio.setCidadeNascimento((Cidade) new CoreBaseDAO(Cidade.class).findAll().get(0));
        // Seed rows looked up by their codes.
        socio.setEsocCategoriaTrabalhador((EsocCategoriaTrabalhador) new CoreBaseDAO(EsocCategoriaTrabalhador.class).findByCriteriaUniqueResult("codigo", "101", 0));
        socio.setTipoSalario((TipoSalario) new CoreBaseDAO(TipoSalario.class).findByCriteriaUniqueResult("codigoEsocial", "7", 0));
        socio.setDescricaoSalario("Pro-labore");
        socio.setCategoriaSefip((CategoriaSefip) new CoreBaseDAO(CategoriaSefip.class).findAll().get(0));
        socio.setCategoriaTrabalhador((CategoriaTrabalhador) new CoreBaseDAO(CategoriaTrabalhador.class).findAll().get(0));
        socio.setNaturezaAtividade((EsocNaturezaAtividade) new CoreBaseDAO(EsocNaturezaAtividade.class).findAll().get(0));
        // saveOrUpdate returns the partner that the rest of the test uses.
        Colaborador c = (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(socio);
        try {
            // shown as the menu's link to a record shows it
            naTela(() -> {
                MenuDispatcher.gotToResource(LinkClass.newInstance(ColaboradorSemVinculoFrame.class).setCurrentObject(c));
                return null;
            });
            Component tela = MainFrame.getInstance().getBodyPanel().getContent();
            // The multiple links panel is private on the screen, with a ContatoToolbarItens of its
            // own that has its own Novo and Confirmar.
            ContatoToolbarItens vinculos = ((CadastroMutiplosVinculosFrame) campo(tela, "pnlMutiplosVinculos")).getToolbarItensBasicButtons1();
            clicar(MainFrame.getInstance().getBtnEdit());
            clicar(vinculos.getBtnNew());
            clicar(vinculos.getBtnConfirm());
            clicar(MainFrame.getInstance().getBtnCancel());
            // The HQL counts the links of this partner and yields a one-element list of Long.
            String contar = "select count(v) from CadastroMultiplosVinculos v where v.colaborador = :c";
            // Cancelar on the main toolbar must discard the link confirmed on the panel's toolbar,
            // so the count stays 0.
            assertEquals(Arrays.asList(0L), new CoreBaseDAO(Colaborador.class).executeHQL(Collections.singletonMap("c", c), contar), "mensagens: " + mensagens);
            // added again and saved with the partner
            clicar(MainFrame.getInstance().getBtnEdit());
            clicar(vinculos.getBtnNew());
            clicar(vinculos.getBtnConfirm());
            clicar(MainFrame.getInstance().getBtnConfirm());
            // With Salvar on the main toolbar instead, the link is saved and the count becomes 1.
            assertEquals(Arrays.asList(1L), new CoreBaseDAO(Colaborador.class).executeHQL(Collections.singletonMap("c", c), contar), "mensagens: " + mensagens);
        } finally {
            c.setAtivo((short) 0);
            CoreService.simpleSave(new CoreBaseDAO(Colaborador.class), c);
        }
    }

    /**
     * Depreciacao Ciap opened from its node, Novo, the period typed, its read-only
     * item list's Novo, Confirmar: no item added; Salvar: the screen's own message.
     */
    @Test
    void itemConfirmadoSemNadaNaoEntraNaLista() throws Exception {
        TestStart.logar();
        responderMensagens();
        Component tela = abrirDoMenu(DepreciacaoCiapFrame2.class.getName()).getContent();
        clicar(MainFrame.getInstance().getBtnNew());
        // The item panel is the screen's private pnlItemDepreciacao, with a toolbar of its own.
        ItemDepreciacaoCiapFrame itens = campo(tela, "pnlItemDepreciacao");
        naTela(() -> {
            // a month before any depreciation saved
            ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(new GregorianCalendar(1980, 0, 1).getTime());
            ((ContatoShortTextField) campo(tela, "txtNrTurnos")).setShort(1);
            ((ContatoDoubleTextField) campo(tela, "txtTotalSaidas")).setDouble(1000.0);
            ((ContatoDoubleTextField) campo(tela, "txtVrTributadaExportacao")).setDouble(800.0);
            return null;
        });
        clicar(itens.getContatoToolbarItens1().getBtnNew());
        // Confirmar on the item toolbar with nothing filled must add nothing; the list is printed
        // if it does.
        clicar(itens.getContatoToolbarItens1().getBtnConfirm());
        assertTrue(itens.getList().isEmpty(), String.valueOf(itens.getList()));
        // mensagens is emptied, so the next assertion can compare the whole list with the single
        // message of Salvar.
        mensagens.clear();
        clicar(MainFrame.getInstance().getBtnConfirm());
        assertEquals(Arrays.asList("Nenhum Ciap ou Depreciação foi calculado!"), mensagens);
        // Cancelar leaves editing, so the next test finds the main toolbar browsing.
        clicar(MainFrame.getInstance().getBtnCancel());
    }

    /**
     * Modelo Ficha Tecnica from its node, a model of two items saved; Novo, the
     * same description and two items, Salvar: the screen's message; the description corrected,
     * Salvar: saved with its two items, and nothing of the refused save (SQL).
     */
    @Test
    void modeloRecusadoPelaDescricaoSalvoComOsItensAoCorrigir() throws Exception {
        TestStart.logar();
        responderMensagens();
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirDoMenu(ModeloFichaTecnicaFrame.class.getName());
        Component tela = body.getContent();
        // nanoTime keeps the description apart from earlier runs' models, and the like query below
        // matches only this run's models.
        String descricao = "Modelo repetido " + System.nanoTime();
        // Three passes: the first saves, the second repeats the description and is refused, the
        // third corrects it.
        for (String d : new String[]{descricao, descricao, descricao + " corrigido"}) {
            int lidas = mensagens.size();
            // the refused model, still on the screen, is only corrected
            boolean novo = naTela(() -> body.getCurrentState() == 0);
            // Novo and the two items come only when the screen is browsing. After the refusal it
            // still holds the refused model and its items, so only the description changes.
            if (novo) {
                clicar(main.getBtnNew());
            }
            naTela(() -> {
                ((JTextComponent) campo(tela, "txtDescricao")).setText(d);
                Object itens = campo(tela, "pnlItens");
                // On the correcting pass, novo is false and the empty array skips adding items.
                for (String item : novo ? new String[]{"Comprimento", "Largura"} : new String[0]) {
                    ((AbstractButton) campo(campo(itens, "toolbarItens"), "btnNew")).doClick();
                    ((JTextComponent) campo(itens, "txtDescricao")).setText(item);
                    ((AbstractButton) campo(campo(itens, "toolbarItens"), "btnConfirm")).doClick();
                }
                return null;
            });
            clicar(main.getBtnConfirm());
            // The wait ends on browsing, after a save, or on a new message, after a refusal.
            esperar(() -> body.getCurrentState() == 0 || mensagens.size() > lidas);
        }
        assertTrue(mensagens.stream().anyMatch(m -> m.contains("Já existe um modelo de ficha tecnica cadastrada com a mesma descrição!")), "mensagens: " + mensagens);
        // The HQL lists "description: item" for every model whose description starts with this
        // run's, ordered by model and then item sequence. Four entries mean that the first and the
        // corrected model hold two items each and the refused save added none.
        assertEquals(Arrays.asList(descricao + ": Comprimento", descricao + ": Largura", descricao + " corrigido: Comprimento", descricao + " corrigido: Largura"),
                new CoreBaseDAO(ModeloFichaTecnica.class).executeHQL(Collections.singletonMap("d", descricao + "%"), "select concat(m.descricao, ': ', i.descricao)"
                        + " from ItemModeloFichaTecnica i join i.modeloFichaTecnica m where m.descricao like :d order by m.descricao, i.nrSequencial"),
                "mensagens: " + mensagens);
    }

    /**
     * Bloqueio Baixa Titulos, Nota Fiscal Propria and Transf Conta Valor, a block of no close
     * shown: a multiple delete of it and of a block of the accounting close deletes the first and
     * keeps the second, with the screen's message.
     */
    @Test
    void exclusaoMultiplaMantemOBloqueioDoEncerramento() throws Exception {
        TestStart.logar();
        responderMensagens();
        BloqueioGeral geral = new BloqueioGeral();
        geral.setDescricao("Encerramento " + System.nanoTime());
        geral = (BloqueioGeral) CoreService.simpleSave(new CoreBaseDAO(BloqueioGeral.class), geral);
        // Each of the three block screens is built directly; its DAO gives the entity class that
        // bloqueio creates.
        for (BasePanel tela : new BasePanel[]{new BloqueioBaixaTitulosFrame(), new BloqueioNotaFiscalPropFrame(), new BloqueioTransfContaValorFrame()}) {
            // livre has no general block and doEncerramento belongs to geral; bloqueio gives them
            // different months.
            Object livre = bloqueio(tela, null);
            Object doEncerramento = bloqueio(tela, geral);
            tela.setCurrentObject(livre);
            mensagens.clear();
            boolean[] feito = new boolean[1];
            // A button made here runs deleteMultipleAction, so escolherNoFinder can click it and
            // fill the finder that the delete opens; any exception's message goes into mensagens.
            JButton excluirVarios = new JButton();
            excluirVarios.addActionListener(e -> {
                try {
                    tela.deleteMultipleAction();
                } catch (Exception ex) {
                    mensagens.add(ex.getMessage());
                }
                // feito is set whether or not the delete threw, so esperar always ends.
                feito[0] = true;
            });
            escolherNoFinder(excluirVarios, Arrays.asList(livre, doEncerramento));
            esperar(() -> feito[0]);
            CoreBaseDAO dao = new CoreBaseDAO(livre.getClass());
            Object ficou = dao.findByPrimaryKey(doEncerramento.getClass().getMethod("getIdentificador").invoke(doEncerramento));
            // The kept block is deleted before the assertions, so a failure does not leave it
            // behind before geral is deleted.
            if (ficou != null) {
                dao.delete(ficou);
            }
            assertNotNull(ficou, tela.getClass().getSimpleName() + ", mensagens: " + mensagens);
            assertNull(dao.findByPrimaryKey(livre.getClass().getMethod("getIdentificador").invoke(livre)));
            assertTrue(mensagens.stream().anyMatch(m -> m.contains("vinculado a um Bloqueio Geral")), String.valueOf(mensagens));
        }
        // The general block goes last, after each block that pointed at it.
        CoreService.simpleDelete(new CoreBaseDAO(BloqueioGeral.class), geral);
    }

    // A block of the screen's kind, of the logged company, saved; of the close given, if any.
    private static Object bloqueio(BasePanel tela, BloqueioGeral geral) throws Exception {
        // Creates the screen's entity from its DAO's VO class by reflection; the three block
        // classes each need a no-argument constructor and setEmpresa, setDataFinal and
        // setBloqueioGeral. The month is 0 without a close and 1 with one, so the two blocks of
        // one screen never share a final date.
        Object b = tela.getDAO().getVOClass().getConstructor().newInstance();
        b.getClass().getMethod("setEmpresa", Empresa.class).invoke(b, StaticObjects.getLogedEmpresa());
        // one final date a month and company (the transfers' one is unique)
        b.getClass().getMethod("setDataFinal", Date.class).invoke(b, new GregorianCalendar(1981, geral == null ? 0 : 1, 1).getTime());
        b.getClass().getMethod("setBloqueioGeral", BloqueioGeral.class).invoke(b, geral);
        return CoreService.simpleSave(tela.getDAO(), b);
    }

    /**
     * Pesquisar on Colaborador Sem Vinculo opened from its node, a partner
     * chosen in the finder: he is shown, and Editar is enabled.
     */
    @Test
    void colaboradorSemVinculoPesquisadoEMostrado() throws Exception {
        Colaborador c = socio("Socio Pesquisado");
        try {
            BodyPanel body = abrirDoMenu(ColaboradorSemVinculoFrame.class.getName());
            // Pesquisar opens the finder, and the partner is set as its selection directly.
            escolherNoFinder(MainFrame.getInstance().getBtnFind(), Arrays.asList(c));
            // After the finder closes, the screen's current object must be the partner.
            assertEquals(c, naTela(((BasePanel) body.getContent())::getCurrentObject), "mensagens: " + mensagens);
            assertTrue(naTela(MainFrame.getInstance().getBtnEdit()::isEnabled));
        } finally {
            c.setAtivo((short) 0);
            CoreService.simpleSave(new CoreBaseDAO(Colaborador.class), c);
        }
    }

    /**
     * A partner (a collaborator of a type outside the S-2200), with the marital status and the
     * union that Colaborador Sem Vinculo asks for first, which their screens register.
     */
    private static Colaborador socio(String nome) throws Exception {
        TestStart.logar();
        responderMensagens();
        // A marital status and a union are added only when their tables are empty, and they are
        // never removed.
        if (new CoreBaseDAO(EstadoCivil.class).findAll().isEmpty()) {
            EstadoCivil e = new EstadoCivil();
            e.setNome("Casado(a)");
            new CoreBaseDAO(EstadoCivil.class).saveOrUpdate(e);
        }
        if (new CoreBaseDAO(Sindicato.class).findAll().isEmpty()) {
            Sindicato s = new Sindicato();
            // The union's person gets a throwaway list, so nothing tracks it for removal.
            s.setPessoa(pessoaAtiva("Sindicato dos socios", new ArrayList<>()));
            new CoreBaseDAO(Sindicato.class).saveOrUpdate(s);
        }
        Colaborador c = colaboradorComCentroCusto(nome);
        // Type 1 replaces the type 0 that colaboradorComCentroCusto set, before the second save.
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(1L));
        // what the screen requires, as its Salvar does
        c.setSexo((short) 0);
        c.setTipoPagamento((short) 1);
        return (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
    }

    /**
     * Saves a person and an active employee of the logged company, with type 0 and the cost centre
     * coded "1". The name gets a clock suffix of up to six digits and the registration number up
     * to eight, so runs do not clash.
     */
    private static Colaborador colaboradorComCentroCusto(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome + " " + System.nanoTime() % 1000000);
        Colaborador c = new Colaborador();
        c.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setNumeroRegistro(String.valueOf(System.nanoTime() % 100000000L));
        c.setDataAdmissao(new Date());
        c.setAtivo((short) 1);
        c.setValorSalario(3000.0);
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        c.setCentroCusto((CentroCusto) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(CentroCusto.class), "codigo", "1", 0));
        return (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
    }

    /**
     * The screen opened as a click on its menu node opens it, in the main window.
     */
    static BodyPanel abrirDoMenu(String classe) throws Exception {
        BodyPanel aberta = naTela(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            // Walks the menu leaf by leaf and opens the first node whose frame class is the one
            // asked for; no match throws inside naTela, which rethrows it here.
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree tela = (NodoMenuTree) n.getUserObject();
                if (classe.equals(tela.getNodo().getNodo().getFrameClass())) {
                    // changeResource is what a click on the node runs, and it puts the new screen
                    // into the main window's body panel.
                    MenuDispatcher.getInstance().changeResource(tela);
                    return MainFrame.getInstance().getBodyPanel();
                }
            }
            throw new IllegalStateException("Sem nó no menu: " + classe);
        });
        // Off the event thread, waits until no modal box is left, since the screen's afterShow may
        // raise one after it opens.
        TestStart.aguardarMensagens();
        return aberta;
    }

    /**
     * Clicks the button that opens a finder, and takes the records given as the ones chosen in it.
     */
    private static void escolherNoFinder(AbstractButton abre, List<?> escolhidos) throws Exception {
        // invokeLater because the click opens a finder that may be modal and would otherwise hold
        // naTela until it closed.
        SwingUtilities.invokeLater(abre::doClick);
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    // The finder's private selectedRecords gets a copy of the list, and dispose
                    // closes it with that selection in place.
                    Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                    f.setAccessible(true);
                    f.set(w, new ArrayList<>(escolhidos));
                    w.dispose();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Clicks the button that opens a finder, runs the finder's search with nothing typed, then
     * takes "Todos"; returns the line that the search showed.
     */
    private static String pesquisarTodos(AbstractButton abre) throws Exception {
        SwingUtilities.invokeLater(abre::doClick);
        // A one-element array lets the lambda hand the finder out.
        FinderFrame[] finder = new FinderFrame[1];
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    finder[0] = (FinderFrame) w;
                }
            }
            return finder[0] != null;
        });
        // the search's wait box is modal: the click returns when the search is done
        clicar(campo(finder[0], "btnExecuteQuery"));
        String linha = naTela(((JLabel) campo(finder[0], "lblNrRegistros"))::getText);
        clicar(campo(finder[0], "btnSelectAll"));
        // Returns only after the finder has closed, so the caller sees the record it handed on.
        esperar(() -> !finder[0].isShowing());
        return linha;
    }

    /**
     * Fails at once, naming the button's text, if the button is disabled, where doClick would do
     * nothing. Otherwise it clicks on the event thread and returns after the click's handlers have
     * run, including any modal box that they opened and the watcher answered.
     */
    static void clicar(AbstractButton botao) throws Exception {
        assertTrue(naTela(botao::isEnabled), "botão desabilitado: " + botao.getText());
        naTela(() -> {
            botao.doClick();
            return null;
        });
    }

    /**
     * Runs the callable on the event thread with invokeAndWait and returns its result. An
     * exception from the callable is caught there and rethrown on the calling thread, so a step
     * fails with its own exception. Called on the event thread itself, invokeAndWait throws an
     * Error.
     */
    static <T> T naTela(Callable<T> c) throws Exception {
        Object[] ret = new Object[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ret[0] = c.call();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        return (T) ret[0];
    }

    /**
     * Checks the condition on the event thread up to 600 times, 100 ms apart, about a minute in
     * all, and throws an AssertionError with the messages so far if it never holds.
     */
    private static void esperar(Callable<Boolean> condicao) throws Exception {
        for (int i = 0; i < 600; i++) {
            if (naTela(condicao)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("condição não atingida; mensagens: " + mensagens);
    }

    /**
     * Looks the field up on the object's class and then on each superclass, so a private field
     * declared on a base panel is found. The cast to T is unchecked and fails where the caller
     * uses the value if the type differs.
     */
    static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(nome);
    }

    /**
     * Answers each message box that shows (Yes), keeping its text.
     */
    private static synchronized void responderMensagens() {
        // Being synchronized, a second call sees the thread already set and cannot start another
        // watcher.
        if (respondedor != null) {
            return;
        }
        // Every 100 ms the watcher scans all windows on the event thread.
        respondedor = new Thread(() -> {
            JOptionPane[] vista = new JOptionPane[1];
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // Error boxes are closed at once, keeping the text of the label that
                            // is their first component.
                            if (w instanceof ShowErrorMsgLogFrame && w.isShowing()) {
                                // an error box: its text kept, closed
                                mensagens.add(((JLabel) ((JDialog) w).getContentPane().getComponent(0)).getText());
                                w.dispose();
                            }
                            // painelDeMensagem finds a JOptionPane anywhere inside a showing
                            // window.
                            JOptionPane pane = w.isShowing() ? painelDeMensagem(w) : null;
                            // answered when seen the second time: a box that has just shown
                            // still resets its value
                            if (pane != null && pane == vista[0]) {
                                // a long text is shown in a scroll pane (showBigInfo)
                                Object m = pane.getMessage();
                                mensagens.add(m instanceof JScrollPane ? ((JTextComponent) ((JScrollPane) m).getViewport().getView()).getText() : String.valueOf(m));
                                // Setting the value closes a box made by JOptionPane's show
                                // methods and makes them return YES_OPTION; the answer comes on
                                // the pass after the box is first seen, about 100 to 200 ms after
                                // it shows.
                                pane.setValue(JOptionPane.YES_OPTION);
                            } else if (pane != null) {
                                // A pane seen for the first time is only remembered here.
                                vista[0] = pane;
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Any exception, an interruption among them, ends the watcher, and respondedor
                    // stays set, so it is not started again.
                    return;
                }
            }
        });
        // Daemon, so the JVM can exit while the watcher still loops.
        respondedor.setDaemon(true);
        respondedor.start();
    }

    /**
     * Searches the component tree depth first and returns the first JOptionPane found, or null.
     */
    private static JOptionPane painelDeMensagem(Container c) {
        for (Component filho : c.getComponents()) {
            JOptionPane p = filho instanceof JOptionPane ? (JOptionPane) filho
                    : filho instanceof Container ? painelDeMensagem((Container) filho) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
