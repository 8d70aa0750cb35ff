package com.touchcomp.basementorservice.helpers.impl.analiseprecovenda;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import org.springframework.stereotype.Component;

@Component
public class HelperAnalisePrecoVenda {

    /**
     * A new price analysis with the same data and scenarios (none when there is none).
     */
    public AnalisePrVendaProd cloneIt(AnalisePrVendaProd analise) throws ExceptionReflection {
        if (analise == null) {
            return null;
        }
        return (AnalisePrVendaProd) ToolClone.cloneEntity(analise);
    }
}
