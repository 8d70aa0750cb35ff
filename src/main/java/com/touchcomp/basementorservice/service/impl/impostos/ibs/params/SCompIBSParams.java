package com.touchcomp.basementorservice.service.impl.impostos.ibs.params;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ValoresCbsIbs;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.calculo.SCompIBScalculo;

import org.springframework.stereotype.Component;

/**
 * Loads the IBS rates (state and municipal) of a document's CBS/IBS tax setting onto the
 * document's CBS/IBS values; no setting leaves no rates.
 */
@Component
public class SCompIBSParams {

    /**
     * The CT-e's IBS is calculated later with its other taxes (UtilCalcImpostosCTe).
     */
    public void setParams(Cte cte) {
        CteVlrImpostos imp = cte.getCteVlrImpostos();
        imp.setValoresCbsIbs(setParams(cte.getParamTribCbsIbsClass(), imp.getValoresCbsIbs()));
    }

    /**
     * The RPS's service value is known, so its IBS is calculated at once.
     */
    public void setParams(Rps rps) {
        rps.setValoresCbsIbs(setParams(rps.getParamTribCbsIbsClass(), rps.getValoresCbsIbs()));
        new SCompIBScalculo().calcular(rps);
    }

    public ValoresCbsIbs setParams(ParamTribCbsIbsClass param, ValoresCbsIbs valores) {
        ValoresCbsIbs ret = valores != null ? valores : new ValoresCbsIbs();
        ret.setAliquotaIbsUf(param != null ? param.getAliquotaIbsUf() : null);
        ret.setAliquotaIbsMun(param != null ? param.getAliquotaIbsMun() : null);
        return ret;
    }
}
