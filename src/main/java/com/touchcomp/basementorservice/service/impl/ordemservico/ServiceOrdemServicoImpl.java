/*
 * Finds a company's service order by its code with a single HQL query through the generic DAO.
 * When several orders match, the one with the lowest identifier is returned.
 */
package com.touchcomp.basementorservice.service.impl.ordemservico;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceOrdemServicoImpl extends ServiceGenericEntityImpl<OrdemServico, Long> {

    public ServiceOrdemServicoImpl() {
        super(OrdemServico.class);
    }

    /**
     * The company's service order of the given code, or null.
     */
    public OrdemServico findByOrdemServicoCodigoEmpresa(Long codigo, Empresa empresa) {
        Map<String, Object> params = new HashMap<>();
        // The code is bound as text. A null codigo is bound as the text "null".
        params.put("codigo", String.valueOf(codigo));
        params.put("empresa", empresa);
        List<OrdemServico> ordens = getDao().executeHQL(params,
                "from OrdemServico o where o.codigo = :codigo and o.empresa = :empresa order by o.identificador");
        // The query has no row limit, so every match is loaded and then the first is kept.
        return ordens.isEmpty() ? null : ordens.get(0);
    }
}
