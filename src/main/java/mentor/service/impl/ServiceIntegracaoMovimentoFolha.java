package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The accounting integration of the payrolls of a period opening.
 */
public class ServiceIntegracaoMovimentoFolha extends Service {

    /**
     * Fails when the opening "abertura" has already been integrated.
     */
    public Boolean findExistenciaIntegracaoAbertura(CoreRequestContext request) throws ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.identificador from IntegracaoMovimentoFolha i where i.abertura = :abertura")
                .setParameter("abertura", abertura)
                .setMaxResults(1)
                .list();
        if (!l.isEmpty()) {
            throw new ExceptionService("Ja existe a integracao " + l.get(0) + " para esta abertura de periodo.");
        }
        return false;
    }

    /**
     * Deletes the integration "mov" and the ledger batches of the payrolls of its opening.
     */
    public Object apagarRegistros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        IntegracaoMovimentoFolha integracao = (IntegracaoMovimentoFolha) s.merge(request.getAttribute("mov"));
        List<MovimentoFolha> movimentos = s.createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura and m.lote is not null")
                .setParameter("abertura", integracao.getAbertura())
                .list();
        for (MovimentoFolha m : movimentos) {
            LoteContabil lote = m.getLote();
            m.setLote(null);
            s.flush();
            s.delete(lote);
        }
        s.delete(integracao);
        return null;
    }
}
