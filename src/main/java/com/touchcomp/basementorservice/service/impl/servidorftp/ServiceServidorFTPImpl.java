/*
 * Generic entity service for ServidorFTP; the inherited operations act on the entity class handed
 * to the superclass by the constructor.
 */
package com.touchcomp.basementorservice.service.impl.servidorftp;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceServidorFTPImpl extends ServiceGenericEntityImpl<ServidorFTP, Long> {

    public ServiceServidorFTPImpl() {
        super(ServidorFTP.class);
    }
}
