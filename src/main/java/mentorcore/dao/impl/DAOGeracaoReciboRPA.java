/*
 * Reads RPA receipt generations stored for a collaborator and payroll period; getVOClass binds the
 * base DAO to GeracaoReciboRpa.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOGeracaoReciboRPA extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GeracaoReciboRpa.class;
    }

    /**
     * The RPA receipts of a collaborator for a payroll period, whose payroll movement is being
     * deleted.
     */
    public List deleteMovimentoFolhaRPA(Colaborador colaborador, Date periodoFolha) {
        // The query only selects, using CoreBdUtil's session; setDate binds the period as a date,
        // so its time of day plays no part, and no match gives an empty list.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GeracaoReciboRpa g where g.colaborador = :colaborador and g.periodoFolha = :periodo")
                .setEntity("colaborador", colaborador)
                .setDate("periodo", periodoFolha)
                .list();
    }
}
