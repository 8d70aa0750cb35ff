/*
 * A persistence service for cooperative members' event entries that adds a search by period over
 * their movement date.
 */
package com.touchcomp.basementorservice.service.impl.lancamentoeventocooperado;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceLancamentoEventoCooperadoImpl extends ServiceGenericEntityImpl<LancamentoEventoCooperado, Long> {

    public ServiceLancamentoEventoCooperadoImpl() {
        super(LancamentoEventoCooperado.class);
    }

    /**
     * The cooperative members' entries whose movement date lies in the period (both days
     * included), by date.
     */
    public List<LancamentoEventoCooperado> pesquisarLancamentoEventoCooperadoPorPeriodo(Date dataInicial, Date dataFinal) {
        // The end is moved to the start of the next day and compared with <. If dataFinal is the
        // 10th at 00:00, fim is the 11th at 00:00, so an entry on the 10th at 15:00 is still
        // included. dataInicial is used as given, time of day included.
        Calendar c = Calendar.getInstance();
        c.setTime(dataFinal);
        c.add(Calendar.DAY_OF_MONTH, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("inicio", dataInicial);
        params.put("fim", c.getTime());
        // Sorting by identificador after the date keeps entries with the same date in a fixed
        // order.
        return getDao().executeHQL(params, "from LancamentoEventoCooperado l"
                + " where l.dataMovimento >= :inicio and l.dataMovimento < :fim order by l.dataMovimento, l.identificador");
    }
}
