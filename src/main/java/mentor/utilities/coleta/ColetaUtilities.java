package mentor.utilities.coleta;

import com.touchcomp.basementor.model.vo.Coleta;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Lookups of the readings (coletas) of the assets.
 */
public class ColetaUtilities {

    /**
     * The first reading after the date of the asset whose code or vehicle plate is the given text,
     * or null.
     */
    public static Coleta findColetaPorPlacaPosterior(String placa, Date data) throws ExceptionService {
        try {
            return (Coleta) CoreBdUtil.getInstance().getSession()
                    .createQuery("select c from Coleta c join c.equipamento e left join e.veiculo v"
                            + " where (upper(e.codigo) = :placa or upper(v.placa) = :placa) and c.dataHoraColeta > :data"
                            + " order by c.dataHoraColeta, c.identificador")
                    .setParameter("placa", placa == null ? null : placa.trim().toUpperCase())
                    .setParameter("data", data)
                    .setMaxResults(1)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar a coleta posterior: " + ex.getMessage(), ex);
        }
    }
}
