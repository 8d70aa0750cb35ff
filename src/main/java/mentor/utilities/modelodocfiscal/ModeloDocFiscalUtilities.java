package mentor.utilities.modelodocfiscal;

import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class ModeloDocFiscalUtilities {

    /**
     * All the fiscal document models, by code.
     */
    public static List getModelosFiscais() throws ExceptionService {
        try {
            return DAOFactory.getInstance().getModeloDocFiscalDAO().findAll("codigo");
        } catch (ExceptionDatabase e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }
}
