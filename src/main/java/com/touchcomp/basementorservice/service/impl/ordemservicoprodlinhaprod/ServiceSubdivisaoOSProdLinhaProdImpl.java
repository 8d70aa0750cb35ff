/*
 * Looks up a production-line sub-order by its order's code, its sub-order number and its grade
 * cor, through one HQL query on the generic DAO.
 */
package com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceSubdivisaoOSProdLinhaProdImpl extends ServiceGenericEntityImpl<SubdivisaoOSProdLinhaProd, Long> {

    public ServiceSubdivisaoOSProdLinhaProdImpl() {
        super(SubdivisaoOSProdLinhaProd.class);
    }

    /**
     * The suborder of the given order code and number that produces the grade cor, or null.
     */
    public SubdivisaoOSProdLinhaProd getSubDivOsProducao(Long codigoOS, Short nrOrdem, GradeCor gradeCor) {
        Map<String, Object> params = new HashMap<>();
        params.put("codigo", codigoOS);
        params.put("nrOrdem", nrOrdem);
        params.put("gradeCor", gradeCor);
        // The filter uses the parent order's code, not its identifier, and no company, so orders
        // of any company with that code are searched.
        List<SubdivisaoOSProdLinhaProd> subs = getDao().executeHQL(params,
                "from SubdivisaoOSProdLinhaProd s where s.ordemServicoProdLinhaProd.codigo = :codigo and s.nrOrdem = :nrOrdem"
                + " and s.gradeCor = :gradeCor order by s.identificador");
        // When several rows match, the one with the lowest identifier is returned.
        return subs.isEmpty() ? null : subs.get(0);
    }
}
