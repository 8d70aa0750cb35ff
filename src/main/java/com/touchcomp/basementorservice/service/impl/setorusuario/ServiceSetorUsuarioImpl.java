/*
 * Generic entity service for SetorUsuario; the inherited operations act on the entity class handed
 * to the superclass by the constructor.
 */
package com.touchcomp.basementorservice.service.impl.setorusuario;

import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceSetorUsuarioImpl extends ServiceGenericEntityImpl<SetorUsuario, Long> {

    public ServiceSetorUsuarioImpl() {
        super(SetorUsuario.class);
    }
}
