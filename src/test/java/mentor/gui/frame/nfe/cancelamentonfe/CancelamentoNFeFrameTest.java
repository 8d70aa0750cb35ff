/*
 * Drives CancelamentoNFeFrame on the Swing event thread against the database of the logged-in
 * session. Each test gets a saved client, note, payment with one title of 100 and cancellation
 * from cancelamento(). It loads the cancellation into a fresh frame through setCurrentObject,
 * currentObjectToScreen and screenToCurrentObject inside naTela, then checks validation, the kept
 * registration date, a refused confirmAction, or the private note check reached by reflection. A
 * daemon responder started in logar sets YES on each showing option-pane dialog and stores its
 * message in MENSAGENS, so prompts the frame raises don't hold up invokeAndWait and tests can
 * assert on what was shown. MENSAGENS is shared by the class and cleared by the tests that read
 * it.
 */
package mentor.gui.frame.nfe.cancelamentonfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTextArea;

import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The save of a cancellation of an authorized note, found on its screen and edited.
 */
@Timeout(120)
class CancelamentoNFeFrameTest {

    /**
     * Messages of the option panes the responder answered, in the order found. It is a
     * copy-on-write list because the responder adds on the event thread while the test thread
     * clears and reads it.
     */
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    /**
     * The one polling thread for the class, started in logar and interrupted in pararRespondedor.
     */
    private static Thread respondedor;

