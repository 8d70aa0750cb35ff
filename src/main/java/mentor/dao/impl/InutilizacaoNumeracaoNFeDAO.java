/*
 * Queries the InutilizacaoNumeracaoNFe records of one company whose periodo falls in a date range
 * and whose status is in the value supplied by EnumConstNFeStatus.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * [Inutilizacao NFE Implementacao]
 */
public class InutilizacaoNumeracaoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return InutilizacaoNumeracaoNFe.class;
    }

    /**
     * Both dates are bound with setDate, so only their date part counts, and the between range
     * includes both end days. The company is matched by identificador, not by entity.
     */
    public List findInutilizacoesMes(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from InutilizacaoNumeracaoNFe i where i.periodo between :dataIn and :dataFim and i.empresa.identificador = :idEmpresa and i.status IN(:status)";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setParameter("status", EnumConstNFeStatus.getStatusInutilizadaString());
        return q.list();
    }

}
