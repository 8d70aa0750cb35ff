/*
 * Generic entity service for Cest, with a lookup that compares codes after removing their dots.
 */
package com.touchcomp.basementorservice.service.impl.cest;

import com.touchcomp.basementor.model.vo.Cest;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceCestImpl extends ServiceGenericEntityImpl<Cest, Long> {

    public ServiceCestImpl() {
        super(Cest.class);
    }

    /**
     * The CEST of the code (dots ignored), or null.
     */
    public Cest getCestPorCodigo(String codigo) {
        if (codigo == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        // Dots and outer blanks are stripped from the input, and the query strips dots from the
        // stored codes. For example, "01.001.00" and "0100100" match the same record.
        params.put("codigo", codigo.replace(".", "").trim());
        List<Cest> cests = getDao().executeHQL(params, "from Cest c where replace(c.codigo, '.', '') = :codigo order by c.identificador");
        return cests.isEmpty() ? null : cests.get(0);
    }
}
