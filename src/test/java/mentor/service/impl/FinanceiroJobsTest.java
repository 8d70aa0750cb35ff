/*
 * Drives the finance services and Swing screens against a live database after logging in: service
 * actions receive named attributes in a CoreRequestContext, screens are opened from their
 * main-menu nodes and filled through private fields read by reflection, and results are read back
 * with HQL. Screen work runs on the event thread through naTela, while a daemon thread from
 * fecharMensagens closes each message box and records its text so assertions can check what a user
 * would have seen. Company-level records (financial options, financial and accounting company
 * records) are created only when missing, and only those created are deleted in finally. In each
 * screen test the order matters: open the screen, Novo or Editar, fill fields, Salvar, then wait
 * for messages before reading the database.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.AgenciaValor;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BloqueioAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.CustoMensal;
import com.touchcomp.basementor.model.vo.CustoOutrosServicos;
import com.touchcomp.basementor.model.vo.DespesaViagem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.Fechamento;
import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoFaturaTitulos;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.LoteLancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;
import com.touchcomp.basementor.model.vo.ParametrizacaoDespesasAdiantViagem;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementorservice.components.titulos.impl.CompGeracaoTitulosImpl;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame;
import mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.grupologtitulos.GrupoLogTitulosFrame;
import mentor.gui.frame.financeiro.borderocheques.BorderoChequesTerceirosFrame;
import mentor.gui.frame.financeiro.borderotituloscobranca.BorderoTitulosCobrancaFrame;
import mentor.gui.frame.financeiro.compensacaochequeterceiros.CompensacaoChequeTerceirosFrame;
import mentor.gui.frame.financeiro.faturatitulos.FaturaTitulosFrame;
import mentor.gui.frame.financeiro.gestaoemprestimo.GestaoEmprestimoTitulosTableModel;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.grupofaturatitulos.GrupoFaturaTitulosFrame;
import mentor.gui.frame.financeiro.lancamentocomissaorepresentante.LancamentoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame;
import mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame;
import mentor.gui.frame.financeiro.titulo.GeracaoTitulosFrame;
import mentor.gui.frame.financeiro.titulo.TipoPessoaFrame;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * The finance jobs as their screens call them: the representative's commission of a period, the
 * renegotiation of titles and the cooperative's entry.
 */
class FinanceiroJobsTest {

