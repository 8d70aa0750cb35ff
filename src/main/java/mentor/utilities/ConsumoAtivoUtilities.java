/*
 * Static HQL lookups of asset consumptions on the shared CoreBdUtil session. They find
 * consumptions by origin document, the service-order closing tied to a consumption, and an asset's
 * next consumption after a date. Each wraps any runtime failure in an ExceptionService that keeps
 * the cause and appends its message to a Portuguese prefix.
 */
package mentor.utilities;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Lookups of the asset consumptions.
 */
public class ConsumoAtivoUtilities {

    /**
     * The consumptions with this origin document number.
     */
    public static List<ConsumoAtivo> findConsumosPorNrDocOrigem(Long nrDocOrigem) throws ExceptionService {
        // Ordered by identifier, so results come in creation order; an empty list when nothing
        // matches, and a null number matches no row because SQL equality with null is never true.
        try {
            return CoreBdUtil.getInstance().getSession()
                    .createQuery("from ConsumoAtivo c where c.nrDocOrigem = :nr order by c.identificador")
                    .setParameter("nr", nrDocOrigem)
                    .list();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar os consumos: " + ex.getMessage(), ex);
        }
    }

    /**
     * The service order closing that generated the consumption, or null.
     */
    public static FechamentoOrdemServico existeFechamentoComConsumo(ConsumoAtivo consumo) throws ExceptionService {
        // A consumption without an identifier has not been saved, so no closing can reference it
        // and the query is skipped.
        if (consumo == null || consumo.getIdentificador() == null) {
            return null;
        }
        try {
            // setMaxResults(1) keeps uniqueResult from failing when more than one closing points
            // at the same consumption.
            return (FechamentoOrdemServico) CoreBdUtil.getInstance().getSession()
                    .createQuery("from FechamentoOrdemServico f where f.consumoAtivo.identificador = :id")
                    .setParameter("id", consumo.getIdentificador())
                    .setMaxResults(1)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar o fechamento da ordem de serviço: " + ex.getMessage(), ex);
        }
    }

    /**
     * The first consumption after the date of the asset whose code or vehicle plate is the given
     * text, or null.
     */
    public static ConsumoAtivo findConsumoAtivoPorPlacaPosterior(String placa, Date data) throws ExceptionService {
        try {
            // The text is upper-cased to match upper() on both columns, so "abc1234" finds plate
            // "ABC1234". The left join lets equipment without a vehicle match by code. Only dates
            // strictly after the given one count; ordering by date, then identifier, picks the
            // earliest.
            return (ConsumoAtivo) CoreBdUtil.getInstance().getSession()
                    .createQuery("select c from ConsumoAtivo c join c.equipamento e left join e.veiculo v"
                            + " where (upper(e.codigo) = :placa or upper(v.placa) = :placa) and c.dataConsumo > :data"
                            + " order by c.dataConsumo, c.identificador")
                    .setParameter("placa", placa == null ? null : placa.toUpperCase())
                    .setParameter("data", data)
                    .setMaxResults(1)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar o consumo posterior: " + ex.getMessage(), ex);
        }
    }
}
