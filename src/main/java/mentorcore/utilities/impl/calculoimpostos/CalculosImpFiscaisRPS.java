package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.Rps;

import mentorcore.exceptions.ExceptionCalculoPisCofins;

import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculoImpostosItem.valor;

public class CalculosImpFiscaisRPS {

    private static final short CALCULAR = 0;
    private static final short NAO_CALCULAR = 1;
    private static final short RETIDO = 0;
    private static final short NORMAL = 1;

    /**
     * Taxes of an RPS from its rates and its model. The base is the service value less the
     * deductions, and less the unconditional discount for each tax whose model says so; ISS, INSS
     * and CSLL take the model's base reduction. A tax under the model's minimum is 0. ISS, PIS and
     * COFINS are withheld (type 0) or normal (type 1); a tax the model leaves to be typed (type 2)
     * keeps the value it has. The net value is the service value less the discounts and the
     * withheld taxes.
     */
    public static void calcularImpFiscaisRPS(Rps rps) throws ExceptionCalculoPisCofins {
        ModeloRPS m = rps.getModeloRps();
        double servico = valor(rps.getValorServico());
        double base = servico - valor(rps.getValorDeducoes());
        double desconto = valor(rps.getValorDescontoIncondicionado());

        Short tipoIss = rps.getTipoIss();
        double iss = imposto(base, desconto, m.getIncidirDescISS(), m.getPercRedIss(), rps.getAliquotaIss(), m.getValorMinimoISS());
        if (tipoIss == null || tipoIss != 2) {
            rps.setValorIssRetido(tipoIss != null && tipoIss == RETIDO ? iss : 0.0);
            rps.setValorIss(tipoIss != null && tipoIss == NORMAL ? iss : 0.0);
        }
        double pis = imposto(base, desconto, m.getIncidirDescPis(), null, rps.getAliquotaPis(), m.getValorMinimoPis());
        rps.setValorPisST(isEquals(rps.getTipoPis(), RETIDO) ? pis : 0.0);
        rps.setValorPis(isEquals(rps.getTipoPis(), NORMAL) ? pis : 0.0);
        double cofins = imposto(base, desconto, m.getIncidirDescCofins(), null, rps.getAliquotaCofins(), m.getValorMinimoCofins());
        rps.setValorCofinsST(isEquals(rps.getTipoCofins(), RETIDO) ? cofins : 0.0);
        rps.setValorCofins(isEquals(rps.getTipoCofins(), NORMAL) ? cofins : 0.0);
        if (!isEquals(m.getTipoIRRF(), (short) 2)) {
            rps.setValorIr(isEquals(m.getTipoIRRF(), CALCULAR)
                    ? imposto(base, desconto, m.getIncidirDescIR(), null, rps.getAliquotaIr(), m.getValorMinimoIR()) : 0.0);
        }
        if (!isEquals(m.getTipoContSoc(), (short) 2)) {
            rps.setValorContSoc(isEquals(m.getTipoContSoc(), CALCULAR)
                    ? imposto(base, desconto, m.getIncidirDescCSLL(), m.getPercRedCSLL(), rps.getAliquotaContSoc(), m.getValorMinimoCSLL()) : 0.0);
        }
        if (!isEquals(m.getTipoINSS(), (short) 2)) {
            rps.setValorInss(isEquals(m.getTipoINSS(), NAO_CALCULAR) || m.getTipoINSS() == null ? 0.0
                    : imposto(base, desconto, m.getIncidirDescInss(), m.getPercRedInss(), rps.getAliquotaInss(), m.getValorMinimoInss()));
        }
        if (!isEquals(m.getTipoOutros(), (short) 2)) {
            rps.setValorOutros(isEquals(m.getTipoOutros(), CALCULAR)
                    ? imposto(base, desconto, m.getIncidirDescOutros(), null, rps.getAliquotaOutros(), m.getValorMinimoOutros()) : 0.0);
        }
        // INSS type 3 is calculated but not withheld.
        double inssRetido = isEquals(m.getTipoINSS(), RETIDO) ? valor(rps.getValorInss()) : 0.0;
        double retencoes = valor(rps.getValorIssRetido()) + valor(rps.getValorPisST()) + valor(rps.getValorCofinsST()) + valor(rps.getValorIr())
                + valor(rps.getValorContSoc()) + inssRetido + valor(rps.getValorOutros());
        rps.setValorLiquidoNfse(arredondar(servico - desconto - valor(rps.getValorDescontoCondicionado()) - retencoes));
    }

    private static double imposto(double base, double desconto, Short incidirDesconto, Double percReducao, Double aliquota, Double valorMinimo) {
        double b = (isEquals(incidirDesconto, (short) 1) ? base - desconto : base) * (1 - valor(percReducao) / 100);
        double v = arredondar(b * valor(aliquota) / 100);
        return v < valor(valorMinimo) ? 0.0 : v;
    }

    private static boolean isEquals(Short valor, short esperado) {
        return valor != null && valor == esperado;
    }
}
