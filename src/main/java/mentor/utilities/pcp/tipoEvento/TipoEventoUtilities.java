package mentor.utilities.pcp.tipoEvento;

import com.touchcomp.basementor.model.vo.TipoEvento;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.pcp.tipoEvento.exceptions.TipoEventoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class TipoEventoUtilities {

    /**
     * A null identifier opens the finder (null when nothing is chosen); an identifier is looked up
     * directly and must exist.
     */
    public static TipoEvento findTipoEvento(Long identificador) throws TipoEventoNotFoundException, ExceptionService {
        if (identificador == null) {
            return (TipoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoEventoDAO());
        }
        TipoEvento tipoEvento = (TipoEvento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTipoEventoDAO(), identificador, null, null);
        if (tipoEvento == null) {
            throw new TipoEventoNotFoundException("Tipo de Evento inexistente!");
        }
        return tipoEvento;
    }
}
