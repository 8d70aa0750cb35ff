package com.touchcomp.basementorservice.service.impl.impostos.ibs.calculo;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ValoresCbsIbs;

/**
 * The IBS of a document, state and municipal: its base times each IBS rate loaded from its CBS/IBS
 * tax setting (SCompIBSParams). Without a rate there is no IBS of that sphere.
 */
public class SCompIBScalculo {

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
        if (valores.getAliquotaIbsUf() != null || valores.getAliquotaIbsMun() != null) {
            valores.setVrBcCbsIbs(arredondar(base));
        }
        valores.setValorIbsUf(valores.getAliquotaIbsUf() != null ? arredondar(base * valores.getAliquotaIbsUf() / 100) : null);
        valores.setValorIbsMun(valores.getAliquotaIbsMun() != null ? arredondar(base * valores.getAliquotaIbsMun() / 100) : null);
        return valores;
    }

    private static double valor(Double d) {
        return d != null ? d : 0.0;
    }

    private static double arredondar(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
