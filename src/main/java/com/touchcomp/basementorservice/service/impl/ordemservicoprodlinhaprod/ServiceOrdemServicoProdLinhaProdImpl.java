/*
 * Numbers production-line service orders per company when they are saved. An order with no code,
 * or a code of zero, gets the company's highest code plus one before the generic save runs.
 */
package com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ServiceOrdemServicoProdLinhaProdImpl extends ServiceGenericEntityImpl<OrdemServicoProdLinhaProd, Long> {

    public ServiceOrdemServicoProdLinhaProdImpl() {
        super(OrdemServicoProdLinhaProd.class);
    }

    @Override
    public OrdemServicoProdLinhaProd saveOrUpdate(OrdemServicoProdLinhaProd vo) {
        // an order without a typed code takes the company's next one
        if (vo.getCodigo() == null || vo.getCodigo() == 0L) {
            List max = getDao().executeHQL(Collections.singletonMap("empresa", vo.getEmpresa()),
                    "select max(o.codigo) from OrdemServicoProdLinhaProd o where o.empresa = :empresa");
            // With a company maximum of 41 the new code is 42. With no orders for the company, the
            // maximum is null and the code starts at 1.
            vo.setCodigo(max.isEmpty() || max.get(0) == null ? 1L : ((Number) max.get(0)).longValue() + 1L);
        }
        return super.saveOrUpdate(vo);
    }
}
