package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoCompensacaoTerceiros;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

/**
 * The compensation of third-party cheques: a group of compensations, each one linked back from
 * its cheque.
 */
public class ServiceCompensacaoChequeTerceiros extends Service {

    /**
     * Saves the group "grupoCompensacaoTerceiros" and links each cheque to its compensation; the
     * cheques taken out of the group are compensated no more.
     */
    public Object salvarCompensacaoChequeTerceiros(CoreRequestContext r) throws ExceptionDatabase {
        GrupoCompensacaoTerceiros g = (GrupoCompensacaoTerceiros) r.getAttribute("grupoCompensacaoTerceiros");
        desvincularCheques(g);
        g = (GrupoCompensacaoTerceiros) CoreBaseDAO.GENERIC_DAO.saveOrUpdate(g);
        for (CompensacaoChequeTerceiros c : g.getCompensacaoChequesTerceiros()) {
            c.getCheque().setCompensacaoCheque(c);
            CoreBaseDAO.GENERIC_DAO.saveOrUpdate(c.getCheque());
        }
        return g;
    }

    /**
     * Deletes the group "grupoCompensacaoTerceiros"; its cheques are compensated no more.
     */
    public void deletarCompensacaoChequeTerceiros(CoreRequestContext r) throws ExceptionDatabase {
        GrupoCompensacaoTerceiros g = (GrupoCompensacaoTerceiros) r.getAttribute("grupoCompensacaoTerceiros");
        desvincularCheques(g);
        CoreBaseDAO.GENERIC_DAO.delete(g);
    }

    private void desvincularCheques(GrupoCompensacaoTerceiros g) {
        if (g.getIdentificador() == null) {
            return;
        }
        CoreBdUtil.getInstance().getSession()
                .createQuery("update ChequeTerceiros c set c.compensacaoCheque = null where c.compensacaoCheque in"
                        + " (select x from CompensacaoChequeTerceiros x where x.grupoCompensacao.identificador = :id)")
                .setParameter("id", g.getIdentificador())
                .executeUpdate();
    }
}
