package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioTransfContaValor;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOBloqueioTransfContaValor extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioTransfContaValor.class;
    }

    /**
     * Finds a block whose final date is on or after the transfer date. Only one block is returned
     * when more than one qualifies for the company. It returns null when none does.
     */
    public Long findBloqueioTransfContaValor(Date dataTransferencia, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select b.identificador "
                + " from BloqueioTransfContaValor b "
                + "where :dataEmissao <= b.dataFinal and b.empresa = :empresa";
        Query q = s.createQuery(query);
        q.setDate("dataEmissao", dataTransferencia);
        q.setEntity("empresa", empresa);
        q.setMaxResults(1);
        return (Long) q.uniqueResult();
    }
}
