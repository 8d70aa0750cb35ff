/*
 * Checks that an event and its calculation type are found by the event's code. When no event with
 * the code exists, each lookup throws its own not-found exception. An event with a fresh code and
 * a calculation type pointing at it are saved first; then both lookups are run with that code and
 * with its negation.
 */
package mentor.utilities.evento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.auxmain.TestStart;
import mentor.utilities.evento.exceptions.EventoNotFoundException;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;

class EventoUtilitiesTest {

    /**
     * The payroll screens find the event, and its calculation type, typed by its code, and tell when
     * there is none.
     */
    @Test
    void encontraEventoETipoCalculoOuAvisaInexistente() throws Exception {
        TestStart.iniciarSpring();
        Evento evento = new Evento();
        // nanoTime % 1e9 lies strictly between -1e9 and 1e9, so adding 1e9 gives a positive code.
        // Its negation at the end therefore matches no saved event.
        evento.setCodigo(System.nanoTime() % 1_000_000_000L + 1_000_000_000L);
        evento.setDescricao("Evento teste");
        new CoreBaseDAO(Evento.class).saveOrUpdate(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        new CoreBaseDAO(TipoCalculoEvento.class).saveOrUpdate(tipo);

        assertEquals(evento, EventoUtilities.findEvento(evento.getCodigo()));
        assertEquals(tipo, EventoUtilities.findTipoCalculoEvento(evento.getCodigo()));
        assertThrows(EventoNotFoundException.class, () -> EventoUtilities.findEvento(-evento.getCodigo()));
        assertThrows(TipoCalculoEventoNotFoundException.class, () -> EventoUtilities.findTipoCalculoEvento(-evento.getCodigo()));
    }
}
