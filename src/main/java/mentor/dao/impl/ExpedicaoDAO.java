/*
 * Sums the package volumes of the shipments tied to an own invoice, reading through the shared
 * CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class ExpedicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Expedicao.class;
    }

    /**
     * The sum of the volumes of the packages of the shipments of the invoice.
     */
    public Double getVolumeTotalExpedicao(NotaFiscalPropria notaPropria) {
        Double volume = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(e.volume) from EmbalagemExpedicao e where e.expedicao.notaFiscalPropria = :nota")
                .setParameter("nota", notaPropria)
                .uniqueResult();
        // An invoice with no packages gives a null sum, which is returned as 0.0.
        return volume != null ? volume : 0.0;
    }
}
