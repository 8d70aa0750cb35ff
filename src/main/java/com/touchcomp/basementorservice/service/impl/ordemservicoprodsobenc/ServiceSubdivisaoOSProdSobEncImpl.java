/*
 * Lists the open sub-orders of made-to-order production service orders whose planned closing date
 * falls in a period. It uses one HQL query through the generic DAO.
 */
package com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceSubdivisaoOSProdSobEncImpl extends ServiceGenericEntityImpl<SubdivisaoOSProdSobEnc, Long> {

    public ServiceSubdivisaoOSProdSobEncImpl() {
        super(SubdivisaoOSProdSobEnc.class);
    }

    /**
     * The open subdivisions whose OS is foreseen to close between the two dates, by OS code and
     * sub-order number.
     */
    public List<SubdivisaoOSProdSobEnc> findSubdivisoesAbertas(Date dataInicial, Date dataFinal) {
        Map<String, Object> params = new HashMap<>();
        params.put("dataInicial", dataInicial);
        params.put("dataFinal", dataFinal);
        // A sub-order counts as open while its own closing date is null. The dates are bound as
        // passed, and between includes both ends, so any time part on dataFinal limits that last
        // day.
        return getDao().executeHQL(params, "from SubdivisaoOSProdSobEnc s where s.dataFechamento is null"
                + " and s.ordemServicoProdSobEnc.dataPrevFechamento between :dataInicial and :dataFinal"
                + " order by s.ordemServicoProdSobEnc.codigo, s.nrOrdem");
    }
}
