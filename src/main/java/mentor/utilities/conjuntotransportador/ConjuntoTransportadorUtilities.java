/*
 * Finds, with one HQL query, the transport set in force on a date in which a person is the driver
 * or the aggregated carrier.
 */
package mentor.utilities.conjuntotransportador;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

public class ConjuntoTransportadorUtilities {

    /**
     * The transport set in force on the date whose driver or aggregated carrier is the person, or
     * null.
     */
    public static ConjuntoTransportador findConjuntoTransportadorPorPessoaAndData(Pessoa pessoa, Date data) throws ExceptionService {
        try {
            // Outer joins let a set that has only a driver or only a carrier match; a null start
            // or end date leaves that side open. Of several matches, the one starting latest is
            // taken.
            return (ConjuntoTransportador) CoreBdUtil.getInstance().getSession()
                    .createQuery("select c from ConjuntoTransportador c left join c.motorista m left join c.transportadorAgregado a"
                            + " where (m.pessoa = :pessoa or a.pessoa = :pessoa)"
                            + " and (c.dataInicial is null or c.dataInicial <= :data) and (c.dataFinal is null or c.dataFinal >= :data)"
                            + " order by c.dataInicial desc")
                    .setParameter("pessoa", pessoa)
                    .setParameter("data", data)
                    .setMaxResults(1)
                    .uniqueResult();
        } catch (RuntimeException e) {
            // Runtime failures from the query are rewrapped as ExceptionService, keeping message
            // and cause.
            throw new ExceptionService(e.getMessage(), e);
        }
    }
}
