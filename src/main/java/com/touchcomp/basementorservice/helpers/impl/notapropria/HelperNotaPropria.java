package com.touchcomp.basementorservice.helpers.impl.notapropria;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import org.springframework.stereotype.Component;

/**
 * Questions about an own invoice.
 */
@Component
public class HelperNotaPropria {

    /**
     * Whether the tax authority authorized the invoice (in time or not).
     */
    public boolean isStatusAutorizada(NotaFiscalPropria nota) {
        return nota != null && EnumConstNFeStatus.isStatusAutorizada(nota.getStatus());
    }
}
