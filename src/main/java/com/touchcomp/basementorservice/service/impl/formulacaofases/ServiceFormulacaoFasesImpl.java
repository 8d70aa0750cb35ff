/*
 * Lists the phase formulations of a production route in identifier order and picks the first of
 * them. It builds on the generic service for FormulacaoFases.
 */
package com.touchcomp.basementorservice.service.impl.formulacaofases;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceFormulacaoFasesImpl extends ServiceGenericEntityImpl<FormulacaoFases, Long> {

    public ServiceFormulacaoFasesImpl() {
        super(FormulacaoFases.class);
    }

    /**
     * Runs through the inherited DAO with the route as a named parameter and yields an empty list
     * when the route has no formulations.
     */
    public List<FormulacaoFases> findFormulacoesByRoteiro(RoteiroProducao roteiro) {
        Map<String, Object> params = new HashMap<>();
        params.put("roteiro", roteiro);
        return getDao().executeHQL(params, "from FormulacaoFases f where f.roteiroProducao = :roteiro order by f.identificador");
    }

    /**
     * The first formulation of the route; refused when it has none.
     */
    public FormulacaoFases findMelhorFormulacaoByRoteiro(RoteiroProducao roteiro) throws ExceptionObjNotFound {
        // The chosen formulation is the one with the lowest identifier, since the list is ordered
        // ascending and element 0 is taken.
        List<FormulacaoFases> formulacoes = findFormulacoesByRoteiro(roteiro);
        if (formulacoes.isEmpty()) {
            // The message embeds the route through its toString.
            throw new ExceptionObjNotFound("Nenhuma formulação de fases para o roteiro " + roteiro + ".");
        }
        return formulacoes.get(0);
    }
}
