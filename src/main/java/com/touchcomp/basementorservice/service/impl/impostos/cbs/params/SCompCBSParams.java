package com.touchcomp.basementorservice.service.impl.impostos.cbs.params;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ValoresCbsIbs;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.calculo.SCompCBScalculo;

import org.springframework.stereotype.Component;

/**
 * Loads the CBS rate of a document's CBS/IBS tax setting onto the document's CBS/IBS values; no
 * setting leaves no rate.
 */
@Component
public class SCompCBSParams {

    /**
     * The CT-e's CBS is calculated later with its other taxes (UtilCalcImpostosCTe).
     */
    public void setParams(Cte cte) {
        CteVlrImpostos imp = cte.getCteVlrImpostos();
        imp.setValoresCbsIbs(setParams(cte.getParamTribCbsIbsClass(), imp.getValoresCbsIbs()));
    }

    /**
     * The RPS's service value is known, so its CBS is calculated at once.
     */
    public void setParams(Rps rps) {
        rps.setValoresCbsIbs(setParams(rps.getParamTribCbsIbsClass(), rps.getValoresCbsIbs()));
        new SCompCBScalculo().calcular(rps);
    }

    public ValoresCbsIbs setParams(ParamTribCbsIbsClass param, ValoresCbsIbs valores) {
        ValoresCbsIbs ret = valores != null ? valores : new ValoresCbsIbs();
        ret.setAliquotaCbs(param != null ? param.getAliquotaCbs() : null);
        return ret;
    }
}
