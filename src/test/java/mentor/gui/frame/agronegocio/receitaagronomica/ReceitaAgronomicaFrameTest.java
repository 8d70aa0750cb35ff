/*
 * Checks that a cancelled ReceitaAgronomica survives a round trip through ReceitaAgronomicaFrame.
 * The object is put on the screen with currentObjectToScreen and read back with
 * screenToCurrentObject, all on the Swing event thread, and then its observation and cancel-reason
 * texts are compared.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstStatusReceitaAgro;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;

import org.junit.jupiter.api.Test;

/**
 * The agronomic recipe's screen.
 */
class ReceitaAgronomicaFrameTest {

    /**
     * A cancelled recipe shown and saved again keeps its observations and its cancel reason.
     */
    @Test
    void receitaMostradaESalvaMantemObservacoesEMotivo() throws Exception {
        TestStart.logar();
        // This one-element array carries the object out of the lambda run by invokeAndWait, since
        // a captured local must stay effectively final.
        ReceitaAgronomica[] salva = new ReceitaAgronomica[1];
        SwingUtilities.invokeAndWait(() -> {
            ReceitaAgronomicaFrame frame = new ReceitaAgronomicaFrame();
            ReceitaAgronomica receita = new ReceitaAgronomica();
            receita.setStatus(EnumConstStatusReceitaAgro.CANCELADA.getValue());
            receita.setObservacoes("Aplicar ao entardecer");
            receita.setMotivoCancelamento("Receita em duplicidade");
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setTalhoes(new ArrayList<>());
            receita.setUnidadeFatCliente(unidade);
            receita.setItemReceitaAgronomica(new ArrayList<>());
            frame.setCurrentObject(receita);
            frame.currentObjectToScreen();
            // Reads the fields back into the object, so any text that did not reach the screen
            // would come back changed here.
            frame.screenToCurrentObject();
            salva[0] = (ReceitaAgronomica) frame.getCurrentObject();
        });
        assertEquals("Aplicar ao entardecer", salva[0].getObservacoes());
        assertEquals("Receita em duplicidade", salva[0].getMotivoCancelamento());
    }
}
