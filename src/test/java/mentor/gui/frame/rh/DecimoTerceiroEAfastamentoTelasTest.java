/*
 * Drives the human-resources screens of the running application through Swing as a user would,
 * then checks the results in the database with HQL. Each test opens a screen from its menu node
 * (abrir), reaches private fields by reflection (campo), and clicks buttons on the event dispatch
 * thread (naTela). It then polls tables until their asynchronous filling ends. A daemon thread
 * started before all tests answers the option panes and finder windows those clicks raise. It uses
 * the shared fields escolhido and procurado to decide what to pick, and logs what it saw into
 * MENSAGENS and LISTADOS for assertions and failure texts. Helpers create collaborators and
 * events, assess 13th salaries and open payroll periods, so a test can chain them in order.
 */
package mentor.gui.frame.rh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.afastamentocolaborador.CadastroAfastamentoColaboradorFrame;
import mentor.gui.frame.rh.calculodecimoterceiro.ApuracaoValorDecimoTerceiroFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The 13th salary assessment and the collaborators' leaves, each screen opened from its menu node,
 * on the seed's 13th salary events and eSocial leave reasons.
 */
@Timeout(180)
class DecimoTerceiroEAfastamentoTelasTest {

    /**
     * Text of every non-list option pane answered during the whole run; it is never cleared, so a
     * test that cares only about later messages takes its size first. It is copy-on-write because
     * the responder appends on the event thread while tests read it from the test thread.
     */
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    /**
     * Every entry shown in a list pane, across all tests of the run; checks look for the
     * SUFIXO-bearing name so that entries from other tests don't interfere.
     */
    private static final List<String> LISTADOS = new CopyOnWriteArrayList<>();
    /**
     * A random number from 0 to 999999, appended to every name created here, so the records of
     * this run can be told apart from those of earlier runs; collaborators and events are never
     * deleted by these tests.
     */
    private static final String SUFIXO = String.valueOf(new Random().nextInt(1000000));
    /**
     * Text that a list entry must contain to be selected by the responder. It is written by the
     * test thread before the click that raises the list and read on the event thread, hence
     * volatile.
     */
    private static volatile String escolhido;
    /**
     * Record that the responder places into any finder window that shows. It must be set before
     * the click that opens the finder.
     */
    private static volatile Object procurado;
    private static Thread respondedor;

