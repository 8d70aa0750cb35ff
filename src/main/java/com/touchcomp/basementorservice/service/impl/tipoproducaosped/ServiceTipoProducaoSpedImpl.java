/*
 * Finds SPED production types through the generic DAO by the code carried in an
 * EnumConstTipoProducaoSped constant.
 */
package com.touchcomp.basementorservice.service.impl.tipoproducaosped;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceTipoProducaoSpedImpl extends ServiceGenericEntityImpl<TipoProducaoSped, Long> {

    public ServiceTipoProducaoSpedImpl() {
        super(TipoProducaoSped.class);
    }

    /**
     * The kind of production whose code is the constant's.
     */
    public TipoProducaoSped get(EnumConstTipoProducaoSped tipo) {
        Map<String, Object> params = new HashMap<>();
        // The constant's value field is used as the code, so a null tipo throws
        // NullPointerException here.
        params.put("codigo", tipo.value);
        List<TipoProducaoSped> ret = getDao().executeHQL(params, "from TipoProducaoSped t where t.codigo = :codigo order by t.identificador");
        // No match gives null. If several rows match, the order by returns the one with the lowest
        // identifier.
        return ret.isEmpty() ? null : ret.get(0);
    }
}