    /**
     * Saves a person carrying only its name and returns the saved instance, so that later links
     * point at the persisted object rather than the transient one.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        return (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), p);
    }

    /**
     * Builds an unsaved receivable (pagRec 1) of the logged company whose balance equals its value
     * and whose due date is its emission date; callers save it themselves or hang it on another
     * record. For example, titulo(p, 100.0, d) gives value 100 and balance 100, both due on d.
     */
    private static Titulo titulo(Pessoa p, double valor, Date emissao) {
        Titulo t = new Titulo();
        t.setPagRec((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataEmissao(emissao);
        t.setDataVencimento(emissao);
        t.setDataCadastro(new Date());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(p);
        return t;
    }

    @Test
    void comissaoDoFaturamentoDoPeriodoComTituloDoLiquido() throws Exception {
        TestStart.logar();
        Representante rep = new Representante();
        rep.setPessoa(pessoa("Representante da apuracao"));
        rep.setAtivo((short) 1);
        rep.setComissaoFaturamento(60.0);
        rep.setComissaoVencimento(0.0);
        rep.setComissaoPagamento(40.0);
        // The three shares are percentages of each title's commission paid at invoicing, due date
        // and payment; 60, 0 and 40 leave 60 % for the invoicing stage that the assertions read.
        rep = (Representante) CoreService.simpleSave(new CoreBaseDAO(Representante.class), rep);
        // GregorianCalendar months are zero-based, so the emission and the period start and end
        // set below all fall in the same month and the title is inside the assessed period.
        Date emissao = new GregorianCalendar(2005, 4, 10).getTime();
        Titulo t = titulo(pessoa("Cliente da comissao"), 1000.0, emissao);
        TituloRepresentante tr = new TituloRepresentante();
        tr.setTitulo(t);
        tr.setRepresentante(rep);
        tr.setPercComissao(5.0);
        // The commission base equals the title value, so 5 % of it is the 50 that the assertion's
        // comment starts from.
        tr.setVrBCComissao(1000.0);
        t.setRepresentantes(new ArrayList<>(Arrays.asList(tr)));
        CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", new GregorianCalendar(2005, 4, 1).getTime());
        r.setAttribute("dataFinal", new GregorianCalendar(2005, 4, 31).getTime());
        r.setAttribute("dataVenc", new GregorianCalendar(2005, 5, 10).getTime());
        r.setAttribute("representante", rep);
        // gerarTitulo 1 asks for the payable checked below; the IRRF, indemnity and advance flags
        // at 0 keep extra titles out so the net value stays exactly the invoicing commission of
        // 30.
        r.setAttribute("gerarTitulo", (short) 1);
        r.setAttribute("titulosPercComissaoZero", (short) 0);
        // opcoes is passed as null, so the action has no financial options given to it for this
        // call.
        r.setAttribute("opcoes", null);
        r.setAttribute("filtrarEmpresa", (short) 1);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("gerarTituloIrrf", (short) 0);
        r.setAttribute("gerarTituloIndenizatorio", (short) 0);
        r.setAttribute("gerarTituloAntecipado", (short) 0);
        ApuracaoComissaoRepresentante a = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep()
                .execute(r, "calcularComissaoRepresentante");
        // 5% of 1000 is 50, of which the representative takes 60% at invoicing
        assertEquals(30.0, a.getVrComissaoFaturamento(), 0.001);
        assertEquals(1, a.getTitulosFaturamento().size());
        assertEquals(30.0, a.getValorLiquido(), 0.001);
        assertEquals(30.0, a.getTituloGerado().getValor(), 0.001);
        // pagRec 0 marks the generated title as a payable, the opposite of the receivables that
        // titulo() builds with pagRec 1.
        assertEquals((short) 0, (short) a.getTituloGerado().getPagRec());

        // the payable generated again, as the screen's recalculation asks for it
        a.setValorLiquido(25.0);
        // Only the assessment, a new due date and the flag are passed; the regenerated title is
        // expected to take the net value set by hand (25) rather than recompute the commission of
        // 30.
        CoreRequestContext rg = new CoreRequestContext();
        rg.setAttribute("apuracaoComissaoRepresentante", a);
        rg.setAttribute("dataVenc", new GregorianCalendar(2005, 5, 20).getTime());
        rg.setAttribute("gerarTitulo", (short) 1);
        a = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep().execute(rg, "regerarTituloComissaoRepresentante");
        assertEquals(25.0, a.getTituloGerado().getValor(), 0.001);

        // the batch of every active representative, as ApuracaoComisRepLoteFrame asks for it
        r.setAttribute("representante", null);
        r.setAttribute("gerarTitulo", (short) 0);
        boolean achou = false;
        // The batch may hold representatives already in the database, so the loop checks only the
        // one made here, and achou proves that it was in the result at all.
        for (Object o : (java.util.List) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "calcularComissaoRepresentanteLote")) {
            ApuracaoComissaoRepresentante l = (ApuracaoComissaoRepresentante) o;
            if (l.getRepresentante().equals(rep)) {
                achou = true;
                assertEquals(30.0, l.getVrComissaoFaturamento(), 0.001);
            }
        }
        assertEquals(true, achou);
    }

    /**
     * Apuracao Comissao Representante from its menu node with "Gerar Titulo": a commission of
     * 307,70 of a representative whose person has no liability account is refused on Salvar and
     * leaves no title; with the account given to the person, the assessment made again is saved
     * with one title posted to it.
     */
    @Test
    void apuracaoComissaoComTituloNaContaDePassivoDoRepresentante() throws Exception {
        TestStart.logar();
        Representante rep = new Representante();
        rep.setPessoa(pessoa("Representante da conta de passivo"));
        rep.setAtivo((short) 1);
        rep.setComissaoFaturamento(100.0);
        rep.setComissaoVencimento(0.0);
        rep.setComissaoPagamento(0.0);
        // With 100 % at invoicing, 5 % of 6154 is 307.70, the commission and so the value of the
        // one title asserted at the end.
        Representante representante = (Representante) CoreService.simpleSave(new CoreBaseDAO(Representante.class), rep);
        Date emissao = new GregorianCalendar(2004, 2, 10).getTime();
        Titulo t = titulo(pessoa("Cliente da comissao com titulo"), 6154.0, emissao);
        TituloRepresentante tr = new TituloRepresentante();
        tr.setTitulo(t);
        tr.setRepresentante(representante);
        tr.setPercComissao(5.0);
        t.setRepresentantes(new ArrayList<>(Arrays.asList(tr)));
        CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);
        // The ledger account is saved now but given to the person only after the first, refused,
        // Salvar.
        PlanoConta passivo = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        // Non-null only when this call created the options, so finally deletes nothing that
        // belonged to the company before.
        Object opcoes = opcoesFinanceirasSeFaltarem();
        // A CopyOnWriteArrayList because the box-closing thread adds to it while the test thread
        // reads and clears it.
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            ApuracaoComissaoRepresentanteFrame tela = abrirPeloMenu(ApuracaoComissaoRepresentanteFrame.class);
            // Two passes over the same screen: the first without a liability account on the
            // person, expected to be refused, the second after the account is set, expected to
            // save.
            for (int vez = 0; vez < 2; vez++) {
                mensagens.clear();
                naTela(() -> {
                    // Novo through the main window's tool bar clears the screen before the fields
                    // are typed, so each pass starts from an empty assessment.
                    MainFrame.getInstance().getBtnNew().doClick();
                    ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
                    ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(2004, 2, 1).getTime());
                    ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(2004, 2, 31).getTime());
                    ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setCurrentDate(new GregorianCalendar(2004, 3, 10).getTime());
                    ((AbstractButton) campo(tela, "btnGerarApuracao")).doClick();
                    return null;
                });
                // Polls up to 300 × 100 ms, about 30 seconds, until the box-closing thread has
                // recorded the first message, the notice that ends Gerar Apuração.
                for (int i = 0; i < 300 && mensagens.isEmpty(); i++) {
                    Thread.sleep(100);
                }
                // An exact one-element list also proves that no other box appeared between Novo
                // and the assessment.
                assertEquals(Arrays.asList("Comissão do representante apurada com sucesso."), mensagens);
                naTela(() -> {
                    MainFrame.getInstance().getBtnConfirm().doClick();
                    return null;
                });
                // Waits for the boxes raised by Salvar, so that the refusal is already in the list
                // when index 1 is read.
                TestStart.aguardarMensagens();
                if (vez == 0) {
                    // Index 1 is the box after the success notice: the refusal that asks for the
                    // representative's account.
                    assertEquals("Informe o Plano de Contas para o Representante e gere a apuração novamente!", mensagens.get(1));
                    // The refusal must leave no title at all for the representative's person.
                    assertEquals(new ArrayList<>(), CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                            .createQuery("from Titulo t where t.pessoa = :p").setParameter("p", representante.getPessoa()).list()));
                    naTela(() -> {
                        // Cancel drops the refused assessment so the second pass's Novo starts
                        // from a clean screen.
                        MainFrame.getInstance().getBtnCancel().doClick();
                        return null;
                    });
                    // the liability account that the supplier screen types for the person
                    GeracaoContaPessoa contas = new GeracaoContaPessoa();
                    contas.setPlanoContaPassivo(passivo);
                    Pessoa p = representante.getPessoa();
                    // The liability account reaches the person through its GeracaoContaPessoa, and
                    // the person is saved again so the second pass reads it from the database.
                    p.setContasPessoa(contas);
                    CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), p);
                }
            }
            // Exactly one title for the person, with value 307.7 and the liability account's
            // identifier; the message list is added to the failure text to show what the screen
            // said.
            assertEquals(Arrays.asList(Arrays.asList(307.7, passivo.getIdentificador())), CoreBdUtil.getInstance().executeInTransaction(() ->
                    ((List<Object[]>) CoreBdUtil.getInstance().getSession().createQuery("select t.valor, t.planoConta.identificador from Titulo t"
                            + " where t.pessoa = :p").setParameter("p", representante.getPessoa()).list())
                            .stream().map(Arrays::asList).collect(Collectors.toList())), "mensagens: " + mensagens);
        } finally {
            // Stops the box-closing thread even when an assertion fails; it is a daemon, but a
            // live one would keep closing boxes of the next test.
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * Apuracao Comissao Representante from its menu node, without "Gerar Titulo": a credit of
     * 350,00 typed on Lancamento Comissao Representante is taken by the assessment of its month,
     * saved; Excluir keeps the entry, free again, and the next assessment of the month takes it.
     */
    @Test
    void lancamentoDaApuracaoExcluidaVoltaLivre() throws Exception {
        TestStart.logar();
        Representante rep = new Representante();
        rep.setPessoa(pessoa("Representante da apuracao excluida"));
        rep.setAtivo((short) 1);
        // No commission percentages are set, so the only value the assessment can take is the
        // typed entry.
        Representante representante = (Representante) CoreService.simpleSave(new CoreBaseDAO(Representante.class), rep);
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            MainFrame main = MainFrame.getInstance();
            // The entry is typed on its own screen first; its current object after Salvar gives
            // the identifier used by the queries below.
            LancamentoComissaoRepresentanteFrame lancamento = abrirPeloMenu(LancamentoComissaoRepresentanteFrame.class);
            naTela(() -> {
                main.getBtnNew().doClick();
                ((SearchEntityFrame) campo(lancamento, "pnlRepresentante")).setAndShowCurrentObject(representante);
                ((ContatoDateTextField) campo(lancamento, "txtDataLancamento")).setCurrentDate(new GregorianCalendar(2003, 3, 10).getTime());
                ((ContatoDoubleTextField) campo(lancamento, "txtValor")).setDouble(350.0);
                ((AbstractButton) campo(lancamento, "rdbCredito")).doClick();
                main.getBtnConfirm().doClick();
                return null;
            });
            Long id = ((LancamentoComissaoRepresentante) lancamento.getCurrentObject()).getIdentificador();
            // Counts 1 only when that entry is linked to the given assessment, so the check fails
            // both when the entry is free and when it belongs to another assessment.
            String apuracaoDoLancamento = "select count(*) from LancamentoComissaoRepresentante l where l.identificador = :id"
                    + " and l.apuracaoComissaoRepresentante.identificador = :apuracao";
            ApuracaoComissaoRepresentanteFrame tela = abrirPeloMenu(ApuracaoComissaoRepresentanteFrame.class);
            for (int vez = 0; vez < 2; vez++) {
                mensagens.clear();
                naTela(() -> {
                    main.getBtnNew().doClick();
                    ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
                    ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(2003, 3, 1).getTime());
                    ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(2003, 3, 30).getTime());
                    ((AbstractButton) campo(tela, "chcGerarTitulo")).setSelected(false);
                    ((AbstractButton) campo(tela, "btnGerarApuracao")).doClick();
                    return null;
                });
                // Waits for the first message of Gerar Apuração, as in the previous test, without
                // asserting its text.
                for (int i = 0; i < 300 && mensagens.isEmpty(); i++) {
                    Thread.sleep(100);
                }
                naTela(() -> {
                    main.getBtnConfirm().doClick();
                    return null;
                });
                TestStart.aguardarMensagens();
                // Each pass creates a new assessment, so its identifier is read after that pass's
                // Salvar.
                Long apuracao = ((ApuracaoComissaoRepresentante) tela.getCurrentObject()).getIdentificador();
                // Holds in both passes: the first assessment took the entry, and after its
                // deletion the second one took it again.
                assertEquals(1L, ((Number) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                        .createQuery(apuracaoDoLancamento).setParameter("id", id).setParameter("apuracao", apuracao).uniqueResult())).longValue(),
                        "mensagens: " + mensagens);
                if (vez == 0) {
                    // Excluir, Sim
                    naTela(() -> {
                        // deleteAction is called on the screen directly instead of through the
                        // tool bar button.
                        tela.deleteAction();
                        return null;
                    });
                    // After the deletion the entry must still exist with its 350 and no assessment
                    // link, which is what lets the second pass take it.
                    assertEquals(Arrays.asList(350.0), CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                            .createQuery("select l.valor from LancamentoComissaoRepresentante l where l.identificador = :id"
                                    + " and l.apuracaoComissaoRepresentante is null").setParameter("id", id).list()));
                }
            }
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * Apuracao Comissao Representante from its menu node with "Gerar Titulo",
     * a credit of 90,00 in the month: Salvar, then Excluir at once (Yes) deletes the assessment and
     * its title.
     */
    @Test
    void apuracaoComTituloExcluidaLogoAposSalvar() throws Exception {
        TestStart.logar();
        // The liability account is on the person before the representative is saved, so Salvar is
        // not refused as in the test with no account.
        GeracaoContaPessoa contas = new GeracaoContaPessoa();
        contas.setPlanoContaPassivo((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        Pessoa p = new Pessoa();
        p.setNome("Representante da apuracao com titulo excluida");
        p.setContasPessoa(contas);
        Representante rep = new Representante();
        rep.setPessoa((Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), p));
        rep.setAtivo((short) 1);
        Representante representante = (Representante) CoreService.simpleSave(new CoreBaseDAO(Representante.class), rep);
        LancamentoComissaoRepresentante credito = new LancamentoComissaoRepresentante();
        credito.setRepresentante(representante);
        credito.setDataLancamento(new GregorianCalendar(2002, 3, 10).getTime());
        credito.setValor(90.0);
        // debCred 1 makes this entry the credit that the javadoc describes.
        credito.setDebCred((short) 1);
        CoreService.simpleSave(new CoreBaseDAO(LancamentoComissaoRepresentante.class), credito);
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        // true answers each box with Yes, which the Excluir step needs to go through its
        // confirmation.
        Thread caixas = fecharMensagens(mensagens, true);
        try {
            MainFrame main = MainFrame.getInstance();
            ApuracaoComissaoRepresentanteFrame tela = abrirPeloMenu(ApuracaoComissaoRepresentanteFrame.class);
            naTela(() -> {
                main.getBtnNew().doClick();
                ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new GregorianCalendar(2002, 3, 1).getTime());
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new GregorianCalendar(2002, 3, 30).getTime());
                ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setCurrentDate(new GregorianCalendar(2002, 4, 10).getTime());
                ((AbstractButton) campo(tela, "btnGerarApuracao")).doClick();
                return null;
            });
            for (int i = 0; i < 300 && mensagens.isEmpty(); i++) {
                Thread.sleep(100);
            }
            // Salvar: the assessment and its title; Excluir: neither
            for (AbstractButton botao : new AbstractButton[]{main.getBtnConfirm(), main.getBtnDelete()}) {
                naTela(() -> {
                    botao.doClick();
                    return null;
                });
                TestStart.aguardarMensagens();
                // Chooses the expected count per button: 1 after Salvar, 0 after Excluir.
                long n = botao == main.getBtnConfirm() ? 1L : 0L;
                assertEquals(Arrays.asList(n, n), CoreBdUtil.getInstance().executeInTransaction(() -> Arrays.asList(
                        CoreBdUtil.getInstance().getSession().createQuery("select count(*) from Titulo t where t.pessoa = :p")
                                .setParameter("p", representante.getPessoa()).uniqueResult(),
                        CoreBdUtil.getInstance().getSession().createQuery("select count(*) from ApuracaoComissaoRepresentante a where a.representante = :r")
                                .setParameter("r", representante).uniqueResult())), "mensagens: " + mensagens);
            }
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    @Test
    void renegociacaoBaixaOsTitulosSubstituidos() throws Exception {
        TestStart.logar();
        Pessoa p = pessoa("Cliente da renegociacao");
        // All dates share this day, so the replaced titles and the renegotiation have the same
        // emission.
        Date hoje = new GregorianCalendar(2005, 6, 1).getTime();
        // Two saved receivables of 100 and 50; their sum, 150, is the value of the single title
        // the renegotiation generates.
        Titulo a = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo(p, 100.0, hoje));
        Titulo b = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo(p, 50.0, hoje));
        RenegociacaoTitulos vo = new RenegociacaoTitulos();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPagRec((short) 1);
        vo.setDataEmissao(hoje);
        vo.setTitulosGerados(new ArrayList<>(Arrays.asList(titulo(p, 150.0, new GregorianCalendar(2005, 7, 1).getTime()))));

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("renegociacaoTitulos", vo);
        r.setAttribute("titulos", Arrays.asList(a, b));
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // One action saves the renegotiation with its generated titles and settles the titles it
        // replaces.
        vo = (RenegociacaoTitulos) CoreServiceFactory.getServiceSubstituicaoTitulos().execute(r, "saveRenegociacaoTituloAndBaixaRenegociacao");
        assertNotNull(vo.getTitulosGerados().get(0).getIdentificador());
        // The settlement has one form holding two settlements of titles, one per replaced title.
        assertEquals(2, vo.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().size());
        // A balance of 0 shows that each replaced title was settled for its whole value.
        assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), a.getIdentificador())).getValorSaldo(), 0.001);
        assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), b.getIdentificador())).getValorSaldo(), 0.001);

        // a title already settled cannot be renegotiated again
        RenegociacaoTitulos outra = new RenegociacaoTitulos();
        outra.setPagRec((short) 1);
        outra.setDataEmissao(hoje);
        outra.setTitulosGerados(new ArrayList<>(Arrays.asList(titulo(p, 100.0, hoje))));
        CoreRequestContext r2 = new CoreRequestContext();
        r2.setAttribute("renegociacaoTitulos", outra);
        r2.setAttribute("titulos", Arrays.asList(a));
        r2.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // Title a has balance 0 after the first renegotiation, so a second renegotiation of it
        // must fail with ExceptionService.
        assertThrows(ExceptionService.class,
                () -> CoreServiceFactory.getServiceSubstituicaoTitulos().execute(r2, "saveRenegociacaoTituloAndBaixaRenegociacao"));
    }

    /**
     * A saved payment renegotiation with a fine of 2% and interest of 1%, shown on the
     * screen, shows its own fine and interest.
     */
    @Test
    void renegociacaoMostraAMultaEOsJurosSalvos() throws Exception {
        TestStart.logar();
        RenegociacaoTitulos vo = new RenegociacaoTitulos();
        // pagRec 0 makes this a payments renegotiation; it is never saved and only feeds the
        // screen.
        vo.setPagRec((short) 0);
        vo.setTipoGeracao((short) 0);
        vo.setTitulosGerados(new ArrayList<>());
        vo.setGrupoDeBaixa(new GrupoDeBaixa());
        vo.getGrupoDeBaixa().setGrupoDeBaixaFormas(new ArrayList<>());
        vo.setMulta(2.0);
        vo.setJuros(1.0);
        Object opcoes = opcoesFinanceirasSeFaltarem();
        try {
            RenegociacaoTitulosFrame tela = new RenegociacaoTitulosFrame();
            // invokeAndWait runs both calls in order on the event thread; no result is needed, so
            // naTela is not used.
            SwingUtilities.invokeAndWait(() -> {
                tela.setCurrentObject(vo);
                tela.currentObjectToScreen();
            });
            assertEquals(2.0, ((ContatoDoubleTextField) campo(tela, "txtMulta")).getDouble(), 0.001);
            assertEquals(1.0, ((ContatoDoubleTextField) campo(tela, "txtJuros")).getDouble(), 0.001);
        } finally {
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    @Test
    void lancamentoCooperadoGeraOsTitulosDaCondicao() throws Exception {
        TestStart.logar();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("Cooperado do lancamento"));
        cliente = (Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente);
        Cooperado cooperado = new Cooperado();
        cooperado.setCliente(cliente);
        cooperado = (Cooperado) CoreService.simpleSave(new CoreBaseDAO(Cooperado.class), cooperado);
        EventoCooperado evento = new EventoCooperado();
        // With repasse 1 the save is expected to produce a second title, the third party's
        // payable.
        evento.setRepasse((short) 1);
        evento = (EventoCooperado) CoreService.simpleSave(new CoreBaseDAO(EventoCooperado.class), evento);

        LancamentoEventoCooperado vo = new LancamentoEventoCooperado();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        vo.setDataMovimento(new GregorianCalendar(2005, 8, 1).getTime());
        vo.setDataVencimento(new GregorianCalendar(2005, 8, 30).getTime());
        vo.setEventoCooperado(evento);
        vo.setCooperado(cooperado);
        vo.setTipoLancamento((short) 0);
        vo.setValorOperacao(300.0);
        vo.setPessoaTerceiros(pessoa("Terceiro do repasse"));
        vo.setDataVencimentoRepasse(new GregorianCalendar(2005, 9, 5).getTime());
        vo.setTitulos(new ArrayList<>());
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", vo);
        // opcoes null: the action gets no financial options from the caller.
        r.setAttribute("opcoes", null);
        vo = (LancamentoEventoCooperado) CoreServiceFactory.getCoreServiceFolhaLeite().execute(r, "salvarLancamentoCooperado");
        assertNotNull(vo.getIdentificador());
        // the member's receivable and the third party's pass-through payable
        assertEquals(2, vo.getTitulos().size());
        assertEquals((short) 1, (short) vo.getTitulos().get(0).getPagRec());
        assertEquals(300.0, vo.getTitulos().get(0).getValor(), 0.001);
        assertEquals((short) 0, (short) vo.getTitulos().get(1).getPagRec());
        // The payable has an identifier, so it was saved with the entry and not only built.
        assertNotNull(vo.getTitulos().get(1).getIdentificador());
    }

    /**
     * Lancamento Evento Cooperado from its menu node, an entry of
     * 160,00 saved with its title; 30,00 of it received on Baixa Titulo, in its own tab; back on the
     * entry's tab, Editar, 20,00, Salvar: refused with a message, the title 160,00 with balance
     * 130,00; Editar, 200,00, Salvar: the title 200,00 with balance 170,00.
     */
    @Test
    void lancamentoCooperadoEditadoLevaOValorAoTitulo() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("Cooperado do lancamento editado"));
        Cooperado cooperado = new Cooperado();
        cooperado.setCliente((Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente));
        Cooperado doLancamento = (Cooperado) CoreService.simpleSave(new CoreBaseDAO(Cooperado.class), cooperado);
        EventoCooperado evento = new EventoCooperado();
        // repasse 0 gives one title per entry, which the uniqueResult query further down relies
        // on.
        evento.setRepasse((short) 0);
        EventoCooperado doEvento = (EventoCooperado) CoreService.simpleSave(new CoreBaseDAO(EventoCooperado.class), evento);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A vista do cooperado");
        // One installment, so the entry's value becomes a single title.
        cond.setNumeroParcelas(1);
        CondicoesPagamento condicao = (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            MainFrame main = MainFrame.getInstance();
            mentor.gui.frame.eventocooperado.LancamentoEventoCooperadoFrame tela = abrirPeloMenu(mentor.gui.frame.eventocooperado.LancamentoEventoCooperadoFrame.class);
            // Each row holds the value typed, the expected title value and the expected balance:
            // 160 new gives 160/160; 20 is below the 30 already received and is refused, leaving
            // 160/130; 200 gives 200 and 200 − 30 = 170.
            for (double[] valores : new double[][]{{160.0, 160.0, 160.0}, {20.0, 160.0, 130.0}, {200.0, 200.0, 170.0}}) {
                naTela(() -> {
                    // Only the first row types a new entry; the others go back to it and edit.
                    if (valores[0] == 160.0) {
                        main.getBtnNew().doClick();
                        ((SearchEntityFrame) campo(tela, "pnlEventoCooperado")).setAndShowCurrentObject(doEvento);
                        ((SearchEntityFrame) campo(tela, "pnlCooperado")).setAndShowCurrentObject(doLancamento);
                        ((ContatoDateTextField) campo(tela, "txtDataMovimento")).setCurrentDate(new GregorianCalendar(2011, 2, 1).getTime());
                        ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setCurrentDate(new GregorianCalendar(2011, 2, 25).getTime());
                        ((JComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                    } else {
                        // Brings the entry screen's tab to the front, since the settlement screen
                        // was opened after it in the same window.
                        main.getTabDesktop().setSelectedComponent(SwingUtilities.getAncestorOfClass(BodyScroolPanel.class, tela));
                        main.getBtnEdit().doClick();
                    }
                    ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(valores[0]);
                    main.getBtnConfirm().doClick();
                    return null;
                });
                TestStart.aguardarMensagens();
                // The screen's current object is read on the event thread, after the messages of
                // Salvar were waited for.
                Long id = naTela(() -> ((LancamentoEventoCooperado) tela.getCurrentObject()).getIdentificador());
                Titulo titulo = (Titulo) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                        .createQuery("from Titulo t where t.lancamentoCooperado.identificador = :id").setParameter("id", id).uniqueResult());
                assertEquals(Arrays.asList(valores[1], valores[2]), Arrays.asList(titulo.getValor(), titulo.getValorSaldo()), "mensagens: " + mensagens);
                // The refusal text naming the 30,00 already received must appear in the row of 20
                // and in no other row.
                assertEquals(valores[0] == 20.0, mensagens.toString().contains("já teve 30,00 baixado"), "mensagens: " + mensagens);
                if (valores[0] == 160.0) {
                    // the client's account, which the settlement credits
                    titulo.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
                    CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo);
                    // The settlement screen is opened only once, after the first row, when the
                    // title exists and has its account.
                    BaixaTituloFrame baixa = abrirPeloMenu(BaixaTituloFrame.class);
                    naTela(() -> {
                        main.getBtnNew().doClick();
                        ((AbstractButton) campo(baixa, "rdbRecebimento")).doClick();
                        // The private search handler of the settlement screen is invoked by
                        // reflection with the title's identifier, which loads that title into the
                        // settlement.
                        java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                        pesquisar.setAccessible(true);
                        pesquisar.invoke(baixa, titulo.getIdentificador());
                        JComboBox formas = (JComboBox) campo(baixa, "cmbFormaPagamento");
                        // Chooses the payment form by the item's text; if several items carried
                        // that text the last one would stay selected.
                        for (int i = 0; i < formas.getItemCount(); i++) {
                            if ("Conta Valor".equals(String.valueOf(formas.getItemAt(i)))) {
                                formas.setSelectedIndex(i);
                            }
                        }
                        ((ContatoTable) campo(baixa, "tblTitulos")).getModel().setValueAt(30.0, 0, 7);
                        main.getBtnConfirm().doClick();
                        return null;
                    });
                    TestStart.aguardarMensagens();
                    // 160 − 30 = 130, the balance that the later refused edit must keep.
                    assertEquals(130.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
                }
                // Cleared at the end of each row so the next row's message check sees only its own
                // boxes.
                mensagens.clear();
            }
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            // Deletes only the company records that firmasSeFaltarem created for this test.
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A member's title of 160,00 (Lancamento Evento Cooperado from its menu
     * node) put on a new settlement on Baixa Titulo by Conta Valor; before Salvar, the entry lowered
     * to 100,00 on its tab; Salvar is refused and saves nothing; Vr. Baixa corrected to 100,00,
     * Salvar saves it: the title's balance 0, the settlement's movement 100,00 (before: a
     * foreign-key error at each Salvar).
     */
    @Test
    void baixaRecusadaAoSalvarSalvaComOValorCorrigido() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("Cooperado da baixa recusada"));
        Cooperado cooperado = new Cooperado();
        cooperado.setCliente((Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente));
        Cooperado doLancamento = (Cooperado) CoreService.simpleSave(new CoreBaseDAO(Cooperado.class), cooperado);
        EventoCooperado evento = new EventoCooperado();
        evento.setRepasse((short) 0);
        EventoCooperado doEvento = (EventoCooperado) CoreService.simpleSave(new CoreBaseDAO(EventoCooperado.class), evento);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A vista da baixa recusada");
        cond.setNumeroParcelas(1);
        CondicoesPagamento condicao = (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            MainFrame main = MainFrame.getInstance();
            mentor.gui.frame.eventocooperado.LancamentoEventoCooperadoFrame tela = abrirPeloMenu(mentor.gui.frame.eventocooperado.LancamentoEventoCooperadoFrame.class);
            naTela(() -> {
                main.getBtnNew().doClick();
                ((SearchEntityFrame) campo(tela, "pnlEventoCooperado")).setAndShowCurrentObject(doEvento);
                ((SearchEntityFrame) campo(tela, "pnlCooperado")).setAndShowCurrentObject(doLancamento);
                ((ContatoDateTextField) campo(tela, "txtDataMovimento")).setCurrentDate(new GregorianCalendar(2012, 2, 1).getTime());
                ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setCurrentDate(new GregorianCalendar(2012, 2, 25).getTime());
                ((JComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(condicao);
                ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(160.0);
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            Long id = naTela(() -> ((LancamentoEventoCooperado) tela.getCurrentObject()).getIdentificador());
            // The entry's single title, found by the entry's identifier.
            Titulo titulo = (Titulo) consulta("from Titulo t where t.lancamentoCooperado.identificador = :id", id).get(0);
            titulo.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
            CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo);
            BaixaTituloFrame baixa = abrirPeloMenu(BaixaTituloFrame.class);
            naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(baixa, "rdbRecebimento")).doClick();
                java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                pesquisar.setAccessible(true);
                pesquisar.invoke(baixa, titulo.getIdentificador());
                // The form is chosen but the settlement is not saved, so it stays pending with 160
                // while the entry is edited.
                formaDePagamento(baixa, "Conta Valor");
                return null;
            });
            TestStart.aguardarMensagens();
            naTela(() -> {
                // Back to the entry's tab to lower its value to 100 while the settlement still
                // holds the old 160.
                main.getTabDesktop().setSelectedComponent(SwingUtilities.getAncestorOfClass(BodyScroolPanel.class, tela));
                main.getBtnEdit().doClick();
                ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(100.0);
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            naTela(() -> {
                // Back to the settlement's tab; Salvar with 160 against a title now of 100 is
                // expected to be refused.
                main.getTabDesktop().setSelectedComponent(SwingUtilities.getAncestorOfClass(BodyScroolPanel.class, baixa));
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // Checked by a fragment of the refusal text, since the full message carries values.
            assertTrue(mensagens.toString().contains("foi baixado enquanto"), "mensagens: " + mensagens);
            String baixas = "select b.valor from BaixaTitulo b where b.titulo.identificador = :id";
            // The refused Salvar must leave no settlement row for the title.
            assertEquals(new ArrayList<>(), consulta(baixas, titulo.getIdentificador()));
            mensagens.clear();
            naTela(() -> {
                ((ContatoTable) campo(baixa, "tblTitulos")).getModel().setValueAt(100.0, 0, 7);
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            assertEquals(Arrays.asList(100.0), consulta(baixas, titulo.getIdentificador()), "mensagens: " + mensagens);
            assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
            // The settlement's identifier, read from the screen, leads through its forms to the
            // single bank movement of 100.
            Long grupo = naTela(() -> ((GrupoDeBaixa) baixa.getCurrentObject()).getIdentificador());
            assertEquals(Arrays.asList(100.0), consulta("select m.valor from MovimentoBancario m where m.grupoDeBaixaFormas.grupoDeBaixa.identificador = :id", grupo));
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    @Test
    void apuracaoDeValoresDoClienteComSeuRpsMensal() throws Exception {
        TestStart.logar();
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(pessoa("Cliente do sistema"));
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setTomadorPrestadorRPS(tomador);
        unidade.setDescricao("Matriz");
        // The taker gets one billing unit, linked both ways before the taker is saved.
        tomador.setUnidadesFat(new ArrayList<>(Arrays.asList(unidade)));
        tomador = (TomadorPrestadorRps) CoreService.simpleSave(new CoreBaseDAO(TomadorPrestadorRps.class), tomador);
        ClienteContSistemas cliente = new ClienteContSistemas();
        cliente.setTomadorPrestadorRps(tomador);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente = (ClienteContSistemas) CoreService.simpleSave(new CoreBaseDAO(ClienteContSistemas.class), cliente);
        ClienteFinancContSistemas fin = new ClienteFinancContSistemas();
        fin.setClienteContSistemas(cliente);
        fin.setAtivo((short) 1);
        ServicoRPS servico = new ServicoRPS();
        servico.setDescricaoServico("Manutencao do sistema");
        fin.setServicoRpsFatManut((ServicoRPS) CoreService.simpleSave(new CoreBaseDAO(ServicoRPS.class), servico));
        CustoMensal custo = new CustoMensal();
        custo.setClienteFinancContSistemas(fin);
        // The monthly cost starts earlier in the same year as the assessed month, so it applies to
        // that month.
        custo.setDataInicial(new GregorianCalendar(2005, 0, 1).getTime());
        custo.setValor(400.0);
        fin.setCustoMensal(new ArrayList<>(Arrays.asList(custo)));
        fin = (ClienteFinancContSistemas) CoreService.simpleSave(new CoreBaseDAO(ClienteFinancContSistemas.class), fin);

        CoreRequestContext r = new CoreRequestContext();
        // A one-month period, so the monthly value and the total are both the single 400.
        r.setAttribute("dataInicial", new GregorianCalendar(2005, 10, 1).getTime());
        r.setAttribute("dataFinal", new GregorianCalendar(2005, 10, 30).getTime());
        r.setAttribute("clientes", Arrays.asList(fin));
        java.util.List itens = (java.util.List) CoreServiceFactory.getServiceApuracaoVlrContSistemas().execute(r, "findDadosApValoresClienteEspecificos");
        ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) itens.get(0);
        assertEquals(400.0, ig.getValorMensal(), 0.001);
        assertEquals(400.0, ig.getValorTotal(), 0.001);
        // the whole company's assessment holds the client too
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        boolean achou = false;
        for (Object o : (java.util.List) CoreServiceFactory.getServiceApuracaoVlrContSistemas().execute(r, "findDadosApuracao")) {
            // Other clients of the company may be listed, so |= only records whether this client
            // was among them.
            achou |= ((ItemGrupoApuracaoVlrContSistemas) o).getClienteFinancContSistemas().equals(fin);
        }
        assertEquals(true, achou);

        NaturezaOperacaoRps natureza = new NaturezaOperacaoRps();
        natureza = (NaturezaOperacaoRps) CoreService.simpleSave(new CoreBaseDAO(NaturezaOperacaoRps.class), natureza);
        ModeloRPS modelo = new ModeloRPS();
        modelo.setNaturezaOperacaoRps(natureza);
        // ISS at 5 % of the service value: 5 % of 400 = 20, the value asserted on the RPS.
        modelo.setAliquotaISS(5.0);
        modelo.setTipoIss((short) 1);
        CoreService.simpleSave(new CoreBaseDAO(ModeloRPS.class), modelo);
        CoreRequestContext cq = new CoreRequestContext();
        // gerarRPSMensal stores the new RPS on the item passed in, which is why the item itself is
        // read afterwards.
        cq.setAttribute("itemGrupo", ig);
        cq.setAttribute("naturezaOperacaoRps", natureza);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        ServiceFactory.getServiceApuracaoVlrContSistemas().execute(cq, "gerarRPSMensal");
        Rps rps = ig.getRpsMensal();
        assertNotNull(rps.getIdentificador());
        assertEquals(400.0, rps.getValorServico(), 0.001);
        assertEquals(20.0, rps.getValorIss(), 0.001);
    }

    /**
     * A contact of the client in the month with two sale records of 2 and 1 hours, at
     * 50,00 an hour for its origin: the other services of the assessment come to 150,00, once.
     */
    @Test
    void apuracaoDeValoresContaOContatoComDuasVendasUmaVez() throws Exception {
        TestStart.logar();
        ClienteContSistemas cliente = new ClienteContSistemas();
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente = (ClienteContSistemas) CoreService.simpleSave(new CoreBaseDAO(ClienteContSistemas.class), cliente);
        // One origin is shared by the cost and the contact; the hourly cost is chosen by the
        // contact's origin.
        ProcedenciaSolicitacao procedencia = (ProcedenciaSolicitacao) CoreService.simpleSave(new CoreBaseDAO(ProcedenciaSolicitacao.class), new ProcedenciaSolicitacao());
        ClienteFinancContSistemas fin = new ClienteFinancContSistemas();
        fin.setClienteContSistemas(cliente);
        fin.setAtivo((short) 1);
        CustoOutrosServicos custo = new CustoOutrosServicos();
        custo.setClienteFinancContSistemas(fin);
        custo.setProcedenciaSolicitacao(procedencia);
        custo.setDataInicial(new GregorianCalendar(2006, 0, 1).getTime());
        custo.setValor(50.0);
        fin.setCustoOutrosServicos(new ArrayList<>(Arrays.asList(custo)));
        fin = (ClienteFinancContSistemas) CoreService.simpleSave(new CoreBaseDAO(ClienteFinancContSistemas.class), fin);
        RelPessoaContato contato = new RelPessoaContato();
        contato.setClienteContSistemas(cliente);
        contato.setProcedenciaSolicitacao(procedencia);
        // The contact falls inside the assessed month, so its sales count.
        contato.setDataRelacionamento(new GregorianCalendar(2006, 2, 10).getTime());
        contato = (RelPessoaContato) CoreService.simpleSave(new CoreBaseDAO(RelPessoaContato.class), contato);
        // 2 + 1 = 3 hours at 50 an hour gives the 150 asserted.
        for (double horas : new double[]{2.0, 1.0}) {
            RelPessoaContatoVenda venda = new RelPessoaContatoVenda();
            venda.setRelPessoaContato(contato);
            venda.setTempoTotal(horas);
            CoreService.simpleSave(new CoreBaseDAO(RelPessoaContatoVenda.class), venda);
        }

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", new GregorianCalendar(2006, 2, 1).getTime());
        r.setAttribute("dataFinal", new GregorianCalendar(2006, 2, 31).getTime());
        r.setAttribute("clientes", Arrays.asList(fin));
        ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) ((java.util.List) CoreServiceFactory
                .getServiceApuracaoVlrContSistemas().execute(r, "findDadosApValoresClienteEspecificos")).get(0);
        assertEquals(150.0, ig.getValorOutrosServicos(), 0.001);
        assertEquals(150.0, ig.getValorTotal(), 0.001);
    }

    @Test
    void baixaNoCartaoGeraOsTitulosDaOperadora() throws Exception {
        TestStart.logar();
        FormasPagCupomFiscal forma = new FormasPagCupomFiscal();
        forma.setDescricao("Credito 2x");
        // Two installments and a 3 % discount: 200 × 0.97 = 194, split into two of 97.
        forma.setNrParcelas((short) 2);
        forma.setPercDesconto(3.0);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setDataLiquidacao(new GregorianCalendar(2005, 2, 1).getTime());
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setFormaPagamentoCartao(forma);
        BaixaTitulo b = new BaixaTitulo();
        // The title is built but not saved; only its value and data feed the action.
        b.setTitulo(titulo(pessoa("Cliente do cartao"), 200.0, grupo.getDataLiquidacao()));
        b.setValor(200.0);
        formas.setBaixaTitulo(new ArrayList<>(Arrays.asList(b)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoBaixaFormas", formas);
        java.util.List<TituloBaixaCartao> titulos = (java.util.List) ServiceFactory.getBaixaTituloService().execute(r, "criarTituloBaixa");
        // 200 less 3% is 194, in two instalments 30 and 60 days after the settlement
        assertEquals(2, titulos.size());
        assertEquals(97.0, titulos.get(0).getTitulo().getValor(), 0.001);
        assertEquals(97.0, titulos.get(1).getTitulo().getValor(), 0.001);
        // The first installment falls due 30 days after the settlement's liquidation date.
        assertEquals(new GregorianCalendar(2005, 2, 31).getTime(), titulos.get(0).getTitulo().getDataVencimento());

        // a saved settlement of a cooperative appraisal's titles is linked to the appraisal
        grupo.setGrupoDeBaixaFormas(new ArrayList<>());
        grupo.setPagRec((short) 1);
        grupo = (GrupoDeBaixa) CoreService.simpleSave(new CoreBaseDAO(GrupoDeBaixa.class), grupo);
        com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados ap = (com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados)
                CoreService.simpleSave(new CoreBaseDAO(com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados.class),
                        new com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados());
        // The same context is reused; it now also carries the saved group and the appraisal.
        r.setAttribute("grupoDeBaixa", grupo);
        r.setAttribute("apuracaoValores", ap);
        ServiceFactory.getBaixaTituloService().execute(r, "vincularGrupoBaixaApuracaoCooperados");
        // The appraisal is read again from the database, so the assertion sees the stored link,
        // not the in-memory object.
        ap = (com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados) CoreService.simpleFindByPrimaryKey(
                new CoreBaseDAO(com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados.class), ap.getIdentificador());
        assertEquals(grupo.getIdentificador(), ap.getGrupoDeBaixa().getIdentificador());
    }

    @Test
    void loteDeLancamentosCooperadosComORepasseDoLote() throws Exception {
        TestStart.logar();
        EventoCooperado evento = new EventoCooperado();
        // repasse 1 is what brings the lot's single pass-through payable asserted at the end.
        evento.setRepasse((short) 1);
        evento = (EventoCooperado) CoreService.simpleSave(new CoreBaseDAO(EventoCooperado.class), evento);
        LoteLancamentoEventoCooperado lote = new LoteLancamentoEventoCooperado();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataCadastro(new Date());
        lote.setEventoCooperado(evento);
        lote.setTipoLancamento((short) 0);
        lote.setDataVencimento(new GregorianCalendar(2005, 10, 10).getTime());
        lote.setPessoaTerceiros(pessoa("Terceiro do lote"));
        lote.setDataVencimentoRepasse(new GregorianCalendar(2005, 10, 20).getTime());
        lote.setLancamentosCooperado(new ArrayList<>());
        // Two members of 100 and 60; their sum, 160, is the lot's total and the value of the
        // pass-through payable.
        for (double valor : new double[]{100.0, 60.0}) {
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa("Cooperado do lote"));
            cliente = (Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente);
            Cooperado cooperado = new Cooperado();
            cooperado.setCliente(cliente);
            LancamentoEventoCooperado l = new LancamentoEventoCooperado();
            l.setCooperado((Cooperado) CoreService.simpleSave(new CoreBaseDAO(Cooperado.class), cooperado));
            l.setValorOperacao(valor);
            l.setDataMovimento(new GregorianCalendar(2005, 10, 1).getTime());
            lote.getLancamentosCooperado().add(l);
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", lote);
        r.setAttribute("opcoes", null);
        lote = (LoteLancamentoEventoCooperado) CoreServiceFactory.getCoreServiceFolhaLeite().execute(r, "salvarLoteLancamentoCooperado");
        assertNotNull(lote.getIdentificador());
        assertEquals(160.0, lote.getValorTotal(), 0.001);
        // Each member entry has its own single title.
        assertEquals(1, lote.getLancamentosCooperado().get(0).getTitulos().size());
        assertEquals(1, lote.getTitulosRepasse().size());
        assertEquals(160.0, lote.getTitulosRepasse().get(0).getValor(), 0.001);
        // pagRec 0: the pass-through title is a payable.
        assertEquals((short) 0, (short) lote.getTitulosRepasse().get(0).getPagRec());
    }

    /**
     * Lote Lancamento Evento Cooperado from its menu node, a lot of one
     * member's entry of 80,00 (its code typed) saved with its title, Editar at once, a remark
     * typed, Salvar: saved.
     */
    @Test
    void loteDeLancamentosCooperadosEditadoLogoAposSalvar() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("Cooperado do lote editado"));
        Cooperado cooperado = new Cooperado();
        cooperado.setCliente((Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente));
        // The saved member's identifier is the code later typed on the screen.
        Long codigo = ((Cooperado) CoreService.simpleSave(new CoreBaseDAO(Cooperado.class), cooperado)).getIdentificador();
        EventoCooperado evento = new EventoCooperado();
        evento.setRepasse((short) 0);
        EventoCooperado doEvento = (EventoCooperado) CoreService.simpleSave(new CoreBaseDAO(EventoCooperado.class), evento);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            MainFrame main = MainFrame.getInstance();
            mentor.gui.frame.eventocooperado.LoteLancamentoEventoCooperadoFrame tela = abrirPeloMenu(mentor.gui.frame.eventocooperado.LoteLancamentoEventoCooperadoFrame.class);
            naTela(() -> {
                main.getBtnNew().doClick();
                ((SearchEntityFrame) campo(tela, "pnlEventoCooperado")).setAndShowCurrentObject(doEvento);
                ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setCurrentDate(new GregorianCalendar(2011, 3, 25).getTime());
                ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(80.0);
                ((JTextComponent) campo(tela, "txtCodigoClienteCooperado")).setText(String.valueOf(codigo));
                // The screen's private lookup is invoked by reflection so that the typed code
                // loads the member before the values are set.
                java.lang.reflect.Method codigoDigitado = tela.getClass().getDeclaredMethod("findClientePorCodigo");
                codigoDigitado.setAccessible(true);
                codigoDigitado.invoke(tela);
                ((ContatoDoubleTextField) campo(tela, "txtValorTotalLote")).setDouble(80.0);
                ((JComboBox) campo(tela, "cmbCentroResultContFin")).setSelectedIndex(0);
                // Salvar, Editar and Salvar run in one event-thread task, so the edit starts right
                // after the first save.
                main.getBtnConfirm().doClick();
                main.getBtnEdit().doClick();
                ((JTextComponent) campo(tela, "txtObservacao")).setText("Lote editado");
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            Long id = naTela(() -> ((LoteLancamentoEventoCooperado) tela.getCurrentObject()).getIdentificador());
            // One row: the remark typed in the edit and the entry's title of 80.
            assertEquals(Arrays.asList(Arrays.asList("Lote editado", 80.0)), CoreBdUtil.getInstance().executeInTransaction(() ->
                    ((List<Object[]>) CoreBdUtil.getInstance().getSession().createQuery("select l.observacao, t.valor from LoteLancamentoEventoCooperado l"
                            + " join l.lancamentosCooperado e join e.titulos t where l.identificador = :id").setParameter("id", id).list())
                            .stream().map(Arrays::asList).collect(Collectors.toList())), "mensagens: " + mensagens);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    @Test
    void reajusteDosValoresMensaisPelaPlanilha() throws Exception {
        TestStart.logar();
        Complemento comp = new Complemento();
        // The CNPJ is stored as digits, while the sheet holds it formatted, so the action must
        // match the two forms.
        comp.setCnpj("11222333000181");
        Pessoa p = new Pessoa();
        p.setNome("Cliente do reajuste");
        p.setComplemento((Complemento) CoreService.simpleSave(new CoreBaseDAO(Complemento.class), comp));
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa((Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), p));
        ClienteContSistemas cliente = new ClienteContSistemas();
        cliente.setTomadorPrestadorRps((TomadorPrestadorRps) CoreService.simpleSave(new CoreBaseDAO(TomadorPrestadorRps.class), tomador));
        ClienteFinancContSistemas fin = new ClienteFinancContSistemas();
        fin.setClienteContSistemas((ClienteContSistemas) CoreService.simpleSave(new CoreBaseDAO(ClienteContSistemas.class), cliente));
        CustoMensal custo = new CustoMensal();
        custo.setClienteFinancContSistemas(fin);
        custo.setDataInicial(new GregorianCalendar(2006, 0, 1).getTime());
        custo.setValor(200.0);
        fin.setCustoMensal(new ArrayList<>(Arrays.asList(custo)));
        fin = (ClienteFinancContSistemas) CoreService.simpleSave(new CoreBaseDAO(ClienteFinancContSistemas.class), fin);

        // A temporary file, removed when the JVM exits.
        java.io.File planilha = java.io.File.createTempFile("reajuste", ".xls");
        planilha.deleteOnExit();
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook()) {
            org.apache.poi.ss.usermodel.Sheet sh = wb.createSheet();
            // The first sheet row is a header; the client's data is on the second.
            sh.createRow(0).createCell(0).setCellValue("CNPJ");
            org.apache.poi.ss.usermodel.Row row = sh.createRow(1);
            row.createCell(0).setCellValue("11.222.333/0001-81");
            // 10 in the percentage cell readjusts 200 by 10 %: 200 × 1.10 = 220.
            row.createCell(1).setCellValue(10.0);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(planilha)) {
                wb.write(out);
            }
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("planilha", planilha);
        // The column numbers count from 1: CNPJ in cell 0, percentage in cell 1; nrColInicio 2
        // matches a sheet whose data begins on its second row, and the next test gives 1 for a
        // sheet without a header.
        cq.setAttribute("nrColCnpj", 1);
        cq.setAttribute("nrColPerc", 2);
        cq.setAttribute("nrColInicio", 2);
        cq.setAttribute("dataIn", new GregorianCalendar(2006, 6, 1).getTime());
        // No end date, so the new value stays open.
        cq.setAttribute("dataFim", null);
        // The one data row gives 1.
        assertEquals(1, CoreServiceFactory.getServiceClienteTouch().execute(cq, "atualizarValoresClientesPlanilha"));
        // Read through the current session directly, ordered by start date so the old cost comes
        // first.
        java.util.List<CustoMensal> custos = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession()
                .createQuery("from CustoMensal c where c.clienteFinancContSistemas.identificador = :id order by c.dataInicial")
                .setParameter("id", fin.getIdentificador()).list();
        assertEquals(2, custos.size());
        // The old cost is closed on the day before the new value starts.
        assertEquals(new GregorianCalendar(2006, 5, 30).getTime(), custos.get(0).getDataFinal());
        // The new cost holds the readjusted 220.
        assertEquals(220.0, custos.get(1).getValor(), 0.001);
    }

    /**
     * A percentage typed as "10%" in the spreadsheet (a cell that holds 0.1, shown as a percent)
     * readjusts the monthly value by ten per cent.
     */
    @Test
    void reajustePelaPlanilhaComPercentualFormatado() throws Exception {
        TestStart.logar();
        Complemento comp = new Complemento();
        comp.setCnpj("11444777000161");
        Pessoa p = new Pessoa();
        p.setNome("Cliente do reajuste em percentual");
        p.setComplemento((Complemento) CoreService.simpleSave(new CoreBaseDAO(Complemento.class), comp));
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa((Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), p));
        ClienteContSistemas cliente = new ClienteContSistemas();
        cliente.setTomadorPrestadorRps((TomadorPrestadorRps) CoreService.simpleSave(new CoreBaseDAO(TomadorPrestadorRps.class), tomador));
        ClienteFinancContSistemas fin = new ClienteFinancContSistemas();
        fin.setClienteContSistemas((ClienteContSistemas) CoreService.simpleSave(new CoreBaseDAO(ClienteContSistemas.class), cliente));
        CustoMensal custo = new CustoMensal();
        custo.setClienteFinancContSistemas(fin);
        custo.setDataInicial(new GregorianCalendar(2006, 0, 1).getTime());
        custo.setValor(200.0);
        fin.setCustoMensal(new ArrayList<>(Arrays.asList(custo)));
        fin = (ClienteFinancContSistemas) CoreService.simpleSave(new CoreBaseDAO(ClienteFinancContSistemas.class), fin);

        java.io.File planilha = java.io.File.createTempFile("reajuste", ".xls");
        planilha.deleteOnExit();
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook()) {
            org.apache.poi.ss.usermodel.CellStyle percentual = wb.createCellStyle();
            // The "0%" format shows 0.1 as 10 %; the action is expected to read the cell as 10 %,
            // so 200 still becomes 220.
            percentual.setDataFormat(wb.createDataFormat().getFormat("0%"));
            org.apache.poi.ss.usermodel.Row row = wb.createSheet().createRow(0);
            row.createCell(0).setCellValue("11.444.777/0001-61");
            row.createCell(1).setCellValue(0.1);
            row.getCell(1).setCellStyle(percentual);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(planilha)) {
                wb.write(out);
            }
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("planilha", planilha);
        cq.setAttribute("nrColCnpj", 1);
        cq.setAttribute("nrColPerc", 2);
        // nrColInicio 1: this sheet has no header and its data starts on the first row.
        cq.setAttribute("nrColInicio", 1);
        cq.setAttribute("dataIn", new GregorianCalendar(2006, 6, 1).getTime());
        cq.setAttribute("dataFim", null);
        assertEquals(1, CoreServiceFactory.getServiceClienteTouch().execute(cq, "atualizarValoresClientesPlanilha"));
        java.util.List<CustoMensal> custos = mentorcore.database.mentor.CoreBdUtil.getInstance().getSession()
                .createQuery("from CustoMensal c where c.clienteFinancContSistemas.identificador = :id order by c.dataInicial")
                .setParameter("id", fin.getIdentificador()).list();
        assertEquals(220.0, custos.get(1).getValor(), 0.001);
    }

    /**
     * A new installation: the financial options are saved through their screen with the seed's
     * wallet and document kind, and then the title generation, renegotiation and settlement
     * screens open.
     */
    @Test
    void opcoesFinanceirasDaTelaAbremAsTelasDeTitulos() throws Exception {
        TestStart.logar();
        // Returns at once when the company already has financial options, so the test runs only
        // where none exist.
        if (StaticObjects.getOpcaoFinanceira(false) != null) {
            return;
        }
        Object opcoes = salvarOpcoesFinanceiras();
        try {
            assertNotNull(StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
            // Each screen's afterShow must now run with the new options without throwing.
            new GeracaoTitulosFrame().afterShow();
            new RenegociacaoTitulosFrame().afterShow();
            new BaixaTituloFrame().afterShow();
        } finally {
            // the other classes' tests run on a company without financial options
            CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
        }
    }

    /**
     * Opções Financeiras, opened from its menu node, Editar, two payment methods added
     * to the rates table as "Pesquisar Meio Pagamento" adds them, their interest, discount and fine
     * typed in its cells, Salvar: the rows are saved with those rates.
     */
    @Test
    void taxasDosMeiosDePagamentoDigitadasNasOpcoes() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        // The first two payment means in the database are used, so at least two must exist.
        List meios = CoreService.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            OpcoesFinanceirasFrame tela = abrirPeloMenu(OpcoesFinanceirasFrame.class);
            naTela(() -> {
                MainFrame.getInstance().getBtnEdit().doClick();
                ContatoTable taxas = (ContatoTable) campo(tela, "tblMeioPagamentoTaxas");
                // One row per payment means, each holding interest, discount and fine for columns
                // 1 to 3.
                double[][] digitadas = {{2.0, 1.5, 0.5}, {3.0, 2.5, 1.0}};
                for (int i = 0; i < 2; i++) {
                    OpcoesFinanceirasTaxas taxa = new OpcoesFinanceirasTaxas();
                    taxa.setMeioPagamento((MeioPagamento) meios.get(i));
                    taxas.addRow(taxa);
                    // addRow appends, so the new row is the last one.
                    int linha = taxas.getObjects().size() - 1;
                    for (int coluna = 1; coluna <= 3; coluna++) {
                        // Each rate cell must be editable before its value is typed.
                        assertTrue(taxas.isCellEditable(linha, coluna));
                        taxas.setValueAt(digitadas[i][coluna - 1], linha, coluna);
                    }
                }
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // The only box expected after Salvar is the notice to restart.
            assertEquals(Arrays.asList("Saia do sistema para que as alterações tenham efeito."), mensagens);
            // Ordered by interest, so the row with 2.0 comes first.
            List<Object[]> salvas = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select t.percJurosMes, t.percDescMes, t.percMulta from OpcoesFinanceirasTaxas t"
                            + " where t.opcoesFinanceiras.empresa = :empresa and t.meioPagamento in (:meios) order by t.percJurosMes")
                    .setParameter("empresa", StaticObjects.getLogedEmpresa()).setParameterList("meios", meios.subList(0, 2)).list());
            assertEquals(2, salvas.size());
            assertEquals(Arrays.asList(2.0, 1.5, 0.5), Arrays.asList(salvas.get(0)));
            assertEquals(Arrays.asList(3.0, 2.5, 1.0), Arrays.asList(salvas.get(1)));
            OpcoesFinanceirasFrame aberta = abrirPeloMenu(OpcoesFinanceirasFrame.class);
            // The reopened screen shows both rows, read back from the database.
            assertEquals(2, (int) naTela(() -> ((ContatoTable) campo(aberta, "tblMeioPagamentoTaxas")).getObjects().size()));
        } finally {
            caixas.interrupt();
            // The rates of the company's options are deleted first, then the options only if this
            // test created them.
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("delete from OpcoesFinanceirasTaxas t where t.opcoesFinanceiras.identificador in"
                            + " (select o.identificador from OpcoesFinanceiras o where o.empresa = :empresa)")
                    .setParameter("empresa", StaticObjects.getLogedEmpresa()).executeUpdate());
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * The financial options saved through their screen when the logged company has none in the
     * database (as the settlement screen reads them), else null.
     */
    private static Object opcoesFinanceirasSeFaltarem() throws Exception {
        // Looks the options up by company; null when some exist, so callers delete only options
        // they made.
        return CoreService.simpleFindByCriteria(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), "empresa",
                StaticObjects.getLogedEmpresa(), 0, null, true).isEmpty() ? salvarOpcoesFinanceiras() : null;
    }

    /**
     * The financial options saved through their screen with the seed's wallet and document kind.
     */
    private static Object salvarOpcoesFinanceiras() throws Exception {
        // afterShow loads the screen's combos before newAction starts a new record.
        OpcoesFinanceirasFrame tela = new OpcoesFinanceirasFrame();
        tela.afterShow();
        tela.newAction();
        // The first wallet of the database is used, so at least one must exist.
        Object carteira = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca()).get(0);
        ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(carteira);
        ((JComboBox) campo(tela, "cmbTipoDocFinanceiro")).setSelectedIndex(0);
        ((JComboBox) campo(tela, "cmbTipoDocFinanceiroGnre")).setSelectedIndex(0);
        // Fields are copied to the object and validated before it is saved through the screen's
        // own DAO.
        tela.screenToCurrentObject();
        assertTrue(tela.isValidBeforeSave());
        return CoreService.simpleSave(tela.getDAO(), tela.getCurrentObject());
    }

    /**
     * The document kind chosen on the title generation screen lists its additional postings, read
     * back with the kind from the database.
     */
    @Test
    void tipoDocEscolhidoNaGeracaoDeTitulosListaSeusLancamentosAdicionais() throws Exception {
        TestStart.logar();
        LancContAdicDocFinanceiro lanc = new LancContAdicDocFinanceiro();
        lanc.setDescricao("Tarifa de cobranca");
        TipoDoc tipo = new TipoDoc();
        tipo.setCodigo("TC");
        tipo.setNome("Boleto com tarifa");
        // Makes the additional postings required for this kind; the assertions expect the postings
        // combo enabled.
        tipo.setObrigarLancAdicionais(1);
        tipo.getLancContAdicionais().add(lanc);
        tipo = (TipoDoc) CoreService.simpleSave(new CoreBaseDAO(TipoDoc.class), tipo);
        // The same rule as opcoesFinanceirasSeFaltarem, checked through the cached options:
        // created only when missing, so finally deletes only those.
        Object opcoes = StaticObjects.getOpcaoFinanceira(false) == null ? salvarOpcoesFinanceiras() : null;
        try {
            GeracaoTitulosFrame tela = new GeracaoTitulosFrame();
            tela.afterShow();
            JComboBox tipos = (JComboBox) campo(tela, "cmbTipoDocFinaceiro");
            ComboBoxModel model = tipos.getModel();
            int i = 0;
            // Walks the combo's model up to the index of the kind saved above.
            while (!tipo.equals(model.getElementAt(i))) {
                i++;
            }
            // The selection alone must fill the additional-postings combo with the kind's one
            // posting.
            tipos.setSelectedIndex(i);
            JComboBox lancamentos = (JComboBox) campo(tela, "cmbLancAdicional");
            assertEquals(1, lancamentos.getItemCount());
            assertEquals("Tarifa de cobranca", ((LancContAdicDocFinanceiro) lancamentos.getItemAt(0)).getDescricao());
            assertTrue(lancamentos.isEnabled());
        } finally {
            // The kind is deleted in finally so it does not stay in other screens' combos.
            CoreService.simpleDelete(new CoreBaseDAO(TipoDoc.class), tipo);
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * Two title generations typed on Geracao Titulos, opened from its menu node, one
     * after the other with Novo between and no cooperative event chosen (the company's person,
     * one installment, Gerar Títulos, Salvar): both are saved, each with its title.
     */
    @Test
    void duasGeracoesDeTitulosSalvasUmaAposAOutra() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        // The boxes are closed but their texts are not checked.
        Thread caixas = fecharMensagens(new CopyOnWriteArrayList<>());
        GeracaoTitulosFrame tela = abrirPeloMenu(GeracaoTitulosFrame.class);
        List<Long> ids = new ArrayList<>();
        try {
            // 310 and then 320, which the check below rebuilds as 310 + 10 × i.
            for (double valor : new double[]{310.0, 320.0}) {
                naTela(() -> {
                    MainFrame.getInstance().getBtnNew().doClick();
                    JTextComponent pessoa = (JTextComponent) campo(tela, "txtPessoa");
                    // The company's own person is typed by its identifier, and the screen's
                    // focusLost is called to load it as leaving the field would.
                    pessoa.setText(StaticObjects.getLogedEmpresa().getPessoa().getIdentificador().toString());
                    tela.focusLost(new FocusEvent(pessoa, FocusEvent.FOCUS_LOST));
                    ((JComboBox) campo(tela, "cmbTipoDocFinaceiro")).setSelectedIndex(0);
                    ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setCurrentDate(new Date());
                    ((ContatoDateTextField) campo(tela, "txtVencimentoInicial")).setCurrentDate(new GregorianCalendar(2032, 0, 10).getTime());
                    ((ContatoIntegerTextField) campo(tela, "txtNrParcelas")).setInteger(1);
                    ((ContatoIntegerTextField) campo(tela, "txtNrDiasParcelas")).setInteger(30);
                    ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(valor);
                    ((AbstractButton) campo(tela, "btnGerarTitulos")).doClick();
                    // Gerar Títulos and Salvar in the same event-thread task.
                    MainFrame.getInstance().getBtnConfirm().doClick();
                    return null;
                });
                TestStart.aguardarMensagens();
                // The generation's identifier is read after the messages of Salvar were waited
                // for.
                ids.add(((GeracaoTitulos) tela.getCurrentObject()).getIdentificador());
            }
            for (int i = 0; i < ids.size(); i++) {
                GeracaoTitulos salva = (GeracaoTitulos) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(GeracaoTitulos.class), ids.get(i));
                assertNotNull(salva, "geração " + (i + 1));
                // The titles found by their generation; each generation must have exactly one.
                List titulos = CoreService.simpleFindByCriteria(new CoreBaseDAO(Titulo.class), "geracaoTitulos", salva, 0, null, true);
                assertEquals(1, titulos.size());
                assertEquals(310.0 + 10 * i, ((Titulo) titulos.get(0)).getValor(), 0.001);
            }
        } finally {
            caixas.interrupt();
            // Cleanup goes through the screen's deleteAction for each generation still in the
            // database.
            for (Long id : ids) {
                Object salva = CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(GeracaoTitulos.class), id);
                if (salva != null) {
                    naTela(() -> {
                        tela.setCurrentObject(salva);
                        tela.deleteAction();
                        return null;
                    });
                }
            }
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * The collection remittance from its menu node in the main window: Novo, the borderô typed in
     * its field and looked up as leaving it does (the focus stays there), Salvar on the tool bar.
     * No message shows, the screen keeps the borderô and the borderô has one remittance.
     */
    @Test
    void remessaCobrancaSalvaPelaTelaSemMensagem() throws Exception {
        TestStart.logar();
        // a receivable of the seed's collection wallet, in a borderô
        CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        ItemBorderoCobranca item = new ItemBorderoCobranca();
        // One receivable of 70 in that wallet, put in the borderô.
        item.setTitulo(titulosNaCarteira(carteira, 70.0, 1, new Date()).get(0));
        item.setValorCobrado(70.0);
        BorderoTitulos bordero = new BorderoTitulos();
        bordero.setEmpresa(StaticObjects.getLogedEmpresa());
        bordero.setDataCadastro(new Date());
        bordero.setDataBordero(new Date());
        bordero.setCarteiraOrigem(carteira);
        bordero.setCarteiraCobranca(carteira);
        bordero.setItemBorderoCobranca(new ArrayList<>(Arrays.asList(item)));
        // The item points back to the borderô, as the borderô lists the item.
        item.setBorderoCobranca(bordero);
        Long id = ((BorderoTitulos) CoreService.simpleSave(new CoreBaseDAO(BorderoTitulos.class), bordero)).getIdentificador();

        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            MainFrame main = MainFrame.getInstance();
            RemessaCnabCobrancaFrame tela = abrirPeloMenu(RemessaCnabCobrancaFrame.class);
            // The identifier text field inside the borderô's search panel.
            JTextComponent campo = ((SearchEntityFrame) campo(tela, "pnlBorderoTitulosCobranca")).getTxtIdentificadorCodigo();
            naTela(() -> {
                main.getBtnNew().doClick();
                return null;
            });
            // Novo gives the borderô's field the focus
            for (int i = 0; i < 50 && !naTela(campo::isFocusOwner); i++) {
                Thread.sleep(100);
            }
            naTela(() -> {
                campo.setText(id.toString());
                // Each focus listener is called directly, so the borderô is looked up while the
                // real focus stays in the field.
                for (FocusListener l : campo.getFocusListeners()) {
                    l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
                }
                return null;
            });
            naTela(() -> {
                main.getBtnConfirm().doClick();
                return null;
            });
            // the focus events that the save left behind
            Thread.sleep(1500);
            // An empty task through invokeAndWait returns only after the events already queued
            // have run.
            naTela(() -> null);
            assertEquals(new ArrayList<>(), mensagens);
            // The remittance has an identifier, so it was saved.
            assertNotNull(naTela(() -> ((RemessaCnabCobranca) tela.getCurrentObject()).getIdentificador()));
            assertEquals(id, naTela(() -> ((BorderoTitulos) ((SearchEntityFrame) campo(tela, "pnlBorderoTitulosCobranca")).getCurrentObject()).getIdentificador()));
            // Exactly one remittance is joined through its items to this borderô.
            assertEquals(1L, (long) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(distinct r) from RemessaCnabCobranca r join r.itemRemessaCobranca i where i.itemBordero.borderoCobranca.identificador = :id")
                    .setParameter("id", id).uniqueResult()));
        } finally {
            caixas.interrupt();
        }
    }

    /**
     * The collection borderô from its menu node in the main window: Novo, the origin and
     * destination wallets, the emission date, Carregar Títulos, Salvar on the tool bar. Both titles
     * of the origin are in the destination wallet in the database.
     */
    @Test
    void borderoCobrancaSalvaOsTitulosNaCarteiraDestino() throws Exception {
        TestStart.logar();
        CarteiraCobranca origem = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        // The destination wallet loaded by its fixed identifier.
        CarteiraCobranca destino = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 1428L);
        // an emission date of their own, so that the search loads these two titles only
        Date emissao = new GregorianCalendar(2029, 6, 17).getTime();
        // Titles in the origin wallet with the emission date that the search below filters on.
        List<Titulo> titulos = titulosNaCarteira(origem, 100.0, 2, emissao);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        BorderoTitulos bordero = null;
        try {
            BorderoTitulosCobrancaFrame tela = abrirPeloMenu(BorderoTitulosCobrancaFrame.class);
            naTela(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(origem);
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(destino);
                ((ContatoDateTextField) campo(tela, "txtDataEmissaoInicial")).setCurrentDate(emissao);
                ((ContatoDateTextField) campo(tela, "txtDataEmissaoFinal")).setCurrentDate(emissao);
                ((AbstractButton) campo(tela, "btnCarregarTitulos")).doClick();
                return null;
            });
            naTela(() -> {
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            // The borderô read from the screen after Salvar.
            bordero = naTela(() -> (BorderoTitulos) tela.getCurrentObject());
            assertEquals(new ArrayList<>(), mensagens);
            // One item per loaded title.
            assertEquals(2, bordero.getItemBorderoCobranca().size());
            for (Titulo t : titulos) {
                // Each title's wallet in the database is now the destination's.
                assertEquals(1428L, (long) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                        .createQuery("select t.carteiraCobranca.identificador from Titulo t where t.identificador = :id")
                        .setParameter("id", t.getIdentificador()).uniqueResult()));
            }
        } finally {
            caixas.interrupt();
            // The borderô is deleted only if it got an identifier, then both titles.
            if (bordero != null && bordero.getIdentificador() != null) {
                CoreService.simpleDelete(new CoreBaseDAO(BorderoTitulos.class), bordero);
            }
            for (Titulo t : titulos) {
                CoreService.simpleDelete(new CoreBaseDAO(Titulo.class), t);
            }
        }
    }

    /**
     * A travel advance of 800,00 typed on its screen to a driver's person and saved: the screen
     * puts its new title on it, and both are saved, the title a real payable of the advance's
     * value.
     */
    @Test
    void adiantamentoViagemDaTelaSalvaComSeuTitulo() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        Pessoa motorista = pessoa("Motorista do adiantamento");
        try {
            // The screen is built directly, not opened from the menu.
            AdiantamentoViagemFrame tela = new AdiantamentoViagemFrame();
            naTela(() -> {
                tela.clearScreen();
                ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setCurrentDate(new GregorianCalendar(2026, 11, 20).getTime());
                ((ContatoDoubleTextField) campo(tela, "txtValorAdiantamento")).setDouble(800.0);
                // The driver goes into the screen's private pessoa field instead of a typed code.
                Field f = AdiantamentoViagemFrame.class.getDeclaredField("pessoa");
                f.setAccessible(true);
                f.set(tela, motorista);
                // screenToCurrentObject copies the fields and confirmAction saves the advance.
                tela.screenToCurrentObject();
                tela.confirmAction();
                return null;
            });
            AdiantamentoViagem salvo = (AdiantamentoViagem) tela.getCurrentObject();
            Titulo t = (Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), salvo.getTitulo().getIdentificador());
            // A balance equal to the advance, pagRec 0 for a payable, provisao 1 and the driver as
            // its person.
            assertEquals(800.0, t.getValorSaldo(), 0.001);
            assertEquals((short) 0, (short) t.getPagRec());
            assertEquals((short) 1, (short) t.getProvisao());
            assertEquals(motorista, t.getPessoa());
        } finally {
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * A travel advance of 700,00 saved on its screen with its title, then
     * deleted: its open title goes with it.
     */
    @Test
    void adiantamentoViagemExcluidoLevaSeuTitulo() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        Pessoa motorista = pessoa("Motorista do adiantamento excluido");
        try {
            AdiantamentoViagemFrame tela = new AdiantamentoViagemFrame();
            // Save and delete run in one event-thread task; the advance is still the current
            // object afterwards, so its title's identifier can be read.
            Long titulo = naTela(() -> {
                tela.clearScreen();
                ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setCurrentDate(new GregorianCalendar(2026, 11, 21).getTime());
                ((ContatoDoubleTextField) campo(tela, "txtValorAdiantamento")).setDouble(700.0);
                Field f = AdiantamentoViagemFrame.class.getDeclaredField("pessoa");
                f.setAccessible(true);
                f.set(tela, motorista);
                tela.screenToCurrentObject();
                tela.confirmAction();
                tela.deleteAction();
                return ((AdiantamentoViagem) tela.getCurrentObject()).getTitulo().getIdentificador();
            });
            // No title left with that identifier.
            assertEquals(0L, CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(*) from Titulo t where t.identificador = :id").setParameter("id", titulo).uniqueResult()));
        } finally {
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * A travel advance of 500,00 dated in a period that its company has blocked is
     * refused on Salvar with the block's message, though its account is filled in.
     */
    @Test
    void adiantamentoViagemNoPeriodoBloqueadoNaoSalva() throws Exception {
        TestStart.logar();
        BloqueioAdiantamentoViagem bloqueio = new BloqueioAdiantamentoViagem();
        // The block ends later in the same month as the advance's emission date, so the advance
        // falls in it.
        bloqueio.setDataFinal(new GregorianCalendar(1990, 0, 31).getTime());
        bloqueio.setEmpresa(StaticObjects.getLogedEmpresa());
        bloqueio = (BloqueioAdiantamentoViagem) CoreService.simpleSave(new CoreBaseDAO(BloqueioAdiantamentoViagem.class), bloqueio);
        PlanoConta conta = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        Pessoa motorista = pessoa("Motorista do periodo bloqueado");
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            AdiantamentoViagemFrame tela = new AdiantamentoViagemFrame();
            boolean valido = naTela(() -> {
                tela.clearScreen();
                ((ContatoDateTextField) campo(tela, "txtDataEmissao")).setCurrentDate(new GregorianCalendar(1990, 0, 10).getTime());
                ((ContatoDoubleTextField) campo(tela, "txtValorAdiantamento")).setDouble(500.0);
                Field f = AdiantamentoViagemFrame.class.getDeclaredField("pessoa");
                f.setAccessible(true);
                f.set(tela, motorista);
                tela.screenToCurrentObject();
                ((AdiantamentoViagem) tela.getCurrentObject()).setPlanoConta(conta);
                // Only validation runs; nothing is saved.
                return tela.isValidBeforeSave();
            });
            assertFalse(valido);
            assertEquals(Arrays.asList("Não pode haver cadastro de Adiantamento de Viagem com esta data, pois já houve um Bloqueio neste período."), mensagens);
        } finally {
            caixas.interrupt();
            // The block is deleted so it does not refuse other advances.
            CoreService.simpleDelete(new CoreBaseDAO(BloqueioAdiantamentoViagem.class), bloqueio);
        }
    }

    /**
     * A loan title of 0,00 with two managerial entries of 0,00 given the value 300,00
     * on its grid: each entry takes half, 150,00.
     */
    @Test
    void gestaoEmprestimoTituloSemValorRepartidoEntreSeusLancamentos() {
        // A pure model test: no login, no database.
        Titulo t = new Titulo();
        t.setValor(0.0);
        t.setLancCtbGerencial(new ArrayList<>());
        for (int i = 0; i < 2; i++) {
            LancamentoCtbGerencial l = new LancamentoCtbGerencial();
            l.setValor(0.0);
            t.getLancCtbGerencial().add(l);
        }
        // Column 4 takes the title's value; 300 over two entries of 0 gives 150 each.
        new GestaoEmprestimoTitulosTableModel(new ArrayList<>(Arrays.asList(t))).setValueAt(300.0, 0, 4);
        assertEquals(Arrays.asList(150.0, 150.0), t.getLancCtbGerencial().stream().map(LancamentoCtbGerencial::getValor).collect(Collectors.toList()));
    }

    /**
     * Adiantamento Viagem from its menu node, an advance of 700,00
     * saved; Editar, the closing date and two expenses (150,00 and 220,00), Salvar: Total das
     * Despesas 370,00 and Saldo 330,00 shown and saved, the closing with both expenses, their
     * managerial entries and a title of 370,00; found again after the session is cleared, on the
     * screen opened again: both expenses and the title; Editar, a third of 100,00, Salvar: three
     * and the one closing title of 470,00; Excluir: the closing, expenses, entries and titles gone.
     */
    @Test
    void fechamentoDoAdiantamentoViagemSalvoMostradoEExcluido() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        // Three expense codes, each with its parametrization.
        Long[] despesas = despesasDeViagem();
        Pessoa motorista = pessoa("Motorista do fechamento");
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        // true answers the Excluir confirmation with Yes.
        Thread caixas = fecharMensagens(mensagens, true);
        try {
            MainFrame main = MainFrame.getInstance();
            AdiantamentoViagemFrame tela = abrirPeloMenu(AdiantamentoViagemFrame.class);
            novoAdiantamento(tela, motorista, 700.0);
            // Salvar and then Editar, so the closing is typed on a saved advance.
            clicar(main.getBtnConfirm());
            clicar(main.getBtnEdit());
            // Pairs of expense code and value.
            despesas(tela, despesas[0], 150.0, despesas[1], 220.0);
            // 150 + 220 = 370 for the expenses; 700 − 370 = 330 left.
            assertEquals(370.0, naTela(() -> ((ContatoDoubleTextField) campo(tela, "txtTotalDespesas")).getDouble()), 0.001);
            assertEquals(330.0, naTela(() -> ((ContatoDoubleTextField) campo(tela, "txtValorSaldo")).getDouble()), 0.001);
            clicar(main.getBtnConfirm());
            Long id = naTela(() -> ((AdiantamentoViagem) tela.getCurrentObject()).getIdentificador());
            // One row per expense, ordered by value: expense, its managerial entry, closing title
            // 370, total 370, balance 330.
            assertEquals("[[150.0, 150.0, 370.0, 370.0, 330.0], [220.0, 220.0, 370.0, 370.0, 330.0]]", Arrays.deepToString(consulta(
                    "select d.vrDespesa, d.lancamentoCtbGerencial.valor, f.tituloFechamento.valor, a.valorDespesaTotal, a.valorSaldoAnterior"
                    + " from AdiantamentoViagem a join a.fechamento f join f.despesas d where a.identificador = :id order by d.vrDespesa", id).toArray()),
                    "mensagens: " + mensagens);

            // Clearing the session makes the next reads come from the database.
            CoreBdUtil.getInstance().getSession().clear();
            AdiantamentoViagemFrame outra = abrirPeloMenu(AdiantamentoViagemFrame.class);
            // The argument's static type is Object, so the finder overload that picks any record
            // is used.
            pesquisar(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(AdiantamentoViagem.class), id));
            // The items panel shows both expenses.
            assertEquals(2, naTela(() -> ((BasePanel) campo(outra, "pnlFechAdiantViagem")).getList().size()));
            // The title field shows the saved closing title's identifier.
            assertEquals(consulta("select a.fechamento.tituloFechamento.identificador from AdiantamentoViagem a where a.identificador = :id", id),
                    Arrays.asList(naTela(() -> ((ContatoLongTextField) campo(outra, "txtTituloFechamento")).getLong())));
            clicar(main.getBtnEdit());
            // A third expense of 100: the closing title becomes 370 + 100 = 470, next to the
            // advance's own title of 700.
            despesas(outra, despesas[2], 100.0);
            clicar(main.getBtnConfirm());
            assertEquals(Arrays.asList(100.0, 150.0, 220.0), consulta("select d.vrDespesa from AdiantamentoViagem a join a.fechamento.despesas d"
                    + " where a.identificador = :id order by d.vrDespesa", id), "mensagens: " + mensagens);
            assertEquals(Arrays.asList(470.0, 700.0), consulta("select t.valor from Titulo t where t.pessoa.identificador = :id order by t.valor",
                    motorista.getIdentificador()));

            // Identifiers of everything linked are read before Excluir; their columns match the
            // classes array below: closing, closing title, advance title, expense, managerial
            // entry.
            List<Object[]> ligados = consulta("select f.identificador, f.tituloFechamento.identificador, a.titulo.identificador, d.identificador,"
                    + " d.lancamentoCtbGerencial.identificador from AdiantamentoViagem a join a.fechamento f join f.despesas d where a.identificador = :id", id);
            clicar(main.getBtnDelete());
            CoreBdUtil.getInstance().getSession().clear();
            // Titulo appears twice because two columns hold titles.
            Class[] classes = {Fechamento.class, Titulo.class, Titulo.class, FechamAdiantamentoViagem.class, LancamentoCtbGerencial.class};
            for (Object[] ligado : ligados) {
                for (int i = 0; i < classes.length; i++) {
                    // Each linked record must be gone.
                    assertEquals(null, CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(classes[i]), ligado[i]), classes[i] + " " + ligado[i]);
                }
            }
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * Novo on Adiantamento Viagem from its menu node, an advance of
     * 500,00 typed with its closing at once: an expense with no value shows "Campo Valor da Despesa
     * é Obrigatório!" and is not added; with 80,00 it is taken, and Salvar saves the closing with
     * it, its managerial entry and its title.
     */
    @Test
    void adiantamentoViagemNovoComFechamentoAceitaAsDespesas() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        Long[] despesas = despesasDeViagem();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            AdiantamentoViagemFrame tela = abrirPeloMenu(AdiantamentoViagemFrame.class);
            novoAdiantamento(tela, pessoa("Motorista do adiantamento novo"), 500.0);
            // An expense with no value must show the required-field box and not be added.
            despesas(tela, despesas[0], null);
            assertEquals(Arrays.asList("Campo Valor da Despesa é Obrigatório!"), mensagens);
            assertEquals(0, naTela(() -> ((BasePanel) campo(tela, "pnlFechAdiantViagem")).getList().size()));
            // The same expense with 80 is accepted.
            despesas(tela, despesas[0], 80.0);
            clicar(MainFrame.getInstance().getBtnConfirm());
            Long id = naTela(() -> ((AdiantamentoViagem) tela.getCurrentObject()).getIdentificador());
            // Expense, managerial entry, closing title and total all 80.
            assertEquals("[[80.0, 80.0, 80.0, 80.0]]", Arrays.deepToString(consulta("select d.vrDespesa, d.lancamentoCtbGerencial.valor,"
                    + " f.tituloFechamento.valor, a.valorDespesaTotal from AdiantamentoViagem a join a.fechamento f join f.despesas d"
                    + " where a.identificador = :id", id).toArray()), "mensagens: " + mensagens);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * An advance of 600,00 typed with expenses of 110,00, 42,25 and 30,00 on
     * Adiantamento Viagem from its menu node and saved; found again on the screen opened anew,
     * Editar, the 42,25 expense's Excluir (Yes), Salvar: that expense and its managerial entry gone,
     * the other two and a closing title of 140,00 kept.
     */
    @Test
    void despesaExcluidaDoFechamentoSaiComSeuLancamento() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        Long[] despesas = despesasDeViagem();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens, true);
        try {
            MainFrame main = MainFrame.getInstance();
            AdiantamentoViagemFrame tela = abrirPeloMenu(AdiantamentoViagemFrame.class);
            novoAdiantamento(tela, pessoa("Motorista da despesa excluida"), 600.0);
            // 110 + 42.25 + 30 = 182.25; without 42.25 the title falls to 110 + 30 = 140.
            despesas(tela, despesas[0], 110.0, despesas[1], 42.25, despesas[2], 30.0);
            clicar(main.getBtnConfirm());
            Long id = naTela(() -> ((AdiantamentoViagem) tela.getCurrentObject()).getIdentificador());
            // Identifiers of the 42.25 expense and its entry, kept to check that both are deleted.
            Object[] excluida = (Object[]) consulta("select d.identificador, d.lancamentoCtbGerencial.identificador from AdiantamentoViagem a"
                    + " join a.fechamento.despesas d where a.identificador = :id and d.vrDespesa = 42.25", id).get(0);
            CoreBdUtil.getInstance().getSession().clear();
            AdiantamentoViagemFrame outra = abrirPeloMenu(AdiantamentoViagemFrame.class);
            pesquisar(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(AdiantamentoViagem.class), id));
            clicar(main.getBtnEdit());
            naTela(() -> {
                BasePanel painel = (BasePanel) campo(outra, "pnlFechAdiantViagem");
                // The loop has no body: it moves the items panel from its first item until the
                // current one is the 42.25 expense.
                for (painel.first(); ((FechamAdiantamentoViagem) painel.getCurrentObject()).getVrDespesa() != 42.25; painel.next()) {
                }
                ((ContatoToolbarItens) campo(painel, "contatoToolbarItens1")).getBtnDelete().doClick();
                return null;
            });
            clicar(main.getBtnConfirm());
            // Two expenses left, each with its entry, and the closing title of 140.
            assertEquals("[[30.0, 30.0, 140.0], [110.0, 110.0, 140.0]]", Arrays.deepToString(consulta("select d.vrDespesa, d.lancamentoCtbGerencial.valor,"
                    + " f.tituloFechamento.valor from AdiantamentoViagem a join a.fechamento f join f.despesas d where a.identificador = :id"
                    + " order by d.vrDespesa", id).toArray()), "mensagens: " + mensagens);
            assertEquals(null, CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(FechamAdiantamentoViagem.class), excluida[0]));
            assertEquals(null, CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(LancamentoCtbGerencial.class), excluida[1]));
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * An advance of 400,00 typed with one expense of 92,30 on Adiantamento
     * Viagem from its menu node and saved; Editar, the expense's Excluir (Yes), Salvar: saved with
     * no closing, and its title, expense and entry gone; found again on the screen opened anew: no
     * expense, totals 0,00 and 400,00; Editar, an expense of 50,00, Salvar: a closing with its title.
     */
    @Test
    void fechamentoSemDespesasSalvoComoNenhum() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        Long[] despesas = despesasDeViagem();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens, true);
        try {
            MainFrame main = MainFrame.getInstance();
            AdiantamentoViagemFrame tela = abrirPeloMenu(AdiantamentoViagemFrame.class);
            novoAdiantamento(tela, pessoa("Motorista do fechamento esvaziado"), 400.0);
            // A single expense of 92.3.
            despesas(tela, despesas[0], 92.3);
            clicar(main.getBtnConfirm());
            Long id = naTela(() -> ((AdiantamentoViagem) tela.getCurrentObject()).getIdentificador());
            // Identifiers ordered as the classes array below: closing, closing title, expense,
            // managerial entry.
            Object[] ligado = (Object[]) consulta("select f.identificador, f.tituloFechamento.identificador, d.identificador,"
                    + " d.lancamentoCtbGerencial.identificador from AdiantamentoViagem a join a.fechamento f join f.despesas d where a.identificador = :id", id).get(0);
            clicar(main.getBtnEdit());
            naTela(() -> {
                ((ContatoToolbarItens) campo(campo(tela, "pnlFechAdiantViagem"), "contatoToolbarItens1")).getBtnDelete().doClick();
                return null;
            });
            clicar(main.getBtnConfirm());
            // The advance has no closing; total 0 and balance 400.
            assertEquals("[[0.0, 400.0]]", Arrays.deepToString(consulta("select a.valorDespesaTotal, a.valorSaldoAnterior from AdiantamentoViagem a"
                    + " where a.fechamento is null and a.identificador = :id", id).toArray()), "mensagens: " + mensagens);
            Class[] classes = {Fechamento.class, Titulo.class, FechamAdiantamentoViagem.class, LancamentoCtbGerencial.class};
            for (int i = 0; i < classes.length; i++) {
                assertEquals(null, CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(classes[i]), ligado[i]), classes[i] + " " + ligado[i]);
            }

            CoreBdUtil.getInstance().getSession().clear();
            AdiantamentoViagemFrame outra = abrirPeloMenu(AdiantamentoViagemFrame.class);
            pesquisar(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(AdiantamentoViagem.class), id));
            // The reopened screen shows no rows, total 0 and balance 400.
            assertEquals(Arrays.asList(0, 0.0, 400.0), naTela(() -> Arrays.asList(((BasePanel) campo(outra, "pnlFechAdiantViagem")).getList().size(),
                    ((ContatoDoubleTextField) campo(outra, "txtTotalDespesas")).getDouble(), ((ContatoDoubleTextField) campo(outra, "txtValorSaldo")).getDouble())));
            clicar(main.getBtnEdit());
            // An expense of 50 again gives a closing: title 50 and balance 400 − 50 = 350.
            despesas(outra, despesas[1], 50.0);
            clicar(main.getBtnConfirm());
            assertEquals("[[50.0, 50.0, 50.0, 350.0]]", Arrays.deepToString(consulta("select d.vrDespesa, d.lancamentoCtbGerencial.valor,"
                    + " f.tituloFechamento.valor, a.valorSaldoAnterior from AdiantamentoViagem a join a.fechamento f join f.despesas d"
                    + " where a.identificador = :id", id).toArray()), "mensagens: " + mensagens);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * Three travel expenses, each with its parametrization (no screen registers them), and the
     * advance's accounts in the accounting options where missing, which the screen requires.
     */
    private static Long[] despesasDeViagem() throws Exception {
        OpcoesContabeis opcoes = StaticObjects.getOpcoesContabeis();
        // If either account is missing, both are replaced by new ones.
        if (opcoes.getPlanoContaAdViagem() == null || opcoes.getPlanoContaGerAdViagem() == null) {
            PlanoConta conta = new PlanoConta();
            conta.setCodigo("1990000000000136");
            conta.setDescricao("Adiantamento de viagem");
            conta.setAtivo((short) 1);
            opcoes.setPlanoContaAdViagem((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), conta));
            opcoes.setPlanoContaGerAdViagem((PlanoContaGerencial) CoreService.simpleSave(new CoreBaseDAO(PlanoContaGerencial.class), new PlanoContaGerencial()));
            CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
        }
        Long[] ids = new Long[3];
        // Three expenses, each with a parametrization pointing at the options' managerial account;
        // the expense identifiers are returned because they are the codes typed on the screen.
        for (int i = 0; i < ids.length; i++) {
            DespesaViagem despesa = new DespesaViagem();
            despesa.setDescricao("Despesa de viagem " + i);
            ParametrizacaoDespesasAdiantViagem par = new ParametrizacaoDespesasAdiantViagem();
            par.setDespesaViagem((DespesaViagem) CoreService.simpleSave(new CoreBaseDAO(DespesaViagem.class), despesa));
            par.setPlanoContaGerencial(opcoes.getPlanoContaGerAdViagem());
            CoreService.simpleSave(new CoreBaseDAO(ParametrizacaoDespesasAdiantViagem.class), par);
            ids[i] = par.getDespesaViagem().getIdentificador();
        }
        return ids;
    }

    /**
     * Novo on the advance's screen, its emission date, value and person typed, each field left.
     */
    private static void novoAdiantamento(AdiantamentoViagemFrame tela, Pessoa pessoa, double valor) throws Exception {
        // Novo, then each field typed and left through sair so its focus handlers run.
        clicar(MainFrame.getInstance().getBtnNew());
        naTela(() -> {
            ((ContatoDateTextField) sair(campo(tela, "txtDataEmissao"))).setCurrentDate(new GregorianCalendar(2026, 11, 18).getTime());
            ((ContatoDoubleTextField) campo(tela, "txtValorAdiantamento")).setDouble(valor);
            sair(campo(tela, "txtValorAdiantamento"));
            ((ContatoLongTextField) campo(tela, "txtIdPessoa")).setLong(pessoa.getIdentificador());
            // The last sair's result is returned only because a Callable must return a value.
            return sair(campo(tela, "txtIdPessoa"));
        });
    }

    /**
     * On the closing tab: the closing date where empty, then each expense (its code and value,
     * none left empty) typed after the items' Novo and confirmed.
     */
    private static void despesas(AdiantamentoViagemFrame tela, Object... codigoValor) throws Exception {
        // The panel and its tool bar are read on the event thread.
        BasePanel painel = naTela(() -> (BasePanel) campo(tela, "pnlFechAdiantViagem"));
        ContatoToolbarItens itens = naTela(() -> (ContatoToolbarItens) campo(painel, "contatoToolbarItens1"));
        naTela(() -> {
            ContatoDateTextField data = (ContatoDateTextField) campo(tela, "txtDataFechamento");
            // The closing date is set only when empty, so an existing one is kept.
            if (data.getCurrentDate() == null) {
                data.setCurrentDate(new GregorianCalendar(2026, 11, 19).getTime());
            }
            return null;
        });
        // The arguments are read in pairs; an odd count leaves the last code without a value and
        // fails.
        for (int i = 0; i < codigoValor.length; i += 2) {
            Object codigo = codigoValor[i];
            // A null value is allowed, for the case where the screen must refuse the expense.
            Double valor = (Double) codigoValor[i + 1];
            naTela(() -> {
                itens.getBtnNew().doClick();
                ((ContatoLongTextField) campo(painel, "txtCodigoDespesaViagem")).setLong((Long) codigo);
                sair(campo(painel, "txtCodigoDespesaViagem"));
                ((ContatoDoubleTextField) campo(painel, "txtValorDespesa")).setDouble(valor);
                itens.getBtnConfirm().doClick();
                return null;
            });
            // Waits for boxes after each expense, so each one's message is recorded.
            TestStart.aguardarMensagens();
        }
    }

    /**
     * Pesquisar on the tool bar, the record chosen in the finder.
     */
    private static void pesquisar(Object escolhido) throws Exception {
        // The click is queued, not waited on, because it opens the finder and may not return until
        // the finder closes.
        SwingUtilities.invokeLater(MainFrame.getInstance().getBtnFind()::doClick);
        boolean escolheu = false;
        // Polls up to 100 × 100 ms for the finder window.
        for (int i = 0; i < 100 && !escolheu; i++) {
            Thread.sleep(100);
            escolheu = naTela(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof FinderFrame && w.isShowing()) {
                        // The finder's private selected records are set to the chosen record
                        // before the window is disposed.
                        Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                        f.setAccessible(true);
                        f.set(w, new ArrayList<>(Arrays.asList(escolhido)));
                        w.dispose();
                        return true;
                    }
                }
                return false;
            });
        }
        TestStart.aguardarMensagens();
        // Lets the events queued by the choice run before returning.
        naTela(() -> null);
    }

    /**
     * Calls every focus listener with a focus-lost event without moving the focus; returns the
     * same component so calls can wrap it.
     */
    private static Object sair(Object campo) {
        for (FocusListener l : ((Component) campo).getFocusListeners()) {
            l.focusLost(new FocusEvent((Component) campo, FocusEvent.FOCUS_LOST));
        }
        return campo;
    }

    /**
     * Clicks on the event thread, then waits for the boxes that the click raised.
     */
    private static void clicar(AbstractButton botao) throws Exception {
        naTela(() -> {
            botao.doClick();
            return null;
        });
        TestStart.aguardarMensagens();
    }

    /**
     * Runs the HQL in a transaction with its single parameter named id.
     */
    private static List consulta(String hql, Object id) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("id", id).list());
    }

    /**
     * Two receivables of 350,00 settled on Baixa Titulo, opened from its menu node, with the
     * payment form "Cheque de Terceiros": Salvar with no cheque shows the screen's message; with the
     * cheques 101 (400,00) and 102 (300,00) typed in its cheque panel with their due date, Salvar
     * saves them received by the settlement and open for their value, and both titles' balances go
     * to 0; Bordero Cheques Terceiros then lists them by the titles' wallet and that due date.
     */
    @Test
    void baixaComChequesDeTerceirosSalvaOsCheques() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        List<Titulo> titulos = new ArrayList<>();
        PlanoConta clientes = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        // 700 in two installments: the two receivables of 350, each given the client account.
        for (Titulo t : titulosNaCarteira(carteira, 700.0, 2, new GregorianCalendar(2007, 3, 2).getTime())) {
            // the client's account, which the settlement credits
            t.setPlanoConta(clientes);
            titulos.add((Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t));
        }
        // The cheques' due date, also used as the borderô filter.
        Date vencimento = new GregorianCalendar(2031, 5, 16).getTime();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
                java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                pesquisar.setAccessible(true);
                // Both titles are loaded into the same settlement.
                for (Titulo t : titulos) {
                    pesquisar.invoke(tela, t.getIdentificador());
                }
                JComboBox formas = (JComboBox) campo(tela, "cmbFormaPagamento");
                for (int i = 0; i < formas.getItemCount(); i++) {
                    if ("Cheque de Terceiros".equals(String.valueOf(formas.getItemAt(i)))) {
                        formas.setSelectedIndex(i);
                    }
                }
                return null;
            });
            TestStart.aguardarMensagens();
            // No box while the titles load.
            assertEquals(new ArrayList<>(), mensagens);
            naTela(() -> {
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // Salvar without cheques is refused with this message.
            assertEquals(Arrays.asList("Informe o(s) cheque(s) de terceiros para o pagamento das baixas!"), mensagens);
            mensagens.clear();
            naTela(() -> {
                Object painel = campo(tela, "pnlChequeTerceirosPanel");
                ContatoTable cheques = (ContatoTable) campo(painel, "tblCheques");
                for (int i = 0; i < 2; i++) {
                    ((AbstractButton) campo(painel, "btnAdicionar")).doClick();
                    // Column 0 takes numbers 101 and 102, column 2 values 400 and 300 (700, both
                    // titles together), column 3 the due date.
                    cheques.setValueAt(101 + i, i, 0);
                    cheques.setValueAt(400.0 - 100.0 * i, i, 2);
                    cheques.setValueAt(vencimento, i, 3);
                }
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            assertEquals(new ArrayList<>(), mensagens);
            for (Titulo t : titulos) {
                assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), t.getIdentificador())).getValorSaldo(), 0.001);
            }
            Long idGrupo = naTela(() -> ((GrupoDeBaixa) tela.getCurrentObject()).getIdentificador());
            // The cheques saved by this settlement's receiving form, ordered by number.
            List<Object[]> salvos = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.numero, c.valor, c.valorSaldo, c.identificador from ChequeTerceiros c where c.grupoDeBaixaFormasRec.grupoDeBaixa.identificador = :id order by c.numero")
                    .setParameter("id", idGrupo).list());
            assertEquals(2, salvos.size());
            // Index 0 is the number, 1 the value, 2 the balance: cheque 101 keeps an open balance
            // of 400 and cheque 102 is worth 300.
            assertEquals(101, salvos.get(0)[0]);
            assertEquals(400.0, (Double) salvos.get(0)[2], 0.001);
            assertEquals(300.0, (Double) salvos.get(1)[1], 0.001);
            // Bordero Cheques Terceiros: Filtrar lists them from the titles' wallet, by their due date
            CarteiraCobranca destino = carteira("Banco dos cheques recebidos");
            BorderoChequesTerceirosFrame bordero = new BorderoChequesTerceirosFrame();
            List<Long> listados = naTela(() -> {
                bordero.clearScreen();
                bordero.newAction();
                ((SearchEntityFrame) campo(bordero, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(carteira);
                ((SearchEntityFrame) campo(bordero, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(destino);
                ((ContatoDateTextField) campo(bordero, "txtDataBordero")).setCurrentDate(new Date());
                ((ContatoDateTextField) campo(bordero, "txtDataEmissaoInicial")).setCurrentDate(new GregorianCalendar(2007, 0, 1).getTime());
                ((ContatoDateTextField) campo(bordero, "txtDataEmissaoFinal")).setCurrentDate(new Date());
                ((ContatoDateTextField) campo(bordero, "txtDataVencimentoInicial")).setCurrentDate(vencimento);
                ((ContatoDateTextField) campo(bordero, "txtDataVencimentoFinal")).setCurrentDate(vencimento);
                ((AbstractButton) campo(bordero, "btnFiltrarCheques")).doClick();
                List<Long> ids = new ArrayList<>();
                for (Object o : ((ContatoTable) campo(bordero, "tblChequesTerceiros")).getObjects()) {
                    ids.add(((BorderoChequeTerceirosMovBancario) o).getChequeTerceiros().getIdentificador());
                }
                return ids;
            });
            // containsAll, because the filter may also list other cheques of that wallet.
            assertTrue(listados.containsAll(Arrays.asList(salvos.get(0)[3], salvos.get(1)[3])), "listed " + listados + ", " + mensagens);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A receivable of 300,00 settled for 100,00 on Baixa Titulo, opened from its menu
     * node (only its Vr. Baixa typed), keeps a balance of 200,00; the settlement deleted through
     * Excluir, answered Yes, gives the title its 300,00 back.
     */
    @Test
    void baixaParcialExcluidaDevolveOSaldoDoTitulo() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        // One receivable of 300.
        Titulo titulo = titulosNaCarteira(carteira, 300.0, 1, new GregorianCalendar(2008, 4, 5).getTime()).get(0);
        // the client's account, which the settlement credits
        titulo.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens, true);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
                java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                pesquisar.setAccessible(true);
                pesquisar.invoke(tela, titulo.getIdentificador());
                return null;
            });
            TestStart.aguardarMensagens();
            assertEquals(new ArrayList<>(), mensagens);
            naTela(() -> {
                JComboBox formas = (JComboBox) campo(tela, "cmbFormaPagamento");
                for (int i = 0; i < formas.getItemCount(); i++) {
                    if ("Conta Valor".equals(String.valueOf(formas.getItemAt(i)))) {
                        formas.setSelectedIndex(i);
                    }
                }
                ((ContatoTable) campo(tela, "tblTitulos")).getModel().setValueAt(100.0, 0, 7);
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            assertEquals(new ArrayList<>(), mensagens);
            assertEquals(200.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
            naTela(() -> {
                main.getBtnDelete().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // The only box is the confirmation of Excluir.
            assertEquals(Arrays.asList("Deseja realmente excluir o registro?"), mensagens);
            // The title's whole 300 is back.
            assertEquals(300.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
            // The title is deleted at the end.
            CoreService.simpleDelete(new CoreBaseDAO(Titulo.class), titulo);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * Two receivables of 350,00 received on Baixa Titulo, opened from its menu
     * node, in the third-party cheques 131 (400,00) and 132 (300,00); the settlement deleted
     * (Excluir, Yes) gives both titles their balance back and leaves no cheque of it.
     */
    @Test
    void baixaEmChequesDeTerceirosExcluida() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        PlanoConta clientes = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        List<Titulo> titulos = new ArrayList<>();
        for (Titulo t : titulosNaCarteira(carteira, 700.0, 2, new GregorianCalendar(2007, 5, 4).getTime())) {
            t.setPlanoConta(clientes);
            titulos.add((Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t));
        }
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens, true);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
                java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                pesquisar.setAccessible(true);
                for (Titulo t : titulos) {
                    pesquisar.invoke(tela, t.getIdentificador());
                }
                JComboBox formas = (JComboBox) campo(tela, "cmbFormaPagamento");
                for (int i = 0; i < formas.getItemCount(); i++) {
                    if ("Cheque de Terceiros".equals(String.valueOf(formas.getItemAt(i)))) {
                        formas.setSelectedIndex(i);
                    }
                }
                Object painel = campo(tela, "pnlChequeTerceirosPanel");
                ContatoTable cheques = (ContatoTable) campo(painel, "tblCheques");
                for (int i = 0; i < 2; i++) {
                    ((AbstractButton) campo(painel, "btnAdicionar")).doClick();
                    cheques.setValueAt(131 + i, i, 0);
                    cheques.setValueAt(400.0 - 100.0 * i, i, 2);
                    cheques.setValueAt(new GregorianCalendar(2031, 6, 16).getTime(), i, 3);
                }
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // The settlement's identifier, read from the screen.
            Long grupo = naTela(() -> ((GrupoDeBaixa) tela.getCurrentObject()).getIdentificador());
            List<Long> cheques = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.identificador from ChequeTerceiros c where c.grupoDeBaixaFormasRec.grupoDeBaixa.identificador = :g")
                    .setParameter("g", grupo).list());
            // Both cheques were saved.
            assertEquals(2, cheques.size(), "mensagens: " + mensagens);
            naTela(() -> {
                main.getBtnDelete().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            for (Titulo t : titulos) {
                // Each title is back to 350.
                assertEquals(350.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), t.getIdentificador())).getValorSaldo(), 0.001,
                        "mensagens: " + mensagens);
            }
            // None of the settlement's cheques is left.
            assertEquals(0L, CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(*) from ChequeTerceiros c where c.identificador in (:ids)").setParameterList("ids", cheques).uniqueResult()));
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A receivable of 90,00 received on Baixa Titulo, opened from its menu node,
     * by "Cartão de Crédito" in two instalments less 3% (two card titles of 43,65); the settlement
     * deleted (Excluir, Yes) gives the title its 90,00 back and takes the card titles with it.
     */
    @Test
    void baixaNoCartaoExcluidaLevaOsTitulosDoCartao() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        // Two installments less 3 %: 90 × 0.97 = 87.30, two of 43.65.
        FormasPagCupomFiscal cartao = formaDoCartao("Credito 2x da baixa excluida", 2, 3.0);
        Titulo titulo = tituloAReceber(90.0);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens, true);
        // the options' "liberar baixas cartão", which offers the card forms
        Short liberar = StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao();
        StaticObjects.getOpcaoFinanceira().setLiberarBaixasCartao((short) 1);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            Long grupo = baixarNoCartao(tela, titulo, cartao);
            assertEquals(Arrays.asList(43.65, 43.65), valoresDoCartao(grupo), "mensagens: " + mensagens);
            // The card titles' identifiers, taken before the deletion.
            List<Long> titulosDoCartao = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.titulo.identificador from TituloBaixaCartao c where c.grupoBaixaFormas.grupoDeBaixa.identificador = :g")
                    .setParameter("g", grupo).list());
            naTela(() -> {
                main.getBtnDelete().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            assertEquals(90.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
            // No card title is left after Excluir.
            assertEquals(0L, CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(*) from Titulo t where t.identificador in (:ids)").setParameterList("ids", titulosDoCartao).uniqueResult()),
                    "mensagens: " + mensagens);
        } finally {
            caixas.interrupt();
            StaticObjects.getOpcaoFinanceira().setLiberarBaixasCartao(liberar);
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A receivable of 150,00 received by card with a form of 3 instalments less
     * 2 % (card titles of 49,00), not the combo's first; found with Pesquisar, the screen shows its
     * form, and Editar, Salvar unchanged keeps it with three titles of 49,00 (before: the first
     * form's); the other form chosen in an edit gives its titles, two of 72,75.
     */
    @Test
    void baixaNoCartaoPesquisadaESalvaMantemSuaForma() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        FormasPagCupomFiscal outra = formaDoCartao("A Credito 2x da baixa pesquisada", 2, 3.0);
        // Three installments less 2 %: 150 × 0.98 = 147, three of 49.
        FormasPagCupomFiscal parcelado = formaDoCartao("Parcelado 3x da baixa pesquisada", 3, 2.0);
        Titulo titulo = tituloAReceber(150.0);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens, true);
        Short liberar = StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao();
        StaticObjects.getOpcaoFinanceira().setLiberarBaixasCartao((short) 1);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            Long grupo = baixarNoCartao(tela, titulo, parcelado);
            // A Long argument, so the settlement overload of pesquisar is used.
            pesquisar(grupo);
            // The card panel shows the saved form.
            assertEquals(parcelado, naTela(() -> ((JComboBox) campo(campo(tela, "pnlCartao"), "cmbFormas")).getSelectedItem()));
            naTela(() -> {
                main.getBtnEdit().doClick();
                // Editar and Salvar with nothing changed.
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            String forma = "select f.formaPagamentoCartao.identificador from GrupoDeBaixaFormas f where f.grupoDeBaixa.identificador = :g";
            assertEquals(Arrays.asList(parcelado.getIdentificador()), CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance()
                    .getSession().createQuery(forma).setParameter("g", grupo).list()), "mensagens: " + mensagens);
            // Three titles of 49 remain.
            assertEquals(Arrays.asList(49.0, 49.0, 49.0), valoresDoCartao(grupo));
            naTela(() -> {
                main.getBtnEdit().doClick();
                ((JComboBox) campo(campo(tela, "pnlCartao"), "cmbFormas")).setSelectedItem(outra);
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            assertEquals(Arrays.asList(72.75, 72.75), valoresDoCartao(grupo), "mensagens: " + mensagens);
        } finally {
            caixas.interrupt();
            StaticObjects.getOpcaoFinanceira().setLiberarBaixasCartao(liberar);
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A receivable of 90,00 received by card in two instalments, one card title
     * then received by Conta Valor; the card settlement found, Editar, Salvar is refused and leaves
     * no card title without its settlement (before: two new ones of 43,65).
     */
    @Test
    void baixaNoCartaoRecusadaNaoDeixaTitulosDoCartao() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        FormasPagCupomFiscal cartao = formaDoCartao("Credito 2x da baixa recusada", 2, 3.0);
        Titulo titulo = tituloAReceber(90.0);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens, true);
        Short liberar = StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao();
        StaticObjects.getOpcaoFinanceira().setLiberarBaixasCartao((short) 1);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            Long grupo = baixarNoCartao(tela, titulo, cartao);
            // One of the card titles, the first the query returns.
            Titulo doCartao = CoreBdUtil.getInstance().executeInTransaction(() -> (Titulo) CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.titulo from TituloBaixaCartao c where c.grupoBaixaFormas.grupoDeBaixa.identificador = :g")
                    .setParameter("g", grupo).setMaxResults(1).uniqueResult());
            // The account that a settlement of that card title needs.
            doCartao.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
            CoreService.simpleSave(new CoreBaseDAO(Titulo.class), doCartao);
            naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
                java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                pesquisar.setAccessible(true);
                // The card title is settled on its own through Conta Valor, so its balance goes to
                // 0.
                pesquisar.invoke(tela, doCartao.getIdentificador());
                formaDePagamento(tela, "Conta Valor");
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), doCartao.getIdentificador())).getValorSaldo(), 0.001);
            // The card settlement is found again, then edited and saved.
            pesquisar(grupo);
            mensagens.clear();
            naTela(() -> {
                main.getBtnEdit().doClick();
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            naTela(() -> {
                // Cancel drops the refused edit.
                main.getBtnCancel().doClick();
                return null;
            });
            // card titles made after this settlement's, and linked to none
            assertEquals(0L, CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(*) from Titulo t where t.observacao like 'Cartão %' and not exists (select c from TituloBaixaCartao c"
                            + " where c.titulo = t) and t.identificador > (select max(c.titulo.identificador) from TituloBaixaCartao c"
                            + " where c.grupoBaixaFormas.grupoDeBaixa.identificador = :g)").setParameter("g", grupo).uniqueResult()), "mensagens: " + mensagens);
            // The settlement still has its two original titles of 43.65.
            assertEquals(Arrays.asList(43.65, 43.65), valoresDoCartao(grupo));
        } finally {
            caixas.interrupt();
            StaticObjects.getOpcaoFinanceira().setLiberarBaixasCartao(liberar);
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A card form of these instalments and discount, with the cost centre and management account
     * that Baixa Titulo asks of it, saved in the database (no screen registers card forms).
     */
    private static FormasPagCupomFiscal formaDoCartao(String descricao, int parcelas, double desconto) throws Exception {
        // The cost centre and management account are saved empty.
        FormasPagCupomFiscal forma = new FormasPagCupomFiscal();
        forma.setDescricao(descricao);
        forma.setNrParcelas((short) parcelas);
        forma.setPercDesconto(desconto);
        forma.setCentroCusto((com.touchcomp.basementor.model.vo.CentroCusto) CoreService.simpleSave(
                new CoreBaseDAO(com.touchcomp.basementor.model.vo.CentroCusto.class), new com.touchcomp.basementor.model.vo.CentroCusto()));
        forma.setPlanoContaGerencial((PlanoContaGerencial) CoreService.simpleSave(new CoreBaseDAO(PlanoContaGerencial.class), new PlanoContaGerencial()));
        return (FormasPagCupomFiscal) CoreService.simpleSave(new CoreBaseDAO(FormasPagCupomFiscal.class), forma);
    }

    /**
     * A receivable of the value in the seed's wallet, with the client's account the settlement
     * credits.
     */
    private static Titulo tituloAReceber(double valor) throws Exception {
        // The receivable is made in the wallet with a fixed identifier.
        CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        Titulo titulo = titulosNaCarteira(carteira, valor, 1, new GregorianCalendar(2008, 6, 5).getTime()).get(0);
        titulo.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        // The title is saved again with its account.
        return (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo);
    }

    /**
     * The title received on Baixa Titulo (Novo, Recebimento) by "Cartão de Crédito" with the card
     * form, Salvar; the settlement saved.
     */
    private static Long baixarNoCartao(BaixaTituloFrame tela, Titulo titulo, FormasPagCupomFiscal cartao) throws Exception {
        // New, Recebimento, the title loaded, card form, its instalments, Salvar; the settlement
        // identifier is read after its messages.
        MainFrame main = MainFrame.getInstance();
        naTela(() -> {
            main.getBtnNew().doClick();
            ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
            java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
            pesquisar.setAccessible(true);
            pesquisar.invoke(tela, titulo.getIdentificador());
            formaDePagamento(tela, "Cartão de Crédito");
            ((JComboBox) campo(campo(tela, "pnlCartao"), "cmbFormas")).setSelectedItem(cartao);
            main.getBtnConfirm().doClick();
            return null;
        });
        TestStart.aguardarMensagens();
        return naTela(() -> ((GrupoDeBaixa) tela.getCurrentObject()).getIdentificador());
    }

    /**
     * Must run on the event thread; it is called inside naTela. With several matches the last is
     * selected, and with none the selection does not change.
     */
    private static void formaDePagamento(BaixaTituloFrame tela, String forma) throws Exception {
        JComboBox formas = (JComboBox) campo(tela, "cmbFormaPagamento");
        for (int i = 0; i < formas.getItemCount(); i++) {
            if (forma.equals(String.valueOf(formas.getItemAt(i)))) {
                formas.setSelectedIndex(i);
            }
        }
    }

    /**
     * The values of the card titles of the settlement (SQL).
     */
    private static List<Object> valoresDoCartao(Long grupo) throws Exception {
        // No order by; the assertions compare equal values, so the order does not matter to them.
        return CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("select t.valor from Titulo t where t.identificador in (select c.titulo.identificador from TituloBaixaCartao c"
                        + " where c.grupoBaixaFormas.grupoDeBaixa.identificador = :g)").setParameter("g", grupo).list());
    }

    /**
     * Pesquisar on the tool bar, the record chosen in the finder.
     */
    private static void pesquisar(Long grupo) throws Exception {
        // Loads the settlement by identifier for the finder.
        Object registro = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo(), grupo);
        SwingUtilities.invokeLater(() -> MainFrame.getInstance().getBtnFind().doClick());
        // A one-element array because the lambda cannot write a local variable.
        boolean[] escolhido = new boolean[1];
        // Polls up to 300 × 100 ms.
        for (int i = 0; i < 300 && !escolhido[0]; i++) {
            Thread.sleep(100);
            naTela(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof FinderFrame && w.isShowing()) {
                        Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                        f.setAccessible(true);
                        f.set(w, new ArrayList<>(Arrays.asList(registro)));
                        w.dispose();
                        escolhido[0] = true;
                    }
                }
                return null;
            });
        }
        TestStart.aguardarMensagens();
    }

    /**
     * A cooperative member's entry saved as Lancamento Evento Cooperado saves it, with
     * the company's financial options, and a card settlement's operator titles carry the options'
     * wallet; the member's title received on Baixa Titulo through Conta Valor saves with no error
     * box (the screen reads the wallet of every title received).
     */
    @Test
    void titulosDoCooperadoEDoCartaoComACarteiraDasOpcoes() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("Cooperado recebido na baixa"));
        Cooperado cooperado = new Cooperado();
        cooperado.setCliente((Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente));
        LancamentoEventoCooperado vo = new LancamentoEventoCooperado();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        vo.setDataMovimento(new GregorianCalendar(2010, 1, 1).getTime());
        vo.setDataVencimento(new GregorianCalendar(2010, 1, 26).getTime());
        vo.setEventoCooperado((EventoCooperado) CoreService.simpleSave(new CoreBaseDAO(EventoCooperado.class), new EventoCooperado()));
        vo.setCooperado((Cooperado) CoreService.simpleSave(new CoreBaseDAO(Cooperado.class), cooperado));
        vo.setTipoLancamento((short) 0);
        vo.setValorOperacao(120.0);
        vo.setTitulos(new ArrayList<>());
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", vo);
        // The company's options are passed, so the titles take their wallet.
        r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
        // The entry's first title.
        Titulo titulo = ((LancamentoEventoCooperado) CoreServiceFactory.getCoreServiceFolhaLeite().execute(r, "salvarLancamentoCooperado")).getTitulos().get(0);
        CarteiraCobranca carteira = StaticObjects.getOpcaoFinanceira().getCarteiraCobranca();
        assertEquals(carteira, titulo.getCarteiraCobranca());
        GrupoDeBaixaFormas cartao = new GrupoDeBaixaFormas();
        // An empty card form, not saved.
        cartao.setFormaPagamentoCartao(new FormasPagCupomFiscal());
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(titulo);
        b.setValor(120.0);
        cartao.setBaixaTitulo(new ArrayList<>(Arrays.asList(b)));
        // The same context, now carrying the card settlement's form.
        r.setAttribute("grupoBaixaFormas", cartao);
        List<TituloBaixaCartao> daOperadora = (List) ServiceFactory.getBaixaTituloService().execute(r, "criarTituloBaixa");
        // The operator's title takes the options' wallet too.
        assertEquals(carteira, daOperadora.get(0).getTitulo().getCarteiraCobranca());
        // the client's account, which the settlement credits
        titulo.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
                java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                pesquisar.setAccessible(true);
                pesquisar.invoke(tela, titulo.getIdentificador());
                JComboBox formas = (JComboBox) campo(tela, "cmbFormaPagamento");
                for (int i = 0; i < formas.getItemCount(); i++) {
                    if ("Conta Valor".equals(String.valueOf(formas.getItemAt(i)))) {
                        formas.setSelectedIndex(i);
                    }
                }
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // No error box on saving.
            assertEquals(new ArrayList<>(), mensagens);
            // The title is fully received.
            assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador())).getValorSaldo(), 0.001);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A payable of 75,00 paid on Baixa Titulo with the form "Cheque" and a value account
     * chosen in the cheque panel: the settlement is saved with its own cheque of 75,00.
     */
    @Test
    void pagamentoComChequeProprioSalvaOCheque() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        // The value account of a new wallet, active, with a cheque limit of 1000, above the 75.
        ContaValores conta = carteira("Conta dos cheques proprios").getContaValor();
        conta.setAtivo((short) 1);
        conta.setVlrMaximoCheque(1000.0);
        CoreService.simpleSave(new CoreBaseDAO(ContaValores.class), conta);
        Titulo titulo = titulo(pessoa("Fornecedor pago em cheque"), 75.0, new GregorianCalendar(2010, 2, 3).getTime());
        // pagRec 0 makes it a payable, provisao 1.
        titulo.setPagRec((short) 0);
        titulo.setProvisao((short) 1);
        titulo.setCarteiraCobranca((CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L));
        // the supplier's account, which the payment debits
        titulo.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        Titulo salvo = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbPagamento")).doClick();
                java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
                pesquisar.setAccessible(true);
                pesquisar.invoke(tela, salvo.getIdentificador());
                JComboBox formas = (JComboBox) campo(tela, "cmbFormaPagamento");
                for (int i = 0; i < formas.getItemCount(); i++) {
                    if ("Cheque".equals(String.valueOf(formas.getItemAt(i)))) {
                        formas.setSelectedIndex(i);
                    }
                }
                // The value-account search panel inside the cheque panel.
                SearchEntityFrame contas = (SearchEntityFrame) campo(campo(tela, "pnlCheque"), "pnlContaValor");
                // The private field is read through the SearchEntityFrame class itself, unlike
                // campo, which uses the object's own class.
                Field id = SearchEntityFrame.class.getDeclaredField("txtIdentificador");
                id.setAccessible(true);
                ((JTextComponent) id.get(contas)).setText(String.valueOf(conta.getIdentificador()));
                // searchEntityId loads the account from the typed identifier.
                java.lang.reflect.Method buscar = SearchEntityFrame.class.getDeclaredMethod("searchEntityId");
                buscar.setAccessible(true);
                buscar.invoke(contas);
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            assertEquals(new ArrayList<>(), mensagens);
            assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), salvo.getIdentificador())).getValorSaldo(), 0.001);
            // The cheque's value, reached through the title's settlement row.
            Object valor = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select b.cheque.valor from BaixaTitulo b where b.titulo.identificador = :id")
                    .setParameter("id", salvo.getIdentificador()).uniqueResult());
            assertEquals(75.0, (Double) valor, 0.001);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A settlement of two receivables on Baixa Titulo, edited: "Remover" ticked on one,
     * "Título", Salvar. The title taken out gets its balance back, and a new settlement finds it.
     */
    @Test
    void tituloRetiradoDaBaixaVoltaAoSaldo() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        PlanoConta clientes = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        List<Titulo> titulos = new ArrayList<>();
        // 200 in two installments; the removed title's balance later returns to 100.
        for (Titulo t : titulosNaCarteira(carteira, 200.0, 2, new GregorianCalendar(2010, 3, 4).getTime())) {
            t.setPlanoConta(clientes);
            titulos.add((Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t));
        }
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            // The handler is looked up once, outside the event thread, and invoked inside it.
            java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
            pesquisar.setAccessible(true);
            naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
                for (Titulo t : titulos) {
                    pesquisar.invoke(tela, t.getIdentificador());
                }
                JComboBox formas = (JComboBox) campo(tela, "cmbFormaPagamento");
                for (int i = 0; i < formas.getItemCount(); i++) {
                    if ("Conta Valor".equals(String.valueOf(formas.getItemAt(i)))) {
                        formas.setSelectedIndex(i);
                    }
                }
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            naTela(() -> {
                main.getBtnEdit().doClick();
                ((ContatoTable) campo(tela, "tblTitulos")).getModel().setValueAt(true, 1, 12);
                ((AbstractButton) campo(tela, "btnRemoverTitulo")).doClick();
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // The warning about altering a settlement.
            assertEquals(Arrays.asList("A alteração desta Baixa pode acarretar em vários problemas dentro do sistema, altere por sua conta e risco!"), mensagens);
            mensagens.clear();
            // The first title stays settled; the second is back to 100.
            assertEquals(0.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulos.get(0).getIdentificador())).getValorSaldo(), 0.001);
            assertEquals(100.0, ((Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulos.get(1).getIdentificador())).getValorSaldo(), 0.001);
            int linhas = naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
                pesquisar.invoke(tela, titulos.get(1).getIdentificador());
                // A new settlement finds the removed title: one row.
                return ((ContatoTable) campo(tela, "tblTitulos")).getObjects().size();
            });
            TestStart.aguardarMensagens();
            assertEquals(new ArrayList<>(), mensagens);
            assertEquals(1, linhas);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * A new settlement on Baixa Titulo with two Conta Valor forms and none chosen in the
     * list, a receivable searched: no error, it is shown once in the table and put on each form.
     */
    @Test
    void tituloPesquisadoComDuasFormasSemEscolhaVaiAsFormas() throws Exception {
        TestStart.logar();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> firmas = firmasSeFaltarem();
        CarteiraCobranca carteira = (CarteiraCobranca) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CarteiraCobranca.class), 35003L);
        Titulo titulo = titulosNaCarteira(carteira, 100.0, 1, new GregorianCalendar(2010, 3, 4).getTime()).get(0);
        titulo.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        Long id = ((Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), titulo)).getIdentificador();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            BaixaTituloFrame tela = abrirPeloMenu(BaixaTituloFrame.class);
            MainFrame main = MainFrame.getInstance();
            java.lang.reflect.Method pesquisar = BaixaTituloFrame.class.getDeclaredMethod("btnPesquisarTituloActionPerformed", Long.class);
            pesquisar.setAccessible(true);
            List<Integer> baixas = naTela(() -> {
                main.getBtnNew().doClick();
                ((AbstractButton) campo(tela, "rdbRecebimento")).doClick();
                // The same form twice, so the settlement has two Conta Valor forms.
                formaDePagamento(tela, "Conta Valor");
                formaDePagamento(tela, "Conta Valor");
                contato.swing.ContatoList formas = (contato.swing.ContatoList) campo(tela, "listFormasPagamento");
                // No form is selected when the title is searched.
                formas.clearSelection();
                pesquisar.invoke(tela, id);
                List<Integer> l = new ArrayList<>();
                l.add(((ContatoTable) campo(tela, "tblTitulos")).getObjects().size());
                for (Object o : formas.getObjects()) {
                    l.add(((GrupoDeBaixaFormas) o).getBaixaTitulo().size());
                }
                return l;
            });
            TestStart.aguardarMensagens();
            // One row in the table and one settlement per form.
            assertEquals(Arrays.asList(1, 1, 1), baixas, "mensagens: " + mensagens);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
            for (Object firma : firmas) {
                CoreService.simpleDelete(new CoreBaseDAO(firma.getClass()), firma);
            }
        }
    }

    /**
     * Grupo Log Titulos, opened from its menu node, on an open title of 300,00 with
     * "01 - Alteração de Valor": Salvar with no new value is refused with the screen's message;
     * with 350,00 typed it saves the title's value and balance 350,00 and the log 300,00 to 350,00.
     */
    @Test
    void alteracaoDeValorDoTituloLevaOSaldo() throws Exception {
        TestStart.logar();
        // No wallet.
        Titulo titulo = titulosNaCarteira(null, 300.0, 1, new GregorianCalendar(2009, 6, 7).getTime()).get(0);
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            GrupoLogTitulosFrame tela = abrirPeloMenu(GrupoLogTitulosFrame.class);
            MainFrame main = MainFrame.getInstance();
            naTela(() -> {
                main.getBtnNew().doClick();
                SearchEntityFrame painel = (SearchEntityFrame) campo(tela, "pnlTitulo");
                ((javax.swing.text.JTextComponent) campo(painel, "txtIdentificador")).setText(String.valueOf(titulo.getIdentificador()));
                java.lang.reflect.Method buscar = SearchEntityFrame.class.getDeclaredMethod("searchEntityId");
                buscar.setAccessible(true);
                buscar.invoke(painel);
                JComboBox tipos = (JComboBox) campo(tela, "cmbTipoAlteracao");
                for (int i = 0; i < tipos.getItemCount(); i++) {
                    // The alteration type with code 01.
                    if ("01".equals(((TipoAlteracaoTitulo) tipos.getItemAt(i)).getCodigo())) {
                        tipos.setSelectedIndex(i);
                    }
                }
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // Salvar without a new value is refused.
            assertEquals(Arrays.asList("Informe o Valor do Título Novo!"), mensagens);
            naTela(() -> {
                ((ContatoDoubleTextField) campo(tela, "txtValorNovo")).setDouble(350.0);
                main.getBtnConfirm().doClick();
                return null;
            });
            TestStart.aguardarMensagens();
            // The list was not cleared, so a size of 1 means the second Salvar raised no box.
            assertEquals(1, mensagens.size());
            Titulo lido = (Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), titulo.getIdentificador());
            assertEquals(350.0, lido.getValor(), 0.001);
            assertEquals(350.0, lido.getValorSaldo(), 0.001);
            Long log = naTela(() -> ((LogTitulos) tela.getCurrentObject()).getIdentificador());
            // The log item with the old and new values.
            Object[] valores = CoreBdUtil.getInstance().executeInTransaction(() -> (Object[]) CoreBdUtil.getInstance().getSession()
                    .createQuery("select i.valor, i.valorNovo from ItemLogDadosTitulo i where i.logTitulos.identificador = :id")
                    .setParameter("id", log).uniqueResult());
            assertEquals(300.0, (Double) valores[0], 0.001);
            assertEquals(350.0, (Double) valores[1], 0.001);
        } finally {
            caixas.interrupt();
        }
    }

    /**
     * Two third-party cheques received in the seed's collection wallet, put in a bordereau to
     * another wallet on Bordero Cheques Terceiros: Salvar saves it with each cheque's debit and
     * credit movements, and the cheques go to the destination wallet.
     */
    @Test
    void borderoChequesTerceirosSalvaOsMovimentosDosCheques() throws Exception {
        TestStart.logar();
        // The management account for third-party cheques.
        opcoesContabeis();
        CarteiraCobranca origem = carteira("Caixa dos cheques");
        CarteiraCobranca destino = carteira("Banco dos cheques");
        Date data = new GregorianCalendar(2007, 4, 14).getTime();
        List<BorderoChequeTerceirosMovBancario> itens = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ChequeTerceiros ch = new ChequeTerceiros();
            // Numbers 201 and 202, values 400 and 300.
            ch.setNumero(201 + i);
            ch.setValor(400.0 - 100.0 * i);
            ch.setDataEntrada(data);
            ch.setCarteiraCobranca(origem);
            BorderoChequeTerceirosMovBancario item = new BorderoChequeTerceirosMovBancario();
            item.setChequeTerceiros((ChequeTerceiros) CoreService.simpleSave(new CoreBaseDAO(ChequeTerceiros.class), ch));
            itens.add(item);
        }
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            BorderoChequesTerceirosFrame tela = new BorderoChequesTerceirosFrame();
            naTela(() -> {
                tela.clearScreen();
                tela.newAction();
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaOrigem")).setAndShowCurrentObject(origem);
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobrancaDestino")).setAndShowCurrentObject(destino);
                ((ContatoDateTextField) campo(tela, "txtDataBordero")).setCurrentDate(data);
                // the cheques as Filtrar lists them
                ((ContatoTable) campo(tela, "tblChequesTerceiros")).addRows(itens, false);
                tela.screenToCurrentObject();
                assertTrue(tela.isValidBeforeSave());
                tela.confirmAction();
                return null;
            });
            assertEquals(new ArrayList<>(), mensagens);
            BorderoChequesTerceiros bordero = (BorderoChequesTerceiros) tela.getCurrentObject();
            assertEquals(2, bordero.getChequesTerceirosMovBancarios().size());
            for (BorderoChequeTerceirosMovBancario item : bordero.getChequesTerceirosMovBancarios()) {
                // Each debit movement has its cheque's value.
                assertEquals(item.getChequeTerceiros().getValor(), item.getMovimentoBancarioDebito().getValor());
                assertNotNull(item.getMovimentoBancarioCredito().getIdentificador());
                // Each cheque is now in the destination wallet.
                assertEquals(destino.getIdentificador(), CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                        .createQuery("select c.carteiraCobranca.identificador from ChequeTerceiros c where c.identificador = :id")
                        .setParameter("id", item.getChequeTerceiros().getIdentificador()).uniqueResult()));
            }
        } finally {
            caixas.interrupt();
        }
    }

    /**
     * A received cheque compensated on Compensacao Cheque Terceiros: the screen's cheque search
     * (its fixed filters, the company's cheques with an open balance) lists it, its compensation
     * type is chosen in the table's cell, and Salvar saves the compensation of that type on the
     * cheque.
     */
    @Test
    void compensacaoChequeTerceirosEscolheOTipoDoCheque() throws Exception {
        TestStart.logar();
        opcoesContabeis();
        Object opcoes = opcoesFinanceirasSeFaltarem();
        ChequeTerceiros ch = new ChequeTerceiros();
        ch.setNumero(301);
        ch.setValor(125.0);
        ch.setValorSaldo(125.0);
        ch.setDataEntrada(new Date());
        ch.setEmpresa(StaticObjects.getLogedEmpresa());
        ChequeTerceiros cheque = (ChequeTerceiros) CoreService.simpleSave(new CoreBaseDAO(ChequeTerceiros.class), ch);
        // the search dialog: the cheque's code typed, Pesquisar, then all that it lists chosen
        Thread pesquisa = new Thread(() -> {
            boolean pesquisou = false;
            // Polls every 300 ms until interrupted.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(300);
                    for (Window w : Window.getWindows()) {
                        if (w instanceof mentor.gui.frame.framework.finder.FinderFrame && w.isShowing()) {
                            // On the first sighting the search is filled and run; on later ones
                            // all results are chosen.
                            boolean primeira = !pesquisou;
                            pesquisou = true;
                            SwingUtilities.invokeAndWait(() -> {
                                try {
                                    if (primeira) {
                                        JComboBox campos = (JComboBox) campo(w, "cmbCampos");
                                        for (int i = 0; i < campos.getItemCount(); i++) {
                                            // Picks the combo field whose getPathField is
                                            // "identificador".
                                            if ("identificador".equals(campos.getItemAt(i).getClass().getMethod("getPathField").invoke(campos.getItemAt(i)))) {
                                                campos.setSelectedIndex(i);
                                            }
                                        }
                                        Object valor = campo(w, "txtValor");
                                        valor.getClass().getMethod("setValue", Object.class).invoke(valor, cheque.getIdentificador());
                                        // invokeLater, so the query runs after this invokeAndWait
                                        // task.
                                        SwingUtilities.invokeLater(((AbstractButton) campo(w, "btnExecuteQuery"))::doClick);
                                    } else if (!((ContatoTable) campo(w, "tblResultados")).getObjects().isEmpty()) {
                                        SwingUtilities.invokeLater(((AbstractButton) campo(w, "btnSelectAll"))::doClick);
                                    }
                                } catch (Exception ex) {
                                    throw new IllegalStateException(ex);
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    // Any exception, interruption included, ends the thread.
                    return;
                }
            }
        });
        // A daemon, so it does not keep the JVM alive.
        pesquisa.setDaemon(true);
        pesquisa.start();
        try {
            CompensacaoChequeTerceirosFrame tela = new CompensacaoChequeTerceirosFrame();
            ContatoTable tabela = (ContatoTable) campo(tela, "tblCheques");
            naTela(() -> {
                tela.clearScreen();
                ((AbstractButton) campo(tela, "btnPesquisar")).doClick();
                return null;
            });
            // Exactly one cheque is listed.
            assertEquals(1, tabela.getObjects().size());
            naTela(() -> {
                ((CompensacaoChequeTerceiros) tabela.getObjects().get(0)).setDataCompensacao(new Date());
                // Starts editing column 4; its editor is the combo.
                tabela.editCellAt(0, 4);
                JComboBox tipos = (JComboBox) tabela.getEditorComponent();
                for (int i = 0; i < tipos.getItemCount(); i++) {
                    if ("Compensado".equals(String.valueOf(tipos.getItemAt(i)))) {
                        tipos.setSelectedIndex(i);
                    }
                }
                // choosing in the combo ends the editing, as a click does
                assertTrue(!tabela.isEditing());
                tela.screenToCurrentObject();
                assertTrue(tela.isValidBeforeSave());
                tela.confirmAction();
                return null;
            });
            // The cheque's compensation has type code 1.
            assertEquals((short) 1, (short) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("select c.compensacaoCheque.tipoCompensacaoChTerceiros.codigo from ChequeTerceiros c where c.identificador = :id")
                    .setParameter("id", cheque.getIdentificador()).uniqueResult()));
        } finally {
            pesquisa.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * Lancamento Comissao Representante from its menu node, a credit of 350,00
     * and a debit of 42,30 on 10/12/2026 with "Gerar Movimento Financeiro" on a value account: each
     * is saved with its bank movement, and the account's balance moves by 307,70.
     */
    @Test
    void lancamentosComissaoSalvosComSeusMovimentosBancarios() throws Exception {
        TestStart.logar();
        Representante rep = new Representante();
        rep.setPessoa(pessoa("Representante do lancamento"));
        rep.setAtivo((short) 1);
        Representante representante = (Representante) CoreService.simpleSave(new CoreBaseDAO(Representante.class), rep);
        ContaValores conta = carteira("Caixa da comissao").getContaValor();
        Date data = new GregorianCalendar(2026, 11, 10).getTime();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            MainFrame main = MainFrame.getInstance();
            LancamentoComissaoRepresentanteFrame tela = abrirPeloMenu(LancamentoComissaoRepresentanteFrame.class);
            // A credit of 350 and a debit of 42.30.
            for (Object[] lancamento : new Object[][]{{350.0, "rdbCredito"}, {42.3, "rdbDebito"}}) {
                naTela(() -> {
                    main.getBtnNew().doClick();
                    ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
                    ((ContatoDateTextField) campo(tela, "txtDataLancamento")).setCurrentDate(data);
                    ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble((Double) lancamento[0]);
                    ((AbstractButton) campo(tela, (String) lancamento[1])).doClick();
                    ((AbstractButton) campo(tela, "cchGerarMoviementoFinanceiro")).setSelected(true);
                    ((SearchEntityFrame) campo(tela, "pnlContaValores")).setAndShowCurrentObject(conta);
                    main.getBtnConfirm().doClick();
                    return null;
                });
            }
            // Clearing the session makes the query read from the database.
            CoreBdUtil.getInstance().getSession().clear();
            List<List<Object>> lidos = new ArrayList<>();
            for (Object m : CoreBdUtil.getInstance().getSession().createQuery("select l.valor, m.valor, m.debCred from LancamentoComissaoRepresentante l"
                    + " join l.movimentoBancario m where l.representante = :r and m.contaValor = :c order by l.valor").setParameter("r", representante)
                    .setParameter("c", conta).list()) {
                lidos.add(Arrays.asList((Object[]) m));
            }
            // Ordered by value: the debit has debCred 0, the credit 1.
            assertEquals(Arrays.asList(Arrays.asList(42.3, 42.3, (short) 0), Arrays.asList(350.0, 350.0, (short) 1)), lidos, "mensagens: " + mensagens);
            // 350 − 42.30 = 307.70.
            assertEquals(307.7, AgenciaValorUtilities.findSaldoContaEmissao(data, conta).getValor(), 0.001);
        } finally {
            caixas.interrupt();
        }
    }

    /**
     * A commission credit of 350,00 with its bank movement, Editar twice with
     * only the remark changed, then once with the value 300,00: it keeps one movement, of its
     * current value, and the value account's balance follows. Editar with
     * "Gerar Movimento Financeiro" unticked leaves no movement; ticked again, one.
     */
    @Test
    void lancamentoComissaoEditadoMantemUmMovimentoBancario() throws Exception {
        TestStart.logar();
        Representante rep = new Representante();
        rep.setPessoa(pessoa("Representante do lancamento editado"));
        rep.setAtivo((short) 1);
        Representante representante = (Representante) CoreService.simpleSave(new CoreBaseDAO(Representante.class), rep);
        ContaValores conta = carteira("Caixa da comissao editada").getContaValor();
        Date data = new GregorianCalendar(2026, 11, 11).getTime();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            MainFrame main = MainFrame.getInstance();
            LancamentoComissaoRepresentanteFrame tela = abrirPeloMenu(LancamentoComissaoRepresentanteFrame.class);
            naTela(() -> {
                main.getBtnNew().doClick();
                ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(representante);
                ((ContatoDateTextField) campo(tela, "txtDataLancamento")).setCurrentDate(data);
                ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(350.0);
                ((AbstractButton) campo(tela, "rdbCredito")).doClick();
                ((AbstractButton) campo(tela, "cchGerarMoviementoFinanceiro")).setSelected(true);
                ((SearchEntityFrame) campo(tela, "pnlContaValores")).setAndShowCurrentObject(conta);
                main.getBtnConfirm().doClick();
                return null;
            });
            String movimentos = "select m.valor from MovimentoBancario m where m.contaValor = :c";
            // Two remark edits, the value 300, the box unticked, then ticked.
            for (Object valor : new Object[]{"Editado", "Editado de novo", 300.0, false, true}) {
                naTela(() -> {
                    main.getBtnEdit().doClick();
                    if (valor instanceof Double) {
                        ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble((Double) valor);
                    } else if (valor instanceof Boolean) {
                        ((AbstractButton) campo(tela, "cchGerarMoviementoFinanceiro")).setSelected((Boolean) valor);
                        ((SearchEntityFrame) campo(tela, "pnlContaValores")).setAndShowCurrentObject(conta);
                    } else {
                        ((JTextComponent) campo(tela, "txtObservacao")).setText((String) valor);
                    }
                    main.getBtnConfirm().doClick();
                    return null;
                });
                CoreBdUtil.getInstance().getSession().clear();
                // The remarks keep 350, the new value gives 300, unticking leaves none, ticking
                // gives 300.
                assertEquals(Boolean.FALSE.equals(valor) ? new ArrayList<>() : Arrays.asList(valor instanceof String ? 350.0 : 300.0),
                        CoreBdUtil.getInstance().getSession().createQuery(movimentos).setParameter("c", conta).list(), "mensagens: " + mensagens);
            }
            // The account's balance is 300.
            assertEquals(300.0, AgenciaValorUtilities.findSaldoContaEmissao(data, conta).getValor(), 0.001);
        } finally {
            caixas.interrupt();
        }
    }

    /**
     * A collection wallet on an account of its own ledger account, at an agency of the seed's bank
     * 341, as the cheque screens post to them.
     */
    private static CarteiraCobranca carteira(String descricao) throws Exception {
        AgenciaValor agencia = new AgenciaValor();
        // The institution loaded by a fixed identifier.
        agencia.setInstituicaoValor((InstituicaoValores) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(InstituicaoValores.class), 1357L));
        ContaValores conta = new ContaValores();
        conta.setDescricao(descricao);
        conta.setAgenciaValor((AgenciaValor) CoreService.simpleSave(new CoreBaseDAO(AgenciaValor.class), agencia));
        conta.setPlanoConta((PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta()));
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setContaValor((ContaValores) CoreService.simpleSave(new CoreBaseDAO(ContaValores.class), conta));
        return (CarteiraCobranca) CoreService.simpleSave(new CoreBaseDAO(CarteiraCobranca.class), carteira);
    }

    /**
     * The accounting options of the logged company's group, with the management account of
     * third-party cheques that the cheque screens require.
     */
    private static void opcoesContabeis() throws Exception {
        OpcoesContabeis opcoes;
        try {
            // The cached accounting options of the company's group, or new ones when there are
            // none.
            opcoes = Context.get(DataCacheService.class).getOpcoesContabeisGrEmp(StaticObjects.getLogedEmpresa());
        } catch (ExceptionObjectNotFound ex) {
            opcoes = new OpcoesContabeis();
        }
        // The account is set and saved only when missing.
        if (opcoes.getPlanoChequeTerceirosGerencial() == null) {
            opcoes.setPlanoChequeTerceirosGerencial((PlanoContaGerencial) CoreService.simpleSave(
                    new CoreBaseDAO(PlanoContaGerencial.class), new PlanoContaGerencial()));
            CoreService.simpleSave(new CoreBaseDAO(OpcoesContabeis.class), opcoes);
        }
    }

    /**
     * A titles' invoice of a client's billed note on its screen: Processar calculates it (the
     * note's payment row, one title of its value) and Salvar saves the invoice with that title, a
     * real receivable.
     */
    @Test
    void faturaTitulosDaTelaCalculaESalvaSeuTitulo() throws Exception {
        TestStart.logar();
        Pessoa cliente = pessoa("Cliente da fatura de titulos");
        UnidadeFatCliente un = new UnidadeFatCliente();
        un.setPessoa(cliente);
        un = (UnidadeFatCliente) CoreService.simpleSave(new CoreBaseDAO(UnidadeFatCliente.class), un);
        Date emissao = new GregorianCalendar(2006, 2, 10).getTime();
        NotaFiscalPropria nf = new NotaFiscalPropria();
        // The note number from nanoTime modulo 10⁹, which fits an int.
        nf.setNumeroNota((int) (System.nanoTime() % 1000000000L));
        nf.setDataEmissaoNota(emissao);
        nf.setUnidadeFatCliente(un);
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setItensNotaPropria(new ArrayList<>());
        ValoresNfPropria v = new ValoresNfPropria();
        v.setValorTotal(250.0);
        v.setNotaFiscalPropria(nf);
        nf.setValoresNfPropria(v);
        // The payment row of 250 becomes one title of 250.
        InfPagamentoNfPropria pag = new InfPagamentoNfPropria();
        pag.setValor(250.0);
        pag.setNotaFiscalPropria(nf);
        nf.getInfPagamentoNfPropria().add(pag);
        CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nf);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("Fatura 30 dias");
        cond.setNumeroParcelas(1);
        // Due 30 days out.
        cond.setNumeroDiasVencimento(30);
        cond = (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        PlanoConta plano = (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), new PlanoConta());
        Object opcoes = opcoesFinanceirasSeFaltarem();

        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            FaturaTitulosFrame tela = new FaturaTitulosFrame();
            CondicoesPagamento c = cond;
            naTela(() -> {
                tela.clearScreen();
                ((SearchEntityFrame) campo(tela, "pnlPessoa")).setAndShowCurrentObject(cliente);
                ((SearchEntityFrame) campo(tela, "pnlPlanoConta")).setAndShowCurrentObject(plano);
                ((JComboBox) campo(tela, "cmbCondicoesPagamento")).setModel(new DefaultComboBoxModel(new Object[]{c}));
                ((JComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedIndex(0);
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(emissao);
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(emissao);
                ((ContatoDateTextField) campo(tela, "txtDataFatura")).setCurrentDate(emissao);
                ((AbstractButton) campo(tela, "rdbRecebimento")).setSelected(true);
                return null;
            });
            // Processar, as the button runs it outside the event thread
            ((AbstractButton) campo(tela, "btnProcessarFatura")).doClick();
            assertEquals(Arrays.asList("Dados calculados com sucesso."), mensagens);
            naTela(() -> {
                tela.screenToCurrentObject();
                assertTrue(tela.isValidBeforeSave());
                tela.confirmAction();
                return null;
            });
            FaturaTitulos fatura = (FaturaTitulos) tela.getCurrentObject();
            // One invoice-note link.
            assertEquals(1, fatura.getFaturaTituloNF().size());
            // The title is read from the database.
            Titulo t = (Titulo) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Titulo.class), fatura.getTitulos().get(0).getIdentificador());
            assertEquals(250.0, t.getValorSaldo(), 0.001);
            assertEquals((short) 1, (short) t.getPagRec());
            assertEquals((short) 1, (short) t.getProvisao());
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * Grupo Fatura Titulos from the menu: two billed own notes of a client (250,00 and 100,00)
     * and one of another (80,00) on a day; Recebimento over that day, Processar lists an invoice
     * per client, and Salvar saves the group with each invoice's title (350,00 and 80,00); the group
     * is found again with its invoices.
     */
    @Test
    void grupoFaturaTitulosUmaFaturaPorCliente() throws Exception {
        TestStart.logar();
        // The first day of the year plus 0 to 359 days, rolled forward by the lenient calendar.
        Date dia = new GregorianCalendar(1993, 0, 1 + (int) (System.nanoTime() % 360)).getTime();
        // 250 + 100 = 350 for one client, 80 for the other.
        Pessoa ana = notasDoCliente("Ana do grupo de faturas", dia, 250.0, 100.0);
        Pessoa bia = notasDoCliente("Bia do grupo de faturas", dia, 80.0);
        Object opcoes = opcoesFinanceirasSeFaltarem();
        List<Object> mensagens = new CopyOnWriteArrayList<>();
        Thread caixas = fecharMensagens(mensagens);
        try {
            GrupoFaturaTitulosFrame tela = abrirPeloMenu(GrupoFaturaTitulosFrame.class);
            // the invoice panel's notice that no outgoing payment condition is registered
            mensagens.clear();
            naTela(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(dia);
                ((AbstractButton) campo(tela, "rdbRecebimento")).setSelected(true);
                return null;
            });
            // Processar, as the button runs it outside the event thread
            ((AbstractButton) campo(tela, "btnProcessar")).doClick();
            // The only box is Processar's notice.
            assertEquals(Arrays.asList("Processo executado com sucesso."), mensagens);
            naTela(() -> {
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            // Ordered by value descending: 350 then 80.
            assertEquals(Arrays.asList(Arrays.asList(ana, 350.0), Arrays.asList(bia, 80.0)), CoreBdUtil.getInstance().executeInTransaction(() ->
                    ((List<Object[]>) CoreBdUtil.getInstance().getSession().createQuery("select t.pessoa, t.valor from Titulo t"
                            + " where t.faturaTitulos.grupoFaturaTitulos.identificador = :id order by t.valor desc")
                            .setParameter("id", ((GrupoFaturaTitulos) tela.getCurrentObject()).getIdentificador()).list())
                            .stream().map(Arrays::asList).collect(Collectors.toList())), "mensagens: " + mensagens);
            // found again on the screen opened anew, through its DAO as Pesquisar, with both invoices
            Long id = ((GrupoFaturaTitulos) tela.getCurrentObject()).getIdentificador();
            GrupoFaturaTitulosFrame outra = abrirPeloMenu(GrupoFaturaTitulosFrame.class);
            naTela(() -> {
                // findFromPrimaryKey loads the group.
                outra.findFromPrimaryKey(id);
                return null;
            });
            // The invoice persons.
            assertEquals(new HashSet<>(Arrays.asList(ana, bia)), ((ContatoTable) campo(outra, "tblFaturas")).getObjects().stream()
                    .map(f -> ((FaturaTitulos) f).getPessoa()).collect(Collectors.toSet()), "mensagens: " + mensagens);
        } finally {
            caixas.interrupt();
            if (opcoes != null) {
                CoreService.simpleDelete(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), opcoes);
            }
        }
    }

    /**
     * A payments invoice group found on Grupo Fatura Titulos, whose radio starts on
     * Recebimento: Pagamento is shown and the group stays a payments one.
     */
    @Test
    void grupoFaturaTitulosDePagamentoMostradoComoPagamento() throws Exception {
        TestStart.logar();
        GrupoFaturaTitulos grupo = new GrupoFaturaTitulos();
        // pagRec 0: a payments group.
        grupo.setPagRec((short) 0);
        grupo.setDataCadastro(new Date());
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        Long id = ((GrupoFaturaTitulos) CoreService.simpleSave(new CoreBaseDAO(GrupoFaturaTitulos.class), grupo)).getIdentificador();
        Thread caixas = fecharMensagens(new CopyOnWriteArrayList<>());
        try {
            GrupoFaturaTitulosFrame tela = abrirPeloMenu(GrupoFaturaTitulosFrame.class);
            naTela(() -> {
                tela.findFromPrimaryKey(id);
                return null;
            });
            // The Pagamento radio is selected.
            assertTrue(((AbstractButton) campo(tela, "rdbPagamento")).isSelected());
            assertEquals((short) 0, (short) ((GrupoFaturaTitulos) tela.getCurrentObject()).getPagRec());
        } finally {
            caixas.interrupt();
        }
    }

    /**
     * A managerial entry typed after one that came from an integration was shown is built with
     * no origin and no update date, so it isn't taken for an integration entry.
     */
    @Test
    void lancamentoGerencialNovoSemAOrigemDoMostrado() throws Exception {
        TestStart.logar();
        // All on the event thread: an integration entry shown, then a new one.
        LancamentoCtbGerencial novo = naTela(() -> {
            LancamentoGerencialFrame tela = new LancamentoGerencialFrame();
            LancamentoCtbGerencial integrado = new LancamentoCtbGerencial();
            integrado.setDebCred((short) 1);
            integrado.setIdLancOrigem(5L);
            integrado.setDataAtualizacao(new Date());
            tela.setCurrentObject(integrado);
            tela.currentObjectToScreen();
            tela.clearScreen();
            tela.newAction();
            tela.screenToCurrentObject();
            return (LancamentoCtbGerencial) tela.getCurrentObject();
        });
        assertNull(novo.getIdLancOrigem());
        assertNull(novo.getDataAtualizacao());
    }

    /** Numbers of the notes that {@link #notasDoCliente} saves, each its own. */
    private static int numeroNota = 97300;

    /**
     * A client invoiced in one title at 30 days, with a billed own note of each value issued on
     * the day; the client's person.
     */
    private static Pessoa notasDoCliente(String nome, Date dia, double... valores) throws Exception {
        // A condition of 30 days in the client's billing.
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("Fatura 30 dias");
        cond.setNumeroParcelas(1);
        cond.setNumeroDiasVencimento(30);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa(nome));
        cliente.setFaturamento(new ClienteFaturamento());
        cliente.getFaturamento().setCondicaoPagamento((CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond));
        UnidadeFatCliente un = new UnidadeFatCliente();
        un.setCliente((Cliente) CoreService.simpleSave(new CoreBaseDAO(Cliente.class), cliente));
        un.setPessoa(cliente.getPessoa());
        un = (UnidadeFatCliente) CoreService.simpleSave(new CoreBaseDAO(UnidadeFatCliente.class), un);
        for (double valor : valores) {
            NotaFiscalPropria nf = new NotaFiscalPropria();
            // Each note gets the next number.
            nf.setNumeroNota(++numeroNota);
            nf.setDataEmissaoNota(dia);
            nf.setUnidadeFatCliente(un);
            nf.setEmpresa(StaticObjects.getLogedEmpresa());
            nf.setItensNotaPropria(new ArrayList<>());
            ValoresNfPropria v = new ValoresNfPropria();
            v.setValorTotal(valor);
            v.setNotaFiscalPropria(nf);
            nf.setValoresNfPropria(v);
            InfPagamentoNfPropria pag = new InfPagamentoNfPropria();
            pag.setValor(valor);
            pag.setNotaFiscalPropria(nf);
            nf.getInfPagamentoNfPropria().add(pag);
            CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nf);
        }
        // The client's person.
        return cliente.getPessoa();
    }

    /**
     * The company's financial and accounting records, which the settlement reads, saved where
     * missing; those saved.
     */
    private static List<Object> firmasSeFaltarem() throws Exception {
        List<Object> firmas = new ArrayList<>();
        // Each missing record is made by reflection and saved.
        for (Class<?> c : new Class<?>[]{EmpresaFinanceiro.class, EmpresaContabilidade.class}) {
            if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(c), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
                Object firma = c.getConstructor().newInstance();
                c.getMethod("setEmpresa", Empresa.class).invoke(firma, StaticObjects.getLogedEmpresa());
                firmas.add(CoreService.simpleSave(new CoreBaseDAO(c), firma));
            }
        }
        // Those made, for finally to delete.
        return firmas;
    }

    /**
     * Receivables of the logged company made by the title generation's component, saved.
     */
    private static List<Titulo> titulosNaCarteira(CarteiraCobranca carteira, double valor, int parcelas, Date emissao) throws Exception {
        GeracaoTitulos geracao = new GeracaoTitulos();
        geracao.setPagRec((short) 1);
        // pagRec 1, tipoTitulo 1; the first due date fixed.
        geracao.setTipoTitulo((short) 1);
        geracao.setValorTitulo(valor);
        geracao.setNrParcelas(parcelas);
        geracao.setDataEmissao(emissao);
        geracao.setDataVencimentoInicial(new GregorianCalendar(2031, 0, 10).getTime());
        geracao.setEmpresa(StaticObjects.getLogedEmpresa());
        geracao.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        // The wallet may be null.
        geracao.setCarteiraCobranca(carteira);
        geracao.setAntecipado((short) 0);
        List<Titulo> titulos = new ArrayList<>();
        for (Titulo t : Context.get(CompGeracaoTitulosImpl.class).criaTituloPessoa(geracao, null)) {
            // The generation is not saved, so the link is removed.
            t.setGeracaoTitulos(null);
            titulos.add((Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t));
        }
        return titulos;
    }

    /**
     * The screen opened from its menu node in the main window, as a click on the node opens it.
     */
    private static <T> T abrirPeloMenu(Class<T> classe) throws Exception {
        MainFrame main = MainFrame.getInstance();
        T tela = naTela(() -> {
            // The main window is made visible.
            main.setVisible(true);
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            // Every leaf whose frame class matches is opened.
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
                if (classe.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(nodo);
                }
            }
            // The body's content.
            return classe.cast(main.getBodyPanel().getContent());
        });
        // Messages of opening are waited for.
        TestStart.aguardarMensagens();
        return tela;
    }

    /**
     * A thread that closes each message box shown, keeping its message, until interrupted.
     */
    private static Thread fecharMensagens(List<Object> mensagens) {
        // Boxes closed, not answered.
        return fecharMensagens(mensagens, false);
    }

    /**
     * As above, each answered Yes when sim.
     */
    private static Thread fecharMensagens(List<Object> mensagens, boolean sim) {
        Thread caixas = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Every 200 ms.
                    Thread.sleep(200);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            // Only showing windows.
                            JOptionPane caixa = w.isShowing() ? painelDeMensagem(w) : null;
                            if (caixa != null) {
                                mensagens.add(caixa.getMessage());
                                if (sim) {
                                    // Yes answers the box.
                                    caixa.setValue(JOptionPane.YES_OPTION);
                                } else {
                                    // Closes it.
                                    w.dispose();
                                }
                            } else if (w.isShowing() && w instanceof TipoPessoaFrame) {
                                // the kind of person asked for a code typed: a person
                                w.dispose();
                            } else if (w.isShowing() && w instanceof ShowErrorMsgLogFrame) {
                                // the error box of a save that failed
                                mensagens.add(((JLabel) ((ShowErrorMsgLogFrame) w).getContentPane().getComponent(0)).getText());
                                // The error's text recorded.
                                w.dispose();
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Ends the thread.
                    return;
                }
            }
        });
        // A daemon.
        caixas.setDaemon(true);
        caixas.start();
        return caixas;
    }

    private static <T> T naTela(Callable<T> c) throws Exception {
        // One-element arrays because the lambda cannot write a local variable.
        Object[] ret = new Object[1];
        Exception[] erro = new Exception[1];
        // invokeAndWait must not be called from the event thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ret[0] = c.call();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            // The exception thrown on the caller thread.
            throw erro[0];
        }
        return (T) ret[0];
    }

    private static JOptionPane painelDeMensagem(Container c) {
        // Depth-first: the first JOptionPane found.
        for (Component filho : c.getComponents()) {
            JOptionPane p = filho instanceof JOptionPane ? (JOptionPane) filho
                    : filho instanceof Container ? painelDeMensagem((Container) filho) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static Object campo(Object tela, String nome) throws Exception {
        // Only fields declared in the object's own class.
        Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(tela);
    }
}
