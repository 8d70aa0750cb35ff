/*
 * Computes how much of an asset can still be disposed of; getVOClass binds the base DAO to
 * BaixaBem, and the balance query sums recorded disposal percentages up to a date.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;

import java.util.Date;

import mentorcore.dao.CoreBaseDAO;

public class DAOBaixaBem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BaixaBem.class;
    }

    /**
     * The percentage of the asset not yet disposed of (100 less the disposals up to the date).
     */
    public Double getSaldoBaixaDisponivel(Bem bem, Date data) {
        // Left joins keep disposals that have no invoice item; n is null lets those count whatever
        // their date, while invoiced ones count only if issued on or before data.
        Double baixado = (Double) getSession()
                .createQuery("select sum(b.percentualBaixa) from BaixaBem b left join b.itemNotaFiscalPropria i"
                        + " left join i.notaFiscalPropria n where b.bem = :bem and (n is null or n.dataEmissaoNota <= :data)")
                .setParameter("bem", bem)
                .setParameter("data", data)
                .uniqueResult();
        // sum returns null when no rows match, so the balance is then 100; with disposals of 30
        // and 25 it is 100 - 55 = 45.
        return 100.0 - (baixado != null ? baixado : 0.0);
    }
}
