/*
 * Tells whether a company has a CTRC/CT-e entry block covering an emission date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoCtrcCte;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioLancamentoCtrcCteDAO extends BaseDAO {
    
    @Override
    public Class getVOClass() {
        return BloqueioLancamentoCtrcCte.class;
    }
    
    /**
     * True when any BloqueioLancamentoCtrcCte of the company has dataFinal on or after
     * dataEmissao: a block ending on day 20 covers emissions on day 20 or earlier, while day 21 is
     * free.
     */
    public Boolean findBloqueioCte( Date dataEmissao, Empresa empresa ) {

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery( "from BloqueioLancamentoCtrcCte n where :dataEmissao <= n.dataFinal and :empresa = n.empresa" );
        q.setEntity( "empresa", empresa );
        q.setDate( "dataEmissao", dataEmissao );

        List ret = q.list();

        if ( ret != null && !ret.isEmpty() ) {
            return true;
        }

        return false;
    }
}
