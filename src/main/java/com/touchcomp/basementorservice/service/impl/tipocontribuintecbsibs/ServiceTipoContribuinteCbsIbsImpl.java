/*
 * Service for CBS/IBS taxpayer types built on the generic entity base, whose findAll supplies the
 * registration list.
 */
package com.touchcomp.basementorservice.service.impl.tipocontribuintecbsibs;

import java.util.List;

import com.touchcomp.basementor.model.vo.TipoContribuinteCbsIbs;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceTipoContribuinteCbsIbsImpl extends ServiceGenericEntityImpl<TipoContribuinteCbsIbs, Long> {

    public ServiceTipoContribuinteCbsIbsImpl() {
        super(TipoContribuinteCbsIbs.class);
    }

    /**
     * The types offered on the registration screens: every registered type.
     */
    public List<TipoContribuinteCbsIbs> getTiposValidosCadastro() {
        // Order and contents are whatever the base class's findAll returns.
        return findAll();
    }
}
