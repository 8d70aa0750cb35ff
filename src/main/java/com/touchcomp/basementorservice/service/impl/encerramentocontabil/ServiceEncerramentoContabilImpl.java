/*
 * Finds the accounting closing that covers a given day for a company or for its group. It uses the
 * inherited generic DAO, bound to EncerramentoContabil in the constructor, to run the HQL query.
 */
package com.touchcomp.basementorservice.service.impl.encerramentocontabil;

import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceEncerramentoContabilImpl extends ServiceGenericEntityImpl<EncerramentoContabil, Long> {

    public ServiceEncerramentoContabilImpl() {
        super(EncerramentoContabil.class);
    }

    /**
     * The closing of the company (or of its group) whose period holds the date and whose flag of
     * blocking the period is the given one, or null.
     */
    public EncerramentoContabil getVerificarExisteEncerramentoContabilNaDataEmpresaBloquearPeriodo(Date data, Empresa empresa, short bloquearPeriodo) {
        // Turns the date into a whole day in the default time zone, from midnight up to the next
        // midnight. For example, day D at 14:30 becomes D 00:00 and D+1 00:00. A closing matches
        // when it starts before D+1 00:00 and ends at or after D 00:00, so a final date stored at
        // D 00:00 still counts.
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_MONTH, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("dia", dia);
        params.put("diaSeguinte", c.getTime());
        params.put("empresa", empresa);
        // The company must not be null, because its group is read here. A closing filed either on
        // the company or on its group matches.
        params.put("grupo", empresa.getGrupoEmpresa());
        params.put("bloquear", bloquearPeriodo);
        List<EncerramentoContabil> ret = getDao().executeHQL(params,
                "from EncerramentoContabil e where e.bloquearPeriodo = :bloquear"
                + " and e.dataInicial < :diaSeguinte and e.dataFinal >= :dia"
                + " and (e.empresa = :empresa or e.grupoEmpresa = :grupo)"
                + " order by e.dataFinal desc");
        // Because results are sorted by final date in descending order, the closing that ends
        // latest is returned when several overlap the day.
        return ret.isEmpty() ? null : ret.get(0);
    }
}
