/*
 * Looks up a title bordero by its identifier through the current session from CoreBdUtil, and
 * answers a null identifier with null before the session is touched.
 */
package com.touchcomp.basementorservice.service.impl.borderotitulos;

import com.touchcomp.basementor.model.vo.BorderoTitulos;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBorderoTitulosImpl {

    /**
     * The title bordero with this identifier, or null.
     */
    public BorderoTitulos get(Long identificador) {
        if (identificador == null) {
            return null;
        }
        return CoreBdUtil.getInstance().getSession().get(BorderoTitulos.class, identificador);
    }
}
