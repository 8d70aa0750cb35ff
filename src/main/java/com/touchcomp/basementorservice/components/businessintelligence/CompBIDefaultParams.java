package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;

public class CompBIDefaultParams {

    /**
     * The objects that a BI may read: the company, the user and the group of the session, and
     * each given object under the simple name of its class.
     */
    public static DefaultBIParamsMap<String, Object> getDefParamsMap(Empresa empresa, Usuario usuario, Grupo grupo, Object[] data) {
        DefaultBIParamsMap<String, Object> params = new DefaultBIParamsMap<>();
        params.put("empresa", empresa);
        params.put("usuario", usuario);
        params.put("grupo", grupo);
        for (Object o : data) {
            if (o != null) {
                params.put(o.getClass().getSimpleName(), o);
            }
        }
        return params;
    }
}
