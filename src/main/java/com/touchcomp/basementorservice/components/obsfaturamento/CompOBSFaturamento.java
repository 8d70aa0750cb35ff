package com.touchcomp.basementorservice.components.obsfaturamento;

import com.touchcomp.basementor.model.vo.ObsFaturamento;

import org.springframework.stereotype.Component;

@Component
public class CompOBSFaturamento {

    /**
     * The observation's text (its tokens still to be filled); empty when there is none.
     */
    public String getObservacao(ObsFaturamento obs) {
        if (obs == null || obs.getObservacao() == null) {
            return "";
        }
        return obs.getObservacao();
    }
}
