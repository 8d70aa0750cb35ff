package mentor.utilities.evento;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.evento.exceptions.EventoNotFoundException;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class EventoUtilities {

    /**
     * The event's calculation type of that identifier; a null identifier opens the finder and
     * returns what the user picks (null when none).
     */
    public static TipoCalculoEvento findTipoCalculoEvento(Long identificador) throws ExceptionService, TipoCalculoEventoNotFoundException {
        if (identificador == null) {
            return (TipoCalculoEvento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        }
        TipoCalculoEvento tipo;
        try {
            tipo = (TipoCalculoEvento) CoreDAOFactory.getInstance().getDAOTipoCalculoEvento().findByPrimaryKey(identificador);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        if (tipo == null) {
            throw new TipoCalculoEventoNotFoundException("Evento inexistente: " + identificador + ".");
        }
        return tipo;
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
        if (evento == null) {
            throw new EventoNotFoundException("Evento inexistente: " + codigo + ".");
        }
        return evento;
    }
}
