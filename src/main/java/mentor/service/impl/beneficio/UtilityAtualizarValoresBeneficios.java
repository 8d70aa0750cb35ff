/*
 * Looks up a collaborator's benefit closings for one appraisal date through the shared Hibernate
 * session. There is one query for the transport voucher closing and one for the meal voucher
 * closing, and neither changes anything.
 */
package mentor.service.impl.beneficio;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

public class UtilityAtualizarValoresBeneficios {

    /**
     * The transport voucher (VT) closing of the collaborator for the period, or null.
     */
    public FechamentoColaboradorVT buscarValoresBeneficiosVT(Colaborador colaborador, Date dataApuracao) {
        // setDate binds the value as a date without time, so the stored closing must fall on the
        // same day. setMaxResults(1) makes uniqueResult return the first row instead of failing
        // when more than one closing matches.
        return (FechamentoColaboradorVT) CoreBdUtil.getInstance().getSession()
                .createQuery("from FechamentoColaboradorVT f where f.colaborador = :colaborador and f.dataApuracao = :dataApuracao")
                .setEntity("colaborador", colaborador)
                .setDate("dataApuracao", dataApuracao)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The meal voucher (VA) closing of the collaborator for the period, or null.
     */
    public FechamentoVAColaborador buscarValoresBeneficiosVA(Colaborador colaborador, Date dataApuracao) {
        // Works the same way as the VT lookup, against the VA closings, and gives null when none
        // matches.
        return (FechamentoVAColaborador) CoreBdUtil.getInstance().getSession()
                .createQuery("from FechamentoVAColaborador f where f.colaborador = :colaborador and f.dataApuracao = :dataApuracao")
                .setEntity("colaborador", colaborador)
                .setDate("dataApuracao", dataApuracao)
                .setMaxResults(1)
                .uniqueResult();
    }
}
