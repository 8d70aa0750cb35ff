/*
 * Exercises two steps of the counter-order invoice wizard by reaching into their private fields
 * through reflection. One test loads the items' step with an unsaved note whose item has a fiscal
 * model holding only a description. It expects closePanel(1) to throw a wizard exception with the
 * CFOP lookup message, while a background thread closes any dialogs. The other test sets an
 * unsaved client unit on the orders' step's client search panel and checks that the Suframa
 * checkbox and registration field take the complement's values.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * The own-invoice wizard of counter orders: the orders' step and the items' step.
 */
class GeracaoNFPedidoComercioWizardTest {

    /**
     * Next on the items' step, with an item whose fiscal model has no CFOP, keeps the wizard on the
     * step with the lookup's message instead of passing the note on without its CFOP.
     */
    @Test
    void itemSemCfopParaOAssistente() throws Exception {
        TestStart.logar();
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setEntradaSaida((short) 1);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setNaturezaOperacao(nat);
        nota.setUnidadeFatCliente(unidade);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Venda sem CFOP");
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        item.setModeloFiscal(modelo);
        ItemNFPedidoComercioWizardFrame passo = new ItemNFPedidoComercioWizardFrame();
        // The note and the single item row go straight into the step's private fields instead of
        // arriving from the orders' step; nothing here is saved.
        campo(passo, "notaPropria").set(passo, nota);
        ((ContatoTable) campo(passo, "tblItensPedidoComercio").get(passo)).addRows(Arrays.asList(item), false);
        // Started before closePanel so that any message box shown during the lookup is closed and
        // the call can end with its exception; the interrupt in finally ends the loop.
        Thread respostas = new Thread(GeracaoNFPedidoComercioWizardTest::fecharMensagens);
        respostas.setDaemon(true);
        respostas.start();
        try {
            // assertThrows returns the exception, so its message can be checked for the lookup's
            // text.
            ContatoWizardException ex = assertThrows(ContatoWizardException.class, () -> passo.closePanel(1));
            assertTrue(ex.getMessage().contains("Erro ao buscar a CFOP."));
        } finally {
            respostas.interrupt();
        }
    }

    /**
     * Picking a client with Suframa enabled on the orders' step brings its flag and registration.
     */
    @Test
    void clienteEscolhidoTrazOSuframa() throws Exception {
        TestStart.logar();
        Complemento complemento = new Complemento();
        complemento.setHabilitarSuframa((short) 1);
        complemento.setSuframa("200100500");
        Pessoa pessoa = new Pessoa();
        pessoa.setComplemento(complemento);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(pessoa);
        SelecionarPedidoComercioWizardFrame passo = new SelecionarPedidoComercioWizardFrame();
        // setCurrentObject runs on the event thread, and invokeAndWait waits for it, so whatever
        // it triggers on the step has run before the fields are read. Reflection errors are
        // wrapped because the Runnable cannot throw checked exceptions.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((SearchEntityFrame) campo(passo, "pnlCliente").get(passo)).setCurrentObject(unidade);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        assertTrue(((ContatoCheckBox) campo(passo, "chcFaturadoSuframa").get(passo)).isSelected());
        assertEquals("200100500", ((ContatoTextField) campo(passo, "txtInscricaoSuframa").get(passo)).getText());
    }

    /**
     * Returns the opened Field rather than its value, so callers can both read it and set it; only
     * fields declared by the object's own class are found.
     */
    private static Field campo(Object o, String nome) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f;
    }

    // closes each message box, as a user who reads it
    private static void fecharMensagens() {
        // Polls every 100 ms and disposes showing JDialogs on the event thread; the loop ends only
        // when the sleep or invokeAndWait throws, as an interrupt makes them do.
        while (true) {
            try {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            w.dispose();
                        }
                    }
                });
            } catch (Exception ex) {
                return;
            }
        }
    }
}
