/*
 * Exercises the cooperative surplus distribution in two ways: through the title utility and the
 * calculation service called directly, and through the screen opened from its menu node and driven
 * by its buttons. Screen steps run on the Swing event thread through edt. Meanwhile a daemon
 * thread in responder answers Yes to dialogs, records their texts in MENSAGENS, and fills the
 * finder with the record whose id is in the static procurado. HQL queries in valores then read the
 * saved items, entries and titles of that same id. Each screen test logs in, creates its options
 * and services, and in finally stops the responder, deletes what it recorded as created, clears
 * StaticObjects and reloads the data cache.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CfopBonificacaoDistSobraCoop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The titles that the surplus distribution screen generates for its cooperative members.
 */
class DistribuicaoSobraCooperadoFrameTest {

    /**
     * Two items go straight to criarTitulos with no screen and no database: 123,456 and 0,004.
     * Only the first receives a title.
     */
    @Test
    void tituloAPagarSoParaQuemTemSobra() throws Exception {
        DistribuicaoSobraCooperado vo = new DistribuicaoSobraCooperado();
        vo.setDataEmissao(new Date(1000));
        vo.setDataVencimento(new Date(9000));
        ItemDistribuicaoSobraCooperado comSobra = item(123.456);
        ItemDistribuicaoSobraCooperado semSobra = item(0.004);
        vo.setItensDistribuicaoSobraCooperado(Arrays.asList(comSobra, semSobra));

        // The utility attaches the titles it creates to each item's own titulos list, which the
        // checks below read.
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, null);

        assertEquals(1, comSobra.getTitulos().size());
        Titulo t = comSobra.getTitulos().get(0);
        // The share of 123,456 becomes a title of 123,46, with a balance equal to its value.
        assertEquals(123.46, t.getValor(), 0.0);
        assertEquals(123.46, t.getValorSaldo(), 0.0);
        assertEquals(Short.valueOf((short) 0), t.getPagRec());
        // The title takes its due date from the distribution's due date and its competence from
        // the emission date.
        assertEquals(new Date(9000), t.getDataVencimento());
        assertEquals(new Date(1000), t.getDataCompetencia());
        // The title's person is the very Pessoa reached through the item's cooperado and client,
        // which item builds for this.
        assertSame(comSobra.getCooperado().getCliente().getPessoa(), t.getPessoa());
        assertTrue(semSobra.getTitulos().isEmpty());

