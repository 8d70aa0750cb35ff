/*
 * Spring service that tells whether payroll movements overlapping a date's month already carry an
 * accounting batch.
 */
package com.touchcomp.basementorservice.service.impl.provisaoferias;

import java.util.Calendar;
import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceProvisaoFeriasImpl {

    /**
     * True when a payroll of the date's month is already posted to the accounts (its movements
     * have an accounting batch).
     */
    public Boolean verificarFolhaPagamentoContabilizada(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        // Builds the month's bounds: for 15 March, inicio is 1 March and fim is 31 March (day 1,
        // plus one month, minus one day). The time of day from data is kept in both bounds.
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date fim = c.getTime();
        // A payroll period counts when it overlaps the month, starting on or before fim and ending
        // on or after inicio. Only movements with a non-null lote are counted.
        Number total = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m) from MovimentoFolha m where m.lote is not null"
                        + " and m.aberturaPeriodo.dataInicio <= :fim and m.aberturaPeriodo.dataFinal >= :inicio")
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .uniqueResult();
        // Any count above zero means the month is posted.
        return total != null && total.longValue() > 0;
    }
}
