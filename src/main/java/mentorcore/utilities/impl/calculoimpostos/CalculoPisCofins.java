/*
 * Computes PIS and COFINS for one item. The constructor fixes which amounts join or leave the
 * base, and the base reduction for each tax. calculoPisCofins builds one shared base from the
 * amounts it is given and reduces it separately for each tax. It then applies either the rate or
 * the per-unit value and returns the rates, bases and values in an untyped HashMap. An instance
 * holds only these final settings, so one instance can serve many items.
 */
package mentorcore.utilities.impl.calculoimpostos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;

/**
 * PIS and COFINS of an operation. The constructor says which values make up the base; the base is
 * the product value plus those values, less the ICMS when it is not included. CST 04 to 09
 * (single-phase, zero rate, exempt, suspended...) carry no PIS/COFINS.
 */
public class CalculoPisCofins {

    private final boolean incluirFrete;
    private final boolean incluirSeguro;
    private final boolean incluirDespAcessoria;
    private final boolean descontarDesconto;
    private final double percRedBcPis;
    private final double percRedBcCofins;
    private final boolean incluirIcms;
    private final boolean incluirIpi;
    private final boolean incluirIcmsSt;
    private final boolean incluirFcp;

    /**
     * Each short flag is true only when it equals 1, so 0, 2 or any other value leaves that amount
     * out; incluirIcms is the one boxed Short, and a null there counts as not included.
     */
    public CalculoPisCofins(short incluirFrete, short incluirSeguro, short incluirDespAcessoria, short descontarDesconto,
            double percRedBcPis, double percRedBcCofins, Short incluirIcms, short incluirIpi, short incluirIcmsSt, short incluirFcp) {
        this.incluirFrete = incluirFrete == 1;
        this.incluirSeguro = incluirSeguro == 1;
        this.incluirDespAcessoria = incluirDespAcessoria == 1;
        this.descontarDesconto = descontarDesconto == 1;
        this.percRedBcPis = percRedBcPis;
        this.percRedBcCofins = percRedBcCofins;
        this.incluirIcms = incluirIcms != null && incluirIcms == 1;
        this.incluirIpi = incluirIpi == 1;
        this.incluirIcmsSt = incluirIcmsSt == 1;
        this.incluirFcp = incluirFcp == 1;
    }

    /**
     * The keys of the returned map: aliquotaPis, aliquotaCofins, valorBCPis, valorBCCofins,
     * valorPis, valorCofins. A tax charged per unit takes its value per unit times the quantity.
     * tipoArredondamento 1 truncates, any other rounds half up.
     */
    public HashMap calculoPisCofins(short calcularPis, short pisPorUnidade, short calcularCofins, short cofinsPorUnidade,
            IncidenciaPisCofins incidencia, Double aliquotaPis, double valorUnidadePis, Double aliquotaCofins, double valorUnidadeCofins,
            double quantidade, double valorFrete, double valorSeguro, Double valorDesconto, Double valorProduto, int casasDecimais,
            short tipoArredondamento, double valorDespAcessoria, double valorIpi, double valorIcmsSt, Double valorIcms,
            double valorIcmsDesonerado, double valorFcp, double valorFcpSt) {
        String cst = incidencia != null && incidencia.getCodigo() != null ? incidencia.getCodigo().trim() : "";
        // Only the last two characters count, so a trimmed code "106" is read as "06"; a missing
        // incidence gives an empty string, which compares below "04" and leaves both taxes
        // calculated.
        cst = cst.length() > 2 ? cst.substring(cst.length() - 2) : cst;
        // This is a string comparison on two-character codes: "06" falls inside the range, while
        // "49" does not because it compares above "09".
        boolean semPisCofins = cst.compareTo("04") >= 0 && cst.compareTo("09") <= 0;

        // Example: product 1000, included freight 50, a discount 20 that is discounted, and ICMS
        // 180 not included with 30 of it exonerated gives 1000 + 50 - 20 - (180 - 30) = 880.
        double base = valor(valorProduto)
                + (incluirFrete ? valorFrete : 0.0)
                + (incluirSeguro ? valorSeguro : 0.0)
                + (incluirDespAcessoria ? valorDespAcessoria : 0.0)
                - (descontarDesconto ? valor(valorDesconto) : 0.0)
                - (incluirIcms ? 0.0 : valor(valorIcms) - valorIcmsDesonerado)
                + (incluirIpi ? valorIpi : 0.0)
                + (incluirIcmsSt ? valorIcmsSt : 0.0)
                + (incluirFcp ? valorFcp + valorFcpSt : 0.0);
        // A discount larger than everything else would make the base negative; it becomes 0
        // instead, so no negative tax comes out.
        base = Math.max(0.0, base);

        boolean pis = !semPisCofins && calcularPis == 1;
        boolean cofins = !semPisCofins && calcularCofins == 1;
        double aliqPis = pis ? valor(aliquotaPis) : 0.0;
        double aliqCofins = cofins ? valor(aliquotaCofins) : 0.0;
        // Each tax has its own reduction: a base of 880 with percRedBcPis 10 gives 792.
        double bcPis = pis ? base * (1 - percRedBcPis / 100) : 0.0;
        double bcCofins = cofins ? base * (1 - percRedBcCofins / 100) : 0.0;
        // The per-unit value ignores both the base and the rate, though aliquotaPis still reports
        // the rate; a base of 792 at a rate of 1.65 gives 13.068.
        double vrPis = pis && pisPorUnidade == 1 ? quantidade * valorUnidadePis : bcPis * aliqPis / 100;
        double vrCofins = cofins && cofinsPorUnidade == 1 ? quantidade * valorUnidadeCofins : bcCofins * aliqCofins / 100;

        HashMap h = new HashMap();
        h.put("aliquotaPis", aliqPis);
        h.put("aliquotaCofins", aliqCofins);
        h.put("valorBCPis", arredondar(bcPis, casasDecimais, tipoArredondamento));
        h.put("valorBCCofins", arredondar(bcCofins, casasDecimais, tipoArredondamento));
        h.put("valorPis", arredondar(vrPis, casasDecimais, tipoArredondamento));
        h.put("valorCofins", arredondar(vrCofins, casasDecimais, tipoArredondamento));
        return h;
    }

    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }

    private static double arredondar(double v, int casas, short tipo) {
        // BigDecimal.valueOf goes through the double's decimal text, so 13.068 at 2 places gives
        // 13.07 with HALF_UP and 13.06 with DOWN, which truncates toward zero.
        return BigDecimal.valueOf(v).setScale(casas, tipo == 1 ? RoundingMode.DOWN : RoundingMode.HALF_UP).doubleValue();
    }
}
