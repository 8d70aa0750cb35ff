/*
 * Resolves events and their calculation types by event code, and opens the interactive finder when
 * the code is null. Both methods first fetch the event by its codigo field, not its primary key.
 * The calculation-type lookup then lists that event's types ordered by identifier and keeps the
 * first. Database failures are rewrapped as ExceptionService, and an unknown code raises the
 * matching checked not-found exception.
 */
package mentor.utilities.evento;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Collections;
import java.util.List;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.evento.exceptions.EventoNotFoundException;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class EventoUtilities {

    /**
     * The calculation type of the event of that code (its first one); a null code opens the finder
     * and returns what the user picks (null when none).
     */
    public static TipoCalculoEvento findTipoCalculoEvento(Long codigo) throws ExceptionService, TipoCalculoEventoNotFoundException {
        if (codigo == null) {
            // With no code, the finder searches calculation types directly, not events.
            return (TipoCalculoEvento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        }
        List tipos;
        try {
            Evento evento = (Evento) CoreDAOFactory.getInstance().getDAOEvento().findByCriteriaUniqueResult("codigo", codigo, 0);
            // An unknown code gives an empty list without querying types, so a missing event and
            // an event with no types both end in the same exception below.
            tipos = evento == null ? Collections.emptyList()
                    : CoreDAOFactory.getInstance().getDAOTipoCalculoEvento().findByCriteria("evento", evento, 0, "identificador", true);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        if (tipos.isEmpty()) {
            throw new TipoCalculoEventoNotFoundException("Evento inexistente: " + codigo + ".");
        }
        // Types are sorted ascending by identifier, so the one with the lowest identifier is
        // returned.
        return (TipoCalculoEvento) tipos.get(0);
    }

    /**
     * The event of that code; a null code opens the finder.
     */
    public static Evento findEvento(Long codigo) throws ExceptionService, EventoNotFoundException {
        if (codigo == null) {
            return (Evento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEvento());
        }
        Evento evento;
        try {
            evento = (Evento) CoreDAOFactory.getInstance().getDAOEvento().findByCriteriaUniqueResult("codigo", codigo, 0);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // Only the finder path can give null; a given code either resolves or raises
        // EventoNotFoundException.
        if (evento == null) {
            throw new EventoNotFoundException("Evento inexistente: " + codigo + ".");
        }
        return evento;
    }
}
