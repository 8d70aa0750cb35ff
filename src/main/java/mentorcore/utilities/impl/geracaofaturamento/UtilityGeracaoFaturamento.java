package mentorcore.utilities.impl.geracaofaturamento;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Rps;

public class UtilityGeracaoFaturamento {

    /**
     * Sums the invoice again from its CT-e and RPS: counts, service value, ICMS base and value,
     * invoice value (CT-e to receive plus RPS net value) and value to receive (less the discount,
     * plus the addition).
     */
    public static void recalculaFatura(FaturaCte fatura) {
        double prestacao = 0.0;
        double baseIcms = 0.0;
        double icms = 0.0;
        double valor = 0.0;
        int nrCtes = 0;
        int nrRps = 0;
        if (fatura.getCte() != null) {
            for (Cte c : fatura.getCte()) {
                nrCtes++;
                if (c.getCteVlrImpostos() != null) {
                    prestacao += nvl(c.getCteVlrImpostos().getVrPrestacao());
                    baseIcms += nvl(c.getCteVlrImpostos().getBaseCalcIcms());
                    icms += nvl(c.getCteVlrImpostos().getVrIcms());
                    valor += nvl(c.getCteVlrImpostos().getVrReceber());
                }
            }
        }
        if (fatura.getRps() != null) {
            for (Rps r : fatura.getRps()) {
                nrRps++;
                valor += r.getValorLiquidoNfse() != null ? r.getValorLiquidoNfse() : nvl(r.getValorServico());
            }
        }
        fatura.setNrCtes(nrCtes);
        fatura.setNrRps(nrRps);
        fatura.setValorPrestacao(prestacao);
        fatura.setBaseCalcIcms(baseIcms);
        fatura.setVrIcms(icms);
        fatura.setVlrFatura(valor);
        fatura.setValorReceber(valor - nvl(fatura.getVlrDesconto()) + nvl(fatura.getVlrAcrescimo()));
    }

    private static double nvl(Double value) {
        return value != null ? value : 0.0;
    }
}