    @BeforeAll
    static void logar() throws Exception {
        // The login must come first, because cancelamento() and the frames read the logged company
        // from StaticObjects.
        TestStart.logar();
        // Every 150 ms the responder scans the windows on the event thread. A showing JDialog
        // whose first content component is a JOptionPane has its message recorded and YES_OPTION
        // set as the pane's value, which the pane's own dialog takes as the answer. This still
        // runs while a frame method called through naTela is blocked in a modal, because a modal
        // dialog keeps dispatching queued events.
        respondedor = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(150);
                    naTela(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                                JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                                MENSAGENS.add(String.valueOf(p.getMessage()));
                                p.setValue(JOptionPane.YES_OPTION);
                            }
                        }
                        return null;
                    });
                } catch (Exception ex) {
                    // Interrupting the thread wakes the sleep or the invokeAndWait with an
                    // exception, which ends the loop here. Any other failure ends it too.
                    return;
                }
            }
        });
        // Daemon, so a responder left polling cannot keep the JVM from exiting.
        respondedor.setDaemon(true);
        respondedor.start();
    }

    @AfterAll
    static void pararRespondedor() {
        respondedor.interrupt();
    }

    /**
     * A title of the note already settled blocks the save, as the user is told.
     */
    @Test
    void tituloBaixadoImpedeOSalvar() throws Exception {
        // Cleared so the assertion sees only messages raised by this test.
        MENSAGENS.clear();
        CancelamentoNFe cancelamento = cancelamento();
        // The single title that cancelamento() put in the note's single payment entry.
        Titulo titulo = cancelamento.getNotaFiscalPropria().getInfPagamentoNfPropria().get(0).getTitulos().get(0);
        // A settlement of 100, the title's whole value, is saved for that title so the frame finds
        // it already moved when validating.
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setValor(100.0);
        salvar(baixa);

        CancelamentoNFeFrame tela = new CancelamentoNFeFrame();
        // The round trip and the validation run on the event thread. Messages the frame shows
        // during isValidBeforeSave are answered by the responder and end up in MENSAGENS.
        boolean valido = naTela(() -> {
            tela.setCurrentObject(cancelamento);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            return tela.isValidBeforeSave();
        });

        assertFalse(valido, "mensagens: " + MENSAGENS);
        // The message has to name the settled title by its identifier, not just refuse.
        assertTrue(MENSAGENS.stream().anyMatch(m -> m.contains("O título " + titulo.getIdentificador() + " já foi movimentado")),
                "mensagens: " + MENSAGENS);
    }

    /**
     * The cancellation edited and saved again keeps the date it was registered on.
     */
    @Test
    void salvoDeNovoGuardaADataDeCadastro() throws Exception {
        CancelamentoNFe cancelamento = cancelamento();

        CancelamentoNFeFrame tela = new CancelamentoNFeFrame();
        // Only the screen round trip runs, with no confirmAction, so the check is on the object
        // the screen writes back.
        CancelamentoNFe salvo = naTela(() -> {
            tela.setCurrentObject(cancelamento);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            return (CancelamentoNFe) tela.getCurrentObject();
        });

        // The same fixed date that cancelamento() stored. screenToCurrentObject must leave it
        // rather than put in the current time.
        assertEquals(new GregorianCalendar(2026, 0, 5).getTime(), salvo.getDataCadastro());
    }

    /**
     * A save that the database refuses (a reason longer than its 255 characters) fails, and is not
     * taken as saved.
     */
    @Test
    void salvarRecusadoNaoPassaPorSalvo() throws Exception {
        CancelamentoNFe cancelamento = cancelamento();

        CancelamentoNFeFrame tela = new CancelamentoNFeFrame();
        naTela(() -> {
            tela.setCurrentObject(cancelamento);
            tela.currentObjectToScreen();
            ((ContatoTextArea) campo(tela, "txtMotivoCancelamento")).setText(String.join("", Collections.nCopies(30, "Valor errado. ")));
            // The reason was just set to 30 copies of a 14-character phrase, 420 characters,
            // before the screen writes it into the object.
            tela.screenToCurrentObject();
            return null;
        });

        // confirmAction is called on the test thread, outside naTela. The refused save has to
        // surface as ExceptionService instead of returning as though it worked.
        assertThrows(ExceptionService.class, tela::confirmAction);
    }

    /**
     * An authorized note whose blocked-period lookup fails (it has no company) is refused when
     * chosen, with the failure shown.
     */
    @Test
    void notaCujoBloqueioNaoSeConsultaERecusada() throws Exception {
        MENSAGENS.clear();
        NotaFiscalPropria nota = new NotaFiscalPropria();
        // Status 100 and today's issue date, but no company, which is what makes the
        // blocked-period lookup fail according to the test's doc.
        nota.setStatus((short) 100);
        nota.setDataEmissaoNota(new Date());
        CancelamentoNFeFrame tela = new CancelamentoNFeFrame();
        // The note field and validarNota are private, so both are opened by reflection.
        Field campoNota = CancelamentoNFeFrame.class.getDeclaredField("notaFiscalPropria");
        campoNota.setAccessible(true);
        Method validarNota = CancelamentoNFeFrame.class.getDeclaredMethod("validarNota");
        validarNota.setAccessible(true);
        // Set and invoked on the event thread. validarNota has to catch the failed lookup and
        // answer false, because an exception from it would leave naTela wrapped in
        // InvocationTargetException and fail the test instead.
        boolean valida = naTela(() -> {
            campoNota.set(tela, nota);
            return (Boolean) validarNota.invoke(tela);
        });

        assertFalse(valida, "mensagens: " + MENSAGENS);
    }

    /**
     * An authorized note of a client, its payment info with one title of 100, and its cancellation,
     * as saved.
     */
    private static CancelamentoNFe cancelamento() throws Exception {
        // Each record is saved before the next one refers to it: the person, the client of the
        // logged company, and the billing unit.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente cancelamento");
        pessoa = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade.setPessoa(pessoa);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        // The remainder of System.nanoTime() divided by 100000000 varies the note number between
        // runs. Its magnitude stays below 100000000, so the cast to int keeps it exactly.
        nota.setNumeroNota((int) (System.nanoTime() % 100000000L));
        nota.setSerie("1");
        nota.setStatus((short) 100);
        nota.setDataEmissaoNota(new Date());
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatCliente(salvar(unidade));
        // The payment and the title point back at their owners and sit in growable lists on the
        // note. Only the note is saved explicitly, and the tests then reach the title through the
        // returned note.
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        Titulo titulo = new Titulo();
        titulo.setValor(100.0);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setInfPagamentoNfPropria(pagamento);
        pagamento.setTitulos(new ArrayList<>(Arrays.asList(titulo)));
        nota.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento)));
        nota = salvar(nota);
        CancelamentoNFe cancelamento = new CancelamentoNFe();
        cancelamento.setNotaFiscalPropria(nota);
        cancelamento.setEmpresa(StaticObjects.getLogedEmpresa());
        cancelamento.setMotivoCancelamento("Nota emitida com o valor errado");
        // The fixed registration date that salvoDeNovoGuardaADataDeCadastro compares against.
        cancelamento.setDataCadastro(new GregorianCalendar(2026, 0, 5).getTime());
        return salvar(cancelamento);
    }

    /**
     * Saves through a CoreBaseDAO for the object's runtime class and returns what saveOrUpdate
     * gives back, cast unchecked. Callers keep the returned instance rather than the argument.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * Runs c on the event thread with invokeAndWait and hands back its result. A checked or
     * runtime exception thrown by c is caught there and rethrown on the calling thread, so frame
     * failures reach the test as they were. One-element arrays carry the values out because the
     * lambda cannot assign to locals.
     */
    private static <T> T naTela(Callable<T> c) throws Exception {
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
     * Reads a private field declared on the object's own class; superclasses are not searched.
     */
    private static Object campo(Object o, String nome) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }
}
