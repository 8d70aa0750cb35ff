package mentor.utilities.modelodocfiscal;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;

import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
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

    /**
     * The fiscal document model of the given code (e.g. "55" for the NF-e), or null.
     */
    public static ModeloDocFiscal getModeloPorCodigo(String codigo) {
        return (ModeloDocFiscal) CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloDocFiscal m where m.codigo = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
