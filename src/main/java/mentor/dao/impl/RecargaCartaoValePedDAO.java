/*
 * Finds the most recent toll voucher card recharge of a vehicle set, reading through the shared
 * CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class RecargaCartaoValePedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RecargaCartaoValePed.class;
    }

    /**
     * The last toll voucher recharge of the vehicle set, or null.
     */
    public RecargaCartaoValePed findRecargaValePedagio(ConjuntoTransportador conjunto) {
        // Sorted newest dataRecarga first, with the higher identifier winning between recharges of
        // the same date; setMaxResults(1) then returns that row, or null when the set has none.
        return (RecargaCartaoValePed) CoreBdUtil.getInstance().getSession()
                .createQuery("from RecargaCartaoValePed r where r.conjuntoTransportador = :conjunto order by r.dataRecarga desc, r.identificador desc")
                .setParameter("conjunto", conjunto)
                .setMaxResults(1)
                .uniqueResult();
    }
}
