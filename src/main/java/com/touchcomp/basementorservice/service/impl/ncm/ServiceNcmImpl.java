/*
 * Finds an NCM by its code through the generic DAO, ignoring the dots on both the stored and the
 * given code.
 */
package com.touchcomp.basementorservice.service.impl.ncm;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceNcmImpl extends ServiceGenericEntityImpl<Ncm, Long> {

    public ServiceNcmImpl() {
        super(Ncm.class);
    }

    /**
     * The NCM of the code (dots ignored), or null.
     */
    public Ncm getNcmPorCodigo(String codigo) {
        if (codigo == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        // Dots are removed on both sides, so 8471.30.12 and 84713012 find the same row; trim
        // applies only to the argument. With duplicates, the lowest identificador wins.
        params.put("codigo", codigo.replace(".", "").trim());
        List<Ncm> ncms = getDao().executeHQL(params, "from Ncm n where replace(n.codigo, '.', '') = :codigo order by n.identificador");
        return ncms.isEmpty() ? null : ncms.get(0);
    }
}
