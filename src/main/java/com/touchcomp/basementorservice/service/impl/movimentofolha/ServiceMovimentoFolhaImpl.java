/*
 * Reads and updates payroll movements: load by identifier or fail, mark all payrolls of a period
 * opening as finished, and total a collaborator's days of absence over a date range.
 */
package com.touchcomp.basementorservice.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;

import java.util.Date;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

@Service
public class ServiceMovimentoFolhaImpl {

    /**
     * DAO bound to MovimentoFolha, used only by getOrThrow.
     */
    private final CoreBaseDAO dao = new CoreBaseDAO(MovimentoFolha.class);

    /**
     * A missing row and a database failure both come out as ExceptionObjNotFound; the second keeps
     * the database message and cause.
     */
    public MovimentoFolha getOrThrow(Long identificador) throws ExceptionObjNotFound {
        try {
            MovimentoFolha mov = (MovimentoFolha) dao.findByPrimaryKey(identificador);
            if (mov == null) {
                throw new ExceptionObjNotFound("Movimento de folha " + identificador + " não encontrado.");
            }
            return mov;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionObjNotFound(ex.getMessage(), ex);
        }
    }

    /**
     * Closes every payroll of the period opening.
     */
    public void fecharFolhasPagamento(Long idAberturaPeriodo) throws ExceptionService {
        try {
            // A single bulk update in its own transaction sets finalizado = 1 on every payroll of
            // the opening. MovimentoFolha objects already loaded in the session keep their old
            // value.
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("update MovimentoFolha m set m.finalizado = :sim where m.aberturaPeriodo.identificador = :abertura")
                    .setParameter("sim", (short) 1)
                    .setParameter("abertura", idAberturaPeriodo)
                    .executeUpdate());
        } catch (Exception ex) {
            // Any failure, including one from inside the transaction, comes out as
            // ExceptionService with the same message.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The days of absence of the collaborator's payrolls of the company whose periods lie within
     * the dates.
     */
    public Integer getDiasFaltasPeriodo(Colaborador colaborador, Date dataInicial, Date dataFinal, Empresa empresa) {
        // A payroll counts only when its whole period lies within the dates. For example, a period
        // of the 1st to the 30th is left out of a range ending on the 15th.
        Double dias = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(m.diasFaltosos) from MovimentoFolha m where m.colaborador = :colaborador and m.empresa = :empresa"
                        + " and m.aberturaPeriodo.dataInicio >= :inicio and m.aberturaPeriodo.dataFinal <= :fim")
                .setParameter("colaborador", colaborador)
                .setParameter("empresa", empresa)
                .setParameter("inicio", dataInicial)
                .setParameter("fim", dataFinal)
                .uniqueResult();
        // No matching payroll gives a null sum, returned as 0. A fractional total is truncated, so
        // 2.5 days becomes 2.
        return dias != null ? dias.intValue() : 0;
    }
}
