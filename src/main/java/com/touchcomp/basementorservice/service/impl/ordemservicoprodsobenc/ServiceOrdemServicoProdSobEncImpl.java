/*
 * Gives per-company sequential codes to made-to-order production service orders on save. Orders
 * whose code is null or zero get the company's current maximum plus one, then the inherited save
 * runs.
 */
package com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ServiceOrdemServicoProdSobEncImpl extends ServiceGenericEntityImpl<OrdemServicoProdSobEnc, Long> {

    public ServiceOrdemServicoProdSobEncImpl() {
        super(OrdemServicoProdSobEnc.class);
    }

    @Override
    public OrdemServicoProdSobEnc saveOrUpdate(OrdemServicoProdSobEnc vo) {
        // an order without a typed code takes the company's next one
        if (vo.getCodigo() == null || vo.getCodigo() == 0L) {
            List max = getDao().executeHQL(Collections.singletonMap("empresa", vo.getEmpresa()),
                    "select max(o.codigo) from OrdemServicoProdSobEnc o where o.empresa = :empresa");
            // A maximum of 9 gives code 10. A company with no orders yet has a null maximum, and
            // the code becomes 1.
            vo.setCodigo(max.isEmpty() || max.get(0) == null ? 1L : ((Number) max.get(0)).longValue() + 1L);
        }
        return super.saveOrUpdate(vo);
    }
}
