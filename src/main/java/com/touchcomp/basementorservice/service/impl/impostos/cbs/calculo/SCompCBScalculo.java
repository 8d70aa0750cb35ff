package com.touchcomp.basementorservice.service.impl.impostos.cbs.calculo;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ValoresCbsIbs;

/**
 * The CBS of a document: its base times the CBS rate loaded from its CBS/IBS tax setting
 * (SCompCBSParams). Without a rate there is no CBS.
 */
public class SCompCBScalculo {

    /**
     * The CT-e's base is the value of the service provided.
     */
    public void calcular(Cte cte) {
        CteVlrImpostos imp = cte.getCteVlrImpostos();
        imp.setValoresCbsIbs(calcular(imp.getValoresCbsIbs(), valor(imp.getVrPrestacao())));
    }

    /**
     * The RPS's base is the service value less the unconditional discount.
     */
    public void calcular(Rps rps) {
        rps.setValoresCbsIbs(calcular(rps.getValoresCbsIbs(), valor(rps.getValorServico()) - valor(rps.getValorDescontoIncondicionado())));
    }

    public ValoresCbsIbs calcular(ValoresCbsIbs valores, double base) {
        if (valores == null) {
            return null;
        }
        if (valores.getAliquotaCbs() == null) {
            valores.setValorCbs(null);
            return valores;
        }
        valores.setVrBcCbsIbs(arredondar(base));
        valores.setValorCbs(arredondar(base * valores.getAliquotaCbs() / 100));
        return valores;
    }

    private static double valor(Double d) {
        return d != null ? d : 0.0;
    }

    private static double arredondar(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
