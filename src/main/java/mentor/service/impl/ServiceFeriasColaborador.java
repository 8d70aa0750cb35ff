/*
 * Reads a collaborator's holidays for payroll use. One method finds the holiday ranges that
 * overlap the opened payroll period, clips each to the period, and writes up to three ranges and
 * their inclusive day total onto the payroll row. The other method asks the salary DAO for the
 * holiday collaborator's salary value as of a given date.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Reads the collaborators' holidays for the payroll.
 */
public class ServiceFeriasColaborador extends Service {

    /**
     * Puts on the payroll row of "MOVIMENTO_FOLHA" the collaborator's holidays inside the opened
     * period: up to three ranges (cut to the period) and their total of days.
     */
    public MovimentoFolha findDiasTrabalhadoFerias(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        // Both period bounds lose their time, so clipping and day counts work on whole days.
        Date inicio = DateUtil.dataSemHora((Date) request.getAttribute("DATA_INICIO_ABERTURA"));
        Date fim = DateUtil.dataSemHora((Date) request.getAttribute("DATA_FINAL_ABERTURA"));
        // A holiday overlaps when it starts by the period's end and ends by its start. Ordering by
        // start fills the first, second and third slots in date order.
        List<FeriasColaborador> ferias = CoreBdUtil.getInstance().getSession()
                .createQuery("from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador"
                        + " and f.dataGozoInicial <= :fim and f.dataGozoFinal >= :inicio order by f.dataGozoInicial")
                .setParameter("colaborador", mov.getColaborador())
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();

        // Unused slots stay null, so the row's date fields for missing ranges are set to null.
        Date[][] faixas = new Date[3][2];
        double dias = 0.0;
        // Only the first three overlapping ranges count. A fourth is ignored in both dates and
        // days.
        for (int i = 0; i < ferias.size() && i < 3; i++) {
            FeriasColaborador f = ferias.get(i);
            // For example, in period 1-30 June a holiday from 20 May to 8 June is clipped to 1-8
            // June. Its day difference plus one counts both ends, giving 8 days.
            faixas[i][0] = f.getDataGozoInicial().before(inicio) ? inicio : f.getDataGozoInicial();
            faixas[i][1] = f.getDataGozoFinal().after(fim) ? fim : f.getDataGozoFinal();
            dias += DateUtil.diferenceDayBetweenDates(faixas[i][0], faixas[i][1]) + 1;
        }
        mov.setDiasFerias(dias);
        mov.setDataInicialFerias(faixas[0][0]);
        mov.setDataFinalFerias(faixas[0][1]);
        mov.setDataInicialSegundaFerias(faixas[1][0]);
        mov.setDataFinalSegundaFerias(faixas[1][1]);
        mov.setDataInicialTerceiraFerias(faixas[2][0]);
        mov.setDataFinalTerceirasFerias(faixas[2][1]);
        return mov;
    }

    /**
     * The salary of the collaborator of "ferias" in force on "periodo" (its last salary change up
     * to that date).
     */
    public Double atualizarMaiorSalarioFerias(CoreRequestContext request) throws ExceptionService {
        // Only the collaborator, reached through the acquisition period, and the given date go to
        // the DAO. The holiday's own dates play no part.
        FeriasColaborador ferias = (FeriasColaborador) request.getAttribute("ferias");
        Date periodo = (Date) request.getAttribute("periodo");
        return (Double) DAOFactory.getInstance().getColaboradorSalarioDAO()
                .findVrSalarioMaiorColaboradorNoPeriodo(ferias.getPeriodoAqFeriasColab().getColaborador(), periodo);
    }
}
