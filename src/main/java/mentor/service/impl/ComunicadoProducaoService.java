/*
 * Passes production-notice requests to the DAO from the DAO factory. The finder reads a date,
 * company, cost centre and stock centre from the request. The delete hands the whole request to
 * the DAO unread.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.dao.impl.ComunicadoProducaoDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ComunicadoProducaoService extends Service {

    public Object findItensComunicado(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        // The four attributes are cast here, so a value of another type fails with
        // ClassCastException before the DAO is reached.
        return getDAO().findItensComunicado((Date) request.getAttribute("data"), (Empresa) request.getAttribute("empresa"),
                (CentroCusto) request.getAttribute("centroCusto"), (CentroEstoque) request.getAttribute("centroEstoque"));
    }

    public void apagarComunicadoProducao(CoreRequestContext request) throws ExceptionDatabase {
        getDAO().apagarComunicadoProducao(request);
    }

    private ComunicadoProducaoDAO getDAO() {
        // The factory's result is cast so that the DAO's own finder and delete methods can be
        // called.
        return (ComunicadoProducaoDAO) DAOFactory.getInstance().getComunicadoProducaoDAO();
    }
}