        // With no due date, the same call fails with ExceptionGeracaoTitulos instead of creating
        // titles.
        vo.setDataVencimento(null);
        assertThrows(ExceptionGeracaoTitulos.class, () -> CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, null));
    }

    /**
     * A surplus of two members with their event entries, saved on the screen opened from its
     * menu node; Pesquisar shows it again with its two entries, and Excluir is enabled.
     */
    @Test
    @Timeout(200)
    void sobraSalvaPesquisadaComSeusLancamentos() throws Exception {
        TestStart.logar();
        EventoCooperado evento = new EventoCooperado();
        evento.setDescricao("Sobra pesquisada");
        EventoCooperado eventoSalvo = salvar(evento);
        List<ItemDistribuicaoSobraCooperado> itens = new ArrayList<>();
        // Two members with shares of 80,00 and 20,00. Person, client and cooperado are saved in
        // that order so that each is linked to an already saved one.
        for (double valor : new double[]{80.0, 20.0}) {
            Pessoa p = new Pessoa();
            p.setNome("Cooperado pesquisado " + valor);
            Cliente c = new Cliente();
            c.setPessoa(salvar(p));
            Cooperado coop = new Cooperado();
            coop.setCliente(salvar(c));
            ItemDistribuicaoSobraCooperado i = new ItemDistribuicaoSobraCooperado();
            i.setCooperado(salvar(coop));
            i.setValorDistribuicao(valor);
            // as Calcular gives them
            i.setLancamentosEventos(new ArrayList());
            i.setTitulos(new ArrayList<>());
            itens.add(i);
        }
        // The options are created before the screen opens, because Salvar reads them.
        List<Object> criados = criarOpcoes();
        // The responder must run before any click, since a click that opens a modal dialog blocks
        // the event thread until that dialog is answered.
        Thread respondedor = new Thread(DistribuicaoSobraCooperadoFrameTest::responder);
        respondedor.setDaemon(true);
        respondedor.start();
        try {
            Container tela = abrir();
            // Novo, the members' shares, only the events generated with the event chosen; Salvar, going on without titles
            edt(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                ((ContatoDoubleTextField) campo(tela, "txtValorDistribuicao")).setDouble(100.0);
                ((ContatoTable) campo(tela, "tblItens")).addRows(itens, false);
                ((AbstractButton) campo(tela, "rdbGerarSomenteEvento")).setSelected(true);
                ((JComboBox) campo(tela, "cmbEventoCooperadoGeracaoEvento")).setSelectedItem(eventoSalvo);
                MainFrame.getInstance().getBtnConfirm().doClick();
                // The saved distribution's id is stored in procurado for the finder and the
                // queries that follow.
                procurado = ((DistribuicaoSobraCooperado) ((BasePanel) tela).getCurrentObject()).getIdentificador();
                return null;
            });
            // the screen opened again, Pesquisar
            Container outra = abrir();
            edt(() -> {
                MainFrame.getInstance().getBtnFind().doClick();
                return null;
            });
            // Each check appends the recorded dialog texts, so a failure shows what the screen
            // reported.
            assertEquals(2, edt(() -> ((ContatoTable) campo(outra, "tblLancamentos")).getRowCount()), "mensagens: " + MENSAGENS);
            assertTrue(edt(() -> MainFrame.getInstance().getBtnDelete().isEnabled()), "mensagens: " + MENSAGENS);
        } finally {
            // The interrupt ends the responder's loop. Only the records kept in criados are
            // deleted here.
            respondedor.interrupt();
            for (Object o : criados) {
                new CoreBaseDAO(o.getClass()).delete(o);
            }
            // The shared static state and the data cache are reset so that later tests do not see
            // these records.
            StaticObjects.clear();
            Context.get(DataCacheService.class).reloadCache();
        }
    }

    /**
     * A saved distribution of two members, found again on the screen opened anew, Editar, another
     * value, Calcular, Salvar: it holds only the new items, of the new value, and the old items' entries are gone.
     */
    @Test
    @Timeout(300)
    void distribuicaoRecalculadaGuardaSoOsNovosItens() throws Exception {
        TestStart.logar();
        EventoCooperado evento = new EventoCooperado();
        evento.setDescricao("Sobra recalculada");
        EventoCooperado eventoSalvo = salvar(evento);
        List<Object> criados = criarOpcoes();
        // Adds two members whose services of 600,00 and 200,00 fall in the period that calcular
        // sets; their RPS records go into criados for deletion.
        cooperadosComServico(criados);
        Thread respondedor = new Thread(DistribuicaoSobraCooperadoFrameTest::responder);
        respondedor.setDaemon(true);
        respondedor.start();
        try {
            Container tela = abrir();
            // Novo, 800,00, Calcular, only the events generated; Salvar, going on without titles
            edt(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                // Calcular splits 800,00 in proportion to the services: 800 × 600/800 = 600,00 and
                // 800 × 200/800 = 200,00.
                calcular(tela, 800.0);
                ((AbstractButton) campo(tela, "rdbGerarSomenteEvento")).setSelected(true);
                ((JComboBox) campo(tela, "cmbEventoCooperadoGeracaoEvento")).setSelectedItem(eventoSalvo);
                MainFrame.getInstance().getBtnConfirm().doClick();
                procurado = ((DistribuicaoSobraCooperado) ((BasePanel) tela).getCurrentObject()).getIdentificador();
                return null;
            });
            // The query sorts by value, so the entries come back as 200,00 then 600,00.
            assertEquals(Arrays.asList(200.0, 600.0), valores(LANCAMENTOS), "mensagens: " + MENSAGENS);
            // the screen opened again, Pesquisar, Editar, 500,00, Calcular, Salvar
            Container outra = abrir();
            edt(() -> {
                // Pesquisar gets the saved distribution from the responder through the finder.
                // Editar then recalculates 500,00 over the same services: 500 × 600/800 = 375,00
                // and 500 × 200/800 = 125,00.
                MainFrame.getInstance().getBtnFind().doClick();
                MainFrame.getInstance().getBtnEdit().doClick();
                calcular(outra, 500.0);
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            // After the second save, the distribution's items are only the two new shares, and its
            // entries carry the same values, so none from the 800,00 calculation remain.
            assertEquals(Arrays.asList(125.0, 375.0), valores("select i.valorDistribuicao from ItemDistribuicaoSobraCooperado i where i.distribuicaoSobraCooperado.identificador = :id"), "mensagens: " + MENSAGENS);
            assertEquals(Arrays.asList(125.0, 375.0), valores(LANCAMENTOS));
        } finally {
            respondedor.interrupt();
            for (Object o : criados) {
                new CoreBaseDAO(o.getClass()).delete(o);
            }
            StaticObjects.clear();
            Context.get(DataCacheService.class).reloadCache();
        }
    }

    /**
     * A distribution of two members with their titles, saved, Editar, Salvar; the screen opened
     * anew, Pesquisar, Editar, Salvar with nothing changed: saved both times, its titles kept with one entry each.
     */
    @Test
    @Timeout(300)
    void distribuicaoComTitulosSalvaDeNovo() throws Exception {
        TestStart.logar();
        EventoCooperado evento = new EventoCooperado();
        evento.setDescricao("Sobra com titulos");
        EventoCooperado eventoSalvo = salvar(evento);
        // A new account plan saved only to fill the title's account field.
        PlanoConta conta = salvar(new PlanoConta());
        List<Object> criados = criarOpcoes();
        cooperadosComServico(criados);
        Thread respondedor = new Thread(DistribuicaoSobraCooperadoFrameTest::responder);
        respondedor.setDaemon(true);
        respondedor.start();
        try {
            Container tela = abrir();
            // Novo, 800,00, Calcular, the title data, Gerar Titulos, Salvar; Editar, Salvar
            edt(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                calcular(tela, 800.0);
                ((SearchEntityFrame) campo(tela, "pnlCarteiraCobranca")).setCurrentObject(new CoreBaseDAO(CarteiraCobranca.class).findAll().get(0));
                ((SearchEntityFrame) campo(tela, "pnlPlanoConta")).setCurrentObject(conta);
                ((SearchEntityFrame) campo(tela, "pnlPlanoContaGerencial")).setCurrentObject(new CoreBaseDAO(PlanoContaGerencial.class).findAll().get(0));
                // The emission, competence and due dates of the titles are all set to the same day
                // as the services.
                for (String data : new String[]{"txtDataEmissao", "txtDataCompetencia", "txtDataVencimento"}) {
                    ((ContatoDateTextField) campo(tela, data)).setCurrentDate(DATA_INICIAL);
                }
                ((JComboBox) campo(tela, "cmbTipoDocFinaceiro")).setSelectedIndex(0);
                ((JComboBox) campo(tela, "cmbEventoCooperado")).setSelectedItem(eventoSalvo);
                ((AbstractButton) campo(tela, "btnGerarTitulos")).doClick();
                MainFrame.getInstance().getBtnConfirm().doClick();
                procurado = ((DistribuicaoSobraCooperado) ((BasePanel) tela).getCurrentObject()).getIdentificador();
                // Editar and Salvar again at once, changing nothing; the second save must succeed
                // as well.
                MainFrame.getInstance().getBtnEdit().doClick();
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            // saved: the screen left editing
            assertFalse(edt(() -> MainFrame.getInstance().getBtnConfirm().isEnabled()), "mensagens: " + MENSAGENS);
            // The same Editar and Salvar are repeated on a fresh screen loaded through Pesquisar.
            abrir();
            edt(() -> {
                MainFrame.getInstance().getBtnFind().doClick();
                MainFrame.getInstance().getBtnEdit().doClick();
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            assertFalse(edt(() -> MainFrame.getInstance().getBtnConfirm().isEnabled()), "mensagens: " + MENSAGENS);
            // Titles are found through their member entry's item and distribution: still one of
            // 200,00 and one of 600,00, so neither re-save duplicated them.
            assertEquals(Arrays.asList(200.0, 600.0), valores("select t.valor from Titulo t"
                    + " where t.lancamentoCooperado.itemDistribuicaoSobra.distribuicaoSobraCooperado.identificador = :id"), "mensagens: " + MENSAGENS);
            assertEquals(Arrays.asList(200.0, 600.0), valores(LANCAMENTOS));
        } finally {
            respondedor.interrupt();
            for (Object o : criados) {
                new CoreBaseDAO(o.getClass()).delete(o);
            }
            StaticObjects.clear();
            Context.get(DataCacheService.class).reloadCache();
        }
    }

    /**
     * 800,00 over a member with 600,00 of services and one with 100,00 of services and
     * 300,00 of bonuses: the second gets nothing and the first the whole 800,00.
     */
    @Test
    void cooperadoComMaisBonificacoesNaoReduzOTotal() throws Exception {
        TestStart.logar();
        // One day serves as the RPS and note emission date and as both ends of the calculation
        // period. The calendar month is zero-based.
        Date dia = new GregorianCalendar(2032, 5, 1).getTime();
        CfopBonificacaoDistSobraCoop bonificacao = new CfopBonificacaoDistSobraCoop();
        List<Object> criados = new ArrayList<>();
        List<Cooperado> cooperados = new ArrayList<>();
        try {
            // Members with services of 600,00 and 100,00, each issued as an RPS to a taker whose
            // person is that member's person.
            for (double valor : new double[]{600.0, 100.0}) {
                Pessoa p = new Pessoa();
                p.setNome("Cooperado da bonificacao " + valor);
                Cliente c = new Cliente();
                c.setPessoa(salvar(p));
                Cooperado coop = new Cooperado();
                coop.setCliente(salvar(c));
                cooperados.add(salvar(coop));
                TomadorPrestadorRps tomador = new TomadorPrestadorRps();
                tomador.setPessoa(c.getPessoa());
                UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
                unidade.setTomadorPrestadorRPS(tomador);
                // The billing unit is linked to its taker in both directions before the taker is
                // saved.
                tomador.getUnidadesFat().add(unidade);
                salvar(tomador);
                Rps rps = new Rps();
                rps.setEmpresa(StaticObjects.getLogedEmpresa());
                rps.setDataEmissao(dia);
                rps.setValorServico(valor);
                rps.setUnidadeTomPrestRPS(unidade);
                criados.add(salvar(rps));
            }
            // A bonus note for the second member: a note of the logged company on the same day,
            // for that member's client unit, with one book item of 300,00.
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cooperados.get(1).getCliente());
            NotaFiscalPropria nota = new NotaFiscalPropria();
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setDataEmissaoNota(dia);
            nota.setUnidadeFatCliente(salvar(unidade));
            ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
            // The same Cfop is placed in the bonus setting and in the book item, and the setting
            // is passed to the service as the bonus CFOP list.
            bonificacao.setCfop(salvar(new Cfop()));
            livro.setCfop(bonificacao.getCfop());
            livro.setValorTotal(300.0);
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(salvar(nota));
            item.setItemNotaLivroFiscal(livro);
            // The note item and the note are put first in criados, so the item, which refers to
            // the note, is deleted before the note and both before the RPS.
            criados.add(0, salvar(item));
            criados.add(1, item.getNotaFiscalPropria());

            // Calls the calculation service directly through a request carrying the period, the
            // company, the value and the bonus CFOPs, without using the screen.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", dia);
            r.setAttribute("dataFinal", dia);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("valorDistribuicao", 800.0);
            r.setAttribute("listCfopBonificacao", Arrays.asList(bonificacao));
            List itens = (List) CoreServiceFactory.getServiceDistribuicaoSobraCooperado().execute(r, "calcularValoresDistribuicaoSobra");
            List<Double> partes = new ArrayList<>();
            // Shares are collected in the order of cooperados, so the 600,00 member comes first
            // and the bonus member second.
            for (Cooperado coop : cooperados) {
                for (Object o : itens) {
                    if (((ItemDistribuicaoSobraCooperado) o).getCooperado().equals(coop)) {
                        partes.add(((ItemDistribuicaoSobraCooperado) o).getValorDistribuicao());
                    }
                }
            }
            assertEquals(Arrays.asList(800.0, 0.0), partes);
        } finally {
            for (Object o : criados) {
                new CoreBaseDAO(o.getClass()).delete(o);
            }
        }
    }

    // two members, each with a service (RPS) of 600,00 and 200,00 given in the period, which Calcular sums
    private static void cooperadosComServico(List<Object> criados) throws Exception {
        // Each member is built as person, client and cooperado. Its RPS is issued on DATA_INICIAL,
        // which lies inside the one-day period that calcular sets.
        for (double valor : new double[]{600.0, 200.0}) {
            Pessoa p = new Pessoa();
            p.setNome("Cooperado " + valor);
            Cliente c = new Cliente();
            c.setPessoa(salvar(p));
            Cooperado coop = new Cooperado();
            coop.setCliente(salvar(c));
            salvar(coop);
            TomadorPrestadorRps tomador = new TomadorPrestadorRps();
            tomador.setPessoa(c.getPessoa());
            UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
            unidade.setTomadorPrestadorRPS(tomador);
            tomador.getUnidadesFat().add(unidade);
            salvar(tomador);
            Rps rps = new Rps();
            rps.setEmpresa(StaticObjects.getLogedEmpresa());
            rps.setDataEmissao(DATA_INICIAL);
            rps.setValorServico(valor);
            rps.setUnidadeTomPrestRPS(unidade);
            criados.add(salvar(rps));
        }
    }

    /**
     * A fixed instant in milliseconds shared by the services, the calculation period and the title
     * dates. calcular's period ends 86 400 000 ms, one day, after it.
     */
    private static final Date DATA_INICIAL = new Date(1953849600000L);

    // the period of the test's services, the value to distribute, Calcular, as a user gives them
    private static void calcular(Container tela, double valor) throws ReflectiveOperationException {
        ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(DATA_INICIAL);
        ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(new Date(DATA_INICIAL.getTime() + 86400000L));
        ((JComboBox) campo(tela, "cmbClassificacaoPessoa")).setSelectedItem(null);
        ((ContatoDoubleTextField) campo(tela, "txtValorDistribuicao")).setDouble(valor);
        ((AbstractButton) campo(tela, "btnCalcular")).doClick();
    }

    /**
     * Operation values of the event entries whose item belongs to the distribution given as :id.
     */
    private static final String LANCAMENTOS = "select l.valorOperacao from LancamentoEventoCooperado l"
            + " where l.itemDistribuicaoSobra.distribuicaoSobraCooperado.identificador = :id";

    // the values that the query reads for the distribution looked for, in order
    private static List<Double> valores(String hql) throws Exception {
        // Runs in its own transaction with :id bound to procurado, so procurado must already be
        // set. The appended " order by 1" sorts by the selected value, which is why results
        // compare against ascending lists.
        return (List<Double>) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery(hql + " order by 1").setParameter("id", procurado).list());
    }

    // the financial options and the accounting firm that Salvar reads, which their menu screens register
    private static List<Object> criarOpcoes() throws Exception {
        // For each of the two classes, a record is created only when none exists for the logged
        // company. It is instantiated through its no-argument constructor and given the company by
        // reflection, and only records created here are returned for deletion.
        List<Object> criados = new ArrayList<>();
        for (Class<?> k : Arrays.asList(OpcoesFinanceiras.class, EmpresaContabilidade.class)) {
            if (new CoreBaseDAO(k).findByCriteria("empresa", StaticObjects.getLogedEmpresa(), 0, null, true).isEmpty()) {
                Object opcoes = k.getDeclaredConstructor().newInstance();
                k.getMethod("setEmpresa", Empresa.class).invoke(opcoes, StaticObjects.getLogedEmpresa());
                criados.add(salvar(opcoes));
            }
        }
        // The cache is reloaded so the screen sees the records just created.
        Context.get(DataCacheService.class).reloadCache();
        return criados;
    }

    /**
     * MENSAGENS is written by the responder on the event thread and read on the test thread, and
     * procurado is written on the event thread and read by the responder and valores; hence the
     * concurrent list and the volatile field.
     */
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    private static volatile Long procurado;

    /**
     * Answers Yes to each message, keeping its text, and chooses on the finder the surplus looked for, as the finder
     * reads it.
     */
    private static void responder() {
        // Polls every 150 ms until interrupted. An interrupt during the sleep, or any failure of
        // the event-thread block, ends the thread through the catch.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(150);
                edt(() -> {
                    for (Window w : Window.getWindows()) {
                        // A showing finder has its private selectedRecords set to the distribution
                        // with id procurado and is then disposed, as if a user had picked that
                        // record.
                        if (w.isShowing() && w instanceof FinderFrame) {
                            Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                            f.setAccessible(true);
                            f.set(w, new ArrayList<>(Arrays.asList(new CoreBaseDAO(DistribuicaoSobraCooperado.class).findByPrimaryKey(procurado))));
                            w.dispose();
                        }
                        // An error log frame's text is read from the label that is its first
                        // content component, and the frame is then closed.
                        if (w.isShowing() && w instanceof ShowErrorMsgLogFrame) {
                            MENSAGENS.add(((JLabel) ((JDialog) w).getContentPane().getComponent(0)).getText());
                            w.dispose();
                        }
                        // Any other showing dialog whose first content component is a JOptionPane
                        // still without a value has its message recorded and receives Yes. Setting
                        // the value ends that dialog's modal wait.
                        Component c = w.isShowing() && w instanceof JDialog ? ((JDialog) w).getContentPane().getComponent(0) : null;
                        if (c instanceof JOptionPane && ((JOptionPane) c).getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                            MENSAGENS.add(String.valueOf(((JOptionPane) c).getMessage()));
                            ((JOptionPane) c).setValue(JOptionPane.YES_OPTION);
                        }
                    }
                    return null;
                });
            } catch (Exception ex) {
                return;
            }
        }
    }

    /**
     * Walks every leaf of the menu tree and opens the resource of each node whose frame class is
     * DistribuicaoSobraCooperadoFrame, then returns the main body panel's content.
     * TestStart.aguardarMensagens is called on the test thread once the event-thread block has
     * returned.
     */
    private static Container abrir() throws Exception {
        Container tela = edt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree no = (NodoMenuTree) n.getUserObject();
                if (DistribuicaoSobraCooperadoFrame.class.getName().equals(no.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(no);
                }
            }
            return (Container) MainFrame.getInstance().getBodyPanel().getContent();
        });
        TestStart.aguardarMensagens();
        return tela;
    }

    /**
     * Saves through a DAO of the object's runtime class and returns what saveOrUpdate returns,
     * which callers use in place of the argument.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * Runs the Callable on the event thread and waits for it. The result and any exception are
     * carried back through one-element arrays, because the lambda cannot assign local variables,
     * and the exception is rethrown on the calling thread.
     */
    private static <T> T edt(Callable<T> c) throws Exception {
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
     * Unlike a plain getDeclaredField, this climbs the superclasses, so fields declared on a
     * screen's base class are found too. NoSuchFieldException is thrown only after the whole chain
     * has been tried.
     */
    private static Object campo(Object o, String nome) throws ReflectiveOperationException {
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(nome);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ex) {
                // a field of the superclass
            }
        }
        throw new NoSuchFieldException(nome);
    }

    /**
     * Builds the cooperado, client and person chain in memory, unsaved, so that a title can take
     * the item's person.
     */
    private static ItemDistribuicaoSobraCooperado item(double valor) {
        ItemDistribuicaoSobraCooperado i = new ItemDistribuicaoSobraCooperado();
        i.setValorDistribuicao(valor);
        i.setCooperado(new Cooperado());
        i.getCooperado().setCliente(new Cliente());
        i.getCooperado().getCliente().setPessoa(new Pessoa());
        return i;
    }
}
