package mentor.utilities.autorizacaoconsumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;

import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

/**
 * Lookups and saving of the asset consumption authorizations (AutConsumoAtivo).
 */
public class AutorizacaoConsumoAtivoUtilities {

    /**
     * The authorizations of this origin document number.
     */
    public static List<AutConsumoAtivo> findConsumosPorNrDocOrigem(Long nrDocOrigem) throws ExceptionService {
        try {
            return CoreBdUtil.getInstance().getSession()
                    .createQuery("from AutConsumoAtivo a where a.nrDocOrigem = :nrDoc")
                    .setParameter("nrDoc", nrDocOrigem)
                    .list();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar os consumos: " + ex.getMessage(), ex);
        }
    }

    /**
     * Saves the authorization with its items and their grades, and returns the saved object.
     */
    public static AutConsumoAtivo saveConsumo(AutConsumoAtivo consumo) throws ExceptionService {
        try {
            return (AutConsumoAtivo) CoreDAOFactory.getInstance().getDAOAutConsumoAtivo().saveOrUpdate(consumo);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService("Erro ao salvar a autorização de consumo: " + ex.getMessage(), ex);
        }
    }
}
