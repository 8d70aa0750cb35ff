package com.touchcomp.basementorservice.helpers.impl.planoconta;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.PlanoConta;

import org.springframework.stereotype.Component;

/**
 * The kind of an account of the chart of accounts, by its mark: synthetic (it adds up the accounts
 * under it) or analytic (it takes entries).
 */
@Component
public class HelperPlanoConta {

    public boolean isSintetica(PlanoConta pc) {
        return pc != null && pc.getMarca() != null
                && pc.getMarca().intValue() == EnumConstSinteticoAnalitico.SINTETICO.getValue();
    }

    public boolean isAnalitica(PlanoConta pc) {
        return pc != null && pc.getMarca() != null
                && pc.getMarca().intValue() == EnumConstSinteticoAnalitico.ANALITICO.getValue();
    }
}
