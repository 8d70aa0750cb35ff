/*
 * Lists the business intelligence reports a user may run in a company as BusinessIntelligenceTemp
 * objects, and loads one report by identifier.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

public interface ServiceBusinessIntelligence {

    /**
     * The BIs that the user may run in the company.
     */
    List<BusinessIntelligenceTemp> findBIsUsuario(Empresa empresa, Usuario usuario);

    BusinessIntelligence get(Long identificador);
}