    /**
     * Logs in, then starts the responder, which scans the open windows on the event thread every
     * 150 ms. A modal dialog runs its own event loop, so invokeAndWait tasks still reach the
     * dialog while a test's naTela block waits inside the click that opened it.
     */
    @BeforeAll
    static void logar() throws Exception {
        TestStart.logar();
        respondedor = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(150);
                    naTela(() -> {
                        for (Window w : Window.getWindows()) {
                            // A finder is answered by writing its private selection list with the
                            // sought record and closing the window, so the screen reads that
                            // record as the user's choice.
                            if (w.isShowing() && w instanceof FinderFrame) {
                                // the record looked for is the one chosen
                                Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                                f.setAccessible(true);
                                f.set(w, new ArrayList<>(Arrays.asList(procurado)));
                                w.dispose();
                                continue;
                            }
                            // Only showing dialogs that hold an option pane are handled; any other
                            // window gives null here and is skipped.
                            JOptionPane p = w.isShowing() && w instanceof JDialog ? primeiro((JDialog) w, JOptionPane.class) : null;
                            // A pane whose value is no longer UNINITIALIZED_VALUE has already been
                            // answered and is only waiting to close, so it is skipped rather than
                            // logged and answered twice.
                            if (p == null || p.getValue() != JOptionPane.UNINITIALIZED_VALUE) {
                                continue;
                            }
                            // A message that is a component containing a list is a choice of
                            // candidates; any other message is logged as text.
                            JList lista = p.getMessage() instanceof Container ? primeiro((Container) p.getMessage(), JList.class) : null;
                            if (lista != null) {
                                // the 13th's candidates: kept, and only the collaborator of the test picked
                                ListModel nomes = lista.getModel();
                                // The selection is cleared first, so only entries containing
                                // escolhido stay chosen. For example, with escolhido "Helena 42",
                                // the entry "Helena Media 42" is not picked, because contains
                                // needs the exact substring.
                                lista.clearSelection();
                                for (int i = 0; i < nomes.getSize(); i++) {
                                    LISTADOS.add(String.valueOf(nomes.getElementAt(i)));
                                    if (String.valueOf(nomes.getElementAt(i)).contains(escolhido)) {
                                        lista.addSelectionInterval(i, i);
                                    }
                                }
                            } else {
                                MENSAGENS.add(String.valueOf(p.getMessage()));
                            }
                            // Every handled pane is answered YES, which also accepts delete
                            // confirmations and "Deseja Continuar?" questions.
                            p.setValue(JOptionPane.YES_OPTION);
                        }
                        return null;
                    });
                } catch (Exception ex) {
                    // An interrupt during the sleep, or any failure in the scan, ends the thread
                    // for the rest of the run.
                    return;
                }
            }
        });
        // A daemon thread, so the JVM can exit even if the interrupt below is never reached.
        respondedor.setDaemon(true);
        respondedor.start();
    }

    @AfterAll
    static void pararRespondedor() {
        // The interrupt wakes the sleep with InterruptedException, which returns from the loop.
        respondedor.interrupt();
    }

    /**
     * An overtime event typed on Evento, its payroll's calculation type averaging for the 13th by
     * value, paid to an employee in November: the assessment of the year's 13th salary lists the
     * employee and not an autonomous collaborator, and saves her 12 avos paid by the seed's 13th
     * payment event with the overtime's average.
     */
    @Test
    void apuracaoDoDecimoTerceiroDoEmpregadoComMediaDeHorasExtras() throws Exception {
        // The seed's payroll type, found by its description; a unique result means exactly one
        // such row must exist.
        TipoCalculo folha = (TipoCalculo) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoCalculo.class), "descricao", "Folha de Pagamento", 0);
        TipoCalculoEvento horasExtras = eventoDaFolha("Horas Extras " + SUFIXO);
        // Type 0 gives the collaborator the test expects in the candidates' list; type 10 gives
        // the one it expects to be left out.
        Colaborador helena = colaborador("Helena " + SUFIXO, 0L);
        colaborador("Autonomo " + SUFIXO, 10L);
        // November's payroll pays her 600.00 of overtime
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setTipoCalculo(folha);
        // Calendar months count from 0, so month 10 is November: the period runs from 1 to 30
        // November 2033 and is paid on 5 December.
        abertura.setDataInicio(new GregorianCalendar(2033, 10, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2033, 10, 30).getTime());
        abertura.setDataPagamento(new GregorianCalendar(2033, 11, 5).getTime());
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(helena);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        EventoColaborador eventoHelena = new EventoColaborador();
        eventoHelena.setColaborador(helena);
        eventoHelena.setTipoCalculoEvento(horasExtras);
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setMovimentoFolha(mov);
        // The collaborator's event is saved on its own first, and the saved copy is put on the
        // item; the opening is then saved with its movement and item nested in it.
        item.setEventoColaborador((EventoColaborador) new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(eventoHelena));
        item.setValor(600.0);
        mov.setItensMovimentoFolha(new ArrayList<>(Arrays.asList(item)));
        abertura.setMovimentoFolha(new ArrayList<>(Arrays.asList(mov)));
        // The saved copy is kept so that the finally block deletes the row that actually exists.
        abertura = (AberturaPeriodo) new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);

        // The year, the full 13th option and the payment forecast of 18 December are all set
        // before the filter click, which raises the candidates' list that the responder answers.
        ApuracaoValorDecimoTerceiroFrame tela = (ApuracaoValorDecimoTerceiroFrame) abrir(ApuracaoValorDecimoTerceiroFrame.class);
        // Set before the filter click, because the responder reads it while that click is still
        // waiting.
        escolhido = "Helena " + SUFIXO;
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoIntegerTextField) campo(tela, "txtAno")).setInteger(2033);
            ((AbstractButton) campo(tela, "rdb13oSalario")).doClick();
            ((ContatoDateTextField) campo(tela, "txtPrevisaoPagamento")).setCurrentDate(new GregorianCalendar(2033, 11, 18).getTime());
            ((AbstractButton) campo(tela, "btnFiltrarColaborador")).doClick();
            return null;
        });
        ContatoTable salarios = (ContatoTable) campo(tela, "tblSalario13Colaborador");
        // Filling is asynchronous, so the table is polled every 100 ms, at most 300 times (about
        // 30 s), until it has a row. A table still empty after that shows up in the assertions
        // below.
        for (int i = 0; i < 300 && naTela(() -> salarios.getObjects().isEmpty()); i++) {
            Thread.sleep(100);
        }
        // Both logs go into the failure text, so a missing candidate can be traced to a pane the
        // screen showed instead.
        assertTrue(LISTADOS.stream().anyMatch(n -> n.contains("Helena " + SUFIXO)), "listados: " + LISTADOS + "; mensagens: " + MENSAGENS);
        assertFalse(LISTADOS.stream().anyMatch(n -> n.contains("Autonomo " + SUFIXO)), "listados: " + LISTADOS);
        Ano13oSalario ano = naTela(() -> {
            // Confirm saves; the screen's current object then carries the identifier, which stays
            // null if saving stopped.
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (Ano13oSalario) tela.getCurrentObject();
        });
        try {
            assertNotNull(ano.getIdentificador(), "mensagens: " + MENSAGENS);
            // One row is expected per collaborator and year; uniqueResult throws if the 13th holds
            // her twice.
            Object[] salario = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select s.nrAvos, s.identificador from Salario13oColaborador s"
                    + " where s.colaborador = :c and s.ano13Salario.identificador = :ano")
                    .setParameter("c", helena).setParameter("ano", ano.getIdentificador()).uniqueResult();
            assertEquals(12, ((Number) salario[0]).intValue());
            // The item of the event coded 9131 must carry 5000.00, the salary that colaborador
            // gives her.
            assertEquals(5000.0, (Double) CoreBdUtil.getInstance().getSession().createQuery("select i.valor from ItemMovimentoFolhaDec i"
                    + " where i.salarioDec.identificador = :s and i.eventoColaborador.tipoCalculoEvento.evento.codigo = 9131")
                    .setParameter("s", salario[1]).uniqueResult(), 0.001);
            // The average for the overtime's calculation type must equal the single 600.00 paid in
            // November.
            assertEquals(600.0, (Double) CoreBdUtil.getInstance().getSession().createQuery("select m.valor from Media13oSalarioColaborador m"
                    + " where m.salario13Colaborador.identificador = :s and m.tpCalculo = :tipo")
                    .setParameter("s", salario[1]).setParameter("tipo", horasExtras).uniqueResult(), 0.001);
        } finally {
            // The year is deleted only when it was saved, while the opening is deleted in any
            // case.
            if (ano.getIdentificador() != null) {
                new CoreBaseDAO(Ano13oSalario.class).delete(ano);
            }
            new CoreBaseDAO(AberturaPeriodo.class).delete(abertura);
        }
    }

    /**
     * The 13th salary of an employee assessed on its screen, an average added on "Adicionar Media"
     * (an event of the payroll chosen, its value of 1.200,00 typed in the row) and Salvar: the
     * average is saved with her 13th and counted in it (5.000,00 and a twelfth of 1.200,00); found
     * again, Editar, the average removed, Salvar: she has none and her 13th is 5.000,00 again.
     */
    @Test
    void mediaAdicionadaEDepoisRemovidaNoDecimoTerceiro() throws Exception {
        // The commissions event, created through the Evento screen, is the one the finder will
        // return below.
        TipoCalculoEvento comissoes = eventoDaFolha("Comissoes " + SUFIXO);
        Colaborador helena = colaborador("Helena Media " + SUFIXO, 0L);
        ApuracaoValorDecimoTerceiroFrame tela = (ApuracaoValorDecimoTerceiroFrame) abrir(ApuracaoValorDecimoTerceiroFrame.class);
        escolhido = "Helena Media " + SUFIXO;
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoIntegerTextField) campo(tela, "txtAno")).setInteger(2034);
            ((AbstractButton) campo(tela, "rdb13oSalario")).doClick();
            ((ContatoDateTextField) campo(tela, "txtPrevisaoPagamento")).setCurrentDate(new GregorianCalendar(2034, 11, 18).getTime());
            ((AbstractButton) campo(tela, "btnFiltrarColaborador")).doClick();
            return null;
        });
        ContatoTable salarios = (ContatoTable) campo(tela, "tblSalario13Colaborador");
        for (int i = 0; i < 300 && naTela(() -> salarios.getObjects().isEmpty()); i++) {
            Thread.sleep(100);
        }
        ContatoTable medias = (ContatoTable) campo(tela, "tblMedia13o");
        // The finder opened by btnAddEventoMedia is answered with the commissions event.
        procurado = comissoes;
        Ano13oSalario ano = naTela(() -> {
            // Row 0, her 13th, is selected before the add click.
            salarios.setRowSelectionInterval(0, 0);
            ((AbstractButton) campo(tela, "btnAddEventoMedia")).doClick();
            // In the averages' table model, column 4 takes the typed 1200.0 and column 3 is set
            // true before it.
            medias.getModel().setValueAt(true, 0, 3);
            medias.getModel().setValueAt(1200.0, 0, 4);
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (Ano13oSalario) tela.getCurrentObject();
        });
        // The left join with group by still yields one row when she has no average, with a count
        // of 0. Worked example: 5000.00 plus 1200.00 / 12 = 100.00 gives the expected 5100.0 with
        // one average.
        String hql = "select s.vrLiquido, count(m) from Salario13oColaborador s left join s.media13salario m"
                + " where s.colaborador = :c and s.ano13Salario.identificador = :ano group by s.vrLiquido";
        try {
            assertNotNull(ano.getIdentificador(), "mensagens: " + MENSAGENS);
            assertEquals(Arrays.asList(5100.0, 1L), Arrays.asList((Object[]) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setParameter("c", helena).setParameter("ano", ano.getIdentificador()).uniqueResult()));

            // The finder raised by Find is answered with the saved year read again from the
            // database, so Editar starts from the stored state.
            procurado = new CoreBaseDAO(Ano13oSalario.class).findByPrimaryKey(ano.getIdentificador());
            naTela(() -> {
                MainFrame.getInstance().getBtnFind().doClick();
                MainFrame.getInstance().getBtnEdit().doClick();
                // Both the salary row and the average row are selected before the delete click.
                salarios.setRowSelectionInterval(0, 0);
                medias.setRowSelectionInterval(0, 0);
                ((AbstractButton) campo(tela, "btnDeleteEventoMedia")).doClick();
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            // Without the average, the net goes back to the plain 5000.00 and the count drops to
            // 0.
            assertEquals(Arrays.asList(5000.0, 0L), Arrays.asList((Object[]) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setParameter("c", helena).setParameter("ano", ano.getIdentificador()).uniqueResult()));
        } finally {
            if (ano.getIdentificador() != null) {
                // Deleted through a copy read again, because the screen's edit saved a newer state
                // than the one ano holds.
                new CoreBaseDAO(Ano13oSalario.class).delete(new CoreBaseDAO(Ano13oSalario.class).findByPrimaryKey(ano.getIdentificador()));
            }
        }
    }

    /**
     * The full 13th searched on its screen, then "Filtrar Colaborador" clicked again for
     * the same year before saving: the employee already in the table is not added a second time.
     */
    @Test
    void decimoTerceiroFiltradoDuasVezesNaoRepeteOColaborador() throws Exception {
        Colaborador helena = colaborador("Helena Repetida " + SUFIXO, 0L);
        ApuracaoValorDecimoTerceiroFrame tela = (ApuracaoValorDecimoTerceiroFrame) abrir(ApuracaoValorDecimoTerceiroFrame.class);
        escolhido = "Helena Repetida " + SUFIXO;
        // Kept in a local so that both filter clicks below use the same button.
        AbstractButton filtrar = (AbstractButton) campo(tela, "btnFiltrarColaborador");
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoIntegerTextField) campo(tela, "txtAno")).setInteger(2035);
            ((AbstractButton) campo(tela, "rdb13oSalario")).doClick();
            ((ContatoDateTextField) campo(tela, "txtPrevisaoPagamento")).setCurrentDate(new GregorianCalendar(2035, 11, 18).getTime());
            filtrar.doClick();
            return null;
        });
        ContatoTable salarios = (ContatoTable) campo(tela, "tblSalario13Colaborador");
        for (int i = 0; i < 300 && naTela(() -> salarios.getObjects().isEmpty()); i++) {
            Thread.sleep(100);
        }
        // Messages from the first filter are skipped: only those logged after this index count for
        // the second click.
        int antes = MENSAGENS.size();
        naTela(() -> {
            filtrar.doClick();
            return null;
        });
        String aviso = "Alguns colaboradores já se encontram na Tabela.";
        // Waits until the warning about collaborators already in the table appears, or until a
        // second row shows, whichever comes first, for at most about 30 s.
        for (int i = 0; i < 300 && !MENSAGENS.subList(antes, MENSAGENS.size()).contains(aviso) && naTela(() -> salarios.getObjects().size()) < 2; i++) {
            Thread.sleep(100);
        }
        // Each table object is a map whose "salario" entry holds the salary row; the rows
        // belonging to her are counted.
        long vezes = naTela(() -> salarios.getObjects().stream()
                .filter(s -> helena.equals(((Salario13oColaborador) ((Map) s).get("salario")).getColaborador())).count());
        naTela(() -> {
            // Cancel discards the unsaved 13th, so this test leaves no year to delete.
            MainFrame.getInstance().getBtnCancel().doClick();
            return null;
        });
        assertEquals(1L, vezes, "mensagens: " + MENSAGENS);
    }

    /**
     * The 13th salary of an employee assessed on its screen and saved; Abertura Periodo of the
     * seed's "13º Salário" for December, Criar/Reprocessar Folha and Salvar: she is listed and her
     * 13th payroll is made with the 13th's FGTS.
     */
    @Test
    void decimoTerceiroApuradoGeraAFolhaDoDecimoTerceiro() throws Exception {
        Colaborador helena = colaboradorDaFolha("Helena Abertura " + SUFIXO);
        // The full 13th of 2026 is assessed and saved first, because the December opening below
        // draws on it.
        apurar("Helena Abertura " + SUFIXO, 2026, false);
        // Month 11 is December: the 13th's opening covers December 2026 and is paid on the 18th.
        TipoCalculo dec = abrirPeriodo("13º Salário", 2026, 11);
        List fgts = CoreBdUtil.getInstance().getSession().createQuery("select m.vrFgts13Sal from MovimentoFolha m"
                + " where m.colaborador = :c and m.aberturaPeriodo.tipoCalculo = :t").setParameter("c", helena).setParameter("t", dec).list();
        // Exactly one movement is expected, with a 13th FGTS of 400.0, which is 8 % of the 5000.00
        // salary.
        assertEquals(Arrays.asList(400.0), fgts, "mensagens: " + MENSAGENS);
    }

    /**
     * The 13th advance of an employee (50 %) assessed and paid through Abertura Periodo
     * "Adiantamento 13º Salário", then her 13th assessed: the advance paid once is discounted once.
     */
    @Test
    void decimoTerceiroDescontaOAdiantamentoPagoUmaVez() throws Exception {
        colaboradorDaFolha("Helena Desconto " + SUFIXO);
        apurar("Helena Desconto " + SUFIXO, 2026, true);
        // Month 10 is November: the advance is paid through a November opening before the full
        // 13th is assessed.
        abrirPeriodo("Adiantamento 13º Salário", 2026, 10);
        Ano13oSalario dec = apurar("Helena Desconto " + SUFIXO, 2026, false);
        // The item of the event coded 9132 must be 2500.0, half of the 5000.00 salary, taken once;
        // uniqueResult also fails if two such items exist.
        assertEquals(2500.0, (Double) CoreBdUtil.getInstance().getSession().createQuery("select i.valor from ItemMovimentoFolhaDec i"
                + " where i.salarioDec.ano13Salario.identificador = :ano and i.eventoColaborador.tipoCalculoEvento.evento.codigo = 9132")
                .setParameter("ano", dec.getIdentificador()).uniqueResult(), 0.001);
    }

    /**
     * The 13th advance of an employee assessed and paid through Abertura
     * Periodo, the opening deleted on its screen, then her 13th assessed: nothing paid, no discount.
     */
    @Test
    void decimoTerceiroNaoDescontaOAdiantamentoDaAberturaExcluida() throws Exception {
        colaboradorDaFolha("Helena Estornada " + SUFIXO);
        apurar("Helena Estornada " + SUFIXO, 2026, true);
        abrirPeriodo("Adiantamento 13º Salário", 2026, 10);
        // The opening screen still holds the period just saved, so Delete acts on it; the
        // responder answers YES to any confirmation.
        naTela(() -> {
            MainFrame.getInstance().getBtnDelete().doClick();
            return null;
        });
        Ano13oSalario dec = apurar("Helena Estornada " + SUFIXO, 2026, false);
        // No item of the event coded 9132 is expected once the paid advance's opening is gone.
        assertEquals(0L, CoreBdUtil.getInstance().getSession().createQuery("select count(i) from ItemMovimentoFolhaDec i"
                + " where i.salarioDec.ano13Salario.identificador = :ano and i.eventoColaborador.tipoCalculoEvento.evento.codigo = 9132")
                .setParameter("ano", dec.getIdentificador()).uniqueResult(), "mensagens: " + MENSAGENS);
    }

    /**
     * The 13th advance of an employee assessed and paid through Abertura Periodo; the opening
     * deleted on its screen and opened again: she is listed and her advance payroll made again.
     */
    @Test
    void aberturaDoAdiantamentoExcluidaAbreDeNovo() throws Exception {
        Colaborador helena = colaboradorDaFolha("Helena Reaberta " + SUFIXO);
        apurar("Helena Reaberta " + SUFIXO, 2026, true);
        abrirPeriodo("Adiantamento 13º Salário", 2026, 10);
        naTela(() -> {
            MainFrame.getInstance().getBtnDelete().doClick();
            return null;
        });
        // Opened again the same way; its calculation type is returned for the count below.
        TipoCalculo adiantamento = abrirPeriodo("Adiantamento 13º Salário", 2026, 10);
        // Exactly one movement is expected: the deleted opening's movement must be gone and a new
        // one made.
        assertEquals(1L, CoreBdUtil.getInstance().getSession().createQuery("select count(m) from MovimentoFolha m"
                + " where m.colaborador = :c and m.aberturaPeriodo.tipoCalculo = :t").setParameter("c", helena)
                .setParameter("t", adiantamento).uniqueResult(), "mensagens: " + MENSAGENS);
    }

    /**
     * Two leaves of an employee typed on Cadastro Afastamento Colaborador from the seed's eSocial
     * reasons: an illness of 20 days (03), whose leave starts on the 16th day by the screen's rule,
     * with its SEFIP and RAIS codes and, back on the 21st, its SEFIP return; then an accident at
     * work (01), which the screen takes only once the earlier leave has its return.
     */
    @Test
    void afastamentosPorDoencaEAcidenteSalvosComOsMotivosDoESocial() throws Exception {
        Colaborador helena = colaborador("Helena Afastada " + SUFIXO, 0L);
        CadastroAfastamentoColaboradorFrame tela = (CadastroAfastamentoColaboradorFrame) abrir(CadastroAfastamentoColaboradorFrame.class);
        // Each row holds the eSocial reason code, start day, days granted, return day, then the
        // SEFIP, RAIS and SEFIP-return codes; a null leaves that field untouched. All dates fall
        // in December 2032, since month 11 is December.
        Object[][] afastamentos = {{"03", 1, 20, 21, "P1", "40", "Z5"}, {"01", 22, 5, null, null, null, null}};
        for (Object[] a : afastamentos) {
            Long id = naTela(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                ((AutoCompleteSearchColaboradorEntityFrame) campo(tela, "pnlColaborador")).setAndShowCurrentObject(helena);
                escolher((ContatoComboBox) campo(tela, "cmbAfastamentoeSocial"), a[0]);
                // Typed through digitar, so the screen's own focus-lost handlers run as they do
                // after a user's typing; the order is date, then days, then return date.
                digitar(tela, "txtDataInicio", new GregorianCalendar(2032, 11, (Integer) a[1]).getTime());
                digitar(tela, "txtDiasConcedidos", a[2]);
                if (a[3] != null) {
                    digitar(tela, "txtDataRetorno", new GregorianCalendar(2032, 11, (Integer) a[3]).getTime());
                }
                escolher((ContatoComboBox) campo(tela, "cmbAfastamentoSefip"), a[4]);
                escolher((ContatoComboBox) campo(tela, "cmbAfastamentoRais"), a[5]);
                escolher((ContatoComboBox) campo(tela, "cmbRetornoGfip"), a[6]);
                // Saving asks about missing medical information, and the responder answers YES.
                MainFrame.getInstance().getBtnConfirm().doClick();
                return ((AfastamentoColaborador) tela.getCurrentObject()).getIdentificador();
            });
            assertNotNull(id, "mensagens: " + MENSAGENS);
            // The reason saved must be the code chosen in the combo.
            assertEquals(a[0], CoreBdUtil.getInstance().getSession().createQuery("select a.esocMotivoAfastamento.codigo from AfastamentoColaborador a"
                    + " where a.identificador = :id").setParameter("id", id).uniqueResult());
        }
        Object[] doenca = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select a.dataAfastamento, a.dataFinal, a.afastamentoSefip.codigo,"
                + " a.afastamentoRais.codigo, a.retornoSefip.codigo from AfastamentoColaborador a where a.colaborador = :c and a.esocMotivoAfastamento.codigo = '03'")
                .setParameter("c", helena).uniqueResult();
        // The illness started on 1 December but is saved from the 16th. Its final date is 1 + 20 -
        // 1 = 20 December, the day before the return on the 21st.
        assertEquals(new GregorianCalendar(2032, 11, 16).getTime(), doenca[0]);
        assertEquals(new GregorianCalendar(2032, 11, 20).getTime(), doenca[1]);
        assertEquals(Arrays.asList("P1", "40", "Z5"), Arrays.asList(doenca[2], doenca[3], doenca[4]));
        // The question the responder answered is logged word for word.
        assertTrue(MENSAGENS.contains("Informacoes Medicas não informadas. Deseja Continuar?"), "mensagens: " + MENSAGENS);
    }

    // An event of the payroll typed on Evento, its calculation type averaging for the 13th by value.
    private static TipoCalculoEvento eventoDaFolha(String descricao) throws Exception {
        TipoCalculo folha = (TipoCalculo) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoCalculo.class), "descricao", "Folha de Pagamento", 0);
        EventoFrame cadEvento = (EventoFrame) abrir(EventoFrame.class);
        Evento evento = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoLongTextField) campo(cadEvento, "txtCodigo")).setLong(System.nanoTime() % 1_000_000_000L + 1_000_000_000L);
            ((ContatoTextField) campo(cadEvento, "txtDescricao")).setText(descricao);
            ((ContatoShortTextField) campo(cadEvento, "txtTipoEvento")).setShort((short) 0);
            ((SearchEntityFrame) campo(cadEvento, "pnlTipoCalculo")).setAndShowCurrentObject(folha);
            // Selects the first eSocial rubric type whose text starts with "1".
            escolher((ContatoComboBox) campo(cadEvento, "cmbEsocTipoRubrica"), "1");
            ((AbstractButton) campo(cadEvento, "btnAdicionarTipoCalculo")).doClick();
            ((ContatoTable) campo(cadEvento, "tblTipoCalculoEvento")).setValueAt("Por Valor", 0, 6);
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (Evento) cadEvento.getCurrentObject();
        });
        assertNotNull(evento.getIdentificador(), "mensagens: " + MENSAGENS);
        // Only one calculation type was added, so the first entry is the payroll's.
        return (TipoCalculoEvento) evento.getTipoCalculoEvento().get(0);
    }

    // An employee with the salary type and eSocial category that her payrolls need.
    private static Colaborador colaboradorDaFolha(String nome) throws Exception {
        Colaborador c = colaborador(nome, 0L);
        // Salary type coded 1 and eSocial category 101 are looked up in the seed; the collaborator
        // is saved again with both.
        c.setTipoSalario((TipoSalario) new CoreBaseDAO(TipoSalario.class).findByCriteriaUniqueResult("codigo", "1", 0));
        c.setEsocCategoriaTrabalhador((EsocCategoriaTrabalhador) new CoreBaseDAO(EsocCategoriaTrabalhador.class).findByCriteriaUniqueResult("codigo", "101", 0));
        return (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
    }

    // The 13th salary (or its advance) of the year assessed on its screen for the collaborator
    // "nome", paid on December 18th, and saved.
    private static Ano13oSalario apurar(String nome, int ano, boolean adiantamento) throws Exception {
        ApuracaoValorDecimoTerceiroFrame tela = (ApuracaoValorDecimoTerceiroFrame) abrir(ApuracaoValorDecimoTerceiroFrame.class);
        // Set before the filter click, so the responder picks only this collaborator from the
        // list.
        escolhido = nome;
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoIntegerTextField) campo(tela, "txtAno")).setInteger(ano);
            ((AbstractButton) campo(tela, adiantamento ? "rdbAdiantamento" : "rdb13oSalario")).doClick();
            ((ContatoDateTextField) campo(tela, "txtPrevisaoPagamento")).setCurrentDate(new GregorianCalendar(ano, 11, 18).getTime());
            ((AbstractButton) campo(tela, "btnFiltrarColaborador")).doClick();
            return null;
        });
        ContatoTable salarios = (ContatoTable) campo(tela, "tblSalario13Colaborador");
        // The same polling as in the tests, about 30 s at most, until the table has a row.
        for (int i = 0; i < 300 && naTela(() -> salarios.getObjects().isEmpty()); i++) {
            Thread.sleep(100);
        }
        Ano13oSalario salvo = naTela(() -> {
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (Ano13oSalario) tela.getCurrentObject();
        });
        // A save that stopped fails here, with the logged messages in the failure text.
        assertNotNull(salvo.getIdentificador(), "mensagens: " + MENSAGENS);
        return salvo;
    }

    // Abertura Periodo of the seed's calculation type "tipo" for the month, paid on the 18th:
    // Criar/Reprocessar Folha and Salvar.
    private static TipoCalculo abrirPeriodo(String tipo, int ano, int mes) throws Exception {
        // Found by its description, so that description must exist exactly once in the seed.
        TipoCalculo tipoCalculo = (TipoCalculo) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoCalculo.class), "descricao", tipo, 0);
        AberturaPeriodoFrame abertura = (AberturaPeriodoFrame) abrir(AberturaPeriodoFrame.class);
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoComboBox) campo(abertura, "cmbTipoCalculo")).setSelectedItem(tipoCalculo);
            // The period start is typed through digitar so the screen's focus handlers run; the
            // payment date is set directly.
            digitar(abertura, "txtPeriodoApuracao", new GregorianCalendar(ano, mes, 1).getTime());
            ((ContatoDateTextField) campo(abertura, "txtDataPagamento")).setCurrentDate(new GregorianCalendar(ano, mes, 18).getTime());
            ((AbstractButton) campo(abertura, "btnPreencherTabela")).doClick();
            // The table is filled first (Criar/Reprocessar Folha), and only then is the record
            // saved.
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        // Clearing the Hibernate session drops its cached entities, so the tests' later queries
        // read what the screen saved.
        CoreBdUtil.getInstance().getSession().clear();
        return tipoCalculo;
    }

    // The item of the combo whose text starts with the code, when one is given.
    static void escolher(ContatoComboBox combo, Object codigo) {
        // The loop condition makes a null code select nothing, and without a match the selection
        // stays as it was. The match is by prefix and the first item in order wins, so "1" would
        // also pick an item starting with "10" if that item came first.
        for (int i = 0; codigo != null && i < combo.getItemCount(); i++) {
            if (String.valueOf(combo.getItemAt(i)).startsWith(codigo.toString())) {
                combo.setSelectedIndex(i);
                return;
            }
        }
    }

    // Types the value into the screen's field and leaves it, as the user does.
    private static void digitar(Object tela, String nome, Object valor) throws Exception {
        // A field that is not a date field must be an integer field given an Integer, or a
        // ClassCastException follows.
        Component campo = (Component) campo(tela, nome);
        if (campo instanceof ContatoDateTextField) {
            ((ContatoDateTextField) campo).setCurrentDate((Date) valor);
        } else {
            ((ContatoIntegerTextField) campo).setInteger((Integer) valor);
        }
        // Only listeners whose class is in the mentor packages are called, leaving Swing's own
        // focus handling alone; the event is built by hand because the field never really loses
        // focus.
        for (FocusListener l : campo.getFocusListeners()) {
            if (l.getClass().getName().startsWith("mentor.")) {
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        }
    }

    /**
     * Saves a person, then an active collaborator of the logged company with a salary of 5000.00
     * and an admission date of 2 January 2026 (month 0).
     */
    static Colaborador colaborador(String nome, Long tipo) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        // The nano clock modulo 100,000,000 gives a register number of up to eight digits.
        c.setNumeroRegistro(String.valueOf(System.nanoTime() % 100000000L));
        // The type is looked up by primary key; the tests pass 0 or 10.
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(tipo));
        c.setDataAdmissao(new GregorianCalendar(2026, 0, 2).getTime());
        c.setAtivo((short) 1);
        c.setValorSalario(5000.0);
        return (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
    }

    /**
     * Walks the menu tree's leaves in order to the first node whose frame class name matches,
     * opens it through the dispatcher and returns the main frame's body content. It throws if no
     * leaf names the class.
     */
    static Object abrir(Class<?> classe) throws Exception {
        Object aberta = naTela(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree no = (NodoMenuTree) n.getUserObject();
                if (classe.getName().equals(no.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(no);
                    return MainFrame.getInstance().getBodyPanel().getContent();
                }
            }
            throw new IllegalStateException("Sem nó no menu: " + classe);
        });
        // Called outside naTela, after the screen has opened and before its content is handed
        // back.
        TestStart.aguardarMensagens();
        return aberta;
    }

    /**
     * Depth-first search over the children in component order: a matching child is returned before
     * its own children are searched, and the container c itself is never tested. It returns null
     * when nothing matches.
     */
    static <T> T primeiro(Container c, Class<T> tipo) {
        for (Component filho : c.getComponents()) {
            Object achado = tipo.isInstance(filho) ? filho : filho instanceof Container ? primeiro((Container) filho, tipo) : null;
            if (achado != null) {
                return (T) achado;
            }
        }
        return null;
    }

    /**
     * Runs the callable on the event thread and waits for it; any Exception it throws, checked or
     * runtime, is stored and rethrown on the caller's thread. It must not be called from the event
     * thread, where invokeAndWait throws an Error.
     */
    static <T> T naTela(Callable<T> c) throws Exception {
        // One-element arrays let the lambda hand back its result and its failure, since captured
        // locals must be effectively final.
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
     * Reads a private field by name from the object's own runtime class only, so a field declared
     * in a superclass is not found and NoSuchFieldException follows.
     */
    static Object campo(Object o, String nome) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }
}
