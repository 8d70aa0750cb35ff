package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;

import java.util.Calendar;
import java.util.Date;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Checks on the payroll openings of a company.
 */
public class ServiceMovimentoFolha extends Service {

    /**
     * 1 when the company has a regular payroll in the month of "periodoApuracao", else 0 (a
     * complementary payroll is then the month's only one).
     */
    public Integer validarFolhaComplementarPagamento(CoreRequestContext request) {
        return existeFolhaPagamento(request);
    }

    /**
     * 1 when the company already has a regular payroll in the month of "periodoApuracao", else 0.
     */
    public Integer validarExistenciaFolhaPagamento(CoreRequestContext request) {
        return existeFolhaPagamento(request);
    }

    private Integer existeFolhaPagamento(CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("periodoApuracao");
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        int ano = c.get(Calendar.YEAR);
        int mes = c.get(Calendar.MONTH) + 1;
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(a) from AberturaPeriodo a where a.empresa = :empresa"
                        + " and a.periodoApuracao between :inicio and :fim and a.tipoCalculo.tipoFolha = :tipoFolha")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("inicio", DateUtil.intToDate(ano, mes, 1))
                .setParameter("fim", DateUtil.intToDate(ano, mes, DateUtil.getLastDayOnMonth(ano, mes)))
                .setParameter("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .uniqueResult();
        return n != null && n.longValue() > 0 ? 1 : 0;
    }
}
