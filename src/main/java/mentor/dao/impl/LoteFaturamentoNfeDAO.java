/*
 * Looks up and updates LoteFaturamentoNFe rows through the shared Hibernate session from
 * CoreBdUtil. findLoteFaturamento returns the one lot that still has no receipt number, and
 * atualizarLoteNFe200Enviado writes the send result back with a bulk update.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class LoteFaturamentoNfeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LoteFaturamentoNFe.class;
    }

    /**
     * Returns null when no lot lacks a receipt number, and uniqueResult throws if two or more do.
     */
    public Object findLoteFaturamento() {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria crit = s.createCriteria(getVOClass());
        crit.add(Restrictions.isNull("numeroReciboLote"));
        return crit.uniqueResult();
    }

    public LoteFaturamentoNFe atualizarLoteNFe200Enviado(LoteFaturamentoNFe lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update LoteFaturamentoNFe l set l.numeroReciboLote =:numeroRecibo,l.motivo=:motivo,l.statusLote=:codigoStatus,l.enviadoReceita=:enviadoReceita where l.identificador=:id");
        q.setString("numeroRecibo", lote.getNumeroReciboLote());
        q.setString("motivo", lote.getMotivo());
        q.setShort("codigoStatus", lote.getStatusLote());
        q.setShort("enviadoReceita", lote.getEnviadoReceita());
        q.setLong("id", lote.getIdentificador());
        // The bulk HQL update goes straight to the database and skips entities already loaded in
        // the session, so the same lote object is returned as passed in, not reloaded.
        q.executeUpdate();
        return lote;
    }

    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {

        return super.saveOrUpdate(vo);
    }

}
