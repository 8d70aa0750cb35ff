/*
 * Counts the days of a date range in which one collaborator's contract was suspended, by loading
 * the suspension-adhesion records that overlap the range, clipping each to it and adding their
 * inclusive day counts.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdesao;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The collaborators' terminations and what bears on them.
 */
public class ServiceRecisaoNova extends Service {

    /**
     * The days, from "dataInicio" to "dataFinal" (both counted), in which the contract of the
     * collaborator "colaborador" was suspended by an emergency measure (suspension adhesion).
     */
    public Integer afastamentoMedidaProvisoria(CoreRequestContext request) {
        Date inicio = (Date) request.getAttribute("dataInicio");
        Date fim = (Date) request.getAttribute("dataFinal");
        // The query returns only records overlapping the range (starting on or before its end,
        // ending on or after its start), so each clipped start is never after its clipped end.
        List<CadastroReducaoColaborador> suspensoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from CadastroReducaoColaborador c where c.colaborador = :colaborador and c.tipoAdesao = :suspensao"
                        + " and c.dataInicio <= :fim and c.dataFinal >= :inicio")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("suspensao", EnumConstTipoAdesao.ADESAO_SUSPENSAO.getEnumId())
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        int dias = 0;
        for (CadastroReducaoColaborador c : suspensoes) {
            // Clipping example: range 1 to 30 June, suspension 20 June to 10 July gives 20 June to
            // 30 June, 10 days apart, so 11 days.
            Date de = c.getDataInicio().after(inicio) ? c.getDataInicio() : inicio;
            Date ate = c.getDataFinal().before(fim) ? c.getDataFinal() : fim;
            dias += DateUtil.diferenceDayBetweenDates(de, ate) + 1;
        }
        // Zero when no suspension overlaps; a day covered by several records is added once per
        // record.
        return dias;
    }
}
