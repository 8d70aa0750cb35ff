/*
 * Finds a PreEventoSaldoNegativo waiting for a payroll's colaborador. Its originating period must
 * start no later than the current one, and no ItemMovimentoFolha may use it as destination yet.
 * The colaborador must also have no later period of the same tipoCalculo. The match is returned as
 * Object, or null when none is found.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PreEventoSaldoNegativo;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class DAOPreEventoSaldoNegativo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PreEventoSaldoNegativo.class;
    }

    public Object findPreEventoSalarioNegativo(MovimentoFolha mov) {
        PreEventoSaldoNegativo p = null;
        // The left join together with the null identifier test keeps only pre-events that no
        // ItemMovimentoFolha references through preEvtSaldoSalDest.
        String hql
                = " select distinct p "
                + " from PreEventoSaldoNegativo p "
                + " LEFT JOIN ItemMovimentoFolha d ON d.preEvtSaldoSalDest = p "
                + "where p.evento.colaborador = :colaborador "
                + " and "
                + " d.identificador is null "
                + " and "
                + " p.itemOrigem.movimentoFolha.aberturaPeriodo.dataInicio <= :dataInicio "
                + " and "
                + " not exists "
                + "(from "
                + "MovimentoFolha m "
                + " where "
                + "m.colaborador = :colaborador "
                + " and "
                + "m.aberturaPeriodo.tipoCalculo = p.itemOrigem.movimentoFolha.aberturaPeriodo.tipoCalculo and m.aberturaPeriodo.dataFinal > p.itemOrigem.movimentoFolha.aberturaPeriodo.dataFinal )";
        // A saved period (identifier above 0) is itself excluded from the search, and uniqueResult
        // expects at most one match. An unsaved period runs the query without that filter and
        // takes the first row of the list.
        if (mov.getAberturaPeriodo().getIdentificador() != null && mov.getAberturaPeriodo().getIdentificador() > 0) {
            hql += " and p.itemOrigem.movimentoFolha.aberturaPeriodo <> :abertura ";
            p = (PreEventoSaldoNegativo) CoreBdUtil.getInstance().getSession()
                    .createQuery(hql)
                    .setDate("dataInicio", mov.getAberturaPeriodo().getDataInicio())
                    .setEntity("abertura", mov.getAberturaPeriodo())
                    .setEntity("colaborador", mov.getColaborador())
                    .uniqueResult();

        } else {
            List l = CoreBdUtil.getInstance().getSession()
                    .createQuery(hql)
                    .setDate("dataInicio", mov.getAberturaPeriodo().getDataInicio())
                    .setEntity("colaborador", mov.getColaborador())
                    .list();
            if (l != null && !l.isEmpty() && l.size() > 0) {
                p = (PreEventoSaldoNegativo) l.get(0);
            }

        }
        // Prints the colaborador to standard error on every call, so the colaborador must not be
        // null.
        System.err.println(mov.getColaborador().toString());
        if (p == null) {
            return null;
        }
        return p;
    }
}
